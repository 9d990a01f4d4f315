/*
 * Shows a paged list of organisations whose packages are pending acceptance (pageMode 0) or
 * already accepted (pageMode 1), filtered by a name search and a look-back day count. initData
 * builds the list, the adapter and the presenter. initView wires the buttons and the load-more
 * listener, then requests page 0. The presenter answers through the View callbacks: initPage
 * replaces the whole list, and onLoadMoreSuccess appends to it. The search text, minusDays and the
 * mode are read fresh on every request, so the search, day-change, reload-after-result and
 * load-more paths all send the same filters.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收列表
 */
public class OrderCheckOrgListActivity extends BaseActionBarActivity implements OrderCheckOrgListContract.View {
    /**
     * The same list object is given to the adapter once; initPage clears and refills it in place
     * and then notifies the adapter.
     */
    private List<OrderCheckOrgListResultDO.Model> mOrgItemVos;
    private OrderCheckOrgListAdapter mOrgListAdapter;
    private static final int mPageSize = 10;
    /**
     * Zero-based index of the last page requested. Load-more pre-increments it before the call,
     * onLoadMoreFail steps it back, and initPage resets it to 0 after any first-page result.
     * Example: after page 0, two scrolls send 1 and then 2; if page 2 fails, the index returns to
     * 1, so the next scroll asks for 2 again.
     */
    private int mPageIndex = 0;
    private int pageMode = 0; // 0 - 待验收， 1 - 已验收
    /**
     * Changed only by the day dialog. It is sent with every request and shown on btnMinusDay as
     * the number followed by "天".
     */
    private int minusDays = 7; // 查看的天数 默认7天

    private OrderCheckOrgListContract.Presenter mPresenter;

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.et_order_check_org_name)
    EditText etOrgName;
    @BindView(R.id.tv_btn_order_check_org_check)
    TextView tvBtnOrgCheck;
    @BindView(R.id.btn_minus_day)
    Button btnMinusDay;
    @BindView(R.id.rv_order_check_org_list)
    ExRecyclerView rvOrderCheckOrgList;

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_order_check_org_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra falls back to 0, the pending mode. It must be read before the adapter is
        // built, because the adapter takes the mode at construction.
        pageMode = getIntent().getIntExtra("pageMode", 0);
        mOrgItemVos = new ArrayList<>();
        mOrgListAdapter = new OrderCheckOrgListAdapter(mContext, this, pageMode);
        mOrgListAdapter.setData(mOrgItemVos);
        mPresenter = new OrderCheckOrgListContract.Presenter(mActivity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // In accepted mode the right button is hidden. In pending mode it opens a new instance of
        // this same activity with pageMode 1.
        if (1 == pageMode) {
            actionBar.setText("已验收");
            actionBarRightBtn.setVisibility(View.GONE);
        }else {
            actionBar.setText("待验收");
            actionBarRightBtn.setText("已验收");
            actionBarRightBtn.setVisibility(View.VISIBLE);
            actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderCheckOrgListActivity.class);
                    intent.putExtra("pageMode", 1);
                    startActivity(intent);
                }
            });
        }

        // 查询按钮
        tvBtnOrgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always asks for page 0. mPageIndex is reset in initPage when the
                // response arrives, not here.
                mPresenter.getOrgList(0, mPageSize, pageMode,
                        DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
            }
        });

        // 时间筛选
        btnMinusDay.setText(minusDays + "天");
        btnMinusDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMinusDayDialog();
            }
        });

        rvOrderCheckOrgList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvOrderCheckOrgList.setOnLoadingMoreListener(new ExRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The pre-increment moves mPageIndex to the page being requested before the call
                // is made.
                mPresenter.getOrgListNextPage(++mPageIndex, mPageSize, pageMode,
                        DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
            }
        });

        rvOrderCheckOrgList.setAdapter(mOrgListAdapter);

        // Initial load; mPageIndex is still 0 at this point.
        mPresenter.getOrgList(mPageIndex, mPageSize, pageMode,
                DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
    }

    // 天数选择窗口
    private void showMinusDayDialog() {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.item_select_minus_day, null);

        final EditText edInputMinusDay = view.findViewById(R.id.et_input_minus_day);
        edInputMinusDay.setText(minusDays + "");

        twoBtnDialog.showDialogWithCustomView(view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View dialog) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View dialog) {
                // The entered text becomes the new day filter, and the first page is reloaded with
                // it. The button label is refreshed in initPage, once that load succeeds.
                minusDays = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                mPresenter.getOrgList(0, mPageSize, pageMode,
                        DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
                twoBtnDialog.dismiss();
            }
        });
    }

    @Override
    public void initPage(OrderCheckOrgListResultDO ocolrdo) {
        btnMinusDay.setText(minusDays + "天");

        // A first-page result replaces the whole list and resets paging. A null result or null
        // models leaves an empty list.
        mOrgItemVos.clear();
        mPageIndex = 0;
        if (ocolrdo != null && ocolrdo.getModels() != null) {
            mOrgItemVos.addAll(ocolrdo.getModels());
        }

        mOrgListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadMoreSuccess(OrderCheckOrgListResultDO ocolrdo) {
        mOrgListAdapter.addData(ocolrdo.getModels());
    }

    @Override
    public void onLoadMoreFail() {
        // Undoes the pre-increment from onLoadingMore, so a retry re-requests the same page.
        mPageIndex--;
        rvOrderCheckOrgList.finishLoadingMore();
    }

    @Override
    public void onStartLoadMore() {
        rvOrderCheckOrgList.startLoadingMore();
    }

    @Override
    public void onStopLoadMore() {
        rvOrderCheckOrgList.finishLoadingMore();
    }

    @Override
    public void comfirmCheck(OrderCheckOrgListResultDO.Model model) {
        // Passes the mode and the selected model to the package screen. 769 is the request code,
        // but onActivityResult checks only resultCode.
        Intent intent = new Intent(mContext, OrderCheckOrgPackageListActivity.class);
        intent.putExtra("pageMode", pageMode);
        intent.putExtra("orgInfo", model);
        startActivityForResult(intent, 769);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from the opened screen reloads page 0 with the current filters. Any other
        // result leaves the list as it is.
        if(RESULT_OK == resultCode){

            mPresenter.getOrgList(0, mPageSize, pageMode,
                    DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
        }
    }

    @Override
    public void print(List<OrderCheckOrgListResultDO.Model.PackageVo> data) {
        // Print clicks from the adapter rows come through here to the presenter.
        mPresenter.print(data);
    }

    @Override
    public void onPrintSuccess() {

    }

    @Override
    public void onPrintFail(String msg) {
        ToastUtils.show(msg);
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
}
