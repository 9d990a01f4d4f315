/*
 * Shows a paged list of notices with pull-to-refresh and pull-up load-more, and opens a notice's
 * detail screen when a row is tapped. Every resume and every pull-down asks the presenter for page
 * 0 as a refresh. Every pull-up asks for the page held in pageIndex. The presenter answers through
 * one of the three View callbacks. Each callback ends the SpringView animation, then clears or
 * extends dataList and notifies the adapter. The adapter holds this same list object, so the list
 * is always changed in place.
 */
package com.dorvorix.logistics.server.ui_notify.list;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_notify.detail.NotifyDetailActivity;
import com.dorvorix.logistics.server.ui_notify.list.result_do.NotifyListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyListActivity extends SPBaseActivity implements NotifyListContract.View, SpringView.OnFreshListener {

    private NotifyListContract.Presenter mPresenter;
    private List<NotifyListResultDO.Model.Records> dataList;
    private NotifyListAdapter mAdapter;
    /**
     * Page number sent on the next load-more. A successful refresh sets it to 1 and then
     * increments it to 2. Each successful load-more adds one more. Empty or failed answers leave
     * it unchanged.
     */
    private int pageIndex = 1;

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_list)
    SpringView svList;

    @Override
    protected void initData() {
        mPresenter = new NotifyListContract.Presenter(this, this);
        // The adapter receives this exact object in initView, so it must exist before then.
        dataList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_notify_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("通知公告");
        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);

        mAdapter = new NotifyListAdapter(this);
        mAdapter.setData(dataList);
        // A staggered grid with one span lays rows out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the start whenever the screen comes to the foreground, including first
        // start and return from the detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The arguments are: show the loading dialog, treat the answer as a refresh, and request
        // page 0.
        mPresenter.getNotifyList(true, true, 0);
    }

    @Override
    public void onLoadmore() {
        mPresenter.getNotifyList(true, false, pageIndex);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, List<NotifyListResultDO.Model.Records> dataList) {
        // Stops the header or footer animation on every outcome, so the spring view never stays
        // stuck loading.
        svList.onFinishFreshAndLoad();
        if (isRefresh) {
            pageIndex = 1;
            this.dataList.clear();
        }
        // Example: after a refresh, pageIndex goes 1 then 2, so the next pull-up requests page 2.
        pageIndex++;
        this.dataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListEmpty(boolean isRefresh) {
        svList.onFinishFreshAndLoad();
        // After an empty load-more, the rows already shown stay and pageIndex does not advance.
        // Only an empty refresh clears the list.
        ToastUtils.show("没有更多数据");
        if (isRefresh) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetListFail(String msg) {
        svList.onFinishFreshAndLoad();
        // On failure the list and the page counter are left as they were.
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    public void go2Detail(NotifyListResultDO.Model.Records item) {
        Intent intent = new Intent(mActivity, NotifyDetailActivity.class);
        // Only the record's id is handed over, under the key "id".
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }
}
