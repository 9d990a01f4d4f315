/*
 * Package detail screen. It takes a package number from the launching intent, asks the view model
 * to load that package, and renders the result. initView binds five header text views and prepares
 * the list with a divider. initData starts the load and observes getDetail. Each emitted detail
 * fills the header lines and replaces the list adapter with its item rows. displayInfo relies on
 * the views bound in initView.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberel.almin.state.PageState;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPackageDetail;
import com.dorvorix.logistics.server.mvvm.common.ui.AbstractActivity;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.RecycleViewDivider;
import com.dorvorix.logistics.server.mvvm.module.packingcar.adapter.PackingCarDetailAdapter;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarDetailViewModel;

/**
 * 摆渡车包裹详情页面
 */
public class PackingCarDetailActivity extends AbstractActivity<PackingCarDetailViewModel, PageState> {

    private TextView mTvOrderNo;
    private TextView mTvClientName;
    private TextView mTvPackageNo;
    private TextView mTvSendTime;
    private TextView mTvAddress;
    private RecyclerView mRvDetail;

    @Override
    public void initView() {
        mTvOrderNo = findViewById(R.id.tv_order_no);
        mTvClientName = findViewById(R.id.tv_client_name);
        mTvPackageNo = findViewById(R.id.tv_package_no);
        mTvSendTime = findViewById(R.id.tv_send_time);
        mTvAddress = findViewById(R.id.tv_receive_address);
        mRvDetail = findViewById(R.id.rv_detail);
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.deep_black)));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // load unchanged.
        String packingCarPackageNo = intent.getStringExtra("packing_car_package_no");
        getViewModel().loadPackageDetailInfo(packingCarPackageNo);
        // The observer is attached after the load call. LiveData still delivers the latest value
        // once the activity is started, so a result set in between is not lost.
        getViewModel().getDetail().observe(this, detail -> displayInfo(detail));
    }

    private void displayInfo(PackCarPackageDetail detail) {
        mTvOrderNo.setText(String.format("订单号: %s", detail.getOrderNo()));
        mTvClientName.setText(String.format("客户：%s", detail.getCustomerName()));
        mTvPackageNo.setText(String.format("包裹号：%s", detail.getPackageNo()));
        mTvSendTime.setText(String.format("发货时间：%s", detail.getDeliveryTime()));
        mTvAddress.setText(String.format("收货地址：%s", detail.getAddress()));
        // A new adapter is set on every emission, so the list shows only the latest detail's rows.
        mRvDetail.setAdapter(new PackingCarDetailAdapter(detail.getPackageDetailDTOS()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_detail;
    }

    @Override
    protected String getPageTitle() {
        return "包裹详情";
    }


    @Override
    protected boolean isAutoAttachToolbar() {
        return true;
    }
}
