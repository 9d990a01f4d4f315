/*
 * Runs the scan-to-dispatch screen for one receiver. Each code the scan field reports is checked
 * with the package-code rule and then looked up through the presenter. The returned package is
 * added to an in-memory list shown by the adapter, unless its package number is already there.
 * Confirming sends the list to the presenter; on success the list is cleared and, for a positive
 * dispatch id, the user is offered a printed handover list. While the list holds any package, back
 * is blocked with a dialog. The activity serves both as the contract view and as the print result
 * listener given to the presenter.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.OrderDispatchV2AlreadyDispatchedListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data.PackageListVO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch.result_do.PackageInfoResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描配送 界面
 */
public class OrderDispatchV2ScanDispatchPackageListActivity extends SPBaseActivity implements OrderDispatchV2ScanDispatchPackageListContract.View, OrderDispatchV2PrintResultListener {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;
    @BindView(R.id.btn_confirm_dispatch)
    Button btnConfirmDispatch;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.btn_scan)
    Button btnScan;

    private OrderDispatchV2ScanDispatchPackageListContract.Presenter mPresenter;

    /**
     * Read from the "id" extra and 0 when that extra is absent. It is passed unchanged to both the
     * package lookup and the dispatch confirmation.
     */
    private long receiverId;//送货人id
    private String supplierName;
    /**
     * Handed to the adapter in initView. Each add or clear below is followed by
     * notifyDataSetChanged so the rows match the list.
     */
    private List<PackageInfoResultDO.Model> dataList;//包裹信息
    private OrderDispatchV2ScanDispatchPackageListAdapter mAdapter;

    @Override
    protected void initData() {
        // The activity is passed twice: once as the view for the lookup and dispatch callbacks,
        // and once as the print result listener. initView reads dataList, so this method must run
        // before it.
        mPresenter = new OrderDispatchV2ScanDispatchPackageListContract.Presenter(this, this, this);
        dataList = new ArrayList<>();
        receiverId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_dispatchv2_scan_dispatch_package_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("配送");
        actionBarRightBtn.setText("已配送");
        actionBarRightBtn.setVisibility(View.VISIBLE);
        supplierName = getIntent().getStringExtra("string");
        // The label is the view's own hint followed by the supplier name. For example, a hint of
        // "Supplier: " and a name of "ABC" show "Supplier: ABC".
        tvSupplierName.setText(tvSupplierName.getHint().toString() + DataValidator.emptyStringConverter(supplierName));
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String code) {
                onScanSuccess(code);
            }
        });
        mAdapter = new OrderDispatchV2ScanDispatchPackageListAdapter(this);
        mAdapter.setData(dataList);
        // One span in vertical orientation gives a plain single-column list.
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);
    }

    /**
     * 扫描包裹信息
     */
    public void onScanSuccess(String code) {
        // A code that fails the package-code check never reaches the network; the user only sees a
        // toast.
        if (BizUtils.validateTTXPackageCode(code)) {
            mPresenter.getPackageInfo(code, receiverId);
        } else {
            ToastUtils.show("请扫描正确的包裹码");
        }
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        startActivity(new Intent(mActivity, OrderDispatchV2AlreadyDispatchedListActivity.class));
    }

    @OnClick(R.id.btn_scan)
    public void onScanBtnClicked() {
        // The camera result is only written into the scan field; no lookup is started from here.
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                scanEdit.setText(result);
            }
        });
    }

    @Override
    public void onGetPackageInfoSuccess(PackageInfoResultDO.Model model) {
        validatePackageInfo(model);
    }

    /**
     * 校验包裹是否已经存在配送列表中
     */
    private void validatePackageInfo(PackageInfoResultDO.Model model) {
        // Duplicates are matched by package number alone, and null list entries are skipped during
        // the search. A model whose package number is null skips the search entirely and is always
        // appended.
        boolean isExist = false;
        if (model.getPackageNo() != null) {
            for (PackageInfoResultDO.Model item : dataList) {
                if (item != null && model.getPackageNo().equals(item.getPackageNo())) {
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            ToastUtils.show("该包裹已存在列表中");
        } else {
            dataList.add(model);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPackageInfoFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @OnClick(R.id.btn_confirm_dispatch)
    public void onBtnConfirmDispatchClicked() {
        // An empty list never reaches the presenter; the user gets a toast asking for at least one
        // scan.
        if (dataList.size() > 0) {
            startConfirmDispatch();
        } else {
            ToastUtils.show("请至少扫描一个包裹");
        }
    }

    /**
     * 确认配送
     */
    private void startConfirmDispatch() {
        // Only the id (as the check id) and the package number are carried over. Null entries are
        // dropped, so the request can hold fewer packages than the list.
        List<PackageListVO.PackageVO> packageList = new ArrayList<>();
        for (PackageInfoResultDO.Model item : dataList) {
            if (item != null) {
                PackageListVO.PackageVO packageVO = new PackageListVO.PackageVO();
                packageVO.setCheckId(item.getId());
                packageVO.setPackageNo(item.getPackageNo());
                packageList.add(packageVO);
            }
        }
        mPresenter.confirmDispatch(receiverId, supplierName, packageList);
    }

    @Override
    public void onConfirmDispatchSuccess(Long oderDispatchId) {
        ToastUtils.show("确认配送成功");
        // The list is cleared before any dialog appears, so back() no longer blocks leaving. An id
        // of 0, which the presenter sends when the model is null, skips the print offer.
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        if (oderDispatchId > 0) {
            showConfirmDispatchDialog(oderDispatchId);
        }
    }

    private void showConfirmDispatchDialog(Long oderDispatchId) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        // btnTwoClick does not dismiss the dialog itself; only the close button does. The print
        // outcome comes back through onRequestPrintDataSuccess or onRequestPrintDataFail.
        twoBtnDialog.showDialogWithCustomView("确认配送成功", "关闭", "打印清单",
                "确认配送成功！点击打印清单按钮打印交接清单。\n(稍后可在已配送页面重复打印)", false,
                new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View v) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View v) {
                        mPresenter.requestPrint(oderDispatchId);
                    }
                });
    }

    @Override
    public void onConfirmDispatchFail(String message) {
        // Only the exact message "全部取消" opens the all-refused dialog, which then closes the
        // screen. Any other message, null included, is shown in a toast after the empty-string
        // converter.
        if (message != null && message.equals("全部取消")) {
            showAllPackageHadBeenCancledDialog();
        } else {
            ToastUtils.show(DataValidator.emptyStringConverter(message));
        }
    }

    private void showAllPackageHadBeenCancledDialog() {
        OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("未配送成功", "确认", "所有包裹验收不通过，请重新扫描配送!", false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
                // finish() is called directly, so the non-empty-list guard in back() does not
                // apply here.
                finish();
            }
        });
    }

    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("打印交接清单成功");
    }

    @Override
    public void onRequestPrintDataFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @Override
    public void back() {
        // While any scanned package is still unconfirmed, the user is kept on the screen. The
        // dialog's only button just dismisses it.
        if (dataList.size() > 0) {
            showUnDispatchAllPackageDialog();
        } else {
            super.back();
        }
    }

    /**
     * 展示还没有配送弹框
     */
    private void showUnDispatchAllPackageDialog() {
        OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("请务必确定配送后再退出！", true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
            }
        });
    }

}
