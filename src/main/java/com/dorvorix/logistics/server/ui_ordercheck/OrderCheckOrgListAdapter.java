/*
 * Renders each organisation row of the order-check list and routes its two buttons back to the
 * View. convert fills in the name, address and phone texts, and shows the exception tag when
 * hasFeedback is non-zero. onBindInteraction sets the row number, the button label and
 * package-count text for the mode, and hides the print button in accepted mode. It then attaches
 * click listeners that call comfirmCheck or print with that row's model.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Context;
import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class OrderCheckOrgListAdapter extends ExCommonAdapter<OrderCheckOrgListResultDO.Model> {

    private Context mContext;
    private OrderCheckOrgListContract.View mView;
    /**
     * Fixed at construction; the activity opens a separate instance for the other mode.
     */
    private int pageMode = 0; // 0 - 待验收， 1 - 已验收

    public OrderCheckOrgListAdapter(Context context, OrderCheckOrgListContract.View iv, int pageModel) {
        super(context);
        this.mContext = context;
        this.mView = iv;
        this.pageMode = pageModel;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_check_org_list;
    }

    @Override
    protected void convert(ExViewHolder holder, OrderCheckOrgListResultDO.Model model) {
        holder.setText(R.id.tv_factory_name, "汽修厂名称：" + model.getOrgName());
        holder.setText(R.id.tv_receive_address, "收货地址：" + model.getAddress());
        holder.setText(R.id.tv_contract_phone, "联系电话：" + model.getMobile());
        // 是否异常上报了
        holder.setViewVisiblity(R.id.tv_exception_reported_tag, model.getHasFeedback() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onBindInteraction(final ExViewHolder holder, int position) {
        super.onBindInteraction(holder, position);

        // item is final, so both click listeners below act on the model bound to this position.
        final OrderCheckOrgListResultDO.Model item = getItem(position);
        // Row numbers are 1-based: position 0 shows "1".
        holder.setText(R.id.index_tv, (position + 1) +"");

        if (1 == pageMode) { // 已验收
            // 按钮
            holder.setText(R.id.btn_check, "详情");
            // 包裹数
            holder.setText(R.id.tv_to_check_num, "已验收包裹数：" + item.getPackageNum());
            // 打印按钮
            holder.setViewVisiblity(R.id.btn_print, View.GONE);

        } else { // 待验收
            // 按钮
            holder.setText(R.id.btn_check, "验收");
            // 包裹数
            holder.setText(R.id.tv_to_check_num, "待验收包裹数：" + item.getPackageNum());
            // 打印按钮
            holder.setViewVisiblity(R.id.btn_print, View.VISIBLE);
        }

        // 验收按钮
        holder.setOnClickListener(R.id.btn_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.comfirmCheck(item);
            }
        });

        // 快速打印按钮
        holder.setOnClickListener(R.id.btn_print, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the row's package list, which the activity forwards to
                // Presenter.print.
                mView.print(item.getPackInfoList());
            }
        });
    }
}
