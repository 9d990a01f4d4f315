/*
 * Toggles a part's remark-image area between open and closed on click. The collapsed flag is kept
 * on the part's data object and flipped first. The area's visibility and the button's right-hand
 * arrow are then set from the new value: hidden with a down arrow when collapsed, shown with an up
 * arrow when expanded. Both arrows are loaded once when the component is built.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DispatchDetailResultDO;

/**
 * 备注图片区域展开/收起按钮的点击处理
 */
public class OrderDispatchRemarkImageBtnComponent implements View.OnClickListener {

    private Context mContext;
    private ServerOrderDispatchDetailActivity.MyAdapter.ChildViewHolder mChildViewHolder;
    private DispatchDetailResultDO.Model.PartsDetails mData;

    private Drawable drawableDownArrow;
    private Drawable drawableTopArrow;

    public OrderDispatchRemarkImageBtnComponent(Context context, ServerOrderDispatchDetailActivity.MyAdapter.ChildViewHolder childViewHolder, DispatchDetailResultDO.Model.PartsDetails data) {
        this.mChildViewHolder = childViewHolder;
        this.mContext = context;
        this.mData = data;

        // Loaded here, so a click only swaps drawables already held.
        drawableDownArrow = ContextCompat.getDrawable(mContext, R.mipmap.btr_down_gray_arrow);
        drawableTopArrow = ContextCompat.getDrawable(mContext, R.mipmap.btr_top_gray_arrow);
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before rendering, so the views are set from the stored value.
        mData.setCollapseRemarkImageLl(!mData.isCollapseRemarkImageLl());
        if(mData.isCollapseRemarkImageLl()) {
            mChildViewHolder.remarkImageLl.setVisibility(View.GONE);
            mChildViewHolder.remarkImageBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDownArrow, null);
        } else {
            mChildViewHolder.remarkImageLl.setVisibility(View.VISIBLE);
            mChildViewHolder.remarkImageBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTopArrow, null);
        }
    }

}
