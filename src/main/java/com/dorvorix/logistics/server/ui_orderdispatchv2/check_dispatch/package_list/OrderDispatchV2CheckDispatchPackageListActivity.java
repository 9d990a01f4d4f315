/*
 * Lists one supplier's packages that are waiting for dispatch, grouped into PackageListVO entries,
 * and lets the user select them by scanning and then confirm their dispatch. initData reads the
 * supplier id and day range from the Intent, and initView asks the presenter for the list. The
 * presenter answers through onGetPackageListSuccess or onGetPackageListFail, which replace
 * dataList and the adapter data. Selection is kept in the PackageVO objects inside dataList, and
 * the scan, confirm and back handlers all read it there. A confirmed dispatch removes the sent
 * packages from the list and opens a dialog that can ask the presenter to print the handover list.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.OrderDispatchV2AlreadyDispatchedListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data.PackageListVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the contract View and the print listener, so the presenter's list, dispatch and
 * print results all come back to methods of this activity.
 */
public class OrderDispatchV2CheckDispatchPackageListActivity extends SPBaseActivity implements OrderDispatchV2CheckDispatchPackageListContract.View, OrderDispatchV2PrintResultListener {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;
    @BindView(R.id.btn_confirm_dispatch)
    Button btnConfirmDispatch;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.btn_query_days)
    Button btnQueryDays;

    private OrderDispatchV2CheckDispatchPackageListAdapter mAdapter;
    /**
     * Created in initData with this activity passed for all three constructor arguments.
     */
    private OrderDispatchV2CheckDispatchPackageListContract.Presenter mPresenter;

    /**
     * The groups currently shown. This list is replaced on each load and pruned after each
     * successful dispatch; initData starts it empty, so handlers that run before the first
     * response loop over nothing.
     */
    private List<PackageListVO> dataList;

    /**
     * Taken from the Intent extra "id", defaulting to 0, and sent unchanged with every list and
     * dispatch request.
     */
    private long supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 查询天数，默认2,
     */
    private int searchDays = 2;
    /**
     * 最多查询多少天
     */
    private int QUERY_MAX_DAYS = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click methods through the matching _ViewBinding
        // class.
        ButterKnife.bind(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_dispatchv2_check_dispatch_package_list);
    }

    @Override
    protected void initData() {
        mPresenter = new OrderDispatchV2CheckDispatchPackageListContract.Presenter(this, this, this);
        dataList = new ArrayList<>();
        // The extra "id" holds the supplier and the extra "data" holds the day range; the fallback
        // of 2 matches the field default.
        supplierId = getIntent().getLongExtra("id", 0);
        searchDays = getIntent().getIntExtra("data", 2);
    }

    @Override
    protected void initView() {
        actionBar.setText("待配送");
        actionBarRightBtn.setText("已配送");
        actionBarRightBtn.setVisibility(View.VISIBLE);


        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String barcode) {
                onScanSuccess(barcode);
            }
        });


        // The label's hint works as a fixed prefix, and the supplier name from the "string" extra
        // is appended to it; the list response later replaces this text.
        String tempSupplierName = tvSupplierName.getHint().toString() + DataValidator.emptyStringConverter(getIntent().getStringExtra("string"));
        tvSupplierName.setText(tempSupplierName);


        mAdapter = new OrderDispatchV2CheckDispatchPackageListAdapter(this);
        // A staggered grid with one span and vertical orientation lays the groups out as a plain
        // vertical list.
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRegoods.setAdapter(mAdapter);


        // Sets searchDays and the button text first, so the first request uses the day range
        // passed in the Intent.
        setQueryDaysView(searchDays);
        mPresenter.getPackageList(supplierId, searchDays);
    }

    /**
     * @desc 跳转已配送页面
     */
    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        Intent intent = new Intent(mActivity, OrderDispatchV2AlreadyDispatchedListActivity.class);
        startActivity(intent);
    }

    /**
     * Handles a code reported by scanEdit. Each package whose number equals the code is set to
     * selected, in every group. Selection is only ever turned on here, so scanning the same
     * package again leaves it selected. If the code occurs in more than one group, the list
     * scrolls to the last matching group; for example, matches in groups 1 and 3 scroll to index
     * 3.
     */
    public void onScanSuccess(String barcode) {

        //校验二维码
        if (!BizUtils.validateTTXPackageCode(barcode)) {
            ToastUtils.show("请扫描正确的包裹码");
            return;
        }


        //寻找包裹所在组，并选中，刷新列表
        boolean isNotFound = true;
        // This value is used only when a match was found, so the initial 0 is never used as a real
        // position.
        int selectedPackagePosition = 0;

        for (int i = 0; i < dataList.size(); i++) {
            PackageListVO packageListVO = dataList.get(i);
            if (packageListVO == null || packageListVO.getPackageList() == null)
                continue;

            for (PackageListVO.PackageVO packageVO : packageListVO.getPackageList()) {
                if (packageVO == null || packageVO.getPackageNo() == null)
                    continue;

                if (packageVO.getPackageNo().equals(barcode)) {
                    packageVO.setSelected(true);
                    selectedPackagePosition = i;
                    isNotFound = false;
                }
            }
        }

        if (isNotFound) {
            ToastUtils.show("扫描到的包裹不属于本配送对象");
        } else {
            SimpleTipUtil.playSuccessTip();
            ToastUtils.show("扫描成功");
            // Redraws the list so the newly selected package shows as selected before scrolling to
            // its group.
            mAdapter.notifyDataSetChanged();
            rvRegoods.smoothScrollToPosition(selectedPackagePosition);
        }

    }


    @Override
    public void onGetPackageListSuccess(String tempSupplierName, List<PackageListVO> dataList) {

        // The raw name is kept without the label prefix because startConfirmDispatch sends it with
        // the dispatch request.
        this.supplierName = tempSupplierName;

        tempSupplierName = tvSupplierName.getHint().toString() + DataValidator.emptyStringConverter(tempSupplierName);
        tvSupplierName.setText(tempSupplierName);

        // Takes the presenter's list object itself, so later pruning in onConfirmDispatchSuccess
        // changes that same list. Selections made on the previous list are dropped with it.
        this.dataList = dataList;
        mAdapter.setData(this.dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPackageListFail(String failMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(failMsg));

        // Clears the list so that packages selected earlier cannot still be dispatched after a
        // failed reload.
        dataList = new ArrayList<>();
        mAdapter.setData(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_confirm_dispatch)
    public void onBtnConfirmDispatchClicked() {

        boolean isNoPackageSelected = true;
        boolean isAllPackageSelected = true;

        for (PackageListVO packageListVO : dataList) {
            if (packageListVO.getPackageList() != null) {
                for (PackageListVO.PackageVO packageVO : packageListVO.getPackageList()) {
                    if (packageVO != null) {
                        if (packageVO.isSelected()) {
                            isNoPackageSelected = false;
                        } else {
                            isAllPackageSelected = false;
                        }
                    }
                }
            }
        }

        if (isNoPackageSelected) {
            ToastUtils.show("请至少选择一个包裹");
            return;
        }


        if (!isAllPackageSelected) {
            unSelectedAllPackageDialog();
        } else {
            startConfirmDispatch();
        }
    }

    /**
     * Asks whether to dispatch only part of the packages: the second button goes on to
     * startConfirmDispatch, and the first button only closes the dialog.
     */
    private void unSelectedAllPackageDialog() {

        TwoBtnDialog dialog = new TwoBtnDialog(mActivity);
        dialog.showDialogWithCustomView("当前客户包裹还未完全配送，是否继续本次配送？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                dialog.dismiss();
                startConfirmDispatch();

            }
        });
    }

    /**
     * Collects the selected packages in group order and hands them to the presenter. supplierName
     * is the one stored by the last successful load, and it is null if no load has succeeded yet.
     */
    private void startConfirmDispatch() {
        List<PackageListVO.PackageVO> selectedPackages = new ArrayList<>();
        for (PackageListVO packageListVO : dataList) {
            if (packageListVO.getPackageList() == null)
                continue;

            for (PackageListVO.PackageVO packageVO : packageListVO.getPackageList()) {
                if (packageVO == null)
                    continue;
                if (packageVO.isSelected()) {
                    selectedPackages.add(packageVO);
                }
            }
        }
        mPresenter.confirmDispatch(supplierId, supplierName, selectedPackages);
    }

    /**
     * Tells the calling screen through RESULT_OK that its pending list has changed. The dispatched
     * packages are then removed from every group.
     */
    @Override
    public void onConfirmDispatchSuccess(Long dispatchBatchId, List<PackageListVO.PackageVO> selectedPackages) {


        //返回上一页要刷，待配送
        setResult(RESULT_OK);

        //编辑返回的数据
        List<PackageListVO> removePackageListVOs = new ArrayList<>();

        for (PackageListVO packageListVO : dataList) {
            if (packageListVO.getPackageList() == null)
                continue;

            // Removal matches elements with PackageVO.equals; selectedPackages holds the same
            // objects that were collected from dataList.
            packageListVO.getPackageList().removeAll(selectedPackages);

            //直接在遍历中删除会有问题，所以先收集再删除
            if (packageListVO.getPackageList().size() <= 0) {
                removePackageListVOs.add(packageListVO);
            }
        }

        // A group left with no packages is dropped; for example, a group of two packages whose two
        // packages were both dispatched disappears from the list.
        dataList.removeAll(removePackageListVOs);
        mAdapter.notifyDataSetChanged();


        showConfirmDispatchDialog(dispatchBatchId);
    }

    /**
     * The print button does not close this dialog, so the same batch can be printed again from it;
     * only the close button dismisses it.
     */
    private void showConfirmDispatchDialog(Long dispatchBatchId) {
        TwoBtnDialog dialog = new TwoBtnDialog(mActivity);
        dialog.showDialogWithCustomView("确认配送成功", "关闭", "打印清单", "确认配送成功！点击打印清单按钮打印交接清单。\n(稍后可在已配送页面重复打印)", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                mPresenter.requestPrint(dispatchBatchId);
            }
        });
    }

    @Override
    public void onConfirmDispatchFail(String failMsg) {

        ToastUtils.show(DataValidator.emptyStringConverter(failMsg));
    }

    @OnClick(R.id.btn_scan)
    public void onScanBtnClicked() {
        // The camera result is written into scanEdit; the scan is not checked here.
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                scanEdit.setText(result);
            }
        });
    }


    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("打印交接清单成功");
    }

    @Override
    public void onRequestPrintDataFail(String failMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(failMsg));
    }


    /**
     * 选择天数
     */
    @OnClick(R.id.btn_query_days)
    public void onQueryDaysBtnClicked() {

        TwoBtnDialog dialog = new TwoBtnDialog(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_select_days, null);

        View tvMinus = view.findViewById(R.id.btn_minus);
        View tvPlus = view.findViewById(R.id.btn_plus);
        EditText editText = view.findViewById(R.id.et_input_days);
        editText.setText(searchDays + "");
        editText.setSelection(editText.getText().length());

        tvMinus.setVisibility(View.VISIBLE);
        tvPlus.setVisibility(View.VISIBLE);


        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int minusDays = DataValidator.convertStringToInteger(editText.getText().toString());
                minusDays = minusDays - 1;
                // Stepping down from 1 would give 0, so the field keeps showing 1.
                if (minusDays <= 0) {
                    ToastUtils.show("输入的天数必须大于0");
                    return;
                }
                editText.setText(minusDays + "");
                editText.setSelection(editText.getText().length());

            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int plusDays = DataValidator.convertStringToInteger(editText.getText().toString());
                plusDays = plusDays + 1;
                // Stepping up from 30 is refused, so the field keeps showing 30.
                if (plusDays > QUERY_MAX_DAYS) {
                    ToastUtils.show("最多不能超过" + QUERY_MAX_DAYS + "天");
                    return;
                }
                editText.setText(plusDays + "");
                editText.setSelection(editText.getText().length());
            }
        });

        dialog.showDialogWithCustomView(view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                int days = DataValidator.convertStringToInteger(editText.getText().toString());
                // Any value at or below 0 is reset to 1.
                if (days <= 0) {
                    ToastUtils.show("输入的天数必须大于0");
                    editText.setText("1");
                    editText.setSelection(editText.getText().length());

                } else if (days > QUERY_MAX_DAYS) {
                    ToastUtils.show("最多不能超过" + QUERY_MAX_DAYS + "天");
                    editText.setText(QUERY_MAX_DAYS + "");
                    editText.setSelection(editText.getText().length());
                } else {
                    // searchDays is updated before the reload so that the request uses the newly
                    // chosen range.
                    setQueryDaysView(days);
                    dialog.dismiss();
                    mPresenter.getPackageList(supplierId, searchDays);
                }


            }
        });

    }

    /**
     * Keeps searchDays and the button label the same; apart from initData, this is the only place
     * that changes searchDays.
     */
    private void setQueryDaysView(int days) {
        searchDays = days;
        String text = searchDays + "天";
        btnQueryDays.setText(text);
    }

    /**
     * Asks for confirmation before leaving if any package is still selected; otherwise the base
     * back behaviour runs. The inner break ends the scan of one group, and the outer check stops
     * the loop over the groups.
     */
    @Override
    public void back() {

        boolean isSelected = false;
        for (PackageListVO packageListVO : dataList) {
            if (packageListVO.getPackageList() != null) {
                for (PackageListVO.PackageVO packageVO : packageListVO.getPackageList()) {
                    if (packageVO != null && packageVO.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
            }

            if (isSelected) {
                break;
            }
        }


        if (isSelected) {
            showUnDispatchAllPackageDialog();
        } else {
            super.back();
        }
    }

    /**
     * Confirming closes the screen with finish() directly and does not call super.back().
     */
    private void showUnDispatchAllPackageDialog() {
        TwoBtnDialog dialog = new TwoBtnDialog(mActivity);
        dialog.showDialogWithCustomView("还未配送完成，确认退出？", true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                dialog.dismiss();

            }

            @Override
            public void btnTwoClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }
}
