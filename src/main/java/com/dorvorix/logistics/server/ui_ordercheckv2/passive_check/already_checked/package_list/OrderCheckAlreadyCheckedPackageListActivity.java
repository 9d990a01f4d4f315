/*
 * Shows the already-checked packages of one supplier, using the supplier object that the launching
 * intent carries under the key "data". initData reads that object. initView fills the title, the
 * supplier label and a one-column list from it. When a row is tapped, the list adapter calls
 * go2Detail, which opens the detail screen for that package.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.package_list;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail.OrderCheckAlreadyCheckedDetailActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list.result_do.OrderCheckAlreadyCheckedSupplierListResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;
import com.dorvorix.logistics.server.util.DataValidator;

public class OrderCheckAlreadyCheckedPackageListActivity extends SPBaseActivity {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;

    private OrderCheckAlreadyCheckedPackageListAdapter mAdapter;


    /**
     * Stays null when the intent has no "data" extra. In that case initView never creates
     * mAdapter, and the label and list stay empty.
     */
    private OrderCheckAlreadyCheckedSupplierListResultDO data;

    @Override
    protected void initData() {
        if (null != getIntent().getSerializableExtra("data")) {
            data = (OrderCheckAlreadyCheckedSupplierListResultDO) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_check_already_checked_package_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("已验收包裹");
        if (null != data) {
            // The view's hint text is put in front of the supplier name, so the hint set in the
            // layout serves as the label.
            tvSupplierName.setText(tvSupplierName.getHint().toString() + DataValidator.emptyStringConverter(data.getSupplierName()));
            mAdapter = new OrderCheckAlreadyCheckedPackageListAdapter(OrderCheckAlreadyCheckedPackageListActivity.this);
            mAdapter.setData(data.getPackageList());
            // A staggered grid with one span and vertical orientation lays the rows out as a plain
            // vertical list.
            rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            rvRegoods.setAdapter(mAdapter);
        }
    }

    public void go2Detail(PasiveCheckPackageResultDO.Model packageModel) {
        Intent intent = new Intent(mActivity, OrderCheckAlreadyCheckedDetailActivity.class);
        // Only the package number is passed, under the extra key "string", not the whole package
        // object.
        intent.putExtra("string", packageModel.getPackageNo());
        startActivity(intent);
    }

}
