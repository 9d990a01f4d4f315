/*
 * Lets the user look up feedback progress rows by scanning a package code or typing a search term,
 * limited to a day window held in minusDays. The scan listener or onBtnSearchClicked sorts the
 * input into a numeric query type and passes it to the Presenter. The Presenter answers through
 * the three View callbacks, which refill dataList and refresh the adapter. The model from the last
 * successful query is kept in data, so go2Detail can send it to the detail screen together with
 * the tapped row.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_feedback_progress.detail.FeedbackProgressDetailActivity;
import com.dorvorix.logistics.server.ui_feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackProgressListActivity extends SPBaseActivity implements FeedbackProgressListContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.et_scan)
    ForceFocusEditText etScan;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_minus_day)
    Button btnMinusDay;
    @BindView(R.id.rv_feedback_progress_list)
    ExRecyclerView rvFeedbackProgressList;
    @BindView(R.id.btn_scan)
    Button btnScan;
    /**
     * Number of days back to query. It starts at 2, and the dialog rejects values outside 1 to 60.
     */
    private int minusDays = 2;

    private FeedbackProgressListAdapter mAdapter;
    /**
     * Row list handed to the adapter in initView; the result callbacks clear and refill this same
     * instance instead of assigning a new list.
     */
    private List<FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS> dataList;
    private FeedbackProgressListContract.Presenter mPresenter;
    /**
     * Model from the most recent successful query; set to null when a query comes back empty and
     * left unchanged when one fails.
     */
    private FeedbackProgressResultDO.Model data;

    @Override
    protected void initData() {
        // The activity serves as both the Activity and the View for the presenter. initView uses
        // mPresenter and dataList, so this must run before it.
        mPresenter = new FeedbackProgressListContract.Presenter(this, this);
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


        // Scanned codes are tried in this order: empty input plays a fail sound and shows a toast,
        // and a code the ship-code parser accepts is queried as type 4. Otherwise a code passing
        // validateTTXPackageCode is resolved by the presenter first, an O/E code with an
        // underscore is queried as type 3, and anything else only shows a toast.
        etScan.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    SimpleTipUtil.playFailTip();
                    ToastUtils.show("请扫描正确的包裹码");
                } else {
                    ShipCodeDO scdo = BizUtils.parseShipCode(s);
                    if (scdo == null) {
                        // 如果是统一面单
                        if (BizUtils.validateTTXPackageCode(s)) {
                            // The presenter resolves the code, then queries the returned value as
                            // type 4 with the same day window.
                            mPresenter.getTTXPackageInfo(s, minusDays);
                            return;
                        } else if (!TextUtils.isEmpty(s) && (s.startsWith("O") || s.startsWith("E")) && s.contains("_") && StringUtil.isAllDigit(s.substring(1).replace("_", ""))) {

                            mPresenter.getFeedbackProgressList(s, 3, minusDays);
                        } else {
                            ToastUtils.show("请扫描正确的包裹码");
                        }
                    } else {
                        // 解析出的发货单号, 直接查询
                        mPresenter.getFeedbackProgressList(scdo.getShipCode(), 4, minusDays);
                    }
                }
            }
        });

        // Runs the first query with the current search text, which on a fresh screen may be empty
        // and then goes out as type 5. The call also sets the day button's label.
        onBtnSearchClicked();

    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        // Refreshed here because the day dialog changes minusDays and then calls this method.
        btnMinusDay.setText(minusDays + "天");
        String s = etSearch.getText().toString();

        // This check runs before the underscore form, so a value that passes both checks is sent
        // as type 2, not type 3.
        if (!TextUtils.isEmpty(s) && (s.startsWith("O") || s.startsWith("E")) && StringUtil.isAllDigit(s.substring(1))) {

            mPresenter.getFeedbackProgressList(s, 2, minusDays);

        } else if (!TextUtils.isEmpty(s) && (s.startsWith("O") || s.startsWith("E")) && s.contains("_") && StringUtil.isAllDigit(s.substring(1).replace("_", ""))) {

            mPresenter.getFeedbackProgressList(s, 3, minusDays);

        } else {
            // search是最无脑的了,啥都能查,直接查就可以了
            mPresenter.getFeedbackProgressList(s, 5, minusDays);
        }
    }

    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        // The scanner result is only written into etScan; this method sends no query itself.
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String s) {
                // 扫码后,填写到etScan里面去.
                etScan.setText(s);
            }
        });
    }

    @OnClick(R.id.btn_minus_day)
    public void onBtnMinusDayClicked() {

        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.item_select_minus_day, null);
        final EditText edInputMinusDay = view.findViewById(R.id.et_input_minus_day);
        edInputMinusDay.setText("" + minusDays);

        twoBtnDialog.showDialogWithCustomView(view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {

                int inputDays = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                // Values from 1 to 60 are stored and searched immediately. On rejection the dialog
                // stays open and the old value is kept.
                if (inputDays <= 0 || inputDays > 60) {
                    ToastUtils.show("只能查询60天内的数据");
                    return;
                }
                minusDays = inputDays;

                // Only the search-box text is queried again with the new window; a code scanned
                // earlier is not sent again.
                onBtnSearchClicked();

                twoBtnDialog.dismiss();
            }
        });
    }


    @Override
    public void onGetFeedbackProgressListSuccess(FeedbackProgressResultDO.Model model) {
        // Kept for go2Detail. Any non-null row list arrives here, an empty one included, so an
        // empty server list shows a blank screen without the empty-data toast.
        this.data = model;
        dataList.clear();
        dataList.addAll(model.getResponsibilityAuditScheduleDTOS());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFeedbackProgressListEmpty() {
        ToastUtils.show("获取到的数据为空");
        // Cleared together with the rows, so the detail screen cannot receive a model from an
        // earlier query.
        data = null;
        dataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFeedbackProgressListFail(String errorDesc) {
        // Rows and data from the previous query stay on screen; only the converted description is
        // shown.
        ToastUtils.show(DataValidator.emptyStringConverter(errorDesc));
    }

    public void go2Detail(FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS item) {
        Intent intent = new Intent(mActivity, FeedbackProgressDetailActivity.class);
        // Sends the whole model from the latest successful query together with the tapped row.
        intent.putExtra("data", data);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets default handling; every other key is consumed by returning true
        // and never reaches the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            default:
                return true;
        }
    }
}
