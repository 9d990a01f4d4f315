/*
 * Collects courier details and package photos for the selected return or exchange items and
 * submits them as one delivery batch. On create it loads the courier company list through its own
 * SubmitInfoPrestener, which calls back into onGetExpressCompanySuccess to preselect a flagged
 * company and enable the picker. Submit validates the form, builds an AgentDeliveryBatchVo from
 * the selected items, keeps it in a field and uploads the images through the list presenter. Only
 * when onAllImageUploadSuccess fires are the upload ids attached and the batch submitted. While
 * that is in flight the Submit button is swapped for a re-upload button, which the hosting
 * activity swaps back through resetSubmit when submission fails; photo picks reach the grid only
 * if the activity forwards them to onActivityResultForUploadImage.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.wait_express_list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActivity;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.ExpressCompanyInfoResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do.AgentDeliveryBatchVo;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog.ChooseCompanyDialog;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog.IREGGoodsExpressSubmitInfoView;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog.SubmitInfoPrestener;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.lib_dialog.base_dialog_hai.CommonPageDialog;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as its own dismiss listener, image-upload listener and view for the company-list
 * presenter, so callbacks from both presenters land on this one instance.
 */
public class REGoodsExpressSubmitInfoDialog extends CommonPageDialog implements DialogInterface.OnDismissListener, IUploadImageResultListener, IREGGoodsExpressSubmitInfoView {

    private View mContentView;
    private TextView tvBtnSubmit,tvBtnCancle,tvBtnReuploadImage,tvBtnChooseCompany;
    private EditText etExpressBillNo,etPhone,etNoteMore,etExpressCompanyName;
    private GridView imagesGv;

    private ChooseCompanyDialog mChooseCompanyDialog;

    /**
     * Holds the full list shown by the activity, not just the picked items; the submit handler
     * filters on isSelected itself.
     */
    private List<REGoodItemsVO> mPartsItemDOs;

    private REGoodsWaitForExpressListContract.Presenter mPresenter;

    /**
     * The list presenter handles image upload and the final submission, while the
     * SubmitInfoPrestener created here only loads courier companies and is released through
     * destroyPresenter.
     */
    protected REGoodsExpressSubmitInfoDialog(Activity activity, REGoodsWaitForExpressListContract.Presenter presenter,List<REGoodItemsVO> partsItemDOs) {
        super(activity);
        mPresenter = presenter;
        mSubmitInfoPrestener = new SubmitInfoPrestener(activity,this);
        mPartsItemDOs = partsItemDOs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than in the constructor because initViews binds this adapter to
        // the grid and the submit check reads imageUploadList.
        imageUploadList = new ArrayList<>();
        mImageChooserGridAdapter = new ImageChooserGridAdapter(
                activity, imageUploadList, 5,activity.getResources().getString(R.string.BUILD_FILE_PROVIDER));
        initViews();

        // Company loading starts only after the views exist, because the success callback writes
        // into etExpressCompanyName and tvBtnChooseCompany.
        mSubmitInfoPrestener.getExpressCompanys();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
    private void initViews() {
        etExpressCompanyName = findViewById(R.id.et_regood_express_submit_info_express_company_name);
        // The tag carries the chosen company's agent express id, and is -1 until a company is
        // picked; the submit handler does not read it and resolves the id by matching the name
        // instead.
        etExpressCompanyName.setTag(-1);

        tvBtnChooseCompany = findViewById(R.id.tv_btn_regood_express_choose_express_company);

        etExpressBillNo = findViewById(R.id.et_regood_express_submit_info_express_bill_no);
        etPhone = findViewById(R.id.et_regood_express_submit_info_phone);
        etNoteMore = findViewById(R.id.et_regood_express_submit_info_note_more);
        imagesGv = findViewById(R.id.gv_regood_express_submit_upload_image);
        tvBtnSubmit = findViewById(R.id.tv_btn_regood_express_submit);
        tvBtnCancle = findViewById(R.id.tv_btn_regood_express_cancle);
        tvBtnReuploadImage =  findViewById(R.id.tv_btn_regood_express_reupload_image);

        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order company name, bill number, note, photos; the first one
                // that fails shows its toast and nothing is uploaded or submitted.
                AgentDeliveryBatchVo submitExpressInfo = new AgentDeliveryBatchVo();
                if (!TextUtils.isEmpty(etExpressCompanyName.getText().toString())) {//选择物流公司

                    submitExpressInfo.setExpressCompany(etExpressCompanyName.getText().toString());

                    // The express id comes from an exact name match against the loaded company
                    // list, so a typed name that matches no entry, or a list that never loaded,
                    // leaves the id unset while the name is still sent.
                    if (REGoodsExpressSubmitInfoDialog.this.expressCompanyInfoDOs != null && REGoodsExpressSubmitInfoDialog.this.expressCompanyInfoDOs.size() > 0) {
                        for (ExpressCompanyInfoResultDO.ExpressCompanyInfoDO ecido :REGoodsExpressSubmitInfoDialog.this.expressCompanyInfoDOs) {
                            if (ecido != null && submitExpressInfo.getExpressCompany().equals(ecido.getExpressCompany())) {
                                submitExpressInfo.setExpressId(ecido.getAgentExpressId());
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(etExpressBillNo.getText().toString())) {//填写运单号
                        submitExpressInfo.setExpressNo(etExpressBillNo.getText().toString());

                        // Phone is optional, unlike the note field below, whose emptiness stops
                        // the whole submission.
                        if (!TextUtils.isEmpty(etPhone.getText().toString())) {//填写电话
                            submitExpressInfo.setExpressTel(etPhone.getText().toString());
                        }

                        if (!TextUtils.isEmpty(etNoteMore.getText().toString())) {
                            submitExpressInfo.setDeliveryRemark(etNoteMore.getText().toString());

                            //检查是否有成功添加的图片
                            if (REGoodsExpressSubmitInfoDialog.this.imageUploadList.size() <= 0) {
                                ToastUtils.show("必须上传图片");
                                return;
                            }
                            //只检查第一张
                            Iterator<GridImageDO> imageIterator = REGoodsExpressSubmitInfoDialog.this.imageUploadList.iterator();
                            if (imageIterator.hasNext()) {
                                GridImageDO gridImageInfo = imageIterator.next();
                                // A first entry whose path is empty or equals "#add" fails the
                                // check just as an empty list does.
                                if (TextUtils.isEmpty(gridImageInfo.getPath()) || "#add".equals(gridImageInfo.getPath())){
                                    ToastUtils.show("最少上传一张照片， 最多五张");
                                    return;
                                }
                            }

                            List<Long> tmsDetailIds = new ArrayList<>();
                            List<Long> collectionIdList = new ArrayList<>();

                            // A selected item with a collection number contributes its collection
                            // id; otherwise the detail id of its first goods item is used, and an
                            // item with no goods list adds nothing. For example, two selected
                            // items, one with a collection number and one without, yield one
                            // collection id and one detail id.
                            for (REGoodItemsVO item : mPartsItemDOs) {
                                if (item != null && item.isSelected()) {
                                    if (item.getCollectionNo() != null) {
                                        collectionIdList.add(item.getCollectionId());
                                    } else if (item.getRegoodItemList() != null && item.getRegoodItemList().get(0) != null) {
                                        tmsDetailIds.add(item.getRegoodItemList().get(0).getTmsDetailId());
                                    }
                                }
                            }
                            submitExpressInfo.setTmsDetailIds(tmsDetailIds);
                            submitExpressInfo.setCollectionIds(collectionIdList);
                            // Kept in a field because the actual submit happens later in
                            // onAllImageUploadSuccess, and the re-upload button resubmits this
                            // same instance.
                            REGoodsExpressSubmitInfoDialog.this.submitExpressInfo = submitExpressInfo;
                            uploadImage("-1");//提交是上传图片批次号为-1
                        } else {
                            ToastUtils.show("请输入包裹件数");
                        }
                    } else {
                        ToastUtils.show("请输入物流单号");
                    }
                } else {
                    ToastUtils.show("请输入物流公司名称");
                }
            }
        });

        tvBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setUploadImageView(imagesGv);
        setOnDismissListener(this);

        //重新上传图片
        tvBtnReuploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新上传,只需要之前创建的批次号和submitExpressInfo实例提交成功
                mPresenter.uploadImage(imageUploadList,DataValidator.convertStringToLong(uploadImageBatchNo),150,0,REGoodsExpressSubmitInfoDialog.this);
            }
        });
    }

    @Override
    protected View getContentView() {
        mContentView = LayoutInflater.from(activity).inflate(R.layout.regoods_express_submit_info_dialog, null);
        return mContentView;
    }

    /**
     * Undoes the swap made by uploadImage after a failed submission, so pressing Submit again
     * re-validates the form and uploads every image anew.
     */
    public void resetSubmit() {
        tvBtnSubmit.setVisibility(View.VISIBLE);
        tvBtnReuploadImage.setVisibility(View.GONE);
    }

    /*************************选择包裹图片**********************/
    private List<GridImageDO> imageUploadList;
    private ImageChooserGridAdapter mImageChooserGridAdapter;

    private AgentDeliveryBatchVo submitExpressInfo;
    /**
     * Empty until the first upload; uploadImage sets it and the re-upload button parses it again
     * through DataValidator.
     */
    private String uploadImageBatchNo = "";

    /**
     * Records the batch number and swaps Submit for re-upload before handing the whole image list
     * to the list presenter, which reports back through the IUploadImageResultListener methods
     * below.
     */
    public void uploadImage(String batchNo) {
        uploadImageBatchNo = batchNo;
        tvBtnSubmit.setVisibility(View.GONE);
        tvBtnReuploadImage.setVisibility(View.VISIBLE);
        mPresenter.uploadImage(imageUploadList,DataValidator.convertStringToLong(uploadImageBatchNo),150,0,this);
    }

    @Override
    public void onSingleImageUploadSuccess(GridImageDO info, CommonUploadImageResultDO.Data response) {
        ToastUtils.show("图片上传成功");
        // Redraws the grid so the finished image's state is shown.
        mImageChooserGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAllImageUploadSuccess(List<GridImageDO> imageDOs) {
        // The list presenter is told uploading finished before the early return, so this runs even
        // when no batch was built.
        mPresenter.onAllImageUploadDone();

        // Without a batch built by the submit handler there is nothing to attach the images to.
        if (submitExpressInfo == null) {
            return;
        }
        // Reuses the existing picture id list rather than replacing it, so a resubmission after a
        // failure does not carry ids from the earlier attempt.
        submitExpressInfo.getPicIds().clear();//防止上次未成功等原因，这里需要清空

        // Each image in the callback's list adds its upload id, in list order.
        for (GridImageDO gridImageDO : imageDOs) {
            submitExpressInfo.getPicIds().add(gridImageDO.getUploadId());
        }

        mPresenter.submitExpress(submitExpressInfo);
    }

    @Override
    public void onSingleImageUploadFail(String errorInfo) {
        ToastUtils.show("图片上传失败");
    }
    /**
     * 设置网格布局的参数
     *
     */
    private void setUploadImageView(GridView imagesGv) {
        imagesGv.setVisibility(View.VISIBLE);
        // 设置按下时的背景色适配器中控制
        imagesGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 数据适配器
        imagesGv.setAdapter(mImageChooserGridAdapter);
    }

    /**
     * The hosting activity calls this with every result; anything arriving before onCreate has
     * built the adapter is dropped.
     */
    public void onActivityResultForUploadImage(int requestCode, int resultCode, Intent data) {
        if (mImageChooserGridAdapter != null) {
            mImageChooserGridAdapter.onAddPhoto(requestCode, resultCode, data);
        }
    }



    /**
     * Assigned only from a non-empty company list and otherwise stays null, which the submit
     * handler checks before matching names.
     */
    List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> expressCompanyInfoDOs;

    @Override
    public void onGetExpressCompanySuccess(@NonNull final List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> expressCompanyInfoDOs) {
        // An empty list leaves the picker button as it is and the name field open to manual entry.
        if (expressCompanyInfoDOs.isEmpty()) {
            return;
        }
        this.expressCompanyInfoDOs = expressCompanyInfoDOs;
        tvBtnChooseCompany.setVisibility(View.VISIBLE);
        // Each click builds a fresh picker over the list, passing this dialog so the choice comes
        // back through onExpressCompanyChoose.
        tvBtnChooseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseCompanyDialog = new ChooseCompanyDialog(activity,expressCompanyInfoDOs,REGoodsExpressSubmitInfoDialog.this);
                mChooseCompanyDialog.show();
            }
        });

        // Preselects the first non-null company whose flag is set; unlike a manual pick, this does
        // not fill the phone field.
        for(ExpressCompanyInfoResultDO.ExpressCompanyInfoDO expressCompanyInfoDO:expressCompanyInfoDOs){
            if (expressCompanyInfoDO != null && expressCompanyInfoDO.isFlag()) {
                etExpressCompanyName.setTag(expressCompanyInfoDO.getAgentExpressId());
                etExpressCompanyName.setText(expressCompanyInfoDO.getExpressCompany());

                break;
            }
        }
    }

    @Override
    public void onExpressCompanyChoose(@NonNull ExpressCompanyInfoResultDO.ExpressCompanyInfoDO expressCompanyInfoDO) {
        mChooseCompanyDialog.dismiss();
        etExpressCompanyName.setText(expressCompanyInfoDO.getExpressCompany());
        etExpressCompanyName.setTag(expressCompanyInfoDO.getAgentExpressId());
        // Overwrites any phone number the user already typed with the chosen company's number.
        etPhone.setText(expressCompanyInfoDO.getExpressPhone());
    }

    @Override
    public void showLoadingDialog() {
        // Progress is shown only when the host is a BaseActivity; any other host loads with no
        // indicator.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).UiProgressShow();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).UiProgressDismiss();
        }
    }

    @Override
    public void destroyPresenter() {
        mSubmitInfoPrestener.destroy();
    }

    private SubmitInfoPrestener mSubmitInfoPrestener;

    @Override
    protected void onStop() {
        super.onStop();
        // The picker is created only on click, so it may still be null when the dialog stops.
        if (mChooseCompanyDialog != null) {
            mChooseCompanyDialog.dismiss();
        }
    }
}
