/*
 * Runs the loading of packages onto a car for a single order, whose id arrives as an intent extra.
 * A package code can come from the camera scan icon, the hardware-scanner focus field or the
 * search button. Each source calls addPackage with the order id, the code, the flag true and the
 * query days. The view model answers through several LiveData values: the totals, a binding-check
 * message, the current package's state and the confirm-loading result. The binding message opens a
 * dialog whose confirm button sends the same code again with false. Cancelling a package goes
 * through a QR scan and a confirmation dialog before cancelPackagePacking is called.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberel.almin.state.PageState;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarScanPackageViewModel;
import com.dorvorix.logistics.server.ui.MainActivity;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintPackingCarOrderAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.PackCarOrderDataHolder;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.ScanCodeEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

public class PackingCarScanPackageActivity extends DaysQueryEditActivity<PackingCarScanPackageViewModel, PageState> {

    private ScanCodeEditText mEtSearchPackage;

    private TextView mTvProvider;

    private TextView mTvPackageNo;

    private TextView mTvState;

    private TextView mTvPrePackCount;

    private TextView mTvPackFinishCount;

    private TwoBtnDialog mPackingBindStateDialog;

    private TwoBtnDialog mConfirPackTaskDialog;

    /**
     * Set in initData from the "packing_car_order_no" extra, defaulting to 0. Every view-model
     * call and the package-list navigation read it when they run.
     */
    private int mOrderId;

    @Override
    public void initView() {
        mTvPrePackCount = findViewById(R.id.tv_pre_packing_count);
        mTvPackFinishCount = findViewById(R.id.tv_finish_packing_count);

        mTvPackageNo = findViewById(R.id.tv_package_no);
        mTvProvider = findViewById(R.id.tv_provider);
        mTvState = findViewById(R.id.tv_pack_state);

        mEtSearchPackage = findViewById(R.id.et_search_package);
        // The scanned code is written into the field as well, because the binding dialog later
        // sends the field's text again.
        mEtSearchPackage.showScanCodeImg(this, result -> {
            mEtSearchPackage.setText(result);
            getViewModel().addPackage(mOrderId, result, true, getQueryDays());
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            getViewModel().addPackage(mOrderId, mEtSearchPackage.getText().toString().trim(), true, getQueryDays());
        });
        ForceFocusEditText mForceFocusEditText = findViewById(R.id.scan_edit_focus);
        mForceFocusEditText.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String result) {
                // The field is cleared and then set, so it ends up holding only the scanned code
                // that the binding dialog re-reads.
                mEtSearchPackage.setText("");
                mEtSearchPackage.setText(result);
                getViewModel().addPackage(mOrderId, result, true, getQueryDays());
            }
        });

        // Cancelling starts a QR scan. The scanned code goes to showScanResultDialog, and nothing
        // is cancelled until the user confirms there.
        findViewById(R.id.tv_cancel_packing_car).setOnClickListener(v -> ScanQRCodeUtils.startScanCode(this, this::showScanResultDialog));
        findViewById(R.id.tv_start_packing_car).setOnClickListener(v -> showConfirmPackCarDialog());

        // One listener is shared by the three package views. It opens the detail screen only once
        // a package number is shown, so a tap before any state has arrived does nothing.
        View.OnClickListener listener = v -> {
            if (!TextUtils.isEmpty(mTvPackageNo.getText())) {
                Intent intent = new Intent(this, PackingCarDetailActivity.class);
                intent.putExtra("packing_car_package_no", mTvPackageNo.getText().toString().trim());
                startActivity(intent);
            }
        };
        mTvPackageNo.setOnClickListener(listener);
        mTvProvider.setOnClickListener(listener);
        mTvState.setOnClickListener(listener);

        // true opens the list of packages waiting to be loaded; false opens the list of loaded
        // packages.
        mTvPrePackCount.setOnClickListener(v -> navigateToPackageStateListPage(mOrderId, true));
        mTvPackFinishCount.setOnClickListener(v -> navigateToPackageStateListPage(mOrderId, false));
    }

    private void navigateToPackageStateListPage(int orderId, boolean isWaitingPack) {
        Intent packageStateListIntent = new Intent(this, PackingCarPackageStateListActivity.class);
        packageStateListIntent.putExtra("packing_car_state_is_pre_pack", isWaitingPack);
        // The order id is passed under the same extra key that this screen reads in initData.
        packageStateListIntent.putExtra("packing_car_order_no", orderId);
        startActivity(packageStateListIntent);
    }

    @Override
    public void initData() {
        // A missing extra yields 0, and 0 is then used as the order id in every later request.
        mOrderId = getIntent().getIntExtra("packing_car_order_no", 0);

        // The request is made before its observer is attached; LiveData still delivers the latest
        // value once the observer is active.
        getViewModel().getPackingTaskTotalInfo(mOrderId, getQueryDays());

        getViewModel().getTotalCount().observe(this, packingOrderTotalCount -> {
            mTvPrePackCount.setText(String.format("待装车包裹数: %s", packingOrderTotalCount.getTotalWaitEntrucking()));
            mTvPackFinishCount.setText(String.format("已装车包裹数: %s", packingOrderTotalCount.getTotalAlreadyEntrucking()));
        });

        // Every binding-check message opens the dialog again with that text.
        getViewModel().getCheckPackageBinding().observe(this, this::showAlertDialog);

        getViewModel().getPakPackingState().observe(this, packagePackingState -> {
            mTvPackageNo.setText(packagePackingState.getNumber());
            mTvProvider.setText(packagePackingState.getSupplierName());
            mTvState.setText(packagePackingState.getStateString());
        });

        getViewModel().getConfirmPackCarResult().observe(this, this::showConfirmPrintDialog);
    }

    @Override
    protected void onQueryDaysChange(int queryDays) {
        // Only the totals are reloaded. The package number, provider and state keep the values
        // they last received.
        getViewModel().getPackingTaskTotalInfo(mOrderId, queryDays);
    }

    public void showAlertDialog(final String msg) {
        // The dialog is created on the first call; every call shows it with the message just
        // received.
        if (null == mPackingBindStateDialog) {
            mPackingBindStateDialog = new TwoBtnDialog(this);
        }
        // The first button only closes the dialog. The second button resends the field's current
        // text with the flag false.
        mPackingBindStateDialog.showDialogWithCustomView(msg, true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                mPackingBindStateDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                mPackingBindStateDialog.dismiss();
                // The text is read when the button is pressed, so any edit made while the dialog
                // is open changes what is sent.
                getViewModel().addPackage(mOrderId, mEtSearchPackage.getText().toString().trim(), false, getQueryDays());
            }
        });
    }

    public void showScanResultDialog(final String packageNo) {
        // A new dialog is built for each scan, and each one captures its own packageNo.
        TwoBtnDialog canPackageResultDialog = new TwoBtnDialog(this);
        canPackageResultDialog.showDialogWithCustomView("提示", "关闭", "确认取消", String.format("包裹码：%s", packageNo), true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                canPackageResultDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                canPackageResultDialog.dismiss();
                getViewModel().cancelPackagePacking(mOrderId, packageNo, getQueryDays());
            }
        });
    }

    private void showConfirmPackCarDialog() {
        // The dialog and its listener are set up only on the first call; later calls just show the
        // same dialog again.
        if (null == mConfirPackTaskDialog) {
            mConfirPackTaskDialog = new TwoBtnDialog(this);
            mConfirPackTaskDialog.showDialogWithCustomView("是否确认完成装车", true, new TwoBtnDialog.OnBtnTwoClickListener() {
                @Override
                public void btnOneClick(View v) {
                    mConfirPackTaskDialog.dismiss();
                }

                @Override
                public void btnTwoClick(View v) {
                    mConfirPackTaskDialog.dismiss();
                    // The outcome comes back through getConfirmPackCarResult, and its observer
                    // opens showConfirmPrintDialog.
                    getViewModel().confirmPackingCar(mOrderId);
                }
            });
        } else {
            mConfirPackTaskDialog.show();
        }
    }

    private void showConfirmPrintDialog(final PackCarOrderDataHolder printInfo) {
        TwoBtnDialog confirPackPrintDialog = new TwoBtnDialog(this);
        // The first button leaves for the main screen; the second prints the order returned by the
        // confirm call.
        confirPackPrintDialog.showDialogWithCustomView("提示", "确定", "打印", "确认装车成功", true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                confirPackPrintDialog.dismiss();
                Intent mainIntent = new Intent(PackingCarScanPackageActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so going back
                // from the main screen does not return here.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
            }

            @Override
            public void btnTwoClick(View v) {
                confirPackPrintDialog.dismiss();
                printPackCarOrder(printInfo);
            }
        });
    }

    private void printPackCarOrder(PackCarOrderDataHolder printInfo) {
        showSpinner();
        // Prints only the single order delivered by the confirm result; the spinner is hidden from
        // the success and print-done callbacks.
        new PrintPackingCarOrderAsyncTask(this, new BlueToothPrintListener() {
            @Override
            public void onSuccess(BlueToothPrintResultEnum btpre) {
                hideSpinner();
            }

            @Override
            public void onFail(BlueToothPrintResultEnum btpre) {
                showMsg("打印失败");
            }

            @Override
            public void onPrintDone() {
                showMsg("打印成功");
                hideSpinner();
            }
        }).execute(printInfo);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_packing_car_scan_package;
    }

    @Override
    protected String getPageTitle() {
        return "扫描包裹装车";
    }
}
