/*
 * Runs the dispatch screen for one external order: it takes the order model from the "data" intent
 * extra, shows its header, and lets the user pick what to dispatch by scanning or typing codes. A
 * code equal to the order's bill number switches to whole-order mode, which selects every package.
 * Any other code goes to the presenter, whose reply adds or selects a package. On confirm, the
 * selected package numbers (or the bill number) are joined into one string. Orders that need
 * payment first get a QR code and a pay-channel dialog that opens the pay screen. Results come
 * back through onActivityResult and the presenter callbacks, and both read and change the shared
 * data model and the paySuccess flag.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_operate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_pay.ExternalOrderDispatchPayActivity;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ExternalOrderDispatchOperateActivity extends SPBaseActivity implements ExternalOrderDispatchOperateContract.View {
    @BindView(R.id.action_bar)
    TextView actionBar;

    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;

    @BindView(R.id.et_search)
    DeleteEditText etSearch;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.btn_scan)
    Button btnScan;

    @BindView(R.id.btn_hole_order_confirm)
    Button btnHoleOrderConfirm;

    @BindView(R.id.tv_bill_no)
    TextView tvBillNo;

    @BindView(R.id.tv_dispatching_num)
    TextView tvDispatchingNum;

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    @BindView(R.id.tv_contect_mobile)
    TextView tvContectMobile;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_freight)
    TextView tvFreight;

    @BindView(R.id.tv_cod_amount)
    TextView tvCodAmount;

    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;

    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;

    @BindView(R.id.tv_list_header)
    TextView tvListHeader;

    @BindView(R.id.btn_clear)
    Button btnClear;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.btn_confirm_dispatch)
    Button btnConfirmDispatch;

    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    private ExternalOrderDispatchOperateContract.Presenter mPresenter;

    private ExternalOrderDispatchOperateAdapter mAdapter;

    /**
     * Order model from the intent. It is changed in place: the whole-order flag, the package list
     * and each package's selection. It is also passed as-is to the pay screen.
     */
    private ExternalOrderCheckListResultDO.Model data;

    private IWXAPI msgApi;

    /**
     * Set from the pay screen's result. Once true, confirm skips the payment step and submits the
     * dispatch directly.
     */
    private boolean paySuccess = false;

    @Override
    protected void initData() {
        mPresenter = new ExternalOrderDispatchOperateContract.Presenter(this, this);
        data = (ExternalOrderCheckListResultDO.Model) getIntent().getSerializableExtra("data");
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_order_dispatch_operate);
    }

    @Override
    protected void initView() {
        actionBar.setText("外单配送扫描");

        etSearch.showDeleteIcon(true);

        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String qrCode) {
                onScanSuccess(qrCode);
            }
        });

        // The adapter and the bottom button bar are set up only when an order model arrived.
        // Without one, the buttons stay hidden.
        if(data != null) {
            // A null package list is replaced with an empty one, so later loops, add, clear and
            // size calls on it need no null checks.
            if(data.getBtlCarriageDTOS() == null)
                data.setBtlCarriageDTOS(new ArrayList<>());
            mAdapter = new ExternalOrderDispatchOperateAdapter(this, data.getBillNo());
            // A staggered grid with one span lays the packages out as a single vertical column.
            rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            rvList.setAdapter(mAdapter);
            mAdapter.setData(data.getBtlCarriageDTOS());
            llBtn.setVisibility(View.VISIBLE);
        } else {
            llBtn.setVisibility(View.GONE);
        }

        initHeadView();
    }

    private void initHeadView() {
        // Each label is the view's hint text followed by the value, so the hint acts as the field
        // caption.
        tvBillNo.setText(tvBillNo.getHint().toString() + DataValidator.emptyStringConverter(data.getBillNo()));
        tvDispatchingNum.setText(tvDispatchingNum.getHint().toString() + DataValidator.nagetiveIntConverter(data.getStockQty()));
        tvCustomerName.setText(tvCustomerName.getHint().toString() + DataValidator.emptyStringConverter(data.getConsignee()));
        tvContectMobile.setText(tvContectMobile.getHint().toString() + DataValidator.emptyStringConverter(data.getConsigneeTel()));
        tvAddress.setText(tvAddress.getHint().toString() + DataValidator.emptyStringConverter(data.getConsigneeAddr()));
        // Bill numbers starting with "TDO" show freight, distribution fee and total fee under
        // fixed captions. All other orders show freight, COD amount and consignee amount under the
        // hint captions.
        if(data.getBillNo().startsWith("TDO")){
            tvFreight.setText("运费：" + data.getFreight() + "元");
            tvCodAmount.setText("配送费：" + data.getDistributionFreight() + "元");
            tvTotalFee.setText("总费用：" +data.getTotalFee() + "元");
        }else {
            tvFreight.setText(tvFreight.getHint().toString() + data.getFreight() + "元");
            tvCodAmount.setText(tvCodAmount.getHint().toString() + data.getCodAmount() + "元");
            tvTotalFee.setText(tvTotalFee.getHint().toString() + data.getConsigneeAmount() + "元");
        }
        tvPaymentType.setText(tvPaymentType.getHint().toString() + DataValidator.emptyStringConverter(data.getPaymentType()));
    }

    /**
     * Shared entry point for the search button, both scan paths and the whole-order button. The
     * code is echoed into the search box first.
     */
    private void getPackageData(String scanResultCode) {
        etSearch.setText(scanResultCode);
        // Only an exact match with the bill number turns on whole-order mode. That match is
        // handled locally and at once. Any other code is looked up by the presenter, whose answer
        // arrives later in onGetDataSuccess or onGetDataFail.
        if(data.getBillNo() != null && data.getBillNo().equals(scanResultCode)) {
            data.setTotalOrderDispatch(true);
            for(ExternalOrderCheckListResultDO.Model.PackageDTO packageDTO : data.getBtlCarriageDTOS()) {
                if(packageDTO != null)
                    packageDTO.setSelected(true);
            }
            mAdapter.notifyDataSetChanged();
            tvListHeader.setText("整单配送");
            tvListHeader.setGravity(Gravity.CENTER);
            tvListHeader.setTextColor(getResources().getColor(R.color.dark_orange));
            tvListHeader.setTextSize(20f);
            // In whole-order mode the scan button is hidden and the clear button shown, so the
            // only way back to per-package scanning is onBtnClear.
            btnScan.setVisibility(View.GONE);
            btnClear.setVisibility(View.VISIBLE);
            initConfirmNumView();
        } else
            mPresenter.getPackageDataByPackageNo(scanResultCode);
    }

    /**
     * Handles a package lookup result. It rejects a null result, and it rejects a result whose
     * bill number is set but differs from the current order; a null bill number on the result is
     * accepted. Otherwise it marks the matching package as selected, or appends a new selected
     * package.
     */
    @Override
    public void onGetDataSuccess(String packageNo, ExternalOrderCheckListResultDO.Model passData) {
        if(passData == null){
            SimpleTipUtil.playFailTip();
            ToastUtils.show("获取到的数据为空");
            return;
        }

        if(passData.getBillNo() != null && !passData.getBillNo().equals(data.getBillNo())) {
            SimpleTipUtil.playFailTip();
            ToastUtils.show("扫描到的运单或包裹不属于当前正在操作的运单[" + DataValidator.emptyStringConverter(data.getBillNo()) + "]");
            return;
        }

        // A package number already in the list is only marked as selected, never appended again.
        // Rescanning the same code therefore leaves the count unchanged.
        boolean isDupPackageNo = false;
        for(ExternalOrderCheckListResultDO.Model.PackageDTO packageDTO : data.getBtlCarriageDTOS()) {
            if(packageDTO != null && packageNo.equals(packageDTO.getPackageNo())) {
                packageDTO.setSelected(true);
                isDupPackageNo = true;
                break;
            }
        }
        if(!isDupPackageNo){//运单下没有重复的包裹号
            ExternalOrderCheckListResultDO.Model.PackageDTO newPackage = new ExternalOrderCheckListResultDO.Model.PackageDTO();
            newPackage.setPackageNo(packageNo);
            newPackage.setSelected(true);
            data.getBtlCarriageDTOS().add(newPackage);
        }
        mAdapter.notifyDataSetChanged();
        initConfirmNumView();
    }

    /**
     * Refreshes the confirm button caption as hint plus count. Whole-order mode shows the order's
     * stock quantity. Otherwise it shows the list size, which counts every listed package,
     * selected or not. With three listed packages the caption is hint + "(3)", and with none it is
     * the bare hint.
     */
    private void initConfirmNumView() {
        if(data.isTotalOrderDispatch())
            btnConfirmDispatch.setText(btnConfirmDispatch.getHint().toString() + "(" + data.getStockQty() + ")");
        else {
            if(data.getBtlCarriageDTOS().size() > 0)
                btnConfirmDispatch.setText(btnConfirmDispatch.getHint().toString() + "(" + data.getBtlCarriageDTOS().size() + ")");
            else{
                btnConfirmDispatch.setText(btnConfirmDispatch.getHint().toString());
            }
        }
    }

    @Override
    public void onGetDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        String searchNo = DataValidator.emptyStringConverter(etSearch.getText().toString());
        if(searchNo == null || TextUtils.isEmpty(searchNo.trim()))
            ToastUtils.show("请输入要查找的运单号或包裹码");
        else
            getPackageData(searchNo);
    }

    /**
     * Dispatch needs whole-order mode or at least one selected package. Each failing case shows a
     * toast and returns before any network call.
     */
    @OnClick(R.id.btn_confirm_dispatch)
    public void onBtnDispatchClicked() {
        if(!data.isTotalOrderDispatch() && data.getBtlCarriageDTOS().size() <= 0) {
            ToastUtils.show("没有包裹可以配送，请先扫描运单号或包裹号");
            return;
        }

        if(!data.isTotalOrderDispatch()) {
            boolean hasSelectedPackages = false;
            for(ExternalOrderCheckListResultDO.Model.PackageDTO packageDTO : data.getBtlCarriageDTOS()) {
                if (packageDTO != null && packageDTO.isSelected()) {
                    hasSelectedPackages = true;
                    break;
                }
            }
            if (!hasSelectedPackages) {
                ToastUtils.show("没有包裹可以配送，请先扫描或选择要配送的包裹");
                return;
            }
        }

        String confirmBillNoOrPackageNoArray = getConfirmBillOrPackageNoArray();

        confirm(confirmBillNoOrPackageNoArray);
    }

    /**
     * Builds the value sent for confirmation. In whole-order mode it is the bill number. Otherwise
     * it is the selected package numbers joined by commas, with spaces removed and the trailing
     * comma cut. For selected "P1" and "P 2": "P1,P 2," becomes "P1,P2," and then "P1,P2". The
     * caller must ensure at least one package is selected, since the trailing-character check runs
     * on the built string.
     */
    private String getConfirmBillOrPackageNoArray() {
        String billNoOrPackageNo = data.getBillNo();
        if(!data.isTotalOrderDispatch()) {
            billNoOrPackageNo = "";
            for(ExternalOrderCheckListResultDO.Model.PackageDTO packageDTO : data.getBtlCarriageDTOS()) {
                if(packageDTO != null && packageDTO.isSelected())
                    billNoOrPackageNo += packageDTO.getPackageNo() + ",";
            }
            billNoOrPackageNo = billNoOrPackageNo.replace(" ", "");
            if(billNoOrPackageNo.substring(billNoOrPackageNo.length() - 1).equals(","))
                billNoOrPackageNo = billNoOrPackageNo.substring(0, billNoOrPackageNo.length() - 1);
        }

        return billNoOrPackageNo;
    }

    /**
     * Orders that report shouldPay go through the pay-QR request until paySuccess is set. After
     * that, or for orders needing no payment, the dispatch is confirmed directly.
     */
    public void confirm(String confirmBillNoOrPackageNoArray) {
        if (data.shouldPay() && !paySuccess) {
            mPresenter.getPayQRCode(data, 18, confirmBillNoOrPackageNoArray, 1);
        } else {
            mPresenter.confirmDispatch(confirmBillNoOrPackageNoArray);
        }
    }

    @Override
    public void onGetPayQRCodeSuccess(OrderPayQRCodeResultDO.Model resultData, String confirmBillNoOrPackageNoArray) {
        showPayChannelDialog(confirmBillNoOrPackageNoArray);
    }

    /**
     * Both pay buttons open the pay screen with the order model, the joined code string and a type
     * (18 or 20). Both use request code 18, so onActivityResult handles their results the same
     * way.
     */
    private void showPayChannelDialog(String confirmBillNoOrPackageNoArray) {
        OneBtnDialog dialog = new OneBtnDialog(mActivity);

        View customView = getLayoutInflater().inflate(R.layout.item_dialog_external_order_dispatch_pay_type, null);

        Button btnWechatPay = (Button) customView.findViewById(R.id.btn_wechat_pay);
        Button btnAliPay = (Button) customView.findViewById(R.id.btn_ali_pay);
        Button btnWechatLocalPay = (Button) customView.findViewById(R.id.btn_wechat_local_pay);

        btnWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(mActivity, ExternalOrderDispatchPayActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("billNoOrPackageNo", confirmBillNoOrPackageNoArray);
                intent.putExtra("type", 18);
                startActivityForResult(intent, 18);
            }
        });
        btnAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mActivity, ExternalOrderDispatchPayActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("billNoOrPackageNo", confirmBillNoOrPackageNoArray);
                intent.putExtra("type", 20);
                startActivityForResult(intent, 18);

            }
        });
        dialog.showDialogWithCustomView("请选择要使用的收款方式", "关闭", customView, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void go2WechatLocalPay() {
    }

    @Override
    public void onGetPayQRCodeFail(String msg, String confirmBillNoOrPackageNoArray) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
        if (msg != null && msg.contains("已支付")) {
            changeConfirmBtnInAlreadyPay(confirmBillNoOrPackageNoArray);
        } else {
            showPayChannelDialog(confirmBillNoOrPackageNoArray);
        }
    }

    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String scanResultCode) {
                onScanSuccess(scanResultCode);
            }
        });
    }

    /**
     * Leaves whole-order mode and empties both the scanned-number array and the package list. It
     * then restores the header's hint text, left alignment, small size and dark colour, and shows
     * the scan button again.
     */
    @OnClick(R.id.btn_clear)
    public void onBtnClear() {
        data.setTotalOrderDispatch(false);
        data.getScannedPackageNoArray().clear();
        data.getBtlCarriageDTOS().clear();
        tvListHeader.setText(tvListHeader.getHint().toString());
        tvListHeader.setGravity(Gravity.LEFT);
        tvListHeader.setTextSize(12f);
        tvListHeader.setTextColor(getResources().getColor(R.color.dark_black));
        btnScan.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.GONE);
        initConfirmNumView();
    }

    public void onScanSuccess(String content) {
        getPackageData(content);
    }

    /**
     * Because the code passed is the bill number itself, getPackageData switches to whole-order
     * mode synchronously. The dispatch check that follows therefore always sees that mode when the
     * bill number is set.
     */
    @OnClick(R.id.btn_hole_order_confirm)
    public void onBtnHoleOrderConfirmClicked() {
        getPackageData(data.getBillNo());
        onBtnDispatchClicked();
    }

    /**
     * Removes a package only if it is in the list. The count caption is refreshed before the
     * adapter redraws.
     */
    public void remove(ExternalOrderCheckListResultDO.Model.PackageDTO checkPackageDTO) {
        if (data.getBtlCarriageDTOS().contains(checkPackageDTO)) {
            data.getBtlCarriageDTOS().remove(checkPackageDTO);
            initConfirmNumView();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pay-screen result (request 18, result 990) carries two flags. Paid and dispatched
        // closes this screen with RESULT_OK. Paid but not dispatched locks the screen and
        // resubmits the code string returned by the pay screen. Any other request with result 990
        // triggers a status query for the bill number. Result -991 goes to onPayFail. Result -993
        // is ignored.
        if (18 == requestCode && 990 == resultCode) {
            paySuccess = data.getBooleanExtra("paySuccess", false);
            boolean confirmDispatchSuccess = data.getBooleanExtra("confirmDispatchSuccess", false);
            if (paySuccess && confirmDispatchSuccess) {
                setResult(RESULT_OK);
                finish();
            } else if (paySuccess && !confirmDispatchSuccess) {
                changeConfirmBtnInAlreadyPay(data.getStringExtra("billNoOrPackageNo"));
            }
        } else if (-993 != resultCode) {
            if (990 == resultCode) {
                mPresenter.getPayStatus(this.data.getBillNo(), 1);
            } else if (-991 == resultCode) {
                onPayFail(null);
            }
        }
    }

    /**
     * Hides the scan and clear buttons so the selection cannot change after payment, and resets
     * the button caption. The dispatch is submitted only when a code string is supplied.
     */
    private void changeConfirmBtnInAlreadyPay(String confirmBillNoOrPackageNoArray) {
        btnScan.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);
        btnConfirmDispatch.setText("确认配送");
        if (confirmBillNoOrPackageNoArray != null) {
            mPresenter.confirmDispatch(confirmBillNoOrPackageNoArray);
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show("支付成功！");
    }

    /**
     * The retry dialog's second button asks the presenter again for the payment status of this
     * bill number. The first button only closes the dialog.
     */
    @Override
    public void onPayFail(String msg) {
        ToastUtils.show("支付失败！");
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("支付失败了，是否重新检查支付结果？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                mPresenter.getPayStatus(data.getBillNo(), 1);
            }
        });
    }

    @Override
    public void onConfirmDispatchSuccess() {
        ToastUtils.show("配送成功！");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * When DataValidator.emptyStringValidate accepts msg, a retry dialog appears: the first button
     * closes this screen and the second resubmits the same code string. Otherwise the message is
     * shown in a single-button dialog and the screen stays open.
     */
    @Override
    public void onConfirmDispatchFail(String msg, String confirmBillNoOrPackageNoArray) {
        if (DataValidator.emptyStringValidate(msg)) {
            final TwoBtnDialog dialog = new TwoBtnDialog(mActivity);
            dialog.showDialogWithCustomView("支付已成功，但提交确认配送失败，是否继续尝试提交确认配送？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
                @Override
                public void btnOneClick(View view) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void btnTwoClick(View view) {
                    dialog.dismiss();
                    mPresenter.confirmDispatch(confirmBillNoOrPackageNoArray);
                }
            });
        } else {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
            oneBtnDialog.showDialogWithCustomView(DataValidator.emptyStringConverter(msg), false, new OneBtnDialog.OnBtnOneClickListener() {
                @Override
                public void btnOneClick(View view) {
                    oneBtnDialog.dismiss();
                }
            });
        }
    }

}
