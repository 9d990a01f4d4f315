/*
 * Shows the dispatch details of one order to the dispatcher and sends back a per-part delivery
 * result. The request object arrives in the intent bundle. The response is kept only if it marks
 * the order as the current user's. It then fills the order header and a single-group list whose
 * group view builds one row per part. In editable rows the user marks a part with a selected
 * status, picks an exception type, process intent and count in a dialog, types a remark and
 * chooses images. On confirm, the selected parts are checked and their pending images are uploaded
 * one at a time, each success starting the next. After the last upload the confirmation request is
 * rebuilt with the uploaded URLs and submitted. Per-part state is shared between the adapter and
 * the upload chain through maps keyed by each part's logistics check detail id.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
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
import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderDispatchAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.ConfirmDispatchRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.DispatchDetailRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DispatchDetailResultDO;
import com.dorvorix.logistics.server.util.BitmapUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.NetWork.CookieStringObjectRequest;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.MutilLineRadioGroup;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.utils.ImageChooserValidateUtils;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单配送详情页
 */
public class ServerOrderDispatchDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Compared against dispatchType in setChildItemView. While dispatchType still equals 1, every
     * row is read-only; editable controls appear only after checkAllPartsDispatchStatus switches
     * dispatchType to 0.
     */
    private static final int DISPATCH_TYPE_WORKER_TO_CALL = 1;

    /**
     * These view fields are bound in getViews, which initView calls before anything else touches
     * them.
     */
    TextView title;
    Button actionBarRightBtn;
    TextView orderNoTv;
    TextView factoryNameTv;
    TextView mobileTv;
    TextView orderAddressTv;
    ExpandableListView expandableListView;
    LinearLayout btnLl;
    Button confirmBtn;

    // 需要上传图片的配件ID
    private List<Long> imageIndexIdList = new ArrayList<>();
    // 图片上传列表
    private Map<Long, List<GridImageDO>> imageUploadListMap;
    // 每个配件上传的图片网址都在这个列表中
    private Map<Long, List<String>> imageUploadedUrlListMap = new HashMap<>();
    // 每个配件上传的图片的Adapter都在这个列表中
    private Map<Long, ImageChooserGridAdapter> imageUploadAdapterMap;
    /**
     * The image grid adapter the user last touched. mOnAdapterTouchListener is the only thing that
     * sets it. onActivityResult forwards every result to it, so a picked photo lands in that
     * part's grid.
     */
    private ImageChooserGridAdapter currentAdapter;
    /**
     * Starts as 1, which makes all rows read-only. It is set to 0 once the loaded parts include
     * one whose delivery status is 0.
     */
    private int dispatchType = 1;

    /**
     * One listener shared by every grid adapter that setUploadImageView creates. It only records
     * which adapter was touched.
     */
    private ImageChooserGridAdapter.OnAdapterTouchListener mOnAdapterTouchListener;
    /**
     * Read from the launching intent's bundle; getDetailData sends it as the query for the order's
     * parts.
     */
    private DispatchDetailRequestDO dispatchDetailRequestDO;
    /**
     * The loaded response. The adapter reads its parts list directly, and each part object also
     * holds the user's choices (selected status, remark, process intent, exception count). Because
     * of that, the choices survive every row rebuild.
     */
    private DispatchDetailResultDO mDispatchDetailResultDO;

    /**
     * Made visible before each image upload and after a failed confirmation. Clicking it restarts
     * the upload chain, which skips images already flagged as uploaded.
     */
    Button reuploadImageBtn;

    /**
     * Sends both the detail query and the confirm-dispatch request for this screen.
     */
    private OrderDispatchAPIComponent mOrderDispatchAPIComponent;

    /**
     * Creates the upload list map and the adapter map. imageIndexIdList and
     * imageUploadedUrlListMap are already created at their declarations.
     */
    @Override
    protected void initData() {
        mOrderDispatchAPIComponent = new OrderDispatchAPIComponent(mActivity);
        imageUploadListMap = new HashMap<>();
        imageUploadAdapterMap = new HashMap<>();
    }

    /**
     * The theme is applied before setContentView so the inflated layout uses its attributes.
     */
    @Override
    protected void initContentView() {
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_server_order_dispatch_detail);
    }

    /**
     * Binds the views, installs the single-group adapter, blocks group clicks and starts loading
     * the detail if a request was passed in. It also creates the adapter-touch listener used later
     * by the image grids.
     */
    @Override
    protected void initView() {
        getViews();
        title.setText("订单配送详情");
        myAdapter = new MyAdapter();
        //用Adapter填充数据
        expandableListView.setAdapter(myAdapter);
        // Returning true consumes the click, so the default expand/collapse never runs. All part
        // rows are drawn inside the group view itself.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //屏蔽group组的点击
                return true;
            }
        });
        // Expects a bundle under the key "bundle" carrying a serializable "requestData". Without
        // the bundle nothing is loaded and the list stays empty, because the group count is 0.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (null != bundle) {
            dispatchDetailRequestDO = (DispatchDetailRequestDO) bundle.getSerializable("requestData");
            getDetailData();
        }
        // Each grid adapter reports its touches here, which keeps currentAdapter pointing at the
        // grid whose photo picker was opened.
        mOnAdapterTouchListener = new ImageChooserGridAdapter.OnAdapterTouchListener() {
            @Override
            public void onAdapterTouched(ImageChooserGridAdapter adapterClicked) {
                currentAdapter = adapterClicked;
            }
        };
    }

    /**
     * getViewSetClickLsn also registers this activity as the click listener. onClick then routes
     * by view id, and btn_ll has no case there, so its clicks fall to the default branch.
     */
    private void getViews() {
        title = getView(R.id.action_bar);
        actionBarRightBtn = getView(R.id.action_bar_right_btn);
        orderNoTv = getView(R.id.order_no_tv);
        factoryNameTv = getView(R.id.factory_name_tv);
        mobileTv = getView(R.id.mobile_tv);
        orderAddressTv = getView(R.id.order_address_tv);
        expandableListView = getView(R.id.parts_elv);
        btnLl = getViewSetClickLsn(R.id.btn_ll, ServerOrderDispatchDetailActivity.this);
        confirmBtn = getViewSetClickLsn(R.id.comfirm_btn, ServerOrderDispatchDetailActivity.this);
        reuploadImageBtn = getViewSetClickLsn(R.id.reupload_image_btn, ServerOrderDispatchDetailActivity.this);
    }

    /**
     * Does nothing if no request object was passed. Otherwise it shows progress and runs the
     * query. A null result or null model just dismisses progress, leaving the screen empty. A
     * failure dismisses progress and closes the activity.
     */
    private void getDetailData() {

        if (null != dispatchDetailRequestDO) {
            progressShow("正在获取数据");
            mOrderDispatchAPIComponent.doRequestQueryByPackageOrCheckId(dispatchDetailRequestDO, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    progressDismiss();
                    mDispatchDetailResultDO = (DispatchDetailResultDO) CommonHttpUtil.castResultDo(crdo);
                    if (null != mDispatchDetailResultDO && mDispatchDetailResultDO.getModel() != null) {
                        // Only an order flagged with isMine == 1 is shown. Any other value toasts
                        // that the order is not the user's and closes the screen.
                        if(1 ==  mDispatchDetailResultDO.getModel().getIsMine()){
                            setOrderInfoView();
                            // The dispatch mode must be decided before the adapter is refreshed,
                            // because setChildItemView reads dispatchType while building the rows.
                            checkAllPartsDispatchStatus();
                            myAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.show(mContext,"该订单不属于您配送");
                            finish();
                        }
                    }
                }

                // The failure path shows no message of its own; it only closes the screen.
                @Override
                protected void onFail(int errorCode, String message) {
                    progressDismiss();
                    finish();
                }
            });
        }

    }

    /**
     * Each TextView's hint works as its label. The hint text is read and prefixed to the value,
     * and setText leaves the hint itself unchanged. For example, a hint like "Order No.:" plus the
     * order number becomes the shown text.
     */
    private void setOrderInfoView() {
        if (mDispatchDetailResultDO.getModel() != null) {
            String orderNoText = orderNoTv.getHint().toString() + DataValidator.emptyStringConverter(mDispatchDetailResultDO.getModel().getOrderNo());  //订单编号
            orderNoTv.setText(orderNoText);
            factoryNameTv.setText(factoryNameTv.getHint().toString() + DataValidator.emptyStringConverter(mDispatchDetailResultDO.getModel().getRepairShopName()));  //收货人
            mobileTv.setText(mobileTv.getHint().toString() + DataValidator.emptyStringConverter(mDispatchDetailResultDO.getModel().getTelephone()));  //收货电话
            orderAddressTv.setText(orderAddressTv.getHint().toString() + DataValidator.emptyStringConverter(mDispatchDetailResultDO.getModel().getOrderAddress()));  //收货地址
        }
    }

    /**
     * Scans the parts and stops at the first one with delivery status 0. That single match is
     * enough to switch to editable mode (dispatchType 0), show the button row and turn the right
     * action-bar button into "select all". With statuses [2, 0, 0] the switch happens at the
     * second part. If no part has status 0, dispatchType stays 1.
     */
    private void checkAllPartsDispatchStatus() {
        if (null != mDispatchDetailResultDO.getModel().getPartsDetails() && mDispatchDetailResultDO.getModel().getPartsDetails().size() > 0) {
            for (DispatchDetailResultDO.Model.PartsDetails partsDetails : mDispatchDetailResultDO.getModel().getPartsDetails()) {
                if (partsDetails != null && 0 == partsDetails.getDeliveryStatus()) {
                    dispatchType = 0;
                    btnLl.setVisibility(View.VISIBLE);
                    actionBarRightBtn.setVisibility(View.VISIBLE);
                    actionBarRightBtn.setText("全选");
                    actionBarRightBtn.setOnClickListener(ServerOrderDispatchDetailActivity.this);
                    break;
                }
            }
        }

    }

    /**
     * Routes clicks from the select-all button, the confirm button and the re-upload button
     * registered in getViews and checkAllPartsDispatchStatus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_right_btn:
                checkAll();
                break;
            case R.id.comfirm_btn:
                confirmDispatch();
                break;
            case R.id.reupload_image_btn:
                reUploadImageBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the selected status of every part to 1 and refreshes. On the rebuild that follows,
     * setChildItemView resets non-editable rows back to 0. So parts that were not in delivery
     * status 0 end up unselected, and getConfirmDispatchRequestDO skips them.
     */
    private void checkAll() {
        if (null != mDispatchDetailResultDO.getModel().getPartsDetails() && mDispatchDetailResultDO.getModel().getPartsDetails().size() > 0) {
            for (DispatchDetailResultDO.Model.PartsDetails partsDetails : mDispatchDetailResultDO.getModel().getPartsDetails()) {
                if (partsDetails != null) {
                    partsDetails.setSelectedDispatchStatus(1);
                }
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the request here only to validate the selections and to fill imageIndexIdList. A null
     * result means no group exists or a validation toast was already shown. An empty detail list
     * means nothing was selected. doConfirmDispatch rebuilds the request after the uploads, so the
     * image URLs are included.
     */
    private void confirmDispatch() {
        ConfirmDispatchRequestDO confirmDispatchRequestDO = getConfirmDispatchRequestDO();
        if (null == confirmDispatchRequestDO) {
            progressDismiss();
        } else {
            if (confirmDispatchRequestDO.getCheckDetails().size() <= 0) {
                ToastUtils.show(mContext, "请先勾选至少一个配件");
                progressDismiss();
                return;
            }
            startUploadImagesWhenConfirmSuccess();
        }
    }

    /**
     * Rebuilds the request so each part's exceptionPic holds the URLs gathered during the upload
     * chain. Success sets RESULT_OK and shows the summary dialog. Failure shows the server
     * message, relabels the confirm button and shows the re-upload button so the chain can run
     * again.
     */
    private void doConfirmDispatch() {
        progressShow("正在提交数据....");
        ConfirmDispatchRequestDO confirmDispatchRequestDO = getConfirmDispatchRequestDO();
        mOrderDispatchAPIComponent.doRequestConfirmDiapatch(confirmDispatchRequestDO, new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO crdo) {
                progressDismiss();
                setResult(RESULT_OK);
                ToastUtils.show(mContext, "提交成功");
                showConfirmSuccessDialog();
            }

            @Override
            protected void onFail(int errorCode, String message) {
                progressDismiss();
                ToastUtils.show(DataValidator.emptyStringConverter(message));
                confirmBtn.setText("重新提交确认配送信息");
                reuploadImageBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Walks the same group/part structure to get the order number and list every part whose
     * selected status is not 1. For example, selected statuses [1, 5, 0] list the second and third
     * parts' names, each on its own line.
     */
    private void showConfirmSuccessDialog() {
        int groupCount = myAdapter.getGroupCount();
        String orderNo = "";
        String dialogMessage = "";
        String exceptionParts = "";
        for (int i = 0; i < groupCount; i++) {
            DispatchDetailResultDO.Model group = myAdapter.getGroup(i);
            if (null != group) {
                orderNo = group.getOrderNo();
                int childrenCount = myAdapter.getChildrenCount(i);
                if (childrenCount > 0) {
                    for (int j = 0; j < childrenCount; j++) {
                        DispatchDetailResultDO.Model.PartsDetails child = myAdapter.getChild(i, j);
                        if (null != child) {
                            // 选中状态不等于1的都是异常配件
                            if (1 != child.getSelectedDispatchStatus()) {
                                exceptionParts += child.getPartsName() + "\n";
                            }
                        }
                    }
                }
            }
        }
        // The order-number sentence always comes first. The exception list is appended only when
        // at least one part qualified.
        dialogMessage += "您已提交订单" + orderNo + "配送信息。\n";

        if (!TextUtils.isEmpty(exceptionParts)) {
            dialogMessage += "反馈异常配件为：\n" + exceptionParts;
        }

        // The dialog is the only way out after a successful submit. Its button dismisses it and
        // closes the activity, whose result was already set to RESULT_OK.
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView(dialogMessage, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View clickedView) {
                oneBtnDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Clears imageIndexIdList and refills it with the id of each part it adds, so the upload chain
     * works on exactly the submitted parts. Parts with selected status 0 or -1 are skipped. Any
     * other status except 1 needs at least 3 valid chosen images and a non-empty remark. The first
     * part that fails makes the method return null after a toast, leaving imageIndexIdList partly
     * filled. With no group it also returns null.
     */
    private ConfirmDispatchRequestDO getConfirmDispatchRequestDO() {
        imageIndexIdList.clear();
        ConfirmDispatchRequestDO confirmDispatchRequestDO = null;
        int groupCount = myAdapter.getGroupCount();
        if (groupCount > 0) {
            confirmDispatchRequestDO = new ConfirmDispatchRequestDO();
            for (int i = 0; i < groupCount; i++) {
                DispatchDetailResultDO.Model group = myAdapter.getGroup(i);
                if (null != group) {
                    int childrenCount = myAdapter.getChildrenCount(i);
                    if (childrenCount > 0) {
                        for (int j = 0; j < childrenCount; j++) {
                            DispatchDetailResultDO.Model.PartsDetails child = myAdapter.getChild(i, j);
                            if (null != child) {
                                // 0 and -1 both count as "not chosen": neither is sent, and
                                // neither triggers the image or remark rules.
                                if (child.getSelectedDispatchStatus() != 0 && -1 != child.getSelectedDispatchStatus()) {
                                    ConfirmDispatchRequestDO.CheckDetail checkDetail = confirmDispatchRequestDO.getNewCheckDetailInstance();
                                    checkDetail.setDeliveryStatus(child.getSelectedDispatchStatus());
                                    checkDetail.setHandleWilling(child.getProcessIntent());
                                    if (1 != child.getSelectedDispatchStatus()) {
                                        if (null != imageUploadListMap) {
                                            // The list is missing for a part whose row was never
                                            // built as editable, because setUploadImageView
                                            // creates it. A missing list fails the 3-image rule
                                            // the same way a short list does.
                                            List<GridImageDO> gridList = imageUploadListMap.get(child.getLogisticsCheckDetailId());
                                            // Counts images chosen in the grid, not uploaded ones.
                                            // Uploading happens only after this validation passes.
                                            if (null == gridList || ImageChooserValidateUtils.getUploadImageListValidationImageNum(gridList) < 3) {
                                                ToastUtils.show("异常状态至少要上传3张图片");
                                                return null;
                                            }
                                        }

                                        if (TextUtils.isEmpty(child.getRemark())) {
                                            ToastUtils.show("异常状态的配件必须填写备注");
                                            return null;
                                        }
                                    }
                                    checkDetail.setDispatchRemark(child.getRemark());
                                    checkDetail.setLogisticsCheckDetailId(child.getLogisticsCheckDetailId());
                                    // Joins the part's uploaded URLs with commas and trims the
                                    // last comma, skipping null entries. For example, ["u1", "u2"]
                                    // gives "u1,u2". A part with no uploaded URLs sends an empty
                                    // string.
                                    String exceptionPicStrings = "";

                                    List<String> imageUrlList = imageUploadedUrlListMap.get(child.getLogisticsCheckDetailId());
                                    if (imageUrlList != null && imageUrlList.size() > 0) {
                                        for (String imageUrl : imageUrlList) {
                                            if (imageUrl != null) {
                                                exceptionPicStrings += imageUrl + ",";
                                            }
                                        }
                                        exceptionPicStrings = exceptionPicStrings.substring(0, exceptionPicStrings.length() - 1);
                                    }
                                    checkDetail.setExceptionPic(exceptionPicStrings);
                                    checkDetail.setExceptionNum(child.getExceptionNum());

                                    confirmDispatchRequestDO.getCheckDetails().add(checkDetail);
                                    // Status-1 parts are added here too, so images chosen on
                                    // confirmed parts are also uploaded by the chain.
                                    imageIndexIdList.add(child.getLogisticsCheckDetailId());
                                }
                            }
                        }
                    }
                }
            }
        }
        return confirmDispatchRequestDO;
    }

    /**
     * Every result is first handed to the touched image grid so it can take a picked or captured
     * photo. Request code 257 with RESULT_OK then reduces or removes the part whose order detail
     * id comes back. For example, a part of 5 with 2 returned becomes 3, while 5 or more returned
     * removes it. The loop breaks right after the match. Removing from a list while a for-each
     * keeps iterating it would throw a ConcurrentModificationException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentAdapter != null) {
            currentAdapter.onAddPhoto(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 257:
                    int orderDetailId = data.getIntExtra("order_detail_id", 0);
                    int applyGoodsNum = data.getIntExtra("apply_exchange_goods_num", 0);
                    // An id of 0, the default when the extra is absent, skips the update and the
                    // refresh.
                    if (orderDetailId > 0) {
                        for (DispatchDetailResultDO.Model.PartsDetails partsDetails : mDispatchDetailResultDO.getModel().getPartsDetails()) {
                            if (partsDetails == null) {
                                continue;
                            }
                            if (orderDetailId == partsDetails.getOrderDetailId()) {
                                if (applyGoodsNum >= partsDetails.getPartsNum()) {
                                    mDispatchDetailResultDO.getModel().getPartsDetails().remove(partsDetails);
                                } else {
                                    int surplusGoodsNum = partsDetails.getPartsNum() - applyGoodsNum;
                                    partsDetails.setPartsNum(surplusGoodsNum);
                                }
                                break;
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-runs the chain using the imageIndexIdList left by the last request build. Images already
     * flagged as uploaded are skipped.
     */
    private void reUploadImageBtnClick() {
        startUploadImagesWhenConfirmSuccess();
    }

    /**
     * Hides the confirm button so it cannot start a second chain while uploads are running.
     */
    private void startUploadImagesWhenConfirmSuccess() {
        confirmBtn.setVisibility(View.GONE);
        uploadImages();
    }

    /**
     * 依次上传各配件下尚未上传的图片，每次上传一张，上传成功后再继续；全部上传完成后提交配送信息
     */
    private void uploadImages() {
        // Finds the first not-yet-uploaded image, checking parts in imageIndexIdList order. It
        // starts that one upload and returns. The success callback calls this method again, so the
        // chain moves one image per round. When nothing is left, or the list is empty, control
        // falls through to doConfirmDispatch. For example, part A with 2 images and part B with 1
        // take three upload rounds, then the submit.
        if (imageIndexIdList != null && imageIndexIdList.size() > 0) {
            UiProgressShow("正在上传图片");
            for (int i = 0; i < imageIndexIdList.size(); i++) {
                Long partsId = imageIndexIdList.get(i);
                if (partsId != null) {
                    List<GridImageDO> tempImageList = imageUploadListMap.get(partsId);
                    if (tempImageList != null && tempImageList.size() > 0) {
                        for (GridImageDO gridImageDO : tempImageList) {
                            if (gridImageDO != null && !gridImageDO.isHasUpload()) {
                                // Shown before each upload, so a chain that stops partway can be
                                // resumed from the first unflagged image.
                                reuploadImageBtn.setVisibility(View.VISIBLE);
                                uploadImageToServer(gridImageDO, partsId);
                                return;
                            }
                        }
                    }
                }

            }
        }

        doConfirmDispatch();
    }

    /**
     * Compresses the chosen file to a bitmap and turns it into bytes. It posts a JSON body of
     * Base64 image, bizId (the part's logistics check detail id) and bizType 4 to Api.UploadImage.
     * Only a success status records the returned URL, flags the image, refreshes that part's grid
     * and continues the chain. Any other status toasts the server message and stops the chain
     * there.
     */
    private void uploadImageToServer(final GridImageDO gridImageDO, final long partsModelId) {
        Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(gridImageDO.getPath());
        // An unreadable file stops the chain. The image stays unflagged, so the user must remove
        // it before a retry can get past it.
        if (null == bitmap) {
            UiProgressDismiss();
            ToastUtils.show("图片读取失败，请删除后重新选择");
            return;
        }
        progressShow("正在上传图片....");
        // 将位图转为字节数组
        byte[] imgBytes = BitmapUtil.bitmapToBytes(bitmap);
        if (imgBytes != null) {
            JSONObject postJsonObject = new JSONObject();
            try {
                postJsonObject.put("file", Base64.encodeToString(imgBytes, Base64.DEFAULT));
                postJsonObject.put("bizId", partsModelId);
                postJsonObject.put("bizType", 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String postString = postJsonObject.toString();
            executeRequest(new CookieStringObjectRequest(Request.Method.POST, Api.UploadImage(), postString, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDismiss();
                    if (null != response) {
                        CommonUploadImageResultDO resultDO = new Gson().fromJson(response.toString(), CommonUploadImageResultDO.class);
                        if (resultDO != null) {
                            if (resultDO.getStatus() == Api.NET_STATUS_SUCCESS) {
                                ToastUtils.show("图片上传成功");
                                List<String> imageList = imageUploadedUrlListMap.get(partsModelId);
                                // URLs are appended in upload order, which becomes their order in
                                // the comma-joined exceptionPic. If the response carries no data,
                                // an empty string is stored in that slot.
                                imageList.add(resultDO.getData() != null ? resultDO.getData().getUrl() : "");
                                gridImageDO.setHasUpload(true);
                                // The adapter in the map is the one from the latest row rebuild,
                                // so the part's visible grid shows the updated upload state.
                                imageUploadAdapterMap.get(partsModelId).notifyDataSetChanged();
                                uploadImages();
                            } else {
                                ToastUtils.show(resultDO.getMessage());
                            }
                        }
                    }
                }
            }, errorListener()));
        } else {
            UiProgressDismiss();
            ToastUtils.show("图片读取失败，请删除后重新选择");
        }
    }

    /**
     * Created in initView. Activity methods also use it as an accessor for the order model and its
     * parts.
     */
    private MyAdapter myAdapter;

    /**
     * Exposes the order model as one group and its parts as children. getGroupView draws every
     * part row inside the group view instead of using child views. getChildrenCount and getChild
     * are still used by the activity to walk the parts when building the request and the summary.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        /**
         * The count is 1 once a response with a model has loaded, and 0 before that, so nothing
         * renders until the detail query succeeds.
         */
        @Override
        public int getGroupCount() {
            //多少组
            return null != mDispatchDetailResultDO && mDispatchDetailResultDO.getModel() != null ? 1 : 0;
        }

        /**
         * The groupPosition argument is ignored because there is only one group; the count is the
         * size of the parts list.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            //多少子项
            return null != mDispatchDetailResultDO && mDispatchDetailResultDO.getModel() != null && mDispatchDetailResultDO.getModel().getPartsDetails() != null ? mDispatchDetailResultDO.getModel().getPartsDetails().size() : 0;
        }

        /**
         * Ignores the position and assumes the response is loaded. Callers check getGroupCount
         * first, which guards this.
         */
        @Override
        public DispatchDetailResultDO.Model getGroup(int groupPosition) {
            return mDispatchDetailResultDO.getModel();
        }

        /**
         * Reads straight from the model's parts list, so any change to that list, such as the
         * removal in onActivityResult, shows on the next rebuild.
         */
        @Override
        public DispatchDetailResultDO.Model.PartsDetails getChild(int groupPosition, int childPosition) {
            return mDispatchDetailResultDO.getModel().getPartsDetails().get(childPosition);
        }

        /**
         * Only delegates to the base class; the activity calls it after every change to the parts
         * or their selections.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Ids are plain positions, which fits hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * The child id is its index in the parts list.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            //是否按照组和子项的唯一标识，来锁定当前位置的View数据，这样在更新数据后还能获取当前位置数据
            return false;
        }

        /**
         * The holder is cached on the reused view, but partsLl is cleared and every part row is
         * rebuilt on each call. That means row views, listeners and image grid adapters are
         * recreated on every refresh. Anything that must survive lives in the part objects and the
         * activity's maps, not in the views.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            //group组布局设置
            if (null == convertView) {
                groupViewHolder = new GroupViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_server_order_dispatch_detail_group, null);
                groupViewHolder.expressNoTv = (TextView) convertView.findViewById(R.id.express_no_tv);
                groupViewHolder.partsLl = (LinearLayout) convertView.findViewById(R.id.parts_ll);
                convertView.setTag(groupViewHolder);
            }
            groupViewHolder = (GroupViewHolder) convertView.getTag();

            groupViewHolder.partsLl.removeAllViews();
            if (getGroup(groupPosition) != null) {
                setChildItemView(groupPosition, groupViewHolder.partsLl);
            }
            return convertView;
        }


        /**
         * 展开子组item
         *
         * @param groupPosition
         * @param partsLl
         */
        private void setChildItemView(int groupPosition, LinearLayout partsLl) {
            // Inflates one row per non-null part and fills its labels from the hints. A row is
            // editable only when dispatchType is not 1 and the part's delivery status is 0. Other
            // rows show a status name and reset the part's selected status to 0 so it is never
            // submitted. A trade mode of 3 hides the exception toggle in either case.
            if (partsLl != null && getChildrenCount(groupPosition) > 0) {
                int childrenCount = getChildrenCount(groupPosition);
                for (int i = 0; i < childrenCount; i++) {
                    final ChildViewHolder viewHolder = new ChildViewHolder();
                    final DispatchDetailResultDO.Model.PartsDetails childItem;
                    childItem = getChild(groupPosition, i);
                    if (childItem != null) {
                        View childItemView = getLayoutInflater().inflate(R.layout.item_server_order_dispatch_detail_child, null);
                        viewHolder.indexNoTv = (TextView) childItemView.findViewById(R.id.index_no_tv);
                        viewHolder.partNameTv = (TextView) childItemView.findViewById(R.id.part_name_tv);
                        viewHolder.partCodeTv = (TextView) childItemView.findViewById(R.id.part_code_tv);
                        viewHolder.tvRemark = (TextView) childItemView.findViewById(R.id.tv_remark);
                        viewHolder.brandNameTv = (TextView) childItemView.findViewById(R.id.brand_name_tv);
                        viewHolder.partStatusTv = (TextView) childItemView.findViewById(R.id.part_status_tv);
                        viewHolder.remarkEt = (EditText) childItemView.findViewById(R.id.remark_et);
                        viewHolder.imagesGv = (GridView) childItemView.findViewById(R.id.images_gv);
                        viewHolder.remarkImageBtn = (Button) childItemView.findViewById(R.id.add_remark_image_btn);
                        viewHolder.remarkImageLl = (LinearLayout) childItemView.findViewById(R.id.remark_image_ll);
                        viewHolder.tvBtnConfirmDispatch = (TextView) childItemView.findViewById(R.id.tv_btn_list_item_order_dispatch_confirm);
                        viewHolder.tvBtnExceptionStatus = (TextView) childItemView.findViewById(R.id.tv_btn_list_item_order_dispatch_exception_status);
                        viewHolder.exceptionBtn = (Button) childItemView.findViewById(R.id.exception_status_btn);

                        // Row numbers are 1-based: the first part shows index 1.
                        viewHolder.indexNoTv.setText("" + DataValidator.nagetiveIntConverter(i + 1));
                        // The name line ends with " *" and the part count. For example, a part
                        // with count 3 ends in " *3".
                        viewHolder.partNameTv.setText(viewHolder.partNameTv.getHint().toString() + DataValidator.emptyStringConverter(childItem.getPartsName()) + " *" + childItem.getPartsNum());
                        viewHolder.partCodeTv.setText(viewHolder.partCodeTv.getHint().toString() + DataValidator.emptyStringConverter(childItem.getPartsCode()));
                        viewHolder.tvRemark.setText(viewHolder.tvRemark.getHint().toString() + DataValidator.emptyStringConverter(""));
                        viewHolder.brandNameTv.setText(viewHolder.brandNameTv.getHint().toString() + DataValidator.emptyStringConverter(childItem.getBrandName()));
                        // The editable branch needs both conditions. Even in editable mode, a part
                        // already past delivery status 0 gets the read-only branch.
                        if (DISPATCH_TYPE_WORKER_TO_CALL != dispatchType && 0 == childItem.getDeliveryStatus()) {
                            viewHolder.partStatusTv.setVisibility(View.GONE);
                            viewHolder.tvBtnConfirmDispatch.setVisibility(View.VISIBLE);
                            viewHolder.tvBtnExceptionStatus.setVisibility(View.VISIBLE);

                            // The dialog writes to this row's part and relabels this row's button,
                            // which is why both are captured here.
                            viewHolder.exceptionBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showExceptionDialog(childItem, viewHolder.exceptionBtn);
                                }
                            });
                            // The component receives the row's views and its part and is set to
                            // the part's stored selected status. A rebuilt row therefore reflects
                            // the choice made before the rebuild. The same component then handles
                            // clicks on both toggle views.
                            OrderDispatchUIComponent uiComponent = new OrderDispatchUIComponent(mContext, viewHolder, childItem);
                            uiComponent.updateItemStaus(childItem.getSelectedDispatchStatus());
                            // A part flagged as already fed back cannot be marked as an exception
                            // again; only the confirm toggle stays visible.
                            if (childItem.isFeedBack()) {
                                viewHolder.tvBtnExceptionStatus.setVisibility(View.GONE);
                            } else {
                                viewHolder.tvBtnExceptionStatus.setVisibility(View.VISIBLE);
                            }
                            viewHolder.tvBtnConfirmDispatch.setOnClickListener(uiComponent);
                            viewHolder.tvBtnExceptionStatus.setOnClickListener(uiComponent);

                            // Binds the grid to the part's persistent image list, keyed by its
                            // logistics check detail id.
                            setUploadImageView(viewHolder.imagesGv, childItem.getLogisticsCheckDetailId());
                            OrderDispatchRemarkImageBtnComponent uiComponent2 = new OrderDispatchRemarkImageBtnComponent(mContext, viewHolder, childItem);
                            viewHolder.remarkImageBtn.setOnClickListener(uiComponent2);

                            // The saved remark is restored before the watcher is attached, so this
                            // setText does not write back through it.
                            viewHolder.remarkEt.setText(DataValidator.emptyStringConverter(childItem.getRemark()));
                            // Each edit is copied into the part object, because the EditText
                            // itself is discarded on the next rebuild.
                            viewHolder.remarkEt.addTextChangedListener(new SimpleTextWatcher() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    childItem.setRemark(DataValidator.emptyStringConverter(s.toString()));
                                }
                            });

                        } else {
                            viewHolder.tvBtnConfirmDispatch.setVisibility(View.GONE);
                            viewHolder.tvBtnExceptionStatus.setVisibility(View.GONE);
                            viewHolder.exceptionBtn.setVisibility(View.GONE);
                            viewHolder.partStatusTv.setVisibility(View.VISIBLE);
                            viewHolder.partStatusTv.setText(DispatchDetailResultDO.Model.PartsDetails.ServerOrderDispatchStatusName(childItem.getDeliveryStatus()));
                            // Keeps read-only parts out of the request even after select-all has
                            // marked them 1.
                            childItem.setSelectedDispatchStatus(0);
                            viewHolder.remarkImageBtn.setVisibility(View.GONE);
                        }
                        // This check runs after both branches, so trade mode 3 overrides the
                        // feedback check above.
                        if (childItem.getTradeMode() == 3){
                            viewHolder.tvBtnExceptionStatus.setVisibility(View.GONE);
                        }
                        partsLl.addView(childItemView);
                    }
                }
            }
        }

        /**
         * 选择异常状态的对话框
         *
         * @param childItem
         * @param exceptionBtn
         */
        private void showExceptionDialog(final DispatchDetailResultDO.Model.PartsDetails childItem, final Button exceptionBtn) {
            final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
            View exceptionView = mActivity.getLayoutInflater().inflate(R.layout.item_server_order_dispatch_detail_exception, null);
            final EditText etExceptionNum = exceptionView.findViewById(R.id.et_exception_num);
            // A count of 0 or below starts the field at 1, and the change is saved on the part.
            if(childItem.getExceptionNum() <= 0){
                childItem.setExceptionNum(1);
            }
            etExceptionNum.setText(childItem.getExceptionNum()+"");
            final MutilLineRadioGroup exceptionRg = (MutilLineRadioGroup) exceptionView.findViewById(R.id.exception_rg);
            // Statuses 4 to 7 pre-check their matching button. Any other status, such as 0 or 1,
            // leaves the group unchecked.
            switch (childItem.getSelectedDispatchStatus()) {
                case 7:
                    exceptionRg.getRadioButtonByCheckedId(R.id.too_much_btn).setChecked(true);
                    break;
                case 6:
                    exceptionRg.getRadioButtonByCheckedId(R.id.miss_btn).setChecked(true);
                    break;
                case 5:
                    exceptionRg.getRadioButtonByCheckedId(R.id.error_btn).setChecked(true);
                    break;
                case 4:
                    exceptionRg.getRadioButtonByCheckedId(R.id.broken_btn).setChecked(true);
                    break;
                default:
                    break;
            }
            // The listener is attached after the pre-check, so restoring the earlier choice does
            // not write to the part again.
            exceptionRg.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.too_much_btn:
                            childItem.setSelectedDispatchStatus(7);
                            break;
                        case R.id.miss_btn:
                            childItem.setSelectedDispatchStatus(6);
                            break;
                        case R.id.error_btn:
                            childItem.setSelectedDispatchStatus(5);
                            break;
                        case R.id.broken_btn:
                            childItem.setSelectedDispatchStatus(4);
                            break;
                        default:
                            break;
                    }
                }
            });

            //处理意愿
            final MutilLineRadioGroup rgProcessIntent = exceptionView.findViewById(R.id.process_intent_rg);
            // Intents 1 to 6 pre-check their button; 0 leaves the group unchecked, which the OK
            // button rejects.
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
                case 6:
                    rgProcessIntent.getRadioButtonByCheckedId(R.id.rb_report_broken).setChecked(true);
                    break;
                default:
                    break;
            }

            // Each intent button maps to a fixed number from 1 to 6, stored on the part right
            // away.
            rgProcessIntent.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_return_goods:
                            childItem.setProcessIntent(1);
                            break;
                        case R.id.rb_refund:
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
                        case R.id.rb_report_broken:
                            childItem.setProcessIntent(6);
                            break;
                        default:
                            break;
                    }
                }
            });

            // The dialog stays open on each rejected input. It closes only when type, intent and
            // count all pass.
            oneBtnDialog.showDialogWithCustomView("请选择异常情况", "确定", exceptionView, false, new OneBtnDialog.OnBtnOneClickListener() {
                @Override
                public void btnOneClick(View clickedView) {
                    if (0 == childItem.getSelectedDispatchStatus() || -1 == childItem.getSelectedDispatchStatus()) {
                        ToastUtils.show("请选择异常情况");
                    } else{
                       if(0 == childItem.getProcessIntent() ){
                           ToastUtils.show("请选择处理意愿");
                       }else if(DataValidator.convertStringToInteger(etExceptionNum.getText().toString()) <= 0){
                           ToastUtils.show("出错数量不能为0");
                       }else if(DataValidator.convertStringToInteger(etExceptionNum.getText().toString()) > childItem.getPartsNum()){
                           ToastUtils.show("出错数量不能大于配件个数("+childItem.getPartsNum()+"个)");
                       }else{
                           oneBtnDialog.dismiss();
                           childItem.setExceptionNum(DataValidator.convertStringToInteger(etExceptionNum.getText().toString()));
                           // The button reads "type-intent *count", taken from the texts of the
                           // two checked radio buttons.
                           exceptionBtn.setText(((RadioButton)exceptionRg.findViewById(exceptionRg.getCheckedRadioButtonId())).getText().toString()
                                   + "-"+((RadioButton)rgProcessIntent.findViewById(rgProcessIntent.getCheckedRadioButtonId())).getText().toString()+" *"
                                   + DataValidator.convertStringToInteger(etExceptionNum.getText().toString()));
                       }
                    }
                }
            });
        }

        /**
         * 为待配送的配件显示图片选择视图，可供选择图片
         *
         * @param imagesGv
         */
        private void setUploadImageView(final GridView imagesGv, long partsModelId) {
            imagesGv.setVisibility(View.VISIBLE);
            // The part's image list and URL list are created once and kept. Chosen images and
            // uploaded URLs therefore survive row rebuilds, even though a new grid adapter wraps
            // the same list each time. Registering the adapter in imageUploadAdapterMap lets the
            // upload callback refresh the grid that is on screen.
            List<GridImageDO> imageItemList = imageUploadListMap.get(partsModelId);
            if (imageItemList == null) {
                imageItemList = new ArrayList<>();
                imageUploadListMap.put(partsModelId, imageItemList);
            }
            if (imageUploadedUrlListMap.get(partsModelId) == null) {
                imageUploadedUrlListMap.put(partsModelId, new ArrayList<String>());
            }
            // 设置选择器背景颜色为透明
            imagesGv.setSelector(new ColorDrawable(0));
            // The adapter receives the file provider authority from string resources along with
            // the part's list.
            ImageChooserGridAdapter imageChooserGridAdapter = new ImageChooserGridAdapter(mActivity, imageItemList, getResources().getString(R.string.BUILD_FILE_PROVIDER));
            imageChooserGridAdapter.setOnAdapterTouchListener(mOnAdapterTouchListener);
            imageUploadAdapterMap.put(partsModelId, imageChooserGridAdapter);
            imagesGv.setAdapter(imageChooserGridAdapter);
        }

        /**
         * The group is never expanded by this class, since initView consumes group clicks, so the
         * list does not ask for child views here.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            //子view布局设置,因为group和child都是在一个布局里，所以返回null就好了
           return null;
        }

        /**
         * Child rows are drawn inside the group view, so list-level child selection is turned off.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            //  child条目是否可点击
            return false;
        }

        /**
         * Cached on the reused group view through setTag. Only partsLl is filled, by
         * setChildItemView.
         */
        public class GroupViewHolder {
            TextView expressNoTv;
            LinearLayout partsLl;
        }

        /**
         * A new holder is created for every part row on each rebuild. It is handed to both UI
         * components, which work on that row's views.
         */
        public class ChildViewHolder {
            TextView indexNoTv;
            TextView partNameTv;
            TextView partCodeTv;
            TextView tvRemark;
            TextView brandNameTv;
            TextView partStatusTv;

            EditText remarkEt;
            GridView imagesGv;
            Button remarkImageBtn;
            LinearLayout remarkImageLl;

            TextView tvBtnConfirmDispatch;
            TextView tvBtnExceptionStatus;
            Button exceptionBtn;
        }


    }
}
