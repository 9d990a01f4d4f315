/*
 * Shows one package's detail, lets the user mark parts as picked and attach photos to each part,
 * then confirms and uploads those photos. initView reads pageMode, orgId and bizId from the intent
 * and asks the presenter for the detail. The success callback fills the header and builds one
 * image list and grid adapter per logisticsCheckDetailId before handing the result to the list
 * adapter. Confirm sends the held result to the presenter; on success the images are uploaded
 * strictly one after another, each success starting the next scan, and when none remain the
 * activity returns RESULT_OK and finishes. currentAdapter records the last touched grid so picked
 * photos reach the right part.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.BaseModel;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do.QuerySelfPickPackageDetailRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do.SelfPickPackageDetailResultDO;
import com.dorvorix.logistics.server.util.BitmapUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.NetWork.CookieStringObjectRequest;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自提包裹详情
 */
public class SelfPickPackageDetailActivity extends BaseActionBarActivity implements View.OnClickListener,
        SelfPickPackageDetailContract.View, IUploadImageResultListener {
    /**
     * Activity request code
     */
    public static final int ACTIVITY_REQUEST_CODE = 7;
    /**
     * The two page modes decide whether getDetailData sends bizId as pickPackageId or as
     * packageId.
     */
    public static final int PAGE_MODE_CHECK_DETAIL = 0;
    public static final int PAGE_MODE_SCAN_CODE = 1;
    /**
     * Replaced in initView by the intent's pageMode extra, which falls back to 0, the check-detail
     * mode.
     */
    private int pageMode = PAGE_MODE_CHECK_DETAIL;
    SelfPickPackageDetailContract.Presenter mPresenter;
    SelfPickpackageDetailAPIComponent mSelfPickpackageDetailAPIComponent;
    /**
     * Null until the first successful load; checkAll, confirm and uploadImages all read it, and
     * checkAll changes each part's selectedSelfPickStatus in place.
     */
    SelfPickPackageDetailResultDO mSelfPickPackageDetailResultDO;
    SelfPickPackageDetailAdapter mAdapter;
    //需要上传图片的配件图片集合<logisticsCheckDetailId, GridImageDO>
    private Map<Integer, List<GridImageDO>> imageUploadListMap;
    //需要上传图片的配件图片适配器<logisticsCheckDetailId, adapter>
    private Map<Integer, ImageChooserGridAdapter> imageUploadAdapterMap;
    /**
     * Set by the touch listener whenever a part's image grid is touched; onActivityResult forwards
     * picked photos only to this adapter, so a photo lands in the grid touched last.
     */
    private ImageChooserGridAdapter currentAdapter;
    /**
     * One listener instance is shared by every grid adapter created in
     * onGetSelfPickPackageDetailSuccess.
     */
    private ImageChooserGridAdapter.OnAdapterTouchListener mOnAdapterTouchListener;
    //每个配件最多添加图片数量
    private int uploadImageMaxNum = 3;

    RelativeLayout mainLayout;
    TextView title;
    TextView packageStatusTv;
    TextView orderNoTv;
    TextView factoryNameTv;
    TextView connectorNameTv;
    TextView connectPhoneTv;
    TextView packageNoTv;
    //全选
    TextView pickAllTv;
    ImageButton pickAllIb;
    //列表
    ListView partsLv;
    //确定按钮
    Button confirmBtn;
    //由于图片上传失败重新上传
    Button reuploadImageBtn;


    /**
     * The presenter, API component and both maps are created here; the maps stay empty until a
     * detail load succeeds.
     */
    @Override
    protected void initData() {
        super.initData();
        mSelfPickpackageDetailAPIComponent = new SelfPickpackageDetailAPIComponent(mActivity);
        mPresenter = new SelfPickPackageDetailContract.Presenter(mActivity, this);
        imageUploadListMap = new HashMap<>();
        imageUploadAdapterMap = new HashMap<>();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_server_self_pick_package_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        getView();
        title.setText("包裹详情");
        mAdapter = new SelfPickPackageDetailAdapter(SelfPickPackageDetailActivity.this);
        partsLv.setAdapter(mAdapter);
        // Each grid adapter reports touches here, which is how currentAdapter knows the target for
        // the next photo result.
        mOnAdapterTouchListener = new ImageChooserGridAdapter.OnAdapterTouchListener() {
            @Override
            public void onAdapterTouched(ImageChooserGridAdapter adapter) {
                currentAdapter = adapter;
            }
        };
        // Missing extras fall back to 0, so a bare intent still requests detail in check-detail
        // mode with orgId 0 and bizId 0; a null intent sends no request.
        Intent intent = getIntent();
        if (intent != null) {
            pageMode = intent.getIntExtra("pageMode", 0);
            int orgId = intent.getIntExtra("orgId", 0);
            long bizId = intent.getLongExtra("bizId", 0);
            getDetailData(orgId, bizId);
        }
    }

    private void getView() {
        mainLayout = getView(R.id.main_layout);
        title = getView(R.id.action_bar);
        //包裹状态
        packageStatusTv = getView(R.id.package_status_tv);
        //订单编号
        orderNoTv = getView(R.id.order_no_tv);
        //厂家名称
        factoryNameTv = getView(R.id.factory_name_tv);
        //联系人名称
        connectorNameTv = getView(R.id.connector_name_tv);
        //联系电话
        connectPhoneTv = getView(R.id.connect_phone_tv);
        //包裹编号
        packageNoTv = getView(R.id.package_no_tv);
        //全选
        pickAllTv = getViewSetClickLsn(R.id.pick_all_tv, this);
        pickAllIb = getViewSetClickLsn(R.id.pick_all_ib, this);
        // The tag holds the select-all state; checkAll casts it to boolean, so it must be set
        // before the first click.
        pickAllIb.setTag(false);
        //列表
        partsLv = getView(R.id.parts_lv);
        confirmBtn = getViewSetClickLsn(R.id.confirm_btn, this);
        reuploadImageBtn = getViewSetClickLsn(R.id.reupload_image_btn, this);
    }

    /**
     * Builds the detail request: check-detail mode sends bizId as the long pickPackageId,
     * scan-code mode narrows it to int as packageId.
     */
    private void getDetailData(int orgId, long bizId) {
        QuerySelfPickPackageDetailRequestDO requestDO = new QuerySelfPickPackageDetailRequestDO();
        requestDO.setOrgId(orgId);
        switch (pageMode) {
            case PAGE_MODE_CHECK_DETAIL:
                requestDO.setPickPackageId(bizId);
                break;
            case PAGE_MODE_SCAN_CODE:
                requestDO.setPackageId((int) bizId);
                break;
            // Any other pageMode sends no request, so the screen stays empty.
            default:
                return;
        }
        mPresenter.getSelfPickPackageDetail(requestDO);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //全选
            case R.id.pick_all_tv:
            // The label and the checkbox image share one toggle.
            case R.id.pick_all_ib:
                checkAll();
                break;
            //确认
            case R.id.confirm_btn:
                // Passes whatever result is held, which is still null if no detail load has
                // succeeded.
                mPresenter.confirmSelfPick(mSelfPickPackageDetailResultDO);
                break;
            case R.id.reupload_image_btn:
                reUploadImageBtnClick();
                break;
            default:
                break;
        }
    }

    private void checkAll() {
        if (mSelfPickPackageDetailResultDO != null && mSelfPickPackageDetailResultDO.getModel() != null
                && mSelfPickPackageDetailResultDO.getModel().getDetailDTOList() != null) {
            // Flips the tag: with the tag false, checkAll becomes true and every editable part
            // gets selectedSelfPickStatus 1.
            boolean checkAll = !((boolean) pickAllIb.getTag());
            //更改全选的checkbox
            setCheckAllBtnCheckStatusView(checkAll);
            //更改所有子项的提货状态
            for (int i = 0; i < mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().size(); i++) {
                if (mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i) == null) {
                    continue;
                }
                //配送状态不为0的配件不能修改
                if(mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i).getDeliveryStatus() != 0){
                    continue;
                }
                if (checkAll) {
                    mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i).setSelectedSelfPickStatus(1);
                } else {
                    mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i).setSelectedSelfPickStatus(0);
                }
            }
            // The list adapter reads the same model objects, so one refresh shows all changed
            // rows.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tag and drawable change together so the next toggle reads the state the user sees.
     */
    public void setCheckAllBtnCheckStatusView(boolean checkAll) {
        if (checkAll) {
            pickAllIb.setTag(true);
            pickAllIb.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btr_check_box_check));
        } else {
            pickAllIb.setTag(false);
            pickAllIb.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btr_check_box_uncheck));
        }
    }

    @Override
    public void onGetSelfPickPackageDetailSuccess(SelfPickPackageDetailResultDO resultDO) {
        // Stored first so later clicks and uploads work on this result.
        mSelfPickPackageDetailResultDO = resultDO;
        setDataToHeaderView(resultDO);
        imageUploadListMap.clear();

        imageUploadListMap.clear();
        // Both maps are keyed by logisticsCheckDetailId; if two parts share an id, the later
        // part's list and adapter replace the earlier ones and both parts look up the same pair.
        if (mSelfPickPackageDetailResultDO.getModel() != null
                && mSelfPickPackageDetailResultDO.getModel().getDetailDTOList() != null) {
        for (int i = 0; i < mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().size(); i++) {
            if (mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i) != null) {
                Integer logisticsCheckDetailId = mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i).getLogisticsCheckDetailId();
                // The same list instance goes to the adapter and into imageUploadListMap, and
                // uploadImages later scans that instance for unsent images.
                List<GridImageDO> uploadList = new ArrayList<>();
                imageUploadListMap.put(logisticsCheckDetailId, uploadList);
                ImageChooserGridAdapter adapter = new ImageChooserGridAdapter(mActivity,
                        uploadList, uploadImageMaxNum, getResources().getString(R.string.BUILD_FILE_PROVIDER));
                adapter.setOnAdapterTouchListener(mOnAdapterTouchListener);
                imageUploadAdapterMap.put(logisticsCheckDetailId, adapter);
            }
        }
        }
        // The list adapter gets the data only after every part's grid adapter exists, so lookups
        // through setImageUploadAdapter can find them.
        mAdapter.setData(resultDO);
        //刷新视图
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A grid is shown only when an adapter exists for that id; otherwise its visibility is left as
     * it was. The transparent selector removes the touch highlight.
     */
    public void setImageUploadAdapter(GridView gv, int logisticsCheckDetailId) {
        ImageChooserGridAdapter adapter = imageUploadAdapterMap.get(logisticsCheckDetailId);
        if (adapter != null) {
            gv.setVisibility(View.VISIBLE);
            gv.setSelector(new ColorDrawable(0));
            gv.setAdapter(adapter);
        }
    }

    private void setDataToHeaderView(SelfPickPackageDetailResultDO resultDO) {
        if (resultDO.getModel() != null) {
            //包裹状态为300时隐藏确认按钮和全选
            if (300 == resultDO.getModel().getStatus()) {
                confirmBtn.setVisibility(View.GONE);
                pickAllIb.setVisibility(View.GONE);
                pickAllTv.setVisibility(View.GONE);
            } else {
                confirmBtn.setVisibility(View.VISIBLE);
                pickAllIb.setVisibility(View.VISIBLE);
                pickAllTv.setVisibility(View.VISIBLE);
            }
            packageStatusTv.setText(SelfPickPackageDetailResultDO.Model.getSelfPickPackageStatusDesc(resultDO.getModel().getStatus()));
            // Each header line is the view's hint followed by the value passed through
            // DataValidator.emptyStringConverter.
            orderNoTv.setText(orderNoTv.getHint().toString() + DataValidator.emptyStringConverter(resultDO.getModel().getOrderNo()));
            packageNoTv.setText(packageNoTv.getHint().toString() + DataValidator.emptyStringConverter(resultDO.getModel().getPackageNo()));
            // Without an org object the factory and contact lines keep their previous text.
            if (resultDO.getModel().getOrgDTO() != null) {
                factoryNameTv.setText(factoryNameTv.getHint().toString() + DataValidator.emptyStringConverter(resultDO.getModel().getOrgDTO().getOrgName()));
                connectorNameTv.setText(connectorNameTv.getHint().toString() + DataValidator.emptyStringConverter(resultDO.getModel().getOrgDTO().getContactPerson()));
                connectPhoneTv.setText(connectPhoneTv.getHint().toString() + DataValidator.emptyStringConverter(resultDO.getModel().getOrgDTO().getContactMobile()));
            }
        }
    }

    @Override
    public void onGetSelfPickPackageDetailFail(String err_msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(err_msg));
    }

    @Override
    public void onConfirmSelfPickSuccess() {
        ToastUtils.show("提交成功");
        // Uploads start only after the confirm succeeds, so photos are sent for a confirmed
        // package.
        startUploadImagesWhenConfirmSuccess();
    }

    @Override
    public void onConfirmSelfPickFail(String err_msg) {
        // The failure path closes the loading dialog here.
        hideLoadingDialog();
        ToastUtils.show(err_msg);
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

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; if no grid has been touched yet, the result is dropped.
        if (currentAdapter != null) {
            currentAdapter.onAddPhoto(requestCode, resultCode, data);
        }
    }


    /*--------------------以下是图片上传逻辑部分--------------------*/

    /**
     * 点击此按钮可以重新上传图片
     */
    private void reUploadImageBtnClick() {
        // Rescans from the start; images already marked uploaded are skipped, so only the
        // remaining ones are sent.
        startUploadImagesWhenConfirmSuccess();
    }

    /**
     * 提交成功后，执行此方法
     */
    private void startUploadImagesWhenConfirmSuccess() {
        // The confirm button stays hidden from here on, so a retry goes through the reupload
        // button.
        confirmBtn.setVisibility(View.GONE);
        uploadImages();
    }

    @Override
    public void onSingleImageUploadSuccess(GridImageDO uploadImage,CommonUploadImageResultDO.Data imageData) {
        ToastUtils.show("图片上传成功");
    }

    @Override
    public void onSingleImageUploadFail(String err_msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(err_msg));
    }

    /**
     * Called with null by uploadImages; the list argument is not used.
     */
    @Override
    public void onAllImageUploadSuccess(List<GridImageDO> uploadedImageList) {
        reuploadImageBtn.setVisibility(View.GONE);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 上传本地已选中的图片到后台，每次只上传第一张未上传的图片
     */
    private void uploadImages() {
        // Scans parts in list order and each part's images in order, sends the first image not yet
        // uploaded and returns. With part A's two images already sent and one pending in part B,
        // B's image is sent; after its success the rescan finds nothing and the activity finishes.
        // If no result is held, nothing happens.
        if (mSelfPickPackageDetailResultDO != null && mSelfPickPackageDetailResultDO.getModel() != null
                && mSelfPickPackageDetailResultDO.getModel().getDetailDTOList() != null) {
            UiProgressShow("正在上传图片");
            for (int i = 0; i < mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().size(); i++) {
                if (mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i) != null) {
                    Integer logisticsCheckDetailId = mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(i).getLogisticsCheckDetailId();
                    if (logisticsCheckDetailId != null) {
                        List<GridImageDO> selectImages = imageUploadListMap.get(logisticsCheckDetailId);
                        if (selectImages != null) {
                            for (GridImageDO selectImage : selectImages) {
                                if (selectImage != null && !selectImage.isHasUpload()) {
                                    // The reupload button is shown before each send, so it remains
                                    // available if the chain stops on a failed upload.
                                    reuploadImageBtn.setVisibility(View.VISIBLE);
                                    uploadImageToServer(selectImage, logisticsCheckDetailId);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // 没有待上传的图片了
            onAllImageUploadSuccess(null);
        }
    }

    /**
     * 压缩图片后上传到后台，成功后继续上传下一张
     */
    private void uploadImageToServer(final GridImageDO gridImageDO, final Integer logisticsCheckDetailId) {
        // If compression or conversion returns null, no request is sent, the progress closes and
        // the chain ends here.
        Bitmap image = CompressHelper.getDefault(mContext).compressToBitmap(gridImageDO.getPath());
        if (image != null) {
            progressShow("正在上传图片....");
            // The request body carries the Base64 image under file, the part's
            // logisticsCheckDetailId as bizId, and the fixed bizType 250.
            byte[] bytes = BitmapUtil.bitmapToBytes(image);
            if (bytes != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("file", Base64.encodeToString(bytes, Base64.DEFAULT));
                    jsonObject.put("bizId", logisticsCheckDetailId.longValue());
                    jsonObject.put("bizType", 250);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String uploadImaegReqParams = jsonObject.toString();
                CookieStringObjectRequest imageRequest = new CookieStringObjectRequest(Request.Method.POST,
                        Api.UploadImage(), uploadImaegReqParams, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The progress dialog closes on any response, whether or not the upload
                        // succeeded.
                        progressDismiss();
                        if (jsonObject != null) {
                            Gson gson = new Gson();
                            BaseModel uploadImageRespModel = gson.fromJson(jsonObject.toString(),
                                    BaseModel.class);
                            if (uploadImageRespModel != null) {
                                // On success the image is marked uploaded, that part's grid is
                                // refreshed and uploadImages runs again for the next image; any
                                // other status shows the server message and ends the chain.
                                if (uploadImageRespModel.status == Api.NET_STATUS_SUCCESS) {
                                    ToastUtils.show("图片上传成功");
                                    gridImageDO.setHasUpload(true);
                                    imageUploadAdapterMap.get(logisticsCheckDetailId).notifyDataSetChanged();
                                    uploadImages();
                                } else {
                                    ToastUtils.show(uploadImageRespModel.message);
                                }
                            }
                        }
                    }
                }, errorListener());
                executeRequest(imageRequest);
                // Returning here skips the compression-failure toast below once a request has been
                // sent.
                return;
            }
        }
        // Reached when compression gives no bitmap or the bitmap gives no bytes.
        UiProgressDismiss();
        ToastUtils.show("图片压缩失败");
    }
}
