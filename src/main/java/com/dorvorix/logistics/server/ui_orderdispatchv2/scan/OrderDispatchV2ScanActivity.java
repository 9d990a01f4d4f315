/*
 * This is the main dispatch screen. It shows how many suppliers and packages are waiting for
 * dispatch within a chosen window of days, lets the user change that window or search suppliers,
 * and routes each scanned code to a follow-up screen. onScanSuccess sorts a scan into one of three
 * routes: a package code goes through the presenter and a confirm dialog, an all-digit code opens
 * a package list, and anything else is read as a person code. queryDays is the shared state: every
 * count request and every supplier list launch reads it. Presenter results come back through the
 * View callbacks below.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.OrderDispatchV2AlreadyDispatchedListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.OrderDispatchV2CheckDispatchPackageListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list.OrderDispatchV2CheckDispatchSupplierListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do.CalculateNumResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do.ScanPackageNoResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch.OrderDispatchV2ScanDispatchPackageListActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.OrderCheckV2CheckPersonCodeDO;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

public class OrderDispatchV2ScanActivity extends SPBaseActivity implements OrderDispatchV2ScanContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.find_et)
    DeleteEditText findEt;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.qr_code_ib)
    ImageButton qrCodeIb;
    @BindView(R.id.tv_wait_dispatch_supplier_num)
    TextView tvWaitDispatchSupplierNum;
    @BindView(R.id.tv_wait_dispatch_package_num)
    TextView tvWaitDispatchPackageNum;
    @BindView(R.id.btn_query_days)
    Button btnQueryDays;

    private OrderDispatchV2ScanContract.Presenter mPresenter;

    /**
     * This is the upper bound for the day window. Both the dialog's plus button and its confirm
     * button check against it, so 30 is the highest value either one accepts.
     */
    private int QUERY_MAX_DAYS = 30;
    /**
     * This is the current window in days, starting at 2. Only setQueryDaysView writes it.
     */
    private int queryDays = 2;

    @Override
    protected void initData() {
        super.initData();
        // The activity is passed twice, once as the context and once as the View that receives the
        // presenter's callbacks.
        mPresenter = new OrderDispatchV2ScanContract.Presenter(this, this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_dispatchv2_scan);
    }

    @Override
    protected void initView() {
        actionBar.setText("配送");
        findEt.showDeleteIcon(true);
        actionBarRightBtn.setText("已配送");
        actionBarRightBtn.setVisibility(View.VISIBLE);
        // Text entered into scanEdit is classified by onScanSuccess.
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener(){
            @Override
            public void scanSuccess(String resultString) {
                onScanSuccess(resultString);
            }
        });

        // The label is set before the first count request, so the button already shows the window
        // the counts are fetched for.
        setQueryDaysView(queryDays);
        mPresenter.getCalculateNum(queryDays);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched again each time the screen returns to the front, for example after
        // coming back from a dispatch screen, so they reflect work done there.
        mPresenter.getCalculateNum(queryDays);
    }

    @OnClick(R.id.btn_query_days)
    public void onQueryDaysBtnClicked() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);

        View customView = getLayoutInflater().inflate(R.layout.dialog_select_days,null);
        final EditText edInputMinusDay = customView.findViewById(R.id.et_input_days);
        // The dialog starts from the current window. Edits stay in the dialog's field and reach
        // queryDays only through the confirm button.
        edInputMinusDay.setText(queryDays+"");
        edInputMinusDay.setSelection(edInputMinusDay.getText().length());
        View btnMinus = customView.findViewById(R.id.btn_minus);
        View btnPlus = customView.findViewById(R.id.btn_plus);
        btnMinus.setVisibility(View.VISIBLE);
        btnPlus.setVisibility(View.VISIBLE);
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int minusday = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString()) - 1;
                // The minus button stops at 1: with the field at 1 the result is 0, so a message
                // is shown and the field keeps 1.
                if (minusday <= 0){
                    ToastUtils.show("输入的天数必须大于0");
                }else{
                    edInputMinusDay.setText( minusday+"");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                }
            }
        });
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int plusday = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString()) + 1;
                // The plus button stops at QUERY_MAX_DAYS: with the field at 30 the result would
                // be 31, so it is refused and the field keeps 30.
                if (plusday > QUERY_MAX_DAYS){
                    ToastUtils.show("最多不能超过"+QUERY_MAX_DAYS+"天");
                }else{
                    edInputMinusDay.setText(plusday+"");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                }
            }
        });

        twoBtnDialog.showDialogWithCustomView(customView,false,new TwoBtnDialog.OnBtnTwoClickListener(){
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                int days = DataValidator.convertStringToInteger(edInputMinusDay.getText().toString());
                // Typed values are clamped here and not while typing. The dialog stays open so the
                // user can confirm the corrected value: typing 45 leaves 30 in the field, and
                // typing 0 leaves 1.
                if (days <= 0){
                    edInputMinusDay.setText("1");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                    ToastUtils.show("输入的天数必须大于0");
                }else if (days > QUERY_MAX_DAYS){
                    edInputMinusDay.setText(QUERY_MAX_DAYS + "");
                    edInputMinusDay.setSelection(edInputMinusDay.getText().length());
                    ToastUtils.show("最多不能超过"+QUERY_MAX_DAYS+"天");
                }else{
                    // Only a value from 1 to 30 gets here. The label and queryDays change
                    // together, and then the counts are reloaded for the new window.
                    setQueryDaysView(days);
                    twoBtnDialog.dismiss();
                    mPresenter.getCalculateNum(queryDays);
                }
            }
        });
    }

    /**
     * As the only writer of queryDays, this keeps the field and the button text in step.
     */
    private void setQueryDaysView(int days){
        queryDays = days;
        btnQueryDays.setText(queryDays+"天");
    }

    public void onScanSuccess(String resultString) {
        // The order of the checks decides the route. A valid package code wins even if it is all
        // digits, and only codes that fail both later checks are parsed as person codes.
        if (DataValidator.emptyStringValidate(resultString)){
            ToastUtils.show("请扫描正确的二维码");
        }else {
            if (BizUtils.validateTTXPackageCode(resultString)){
                mPresenter.getSupplierInfoByPackage(resultString);
            }else if (StringUtil.isAllDigit(resultString)){
                Intent intent = new Intent(mActivity, OrderDispatchV2CheckDispatchPackageListActivity.class);
                intent.putExtra("id", DataValidator.convertStringToLong(resultString));
                startActivityForResult(intent,259);
            }else{
                go2ScanDispatch(resultString);
            }
        }
    }

    private void go2ScanDispatch(String scanResult) {
        OrderCheckV2CheckPersonCodeDO orderCheckV2CheckPersonCode = BizUtils.parseOrderCheckV2CheckPersonCode(scanResult);
        // A null result means the text could not be parsed as a person code, so nothing opens.
        if (orderCheckV2CheckPersonCode == null){
            ToastUtils.show("请扫描正确的二维码");
        }else if (UserUtil.getInstance().getInfo().getData().userId == orderCheckV2CheckPersonCode.getPrincipalId()){
            ToastUtils.show("不能自己配送自己的包裹");
        }else{
            Intent intent1 = new Intent(mActivity, OrderDispatchV2ScanDispatchPackageListActivity.class);
            // The person's name travels under "string" and their id under "id".
            intent1.putExtra("string",orderCheckV2CheckPersonCode.getPrincipal());
            intent1.putExtra("id",orderCheckV2CheckPersonCode.getPrincipalId());
            startActivity(intent1);
        }
    }



    @Override
    public void onGetSupplierInfoByPackageNoSuccess(final ScanPackageNoResultDO.Model resultDO) {
        // The supplier found for the package is only offered as a question, and nothing opens
        // until the second button is pressed.
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("是否配送 "+resultDO.getSupplierName()+" 的货物？",false,new TwoBtnDialog.OnBtnTwoClickListener(){

            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                Intent intent = new Intent(mActivity, OrderDispatchV2CheckDispatchPackageListActivity.class);
                // This has the same target and request code as the all-digit scan route, but it
                // also passes the supplier name under "string" along with the id.
                intent.putExtra("string", resultDO.getSupplierName());
                intent.putExtra("id", resultDO.getSupplierId());
                startActivityForResult(intent,259);
            }
        });
    }

    @Override
    public void onGetSupplierInfoByPackageNoFail(String data) {
        // The failure text passes through emptyStringConverter before it is shown.
        ToastUtils.show(DataValidator.emptyStringConverter(data));
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        startActivity(new Intent(mActivity, OrderDispatchV2AlreadyDispatchedListActivity.class));
    }

    @OnClick(R.id.find_btn)
    public void onFindBtnClicked() {
        // The search text passes through emptyStringConverter before it is sent as the keyword.
        String keyword = DataValidator.emptyStringConverter(findEt.getText().toString());
        go2SupplierList(keyword,queryDays);
    }

    @OnClick(R.id.tv_wait_dispatch_supplier_num)
    public void onWaitDispatchSupplierNumBtnClicked() {
        // Both count views open the supplier list unfiltered, with an empty keyword and the
        // current window.
        go2SupplierList("",queryDays);
    }

    @OnClick(R.id.tv_wait_dispatch_package_num)
    public void onWaitDispatchPackageNumBtnClicked() {
        go2SupplierList("",queryDays);
    }

    private void go2SupplierList(String keyword,int queryDay){
        Intent intent = new Intent(mActivity, OrderDispatchV2CheckDispatchSupplierListActivity.class);
        // The keyword travels under "data" and the window as an int under "id", so the supplier
        // list screen must read these same keys.
        intent.putExtra("data", keyword);
        intent.putExtra("id", queryDay);
        startActivity(intent);
    }

    @OnClick(R.id.qr_code_ib)
    public void qrCodeIbClicked() {
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                // The camera result is not classified here. It is only written into scanEdit.
                scanEdit.setText(result);
            }
        });
    }

    @OnClick(R.id.iv_refresh_calculate_num)
    public void onRefreshCalculateNumBtnClicked() {
        // This lets the user reload the counts manually for the current window.
        mPresenter.getCalculateNum(queryDays);
    }

    @Override
    public void onGetCalculateNumSuccess(CalculateNumResultDO.Model model) {
        // Each count passes through DataValidator.nagetiveIntConverter before its unit text is
        // appended.
        tvWaitDispatchSupplierNum.setText( DataValidator.nagetiveIntConverter(model.getNotDeliverySupplierCount())+"家供应商");
        tvWaitDispatchPackageNum.setText(DataValidator.nagetiveIntConverter(model.getNotDeliveryPackageCount())+"个包裹");
    }

    @Override
    public void onGetCalculateNumFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handlers through
        // OrderDispatchV2ScanActivity_ViewBinding. Those fields stay null until this call returns.
        ButterKnife.bind(this);

    }
}
