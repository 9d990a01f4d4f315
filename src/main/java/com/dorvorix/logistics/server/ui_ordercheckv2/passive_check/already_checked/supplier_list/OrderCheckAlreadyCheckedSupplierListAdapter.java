/*
 * Draws each supplier as a row showing its position, its name and its package count. A tapped
 * supplier is handed to the owning activity's go2PackageList.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list.result_do.OrderCheckAlreadyCheckedSupplierListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class OrderCheckAlreadyCheckedSupplierListAdapter extends CommonRecyclerViewAdapter<OrderCheckAlreadyCheckedSupplierListResultDO> {
    private OrderCheckAlreadyCheckedSupplierListActivity mActivity;

    public OrderCheckAlreadyCheckedSupplierListAdapter(OrderCheckAlreadyCheckedSupplierListActivity _activity) {
        super(_activity);
        mActivity = _activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, OrderCheckAlreadyCheckedSupplierListResultDO data) {
        // getCurrentPos() counts from zero, so the index label starts at 1.
        holder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
        holder.setText(R.id.tv_supplier_name, "供应商：" + DataValidator.emptyStringConverter(data.getSupplierName()));
        // The count is the size of the supplier's grouped package list, passed through
        // nagetiveIntConverter. For a supplier grouped with three packages, the value passed is 3.
        holder.setText(R.id.tv_package_num, "包裹数量：" + DataValidator.nagetiveIntConverter(data.getPackageList().size()));
        // The listener captures this row's data, so a tap opens the package list of the supplier
        // drawn in that row.
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.go2PackageList(data);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_already_checked_supplier;
    }

}
