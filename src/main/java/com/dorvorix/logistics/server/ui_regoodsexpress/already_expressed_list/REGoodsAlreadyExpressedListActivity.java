/*
 * Shows a paged, pull-to-refresh list of shipped return or exchange batches, filterable by
 * order-number prefix and by a date range. The view collects the filter text and the chosen start
 * and end times. Every query goes through the presenter's getAlreadyExpressedList with the current
 * pageIndex and both times formatted by getSearchTime. Results come back through
 * onGetExpressListSuccess, which replaces or appends to dataList and advances pageIndex; failures
 * end the spring animation and show a toast. Each row's print button calls printTag, which hands
 * that batch number to the presenter.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.result_do.AlreadyExpressedListDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.ChooseDayTimeRangeDialog;

import java.util.ArrayList;
import java.util.List;

public class REGoodsAlreadyExpressedListActivity extends SPBaseActivity
        implements REGoodsAlreadyExpressedListContract.View,
        SpringView.OnFreshListener {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.tv_search_time)
    TextView tvSearchTime;

    @BindView(R.id.et_regood_express_order_to_find)
    EditText etExpressOrderToFind;

    @BindView(R.id.sv_express_list)
    SpringView svExpressList;
    @BindView(R.id.rv_express_list)
    RecyclerView rvExpressList;


    private REGoodsAlreadyExpressedListContract.Presenter mPresenter;

    private REGoodsAlreadyExpressedListAdapter mAdapter;

    /**
     * Handed to the adapter once in initView and only ever cleared or appended to, never
     * reassigned, so the reference given to the adapter stays the current list.
     */
    private List<AlreadyExpressedListDO> dataList = new ArrayList<>();

    /**
     * Next page to request: it starts at 0, goes back to 0 on a success flagged isFromAddNext, and
     * grows by one after each successful load.
     */
    private int pageIndex = 0;

    /**
     * Bounds set by the range dialog; 0 means no bound, because getSearchTime sends null for any
     * value not above 0.
     */
    private long searchTimeStart = 0;
    private long searchTimeEnd = 0;

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new REGoodsAlreadyExpressedListContract.Presenter(this, this);
        mAdapter = new REGoodsAlreadyExpressedListAdapter(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_regoods_already_expressed_list);
    }

    @Override
    protected void initView() {
        super.initView();
        actionBar.setText("退换货已发货");

        actionBarRightBtn.setText("筛选");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        svExpressList.setHeader(new DefaultHeader(mActivity));
        svExpressList.setFooter(new DefaultFooter(mActivity));
        svExpressList.setListener(this);

        rvExpressList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvExpressList.setAdapter(mAdapter);

        mAdapter.setData(dataList);

        // The first load runs as soon as the views exist, with no order filter and, since both
        // times are still 0, no date bounds.
        mPresenter.getAlreadyExpressedList(true, true, null, pageIndex, getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd));
    }

    @OnClick({R.id.action_bar_right_btn})
    public void onActionBarRightBtnClicked() {
        final ChooseDayTimeRangeDialog dialog = new ChooseDayTimeRangeDialog(mActivity, 3);
        // The dialog opens preset to the current range; its callback stores the new range, shows
        // it, reloads, and only then closes.
        dialog.setStartTime(searchTimeStart).setEndTime(searchTimeEnd).showDialog(true, new ChooseDayTimeRangeDialog.OnDayTimeRangeChooseListener() {
            @Override
            public void onDayTimeChoosed(long startTime, long endTime) {
                searchTimeStart = startTime;
                searchTimeEnd = endTime;
                // Both bounds are shown as yyyy-MM-dd joined by 至 and appended to the label's
                // hint, so the hint text serves as the label's prefix.
                tvSearchTime.setText(tvSearchTime.getHint().toString() + DateTimeUtil.ConvertLongToDateTime(searchTimeStart, "yyyy-MM-dd") + "至" + DateTimeUtil.ConvertLongToDateTime(searchTimeEnd, "yyyy-MM-dd"));
                tvSearchTime.setVisibility(View.VISIBLE);
                // The reload also reads the search box, so the new dates combine with any order
                // number that passes the prefix check.
                onRefresh();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void destroyPresenter() {

    }


    @Override
    public void onRefresh() {
        String filterOrder = etExpressOrderToFind.getText().toString();
        filterOrder = DataValidator.emptyStringConverter(filterOrder);

        // Converted text that starts with none of O, B, RE, RG or E becomes null, so an
        // unsupported entry silently refreshes the unfiltered list instead of warning as the find
        // button does.
        if (!(filterOrder.startsWith("O") || filterOrder.startsWith("B") || filterOrder.startsWith("RE") || filterOrder.startsWith("RG") || filterOrder.startsWith("E"))) {
            filterOrder = null;
        }

        // Differs from onLoadmore only in the second flag, true here and false there; filter and
        // time handling are the same.
        mPresenter.getAlreadyExpressedList(false, true, filterOrder, pageIndex, getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd));
    }

    @Override
    public void onLoadmore() {
        String filterOrder = etExpressOrderToFind.getText().toString();
        filterOrder = DataValidator.emptyStringConverter(filterOrder);

        if (!(filterOrder.startsWith("O") || filterOrder.startsWith("B") || filterOrder.startsWith("RE") || filterOrder.startsWith("RG") || filterOrder.startsWith("E"))) {
            filterOrder = null;
        }

        mPresenter.getAlreadyExpressedList(false, false, filterOrder, pageIndex, getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd));
    }

    /**
     * Example: 0 yields null and leaves that side of the range open; any positive value is sent
     * with hours, minutes and seconds.
     */
    private String getSearchTime(long searchTime) {
        return searchTime > 0 ? DateTimeUtil.ConvertLongToDateTime(searchTime, "yyyy-MM-dd HH:mm:ss") : null;
    }

    /**
     * Called from each row's print button with that row's batch number; errors come back through
     * onGetBatchExpressBillTagDataFail or onPrintFail.
     */
    public void printTag(String batchNo) {
        mPresenter.getBatchExpressBillTagData(batchNo);
    }

    @OnClick({R.id.tv_btn_regood_express_to_find})
    void onFindBtnClick() {
        String filterOrder = etExpressOrderToFind.getText().toString();
        filterOrder = DataValidator.emptyStringConverter(filterOrder);

        // Unlike refresh and load-more, an unsupported prefix here stops the query and tells the
        // user which prefixes are accepted.
        if (filterOrder.startsWith("O") || filterOrder.startsWith("B") || filterOrder.startsWith("RE") || filterOrder.startsWith("RG") || filterOrder.startsWith("E")) {
            mPresenter.getAlreadyExpressedList(true, true, filterOrder, pageIndex, getSearchTime(searchTimeStart), getSearchTime(searchTimeEnd));
        } else {
            ToastUtils.show("只支持搜索以O、B、RE、RG或E开头的单号");
        }
    }


    @Override
    public void onGetExpressListSuccess(boolean isFromAddNext, List<AlreadyExpressedListDO> list) {
        // The header and footer animation is ended first, so it stops even when the returned list
        // is empty.
        svExpressList.onFinishFreshAndLoad();

        // Example: with pageIndex 3, a success flagged isFromAddNext clears the list and resets to
        // 0, and the increment below leaves 1; an unflagged success appends and moves 3 to 4.
        if (isFromAddNext) {
            pageIndex = 0;
            dataList.clear();
        }

        pageIndex++;

        dataList.addAll(list);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetExpressListFail(String errMsg) {
        // A failure leaves dataList and pageIndex unchanged, so the next refresh or load-more asks
        // for the same page again.
        svExpressList.onFinishFreshAndLoad();

        errMsg = DataValidator.emptyStringConverter(errMsg);
        ToastUtils.show(errMsg);
    }

    @Override
    public void onGetBatchExpressBillTagDataFail(String errMsg) {
        errMsg = DataValidator.emptyStringConverter(errMsg);
        ToastUtils.show(errMsg);
    }


    @Override
    public void onPrintFail(String errMsg) {
        errMsg = DataValidator.emptyStringConverter(errMsg);
        ToastUtils.show(errMsg);
    }
}
