/*
 * Shows a paged list of external-order dispatch records for a chosen number of past days, along
 * with bill, piece and commission totals. initData builds the presenter and adapter, initView
 * wires the pull-to-refresh container and the list, and initView then starts the first refresh.
 * Pulling down, or confirming a new day count, requests page 1 with isRefresh set. Pulling up
 * requests the page held in pageIndex. A successful page goes to onGetListSuccess, which merges it
 * into dataList, recomputes each row's commission and the totals, then redraws the list; a failure
 * only stops the spinner and shows a toast.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.report;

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
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class ExternalOrderDispatchReportActivity extends SPBaseActivity implements ExternalOrderDispatchReportContract.View, SpringView.OnFreshListener {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_list)
    SpringView svList;

    private ExternalOrderDispatchReportContract.Presenter mPresenter;
    private ExternalOrderDispatchReportAdapter mAdapter;
    /**
     * Rows shown by the adapter; a successful load-more adds one page, and only a successful
     * refresh clears it.
     */
    private List<ExternalOrderCheckListResultDO.Model> dataList;

    /**
     * Next page to request on load-more; it moves only when a response succeeds.
     */
    private int pageIndex = 1;
    /**
     * Number of past days to query, kept within 1 to 31 by the dialog; it starts at 2 and is also
     * shown on the action-bar button.
     */
    private int minusDays = 2;

    @Override
    protected void initData() {
        mPresenter = new ExternalOrderDispatchReportContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new ExternalOrderDispatchReportAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_order_dispatch_report);
    }

    @Override
    protected void initView() {
        actionBar.setText("外单配送报表");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);

        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);

        mAdapter.setData(dataList);

        initDaysBtnView();
        // Loads the first page right away, without a progress dialog, because onRefresh passes
        // false.
        onRefresh();
    }

    private void initDaysBtnView() {
        actionBarRightBtn.setText(minusDays + "天");
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        showMinusDayDialog();
    }

    private void showMinusDayDialog() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.item_select_minus_day, null);
        final EditText edInputMinusDay = view.findViewById(R.id.et_input_minus_day);
        edInputMinusDay.setText("" + minusDays);

        twoBtnDialog.showDialogWithCustomView(view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                // Input out of range keeps the dialog open and shows a toast. Only a value from 1
                // to 31 is stored, shown on the button and used for a fresh query; for example,
                // entering 7 requests page 1 for 7 days.
                int convertStringToInteger = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                if (convertStringToInteger <= 0) {
                    ToastUtils.show("查询天数不能小于等于0天");
                } else if (convertStringToInteger > 31) {
                    ToastUtils.show("查询天数不能大于31天");
                } else {
                    minusDays = convertStringToInteger;
                    initDaysBtnView();
                    onRefresh();
                    twoBtnDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1. pageIndex is reset only when the response succeeds, so a failed
        // refresh leaves paging where it was.
        mPresenter.getList(false, true, 1, minusDays);
    }

    @Override
    public void onLoadmore() {
        // Sends pageIndex unchanged; because the counter moves only on success, a failed load-more
        // asks for the same page next time.
        mPresenter.getList(false, false, pageIndex, minusDays);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, List<ExternalOrderCheckListResultDO.Model> dataList) {
        // Ends the header or footer animation, whichever gesture started the request.
        svList.onFinishFreshAndLoad();

        // Example: a refresh sets pageIndex to 1, the increment makes it 2, and the next load-more
        // then asks for page 2, then 3.
        if (isRefresh) {
            pageIndex = 1;
            this.dataList.clear();
        }
        pageIndex++;

        this.dataList.addAll(dataList);
        // Commissions are set on the models before notifyDataSetChanged, so the redrawn rows show
        // the new values.
        calculateNumAndAmount();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes over the whole list, not just the new page, so the totals match what is shown;
     * null entries are skipped and add nothing.
     */
    private void calculateNumAndAmount() {
        int totalBillNum = 0;
        int totalPartNum = 0;
        double totalAmount = 0.0;

        for (ExternalOrderCheckListResultDO.Model model : dataList) {
            if (model != null) {
                // Example for a non-TDO bill: freight 10 and delivery fee 5 give (10 + 5) * 0.4 =
                // 6.0.
                if (model.getBillNo() != null && model.getBillNo().startsWith("TDO")) {
                    // TDO bills: commission = total fee * 0.4
                    model.setCommission(model.getTotalFee() * 0.4);
                } else {
                    model.setCommission((model.getFreight() + model.getDeliveryFee()) * 0.4);//返点=（单据的运费+送货费）*0.4
                }

                totalAmount += model.getCommission();
                totalBillNum++;
                totalPartNum += model.getQty();
            }
        }

        // The hint acts as a fixed label, so each call rebuilds the text as label plus value
        // instead of appending to the old total.
        tvTotalBillNum.setText(tvTotalBillNum.getHint().toString() + totalBillNum);
        tvTotalPartNum.setText(tvTotalPartNum.getHint().toString() + totalPartNum);
        tvTotalCommission.setText(tvTotalCommission.getHint().toString() + StringUtil.convertDouble2StringWith2Tail(totalAmount));
    }

    /**
     * Also reached when a page comes back empty; the list and totals then stay as they were.
     */
    @Override
    public void onGetListFail(String errorMsg) {
        svList.onFinishFreshAndLoad();
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }

    @BindView(R.id.tv_total_bill_num)
    TextView tvTotalBillNum;
    @BindView(R.id.tv_total_part_num)
    TextView tvTotalPartNum;
    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;
}
