/*
 * Binds each pending supplier to a list card showing its name and package count. The card's
 * dispatch button hands the supplier back to the activity's go2Detail, which opens that supplier's
 * package list.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list.result_do.SupplierListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class OrderDispatchV2CheckDispatchSupplierListAdapter extends CommonRecyclerViewAdapter<SupplierListResultDO.Model> {

    private OrderDispatchV2CheckDispatchSupplierListActivity mActivity;

    /**
     * The concrete activity type is needed so the click handler can call go2Detail.
     */
    public OrderDispatchV2CheckDispatchSupplierListAdapter(OrderDispatchV2CheckDispatchSupplierListActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, final SupplierListResultDO.Model item) {
        holder.setText(R.id.tv_supplier_name,"供应商名称：" + DataValidator.
                emptyStringConverter(item.getSupplierName()));

        // The count is the size of packageNos, with a null list counted as 0, and is then passed
        // through nagetiveIntConverter before display.
        holder.setText(R.id.tv_package_num,"包裹数量：" +
                DataValidator.nagetiveIntConverter((item.getPackageNos() == null ? 0 : item.getPackageNos().size())));

        //点击事件
        holder.setOnClickListener(R.id.btn_dispatch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.go2Detail(item);
            }
        });
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_dispatchv2_check_dispatch_supplier_list;
    }
}
