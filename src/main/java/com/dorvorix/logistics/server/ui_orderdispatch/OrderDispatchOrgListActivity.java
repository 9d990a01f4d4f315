/*
 * Shows a paged list of repair-shop organisations for dispatch, in one of two modes picked by the
 * "pageMode" extra, filtered by an organisation name and a day range. The activity owns the
 * displayed list and the page counter, while OrderDispatchOrgListContract.Presenter fetches data
 * and calls back initPage for a fresh first page, or onLoadMoreSuccess/onLoadMoreFail for later
 * pages. The adapter renders the rows and routes a row's button back through comfirmDispatch. That
 * opens the package list, and a RESULT_OK return reloads page 0.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 待配送/已配送的汽修厂列表页面
 */
public class OrderDispatchOrgListActivity extends BaseActionBarActivity implements OrderDispatchOrgListContract.View {
    /**
     * 1 selects the delivered-list mode; any other value, including the default 0, is the pending
     * mode. Read once in initData and passed to the adapter and to every request.
     */
    private int pageMode = 0;
    /**
     * Index of the last page requested: load-more pre-increments it, a failed load rolls it back,
     * and initPage resets it to 0.
     */
    private int mPageIndex = 0;
    /**
     * Sent as the page size with every request; the presenter also compares first-page reply sizes
     * against it to decide when paging ends.
     */
    private static final int mPageSize = 10;
    private List<OrderDispatchOrgListResultDO.Model> mOrgItemVos;
    private OrderDispatchOrgListAdapter mOrgListAdapter;

    private OrderDispatchOrgListContract.Presenter mPresenter;

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;

    @BindView(R.id.et_order_dispatch_org_name)
    EditText etOrgName;
    @BindView(R.id.tv_btn_order_dispatch_org_check)
    TextView tvBtnOrgCheck;
    @BindView(R.id.btn_minus_day)
    Button btnMinusDay;

    @BindView(R.id.rv_order_dispatch_org_list)
    ExRecyclerView rvOrderDispatchOrgList;


    /**
     * Day range sent with every query; it is 7 until the user changes it in the dialog, and it is
     * shown on btnMinusDay as e.g. "7天".
     */
    private int minusDays = 7;

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_order_dispatch_org_list);
    }

    @Override
    protected void initData() {
        super.initData();
        pageMode = getIntent().getIntExtra("pageMode", 0);
        mOrgItemVos = new ArrayList<>();
        // The adapter gets this activity as its View so row buttons reach comfirmDispatch, and the
        // same pageMode so row labels match the title.
        mOrgListAdapter = new OrderDispatchOrgListAdapter(mContext, OrderDispatchOrgListActivity.this, pageMode);
        mOrgListAdapter.setData(mOrgItemVos);

        mPresenter = new OrderDispatchOrgListContract.Presenter(mActivity, OrderDispatchOrgListActivity.this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Mode 1 hides the right button. Pending mode turns it into a shortcut that starts a
        // second instance of this activity with pageMode 1.
        if (1 == pageMode) {
            actionBar.setText("已配送");
            actionBarRightBtn.setVisibility(View.GONE);
        } else {
            actionBar.setText("待配送");
            actionBarRightBtn.setText("已配送");
            actionBarRightBtn.setVisibility(View.VISIBLE);
            actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDispatchOrgListActivity.class);
                    intent.putExtra("pageMode", 1);
                    startActivity(intent);
                }
            });
        }

        tvBtnOrgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always asks for page 0; mPageIndex is reset to 0 only when initPage
                // receives the reply.
                mPresenter.getOrgList(0, mPageSize, pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
            }
        });

        btnMinusDay.setText(minusDays + "天");
        btnMinusDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMinusDayDialog();
            }
        });
        rvOrderDispatchOrgList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvOrderDispatchOrgList.setOnLoadingMoreListener(new ExRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Pre-increment: after the first page (index 0), the first load-more requests
                // index 1. onLoadMoreFail decrements it again, so a retry asks for the same page.
                mPresenter.getOrgListNextPage(++mPageIndex, mPageSize, pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
            }
        });
        rvOrderDispatchOrgList.setAdapter(mOrgListAdapter);
        // The initial load uses mPageIndex, still 0 at this point, with the name field run through
        // emptyStringConverter.
        mPresenter.getOrgList(mPageIndex, mPageSize, pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
    }

    /**
     * 弹窗输入查询的天数，确定后重新加载列表
     */
    private void showMinusDayDialog() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        View dialogView = getLayoutInflater().inflate(R.layout.item_select_minus_day, null);
        final EditText edInputMinusDay = (EditText) dialogView.findViewById(R.id.et_input_minus_day);
        edInputMinusDay.setText(minusDays + "");
        twoBtnDialog.showDialogWithCustomView(dialogView, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                // The typed text replaces minusDays before the reload, so this request and all
                // later ones use the new range. btnMinusDay is relabelled when initPage runs.
                minusDays = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                mPresenter.getOrgList(0, mPageSize, pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
                twoBtnDialog.dismiss();
            }
        });

    }

    /**
     * Handles a first-page reply: it relabels the day button, replaces the whole list and resets
     * paging. A null result or null model list leaves the list empty.
     */
    @Override
    public void initPage(OrderDispatchOrgListResultDO odolrdo) {
        btnMinusDay.setText(minusDays + "天");
        mOrgItemVos.clear();
        mPageIndex = 0;
        if (odolrdo != null && odolrdo.getModels() != null) {
            mOrgItemVos.addAll(odolrdo.getModels());
        }
        mOrgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(OrderDispatchOrgListResultDO odolrdo) {
        // Appends the page's models through the adapter's addData. mPageIndex keeps the value
        // already incremented for this request.
        mOrgListAdapter.addData(odolrdo.getModels());
    }

    @Override
    public void onLoadMoreFail() {
        // Undoes the pre-increment from onLoadingMore so the failed page index is requested again
        // next time.
        mPageIndex--;
        rvOrderDispatchOrgList.finishLoadingMore();
    }

    @Override
    public void onStartLoadMore() {
        rvOrderDispatchOrgList.startLoadingMore();
    }

    @Override
    public void onStopLoadMore() {
        rvOrderDispatchOrgList.finishLoadingMore();
    }

    @Override
    public void comfirmDispatch(OrderDispatchOrgListResultDO.Model model) {
        Intent intent = new Intent(mContext, OrderDispatchOrgPackageListActivity.class);
        intent.putExtra("pageMode", pageMode);
        intent.putExtra("orgInfo", model);
        // The clicked organisation goes in as the "orgInfo" extra together with the current mode.
        // onActivityResult does not check request code 0x102; any RESULT_OK triggers the reload.
        startActivityForResult(intent, 0x102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 0 with the current name and day filters; other result codes leave the list
        // as it is.
        if (RESULT_OK == resultCode) {
            mPresenter.getOrgList(0, mPageSize, pageMode, DataValidator.emptyStringConverter(etOrgName.getText().toString()), minusDays);
        }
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
