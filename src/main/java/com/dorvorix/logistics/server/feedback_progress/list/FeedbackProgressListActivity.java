/*
 * Shows a list of feedback progress records, filtered by a scanned code or typed search text and
 * limited to a window of recent days. The scan field, the search button and the day-window dialog
 * all end in a presenter request carrying a search type and minusDays. The presenter reports back
 * through the three view callbacks, which refill the shared dataList and refresh the adapter. The
 * latest result model is kept in data so that a tapped row can open the detail screen with both
 * the model and the row.
 */
package com.dorvorix.logistics.server.feedback_progress.list;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.feedback_progress.detail.FeedbackProgressDetailActivity;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackProgressListActivity extends SPBaseActivity implements FeedbackProgressListContract.View {
    @Bind(R.id.action_bar) TextView actionBar;
    @Bind(R.id.et_scan) ForceFocusEditText etScan;
    @Bind(R.id.et_search) EditText etSearch;
    @Bind(R.id.btn_search) Button btnSearch;
    @Bind(R.id.btn_minus_day) Button btnMinusDay;
    @Bind(R.id.rv_feedback_progress_list) ExRecyclerView rvFeedbackProgressList;
    @Bind(R.id.btn_scan) Button btnScan;


    private FeedbackProgressListContract.Presenter mPresenter;
    // 从多少天之前开始算起
    private int minusDays = 2;
    private FeedbackProgressListAdapter mAdapter;
    /**
     * Single list instance handed to the adapter in initView; the callbacks change its contents
     * but never reassign it.
     */
    private List<FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS> dataList;
    /**
     * Last successful result, sent whole to the detail screen; it is null after an empty result.
     */
    private FeedbackProgressResultDO.Model data;


    @Override
    protected void initData() {
        mPresenter = new FeedbackProgressListContract.Presenter(this, this);

        // Created here so that initView can pass it to the adapter.
        dataList = new ArrayList<>();

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_feedback_progress_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("反馈列表");

        mAdapter = new FeedbackProgressListAdapter(this);
        rvFeedbackProgressList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvFeedbackProgressList.setAdapter(mAdapter);
        mAdapter.setData(dataList);

        etScan.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String code) {
                // A scan that parses as a ship code is searched as type 4 directly. Otherwise a
                // valid package code is first resolved by the presenter, which then also runs a
                // type 4 search, and anything else only shows a toast.
                ShipCodeDO shipCode = BizUtils.parseShipCode(code);
                if(shipCode == null){
                    if(BizUtils.validateTTXPackageCode(code)){
                        mPresenter.getTTXPackageInfo(code, minusDays);
                    }else {
                        ToastUtils.show("请扫描正确的包裹码");
                    }
                }else {
                    mPresenter.getFeedbackProgressList(shipCode.getShipCode(), 4, minusDays);
                }
            }
        });

        // 默认请求下。
        onBtnSearchClicked();
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        // The day button label is refreshed on every search so it shows the window being sent;
        // after the dialog sets 7 it reads "7天".
        btnMinusDay.setText(minusDays + "天");

        String searchContent = etSearch.getText().toString();
        // 如果是O或者E开头的
        if (!TextUtils.isEmpty(searchContent) && (searchContent.startsWith("O") || searchContent.startsWith("E")) && StringUtil.isAllDigit(searchContent.substring(1))) {
            mPresenter.getFeedbackProgressList(searchContent, 2, minusDays);
        } else if (!TextUtils.isEmpty(searchContent) && (searchContent.startsWith("O") || searchContent.startsWith("E")) && searchContent.contains("_") && StringUtil.isAllDigit(searchContent.substring(1).replace("_", ""))) {
            mPresenter.getFeedbackProgressList(searchContent, 3, minusDays);
        } else {
            mPresenter.getFeedbackProgressList(searchContent, 5, minusDays);
        }
    }

    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        // The scanner result is only placed into the scan field; no request is made here.
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                etScan.setText(result);
            }
        });

    }

    @OnClick(R.id.btn_minus_day)
    public void onBtnMinusDayClicked(){
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        View selectMinusDayView = getLayoutInflater().inflate(R.layout.item_select_minus_day, null);
        final EditText edInputMinusDay = (EditText) selectMinusDayView.findViewById(R.id.et_input_minus_day);
        // The input is prefilled with the current window, and cancelling through the first button
        // leaves minusDays unchanged.
        edInputMinusDay.setText("" + minusDays);
        twoBtnDialog.showDialogWithCustomView(selectMinusDayView, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                // A value outside 1 to 60 keeps the dialog open and runs no search. Otherwise the
                // current search text is searched at once with the new window and the dialog closes.
                int inputDays = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                if(inputDays <= 0 || inputDays > 60){
                    ToastUtils.show("只能查询60天内的数据");
                }else {
                    minusDays = inputDays;
                    onBtnSearchClicked();
                    twoBtnDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onGetFeedbackProgressListSuccess(FeedbackProgressResultDO.Model resultDO) {
        // Contents are replaced, not appended, so each search shows only its own results. An empty
        // list from the server also lands here and shows no rows, without a toast.
        this.data = resultDO;

        dataList.clear();
        dataList.addAll(resultDO.getResponsibilityAuditScheduleDTOS());

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFeedbackProgressListEmpty() {
        ToastUtils.show("获取到的数据为空");
        // data is cleared along with the rows so no stale model stays paired with the now-empty
        // list.
        this.data = null;

        dataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFeedbackProgressListFail(String msg) {
        // A failure leaves the rows and data from the previous result on screen.
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    public void go2Detail(FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS item) {
        Intent intent = new Intent(mActivity, FeedbackProgressDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key other than back is reported as handled and goes no further in this activity;
        // only back reaches the default handling.
        return keyCode != KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }
}
