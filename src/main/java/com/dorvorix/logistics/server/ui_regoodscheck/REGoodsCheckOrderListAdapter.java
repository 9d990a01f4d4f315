/*
 * Renders each return order as a row and sends button taps back to the owning activity, which it
 * holds as a concrete type rather than a listener. pageMode 1 makes rows view-only: the check
 * button reads as details and no exception button is offered. Otherwise the check button reads as
 * accept, and the report button is shown until feedBackStatus becomes 1.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class REGoodsCheckOrderListAdapter extends ExCommonAdapter<REGoodsCheckOrgListResultDO.Model.ReturnGood> {
    private REGoodsCheckOrderListActivity mActivity;
    private int pageMode;

    public REGoodsCheckOrderListAdapter(REGoodsCheckOrderListActivity activity, int pageMode) {
        super(activity);
        this.mActivity = activity;
        this.pageMode = pageMode;
    }

    /**
     * Fills the row text from the item. A feedBackStatus of 1 shows the reported tag and hides the
     * report button; any other value shows the button, but only when the page is not in mode 1.
     */
    @Override
    protected void convert(ExViewHolder holder, REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood) {
        // 退换货单号
        holder.setText(R.id.tv_regoods_order_no, "退换货单号：" + returnGood.getReturnCode());
        // 原订单号
        holder.setText(R.id.tv_order_no, "原订单号：" + returnGood.getOrderNo());
        // 客服审核通过数量
        holder.setText(R.id.tv_custom_check_pass_num, "客服审核通过数量：" + returnGood.getPartsNum());
        // 客服审核时间
        holder.setText(R.id.tv_custom_check_time, "客服审核时间：" + DateTimeUtil.ConvertLongToDateTime(returnGood.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // 退换货类型
        holder.setText(R.id.tv_order_type, REGoodsCheckOrgListResultDO.Model.ReturnGood.getOrderTypeDesc(returnGood.getOrderType()));
        // 是否无忧退货
        holder.setViewVisiblity(R.id.ll_care_free_regoods, returnGood.isCarefreeReturn() ? View.VISIBLE : View.GONE);
        // 是否填报退货单异常
        if (1 == returnGood.getFeedBackStatus()) {
            holder.setViewVisiblity(R.id.tv_exception_reported_tag, View.VISIBLE);
            holder.setViewVisiblity(R.id.btn_exception_reported, View.GONE);
        } else {
            holder.setViewVisiblity(R.id.tv_exception_reported_tag, View.GONE);
            if (1 == pageMode) {
                holder.setViewVisiblity(R.id.btn_exception_reported, View.GONE);
            } else {
                holder.setViewVisiblity(R.id.btn_exception_reported, View.VISIBLE);
                // The listener is set again on every bind and captures this item, so a recycled
                // holder reports the row it currently shows.
                holder.setOnClickListener(R.id.btn_exception_reported, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.reportException(returnGood);
                    }
                });
            }
        }
    }

    @Override
    protected void onBindInteraction(ExViewHolder holder, int position) {
        super.onBindInteraction(holder, position);
        // Fetched by position and captured as final for use inside the click listener below.
        final REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood = getItem(position);
        if (1 == pageMode) {
            holder.setText(R.id.btn_check, "详情");
        } else {
            holder.setText(R.id.btn_check, "验收");

        }
        holder.setOnClickListener(R.id.btn_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.comfirmCheck(returnGood);
            }
        });


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_check_order_list;
    }

}
