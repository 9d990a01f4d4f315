/*
 * Screen for shipping returned goods: items are found by scanner text typed into a field, by a
 * camera scan or by an order number search, and collected into one list shown through the parts
 * adapter. Scans and searches go to ExpressScanCodePresenter, which answers through the view
 * callbacks such as addItems, onSubmitSuccess and the count callbacks. The list is shared with the
 * adapter and the submit dialog, and assertPageStatus switches between the search prompt and the
 * list with its controls by whether the list is empty. Submitting first checks that trade modes
 * are not mixed, then opens the submit dialog, which also takes the image results from
 * onActivityResult.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.model.ServerREGoodsCheckNum;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.ui_regoodsexpress.wait_express_list.REGoodsWaitForExpressListActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.KLog;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.REGoodsCollectPackageCodeDO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class REGoodsExpressScanCodeActivity extends SPBaseActivity implements IRegoodsExpressView,View.OnClickListener{

    private TextView topbarTitle;
    private Button topbarBtnLeft,topbarBtnRight;
    private EditText etScanner;
    private ImageView ivScanner;

    private TextView tvBtnScannerAgain;

    private TextView tvBtnSubmit;

    private ExpressScanCodePresenter mExpressScanCodePresenter;

    /**
     * The single list the adapter renders (handed over with setData) and the submit dialog
     * receives; it is changed in place by add, remove and clear, each followed by a view update.
     */
    private List<REGoodItemsVO> dataList;

    private RecyclerView rvParts;

    private REGoodsExpressPartsItemAdapter mREGoodsExpressPartsItemAdapter;

    private ViewGroup vgPartsListAndControl,vgOrderToFind;

    private EditText etOrderToFind;

    private TextView tvBtnOrderToFind;

    private REGoodsExpressSubmitInfoDialog mSubmitInfoDialog;

    /**
     * These four fields are filled by REGoodsExpressScanCodeActivity_ViewBinding rather than by
     * findViewById in initView.
     */
    @BindView(R.id.refresh_num_btn)
    ImageButton refreshNumBtn;
    @BindView(R.id.should_express_num_tv)
    TextView shouldExpressNumTv;
    @BindView(R.id.unexpress_num_tv)
    TextView unExpressNumTv;
    @BindView(R.id.refreshing_num_tv)
    TextView refreshingNumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeLight);
    }

    @Override
    protected void initData() {
        super.initData();
        dataList = new ArrayList<>();
        mExpressScanCodePresenter = new ExpressScanCodePresenter(mActivity,this);
        mREGoodsExpressPartsItemAdapter = new REGoodsExpressPartsItemAdapter(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_regoods_express_scan_code);
    }

    @Override
    protected void initView() {
        super.initView();

        etOrderToFind = (EditText) findViewById(R.id.et_regood_express_order_to_find);
        tvBtnOrderToFind = (TextView) findViewById(R.id.tv_btn_regood_express_to_find);
        vgOrderToFind = (ViewGroup) findViewById(R.id.vg_regood_express_to_find);

        topbarBtnLeft = (Button) findViewById(R.id.action_bar_left_btn); // 后退按钮
        topbarTitle = (TextView) findViewById(R.id.action_bar); // 标题
        topbarBtnRight = (Button) findViewById(R.id.action_bar_right_btn);

        etScanner = (EditText) findViewById(R.id.et_regood_express_scanner);
        ivScanner = (ImageView) findViewById(R.id.iv_regood_express_scanner);

        tvBtnScannerAgain = (TextView) findViewById(R.id.tv_btn_regood_express_scan_again);
        tvBtnSubmit = (TextView) findViewById(R.id.tv_btn_regood_express_submit);

        rvParts = (RecyclerView) findViewById(R.id.rv_regood_express_parts);
        vgPartsListAndControl = (ViewGroup) findViewById(R.id.vg_regood_express_parts_and_control);

        rvParts.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));

        rvParts.setAdapter(mREGoodsExpressPartsItemAdapter);
        // The adapter and list used here are the ones created in initData.
        mREGoodsExpressPartsItemAdapter.setData(dataList);

        topbarTitle.setText("退换货发货");

        ivScanner.setOnClickListener(this);
        tvBtnScannerAgain.setOnClickListener(this);
        tvBtnSubmit.setOnClickListener(this);
        topbarBtnLeft.setOnClickListener(this);


        topbarBtnRight.setOnClickListener(this);
        topbarBtnRight.setText("待发货");
        topbarBtnRight.setVisibility(View.VISIBLE);

        tvBtnOrderToFind.setOnClickListener(this);

        // Focus is pulled back whenever it leaves, unless it moves to the order number field, so
        // scanner input that arrives as typed text lands in this field.
        etScanner.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !etOrderToFind.hasFocus()) {
                    etScanner.requestFocus();
                }
            }
        });

        etScanner.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The first change while idle parses the whole current text and then clears the
                // field. Clearing fires this method again with isScanning already true, so the
                // empty text is never parsed. Changes inside the window are not parsed when they
                // arrive; their text stays in the field until a later change parses it.
                if(!isScanning){
                    isScanning = true;
                    onScanCodeSuccess(s.toString());
                    etScanner.setText("");
                }
                // Each call schedules its own reset, so the flag drops 500 ms after the earliest
                // pending call, not after the latest change.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isScanning = false;
                    }
                }, 500);//500毫秒可根据各手持小机的扫描速度修改
            }
        });

        refreshNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshNum(true);
            }
        });
    }

    /**
     * Shared by the text watcher and its delayed reset; both run on the main thread, which owns
     * the Handler.
     */
    private boolean isScanning = false;

    @Override
    protected void onResume() {
        super.onResume();
        refreshNum(false);
    }

    /**
     * Hides both count labels and shows the refreshing label until onGetExpressCalculateNumSuccess
     * swaps them back; the failure callback only shows a toast and changes no labels.
     */
    private void refreshNum(boolean show){
        shouldExpressNumTv.setVisibility(View.GONE);
        unExpressNumTv.setVisibility(View.GONE);
        refreshingNumTv.setVisibility(View.VISIBLE);
        mExpressScanCodePresenter.refreshNum(show);
    }

    @Override
    public void showLoadingDialog() {
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    @Override
    public void destroyPresenter() {
        mExpressScanCodePresenter.destroy();
    }

    @Override
    public void addItems(List<REGoodItemsVO> list){
        // Appends without checking for duplicates here; the current list is handed to the
        // presenter with each scan.
        dataList.addAll(list);
        refreshList();
    }

    @Override
    public void refreshList() {
        mREGoodsExpressPartsItemAdapter.notifyDataSetChanged();
        assertPageStatus();
    }

    @Override
    public void onGetCodeDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @Override
    public void removeListItem(int position) {
        // Only the upper bound is checked: with 3 items, position 3 or more is ignored.
        if (dataList.size() > position){
            dataList.remove(position);
            mREGoodsExpressPartsItemAdapter.notifyDataSetChanged();
            assertPageStatus();
        }
    }

    @Override
    public void onSubmitSuccess(String billTag) {
        // Bill tag data is fetched only for a tag of two or more characters; null, empty or
        // one-character tags skip that request, but the rest of the success handling still runs.
        if (!(billTag == null || billTag.length() <= 1)){
            mExpressScanCodePresenter.getBatchExpressBillTagData(billTag);
        }
        // The list is cleared and the page switched back to the search prompt, then the counts are
        // requested again because the shipment changed them.
        dataList.clear();
        assertPageStatus();
        // 发送完成后，把状态数量都清了，并重新请求后台拿
        refreshNum(false);
        mSubmitInfoDialog.dismiss();
    }

    @Override
    public void onSubmitFail(String msg) {
        KLog.d();
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
        // The dialog is reset only while it is showing, so a failure after it has closed just
        // shows the toast.
        if(mSubmitInfoDialog != null && mSubmitInfoDialog.isShowing()){
            mSubmitInfoDialog.resetSubmit(); // 提交失败时重置提交状态
        }
    }

    @Override
    public void assertPageStatus() {
        KLog.d();
        // A non-empty list shows the list and submit controls and hides the scan icon and order
        // search; an empty list does the reverse.
        if(dataList.size()>0){
            ivScanner.setVisibility(View.GONE);
            vgPartsListAndControl.setVisibility(View.VISIBLE);
            vgOrderToFind.setVisibility(View.GONE);
        } else {
            ivScanner.setVisibility(View.VISIBLE);
            vgPartsListAndControl.setVisibility(View.GONE);
            vgOrderToFind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetBatchExpressBillTagDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @Override
    public void onPrintFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @Override
    public void toScanCode() {
        // Camera results go through the same parsing path as text from the scanner field.
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                onScanCodeSuccess(result);
            }
        });
    }

    /**
     * @Description: 解析扫码结果，按退换货检测码或集包码查找配件项
     */
    private void onScanCodeSuccess(String result){
        // The check code format is tried first; the collect package format is tried only when that
        // returns null, and if both return null the scan counts as failed.
        ServerREGoodsCheckCodeDO expressScanCode = BizUtils.parseServerREGoodsCheckCode(result);
        if(expressScanCode == null){
            REGoodsCollectPackageCodeDO collectPackageCode = BizUtils.parseREGoodsCollectPackageCode(result);
            if(collectPackageCode != null){
                mExpressScanCodePresenter.scanToFindPartsItemByColletPackageCode(collectPackageCode,dataList);
            } else {
                onScanCodeFail();
            }
        } else {
            onScanREGoodsCheckCodeSuccess(expressScanCode);
        }
    }

    /**
     * @Description: 扫码成功回调接口
     */
    @Override
    public void onScanREGoodsCheckCodeSuccess(ServerREGoodsCheckCodeDO expressScanCode) {
        mExpressScanCodePresenter.scanToFindPartsItemByREGoodsCheckCode(expressScanCode,dataList);
    }

    @Override
    public void onScanREGoodsCollectPackageCodeSuccess(REGoodsCollectPackageCodeDO collectPackageCode) {
    }

    /**
     * @Description: 扫码失败回调接口
     */
    @Override
    public void onScanCodeFail() {
        KLog.d();
        ToastUtils.show("扫码失败，请重新扫描");
    }

    @Override
    public void onUploadImageSuccess() {
    }

    @Override
    public void onUploadImageFail() {
    }

    @Override
    public void onClickSearchByOrderId(String orderId){
        mExpressScanCodePresenter.searchToFindPartsItemsByOrderId(orderId);
    }

    /**
     * @Description: 进行图像回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is handed to the submit dialog, which handles the image upload.
        super.onActivityResult(requestCode, resultCode, intent);
        mSubmitInfoDialog.onActivityResultForUploadImage(requestCode,resultCode,intent);
    }

    @Override
    public void onClick(View view){
        if(view == ivScanner || view == tvBtnScannerAgain){// 触发扫码处理
            toScanCode();
        } else if (view == tvBtnSubmit){// 点击确认装车处理
            onConfirmExpressBtnClick();
        } else if (view == topbarBtnLeft){// 点击后退处理
            finish();
        } else if(view == topbarBtnRight){// 点击待发货处理
            startActivity(new Intent(mActivity, REGoodsWaitForExpressListActivity.class));

        }else if(view == tvBtnOrderToFind){// 点击单号搜索配件项列表
            // The prefix check is case-sensitive: "RG123" is searched, while "rg123" or "X9" only
            // shows the toast.
            String detectOrderNo = DataValidator.emptyStringConverter(etOrderToFind.getText().toString());
            if(detectOrderNo.startsWith("O") || detectOrderNo.startsWith("B") || detectOrderNo.startsWith("RE") ||detectOrderNo.startsWith("RG") || detectOrderNo.startsWith("E")){
                this.onClickSearchByOrderId(detectOrderNo);
            } else {
                ToastUtils.show("只支持搜索以O、B、RE、RG或E开头的单号");
            }
        }
    }

    /**
     * @Description: 点击确认装车按钮后跳转到订单发货填写弹框
     */
    void onConfirmExpressBtnClick(){
        // 判断前置仓和非前置仓不能在同一个弹框上发货
        Boolean hasPlatformDelivery = null;// true:表示是前置仓包裹，可以继续判断  false:表示不是前置仓包裹，可以继续判断  null:表示暂时未标记，可以继续判断
        // The first item with a usable first part sets the mode, and every later one must match
        // it. For trade modes 3, 3, 1 the flag becomes true at the first item and the third item
        // stops the submit with a warning. Items with a null or empty part list, or a null first
        // part, are skipped, and only each item's first part is checked.
        for(REGoodItemsVO item : mREGoodsExpressPartsItemAdapter.getData()) {
            if(item.getRegoodItemList()!=null && item.getRegoodItemList().size()>0
                    && item.getRegoodItemList().get(0) != null){
                REGoodItemsVO.REGoodItem phdInfo = item.getRegoodItemList().get(0);
                if (hasPlatformDelivery  == null){
                    hasPlatformDelivery = phdInfo.getTradeMode() == 3;
                } else if(hasPlatformDelivery){
                    if(phdInfo.getTradeMode() != 3){
                        showDialog("前置仓包裹不能与非前置仓包裹发货");
                        return;
                    }
                } else {
                    if(phdInfo.getTradeMode() == 3){
                        showDialog("前置仓包裹不能与非前置仓包裹发货");
                        return;
                    }
                }
            }
        }

        // A new dialog is built on each submit and kept in the field so that activity results and
        // submit callbacks reach it; it cannot be cancelled by back or an outside touch.
        mSubmitInfoDialog = new REGoodsExpressSubmitInfoDialog(mActivity,mExpressScanCodePresenter,dataList);
        mSubmitInfoDialog.setCancelable(false);
        mSubmitInfoDialog.setCanceledOnTouchOutside(false);
        mSubmitInfoDialog.show();
    }

    @Override
    public void showDialog(String msg){
        // One-button notice whose button only closes it.
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("提示", "返回", msg,
                true, new OneBtnDialog.OnBtnOneClickListener() {
                    @Override
                    public void btnOneClick(View v) {
                        oneBtnDialog.dismiss();
                    }
                });
    }

    @Override
    public void onGetExpressCalculateNumSuccess(ServerREGoodsCheckNum num) {
        refreshingNumTv.setVisibility(View.GONE);
        // Each label is rebuilt from its hint plus the number, so the hint acts as the label
        // prefix and repeated refreshes do not stack numbers.
        shouldExpressNumTv.setText(shouldExpressNumTv.getHint().toString()+num.getModel().getMustCheckNum());
        shouldExpressNumTv.setVisibility(View.VISIBLE);
        unExpressNumTv.setText(unExpressNumTv.getHint().toString()+num.getModel().getCheckStatusNum());
        unExpressNumTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetExpressCalculateNumFail(String errorInfo) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorInfo));
    }

}
