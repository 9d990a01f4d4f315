/*
 * Draws each already-checked package as one row showing its position, its package number and an
 * optional tag. Row taps are passed to the owning package list activity.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.package_list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class OrderCheckAlreadyCheckedPackageListAdapter extends CommonRecyclerViewAdapter<PasiveCheckPackageResultDO.Model> {
    /**
     * Held as the concrete activity type, not a plain context, so that rows can call its go2Detail
     * method.
     */
    private OrderCheckAlreadyCheckedPackageListActivity mActivity;

    public OrderCheckAlreadyCheckedPackageListAdapter(OrderCheckAlreadyCheckedPackageListActivity _activity) {
        super(_activity);
        mActivity = _activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, PasiveCheckPackageResultDO.Model data) {
        // getCurrentPos() counts from zero, so the first row shows 1 and the second shows 2.
        holder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
        holder.setText(R.id.tv_package_no, "包裹号：" + DataValidator.emptyStringConverter(data.getPackageNo()));
        // The tag view is shown only when getCheckType() returns 1. Any other value hides it with
        // GONE, so it takes no space.
        holder.setViewVisiblity(R.id.tv_ttx_tag, 1 == data.getCheckType() ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's data, so a tap opens the detail of the package
                // drawn in that row.
                mActivity.go2Detail(data);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_already_checked_package;
    }

}
