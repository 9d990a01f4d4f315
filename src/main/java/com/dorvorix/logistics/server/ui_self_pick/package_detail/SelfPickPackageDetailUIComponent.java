/*
 * Handles one row's confirm and exception choice. Each button's tag carries the status it selects.
 * A click stores that status on the part's model, and updateItemStaus redraws the checkbox
 * drawables and the exception button. It also tells the adapter to update the check-all button.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do.SelfPickPackageDetailResultDO;

public class SelfPickPackageDetailUIComponent implements View.OnClickListener {
    private SelfPickPackageDetailAdapter mAdapter;
    private SelfPickPackageDetailAdapter.ViewHolder mViewHolder;
    private Context mContext;
    private SelfPickPackageDetailResultDO.Model.DetailDTOList mData;
    private Drawable drawableCheckNor;
    private Drawable drawableCheck;

    public SelfPickPackageDetailUIComponent(
            Context context, SelfPickPackageDetailAdapter adapter,
            SelfPickPackageDetailAdapter.ViewHolder viewHolder, SelfPickPackageDetailResultDO.Model.DetailDTOList data) {
        mAdapter = adapter;

        mViewHolder = viewHolder;
        // The tag of each button is the status it selects: 1 confirmed, -1 exception
        mViewHolder.tvBtnConfirmDispatch.setTag(1);
        mViewHolder.tvBtnExceptionStatus.setTag(-1);

        mContext = context;
        mData = data;

        drawableCheckNor = ContextCompat.getDrawable(mContext, R.mipmap.btr_check_box_uncheck);
        drawableCheck = ContextCompat.getDrawable(mContext, R.mipmap.btr_check_box_check);
    }

    /**
     * Status 1 ticks confirm, hides the exception button and re-checks check-all. Statuses -1 and
     * 2 to 4 tick exception, show the button labelled by the status name and clear check-all. Any
     * other value, such as 0, clears both ticks.
     */
    public void updateItemStaus(int status) {
        switch (status) {
            case 1:
                mViewHolder.tvBtnConfirmDispatch.setCompoundDrawablesWithIntrinsicBounds(drawableCheck, null,
                        null, null);
                mViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null,
                        null, null);
                mViewHolder.exceptionBtn.setVisibility(View.GONE);
                mAdapter.checkIfAllPackageHasBeenChecked();
                break;
            case -1:
            case 2:
            case 3:
            case 4:
                mViewHolder.tvBtnConfirmDispatch.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null,
                        null, null);
                mViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheck, null,
                        null, null);
                mViewHolder.exceptionBtn.setVisibility(View.VISIBLE);
                mViewHolder.exceptionBtn.setText(SelfPickPackageDetailResultDO.Model.DetailDTOList
                        .ServerOrderDispatchStatusName(status));
                mAdapter.setCheckAllBtnCheckStatusView(false);
                break;
            default:
                mViewHolder.tvBtnConfirmDispatch.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null,
                        null, null);
                mViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null,
                        null, null);
                mViewHolder.exceptionBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void setExceptionStatus() {
    }

    @Override
    public void onClick(View v) {
        int status = (int) v.getTag();
        // Clicking exception stores -1 even over a previous 2, 3 or 4, so the exception type must
        // be chosen again before confirmSelfPick will accept it.
        mData.setSelectedSelfPickStatus(status);
        updateItemStaus(status);
    }
}
