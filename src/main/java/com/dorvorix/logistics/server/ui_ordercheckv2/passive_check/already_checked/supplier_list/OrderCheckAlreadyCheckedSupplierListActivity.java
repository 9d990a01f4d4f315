/*
 * Lists the suppliers whose packages were already checked, grouped and delivered by the contract's
 * Presenter. initView attaches the adapter to dataList and starts the first load. The Presenter
 * answers through the two View callbacks, which replace the list contents and redraw. The refresh
 * button reloads in the same way, and tapping a supplier opens the package list screen for that
 * supplier.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.package_list.OrderCheckAlreadyCheckedPackageListActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list.result_do.OrderCheckAlreadyCheckedSupplierListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCheckAlreadyCheckedSupplierListActivity extends SPBaseActivity implements OrderCheckAlreadyCheckedSupplierListContract.View {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;

    private OrderCheckAlreadyCheckedSupplierListAdapter mAdapter;
    private OrderCheckAlreadyCheckedSupplierListContract.Presenter mPresenter;

    /**
     * Created in initData and handed to the adapter in initView. The callbacks change this same
     * list in place and never assign a new one, so the list given to setData is the one they
     * update.
     */
    private List<OrderCheckAlreadyCheckedSupplierListResultDO> dataList;

    @Override
    protected void initData() {
        mPresenter = new OrderCheckAlreadyCheckedSupplierListContract.Presenter(this, this);
        dataList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_check_already_checked_supplier_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("已验收供应商");
        actionBarRightBtn.setText("刷新");
        actionBarRightBtn.setVisibility(View.VISIBLE);
        mAdapter = new OrderCheckAlreadyCheckedSupplierListAdapter(OrderCheckAlreadyCheckedSupplierListActivity.this);
        mAdapter.setData(dataList);
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);
        // The first load starts only after the adapter is created and attached, so the callbacks
        // find mAdapter already set.
        refreshData();
    }

    public void refreshData() {
        mPresenter.getOrderList();
    }

    @Override
    public void onGetREGoodsInfoListSuccess(List<OrderCheckAlreadyCheckedSupplierListResultDO> _dataList) {
        dataList.clear();
        dataList.addAll(_dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetREGoodsInfoListFail(String message) {
        // Failures, including an empty result reported by the Presenter, empty the list before the
        // message is shown. This keeps suppliers from an earlier load off the screen.
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        refreshData();
    }

    public void go2PackageList(OrderCheckAlreadyCheckedSupplierListResultDO data) {
        Intent intent = new Intent(mActivity, OrderCheckAlreadyCheckedPackageListActivity.class);
        // The whole supplier object, including its package list, is passed as a serializable extra
        // under "data", which is the key the package list screen reads.
        intent.putExtra("data", data);
        startActivity(intent);
    }

}
