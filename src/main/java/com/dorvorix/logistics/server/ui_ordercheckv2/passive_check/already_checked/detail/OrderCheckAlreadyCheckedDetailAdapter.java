/*
 * Renders each part entry of an accepted package as three text lines, name, code and quantity,
 * each with a fixed label.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail.result_do.OrderCheckAlreadyCheckedDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class OrderCheckAlreadyCheckedDetailAdapter extends CommonRecyclerViewAdapter<OrderCheckAlreadyCheckedDetailResultDO.Model.OrderPackageBTLDetailEntities> {
    private OrderCheckAlreadyCheckedDetailActivity mActivity;

    public OrderCheckAlreadyCheckedDetailAdapter(OrderCheckAlreadyCheckedDetailActivity orderCheckAlreadyCheckedDetailActivity) {
        super(orderCheckAlreadyCheckedDetailActivity);
        this.mActivity = orderCheckAlreadyCheckedDetailActivity;
    }

    @Override
    protected void convert(CommonViewHolder holder, OrderCheckAlreadyCheckedDetailResultDO.Model.OrderPackageBTLDetailEntities model) {
        holder.setText(R.id.tv_part_name, "配件名称：" + DataValidator.emptyStringConverter(model.getPartsName()));
        holder.setText(R.id.tv_part_code, "配件编码：" + DataValidator.emptyStringConverter(model.getPartsCode()));
        holder.setText(R.id.tv_num, "数量：" + DataValidator.nagetiveIntConverter(Integer.valueOf(model.getNum())));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_already_checked_detail;
    }
}
