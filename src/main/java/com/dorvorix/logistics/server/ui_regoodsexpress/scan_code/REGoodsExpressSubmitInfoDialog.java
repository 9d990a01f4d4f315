/*
 * Dialog that collects shipping details for the selected return-goods items, uploads the attached
 * photos and then submits one delivery batch. onCreate builds the image grid, wires the views and
 * asks SubmitInfoPrestener for the express company list; onGetExpressCompanySuccess stores that
 * list, shows the chooser button and preselects the flagged company. The submit click validates
 * the fields, builds an AgentDeliveryBatchVo into submitExpressInfo and starts the upload through
 * ExpressScanCodePresenter. When every image has uploaded, onAllImageUploadSuccess copies the
 * upload ids into that request and submits it, so the request has to be built before the upload
 * finishes or nothing is sent.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code;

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
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.lib_dialog.base_dialog_hai.CommonPageDialog;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the upload listener and the submit-info view so that both presenters report back to
 * this same dialog.
 */
public class REGoodsExpressSubmitInfoDialog extends CommonPageDialog
        implements DialogInterface.OnDismissListener, IUploadImageResultListener, IREGGoodsExpressSubmitInfoView {

    private EditText etExpressCompanyName;
    private TextView tvBtnChooseCompany;
    private EditText etExpressBillNo;
    private EditText etPhone;
    private EditText etNoteMore;
    private TextView tvBtnCancle;
    private TextView tvBtnSubmit;
    private TextView tvBtnReuploadImage;

    /**
     * Items in this shipment; each one adds either a collection id or the tms detail id of its
     * first return-goods entry to the request.
     */
    private List<REGoodItemsVO> mPartsItemDOs;

    /**
     * Stays null until a non-empty company list arrives; the submit click uses it to turn the
     * typed company name into an express id.
     */
    List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> expressCompanyInfoDOs;

    /**
     * The grid adapter and the image upload share this list, so photos added through the grid are
     * the ones that get uploaded.
     */
    private List<GridImageDO> imageUploadList;
    private ImageChooserGridAdapter mImageChooserGridAdapter;
    private GridView imagesGv;

    /**
     * Set to -1 by the submit path; the reupload button reuses whatever value was last stored
     * here.
     */
    private long uploadImageBizId = 0;

    private View mContentView;
    private ExpressScanCodePresenter mExpressScanCodePresenter;

    /**
     * Null until a submit click passes validation, and onAllImageUploadSuccess submits nothing
     * while it is null.
     */
    private AgentDeliveryBatchVo submitExpressInfo;

    private SubmitInfoPrestener mSubmitInfoPrestener;

    private ChooseCompanyDialog mChooseCompanyDialog;

    protected REGoodsExpressSubmitInfoDialog(Activity activity, ExpressScanCodePresenter expressScanCodePresenter,
                                             List<REGoodItemsVO> partsDOs) {
        super(activity);
        mExpressScanCodePresenter = expressScanCodePresenter;
        // Created here rather than in onCreate, so it already exists when onCreate asks it for the
        // company list.
        mSubmitInfoPrestener = new SubmitInfoPrestener(activity, this);
        mPartsItemDOs = partsDOs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before initViews, because setUploadImageView attaches the adapter that was
        // built over this list.
        imageUploadList = new ArrayList<>();
        mImageChooserGridAdapter = new ImageChooserGridAdapter(activity,
                imageUploadList,
                5,
                activity.getResources().getString(R.string.BUILD_FILE_PROVIDER));

        initViews();

        // The result arrives later in onGetExpressCompanySuccess, by which time initViews has
        // already bound the views.
        mSubmitInfoPrestener.getExpressCompanys();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {

        etExpressCompanyName = findViewById(R.id.et_regood_express_submit_info_express_company_name);
        // A tag of -1 means no company from the list has been applied yet; preselection or the
        // chooser replaces it with the agent express id.
        etExpressCompanyName.setTag(-1);
        tvBtnChooseCompany = findViewById(R.id.tv_btn_regood_express_choose_express_company);
        etExpressBillNo = findViewById(R.id.et_regood_express_submit_info_express_bill_no);
        etPhone = findViewById(R.id.et_regood_express_submit_info_phone);
        etNoteMore = findViewById(R.id.et_regood_express_submit_info_note_more);
        imagesGv = findViewById(R.id.gv_regood_express_submit_upload_image);
        tvBtnSubmit = findViewById(R.id.tv_btn_regood_express_submit);
        tvBtnCancle = findViewById(R.id.tv_btn_regood_express_cancle);
        tvBtnReuploadImage = findViewById(R.id.tv_btn_regood_express_reupload_image);

        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AgentDeliveryBatchVo agentDeliveryBatchVoParam = new AgentDeliveryBatchVo();

                // Checks run in this order: company, bill number, notes, images. The first one
                // that fails shows a toast and returns without changing submitExpressInfo.
                if (TextUtils.isEmpty(etExpressCompanyName.getText().toString())) {
                    ToastUtils.show("请输入物流公司名称");
                    return;
                }
                agentDeliveryBatchVoParam.setExpressCompany(etExpressCompanyName.getText().toString());
                // The express id comes from an exact match of the typed name, not from the field's
                // tag. For example, if "ABC" is edited to "ABC2", nothing matches and no express
                // id is set.
                if (expressCompanyInfoDOs != null && expressCompanyInfoDOs.size() > 0) {
                    for (ExpressCompanyInfoResultDO.ExpressCompanyInfoDO expressCompanyInfoDO : expressCompanyInfoDOs) {
                        if (expressCompanyInfoDO != null &&
                                agentDeliveryBatchVoParam.getExpressCompany().equals(
                                        expressCompanyInfoDO.getExpressCompany())) {
                            agentDeliveryBatchVoParam.setExpressId(expressCompanyInfoDO.getAgentExpressId());
                            break;
                        }
                    }
                }

                if (TextUtils.isEmpty(etExpressBillNo.getText().toString())) {
                    ToastUtils.show("请输入物流单号");
                    return;
                }
                agentDeliveryBatchVoParam.setExpressNo(etExpressBillNo.getText().toString());

                // the phone number is optional
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    agentDeliveryBatchVoParam.setExpressTel(etPhone.getText().toString());
                }

                // The notes field is required, and its text is sent as the delivery remark.
                if (TextUtils.isEmpty(etNoteMore.getText().toString())) {
                    ToastUtils.show("请输入包裹件数");
                    return;
                }
                agentDeliveryBatchVoParam.setDeliveryRemark(etNoteMore.getText().toString());

                if (imageUploadList.size() <= 0) {
                    ToastUtils.show("必须上传图片");
                    return;
                }

                // only the first grid cell is checked for a real image
                GridImageDO image = imageUploadList.get(0);
                // The "#add" path marks the grid's add-photo cell, so a list holding only that
                // cell counts as having no photo.
                if (TextUtils.isEmpty(image.getPath()) || "#add".equals(image.getPath())) {
                    ToastUtils.show("最少上传一张照片， 最多五张");
                    return;
                }

                List<Long> tmsDetailIds = new ArrayList<>();
                List<Long> collectionIds = new ArrayList<>();
                // An item with a collection number adds its collection id. Any other item adds the
                // tms detail id of its first return-goods entry and is skipped when that list is
                // null.
                for (REGoodItemsVO vo : mPartsItemDOs) {
                    if (vo.getCollectionNo() != null) {
                        collectionIds.add(vo.getCollectionId());
                    } else {
                        if (vo.getRegoodItemList() != null && vo.getRegoodItemList().get(0) != null) {
                            tmsDetailIds.add(vo.getRegoodItemList().get(0).getTmsDetailId());
                        }
                    }
                }
                agentDeliveryBatchVoParam.setTmsDetailIds(tmsDetailIds);
                agentDeliveryBatchVoParam.setCollectionIds(collectionIds);

                // Stored before the upload starts so that the completion callback can attach the
                // picture ids and submit.
                submitExpressInfo = agentDeliveryBatchVoParam;
                uploadImage(-1);
            }
        });

        tvBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                REGoodsExpressSubmitInfoDialog.this.dismiss();
            }
        });

        setUploadImageView(imagesGv);
        setOnDismissListener(this);

        // Runs the upload again with the same list and the last biz id; on completion the stored
        // request is still submitted.
        tvBtnReuploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExpressScanCodePresenter.uploadImage(imageUploadList,
                        uploadImageBizId,
                        150,
                        0,
                        REGoodsExpressSubmitInfoDialog.this
                );
            }
        });
    }

    @Override
    protected View getContentView() {
        // Inflated with a null root, so the root view's layout params are not taken from any
        // parent.
        mContentView = LayoutInflater.from(activity).inflate(
                R.layout.regoods_express_submit_info_dialog, null);
        return mContentView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    /**
     * Undoes the button swap made by uploadImage, letting the user build and submit the request
     * again.
     */
    public void resetSubmit() {
        tvBtnSubmit.setVisibility(View.VISIBLE);
        tvBtnReuploadImage.setVisibility(View.GONE);
    }

    /**
     * Hides submit during the upload so the request cannot be rebuilt, and shows reupload for a
     * retry.
     */
    public void uploadImage(long expressId) {
        uploadImageBizId = expressId;
        tvBtnSubmit.setVisibility(View.GONE);
        tvBtnReuploadImage.setVisibility(View.VISIBLE);
        mExpressScanCodePresenter.uploadImage(imageUploadList,
                uploadImageBizId,
                150,
                0,
                REGoodsExpressSubmitInfoDialog.this
        );
    }

    @Override
    public void onSingleImageUploadSuccess(GridImageDO sourceImage, CommonUploadImageResultDO.Data resultData) {

        ToastUtils.show("图片上传成功");
        // Refreshes the grid so the cells reflect the upload that just finished.
        mImageChooserGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAllImageUploadSuccess(List<GridImageDO> sourceImages) {
        // The presenter is told the upload is done even when no request was built, for example
        // after a reupload that followed no valid submit.
        mExpressScanCodePresenter.onAllImageUploadDone();

        if (submitExpressInfo == null) {
            return;
        }

        // Cleared first so that a repeated upload does not append duplicate ids; then one upload
        // id is added per source image, in the order given.
        submitExpressInfo.getPicIds().clear();
        for (GridImageDO image : sourceImages) {
            submitExpressInfo.getPicIds().add(image.getUploadId());
        }

        mExpressScanCodePresenter.submitExpress(submitExpressInfo);
    }

    @Override
    public void onSingleImageUploadFail(String error) {
        // A failure only shows a toast; the buttons stay in reupload mode so the user can retry.
        ToastUtils.show("图片上传失败");
    }

    private void setUploadImageView(GridView gridView) {
        gridView.setVisibility(View.VISIBLE);
        // A transparent selector removes the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(mImageChooserGridAdapter);
    }

    /**
     * The host activity must forward its activity results here so the adapter can add the photos
     * the user picked.
     */
    public void onActivityResultForUploadImage(int requestCode, int resultCode,
                                               Intent data) {
        mImageChooserGridAdapter.onAddPhoto(requestCode, resultCode, data);
    }

    @Override
    public void onGetExpressCompanySuccess(@NonNull List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> datas) {
        // With an empty list the chooser stays hidden and expressCompanyInfoDOs is left unchanged,
        // so the submit click cannot map an express id.
        if (datas.isEmpty()) {
            return;
        }

        expressCompanyInfoDOs = datas;

        tvBtnChooseCompany.setVisibility(View.VISIBLE);
        tvBtnChooseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseCompanyDialog = new ChooseCompanyDialog(activity, datas, REGoodsExpressSubmitInfoDialog.this);
                mChooseCompanyDialog.show();
            }
        });

        // Only the first non-null entry with the flag set is preselected; unlike a manual choice,
        // this does not fill in the phone number.
        for (ExpressCompanyInfoResultDO.ExpressCompanyInfoDO data : datas) {
            if (data != null && data.isFlag()) {
                etExpressCompanyName.setTag(data.getAgentExpressId());
                etExpressCompanyName.setText(data.getExpressCompany());
                break;
            }
        }
    }

    @Override
    public void onExpressCompanyChoose(@NonNull ExpressCompanyInfoResultDO.ExpressCompanyInfoDO data) {
        // Closes the chooser that the click handler opened before the picked company is applied.
        mChooseCompanyDialog.dismiss();

        etExpressCompanyName.setText(data.getExpressCompany());
        etExpressCompanyName.setTag(data.getAgentExpressId());
        // Replaces any phone number the user already typed with the company's phone.
        etPhone.setText(data.getExpressPhone());
    }

    @Override
    public void showLoadingDialog() {
        // The progress indicator is shown only when the host is a BaseActivity; with any other
        // host nothing is shown.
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
        // Tears down both presenters: the shared scan-code presenter passed in and the one this
        // dialog created.
        mExpressScanCodePresenter.destroy();
        mSubmitInfoPrestener.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stays null when the chooser was never opened, hence the check before dismissing it.
        if (mChooseCompanyDialog != null) {
            mChooseCompanyDialog.dismiss();
        }
    }
}
