/*
 * Shows one already-dispatched delivery: header fields for receiver, delivery number, dispatch
 * time and dispatcher, then a list of packages with their parts, plus a button to reprint the
 * handover list. initData reads the delivery id from the intent, and initView sets up the list and
 * asks the presenter to load. The presenter then calls back onGetPackageistSuccess or
 * onGetPackageListFail. The success callback keeps the raw model, which the print button later
 * passes back to the presenter, so printing reuses the loaded data instead of requesting it again.
 * The activity acts both as the view and as the print result listener.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail.data.AlreadyDispatchedPackageDetailVO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.result_do.AlreadyDispatchedPackageDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已配送包裹详情
 */
public class OrderDispatchV2AlreadyDispatchedDetailActivity extends SPBaseActivity implements OrderDispatchV2AlreadyDispatchedDetailContract.View, OrderDispatchV2PrintResultListener{
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.rv_packages)
    RecyclerView rvPackages;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_delivery_no)
    TextView tvDeliveryNo;
    @BindView(R.id.tv_dispatch_time)
    TextView tvDispatchTime;
    @BindView(R.id.tv_dispatcher)
    TextView tvDispatcher;


    private OrderDispatchV2AlreadyDispatchedDetailContract.Presenter mPresenter;
    private OrderDispatchV2AlreadyDispatchedLDetailAdapter mAdapter;
    private List<AlreadyDispatchedPackageDetailVO.PackageVO> dataList;
    private long deliveryId;
    /**
     * This stays null until a load succeeds, and the print button does nothing while it is null.
     */
    private AlreadyDispatchedPackageDetailResultDO.Model rawData;//打印需要

    public OrderDispatchV2AlreadyDispatchedDetailActivity(){
        deliveryId = 0;
    }

    @Override
    protected void initData() {
        // The activity is passed three times: as the Activity, as the contract view and as the
        // print result listener.
        mPresenter = new OrderDispatchV2AlreadyDispatchedDetailContract.Presenter(this, this, this);
        dataList = new ArrayList<>();
        // A missing "id" extra yields 0, and initView still sends that id to the server.
        deliveryId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_dispatchv2_already_dispatched_detail);
    }

    @Override
    protected void initView() {
        actionBar.setText("已配送详情");
        mAdapter = new OrderDispatchV2AlreadyDispatchedLDetailAdapter(this);
        mAdapter.setData(dataList);
        // With one span in the vertical direction, the staggered grid behaves as a plain
        // single-column list.
        rvPackages.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvPackages.setAdapter(mAdapter);

        // Loading starts here, so it depends on mPresenter and deliveryId being set in initData
        // and on the adapter attached just above.
        mPresenter.getPackageList(deliveryId);
    }

    @Override
    public void onGetPackageistSuccess(AlreadyDispatchedPackageDetailVO response, AlreadyDispatchedPackageDetailResultDO.Model rawData) {
        this.rawData = rawData;
        // Each view's hint serves as its label prefix, and the value is appended after it.
        // Possibly null strings pass through emptyStringConverter first.
        tvReceiverName.setText(tvReceiverName.getHint().toString() + DataValidator.emptyStringConverter(response.getReceiverName()));
        tvDeliveryNo.setText(tvDeliveryNo.getHint().toString() + DataValidator.emptyStringConverter(response.getDeliveryNo()));
        tvDispatchTime.setText(tvDispatchTime.getHint().toString() + DateTimeUtil.ConvertLongToDateTime(response.getDispatchTime(), "yyyy年MM月dd日 HH:mm:ss"));
        tvDispatcher.setText(tvDispatcher.getHint().toString() + DataValidator.emptyStringConverter(response.getDispatcherName()));
        // When the package list is null, rows from an earlier load stay on screen. Otherwise the
        // list is replaced in place and the adapter is refreshed.
        if(response.getPackageVOList() != null){
            dataList.clear();
            dataList.addAll(response.getPackageVOList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPackageListFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_print)
    public void print(){
        // This guard covers clicks that come before any load has succeeded.
        if(rawData != null){
            mPresenter.print(rawData);
        }
    }

    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("打印交接清单成功");
    }

    @Override
    public void onRequestPrintDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }
}
