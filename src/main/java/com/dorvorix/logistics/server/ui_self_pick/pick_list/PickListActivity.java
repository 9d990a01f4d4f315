/*
 * Shows a paged list of repair shops with pending self-pick packages, plus the total pending
 * count, by handing fetches to PickListContract.Presenter and receiving results through the View
 * callbacks. initView uses the adapter and presenter created in initData. It loads page 0 and the
 * count, then each scroll to the end asks for the next page with a pre-incremented index, and a
 * failed page rolls that index back. Tapping a shop opens PickListOfClientActivity, and coming
 * back from it reloads page 0 and the count.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client.PickListOfClientActivity;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 【自提包裹列表】
 */
public class PickListActivity extends SPBaseActivity implements PickListContract.View {

    @BindView(R.id.rv_self_pick_list)
    ExRecyclerView rvSelfPickList;
    @BindView(R.id.tv_package_count)
    TextView tvPackageCount;
    @BindView(R.id.action_bar_left_btn)
    Button actionBarLeftBtn;
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;

    private PickListContract.Presenter mPresenter;

    //自提包裹列表【汽修厂】
    private List<PickListClientItemVo> mPickListClientItemVos;

    //自提包裹列表adapter
    private PickListAdapter mPickListAdapter;

    /**
     * Zero-based page number of the last requested page; the load-more listener increments it
     * before the request and onLoadMoreFail undoes that.
     */
    private int mPageIndex = 0;
    private static final int mPageSize = 10;

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_self_pick_list);
    }

    @Override
    protected void initData() {
        super.initData();
        mPickListClientItemVos = new ArrayList<>();

        // The adapter receives this activity as its contract view, so a row tap comes back through
        // go2ShopPickList.
        mPickListAdapter = new PickListAdapter(mActivity, this);
        mPickListAdapter.setData(mPickListClientItemVos);
        mPresenter = new PickListContract.Presenter(mActivity, this);

    }

    @Override
    protected void initView() {
        super.initView();
        rvSelfPickList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The listener passes ++mPageIndex, so after page 0 the first scroll asks for page 1.
        rvSelfPickList.setOnLoadingMoreListener(new ExRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                //加载下一页
                mPresenter.getShopListNextPage(++mPageIndex, mPageSize);
            }
        });
        rvSelfPickList.setAdapter(mPickListAdapter);


        actionBar.setText("待提货汽修厂");

        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        // Initial load uses mPageIndex, which is 0 at this point.
        mPresenter.getShopList(mPageIndex, mPageSize);


        //请求待提货包裹数量
        mPresenter.getPackageCount();
    }

    @Override
    public void initPage(List<PickListClientItemVo> list) {
        // Clears and refills the list handed to the adapter in initData, then redraws it; used for
        // page 0 on first load and on refresh.
        mPickListClientItemVos.clear();
        mPickListClientItemVos.addAll(list);
        mPickListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(List<PickListClientItemVo> list) {
        //加载成功，展示下一页
        mPickListAdapter.addData(list);
    }

    @Override
    public void onLoadMoreFail() {
        //加载失败，直接将上拉加载item隐藏掉
        if (mPageIndex > 0) {
            // The guard keeps the index from going below 0, e.g. a failed page 1 returns it to 0
            // so the next scroll retries page 1.
            mPageIndex--;
        }
        rvSelfPickList.finishLoadingMore();
    }

    @Override
    public void onStartLoadMore() {
        rvSelfPickList.startLoadingMore();
    }

    @Override
    public void onStopLoadMore() {
        rvSelfPickList.finishLoadingMore();
    }

    @Override
    public void showLoadingDialog() {
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    @Override
    public void destroyPresenter() {
        mPresenter.destory();
    }

    /**
     * 更新待提货包裹数量
     *
     * @param pickPackageCount
     */
    @Override
    public void updatePackageCount(int pickPackageCount) {
        tvPackageCount.setText("待提货包裹数：" + pickPackageCount);
    }


    /**
     * 前往店铺待提货列表
     *
     * @param orgId
     */
    @Override
    public void go2ShopPickList(long orgId) {

        Intent intent = new Intent(PickListActivity.this, PickListOfClientActivity.class);
        intent.putExtra("self_pick_org_id", orgId);

        // Request code 6 is the one onActivityResult checks before refreshing.
        startActivityForResult(intent, 6);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The refresh runs for any resultCode, so backing out of the shop screen also reloads.
        if (requestCode == 6) {

            //刷新页面

            refreshPage();
        }
    }


    /**
     * 刷新页面
     */
    private void refreshPage() {
        // Resets the index so later load-more calls continue from page 1 again.
        mPageIndex = 0;
        mPresenter.getShopList(0, mPageSize);


        //请求待提货包裹数量
        mPresenter.getPackageCount();
    }

    @OnClick({R.id.action_bar_left_btn})
    public void onClick() {
        finish();
    }
}
