/*
 * Shows a list of packages awaiting acceptance or already accepted, and lets the user select
 * packages to submit as accepted (at most ten at a time) or to print a parts list for over
 * Bluetooth. Behaviour depends on the page_mode extra. Mode 1 pages through accepted packages,
 * modes 0, 3 and any other value page through packages still to accept, and mode 2 starts from a
 * list passed in the intent and grows it only from further scans. Three structures are kept in
 * step by position: mOrderListToCheckDO's models, which submit and print read, and orderCheck.data
 * and dataList, which the adapter shows and toggles. Scanned codes arrive through the etScanner
 * field or the camera scanner, are parsed into a ship code, checked against the codes already
 * scanned, then fetched and appended to all three lists.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.config.ServerDataTranslator;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_ordercheck.exception_register.OrderCheckExceptionRegisterActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ListPageTunerDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSubmitByListDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckPartsListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderDetailByOrderIdResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.KLog;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExpressPartListTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckPartsListTagDataHolder;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ZrcListView.SimpleFooter;
import com.dorvorix.logistics.server.views.ZrcListView.SimpleHeader;
import com.dorvorix.logistics.server.views.ZrcListView.ZrcListView;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注：与待验收详情交互是，需要在代码中将对应的PackageItem的验收状态改为已验收。
 */
public class ServerOrderCheckListV2Activity extends BaseActionBarActivity {
    /**
     * Search field. In every mode except 2 its text, passed through emptyStringConverter, is sent
     * as the filter of each list request, and the find button reloads the first page with that
     * filter.
     */
    private DeleteEditText findEt;
    private Button findBtn;
    private TextView title;
    private Button rightBtn;
    /**
     * Guards the scanner TextWatcher. It is set while a scan is handled and cleared by a delayed
     * task, so the callback caused by clearing the field does not send a second request.
     */
    private boolean isScanning = false;
    /**
     * Read from an extra in init. A value of 1 only switches the title to the accepted-orders
     * text.
     */
    private int serverOrderCheckType = 0;
    /**
     * Page index last reported by the server for a non-empty page. Load-more asks for currentPage
     * + 1, and a refresh resets it to 0.
     */
    private int currentPage = 0;
    private ZrcListView listView;
    private MyAdapter myAdapter;
    /**
     * Rows the adapter draws. In paged modes it accumulates every loaded page, and in mode 2 it is
     * rebuilt from orderCheck.data after each local change.
     */
    private List<OrderCheck.Data> dataList;
    /**
     * Send time of the last row appended, formatted and with spaces removed. A refresh resets it
     * to null.
     */
    private String pullDownIndex = null;
    /**
     * Paging gate. While false, refreshListViewData does nothing. It turns false after an empty
     * page (or a mode 2 load) and back to true on each refresh.
     */
    private boolean loadMore = true;
    /**
     * Source of truth for submit and print, which read the selected flags of its models. Its model
     * at index i must describe the same package as dataList row i, because the adapter toggles
     * both by row position.
     */
    private OrderListToCheckDO mOrderListToCheckDO;
    /**
     * Parsed view of the package list. In mode 2 it holds the whole local list. In paged modes
     * each successful response replaces it with just that page.
     */
    private OrderCheck orderCheck;
    /**
     * 0 or other values: packages to accept. 1: accepted list. 2: list that grows from scans. 3:
     * like 0 but with the scan button hidden.
     */
    private int mPageMode;
    private TextView tvBtnScan;
    private EditText etScanner;
    private ViewGroup vgControlBar;
    private TextView tvBtnPrintPartList;
    private TextView tvBtnSubmit;
    /**
     * Ship codes already handled in this screen, used to reject repeat scans by package id.
     */
    private List<PdoShipCodeDO> mPdoShipCodeScanned;

    @Override
    protected void initData() {
        // Reads the mode and the package list the caller passed, and builds orderCheck from that
        // list so mode 2 can show it without a network request.
        super.initData();
        mPdoShipCodeScanned = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mPageMode = intent.getIntExtra("page_mode", 0);
            mOrderListToCheckDO = (OrderListToCheckDO) getIntent().getSerializableExtra("order_check_scan_do");
            orderCheck = OrderCheckDetailUtils.fixPageOrderToCheckListDO(mOrderListToCheckDO);
            // In mode 2 the ship code that opened this page counts as scanned, so scanning it
            // again here is rejected instead of appending its packages a second time.
            if (mPageMode == 2) {
                PdoShipCodeDO pdoShipCodeDO = (PdoShipCodeDO) getIntent().getSerializableExtra("ship_code");
                if (pdoShipCodeDO != null) {
                    mPdoShipCodeScanned.add(pdoShipCodeDO);
                }
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_server_order_check);
    }

    @Override
    protected void initView() {
        super.initView();
        etScanner = (EditText) findViewById(R.id.et_scanner);
        tvBtnScan = (TextView) findViewById(R.id.tv_btn_order_check_main_page_go_2_scan);
        vgControlBar = (ViewGroup) findViewById(R.id.vg_control_bar);
        tvBtnPrintPartList = (TextView) findViewById(R.id.tv_btn_print_part_list);
        tvBtnSubmit = (TextView) findViewById(R.id.tv_btn_order_check_submit);
        title = (TextView) findViewById(R.id.action_bar);
        rightBtn = (Button) findViewById(R.id.action_bar_right_btn);
        listView = (ZrcListView) findViewById(R.id.listView);
        findEt = (DeleteEditText) findViewById(R.id.find_et);
        findBtn = (Button) findViewById(R.id.find_btn);
        // Prefills the search field with the order_id extra, which becomes the filter of the first
        // list request.
        findEt.setText(getIntent().getStringExtra("order_id"));
        // tvBtnScan is reassigned to the continue-scan view. This is the view that gets its
        // visibility from the mode and the camera-scan click listener in init.
        tvBtnScan = (TextView) findViewById(R.id.tv_btn_order_check_scan_continue);
        // Mode 2 shows the scan button, mode 3 hides it, and other modes keep the layout's own
        // visibility.
        if (mPageMode == 2) {
            tvBtnScan.setVisibility(View.VISIBLE);
        } else if (mPageMode == 3) {
            tvBtnScan.setVisibility(View.GONE);
        }
        // The find button reruns the first page with the current search text. In mode 2 that just
        // appends orderCheck.data again, because no request is made.
        findBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListView();
            }
        });
        // Focus is taken back whenever etScanner loses it, unless it moves to the search field, so
        // scanner input lands in this field and reaches the watcher below.
        etScanner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !findEt.hasFocus()) {
                    etScanner.requestFocus();
                }
            }
        });
        etScanner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first text change in a window is handled. setText("") below fires
                // afterTextChanged again, and since isScanning is still true that nested call does
                // not send an empty code.
                if (!isScanning) {
                    isScanning = true;
                    KLog.d("扫码结果:" + s.toString());
                    toRequestPackageToAdd(s.toString());
                    etScanner.setText("");
                }
                // Every call, handled or skipped, posts a reset of the flag 500 ms later. Text
                // that arrives while the flag is set is neither sent nor cleared from the field.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isScanning = false;
                    }
                }, 500);
            }
        });
        init();
    }

    @Override
    protected void startDataRequest() {
        // onResume skips mode 2, so this is where mode 2 puts its intent-supplied list on screen.
        // The other modes load their first page from onResume.
        super.startDataRequest();
        if (mPageMode == 2) {
            refreshListView();
        }
    }

    void rightBtnClick() {
        // Opens a new instance in mode 1 to list accepted orders. No serverOrderCheckType is
        // passed, so the title there comes from the mode alone.
        Intent intent = new Intent(mActivity, ServerOrderCheckListV2Activity.class);
        intent.putExtra("page_mode", 1);
        startActivity(intent);
    }

    void init() {
        serverOrderCheckType = getIntent().getIntExtra("serverOrderCheckType", 0);
        // The title shows accepted orders when either the type extra is 1 or the mode is 1.
        // Otherwise it shows orders awaiting acceptance.
        if (serverOrderCheckType == 1 || mPageMode == 1) {
            title.setText("订单已验收");
        } else {
            title.setText("订单待验收");
        }
        rightBtn.setText("已验收订单");
        rightBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightBtnClick();
            }
        });
        findEt.showDeleteIcon(true);
        // dataList is created here, so the adapter and any list load must come after init.
        dataList = new ArrayList<>();
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(getResources().getColor(R.color.light_green));
        header.setCircleColor(getResources().getColor(R.color.light_green));
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(getResources().getColor(R.color.light_green));
        listView.setHeadable(header);
        listView.setFootable(footer);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // Mode 2 gets neither the accepted-orders button nor pull-to-refresh and load-more
        // listeners; its list changes only through scans, submit and detail results.
        if (mPageMode == 2) {
            rightBtn.setVisibility(View.GONE);
        } else {
            // Pull-to-refresh resets paging exactly as refreshListView does and then asks for page
            // 0.
            listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
                @Override
                public void onStart() {
                    loadMore = true;
                    currentPage = 0;
                    pullDownIndex = null;
                    refreshListViewData(0);
                }
            });
            listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
                @Override
                public void onStart() {
                    // Asks for the page after the one the server last reported. Once loadMore is
                    // false this call returns without a request, so the footer stays stopped.
                    refreshListViewData(currentPage + 1);
                }
            });
        }
        // This progress indicator is dismissed by the first list load's callback, or straight away
        // in mode 2, which makes no request.
        progressShow();
        tvBtnPrintPartList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printPartListBtnClick();
            }
        });
        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheck();
            }
        });
        tvBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A camera scan result takes the same path as text typed into the scanner field,
                // including the duplicate check.
                ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
                    @Override
                    public void onScanResult(String result) {
                        toRequestPackageToAdd(result);
                    }
                });
            }
        });
    }

    /**
     * 提交
     */
    private void submitCheck() {
        // Selection is read from the models, not from dataList. This works because the adapter's
        // click handler sets the model at the same position whenever a row is toggled.
        List<OrderCheckSubmitByListDO.PackageVo> packageVos = new ArrayList<>();
        List<OrderDetailByOrderIdResultDO.PackageBean> packageBeans = mOrderListToCheckDO == null
                ? new ArrayList<OrderDetailByOrderIdResultDO.PackageBean>() : mOrderListToCheckDO.getModels();
        for (OrderDetailByOrderIdResultDO.PackageBean packageBean : packageBeans) {
            if (packageBean.isSelected()) {
                packageVos.add(new OrderCheckSubmitByListDO.PackageVo(packageBean.getDeliveryOrderId(),
                        packageBean.getPackageNo(), packageBean.getPackageId(), packageBean.getPackageType()));
            }
        }
        if (packageVos.size() == 0) {
            ToastUtils.show("请选择要验收的订单");
            return;
        }
        // Between one and ten selected packages are required. For example, eleven selected
        // packages only produce the limit message and send nothing.
        if (packageVos.size() > 10) {
            ToastUtils.show("批量验收一次最多10项");
            return;
        }
        OrderCheckSubmitByListDO orderCheckSubmitByListDO = new OrderCheckSubmitByListDO(packageVos);
        progressShow();
        // Both action buttons are hidden while the request runs so neither action can be started
        // twice. Both success and failure make them visible again.
        tvBtnPrintPartList.setVisibility(View.GONE);
        tvBtnSubmit.setVisibility(View.GONE);
        mOrderCheckAPIComponent.doRequestOrderCheckSubmit(orderCheckSubmitByListDO, new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO commonResultDO) {
                progressDismiss();
                tvBtnPrintPartList.setVisibility(View.VISIBLE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                ToastUtils.show("验收成功");
                // Mode 2 has no server list to reload, so accepted packages are removed locally
                // from both orderCheck.data and the models.
                if (mPageMode == 2) {
                    KLog.d("清除已经验收的PackageItem");
                    // Both loops walk backwards so removing an entry does not shift the ones still
                    // to be visited. With three entries where 1 and 2 are selected, index 2 is
                    // removed, then index 1, and index 0 stays.
                    for (int i = orderCheck.data.size() - 1; i >= 0; i--) {
                        OrderCheck.Data data = orderCheck.data.get(i);
                        if (data.isSelected()) {
                            orderCheck.data.remove(data);
                        }
                    }
                    for (int k = mOrderListToCheckDO.getModels().size() - 1; k >= 0; k--) {
                        if (mOrderListToCheckDO.getModels().get(k).isSelected()) {
                            mOrderListToCheckDO.getModels().remove(k);
                        }
                    }
                    // dataList is rebuilt from orderCheck.data so the adapter positions again
                    // match the trimmed models.
                    dataList.clear();
                    dataList.addAll(orderCheck.data);
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Paged modes reload page 0 from the server instead of editing the lists.
                    refreshListView();
                }
            }

            @Override
            protected void onFail(int code, String message) {
                progressDismiss();
                tvBtnPrintPartList.setVisibility(View.VISIBLE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 打印配件单点击事件
     */
    private void printPartListBtnClick() {
        // Uses the same model selection as submit but has no upper limit. Each selected package
        // becomes one request entry for its parts list.
        List<PackagePartsListVo> packagePartsListVos = new ArrayList<>();
        List<OrderDetailByOrderIdResultDO.PackageBean> packageBeans = mOrderListToCheckDO == null
                ? new ArrayList<OrderDetailByOrderIdResultDO.PackageBean>() : mOrderListToCheckDO.getModels();
        for (OrderDetailByOrderIdResultDO.PackageBean packageBean : packageBeans) {
            if (packageBean.isSelected()) {
                PackagePartsListVo packagePartsListVo = new PackagePartsListVo();
                packagePartsListVo.setOrderId(packageBean.getOrderId());
                packagePartsListVo.setOrderNo(packageBean.getOrderNo());
                packagePartsListVo.setPackageId(packageBean.getPackageId());
                packagePartsListVo.setPackageNo(packageBean.getPackageNo());
                packagePartsListVo.setPackageType(packageBean.getPackageType());
                packagePartsListVos.add(packagePartsListVo);
            }
        }
        if (packagePartsListVos.size() == 0) {
            ToastUtils.show("请选择要打印的包裹");
            return;
        }
        getPartsListData(packagePartsListVos);
    }

    private void getPartsListData(List<PackagePartsListVo> packagePartsListVos) {
        if (packagePartsListVos.size() > 0) {
            progressShow();
            mOrderCheckAPIComponent.doRequestOrderCheckGetPartsList(packagePartsListVos, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO commonResultDO) {
                    progressDismiss();
                    // A successful result of any other type is ignored; progress has already been
                    // dismissed.
                    if (commonResultDO instanceof OrderCheckPartsListResultDO) {
                        OrderCheckPartsListResultDO orderCheckPartsListResultDO = (OrderCheckPartsListResultDO) commonResultDO;
                        printPartsListTag(orderCheckPartsListResultDO);
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    progressDismiss();
                    ToastUtils.show(message);
                }
            });
        }
    }

    /**
     * 打印配件单
     *
     * @param orderCheckPartsListResultDO
     */
    private void printPartsListTag(OrderCheckPartsListResultDO orderCheckPartsListResultDO) {
        // A null or empty result prints nothing and shows nothing.
        if (orderCheckPartsListResultDO != null
                && orderCheckPartsListResultDO.getModels() != null
                && orderCheckPartsListResultDO.getModels().size() > 0) {
            List<OrderCheckPartsListTagDataHolder> orderCheckPartsListTagDataHolderList = new ArrayList<>();
            // Order numbers whose freight amount has already been put on a label. The freight is
            // printed once per order.
            List<String> hasBeenSetFreightAmountOrderNo = new ArrayList<>();
            for (OrderCheckPartsListResultDO.Models model : orderCheckPartsListResultDO.getModels()) {
                if (model != null) {
                    OrderCheckPartsListTagDataHolder orderCheckPartsListTagDataHolder = new OrderCheckPartsListTagDataHolder();
                    orderCheckPartsListTagDataHolder.setPackageNo(model.getPackageNo());
                    orderCheckPartsListTagDataHolder.setOrderNo(model.getOrderNo());
                    // Only the first package of each order carries the freight. With packages P1
                    // and P2 of order O1 followed by P3 of O2, P1 and P3 get their order's freight
                    // and P2 gets none.
                    if (!hasBeenSetFreightAmountOrderNo.contains(model.getOrderNo())) {
                        orderCheckPartsListTagDataHolder.setFreightAmount(model.getFreightAmount());
                        hasBeenSetFreightAmountOrderNo.add(model.getOrderNo());
                    }
                    orderCheckPartsListTagDataHolder.setFactoryName(model.getOrgName());
                    List<String> partCodeList = new ArrayList<>();
                    List<String> partNameList = new ArrayList<>();
                    List<String> carTypeList = new ArrayList<>();
                    List<Integer> numList = new ArrayList<>();
                    List<Float> unitPriceList = new ArrayList<>();
                    List<Float> priceList = new ArrayList<>();
                    // The six lists are filled in step, so index i in every one of them describes
                    // the i-th part line of this package.
                    for (OrderCheckPartsListResultDO.Models.PackageDetailPrintVo packageDetailPrintVo : model.getPackageDetailPrintVos()) {
                        partCodeList.add(packageDetailPrintVo.getPartsCode());
                        partNameList.add(packageDetailPrintVo.getPartsName());
                        carTypeList.add(packageDetailPrintVo.getCarType());
                        numList.add(packageDetailPrintVo.getNum());
                        unitPriceList.add(packageDetailPrintVo.getUnitPrice());
                        priceList.add(packageDetailPrintVo.getPrice());
                    }
                    orderCheckPartsListTagDataHolder.setCarTypeList(carTypeList);
                    orderCheckPartsListTagDataHolder.setPartCodeList(partCodeList);
                    orderCheckPartsListTagDataHolder.setPartNameList(partNameList);
                    orderCheckPartsListTagDataHolder.setNumList(numList);
                    orderCheckPartsListTagDataHolder.setUnitPriceList(unitPriceList);
                    orderCheckPartsListTagDataHolder.setPriceList(priceList);
                    // Every label built in this call carries the same local time, taken when the
                    // labels are built rather than when they are printed.
                    orderCheckPartsListTagDataHolder.setDatetime(DateTimeUtil.ConvertDateToDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    orderCheckPartsListTagDataHolderList.add(orderCheckPartsListTagDataHolder);
                }
            }
            // Progress stays up until the print task reports it is done or has failed. The
            // per-result onSuccess callback does nothing.
            progressShow();
            new PrintExpressPartListTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onSuccess(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                }

                @Override
                public void onPrintDone() {
                    progressDismiss();
                    ToastUtils.show("配件清单打印成功");
                }

                @Override
                public void onFail(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                    progressDismiss();
                    ToastUtils.show("配件清单打印失败");
                }
            }).execute(orderCheckPartsListTagDataHolderList.toArray(new OrderCheckPartsListTagDataHolder[]{}));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paged modes reload page 0 every time the screen returns, including after the detail or
        // exception-register screens opened from the rows.
        if (mPageMode != 2) {
            refreshListView();
        }
    }

    private void refreshListView() {
        // Resets paging before the request: loadMore must be true or refreshListViewData would
        // return without loading, and a page index of 0 makes the callback clear the old rows.
        loadMore = true;
        currentPage = 0;
        pullDownIndex = null;
        refreshListViewData(0);
    }

    private void refreshListViewData(final int page) {
        // With loadMore false the whole method is a no-op: no progress indicator and no request.
        if (loadMore) {
            progressShow("正在获取数据....");
            JSONObject json = new JSONObject();
            try {
                json.put("pageIdx", page);
                json.put("pageSize", 10);
                json.put("pullDownIndex", pullDownIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CommonRequestListener commonRequestListener = new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO commonResultDO) {
                    progressDismiss();
                    if (commonResultDO instanceof OrderListToCheckDO) {
                        OrderListToCheckDO orderListToCheckDO = (OrderListToCheckDO) commonResultDO;
                        // orderCheck now holds only this page. dataList and the models keep the
                        // rows of all pages loaded so far.
                        orderCheck = null;
                        orderCheck = OrderCheckDetailUtils
                                .fixPageOrderToCheckListDO(orderListToCheckDO);
                        if (orderCheck != null) {
                            if (orderCheck.status == Api.NET_STATUS_SUCCESS) {
                                if (mPageMode == 2) {
                                    if (mOrderListToCheckDO == null) {
                                        mOrderListToCheckDO = (OrderListToCheckDO) commonResultDO;
                                    } else {
                                        mOrderListToCheckDO.getModels().addAll(orderListToCheckDO.getModels());
                                    }
                                    dataList.addAll(orderCheck.data);
                                    myAdapter.notifyDataSetChanged();
                                    listView.stopLoadMore();
                                    loadMore = false;
                                } else {
                                    // Page 0 clears the accumulated rows and models first, so a
                                    // refresh replaces the list instead of appending to it.
                                    if (page == 0) {
                                        if (mOrderListToCheckDO != null) {
                                            mOrderListToCheckDO.getModels().clear();
                                        }
                                        dataList.clear();
                                    }
                                    if (orderCheck != null
                                            && orderCheck.data != null
                                            && orderCheck.data.size() != 0) {
                                        // The next load-more request uses the page index the
                                        // server reports, not a locally counted one.
                                        currentPage = orderCheck.incrementPageParams.pageIdx;
                                        // The first page adopts the response object itself as the
                                        // models holder. Later pages append their models to it,
                                        // which keeps models aligned with dataList.
                                        if (mOrderListToCheckDO == null) {
                                            mOrderListToCheckDO = (OrderListToCheckDO) commonResultDO;
                                        } else {
                                            mOrderListToCheckDO.getModels().addAll(orderListToCheckDO.getModels());
                                        }
                                        for (OrderCheck.Data data : orderCheck.data) {
                                            if (data != null) {
                                                dataList.add(data);
                                                // After the loop this holds the send time of the
                                                // last non-null row. The pattern "yyyy-MM-dd
                                                // HH:mm:ss" comes out as "yyyy-MM-ddHH:mm:ss" once
                                                // the space is removed.
                                                pullDownIndex = DateTimeUtil.ConvertLongToDateTime(data.splySendTime, "yyyy-MM-dd HH:mm:ss");
                                                pullDownIndex = pullDownIndex == null ? pullDownIndex : pullDownIndex.replace(" ", "");
                                            }
                                        }
                                        listView.setRefreshSuccess("刷新成功");
                                        listView.startLoadMore();
                                    } else {
                                        // An empty page ends paging: the footer stops and loadMore
                                        // stays false until the next refresh.
                                        ToastUtils.show(mContext, "没有更多待验收订单");
                                        listView.setRefreshSuccess("刷新成功");
                                        listView.stopLoadMore();
                                        loadMore = false;
                                    }
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-success status marks the refresh failed and shows the
                                // server message, or an empty-safe version of it. loadMore is left
                                // unchanged.
                                listView.setRefreshFail("刷新失败");
                                listView.stopLoadMore();
                                ToastUtils.show(mContext, DataValidator.emptyStringConverter(orderCheck.message));
                            }
                        }
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    // A network failure also leaves loadMore and currentPage unchanged, so the
                    // same page can be requested again.
                    progressDismiss();
                    listView.setRefreshFail("刷新失败");
                    listView.stopLoadMore();
                }
            };
            if (mPageMode == 1) {
                // Page size is 10 in every request. Mode 1 passes 1 as the third argument where
                // the other modes pass 0, and calls the accepted-list endpoint.
                ListPageTunerDO listPageTunerDO = new ListPageTunerDO(page, 10, 1, DataValidator.emptyStringConverter(findEt.getText().toString()));
                mOrderCheckAPIComponent.doRequestOrderListFinishCheck(
                        listPageTunerDO,
                        commonRequestListener
                );
                // The accepted list has no accepted-orders button and no submit or print bar.
                rightBtn.setVisibility(View.GONE);
                vgControlBar.setVisibility(View.GONE);
            } else if (mPageMode == 0) {
                ListPageTunerDO listPageTunerDO = new ListPageTunerDO(page, 10, 0, DataValidator.emptyStringConverter(findEt.getText().toString()));
                mOrderCheckAPIComponent.doRequestOrderListToCheck(
                        listPageTunerDO,
                        commonRequestListener
                );
            } else if (mPageMode == 2) {
                // Mode 2 makes no request and appends the intent-derived orderCheck.data, so
                // orderCheck must already be set by initData. Calling this again appends the same
                // rows a second time.
                if (dataList != null
                        && orderCheck.data != null) {
                    dataList.addAll(orderCheck.data);
                    myAdapter.notifyDataSetChanged();
                }
                progressDismiss();
            } else {
                // Mode 3 and any unknown mode request the to-accept list exactly as mode 0 does.
                ListPageTunerDO listPageTunerDO = new ListPageTunerDO(page, 10, 0, DataValidator.emptyStringConverter(findEt.getText().toString()));
                mOrderCheckAPIComponent.doRequestOrderListToCheck(
                        listPageTunerDO,
                        commonRequestListener
                );
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 18:
                    // Only mode 2 applies detail results locally. Other modes pick up changes
                    // through the reload in onResume.
                    if (mPageMode == 2) {
                        boolean isChecked = data.getBooleanExtra("is_check", false);
                        int position = data.getIntExtra("position", -1);
                        // A position of -1 means the detail screen sent none. Only a reported
                        // acceptance with a valid row changes anything.
                        if (isChecked && position != -1) {
                            // The position indexes the models and orderCheck.data alike. After
                            // this, getView hides the row's selection icon because the package now
                            // counts as accepted.
                            mOrderListToCheckDO.getModels().get(position).setIsPackageCheck(1);
                            orderCheck.data.get(position).setPackageCheck(true);
                            dataList.clear();
                            dataList.addAll(orderCheck.data);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftInput() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * @param partCode 发货码或运单码
     */
    private void toRequestPackageToAdd(String partCode) {
        // Turns a scanned code into packages to add. Codes that are not ship codes fall through to
        // the collect-package, TTX or invalid-code branches below.
        progressShow();
        final ShipCodeDO shipCodeDO = BizUtils.parseShipCode(partCode);
        if (shipCodeDO == null) {
            progressDismiss();
            // Codes starting with "201" are bundles that must be unpacked and scanned one by one,
            // so they only show a dialog and add nothing.
            if (partCode != null
                    && partCode.startsWith("201")) {
                showCollectPackageDialog();
            } else if (BizUtils.validateTTXPackageCode(partCode)) {
                // A valid TTX package code is first resolved by the server and then comes back
                // into this method as a ship code.
                getTTXPackageInfo(partCode);
            } else {
                KLog.d("不是发货二维码");
                ToastUtils.show(mContext, "该二维码不是发货二维码，请重扫");
            }
            return;
        }
        // The ship code string is converted to an integer package id, paired with the code type,
        // and used both for the duplicate check and for the request.
        final PdoShipCodeDO pdoShipCodeDO = new PdoShipCodeDO(DataValidator.convertStringToInteger(shipCodeDO.getShipCode()), shipCodeDO.getCodeType());
        // Repeat scans are rejected before any request. The check compares package ids only.
        if (isPdoShipCodeScanned(pdoShipCodeDO)) {
            ToastUtils.show("该发货码已扫描");
            KLog.d("该发货码已扫码");
            progressDismiss();
            return;
        } else {
            progressShow();
            mOrderCheckAPIComponent.doRequestOrderListScanToCheck(pdoShipCodeDO,
                    new CommonRequestListener() {
                        @Override
                        protected void onSuccess(CommonResultDO commonResultDO) {
                            progressDismiss();
                            // A code is recorded only after a successful response, so a scan whose
                            // request failed can be repeated. Any success is recorded, even one
                            // that returns a non-list message.
                            mPdoShipCodeScanned.add(pdoShipCodeDO);
                            if (!(commonResultDO instanceof OrderListToCheckDO)) {
                                ToastUtils.show(commonResultDO.getMessage());
                            } else {
                                OrderListToCheckDO orderListToCheckDO = (OrderListToCheckDO) commonResultDO;
                                OrderCheck orderCheckTmp = OrderCheckDetailUtils.fixPageOrderToCheckListDO(orderListToCheckDO);
                                // New rows are appended to the models, to orderCheck.data and to
                                // dataList, keeping the models and dataList aligned by position.
                                mOrderListToCheckDO.getModels().addAll(orderListToCheckDO.getModels());
                                // orderCheck.data also grows so a later rebuild of dataList from
                                // it, after submit or a detail result, keeps these rows.
                                orderCheck.data.addAll(orderCheckTmp.data);
                                dataList.addAll(orderCheckTmp.data);
                                myAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void onFail(int code, String message) {
                            progressDismiss();
                        }
                    }
            );
        }
    }

    /**
     * 获取TTX包裹信息
     *
     * @param code
     */
    private void getTTXPackageInfo(String code) {
        progressShow();
        mOrderCheckAPIComponent.requestGetTTXPackageInfo(code, new RequestListener<CommonResultDO<String>>() {
            @Override
            protected void onSuccess2(CommonResultDO<String> resultDO) {
                progressDismiss();
                if (resultDO.getModel() != null) {
                    // The resolved value is given a fixed prefix and passed through
                    // toRequestPackageToAdd again. If it still does not parse as a ship code, that
                    // method's fallback branches apply.
                    String partCode = "QPP102*" + resultDO.getModel();
                    toRequestPackageToAdd(partCode);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // A failed TTX lookup only dismisses progress; no message is shown.
                progressDismiss();
            }
        });
    }

    private void showCollectPackageDialog() {
        // The dialog body is a plain TextView with padding. The single button only closes the
        // dialog.
        TextView tv = new TextView(mContext);
        tv.setText("此集包需拆包验收包裹，请拆包后逐个扫描验收");
        tv.setTextColor(getResources().getColor(R.color.dark_black));
        tv.setPadding(10, 10, 10, 10);
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("提示", "确定", tv, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * Linear search by package id alone. Two codes with package id 57 but different code types
     * count as the same package.
     */
    private boolean isPdoShipCodeScanned(PdoShipCodeDO pdoShipCodeDO) {
        for (PdoShipCodeDO pdoShipCodeI : mPdoShipCodeScanned) {
            if (pdoShipCodeI.getPackageId() == pdoShipCodeDO.getPackageId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search over the shown rows for a package id. It returns false for an empty list.
     */
    private boolean isPackageIdInDataList(long packageId) {
        for (OrderCheck.Data data : dataList) {
            if (data.getPackageId() == packageId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row view references cached in each recycled row view's tag, so getView does not look up the
     * child views again on reuse.
     */
    public class ViewHolder {
        TextView indexTv;// 序号，订单1,订单2,...
        TextView packageNoTv;// 配货码
        TextView factoryNameTv;// 配货方
        TextView classTv;// 班列
        TextView sendTimeTv;// 发货时间
        TextView partNumberTv;// 配件数量
        TextView expressCompanyTv;// 物流公司
        Button detailBtn;// 详细
        TextView tvPackageStatus;
        ImageView ivSelected;
    }

    /**
     * Draws dataList. Row positions double as indexes into the models, so the click handlers read
     * and update the model at the same position.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public OrderCheck.Data getItem(final int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row view is inflated and its holder stored in the tag. A reused row keeps its
            // old holder and only has its contents reset below.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.item_server_order_check, null);
                viewHolder.indexTv = (TextView) convertView.findViewById(R.id.index_tv);
                viewHolder.packageNoTv = (TextView) convertView.findViewById(R.id.order_no_tv);
                viewHolder.factoryNameTv = (TextView) convertView.findViewById(R.id.factory_name_tv);
                viewHolder.classTv = (TextView) convertView.findViewById(R.id.class_tv);
                viewHolder.sendTimeTv = (TextView) convertView.findViewById(R.id.send_time_tv);
                viewHolder.partNumberTv = (TextView) convertView.findViewById(R.id.part_num_tv);
                viewHolder.expressCompanyTv = (TextView) convertView.findViewById(R.id.express_company_tv);
                viewHolder.detailBtn = (Button) convertView.findViewById(R.id.detail_btn);
                viewHolder.tvPackageStatus = (TextView) convertView.findViewById(R.id.tv_package_status);
                viewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_list_item_order_check_selected);
                convertView.setTag(viewHolder);
            }
            final OrderCheck.Data data = getItem(position);
            if (data != null) {
                viewHolder = (ViewHolder) convertView.getTag();
                // Numbering is 1-based: position 0 shows "1" and position 4 shows "5".
                viewHolder.indexTv.setText(String.valueOf(DataValidator.nagetiveIntConverter(position) + 1));
                viewHolder.packageNoTv.setText(DataValidator.emptyStringConverter(data.getPackageNo()));
                viewHolder.factoryNameTv.setText(DataValidator.emptyStringConverter(data.orgName));
                viewHolder.classTv.setText(DataValidator.emptyStringConverter(ServerDataTranslator.OrderCheckGetClassesName(data.classes)));
                // The send time is hidden when missing or when it holds the literal text "null".
                if (TextUtils.isEmpty(data.deliverySendTime)
                        || data.deliverySendTime.equals("null")) {
                    viewHolder.sendTimeTv.setVisibility(View.GONE);
                } else {
                    viewHolder.sendTimeTv.setVisibility(View.VISIBLE);
                    // Each label uses its view's hint as a fixed prefix, followed by the value.
                    viewHolder.sendTimeTv.setText(viewHolder.sendTimeTv.getHint().toString() + data.deliverySendTime);
                }

                viewHolder.partNumberTv.setText(viewHolder.partNumberTv.getHint().toString() + DataValidator.nagetiveIntConverter(data.totalShipNum));
                if (data.shipExpressVo != null) {
                    viewHolder.expressCompanyTv.setText(viewHolder.expressCompanyTv.getHint().toString() + DataValidator.emptyStringConverter(data.shipExpressVo.expressCompany));
                } else {
                    viewHolder.expressCompanyTv.setText(viewHolder.expressCompanyTv.getHint().toString());
                }
                final ViewHolder finalViewHolder = viewHolder;
                if (data.isSelected()) {
                    finalViewHolder.ivSelected.setImageResource(R.mipmap.ic_check);
                } else {
                    finalViewHolder.ivSelected.setImageResource(R.mipmap.ic_check_normal);
                }
                // The model is set from data's state before data flips, so both end up equal: an
                // unselected row sets the model to true and then data to true.
                viewHolder.ivSelected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderListToCheckDO.getModels().get(position).setSelected(!data.isSelected());
                        data.setSelected(!data.isSelected());
                        if (data.isSelected()) {
                            finalViewHolder.ivSelected.setImageResource(R.mipmap.ic_check);
                        } else {
                            finalViewHolder.ivSelected.setImageResource(R.mipmap.ic_check_normal);
                        }
                    }
                });
            }

            if (data.isMine != null && data.isMine.intValue() == 0) {
                // A package with isMine equal to 0 belongs to another station and cannot be
                // selected; a null isMine is treated as this station's. Below state 2 it offers
                // the exception-register button, otherwise it shows a delivered label.
                viewHolder.ivSelected.setVisibility(View.GONE);
                viewHolder.factoryNameTv.setVisibility(View.INVISIBLE);
                // 非本站包裹，显示异常登记
                if (data.facilitatorDeliveryState < 2) {
                    viewHolder.detailBtn.setVisibility(View.VISIBLE);
                    viewHolder.tvPackageStatus.setVisibility(View.GONE);
                    viewHolder.detailBtn.setText("异常登记");
                    viewHolder.detailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bn));
                    viewHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, OrderCheckExceptionRegisterActivity.class);
                            PdoShipCodeDO pdoShipCodeDO = new PdoShipCodeDO(data.getPackageId(), data.getPackageType());
                            intent.putExtra("ship_code", pdoShipCodeDO);
                            startActivity(intent);
                        }
                    });
                } else {
                    // The detail button stays INVISIBLE rather than GONE, so the row layout keeps
                    // its space.
                    viewHolder.detailBtn.setVisibility(View.INVISIBLE);
                    viewHolder.tvPackageStatus.setText("已配送");
                    viewHolder.tvPackageStatus.setVisibility(View.VISIBLE);
                }
            } else {
                // Visibility and button text are reset for own packages because a recycled view
                // may come from a foreign row.
                viewHolder.factoryNameTv.setVisibility(View.VISIBLE);
                viewHolder.detailBtn.setVisibility(View.VISIBLE);
                viewHolder.tvPackageStatus.setVisibility(View.GONE);
                viewHolder.detailBtn.setText("详情");
                viewHolder.detailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bn_green));
                viewHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ServerOrderCheckDetailV2Activity.class);
                        // Only mode 2 passes the row position and uses it when the detail screen
                        // returns result 18 to onActivityResult.
                        intent.putExtra("page_mode", mPageMode);
                        if (mPageMode == 2) {
                            intent.putExtra("position", position);
                        }
                        PdoShipCodeDO pdoShipCodeDO = new PdoShipCodeDO(data.getPackageId(), data.getPackageType());
                        intent.putExtra("ship_code", pdoShipCodeDO);
                        startActivityForResult(intent, 18);
                    }
                });
                // Rows in the accepted list and packages already accepted cannot be selected for
                // submit or print.
                if (mPageMode == 1 || data.isPackageCheck()) {
                    viewHolder.ivSelected.setVisibility(View.GONE);
                } else {
                    viewHolder.ivSelected.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }
}
