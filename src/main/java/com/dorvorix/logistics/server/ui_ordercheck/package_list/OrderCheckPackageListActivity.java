/*
 * Lists packages that await acceptance. The user gathers them either by scanning codes (page mode
 * 2) or by looking up an order id, then confirms, prints, opens details or registers exceptions
 * for selected rows. Scans and searches go to the contract's Presenter, which answers through the
 * View callbacks here. Package scans append to dataList while an order-id search replaces it, and
 * duplicates are rejected by package id or package number before any request. Confirmation keeps
 * the submitted rows in pendingConfirmList so they can be removed once the server accepts them.
 */
package com.dorvorix.logistics.server.ui_ordercheck.package_list;

import android.content.Intent;
import android.text.TextUtils;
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
import com.dorvorix.logistics.server.ui_ordercheck.ServerOrderCheckDetailV2Activity;
import com.dorvorix.logistics.server.ui_ordercheck.exception_register.OrderCheckExceptionRegisterActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSubmitByListDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.CollectionInfoResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCheckPackageListActivity extends SPBaseActivity implements OrderCheckPackageListContract.View {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.ll_search_order_id)
    LinearLayout llSearchOrderId;
    @BindView(R.id.find_et)
    DeleteEditText findEt;
    @BindView(R.id.find_btn)
    Button findBtn;
    @BindView(R.id.rv_package_list)
    RecyclerView rvPackageList;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.btn_confirm_check)
    Button btnConfirmCheck;
    @BindView(R.id.btn_scan_code)
    Button btnScanCode;

    /**
     * 2 selects scan mode; any other value from the launching intent switches the screen to
     * order-id search.
     */
    private int pageMode = 2;

    private OrderCheckPackageListAdapter mAdapter;
    private OrderCheckPackageListContract.Presenter mPresenter;
    /**
     * Handed to the adapter in initView, so it is changed in place and never reassigned after
     * initData; each change is followed by notifyDataSetChanged.
     */
    private List<OrderCheck.Data> dataList;
    /**
     * Holds the rows sent in the latest confirm request and is replaced on each confirm click that
     * passes validation.
     */
    private List<OrderCheck.Data> pendingConfirmList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Defaults to scan mode when the launcher passes no "page_mode".
        pageMode = getIntent().getIntExtra("page_mode", 2);
        mPresenter = new OrderCheckPackageListContract.Presenter(this, this);
        mAdapter = new OrderCheckPackageListAdapter(this);
        dataList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_check_package_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("订单待验收");
        findEt.showDeleteIcon(true);
        rvPackageList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets this same list instance, so later clear, addAll and removeAll calls
        // here show up once the adapter is notified.
        mAdapter.setData(dataList);
        rvPackageList.setAdapter(mAdapter);
        // Every scan result delivered to scanEdit goes through toGo2ScanPage.
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String data) {
                toGo2ScanPage(data);
            }
        });
        // Scan mode hides the order search and places the intent's "data" in the scan field. Any
        // other mode hides the scan button, fills the search box and runs the lookup at once.
        if (pageMode == 2) {
            llSearchOrderId.setVisibility(View.GONE);
            String data = getIntent().getStringExtra("data");
            scanEdit.setText(data);
        } else {
            btnScanCode.setVisibility(View.GONE);
            findEt.setText(getIntent().getStringExtra("data"));
            onFindBtnClicked();
        }
    }

    @OnClick(R.id.find_btn)
    public void onFindBtnClicked() {
        String orderNo = findEt.getText().toString();
        // The text is normalized through DataValidator and then parsed to the long order id that
        // the presenter takes.
        orderNo = DataValidator.emptyStringConverter(orderNo);
        mPresenter.getListDataByOrderId(DataValidator.convertStringToLong(orderNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                scanEdit.setText(result);
            }
        });
    }

    /**
     * Tries the code as a ship code first, then as a collection code, and finally treats it as a
     * package number.
     */
    private void toGo2ScanPage(String result) {
        ShipCodeDO shipCodeDO = BizUtils.parseShipCode(result);
        if (shipCodeDO == null) {
            if (BizUtils.isCollectionCode(result)) {
                mPresenter.scanCollectPackageCode(result);
            } else {
                String packageNo = BizUtils.getPackageNoByCode(result);
                // When BizUtils extracts no package number, the raw scan text itself is looked up
                // as the package number.
                getListDataByPackageNo(TextUtils.isEmpty(packageNo) ? result : packageNo);
            }
        } else {
            // The ship code string is parsed to an integer and paired with its code type to form
            // the package query.
            PdoShipCodeDO pdoShipCodeDO =
                    new PdoShipCodeDO(DataValidator.convertStringToInteger(shipCodeDO.getShipCode()), (shipCodeDO.getCodeType()));
            if (isPdoShipCodeScanned(pdoShipCodeDO)) {
                ToastUtils.show("该包裹已存在列表中");
            } else {
                mPresenter.getListDataByPackageId(pdoShipCodeDO);
            }
        }
    }

    /**
     * Skips the request when a row with the same package number is already listed, then queries
     * with a PdoShipCodeDO in which only the package number is set.
     */
    void getListDataByPackageNo(String packageNo) {
        PdoShipCodeDO pdoShipCodeDO = new PdoShipCodeDO();
        pdoShipCodeDO.setPackageNo(packageNo);
        for (OrderCheck.Data data : dataList) {
            if (data != null) {
                if (packageNo.equals(data.getPackageNo())) {
                    ToastUtils.show("该包裹已存在列表中");
                    return;
                }
            }
        }
        mPresenter.getListDataByPackageId(pdoShipCodeDO);
    }

    @Override
    public void onGetListDataSuccessForOrderId(List<OrderCheck.Data> list) {
        // An order-id search replaces the whole list instead of appending to it.
        dataList.clear();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListDataSuccessForPackageCode(List<OrderCheck.Data> list, PdoShipCodeDO pdoShipCodeDO) {
        // Package scans accumulate: each successful scan adds its rows and plays the success tip.
        SimpleTipUtil.playSuccessTip();
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after the presenter has resolved a scanned code into package ids, and applies the same
     * duplicate check as a direct ship-code scan before loading.
     */
    @Override
    public void onGetTTXPackageNoSuccess(PdoShipCodeDO pdoShipCodeDO) {
        if (isPdoShipCodeScanned(pdoShipCodeDO)) {
            ToastUtils.show("该包裹码已存在列表中");
        } else {
            mPresenter.getListDataByPackageId(pdoShipCodeDO);
        }
    }

    /**
     * @return true 表示包裹内容已经存在列表中
     */
    private boolean isPdoShipCodeScanned(PdoShipCodeDO pdoShipCodeDO) {
        // A null query counts as not scanned; otherwise any listed row with the same package id
        // counts as a match.
        if (pdoShipCodeDO != null) {
            for (OrderCheck.Data data : dataList) {
                if (data != null) {
                    if (data.getPackageId() == pdoShipCodeDO.getPackageId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onGetListDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @Override
    public void onGetCollectionNoSuccess(CollectionInfoResultDO.Model model) {
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        // The dialog only reports the number of packages in the collection bag, counting a null
        // detail list as 0, and starts no request.
        oneBtnDialog.showDialogWithCustomView("此集包需拆包验收包裹，共有" + (model.getDetailEntityList() == null ? 0 : model.getDetailEntityList().size()) + "个包裹", false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * The exception screen gets the row's package id, type and number bundled under "ship_code".
     */
    public void go2ExceptionRegister(OrderCheck.Data orderVo) {
        Intent intent = new Intent(mActivity, OrderCheckExceptionRegisterActivity.class);
        PdoShipCodeDO mPdoShipCodeDO =
                new PdoShipCodeDO(orderVo.getPackageId(), orderVo.getPackageType());
        mPdoShipCodeDO.setPackageNo(orderVo.getPackageNo());
        intent.putExtra("ship_code", mPdoShipCodeDO);
        startActivity(intent);
    }

    /**
     * Opens the detail screen with request code 18 and passes the row position only in scan mode.
     */
    public void go2Detail(OrderCheck.Data orderVo, int position) {
        Intent intent = new Intent(mContext, ServerOrderCheckDetailV2Activity.class);
        intent.putExtra("page_mode", pageMode);
        if (pageMode == 2) {
            intent.putExtra("position", position);
        }
        PdoShipCodeDO mPdoShipCodeDO =
                new PdoShipCodeDO(orderVo.getPackageId(), orderVo.getPackageType());
        mPdoShipCodeDO.setPackageNo(orderVo.getPackageNo());
        intent.putExtra("ship_code", mPdoShipCodeDO);
        startActivityForResult(intent, 18);
    }

    @OnClick(R.id.btn_confirm_check)
    public void onBtnConfirmCheckClicked() {
        // Builds the request entries and the matching rows together, so the rows removed on
        // success are exactly the ones submitted.
        List<OrderCheckSubmitByListDO.PackageVo> pvoList = new ArrayList<>();
        List<OrderCheck.Data> selectedList = new ArrayList<>();
        for (OrderCheck.Data data : dataList) {
            if (data != null && data.isSelected()) {
                selectedList.add(data);
                pvoList.add(new OrderCheckSubmitByListDO.PackageVo(data.getDeliveryOrderId(), data.getPackageNo(),
                        data.getPackageId(), data.getPackageType()));
            }
        }
        if (pvoList.size() == 0) {
            ToastUtils.show("请选择要验收的订单");
            return;
        }
        // At most 10 rows go in one batch; with 11 selected, only a toast appears and nothing is
        // sent.
        if (pvoList.size() > 10) {
            ToastUtils.show("批量验收一次最多10项");
            return;
        }
        OrderCheckSubmitByListDO submitDO = new OrderCheckSubmitByListDO(pvoList);
        // Assigned only after validation, so a rejected click leaves the rows of the earlier
        // request in place.
        pendingConfirmList = selectedList;
        mPresenter.confirm(submitDO);
    }

    @Override
    public void onConfirmSuccess() {
        ToastUtils.show("验收成功");
        // Removes the items that were submitted in the confirm request. removeAll matches them with
        // equals.
        dataList.removeAll(pendingConfirmList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_print)
    public void onBtnPrintClicked() {
        // Each selected row becomes one print entry carrying its order and package identifiers; an
        // empty selection shows a toast instead of printing.
        List<PackagePartsListVo> plvList = new ArrayList<>();
        for (OrderCheck.Data data : dataList) {
            if (data.isSelected()) {
                PackagePartsListVo plv = new PackagePartsListVo();
                plv.setOrderId(data.orderMainId);
                plv.setOrderNo(data.orderNo);
                plv.setPackageId(data.getPackageId());
                plv.setPackageNo(data.getPackageNo());
                plv.setPackageType(data.getPackageType());
                plvList.add(plv);
            }
        }
        if (plvList.size() == 0) {
            ToastUtils.show("请选择要打印的包裹");
            return;
        }
        mPresenter.print(plvList);
    }

    @Override
    public void onPrintSuccess() {
        ToastUtils.show("配件清单打印成功");
    }

    @Override
    public void onPrintFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }
}
