/*
 * Shows a payment QR code for one waybill, waits until payment is seen, then submits dispatch
 * confirmation and returns the outcome to the caller. initData reads the order model, the
 * bill-or-package number and the pay channel from the launching intent, then builds the presenter
 * and the polling handler. initView asks the presenter for the code. Once a code is shown, or the
 * QR request fails with a message containing 已支付, the handler calls refreshData repeatedly until
 * onPaySuccess stops it and starts confirmDispatch. The getQRCodeSuccess flag ties polling to
 * onResume and onPause, so it only runs while the screen is visible and after that point is
 * reached.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

public class ExternalOrderDispatchPayActivity extends SPBaseActivity
        implements ExternalOrderDispatchPayContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_billno)
    TextView tvBillno;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.iv_pay_qrcode)
    ImageView ivPayQrcode;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;

    /**
     * Must be non-null before initView, because the presenter reads its bill number, amount and id
     * to build the QR request.
     */
    private ExternalOrderCheckListResultDO.Model data;
    private String billNoOrPackageNo;
    /**
     * Read from the "type" extra, 0 when absent, and passed through as the pay channel of the QR
     * request.
     */
    private int payChannel = 0;
    private ExternalOrderDispatchPayHandler mHandler;

    /**
     * True only between a usable QR result (or an already-paid failure) and payment success;
     * onResume and onPause check it so polling is neither started early nor restarted after
     * payment.
     */
    private boolean getQRCodeSuccess = false;

    private ExternalOrderDispatchPayContract.Presenter mPresenter;

    @Override
    protected void initData() {
        data = (ExternalOrderCheckListResultDO.Model) getIntent().getSerializableExtra("data");
        billNoOrPackageNo = getIntent().getStringExtra("billNoOrPackageNo");
        payChannel = getIntent().getIntExtra("type", 0);
        mPresenter = new ExternalOrderDispatchPayContract.Presenter(this, this);
        mHandler = new ExternalOrderDispatchPayHandler(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_order_dispatch_pay);
    }

    @Override
    protected void initView() {
        actionBar.setText("收款");
        // Flag 1 is only forwarded on the ZD request path; the TMS request does not take it.
        mPresenter.getPayQRCode(data, payChannel, billNoOrPackageNo, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first code arrives nothing is posted, so resuming starts no polling; after
        // payment the flag is false, so resuming does not restart it either.
        if (getQRCodeSuccess)
            mHandler.startRecycleRequestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getQRCodeSuccess)
            mHandler.stopRecycleRequestData();
    }

    public void refreshData() {
        // Polls by the order's bill number, not by billNoOrPackageNo, and reaches onPaySuccess
        // only through the presenter's success checks.
        mPresenter.getPayStatus(data.getBillNo(), 1);
    }

    @Override
    public void onGetPayQRCodeSuccess(Bitmap bitmap, OrderPayQRCodeResultDO.Model resultDO) {
        if (data != null) {
            tvBillno.setText("运单" + DataValidator.emptyStringConverter(data.getBillNo()) + "正在收款：");
            tvPayAmount.setText(data.shouldPayMoney() + "元");
            ivPayQrcode.setImageBitmap(bitmap);
            // The flag is set before polling starts so that a later onPause can stop it.
            getQRCodeSuccess = true;
            mHandler.startRecycleRequestData();
        }
    }

    @Override
    public void onGetPayQRCodeFail(String msg) {
        SimpleTipUtil.playFailTip();
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
        // This failure is not terminal: polling starts so the status check can report the payment
        // and move on to confirmation.
        if (msg != null && msg.contains("已支付")) {
            getQRCodeSuccess = true;
            mHandler.startRecycleRequestData();
        } else {
            // Any other failure, including a null message, closes the screen with result code -993
            // and no data.
            setResult(-993);
            finish();
        }
    }


    @Override
    public void onPaySuccess() {
        // Polling stops first so later status replies cannot call onPaySuccess and confirm again;
        // clearing the flag keeps onResume from restarting it.
        mHandler.stopRecycleRequestData();
        getQRCodeSuccess = false;
        ToastUtils.show("支付成功！");
        tvPayTip.setText("支付成功！正在提交确认配送...");
        Intent intent = new Intent();
        intent.putExtra("paySuccess", true);
        intent.putExtra("confirmDispatchSuccess", false);
        intent.putExtra("billNoOrPackageNo", billNoOrPackageNo);
        // The result is set before confirming, so if confirmation fails and the user leaves, the
        // caller still gets paySuccess true, confirmDispatchSuccess false and the number.
        setResult(990, intent);
        confirm(billNoOrPackageNo);
    }

    @Override
    public void onPayFail(String msg) {

    }

    private void confirm(String billNoOrPackageNo) {
        mPresenter.confirmDispatch(billNoOrPackageNo);
    }

    @Override
    public void onConfirmDispatchSuccess() {
        Intent intent = new Intent();
        intent.putExtra("paySuccess", true);
        intent.putExtra("confirmDispatchSuccess", true);
        // Replaces the earlier result; this intent carries no billNoOrPackageNo.
        setResult(990, intent);
        finish();
    }

    @Override
    public void onConfirmDispatchFail(String msg, final String billNoOrPackageNo) {
        mHandler.stopRecycleRequestData();
        // Depending on DataValidator.emptyStringValidate(msg), the user gets either a retry choice
        // or a one-button dialog showing the server message.
        if (DataValidator.emptyStringValidate(msg)) {
            final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
            twoBtnDialog.showDialogWithCustomView("支付已成功，但提交确认配送失败，是否继续尝试提交确认配送？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
                @Override
                public void btnOneClick(View v) {
                    twoBtnDialog.dismiss();
                    // Leaving here keeps the result set in onPaySuccess, which marks payment done
                    // but confirmation not.
                    finish();
                }

                @Override
                public void btnTwoClick(View v) {
                    twoBtnDialog.dismiss();
                    // The retry reuses the number returned with the failure, and the result
                    // repeats through this callback until it succeeds or the user stops.
                    confirm(billNoOrPackageNo);
                }
            });
        } else {
            final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
            oneBtnDialog.showDialogWithCustomView(DataValidator.emptyStringConverter(msg), false, new OneBtnDialog.OnBtnOneClickListener() {
                @Override
                public void btnOneClick(View v) {
                    // Only the dialog closes; the screen stays open with polling stopped, so the
                    // user must leave it to return the stored result.
                    oneBtnDialog.dismiss();
                }
            });
        }
    }
}
