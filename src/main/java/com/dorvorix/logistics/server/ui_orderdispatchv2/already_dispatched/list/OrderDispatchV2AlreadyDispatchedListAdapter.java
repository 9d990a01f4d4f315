/*
 * Draws each already-dispatched batch as a card showing the batch number, a supplier name, the
 * package count, the receiver name and the dispatch time. Each card also has detail and print
 * buttons that call back into the owning activity. The rows come from the activity's dataList,
 * which it passes in through setData.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.result_do.AlreadyDispatchedSupplierResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

public class OrderDispatchV2AlreadyDispatchedListAdapter extends CommonRecyclerViewAdapter<AlreadyDispatchedSupplierResultDO.Model> {

    /**
     * Stored as the concrete activity type so the row buttons can call go2Detail and print.
     */
    private OrderDispatchV2AlreadyDispatchedListActivity mActivity;

    public OrderDispatchV2AlreadyDispatchedListAdapter(OrderDispatchV2AlreadyDispatchedListActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_dispatchv2_already_dispatched_package_list;
    }

    @Override
    protected void convert(CommonViewHolder holder, final AlreadyDispatchedSupplierResultDO.Model item) {

        // Stays empty when there are no detail entries, so the label then shows only its prefix
        // plus whatever emptyStringConverter returns.
        String supplierName = "";
        List<AlreadyDispatchedSupplierResultDO.Model.CarrierDeliveryDetailEntities> carrierDeliveryDetailEntities = item.getCarrierDeliveryDetailEntities();

        if (carrierDeliveryDetailEntities != null) {

            // Each non-null entry overwrites supplierName, so the supplier of the last non-null
            // entry is shown; for example, entries A, null, B display B.
            for (AlreadyDispatchedSupplierResultDO.Model.CarrierDeliveryDetailEntities supplierDetail : item.getCarrierDeliveryDetailEntities()) {
                if (supplierDetail != null) {
                    supplierName = supplierDetail.getSupplierName();
                }
            }
        }


        holder.setText(R.id.tv_delivery_batch_no, "批次号：" + DataValidator.emptyStringConverter(item.getDeliveryNo()));
        holder.setText(R.id.tv_supplier_name, "供应商：" + DataValidator.emptyStringConverter(supplierName));
        // The package count is the number of detail entries, or 0 when the list is null.
        holder.setText(R.id.tv_package_num, "包裹数量：" + DataValidator.nagetiveIntConverter(item.getCarrierDeliveryDetailEntities() == null ? 0 : item.getCarrierDeliveryDetailEntities().size()));
        holder.setText(R.id.tv_receiver_name, "验收人：" + DataValidator.emptyStringConverter(item.getReceivedPersonName()));
        // createTime is a long timestamp formatted as year, month, day and 24-hour time.
        holder.setText(R.id.tv_dispatched_time, "配送时间：" + DateTimeUtil.ConvertLongToDateTime(item.getCreateTime(), "yyyy年MM月dd日 HH:mm:ss"));

        // item is final, so each listener acts on the row it was bound with.
        holder.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.go2Detail(item);
            }
        });

        holder.setOnClickListener(R.id.btn_print, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.print(item);
            }
        });

    }
}
