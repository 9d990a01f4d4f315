/*
 * Handles clicks on one row's remark-image button by flipping a collapse flag stored on that
 * part's model. It then shows or hides the image panel and swaps the arrow drawable to match.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do.SelfPickPackageDetailResultDO;

public class SelfPickPackageDetailRemarkImageBtnComponent implements View.OnClickListener {
    private SelfPickPackageDetailAdapter.ViewHolder mViewHolder;
    private Context mContext;
    private SelfPickPackageDetailResultDO.Model.DetailDTOList mData;
    /**
     * Both arrows are loaded once when the component is built, not on every click.
     */
    private Drawable drawableDownArrow;
    private Drawable drawableTopArrow;

    public SelfPickPackageDetailRemarkImageBtnComponent(
            Context context, SelfPickPackageDetailAdapter.ViewHolder viewHolder,
            SelfPickPackageDetailResultDO.Model.DetailDTOList data) {
        mViewHolder = viewHolder;
        mContext = context;
        mData = data;

        drawableDownArrow = ContextCompat.getDrawable(mContext, R.mipmap.btr_down_gray_arrow);
        drawableTopArrow = ContextCompat.getDrawable(mContext, R.mipmap.btr_top_gray_arrow);
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, then the views follow its new value: false becomes true,
        // which hides the panel and shows the down arrow.
        mData.setCollapseRemarkImageLl(!mData.isCollapseRemarkImageLl());
        if (mData.isCollapseRemarkImageLl()) {
            mViewHolder.remarkImageLl.setVisibility(View.GONE);
            mViewHolder.remarkImageBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDownArrow, null);
        } else {
            mViewHolder.remarkImageLl.setVisibility(View.VISIBLE);
            mViewHolder.remarkImageBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTopArrow, null);
        }
    }
}
