/*
 * Drives a screen for accepting external waybills. Codes from the hardware scan field, the camera
 * scanner and the search box all go through getPackageData. A code that matches a bill number
 * already listed marks that row as a whole-order selection locally; any other code is sent to the
 * presenter, and onGetDataSuccess merges the returned Model into dataList, either as a new row or
 * as a package added to an existing row. dataList is the shared state: the adapter renders it and
 * edits its selection flags, and getConfirmPackageNoArray turns it into the comma-separated string
 * sent through the confirm dialog. onConfirmCheckSuccess then removes the accepted bills and
 * packages from the list.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_operate;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalOrderCheckOperateActivity extends SPBaseActivity implements ExternalOrderCheckOperateContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;//操作栏
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;

    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.btn_confirm_check)
    Button btnConfirmCheck;//确认验收
    @BindView(R.id.btn_scan)
    Button btnScan;//扫一扫


    private ExternalOrderCheckOperateAdapter mAdapter;
    /**
     * Rows awaiting acceptance, one Model per waybill; every change to them here is followed by
     * notifyDataSetChanged so the cards are redrawn.
     */
    private List<ExternalOrderCheckListResultDO.Model> dataList;
    private ExternalOrderCheckOperateContract.Presenter mPresenter;

    @Override
    protected void initData() {
        // The activity is passed for both constructor arguments, and its contract View callbacks
        // below handle the lookup and confirm outcomes.
        mPresenter = new ExternalOrderCheckOperateContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new ExternalOrderCheckOperateAdapter(this);
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_order_check_operate);
    }

    @Override
    protected void initView() {
        actionBar.setText("外单验收扫描");
        etSearch.showDeleteIcon(true);

        // Barcodes read into the focused scan field take the same path as camera scans and manual
        // searches.
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String barcode) {
                onScanSuccess(barcode);
            }
        });
        // A single-column staggered grid lays the waybill cards out as one vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
        mAdapter.setData(dataList);
    }

    /**
     * Echoes the code into the search box, then compares it only with the bill numbers already
     * listed. An exact match turns that row into a whole-order acceptance and empties its picked
     * packages, and no request is made. A code that matches no bill number, such as a package
     * code, is sent to the presenter.
     */
    private void getPackageData(String packageNo) {
        etSearch.setText(packageNo);
        boolean isScan = true;
        for (ExternalOrderCheckListResultDO.Model model : dataList) {
            if (model != null) {
                if (model.getBillNo() != null) {
                    if (model.getBillNo().equals(packageNo)) {
                        model.setTotalOrderDispatch(true);
                        model.getScannedPackageNoArray().clear();
                        isScan = false;
                        break;
                    }
                }
            }
        }


        // Example: with a row for bill TDO1 listed, scanning TDO1 takes the else branch, while
        // scanning TDO1_2 asks the presenter.
        if (isScan) {//未在列表中找到，请求网络
            mPresenter.getPackageDataByPackageNo(packageNo);
        } else {
            SimpleTipUtil.playSuccessTip();
            ToastUtils.show("运单号" + packageNo + "已存在列表中，该运单号为整单验收");
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Rejects a null result and a waybill with nothing left to accept. Otherwise it merges into
     * the row with the same bill number or appends a new row, and then refreshes the button count
     * and the list.
     */
    @Override
    public void onGetDataSuccess(String packageNo, ExternalOrderCheckListResultDO.Model data) {
        if (data == null) {
            ToastUtils.show("获取到的数据为空");
            return;
        }


        // A zero or negative onWayQty is reported as fully accepted, and nothing is added.
        if (data.getOnWayQty() <= 0) {
            ToastUtils.show("该运单已全部验收完");
            return;
        }


        if (!dataList.isEmpty()) {
            boolean addNew = true;
            for (ExternalOrderCheckListResultDO.Model model : dataList) {
                if (model.getBillNo() != null) {
                    if (model.getBillNo().equals(data.getBillNo())) {
                        // A code containing "_" or starting with "BTL" is handled as a package
                        // number and added to the waybill's picked list. Any other code selects
                        // the whole waybill.
                        if (packageNo.contains("_") || packageNo.startsWith("BTL")) {
                            processPackageInfo(packageNo, model);
                        } else {
                            model.setTotalOrderDispatch(true); //设置为全选状态
                            model.getScannedPackageNoArray().clear();
                        }
                        addNew = false;
                        break;
                    }
                }
            }
            // Reached only when no listed row carried the returned bill number.
            if (addNew) {
                addNewBillNo(packageNo, data);
            }
        } else {
            addNewBillNo(packageNo, data);
        }
        initBtnNumView();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the label from the button's hint, so repeated calls do not stack counts. For example,
     * with three rows the text becomes the hint followed by (3); with no rows it is the bare hint.
     */
    private void initBtnNumView() {
        if (dataList.size() > 0) {
            btnConfirmCheck.setText(btnConfirmCheck.getHint().toString() + "(" + dataList.size() + ")");
        } else {
            btnConfirmCheck.setText(btnConfirmCheck.getHint().toString());
        }

    }

    /**
     * New rows start either with the scanned package already picked or, for any other code, as a
     * whole-order selection. The package test here needs a W prefix plus an underscore, or a BTL
     * prefix: W1_2 is added as a picked package, while X1_2 marks the whole order.
     */
    private void addNewBillNo(String packageNo, ExternalOrderCheckListResultDO.Model data) {
        if ((packageNo.startsWith("W") && packageNo.contains("_")) || packageNo.startsWith("BTL")) { //如果是包裹编号 或者是贴牌包裹编号
            data.getScannedPackageNoArray().add(packageNo);
        } else {
            data.setTotalOrderDispatch(true); //默认选中该单
        }
        dataList.add(data);
    }


    /**
     * Adds a package to a row's picked list unless one of three things holds: the row is already a
     * whole-order selection, its picked count has reached onWayQty, or the package is already
     * picked. Each refusal only shows a toast.
     */
    private void processPackageInfo(String packageNo, ExternalOrderCheckListResultDO.Model model) {

        if (model.isTotalOrderDispatch() || model.getScannedPackageNum(1) >= model.getOnWayQty()) {
            ToastUtils.show("该运单号未验收的包裹已全部存在列表中");
        } else {
            if (model.getScannedPackageNoArray().contains(packageNo)) {
                ToastUtils.show("该包裹号已存在列表中");
            } else {
                model.getScannedPackageNoArray().add(packageNo);
            }
        }
    }


    @Override
    public void onGetDataFail(String errorTip) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorTip));
    }

    /**
     * 查询事件
     */
    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        // Null, empty or whitespace-only input is refused with a toast; anything else is handled
        // exactly like a scan.
        String code = DataValidator.emptyStringConverter(etSearch.getText().toString());
        if (code == null || TextUtils.isEmpty(code.trim())) {
            ToastUtils.show("请输入要查找的运单号或包裹码");
        } else {
            getPackageData(code);
        }
    }

    /**
     * 确定验收事件
     */
    @OnClick(R.id.btn_confirm_check)
    public void onBtnCheckClicked() {
        // A non-empty result always ends with a comma, hence the trim below; for example,
        // A1,P1,P2, becomes A1,P1,P2.
        String billNoArray = getConfirmPackageNoArray();
        if (TextUtils.isEmpty(billNoArray)) {
            ToastUtils.show("没有数据可以验收");
        } else {
            if (billNoArray.substring(billNoArray.length() - 1).equals(",")) { //去掉最后一位的逗号
                billNoArray = billNoArray.substring(0, billNoArray.length() - 1);
            }
            // Passing true makes a successful confirm close the screen.
            showConfirmDialog(billNoArray, true);
        }

    }

    /**
     * Shared by the batch button and the adapter's per-package button. The prompt always quotes
     * the current row count, and only the second button sends the codes to the presenter.
     */
    public void showConfirmDialog(String billNoOrPackageNoArray, boolean exitActivity) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("确定验收这" + dataList.size() + "个运单吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                mPresenter.confirmCheck(billNoOrPackageNoArray, exitActivity);
            }
        });
    }


    /**
     * 扫一扫事件
     */
    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String barcodeResult) {
                onScanSuccess(barcodeResult);
            }
        });
    }

    public void onScanSuccess(String result) {
        getPackageData(result);

    }

    public void remove(ExternalOrderCheckListResultDO.Model data) {
        dataList.remove(data);
        mAdapter.notifyDataSetChanged();
        initBtnNumView();
    }

    @Override
    public void onConfirmCheckSuccess(String billNoArray, boolean exitActivity) {
        setResult(RESULT_OK);

        if (exitActivity) { //确定验收按钮操作
            finish();
        }

        //手动删除已经验收通过的单号
        List<ExternalOrderCheckListResultDO.Model> removeList = new ArrayList<>();
        // Example: for a row with two packages and onWayQty 2, confirming P1 leaves onWayQty at 1
        // and the row stays; confirming both brings it to 0 and queues the row in removeList.
        String[] billNoarray = billNoArray.split(",");

        if (billNoarray != null) {
            for (String billNo : billNoarray) {
                if (billNo != null) {
                    for (ExternalOrderCheckListResultDO.Model model : dataList) {
                        if (model != null) {
                            if (billNo.equals(model.getBillNo())) { //整单删除
                                // Breaking right after the removal leaves the for-each before it
                                // reads the modified list again.
                                dataList.remove(model);
                                break;
                            }
                            if(model.getBtlCarriageDTOS() != null){
                                for(ExternalOrderCheckListResultDO.Model.PackageDTO dto:model.getBtlCarriageDTOS()){
                                    if(dto != null){
                                        if(billNo.equals(dto.getPackageNo())){
                                            // As above, the break ends iteration over the modified
                                            // package list at once.
                                            model.getBtlCarriageDTOS().remove(dto);
                                            model.setOnWayQty(model.getOnWayQty() - 1);
                                            if(model.getOnWayQty() <= 0){
                                                removeList.add(model);
                                            }
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // Rows emptied of packages are removed only after the loops, so the lists being
            // iterated are not changed mid-walk.
            dataList.removeAll(removeList);
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onConfirmCheckFail(String errorTip) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorTip));
    }


    /**
     * 获取批量验收的单号字符串
     */
    private String getConfirmPackageNoArray() {
        // Whole-order rows contribute their bill number, other rows contribute their picked
        // package numbers, and rows with neither contribute nothing. After each append, the list's
        // toString brackets and all spaces are stripped from the whole accumulated string. For
        // example, a whole row A1 followed by a row holding [P1, P2] yields A1,P1,P2,.
        String str = "";
        for (ExternalOrderCheckListResultDO.Model model : dataList) {
            if (model != null) {
                if (model.isTotalOrderDispatch()) { //选中验货
                    str = str + model.getBillNo() + ",";
                } else {//单选验货
                    if (model.getScannedPackageNoArray().size() > 0) {
                        str = str + model.getScannedPackageNoArray().toString() + ",";
                        str = str.replace("[", "").replace("]", "").replace(" ", "");
                    }
                }

            }
        }
        return str;
    }

}
