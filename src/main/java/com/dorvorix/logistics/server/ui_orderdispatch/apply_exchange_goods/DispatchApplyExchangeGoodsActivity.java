/*
 * Screen for requesting an exchange of one part from a dispatch order: it reads the part, order id
 * and order number from the launching intent, then collects a quantity, a reason, status flags, a
 * remark and photos before submitting. The presenter loads the reasons into the spinner and later
 * uploads the photos. This activity listens for each upload, and once all are done it fills the
 * shared request object and asks the presenter to confirm. The same request object is handed to
 * the status UI component, so both write into it. On success the result intent carries the order
 * detail id and the quantity back to the caller.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.request_do.ConfirmApplyRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.result_do.ApplyReasonResultDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DispatchDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.adapter.SimpleSpinnerAdapter;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class DispatchApplyExchangeGoodsActivity extends BaseActionBarActivity implements DispatchApplyExchangeGoodsContract.View, IUploadImageResultListener {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.iv_plus_apply_exchange_goods_num)
    ImageView ivPlusApplyExchangeGoodsNum;
    @BindView(R.id.et_current_apply_exchange_goods_num)
    EditText etCurrentApplyExchangeGoodsNum;
    @BindView(R.id.iv_minus_apply_exchange_goods_num)
    ImageView ivMinusApplyExchangeGoodsNum;
    @BindView(R.id.spn_apply_reason)
    Spinner spnApplyReason;
    @BindView(R.id.iv_refresh_apply_reason)
    ImageView ivRefreshApplyReason;
    @BindView(R.id.tv_btn_install_status_uninstall)
    TextView tvBtnInstallStatusUninstall;
    @BindView(R.id.tv_btn_install_status_installed)
    TextView tvBtnInstallStatusInstalled;
    @BindView(R.id.tv_btn_pack_status_good)
    TextView tvBtnPackStatusGood;
    @BindView(R.id.tv_btn_pack_status_broken)
    TextView tvBtnPackStatusBroken;
    @BindView(R.id.tv_btn_tag_status_good)
    TextView tvBtnTagStatusGood;
    @BindView(R.id.tv_btn_tag_status_broken)
    TextView tvBtnTagStatusBroken;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_confirm_apply)
    Button btnConfirmApply;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.btn_reupload_image)
    Button btnReuploadImage;
    @BindView(R.id.images_gv)
    GridView imagesGv;

    /**
     * Part being exchanged, taken from the intent; when it is absent, initPartDetail sets up
     * nothing, so the quantity watcher, status defaults, image grid and visible confirm button are
     * all skipped.
     */
    private DispatchDetailResultDO.Model.PartsDetails mPartsDetail;
    private DispatchApplyExchangeGoodsContract.Presenter mPresenter;
    /**
     * One request built up across the screen: the order id at start, status flags from the UI
     * component and defaults, picture URLs per upload, and quantity, detail id, reason and remark
     * just before submitting.
     */
    private ConfirmApplyRequestDO mRequestDO;
    private String orderNo;
    private DispatchApplyExchangeGoodsPartStatusUIComponent mUIComponent;
    /**
     * Images chosen in the grid; the same list goes to the adapter, which fills it, and to the
     * presenter, which uploads it.
     */
    List<GridImageDO> imageUploadList;
    ImageChooserGridAdapter mImageChooserGridAdapter;
    /**
     * Reasons in spinner order without the placeholder entry, so spinner position p maps to index
     * p - 1.
     */
    private List<ApplyReasonResultDO.Model> applyReasonList;

    @Override
    protected void initData() {
        mPresenter = new DispatchApplyExchangeGoodsContract.Presenter(this, mActivity);
        if (getIntent().getSerializableExtra("apply_exchange_goods_part_detail") != null) {
            mPartsDetail = (DispatchDetailResultDO.Model.PartsDetails) getIntent().getSerializableExtra("apply_exchange_goods_part_detail");
        }
        mRequestDO = new ConfirmApplyRequestDO();
        // A missing order id falls back to 0.
        mRequestDO.setOrderId(getIntent().getIntExtra("order_id", 0));
        orderNo = getIntent().getStringExtra("order_no");
        mUIComponent = new DispatchApplyExchangeGoodsPartStatusUIComponent(mContext, mRequestDO);
        imageUploadList = new ArrayList<GridImageDO>();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_dispatch_apply_exchange_goods);
    }

    @Override
    protected void initView() {
        actionBar.setText("申请换货明细");
        initPartDetail();
        // Reasons load as soon as the view is ready; the refresh icon repeats the call with true.
        mPresenter.getApplyReason(false);
    }

    private void initPartDetail() {
        if (mPartsDetail != null) {
            // The hint text serves as the label, and the part name is appended after it in the
            // same view.
            tvPartName.setText(tvPartName.getHint().toString() + DataValidator.emptyStringConverter(this.mPartsDetail.getPartsName()));
            // Keeps the quantity within 0..partsNum; e.g. partsNum 5 and typed 8 shows a toast and
            // rewrites 5, and -1 from the minus button rewrites 0. Each rewrite fires this watcher
            // again, but the new value is in range, so it stops there.
            etCurrentApplyExchangeGoodsNum.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int currentNum = DataValidator.convertStringToInteger(s.toString());
                    if (currentNum > mPartsDetail.getPartsNum()) {
                        ToastUtils.show("申请数量不能大于" + mPartsDetail.getPartsNum());
                        etCurrentApplyExchangeGoodsNum.setText(mPartsDetail.getPartsNum() + "");
                    } else if (currentNum < 0) {
                        etCurrentApplyExchangeGoodsNum.setText("0");
                    }
                }
            });
            mUIComponent.setTextView(tvBtnInstallStatusUninstall, tvBtnInstallStatusInstalled, tvBtnPackStatusGood, tvBtnPackStatusBroken, tvBtnTagStatusGood, tvBtnTagStatusBroken);
            // Default selections are: uninstalled, packaging good, tag good, and the request
            // starts with the same.
            tvBtnInstallStatusUninstall.setSelected(true);
            tvBtnPackStatusGood.setSelected(true);
            tvBtnTagStatusGood.setSelected(true);
            // Mirrors the pack and tag selections into the first detail DTO, which must already
            // exist in the request.
            mRequestDO.getExchangeGoodsDetailDTOs().get(0).setOuterPackWell(true);
            mRequestDO.getExchangeGoodsDetailDTOs().get(0).setProductIdentifyWell(true);
            setUploadImageView(imagesGv);
            // The confirm button becomes visible only here, so the confirm path always has a
            // non-null part.
            btnConfirmApply.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_plus_apply_exchange_goods_num)
    void onPlusApplyNum() {
        // No upper bound here; the watcher caps the value when setText fires.
        int currentNum = DataValidator.convertStringToInteger(etCurrentApplyExchangeGoodsNum.getText().toString());
        currentNum++;
        etCurrentApplyExchangeGoodsNum.setText(currentNum + "");
    }

    @OnClick(R.id.iv_minus_apply_exchange_goods_num)
    void onMinusApplyNum() {
        // Can produce -1 from 0; the watcher resets it to 0.
        int currentNum = DataValidator.convertStringToInteger(etCurrentApplyExchangeGoodsNum.getText().toString());
        currentNum--;
        etCurrentApplyExchangeGoodsNum.setText(currentNum + "");
    }

    @OnClick(R.id.iv_refresh_apply_reason)
    void onRefreshApplyReason() {
        mPresenter.getApplyReason(true);
    }

    @Override
    public void onGetApplyReasonSuccess(List<ApplyReasonResultDO.Model> list) {
        // Rebuilt on every load so a refresh replaces the old reasons; null entries are dropped
        // from both lists so their positions stay aligned.
        this.applyReasonList = new ArrayList<ApplyReasonResultDO.Model>();
        ArrayList<String> strings = new ArrayList<String>();
        // Placeholder at spinner position 0, which onConfirmApply rejects as "no reason chosen".
        strings.add("请选择");
        for (ApplyReasonResultDO.Model model : list) {
            if (model != null) {
                applyReasonList.add(model);
                strings.add(model.getExchangeGoodsType());
            }
        }
        spnApplyReason.setAdapter(new SimpleSpinnerAdapter(mActivity, strings, false));
    }

    @Override
    public void onGetApplyReasonFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_confirm_apply)
    void onConfirmApply() {
        // A non-positive quantity or a reason position of 0 (placeholder) or -1 (nothing selected)
        // stops before the dialog.
        if (DataValidator.convertStringToInteger(etCurrentApplyExchangeGoodsNum.getText().toString()) <= 0) {
            ToastUtils.show("请选择要申请的数量");
            return;
        }
        if (spnApplyReason.getSelectedItemPosition() <= 0) {
            ToastUtils.show("请选择申请原因");
            return;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        String msg = "订单号：" + orderNo
                + "\n配件：" + mPartsDetail.getPartsName()
                + "\n编码：" + mPartsDetail.getPartsCode()
                + "\n是否确认申请换货？";
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView(msg, true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                // Dismisses first, then starts the upload; the actual submission waits for
                // onAllImageUploadSuccess.
                toApplyExchangeGoods();
            }
        });
    }

    private void toApplyExchangeGoods() {
        // Submission begins with the photo upload, with this activity as listener, so the upload
        // callbacks below drive the remaining steps.
        mPresenter.uploadImage(imageUploadList, mPartsDetail.getOrderDetailId(), 350, 3, this);
    }

    @Override
    public void onConfirmExchangeGoodsSuccess(String serviceOrderId) {
        ToastUtils.show("申请成功");
        Intent intent = new Intent();
        // The result is set before the dialog, so finishing from the dialog hands it to the
        // caller; the quantity read here was stored in onAllImageUploadSuccess.
        intent.putExtra("order_detail_id", mPartsDetail.getOrderDetailId());
        intent.putExtra("apply_exchange_goods_num", (mRequestDO.getExchangeGoodsDetailDTOs().get(0).getNum()));
        setResult(RESULT_OK, intent);
        showApplyExchangeGoodsSuccessDialog(serviceOrderId);
    }

    private void showApplyExchangeGoodsSuccessDialog(String serviceOrderId) {
        String content = "订单号：" + orderNo
                + "\n换货单号：" + serviceOrderId
                + "\n配件：" + mPartsDetail.getPartsName()
                + "\n编码：" + mPartsDetail.getPartsCode()
                + "\n数量：" + mRequestDO.getExchangeGoodsDetailDTOs().get(0).getNum()
                + "\n原因：" + (String) spnApplyReason.getSelectedItem()
                + "\n请在退换货已验收页面直接打印换货单号";
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        // finish() runs only from this button, after the result has been set.
        oneBtnDialog.showDialogWithCustomView(content, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onConfirmExchangeGoodsFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.btn_reupload_image)
    void onReuploadImage() {
        // Same upload call as after confirmation; once the first image uploads, this button
        // replaces confirm as the way to retry.
        mPresenter.uploadImage(imageUploadList, mPartsDetail.getOrderDetailId(), 350, 3, this);
    }

    @Override
    public void onSingleImageUploadSuccess(GridImageDO gridImageDO, CommonUploadImageResultDO.Data uploadImageResultDO) {
        // After any image uploads, confirm is swapped for reupload, so later attempts go through
        // onReuploadImage.
        btnConfirmApply.setVisibility(View.GONE);
        btnReuploadImage.setVisibility(View.VISIBLE);
        mImageChooserGridAdapter.notifyDataSetChanged();
        if (null != uploadImageResultDO) {
            // Each successful upload appends its URL to the evidence list; a null result adds
            // nothing.
            mRequestDO.getCustomerEvidencePics().add(uploadImageResultDO.getUrl());
        }
    }

    @Override
    public void onSingleImageUploadFail(String error) {
        ToastUtils.show(DataValidator.emptyStringConverter(error));
    }

    @Override
    public void onAllImageUploadSuccess(List<GridImageDO> failedList) {
        // 上传图片成功后 调用接口
        mRequestDO.getExchangeGoodsDetailDTOs().get(0).setNum(DataValidator.convertStringToInteger(etCurrentApplyExchangeGoodsNum.getText().toString()));
        mRequestDO.getExchangeGoodsDetailDTOs().get(0).setOrderDetailId(mPartsDetail.getOrderDetailId());
        // Undoes the placeholder offset: spinner position 2 gives index 1, the second loaded
        // reason.
        ApplyReasonResultDO.Model applyReasonModel = applyReasonList.get(spnApplyReason.getSelectedItemPosition() - 1);
        if (applyReasonModel != null) {
            mRequestDO.getExchangeGoodsDetailDTOs().get(0).setExchangeReason(applyReasonModel.getExchangeGoodsReasonId());
        }
        // The remark text is sent as the evidence description, empty if nothing was typed.
        mRequestDO.setEvidenceDesc(etRemark.getText().toString());
        mPresenter.confirmApplyExchangeGoods(mRequestDO);
    }

    private void setUploadImageView(GridView gvImages) {
        gvImages.setVisibility(View.VISIBLE);
        // The adapter adds chosen photos into imageUploadList and receives the file provider
        // authority from resources.
        mImageChooserGridAdapter = new ImageChooserGridAdapter(mActivity, imageUploadList, getResources().getString(R.string.BUILD_FILE_PROVIDER));
        gvImages.setAdapter(mImageChooserGridAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理拍照完成返回的情况
        mImageChooserGridAdapter.onAddPhoto(requestCode, resultCode, data);
    }
}
