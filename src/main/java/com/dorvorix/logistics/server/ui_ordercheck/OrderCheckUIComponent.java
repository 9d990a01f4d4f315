/*
 * Acts as the click listener for the confirm and exception buttons in one order row. Each button's
 * tag holds the status it stands for, 1 for accepted and -1 for exception. A click redraws both
 * checkbox icons, shows or hides the exception button and remark marker, and writes that status to
 * the ShipDetailVo.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;

/**
 * 订单验收——货单中每个订单中的复选框事件
 */
public class OrderCheckUIComponent implements View.OnClickListener {

    /**
     * This row's view holder, and the model it edits, are fixed when the listener is built, so a
     * recycled row needs a new instance.
     */
    private ServerOrderCheckDetailV2Activity.MyAdapter.ChildViewHolder mChildViewHolder;
    private Drawable drawableCheckNor;
    private Drawable drawableCheck;
    private OrderCheck.ShipDetailVo mData;
    private Context mContext;

    public OrderCheckUIComponent(Context context, ServerOrderCheckDetailV2Activity.MyAdapter.ChildViewHolder childViewHolder, OrderCheck.ShipDetailVo data) {
        mChildViewHolder = childViewHolder;
        // ChildViewHolder中添加tag属性：1为验收，-1为异常
        mChildViewHolder.tvBtnConfirmCheck.setTag(Integer.valueOf(1));
        // These tags are what onClick reads as the new status, so they must stay Integer values.
        mChildViewHolder.tvBtnExceptionStatus.setTag(Integer.valueOf(-1));
        mContext = context;
        mData = data;
        //获取选中和未选中图标
        drawableCheckNor = ContextCompat.getDrawable(mContext, R.mipmap.btr_check_box_uncheck);
        // Both drawables are loaded once per listener and reused for every redraw.
        drawableCheck = ContextCompat.getDrawable(mContext, R.mipmap.btr_check_box_check);
    }


    @Override
    public void onClick(View v) {
        // The tag is unboxed to an int, so this listener only works on views whose tag is an
        // Integer, like the two tagged buttons.
        int currentStatus = (int) v.getTag();

        //更新UI状态
        updateItemStaus(currentStatus);
        // update model
        mData.setOrderCheckStatus(currentStatus);
    }

    /**
     * Also callable without a click, for example to redraw a row from the model's stored status.
     * Any status other than 1 or -1, such as 0, clears both icons. It leaves processIntent and the
     * remark title as they are.
     */
    public void updateItemStaus(int currentStatus) {
        switch (currentStatus) {
            case 1:
                mChildViewHolder.tvBtnConfirmCheck.setCompoundDrawablesWithIntrinsicBounds(drawableCheck, null, null, null);
                mChildViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);

                //隐藏反馈异常按钮
                mChildViewHolder.exceptionBtn.setVisibility(View.GONE);

                //重置处理意向
                mData.setProcessIntent(0);
                //刷新备注为非必填
                mChildViewHolder.tvRemarkEtTitle.setText("备注：");
                mChildViewHolder.tvRemarkEtTitle.setTextColor(mContext.getResources().getColor(R.color.dark_black));
                break;
            case -1:
                mChildViewHolder.tvBtnConfirmCheck.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);
                mChildViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheck, null, null, null);

                //显示反馈异常按钮
                mChildViewHolder.exceptionBtn.setVisibility(View.VISIBLE);
                // The exception button's text is reset to its hint, so any earlier chosen label is
                // cleared along with processIntent.
                mChildViewHolder.exceptionBtn.setText(mChildViewHolder.exceptionBtn.getHint().toString());

                //重置处理意向
                mData.setProcessIntent(0);
                //刷新备注为必填
                mChildViewHolder.tvRemarkEtTitle.setText("*备注：");
                mChildViewHolder.tvRemarkEtTitle.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                break;
            default:
                mChildViewHolder.tvBtnConfirmCheck.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);
                mChildViewHolder.tvBtnExceptionStatus.setCompoundDrawablesWithIntrinsicBounds(drawableCheckNor, null, null, null);

                //隐藏反馈异常按钮
                mChildViewHolder.exceptionBtn.setVisibility(View.GONE);
                break;
        }
    }
}
