/*
 * Drives the two check-style choices on one dispatch part row, confirm and exception, and writes
 * the choice back into that row's part data. The constructor tags the confirm view with 1 and the
 * exception view with -1. onClick reads that tag, redraws both check icons through
 * updateItemStaus, then stores the tag as the selected dispatch status.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DispatchDetailResultDO;

public class OrderDispatchUIComponent implements View.OnClickListener {
    private Context mContext;
    private Drawable drawableCheck;
    private Drawable drawableCheckNor;

    private ServerOrderDispatchDetailActivity.MyAdapter.ChildViewHolder mChildViewHolder;
    private DispatchDetailResultDO.Model.PartsDetails mData;

    public OrderDispatchUIComponent(Context context, ServerOrderDispatchDetailActivity.MyAdapter.ChildViewHolder childViewHolder, DispatchDetailResultDO.Model.PartsDetails data) {
        mChildViewHolder = childViewHolder;

        // These tags double as the status codes onClick passes on, so they must stay Integer
        // values that match the cases in updateItemStaus.
        mChildViewHolder.tvBtnConfirmDispatch.setTag(1);
        mChildViewHolder.tvBtnExceptionStatus.setTag(-1);

        mContext = context;
        mData = data;
        drawableCheckNor = ContextCompat.getDrawable(mContext, R.mipmap.btr_check_box_uncheck);
        drawableCheck = ContextCompat.getDrawable(mContext, R.mipmap.btr_check_box_check);


    }

    /*设置配件的界面状态*/
    public void updateItemStaus(int processNo) {
        // With -1, exception is checked and exceptionBtn is shown with its hint copied in as text.
        // With 1, confirm is checked and exceptionBtn is hidden. Both of these reset processIntent
        // to 0. Any other value clears both icons and leaves the part data untouched.
        switch (processNo) {
            case -1:
                mChildViewHolder.tvBtnConfirmDispatch.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);
                mChildViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheck, null, null, null);
                mChildViewHolder.exceptionBtn.setVisibility(View.VISIBLE);
                mChildViewHolder.exceptionBtn.setText(mChildViewHolder.exceptionBtn.getHint().toString());
                mData.setProcessIntent(0);
                break;
            case 1:
                mChildViewHolder.tvBtnConfirmDispatch.setCompoundDrawablesWithIntrinsicBounds(drawableCheck, null, null, null);
                mChildViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);
                mChildViewHolder.exceptionBtn.setVisibility(View.GONE);
                mData.setProcessIntent(0);
                break;
            default:
                mChildViewHolder.tvBtnConfirmDispatch.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);
                mChildViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);
                mChildViewHolder.exceptionBtn.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The cast needs the clicked view to carry an Integer tag, which holds for the two views
        // tagged in the constructor.
        int tag = (Integer) v.getTag();

        updateItemStaus(tag);
        mData.setSelectedDispatchStatus(tag);
    }
}
