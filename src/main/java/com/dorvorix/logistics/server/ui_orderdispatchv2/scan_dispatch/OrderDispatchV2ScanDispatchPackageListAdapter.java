/*
 * Draws each scanned package as one row of the item layout. Each row shows the order number, the
 * package number and the customer name, each behind a fixed label and passed through
 * DataValidator.emptyStringConverter before display.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch.result_do.PackageInfoResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

/**
 * 扫描配送列表 adapter
 */
public class OrderDispatchV2ScanDispatchPackageListAdapter extends CommonRecyclerViewAdapter<PackageInfoResultDO.Model> {

    private OrderDispatchV2ScanDispatchPackageListActivity mActivity;

    public OrderDispatchV2ScanDispatchPackageListAdapter(OrderDispatchV2ScanDispatchPackageListActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_dispatchv2_scan_dispatch_package_info;
    }

    /**
     * Called for each bound row. item's getters are called without a null check; the presenter
     * passes on only non-null models, so the rows added after a lookup have a non-null item.
     */
    @Override
    protected void convert(CommonViewHolder holder, PackageInfoResultDO.Model item) {
        holder.setText(R.id.tv_order_no, "订单号：" + DataValidator.emptyStringConverter(item.getOrderNo()));
        holder.setText(R.id.tv_package_no, "包裹号：" + DataValidator.emptyStringConverter(item.getPackageNo()));
        holder.setText(R.id.tv_supplier_name, "客户名称：" + DataValidator.emptyStringConverter(item.getSupplierName()));
    }
}
