/*
 * Paged list of packages with their packing state, limited to the day window inherited from
 * DaysQueryEditActivity. Pull-down reloads and pull-up loads the next page, each reading
 * getQueryDays at gesture time. initData builds the adapter, subscribes to three view-model
 * streams, then calls loadInit. A full list replaces the adapter contents and toggles the empty
 * hint. A next page is appended, and the view model turns load-more on or off.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberel.almin.state.PageState;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.module.packingcar.adapter.PackingCarStateListAdapter;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarStateListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 摆渡车按子单显示打包状态的列表页面
 */
public class PackingCarPackageStateListActivity extends DaysQueryEditActivity<PackingCarStateListViewModel, PageState> {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvStateList;
    private TextView mTvNoResult;

    @Override
    public void initView() {
        mTvNoResult = findViewById(R.id.tv_empty);
        mRvStateList = findViewById(R.id.rv_state_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getViewModel().reload(getQueryDays()));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getViewModel().loadNextPage(getQueryDays()));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing order number arrives as 0 and a missing pre-pack flag as true. Both are passed
        // to the adapter and loadInit as they are.
        int packingCarOrderNo = intent.getIntExtra("packing_car_order_no", 0);
        boolean packingCarStateIsPrePack = intent.getBooleanExtra("packing_car_state_is_pre_pack", true);
        PackingCarStateListAdapter adapter = new PackingCarStateListAdapter(packingCarStateIsPrePack);
        mRvStateList.setAdapter(adapter);
        // Observers are attached before loadInit so they receive its first result.
        getViewModel().getStateList().observe(this, list -> {
            mTvNoResult.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.reset(list);
            // The argument is a delay in milliseconds, so the refresh header closes one second
            // after the list is applied.
            mRefreshLayout.finishRefresh(1000);
        });
        getViewModel().getNextPageList().observe(this, list -> {
            adapter.insert(list);
            mRefreshLayout.finishLoadMore(1000);
        });
        getViewModel().getLoadMoreEnable().observe(this, enable -> mRefreshLayout.setEnableLoadMore(enable));
        getViewModel().loadInit(packingCarStateIsPrePack, packingCarOrderNo, getQueryDays());
    }

    @Override
    protected void onQueryDaysChange(int days) {
        // Uses the argument, because getQueryDays still returns the previous value while this hook
        // runs.
        getViewModel().reload(days);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_package_state_list;
    }

    @Override
    protected String getPageTitle() {
        return "包裹列表";
    }
}
