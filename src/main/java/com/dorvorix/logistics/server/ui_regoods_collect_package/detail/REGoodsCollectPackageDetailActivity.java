/*
 * Shows the items in one collection package. initData reads the collection ID from the intent and
 * creates the presenter. initView sets up a single-column list and immediately requests its
 * contents. The print button sends the same ID to the presenter's print request. Results arrive
 * through the View callbacks and are shown in the list or as toasts.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.detail.result_do.CollectPackageDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;

import java.util.List;

public class REGoodsCollectPackageDetailActivity
        extends SPBaseActivity
        implements REGoodsCollectPackageDetailContract.View {


    //======Override=======

    @Override
    protected void initData() {
        mPresenter = new REGoodsCollectPackageDetailContract.Presenter(this, this);
        // If the intent has no "collect_id" extra the ID is 0, and that value is still used for
        // the list and print requests.
        collectId = getIntent().getLongExtra("collect_id", 0);
    }

    @Override
    protected void initContentView() {
        this.setContentView(R.layout.activity_regoods_collect_package_detail);
    }

    @Override
    protected void initView() {
        actionBar.setText("退换货集包详情");
        mAdapter = new REGoodsCollectPackageDetailAdapter(this);
        // A staggered grid with one span and vertical orientation lays the items out as a single
        // vertical column.
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);
        // mPresenter and collectId must already be set before this runs; initData is where they
        // are set.
        mPresenter.getREGoodsInfoList(collectId);
    }

    @Override
    public void onGetREGoodsInfoListSuccess(List<CollectPackageDetailResultDO.Model> collectPackageDetailModels) {
        mAdapter.setData(collectPackageDetailModels);
        // The print button is made visible only here, after a non-empty list has arrived.
        btnPrint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetREGoodsInfoListFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_print)
    public void onBtnPrintClick() {
        mPresenter.requestPrint(collectId);
    }

    /*===========================View 实现=================================*/
    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("请求打印成功");
    }

    @Override
    public void onRequestPrintDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    //======自定义============

    private REGoodsCollectPackageDetailContract.Presenter mPresenter;
    private REGoodsCollectPackageDetailAdapter mAdapter;

    private long collectId;

    /*==============================================================================================
    views
    ===============================================================================================*/
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;
    @BindView(R.id.btn_print)
    Button btnPrint;
}
