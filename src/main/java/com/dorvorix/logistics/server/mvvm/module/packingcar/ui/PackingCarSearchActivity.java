/*
 * Runs the car search screen: the user looks up a car by typed text, by the scan icon on the
 * search box or by a scanner feeding a hidden field, then picks a car from the results and creates
 * a packing order for it. Each search goes to the view model, whose car list result refills the
 * adapter. Picking a row enables the create button, and the created order's number opens
 * PackingCarScanPackageActivity. Page state strings from the view model show or hide the empty
 * label.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.ui.AbstractActivity;
import com.dorvorix.logistics.server.mvvm.common.widget.recycleview.RecycleViewDivider;
import com.dorvorix.logistics.server.mvvm.module.packingcar.adapter.PackingCarListAdapter;
import com.dorvorix.logistics.server.mvvm.module.packingcar.pagestate.PackingCarSearchPageState;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarSearchViewModel;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.ScanCodeEditText;

public class PackingCarSearchActivity extends AbstractActivity<PackingCarSearchViewModel, PackingCarSearchPageState> {

    private TextView mTvNoResult;
    private Button mBtnCreatePacking;
    private PackingCarListAdapter mPackingCarListAdapter;
    private RecyclerView mRvCarList;
    private ScanCodeEditText mEtCarNo;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_search;
    }

    @Override
    protected boolean isAutoAttachToolbar() {
        return true;
    }

    @Override
    protected String getPageTitle() {
        return "选择车牌";
    }

    @Override
    public void initView() {
        mTvNoResult = findViewById(R.id.tv_empty);
        mBtnCreatePacking = findViewById(R.id.btn_create_packing_order);
        mEtCarNo = findViewById(R.id.et_search_car);
        mRvCarList = findViewById(R.id.rv_car_list);
        mRvCarList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider in the deep_black colour between result rows.
        mRvCarList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.deep_black)));
        // Trims the typed text so surrounding spaces are not part of the query.
        findViewById(R.id.btn_search)
                .setOnClickListener(view -> getViewModel().search(mEtCarNo.getText().toString().trim()));
        // The adapter is only read when the button is clicked, so it can be created later in
        // initData; its enabled state is set by the item click listener and by onPageStateChange.
        mBtnCreatePacking.setOnClickListener(view -> getViewModel().createPackingCarOrder(mPackingCarListAdapter.getChoiceCarId()));
        // The scan icon on the search box hands its result straight to search, without going
        // through the typed text.
        mEtCarNo.showScanCodeImg(this, s -> getViewModel().search(s));

        // Scanner input arrives through this separate field rather than the visible search box.
        ForceFocusEditText forceFocusEditText = findViewById(R.id.auto_scan_edit);
        forceFocusEditText.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String result) {
                // Clears the typed query so the box does not show text that differs from the
                // scanned code being searched.
                mEtCarNo.setText("");
                getViewModel().search(result);
            }
        });
    }

    @Override
    public void initData() {
        mPackingCarListAdapter = new PackingCarListAdapter();
        mRvCarList.setAdapter(mPackingCarListAdapter);
        // Enables create only for a real choice: an id of 0 or below, as when nothing is picked,
        // keeps the button disabled.
        mPackingCarListAdapter.setOnItemClickListener(integer -> mBtnCreatePacking.setEnabled(mPackingCarListAdapter.getChoiceCarId() > 0));
        // Each emitted car list replaces the adapter's contents.
        getViewModel().getCarListResult().observe(this, mPackingCarListAdapter::updateList);
        getViewModel().getCreatePackingOrderResult().observe(this, event -> {
            Integer orderNo = event.getContentIfNotHandled();
            // A null order number means there is nothing to act on, so no page is opened.
            if (orderNo == null) {
                return;
            }
            Intent intent = new Intent(this, PackingCarScanPackageActivity.class);
            // Uses the same extra key as the continue path in PackingCarTaskActivity, so the scan
            // page gets the order number either way.
            intent.putExtra("packing_car_order_no", orderNo);
            startActivity(intent);
        });
    }

    @Override
    public void onPageStateChange(String pageState) {
        super.onPageStateChange(pageState);
        switch (pageState) {
            case "show_no_result":
                mTvNoResult.setVisibility(View.VISIBLE);
                // Disabling create here stops a car chosen from an earlier result list from being
                // submitted once the new search finds nothing.
                mBtnCreatePacking.setEnabled(false);
                break;
            case "hide_no_result":
                mTvNoResult.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
