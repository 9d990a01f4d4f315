/*
 * Entry screen of the ferry loading flow. Its three buttons each open one screen: car number
 * search, packing list printing, and the packing task list. It loads no data, so initData is
 * empty.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.content.Intent;

import com.dalberel.almin.state.PageState;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.common.ui.AbstractActivity;
import com.dorvorix.logistics.server.mvvm.common.ui.HolderViewModel;

/**
 * 摆渡装车首页
 */
public class PackingCarHomeActivity extends AbstractActivity<HolderViewModel, PageState> {

    @Override
    public void initView() {
        // Each click starts the target activity with a bare intent carrying no extras.
        findViewById(R.id.btn_choose_car_no).setOnClickListener(v -> startActivity(new Intent(this, PackingCarSearchActivity.class)));
        findViewById(R.id.btn_print_packing_list).setOnClickListener(v -> startActivity(new Intent(this, PackingCarPrintListActivity.class)));
        findViewById(R.id.btn_choose_packing_task).setOnClickListener(v -> startActivity(new Intent(this, PackingCarTaskActivity.class)));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_home;
    }

    @Override
    protected String getPageTitle() {
        return "摆渡装车";
    }

    @Override
    protected boolean isAutoAttachToolbar() {
        return true;
    }
}
