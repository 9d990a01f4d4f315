/*
 * Shows one order's packages and their parts for receipt checking, lets the user mark each part as
 * passed or as an exception with images and a remark, and submits the result. The order data
 * arrives either as an OrderListToCheckDO extra or from a ship-code request. It is converted into
 * the orderCheck model, which the expandable list adapter reads and the part rows write back into
 * (status, handling intent, exception count, remark). Submitting runs as a chain: validate and
 * count exception parts, optionally confirm, upload each unsent image one at a time, then rebuild
 * and send the request with the returned image URLs. Three maps keyed by shipDetailId tie each
 * part to its chosen images, its grid adapter and its uploaded URLs, and a print button per
 * package fetches a parts list and prints it as tags through the print task.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.config.ServerDataTranslator;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSubmitByOneDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSumitByPackagesDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrderPartsListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderDetailByOrderIdResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.util.BitmapUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.NetWork.CookieStringObjectRequest;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExpressOrderPartListTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckOrderPartsListTagDataHolder;
import com.dorvorix.logistics.server.views.MutilLineRadioGroup;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.utils.ImageChooserValidateUtils;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.ImageViewerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerOrderCheckDetailV2Activity extends BaseActionBarActivity {

    ExpandableListView expandableListView;
    TextView title;
    TextView orderNoTv;
    TextView factoryNameTv;
    TextView orderAddressTv;
    Button reUploadImageBtn;

    private OrderListToCheckDO mOrderListToCheckDO;
    /**
     * List position from the caller, returned unchanged in the result intent after a successful
     * submit; -1 when the caller sent none.
     */
    private int mScanPostion = -1;
    /**
     * Ship-code query sent when no order object came with the intent; used only for the initial
     * load.
     */
    private PdoShipCodeDO mPdoShipCodeDO;
    /**
     * 页面类型： 0:收货页面   1：只读页面
     */
    private int mPageMode = 0;
    /**
     * 跳转来源：0 扫码进来 1 列表跳转
     */
    private int mFromPage = 0;

    private TextView tvBtnSubmit;

    /**
     * Values of the serverOrderCheckType extra: UNCHECK allows checking, uploading and submitting,
     * while CHECKED hides the per-part check controls and the submit button and makes
     * startUploadImagesWhenConfirmSuccess do nothing beyond showing the retry button.
     */
    public static final int SERVER_ORDER_CHECK_TYPE_UNCHECK = 0;
    public static final int SERVER_ORDER_CHECK_TYPE_CHECKED = 1;

    /**
     * Per-part check status codes. getSubmitEntitiesList treats 0 and -1 as not yet chosen and
     * every other status except PASS as an exception.
     */
    public static final int SERVER_ORDER_CHECK_RESULT_STATUS_PASS = 1; // 已验收
    public static final int SERVER_ORDER_CHECK_RESULT_STATUS_TEMP_PASS = 3; // 暂收


    /**
     * Radio choices of the exception dialog map to these codes; RECEIVE_NOTHING shares the value 3
     * with TEMP_PASS, and 6 and 7 are used as literals for the miss and too-much buttons.
     */
    public final int SERVER_ORDER_CHECK_RESULT_TYPE_PASS = SERVER_ORDER_CHECK_RESULT_STATUS_PASS;//已验收
    public final int SERVER_ORDER_CHECK_RESULT_TYPE_RECEIVE_NOTHING = SERVER_ORDER_CHECK_RESULT_STATUS_TEMP_PASS;//未收到
    public final int SERVER_ORDER_CHECK_RESULT_TYPE_BROKEN = 4; // 已破损
    public final int SERVER_ORDER_CHECK_RESULT_TYPE_SEND_WRONG = 5;//已错发


    /**
     * Page model built from mOrderListToCheckDO: groups are its data entries (packages) and each
     * group's parts are its shipDetailVo list. Rows write user choices straight into these objects
     * and submission reads them back, so the model, not the views, holds the page state.
     */
    private OrderCheck orderCheck = null;
    private MyAdapter myAdapter;
    /**
     * orderId, shipId and qrCode are filled from the intent in init().
     */
    private long orderId = 0;
    private long shipId = 0;
    /**
     * Read in initData and echoed back unchanged as the package_id result extra.
     */
    private int packageId = 0;
    private String qrCode = null;
    /**
     * Images chosen per part, keyed by shipDetailId. Entries are created by setUploadImageView,
     * and the hasUpload flag on each GridImageDO marks those already sent, so a restarted upload
     * chain skips them.
     */
    private Map<Long, List<GridImageDO>> imageUploadListMap;
    /**
     * Latest grid adapter for each part; the entry is replaced on every rebind and refreshed by
     * the upload callbacks.
     */
    private Map<Long, ImageChooserGridAdapter> imageUploadAdapterMap;
    /**
     * Adapter of the image grid the user touched last; onActivityResult hands photo results to it.
     */
    private ImageChooserGridAdapter currentAdapter;
    private ImageChooserGridAdapter.OnAdapterTouchListener mOnAdapterTouchListener;

    /**
     * Server URLs returned for each part's uploaded images, in upload order; they are joined with
     * commas into exceptionPic at submit time.
     */
    private Map<Long, List<String>> imageUploadedUrlListMap = new HashMap<Long, List<String>>();

    private int serverOrderCheckType = SERVER_ORDER_CHECK_TYPE_UNCHECK;
    /**
     * Starts true and is cleared once any package reports a non-zero isMine; nothing in this class
     * sets it back to true.
     */
    private boolean isMine = true;

    @Override
    protected void initData() {
        super.initData();
        // Both maps must exist before any row binds, because setUploadImageView writes into them
        // without null checks.
        imageUploadListMap = new HashMap<Long, List<GridImageDO>>();
        imageUploadAdapterMap = new HashMap<Long, ImageChooserGridAdapter>();
        packageId = getIntent().getIntExtra("package_id", 0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.order_check_search_detail_activity);
    }

    @Override
    protected void initView() {
        super.initView();
        title = (TextView) findViewById(R.id.action_bar);
        orderNoTv = (TextView) findViewById(R.id.order_no_tv);
        factoryNameTv = (TextView) findViewById(R.id.factory_name_tv);
        orderAddressTv = (TextView) findViewById(R.id.order_address_tv);
        expandableListView = (ExpandableListView) findViewById(R.id.express_elv);
        reUploadImageBtn = (Button) findViewById(R.id.reupload_image_btn);
        tvBtnSubmit = findViewById(R.id.tv_btn_order_check_detail_submit);
        init();
        // Assigned after init(); setUploadImageView reads this field each time a row binds, so the
        // grids built for rows carry it.
        mOnAdapterTouchListener = new ImageChooserGridAdapter.OnAdapterTouchListener() {
            @Override
            public void onAdapterTouched(ImageChooserGridAdapter adapter) {
                currentAdapter = adapter;
            }
        };
    }

    /**
     * Reads the intent, fills the page either at once from a passed OrderListToCheckDO or after a
     * ship-code request, and wires the submit and re-upload buttons.
     */
    void init() {
        title.setText("订单详情");
        myAdapter = new MyAdapter();
        expandableListView.setAdapter(myAdapter);
        // Consuming every group click keeps groups from expanding or collapsing on tap; the part
        // rows are built inside each group view rather than as list children.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        Intent intent = getIntent();
        serverOrderCheckType = intent.getIntExtra("serverOrderCheckType", SERVER_ORDER_CHECK_TYPE_UNCHECK);
        orderId = intent.getLongExtra("orderId", 0);
        shipId = intent.getLongExtra("shipId", 0);
        qrCode = intent.getStringExtra("qrCode");
        mScanPostion = intent.getIntExtra("position", -1);      //记录item所处的位置
        mPageMode = intent.getIntExtra("page_mode", 0);
        mFromPage = intent.getIntExtra("from_page", 0);      //0  扫码界面 1 列表界面

        // When from_page is 1 the order object is not read, so such a page always loads its data
        // by ship code.
        if (mFromPage !=1) {
            mOrderListToCheckDO = (OrderListToCheckDO) intent.getSerializableExtra("order_check_scan_do_by_order_id");
        }

        if (mOrderListToCheckDO != null) {
            orderCheck = OrderCheckDetailUtils.fixPageOrderToCheckListDO(mOrderListToCheckDO);
        }
        // With data at hand the list and header are filled synchronously; otherwise a progress
        // indicator is shown and dismissed by either callback of the ship-code request.
        if (orderCheck != null) {
            myAdapter.notifyDataSetChanged();
            setOrderNoAndFactoryName();
        } else {
            progressShow();
            mPdoShipCodeDO = (PdoShipCodeDO) intent.getSerializableExtra("ship_code");
            // Without a ship code there is nothing to load; returning here also skips attaching
            // the submit and re-upload click handlers below.
            if (mPdoShipCodeDO == null) {
                return;
            }
            mOrderCheckAPIComponent.doRequestOrderListScanToCheck(mPdoShipCodeDO, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    progressDismiss();
                    // Any other result type leaves the page empty.
                    if (!(crdo instanceof OrderListToCheckDO)) {
                        return;
                    }
                    mOrderListToCheckDO = (OrderListToCheckDO) crdo;
                    updatePage(mOrderListToCheckDO);
                    // Called again once data exists, because the call near the end of init ran
                    // while orderCheck was still null and hid the button.
                    initViewSubmitBtn();
                }

                @Override
                protected void onFail(int errorCode, String errorMessage) {
                    progressDismiss();
                }
            });
        }

        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCheck();
            }
        });

        // Runs after setOrderNoAndFactoryName, which already set the button through
        // checkIfThisOrderIsMine, so the visibility chosen here is the one that stays.
        initViewSubmitBtn();
        reUploadImageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reUploadImagesBtnClick();
            }
        });
    }

    /**
     * First stage of submitting: getSubmitEntitiesList validates every unchecked package and
     * returns null after a toast on the first problem, then exception parts are counted to decide
     * whether to ask for confirmation before uploads begin. The list built here serves only for
     * validation and counting; doSubmit rebuilds it after the uploads so that picture URLs are
     * filled in.
     */
    private void submitCheck() {
        List<OrderCheckSubmitByOneDO> submitEntitiesList = getSubmitEntitiesList();
        if (submitEntitiesList == null) {
            return;
        }

        // An empty list means every package was already checked or had no parts.
        if (submitEntitiesList.size() == 0) {
            ToastUtils.show("至少选中一个配件");
            return;
        }

        boolean hasExceptionPart = false;
        int exceptionPartCount = 0;

        for (OrderCheckSubmitByOneDO item : submitEntitiesList) {
            if (item == null || item.getPackageDetails() == null) continue;

            for (OrderCheckSubmitByOneDO.PackageDetail pd : item.getPackageDetails()) {
                if (pd == null) continue;

                // Statuses 4 to 7 count as exceptions. Example: three parts with statuses 1, 4 and
                // 6 give exceptionPartCount 2, and the dialog asks about 2 parts.
                if (SERVER_ORDER_CHECK_RESULT_TYPE_BROKEN == pd.getCheckStatus() //破损
                        || SERVER_ORDER_CHECK_RESULT_TYPE_SEND_WRONG == pd.getCheckStatus()//错发
                        || 6 == pd.getCheckStatus() //少件
                        || 7 == pd.getCheckStatus() //多件
                ) {
                    hasExceptionPart = true;
                    exceptionPartCount++;
                }
            }
        }


        if (hasExceptionPart) {
            showConfirmExceptionRegisterDialog(exceptionPartCount);
        } else {
            startUploadImagesWhenConfirmSuccess();
        }

    }

    /**
     * Cancel only closes the dialog; confirm continues into the upload chain.
     */
    private void showConfirmExceptionRegisterDialog(int exceptionCount) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("确定要对" + exceptionCount + "个配件进行异常登记吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                startUploadImagesWhenConfirmSuccess();
            }
        });
    }

    /**
     * Builds one OrderCheckSubmitByOneDO per package not yet checked, with one PackageDetail per
     * part. It stops at the first part breaking a rule and returns null after a toast: every part
     * needs a chosen status, and any part not PASS also needs a handling intent, at least 3 valid
     * images and a non-empty remark. Passed parts need none of these.
     */
    private List<OrderCheckSubmitByOneDO> getSubmitEntitiesList() {

        List<OrderCheckSubmitByOneDO> list = new ArrayList<>();
        List<OrderCheckSubmitByOneDO.PackageDetail> list1;

        // 拼接包裹信息 去除已收货的
        for (OrderCheck.Data data : orderCheck.data) {
            // Packages already checked are left out entirely, so their parts are neither validated
            // nor sent.
            if (data.isPackageCheck()) continue;
            list1 = new ArrayList<>();
            long id = 0;
            int type = 0;
            long orderId = 0;
            for (OrderCheck.ShipDetailVo shipDetailVo : data.shipDetailVo) {
                // 0 and -1 both mean no check status has been picked yet.
                if (shipDetailVo.getOrderCheckStatus() == 0 || -1 == shipDetailVo.getOrderCheckStatus()) {
                    ToastUtils.show("请先选择配件" + DataValidator.emptyStringConverter(shipDetailVo.partsName) + "的验收状态");
                    return null;
                }

                if (1 != shipDetailVo.getOrderCheckStatus()) {
                    if (shipDetailVo.getProcessIntent() == 0) {
                        ToastUtils.show("请先选择配件" + DataValidator.emptyStringConverter(shipDetailVo.partsName) + "的处理意愿");
                        return null;
                    }
                    if (imageUploadListMap != null) {
                        List<GridImageDO> gridImageDOS = imageUploadListMap.get(shipDetailVo.shipDetailId);
                        // A part with no entry in the map counts as having no images. The number
                        // compared with 3 is what ImageChooserValidateUtils reports for the list,
                        // not the raw list size.
                        if (gridImageDOS == null || ImageChooserValidateUtils.getUploadImageListValidationImageNum(gridImageDOS) < 3) {
                            ToastUtils.show("异常状态至少要上传3张图片");
                            return null;
                        }
                    }
                    if (TextUtils.isEmpty(shipDetailVo.remark)) {
                        ToastUtils.show("异常状态的配件必须填写备注");
                        return null;
                    }
                }

                OrderCheckSubmitByOneDO.PackageDetail packageDetail = new OrderCheckSubmitByOneDO.PackageDetail();
                packageDetail.setCheckStatus(shipDetailVo.getOrderCheckStatus());
                packageDetail.setHandleWilling(shipDetailVo.getProcessIntent());
                // Every part of a package gets the package's checkTime as its deliver time.
                packageDetail.setDeliverTime(data.checkTime);
                packageDetail.setDeliveryOrderDetailId(shipDetailVo.shipDetailId);
                packageDetail.setExceptionNum(shipDetailVo.exceptionNum);

                // On the call from submitCheck this list is empty or holds URLs from an earlier
                // run; the call from doSubmit sees the URLs added by the upload chain.
                List<String> list2 = imageUploadedUrlListMap.get(shipDetailVo.shipDetailId);
                String pictures = "";
                if (list2 != null && list2.size() > 0) {
                    for (String item : list2) {
                        if (item != null) {
                            pictures += item + ",";
                        }
                    }

                    // Drops the trailing comma: URLs a and b first build "a,b," and end as "a,b".
                    pictures = pictures.substring(0, pictures.length() - 1);
                }

                packageDetail.setExceptionPic(pictures);
                packageDetail.setOrderDetailId(shipDetailVo.orderDetailId);
                packageDetail.setFeedbackRemark(shipDetailVo.remark);
                list1.add(packageDetail);

            }
            id = data.getPackageId();
            type = data.getPackageType();
            orderId = data.getDeliveryOrderId();
            OrderCheckSubmitByOneDO orderCheckSubmitByOneDO = new OrderCheckSubmitByOneDO(list1, id, type, orderId);
            // A package whose part list is empty adds nothing to the request.
            if (list1.size() > 0) {
                list.add(orderCheckSubmitByOneDO);
            }
        }
        return list;
    }

    /**
     * Final stage, reached from uploadImages once no image is left to send. It rebuilds and
     * revalidates the list, so a part that lost an unreadable image can now fail the 3-image rule,
     * and it hides submit while the request runs.
     */
    private void doSubmit(){
        List<OrderCheckSubmitByOneDO> list =getSubmitEntitiesList();
        if(list!=null) {
            OrderCheckSumitByPackagesDO orderCheckSumitByOneDO = new OrderCheckSumitByPackagesDO(list);
            progressShow();
            tvBtnSubmit.setVisibility(View.GONE);
            mOrderCheckAPIComponent.doRequestOrderCheckSubmitByOne(orderCheckSumitByOneDO, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    progressDismiss();
                    tvBtnSubmit.setVisibility(View.GONE);
                    ToastUtils.show("验收成功");

                    // The result carries the caller's package_id and position with is_check true,
                    // and it is set before the dialog so it is already in place when the dialog
                    // finishes the activity.
                    Intent intent = new Intent();
                    intent.putExtra("package_id", packageId);
                    intent.putExtra("position", mScanPostion);
                    intent.putExtra("is_check", true);
                    setResult(RESULT_OK, intent);
                    showConfirmSuccessDialog();
                }

                @Override
                protected void onFail(int errorCode, String errorMessage) {
                    progressDismiss();
                    ToastUtils.show(DataValidator.emptyStringConverter(errorMessage));
                    // The re-upload button doubles as a retry: clicking it restarts the chain,
                    // which skips images already sent and reaches doSubmit again.
                    reUploadImageBtn.setText("重新提交确认验收信息");
                    reUploadImageBtn.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Summarizes the submission. orderNo ends as that of the last non-null package with a part
     * list, and exceptionParts lists every part whose status is not PASS across all packages, one
     * per line, including packages checked earlier. Example: parts A with status 1 and B with
     * status 4 give a message naming only B.
     */
    private void showConfirmSuccessDialog() {

        String orderNo = "";
        String exceptionParts = "";

        if (orderCheck != null && orderCheck.data != null) {
            for (OrderCheck.Data item : orderCheck.data) {
                if (item == null || item.shipDetailVo == null) continue;
                orderNo = item.orderNo;

                for (OrderCheck.ShipDetailVo sub : item.shipDetailVo) {
                    if (sub == null) continue;
                    if (SERVER_ORDER_CHECK_RESULT_STATUS_PASS != sub.getOrderCheckStatus()) {
                        exceptionParts += sub.partsName + "\n";
                    }
                }
            }
        }

        String msg = "您已提交订单" + orderNo + "验收信息。\n";

        if (!TextUtils.isEmpty(exceptionParts)){
            msg+="反馈异常配件为：\n" + exceptionParts;
        }

        OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView(msg, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
                // The only finish() call in this class, so the page stays open after a successful
                // submit until this button is pressed.
                ServerOrderCheckDetailV2Activity.this.finish();
            }
        });
    }

    /**
     * Requests the printable parts list for the given packages and prints it on success; an empty
     * list sends nothing. Each print button passes a list holding one package.
     */
    private void getPartsListData(List<PackagePartsListVo> list) {

        if (list.size() <= 0)
            return;

        progressShow();
        mOrderCheckAPIComponent.doRequestOrderCheckGetPartsList(list, new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO crdo) {
                progressDismiss();

                if (!(crdo instanceof OrderCheckOrderPartsListResultDO))
                    return;

                printPartsListTag((OrderCheckOrderPartsListResultDO) crdo);
            }

            @Override
            protected void onFail(int errorCode, String errorMessage) {
                progressDismiss();
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Turns the response into one tag holder per model. Each holder gets one entry per package,
     * and each entry holds index-aligned lists of part codes, names, car types, quantities, unit
     * prices, prices and modified names. All holders then go to the print task in one call.
     */
    private void printPartsListTag(OrderCheckOrderPartsListResultDO ocoplrdo) {
        if (ocoplrdo == null || ocoplrdo.getModels() == null || ocoplrdo.getModels().size() <= 0) {
            return;
        }

        List<OrderCheckOrderPartsListTagDataHolder> list = new ArrayList<>();

        for (OrderCheckOrderPartsListResultDO.Models item : ocoplrdo.getModels()) {

            if (item == null)
                continue;

            OrderCheckOrderPartsListTagDataHolder holder = new OrderCheckOrderPartsListTagDataHolder();
            holder.setFactoryName(item.getOrgName());
            holder.setTotalPackageNum(item.getTotalPackageNum() + "");
            holder.setTotalNum(item.getTotalNum() + "");
            // The timestamp is the device's current time, taken separately for each holder.
            holder.setDatetime(DateTimeUtil.ConvertDateToDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));

            List<String> orderNoList = new ArrayList<>();

            for (OrderCheckOrderPartsListResultDO.Order order : item.getPackagePrintVos()) {

                if (order == null)
                    continue;

                OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList list1 = new OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList();
                list1.setPackageNo(order.getPackageNo());
                list1.setOrderNo(order.getOrderNo());
                // Freight is set only on the first package of each order number within a model, so
                // an order split over packages P1 and P2 shows its freight on P1 only; orderNoList
                // starts empty again for each model.
                if (!orderNoList.contains(order.getOrderNo())) {
                    list1.setFreightAmount(order.getFreightAmount());
                    orderNoList.add(order.getOrderNo());
                }
                list1.setFactoryName(order.getOrgName());

                List<String> tempPartsCodeList = new ArrayList<>();
                List<String> modifiedPartNameList = new ArrayList<>();//修改后的配件名
                List<String> tempPartsNameList = new ArrayList<>();
                List<String> tempCarTypeList = new ArrayList<>();
                List<Integer> tempNumList = new ArrayList<>();
                List<Float> tempUnitPriceList = new ArrayList<>();
                List<Float> tempPriceList = new ArrayList<>();

                for (OrderCheckOrderPartsListResultDO.Order.PackageDetailPrintVo packageDetailPrintVo : order.getPackageDetailPrintVos()) {
                    tempPartsCodeList.add(packageDetailPrintVo.getPartsCode());
                    tempPartsNameList.add(packageDetailPrintVo.getPartsName());
                    tempCarTypeList.add(packageDetailPrintVo.getCarType());
                    tempNumList.add(packageDetailPrintVo.getNum());
                    tempUnitPriceList.add(packageDetailPrintVo.getUnitPrice());
                    tempPriceList.add(packageDetailPrintVo.getPrice());

                    // A blank string keeps the modified-name list the same length as the other
                    // lists, so index i refers to the same part in all of them.
                    if (packageDetailPrintVo.getCheckUserModifiedPartsName() == null) {
                        modifiedPartNameList.add("");
                    } else {
                        modifiedPartNameList.add(packageDetailPrintVo.getCheckUserModifiedPartsName());
                    }
                }

                list1.setCarTypeList(tempCarTypeList);
                list1.setModifiedPartsNameList(modifiedPartNameList);
                list1.setPartCodeList(tempPartsCodeList);
                list1.setPartNameList(tempPartsNameList);
                list1.setNumList(tempNumList);
                list1.setUnitPriceList(tempUnitPriceList);
                list1.setPriceList(tempPriceList);

                holder.getOrderData().add(list1);
            }

            list.add(holder);
        }

        // This progress indicator is dismissed by onPrintDone or onFail; onSuccess does nothing.
        progressShow();
        new PrintExpressOrderPartListTagAsyncTask(mActivity, new BlueToothPrintListener() {

            @Override
            public void onSuccess(BlueToothPrintResultEnum btpre) {

            }

            @Override
            public void onPrintDone() {
                progressDismiss();
                ToastUtils.show("配件清单打印成功");
            }

            @Override
            public void onFail(BlueToothPrintResultEnum btpre) {
                progressDismiss();
                ToastUtils.show("配件清单打印失败");
            }
        }).execute(list.toArray(new OrderCheckOrderPartsListTagDataHolder[0]));
    }


    /**
     * Hides submit in read-only mode, when there is no data, or when every package is already
     * checked, and otherwise shows it; isMine and the check type are not considered here.
     */
    private void initViewSubmitBtn() {

        if (mPageMode == 1) {
            tvBtnSubmit.setVisibility(View.GONE);
            return;
        }

        if (orderCheck == null || orderCheck.data == null || orderCheck.data.size() == 0) {
            tvBtnSubmit.setVisibility(View.GONE);
            return;
        }

        if (isAllPackageChecked()) {
            tvBtnSubmit.setVisibility(View.GONE);
        } else {
            tvBtnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 包裹是否全部收货
     *
     * @return
     */
    private boolean isAllPackageChecked() {

        // Reads the raw models cast to PackageBean rather than orderCheck, where isPackageCheck 0
        // means unchecked; an empty models list gives true. mOrderListToCheckDO is set whenever
        // orderCheck is, since orderCheck is only built from it in this class.
        for (int i = 0; i < mOrderListToCheckDO.getModels().size(); i++) {
            //0 未验收 1 已验收
            if (((OrderDetailByOrderIdResultDO.PackageBean) mOrderListToCheckDO.getModels().get(i)).getIsPackageCheck() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 更新界面
     *
     * @param orderListToCheckDO
     */
    private void updatePage(OrderListToCheckDO orderListToCheckDO) {

        // Rebuilds the page model from the response, then refreshes the list and the header.
        orderCheck = OrderCheckDetailUtils.fixPageOrderToCheckListDO(orderListToCheckDO);
        myAdapter.notifyDataSetChanged();
        setOrderNoAndFactoryName();
    }

    /**
     * Any package with a non-null, non-zero isMine marks the whole order as not the user's. On an
     * unchecked page submit is shown only for the user's own order, and a checked page always
     * hides it; with no data nothing changes.
     */
    private void checkIfThisOrderIsMine() {
        if (orderCheck != null && orderCheck.data != null && orderCheck.data.size() > 0) {
            for (OrderCheck.Data data : orderCheck.data) {
                if (data == null || data.isMine == null) continue;
                if (data.isMine != 0) {
                    isMine = false;
                    break;
                }
            }


            if (serverOrderCheckType == SERVER_ORDER_CHECK_TYPE_UNCHECK) {
                if (!isMine) {
                    tvBtnSubmit.setVisibility(View.GONE);
                } else {
                    tvBtnSubmit.setVisibility(View.VISIBLE);
                }

            } else {
                tvBtnSubmit.setVisibility(View.GONE);
            }
        }
    }

    private void setOrderNoAndFactoryName() {
        if (orderCheck != null && orderCheck.data != null && orderCheck.data.size() > 0) {
            //实际上每个数据orderNo 是相同的
            OrderCheck.Data data = orderCheck.data.get(0);
            if (data != null) {
                orderNoTv.setText(DataValidator.emptyStringConverter(data.orderNo));
                factoryNameTv.setText(DataValidator.emptyStringConverter(data.orgName));
                // Each header view's hint is used as a label, with the value appended after it.
                orderAddressTv.setText(orderAddressTv.getHint().toString() + DataValidator.emptyStringConverter(data.address));
            }
        }
        // Also runs when no data is present, in which case it changes nothing.
        checkIfThisOrderIsMine();
    }

    /**
     * Groups are orderCheck.data entries. getChildView returns null and isChildSelectable returns
     * false; each part row is instead inflated by setChildItemView into the group's parts layout
     * every time the group view binds.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        private View.OnClickListener orderCheckClickListener;

        @Override
        public int getGroupCount() {
            return orderCheck == null || orderCheck.data == null ? 0 : orderCheck.data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return orderCheck.data.get(groupPosition).shipDetailVo == null ? 0 : orderCheck.data.get(groupPosition).shipDetailVo.size();
        }

        @Override
        public OrderCheck.Data getGroup(int groupPosition) {
            return orderCheck.data.get(groupPosition);
        }

        @Override
        public OrderCheck.ShipDetailVo getChild(int groupPosition, int childPosition) {
            return orderCheck.data.get(groupPosition).shipDetailVo.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so ids do not follow items when
            // the data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group views are recycled through the view tag, but part rows are not. Each bind
            // first removes the old rows because setChildItemView always appends new ones, so a
            // recycled group would otherwise stack the parts of its previous package.
            GroupViewHolder holder = null;
            if (null == convertView) {
                holder = new GroupViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_server_order_check_detail_express_group, null);
                holder.indexNoTv = (TextView) convertView.findViewById(R.id.index_no_tv);
                holder.classTv = (TextView) convertView.findViewById(R.id.class_tv);
                holder.tvPackageCode = convertView.findViewById(R.id.tv_package_code);
                holder.printTv = (TextView) convertView.findViewById(R.id.print_tv);
                holder.expressNoTv = (TextView) convertView.findViewById(R.id.express_no_tv);
                holder.sendTimeTv = (TextView) convertView.findViewById(R.id.send_time_tv);
                holder.priceRemarkTv = (TextView) convertView.findViewById(R.id.price_remark_tv);
                holder.partsLl = (LinearLayout) convertView.findViewById(R.id.parts_ll);

                holder.tvBtnCheckOK = convertView.findViewById(R.id.tv_btn_list_item_order_check_ok);
                holder.tvBtnCheckNotReceived = convertView.findViewById(R.id.tv_btn_list_item_order_check_not_received);
                holder.tvBtnCheckBroken = convertView.findViewById(R.id.tv_btn_list_item_order_check_broken);

                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            //每次调用前清空子view
            holder.partsLl.removeAllViews();

            // A null package leaves the cleared group showing no parts.
            final OrderCheck.Data data = getGroup(groupPosition);
            if (data == null) {
                return convertView;
            }

            // The shown index is one-based: position 0 shows 1.
            holder.indexNoTv.setText(DataValidator.nagetiveIntConverter(groupPosition + 1) + "");
            holder.classTv.setText(DataValidator.emptyStringConverter(ServerDataTranslator.OrderCheckGetClassesName(data.classes)));
            // Send time is appended as is, without the empty-string conversion used for the other
            // fields.
            holder.sendTimeTv.setText(holder.sendTimeTv.getHint().toString() + data.deliverySendTime);

            holder.priceRemarkTv.setText(holder.priceRemarkTv.getHint().toString() + DataValidator.emptyStringConverter(data.remark));
            // Package code and express number are written only when shipExpressVo is present, even
            // though the package code itself comes from data.
            if (data.shipExpressVo != null) {
                holder.tvPackageCode.setText(holder.tvPackageCode.getHint().toString() + data.getPackageNo());
                holder.expressNoTv.setText(holder.expressNoTv.getHint().toString() + DataValidator.emptyStringConverter(data.shipExpressVo.expressNo));
            }

            setChildItemView(groupPosition, holder.partsLl);

            // A new listener is set on each bind so the click uses the package at this position.
            holder.printTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<PackagePartsListVo> list = new ArrayList<>();
                    PackagePartsListVo packagePartsListVo = new PackagePartsListVo();
                    packagePartsListVo.setOrderId(data.orderMainId);
                    packagePartsListVo.setOrderNo(data.orderNo);
                    packagePartsListVo.setPackageId(data.getPackageId());
                    packagePartsListVo.setPackageNo(data.getPackageNo());
                    packagePartsListVo.setPackageType(data.getPackageType());
                    list.add(packagePartsListVo);
                    getPartsListData(list);
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Read-only display of server pictures; with no pictures it returns without touching the
         * grid's visibility, and null entries are skipped.
         */
        private void setImageLoadView(GridView gridView, List<OrderCheck.LogisticsPictureEntity> list) {

            if (list == null || list.size() <= 0)
                return;

            gridView.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();

            for (OrderCheck.LogisticsPictureEntity logisticsPictureEntity : list) {
                if (logisticsPictureEntity == null)
                    continue;
                images.add(logisticsPictureEntity.picPath);
            }

            ImageViewerAdapter adapter = new ImageViewerAdapter(mActivity);
            adapter.setStringList(images);
            gridView.setAdapter(adapter);
        }

        /**
         * Inflates a fresh row for each non-null part and binds it to that ShipDetailVo; handlers
         * write back into the part, so choices survive rebinds through the model. Visibility is
         * decided in steps and later steps override earlier ones: selection box, check controls,
         * page mode, then the package's checked state.
         */
        private void setChildItemView(final int position, LinearLayout layout) {
            if (layout == null)
                return;

            OrderCheck.Data parentItem = orderCheck.data.get(position);

            if (parentItem == null || parentItem.shipDetailVo == null || parentItem.shipDetailVo.size() <= 0)
                return;

            for (final OrderCheck.ShipDetailVo shipDetailVo : parentItem.shipDetailVo) {
                if (shipDetailVo == null) continue;

                final ChildViewHolder finalChildViewHolder = new ChildViewHolder();

                View view = getLayoutInflater().inflate(R.layout.item_server_order_check_detail_part_child, null);
                finalChildViewHolder.lLOrderCheckControl = view.findViewById(R.id.vg_list_item_order_check_control);
                finalChildViewHolder.tvBtnConfirmCheck = view.findViewById(R.id.tv_btn_list_item_order_check_confirm);
                finalChildViewHolder.tvBtnExceptionStatus = view.findViewById(R.id.tv_btn_list_item_order_check_exception_status);
                finalChildViewHolder.exceptionBtn = view.findViewById(R.id.exception_status_btn);

                finalChildViewHolder.partNameTv = view.findViewById(R.id.part_name_tv);

                finalChildViewHolder.partCodeTv = view.findViewById(R.id.part_code_tv);
                finalChildViewHolder.brandNameTv = view.findViewById(R.id.brand_name_tv);
                finalChildViewHolder.checkStatusTv = view.findViewById(R.id.check_status_tv);

                finalChildViewHolder.checkBox = view.findViewById(R.id.check_box);
                finalChildViewHolder.uploadImageTv = view.findViewById(R.id.upload_image_tv);
                finalChildViewHolder.imagesGv = view.findViewById(R.id.images_gv);
                finalChildViewHolder.tvRemarkEtTitle = view.findViewById(R.id.tv_remark_title);
                finalChildViewHolder.etRemark = view.findViewById(R.id.et_remark);
                finalChildViewHolder.partNameTv.setText(finalChildViewHolder.partNameTv.getHint().toString() +
                        DataValidator.emptyStringConverter(shipDetailVo.partsName) + "*" + shipDetailVo.partsNum);

                finalChildViewHolder.partCodeTv.setText(finalChildViewHolder.partCodeTv.getHint().toString() + DataValidator.emptyStringConverter(shipDetailVo.partsCode));
                finalChildViewHolder.brandNameTv.setText(finalChildViewHolder.brandNameTv.getHint().toString() + DataValidator.emptyStringConverter(shipDetailVo.brandName));
                finalChildViewHolder.checkStatusTv.setText(ServerDataTranslator.OrderCheckGetDeliverStatusName(shipDetailVo.checkStatus));

                //可选中的配件显示勾选框
                if (isMine && SERVER_ORDER_CHECK_TYPE_CHECKED != serverOrderCheckType &&
                        (-1 == shipDetailVo.checkStatus || 0 == shipDetailVo.checkStatus || SERVER_ORDER_CHECK_RESULT_STATUS_TEMP_PASS == shipDetailVo.checkStatus)) {
                    // A part is selectable when the order is the user's, the page is not the
                    // checked type and the status is -1, 0 or 3; its state is kept in isSelected,
                    // while the box itself is hidden again further down.
                    finalChildViewHolder.checkBox.setVisibility(View.VISIBLE);

                    finalChildViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            shipDetailVo.isSelected = isChecked;
                        }
                    });
                    // The listener is attached first, so restoring the saved state also writes the
                    // same value back.
                    finalChildViewHolder.checkBox.setChecked(shipDetailVo.isSelected);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean b = !finalChildViewHolder.checkBox.isChecked();
                            finalChildViewHolder.checkBox.setChecked(b);
                        }
                    });
                } else {
                    finalChildViewHolder.checkBox.setVisibility(View.INVISIBLE);
                    // Parts that cannot be selected are forced to unselected.
                    shipDetailVo.isSelected = false;
                    view.setOnClickListener(null);
                }


                //验收,异常,新增状态特殊处理
                if (serverOrderCheckType == SERVER_ORDER_CHECK_TYPE_CHECKED || parentItem.isPackageCheck()) {
                    // Checked pages and already-checked packages show neither the check controls
                    // nor the exception button.
                    finalChildViewHolder.lLOrderCheckControl.setVisibility(View.GONE);

                    finalChildViewHolder.exceptionBtn.setVisibility(View.GONE);
                } else {
                    finalChildViewHolder.lLOrderCheckControl.setVisibility(View.VISIBLE);

                    finalChildViewHolder.exceptionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showExceptionDialog(shipDetailVo, finalChildViewHolder.exceptionBtn);
                        }
                    });

                    // OrderCheckUIComponent is given this row's holder and part, is set to the
                    // part's current status, and receives the confirm and exception button clicks.
                    OrderCheckUIComponent component = new OrderCheckUIComponent(mContext, finalChildViewHolder, shipDetailVo);
                    component.updateItemStaus(shipDetailVo.getOrderCheckStatus());
                    finalChildViewHolder.tvBtnConfirmCheck.setOnClickListener(component);
                    // Parts with tradeMode 3 get no exception status button.
                    if (shipDetailVo.tradeMode != 3) {
                        finalChildViewHolder.tvBtnExceptionStatus.setVisibility(View.VISIBLE);
                        finalChildViewHolder.tvBtnExceptionStatus.setOnClickListener(component);
                    } else {
                        finalChildViewHolder.tvBtnExceptionStatus.setVisibility(View.GONE);
                    }
                }

                //废用
                finalChildViewHolder.checkBox.setVisibility(View.GONE);

                // Read-only mode shows the package's pictures under every part and the stored
                // remark, which cannot be edited.
                if (mPageMode == 1) {
                    finalChildViewHolder.lLOrderCheckControl.setVisibility(View.GONE);
                    finalChildViewHolder.uploadImageTv.setVisibility(View.GONE);
                    setImageLoadView(finalChildViewHolder.imagesGv, parentItem.pictureEntities);
                    finalChildViewHolder.etRemark.setText(DataValidator.emptyStringConverter(shipDetailVo.remark));
                    finalChildViewHolder.etRemark.setEnabled(false);
                } else {
                    // Editable mode: the grid gets this part's image list, and each remark edit is
                    // copied into shipDetailVo.remark, which getSubmitEntitiesList requires for
                    // exception parts.
                    finalChildViewHolder.uploadImageTv.setVisibility(View.VISIBLE);
                    setUploadImageView(finalChildViewHolder.imagesGv, shipDetailVo.shipDetailId);
                    finalChildViewHolder.etRemark.setEnabled(true);
                    finalChildViewHolder.etRemark.addTextChangedListener(new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            shipDetailVo.remark = editable.toString();
                        }
                    });
                }

                // Runs last, so for a checked package it hides the upload label and grid, and
                // otherwise shows both whatever the page mode set above.
                if (parentItem.isPackageCheck()) {
                    finalChildViewHolder.uploadImageTv.setVisibility(View.GONE);
                    finalChildViewHolder.imagesGv.setVisibility(View.GONE);
                } else {
                    finalChildViewHolder.uploadImageTv.setVisibility(View.VISIBLE);
                    finalChildViewHolder.imagesGv.setVisibility(View.VISIBLE);
                }

                layout.addView(view);
            }

        }

        /**
         * Edits one part's exception in a dialog. The radio groups write status and handling
         * intent into the part as soon as a selection changes, while the count is stored only when
         * confirm passes its checks; the exception button then shows both chosen labels and the
         * count.
         */
        private void showExceptionDialog(final OrderCheck.ShipDetailVo childItem, final Button exceptionBtn) {
            final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
            View v = mActivity.getLayoutInflater().inflate(R.layout.item_server_order_check_detail_exception, null);
            final EditText etExceptionNum = (EditText) v.findViewById(R.id.et_exception_num);
            // A count of 0 or less starts at 1, and this default is stored in the part even if the
            // dialog is never confirmed.
            if (childItem.exceptionNum <= 0) {
                childItem.exceptionNum = 1;
            }
            etExceptionNum.setText(childItem.exceptionNum + "");

            final MutilLineRadioGroup exceptionRg = (MutilLineRadioGroup) v.findViewById(R.id.exception_rg);

            // Preselects the radio matching the stored status; statuses outside 4 to 7 leave none
            // selected.
            switch (childItem.getOrderCheckStatus()) {
                case SERVER_ORDER_CHECK_RESULT_TYPE_BROKEN:// 4
                    exceptionRg.getRadioButtonByCheckedId(R.id.broken_btn).setChecked(true);
                    break;
                case SERVER_ORDER_CHECK_RESULT_TYPE_SEND_WRONG:// 5
                    exceptionRg.getRadioButtonByCheckedId(R.id.error_btn).setChecked(true);
                    break;
                case 6:// 6
                    exceptionRg.getRadioButtonByCheckedId(R.id.miss_btn).setChecked(true);
                    break;
                case 7:
                    exceptionRg.getRadioButtonByCheckedId(R.id.too_much_btn).setChecked(true);
                default:
                    break;
            }

            exceptionRg.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.broken_btn: // 破损 ID=4
                            childItem.setOrderCheckStatus(SERVER_ORDER_CHECK_RESULT_TYPE_BROKEN);
                            break;
                        case R.id.error_btn://错发
                            childItem.setOrderCheckStatus(SERVER_ORDER_CHECK_RESULT_TYPE_SEND_WRONG);
                            break;
                        case R.id.miss_btn: // 少件
                            childItem.setOrderCheckStatus(6);
                            break;
                        case R.id.too_much_btn:
                            childItem.setOrderCheckStatus(7);
                            break;
                        default:
                            break;
                    }
                }
            });

            final MutilLineRadioGroup rgProcessIntent = v.findViewById(R.id.process_intent_rg);

//            1正常退货；2退款；3置换 4换货；5优惠
            switch (childItem.getProcessIntent()) {
                case 1:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_return_goods).setChecked(true);
                    break;
                case 2:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_refund).setChecked(true);
                    break;
                case 3:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_replacement).setChecked(true);
                    break;
                case 4:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_exchange_goods).setChecked(true);
                    break;
                case 5:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_discount).setChecked(true);
                    break;
                // Intent 6 corresponds to rb_only_reported, both here and in the listener below.
                case 6:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_only_reported).setChecked(true);
                    break;
                default:
                    break;
            }

            rgProcessIntent.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_return_goods: // 退货
                            childItem.setProcessIntent(1);
                            break;
                        case R.id.rb_refund: // 退款
                            childItem.setProcessIntent(2);
                            break;
                        case R.id.rb_replacement:
                            childItem.setProcessIntent(3);
                            break;
                        case R.id.rb_exchange_goods:
                            childItem.setProcessIntent(4);
                            break;
                        case R.id.rb_discount:
                            childItem.setProcessIntent(5);
                            break;
                        case R.id.rb_only_reported:
                            childItem.setProcessIntent(6);
                            break;
                    }

                }
            });

            oneBtnDialog.showDialogWithCustomView("请选择异常情况", "确定", v, false, new OneBtnDialog.OnBtnOneClickListener() {
                @Override
                public void btnOneClick(View view) {

                    // Checks run in order: exception type, handling intent, then a count from 1 to
                    // partsNum. Example: with partsNum 3, entering 5 shows the limit of 3 and
                    // keeps the dialog open.
                    if (childItem.getOrderCheckStatus() == 0 || -1 == childItem.getOrderCheckStatus()) {
                        ToastUtils.show("请选择异常情况");
                        return;
                    }

                    if (childItem.getProcessIntent() == 0) {
                        ToastUtils.show("请选择处理意愿");
                        return;
                    }

                    if (DataValidator.convertStringToInteger(etExceptionNum.getText().toString()) <= 0) {
                        ToastUtils.show("出错数量不能为0");
                        return;
                    }

                    if (DataValidator.convertStringToInteger(etExceptionNum.getText().toString()) > childItem.partsNum) {
                        ToastUtils.show("出错数量不能大于配件个数(" + childItem.partsNum + "个)");
                        return;
                    }

                    oneBtnDialog.dismiss();

                    // Dismissing and storing the count both happen only after every check passed.
                    childItem.exceptionNum = DataValidator.convertStringToInteger(etExceptionNum.getText().toString());

                    RadioButton rb = (RadioButton) exceptionRg.findViewById(exceptionRg.getCheckedRadioButtonId());
                    RadioButton rb2 = (RadioButton) rgProcessIntent.findViewById(rgProcessIntent.getCheckedRadioButtonId());
                    // Text is exception label, a dash, intent label, then a space, a star and the
                    // count; a count of 2 ends the text with " *2".
                    exceptionBtn.setText((rb == null ? "" : rb.getText().toString()) + "-" + rb2.getText().toString() + " *" + DataValidator.convertStringToInteger(etExceptionNum.getText().toString()));
                }
            });
        }

        /**
         * Each call reuses this part's chosen-image and uploaded-URL lists, creating them only on
         * the first bind, and puts a new adapter for the part into its map. All three maps are
         * keyed by shipDetailId.
         */
        private void setUploadImageView(GridView gridView, long partsId) {

            gridView.setVisibility(View.VISIBLE);
            gridView.setSelector(new ColorDrawable(0));
            List<String> uploadedImageUrlList = imageUploadedUrlListMap.get(partsId);
            if (uploadedImageUrlList == null) {
                uploadedImageUrlList = new ArrayList<>();
                imageUploadedUrlListMap.put(partsId, uploadedImageUrlList);
            }
            List<GridImageDO> uploadImageList = imageUploadListMap.get(partsId);
            if (uploadImageList == null) {
                uploadImageList = new ArrayList<>();
                imageUploadListMap.put(partsId, uploadImageList);
            }

            // A new adapter on each bind replaces the map entry, so upload callbacks refresh the
            // grid currently shown, while the shared image list keeps chosen images across
            // rebinds.
            ImageChooserGridAdapter adapter = new ImageChooserGridAdapter(mActivity, uploadImageList, getResources().getString(R.string.BUILD_FILE_PROVIDER));
            adapter.setOnAdapterTouchListener(mOnAdapterTouchListener);
            imageUploadAdapterMap.put(partsId, adapter);
            gridView.setAdapter(adapter);
        }

        /**
         * Cached in the group view's tag and reused when the view is recycled.
         */
        public class GroupViewHolder {
            TextView indexNoTv;
            TextView classTv;
            TextView printTv;
            TextView expressNoTv;
            TextView sendTimeTv;
            TextView priceRemarkTv;
            LinearLayout partsLl;
            GridView imagesGv;
            TextView tvPackageCode; //运单号
            TextView tvBtnCheckOK; // 确认
            TextView tvBtnCheckNotReceived;//未收到
            TextView tvBtnCheckBroken;//已破损

            CheckBox expressCb;
        }

        /**
         * Built fresh for each part row and captured by that row's listeners; it is not stored on
         * the view.
         */
        public class ChildViewHolder {
            TextView partNameTv;
            TextView partCodeTv;
            TextView brandNameTv;
            TextView checkStatusTv;

            CheckBox checkBox;
            TextView uploadImageTv;

            LinearLayout lLOrderCheckControl; // 验收
            TextView tvBtnConfirmCheck;
            TextView tvBtnExceptionStatus;

            GridView imagesGv;
            EditText etRemark;
            TextView tvRemarkEtTitle;
            Button exceptionBtn;
        }
    }

    /**
     * Restarts the same path as a confirmed submit, which resumes a stopped upload chain or
     * retries a failed submit.
     */
    void reUploadImagesBtnClick() {
        startUploadImagesWhenConfirmSuccess();
    }

    /**
     * The retry button is shown before anything else so an interrupted chain can be resumed; on a
     * checked page nothing else happens.
     */
    private void startUploadImagesWhenConfirmSuccess() {
        reUploadImageBtn.setVisibility(View.VISIBLE);
        if (serverOrderCheckType == SERVER_ORDER_CHECK_TYPE_UNCHECK) {
            tvBtnSubmit.setVisibility(View.GONE);
            uploadImages();
        }
    }


    /**
     * Sends images one at a time: it finds the first image not yet uploaded, starts its upload and
     * returns, and a successful response calls this method again. When no unsent image remains it
     * calls doSubmit. Example: part A with two new images and part B with one give three uploads,
     * then one submit. HashMap iteration order decides which part goes first.
     */
    private void uploadImages() {
        // With no image lists bound there is nothing to upload, so submission goes straight to
        // doSubmit.
        if (imageUploadListMap == null || imageUploadListMap.isEmpty()) {
            doSubmit();
            return;
        }

        // This indicator covers the whole chain, and each single upload also shows its own
        // progress.
        UiProgressShow("正在上传图片");

        for (Map.Entry<Long, List<GridImageDO>> item : imageUploadListMap.entrySet()) {
            if (item == null)
                continue;

            reUploadImageBtn.setVisibility(View.VISIBLE);
            long shipDetailId = item.getKey();
            List<GridImageDO> itemList = item.getValue();

            if (itemList != null) {
                for (GridImageDO gridImageDO : itemList) {
                    if (gridImageDO == null || gridImageDO.isHasUpload())
                        continue;

                    uploadImageToServer(gridImageDO, shipDetailId);
                    return;
                }
            }
        }

        doSubmit();
    }

    private void uploadImageToServer(final GridImageDO gridImageDO, final long shipDetailId) {

        // If compression or conversion yields nothing, the image is removed from its part. The
        // chain then stops and resumes only through the re-upload button.
        Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(gridImageDO.getPath());

        if (bitmap == null) {
            dropUnreadableImage(gridImageDO, shipDetailId);
            return;
        }

        progressShow("正在上传图片....");
        byte[] uploadBytes = BitmapUtil.bitmapToBytes(bitmap);
        if (uploadBytes == null) {
            dropUnreadableImage(gridImageDO, shipDetailId);
            return;
        }

        // Request body: the compressed image as Base64, the part's shipDetailId as bizId, and
        // bizType 1. A JSONException is only logged, and the request is sent with whatever fields
        // were already put.
        JSONObject jsonObjectParams = new JSONObject();
        try {
            jsonObjectParams.put("file", Base64.encodeToString(uploadBytes, Base64.DEFAULT));
            jsonObjectParams.put("bizId", shipDetailId);
            jsonObjectParams.put("bizType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObjectParams.toString();

        CookieStringObjectRequest cookieStringObjectRequest = new CookieStringObjectRequest(Request.Method.POST,
                Api.UploadImage(),
                params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject s) {
                // Progress is dismissed first; a null body or null parsed result returns without
                // continuing the chain.
                progressDismiss();
                if (s == null)
                    return;

                CommonUploadImageResultDO result = new Gson().fromJson(s.toString(), CommonUploadImageResultDO.class);
                if (result == null)
                    return;

                // Only a success status continues the chain; any other status shows the server
                // message and leaves the chain stopped until the retry button is used.
                if (result.getStatus() == Api.NET_STATUS_SUCCESS) {
                    ToastUtils.show("图片上传成功");
                    // The URL list and adapter for this id exist because setUploadImageView
                    // created them together with the image list this image came from. A response
                    // without data stores an empty string as the URL.
                    imageUploadedUrlListMap.get(shipDetailId).add(result.getData() == null ? "" : result.getData().getUrl());
                    // Marking the image uploaded before the next call keeps uploadImages from
                    // picking it again.
                    gridImageDO.setHasUpload(true);
                    imageUploadAdapterMap.get(shipDetailId).notifyDataSetChanged();

                    uploadImages();
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        }, errorListener());

        executeRequest(cookieStringObjectRequest);
    }


    /**
     * Removing the image lowers the part's count, so a later doSubmit may reject the part for
     * having fewer than 3 images.
     */
    private void dropUnreadableImage(GridImageDO gridImageDO, long shipDetailId) {
        UiProgressDismiss();
        imageUploadListMap.get(shipDetailId).remove(gridImageDO);
        imageUploadAdapterMap.get(shipDetailId).notifyDataSetChanged();
        ToastUtils.show("图片读取失败，已移除该图片");
    }

    /**
     * Photo results are forwarded to the adapter of the image grid touched last; if no grid was
     * touched they are not passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentAdapter != null) {
            currentAdapter.onAddPhoto(requestCode, resultCode, data);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
