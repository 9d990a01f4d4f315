/*
 * Shows one return or exchange acceptance record and lets the user inspect each part, submit a
 * pass or fail result, print labels over Bluetooth and upload photos. initView reads the record id
 * and status from the Intent and calls getDetailData, whose success callback rebuilds every
 * section and then sets the buttons from checkStatus. Pass and fail taps go through confirmation
 * dialogs to confirmPostAndPrint, which builds its request from the detail rows that the row
 * editors have changed in place. After a successful submit, checkStatus becomes 200 or 299 and the
 * photo upload chain starts; a pass also fetches label data and prints it. Photos upload one at a
 * time, each success starting the next, and once none remain the detail is reloaded.
 * mREGoodsCheckDetailResultDO, checkStatus, opReturnGoodsId, isQuicklyRefund and imageUploadList
 * are the state these steps share.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.BaseModel;
import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.api.REGoodsCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsConfirmCheckRequestDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckDetailResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckTagDataResultDO;
import com.dorvorix.logistics.server.util.BitmapUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.NetWork.CookieStringObjectRequest;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintREGoodsCheckTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCheckTagDataHolder;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.adapter.SimpleSpinnerAdapter;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.imageselector.ImageSelectorGridViewFixed;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.ImageViewerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服退换货验收单详情
 */

public class ServerREGoodsCheckDetailActivity extends BaseActionBarActivity {
    /**
     * Created in initView before getDetailData runs, and used for the detail, confirm and
     * label-data requests.
     */
    private REGoodsCheckAPIComponent mREGoodsCheckAPIComponent;
    @BindView(R.id.action_bar)
    TextView title;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.return_order_no_tv)
    TextView returnOrderNoTv;
    @BindView(R.id.print_qrcode_btn)
    Button printQrCodeBtn;
    @BindView(R.id.validate_time_tv)
    TextView validateTimeTv;
    @BindView(R.id.factory_name_tv)
    TextView factoryNameTv;
    @BindView(R.id.person_name_tv)
    TextView personNameTv;
    @BindView(R.id.person_phone_tv)
    TextView personPhoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.proof_images_gv)
    ImageSelectorGridViewFixed proofImagesGv;
    @BindView(R.id.middle_layout)
    LinearLayout layout;
    @BindView(R.id.tv_return_goods_type)
    TextView tvReturnGoodsType;
    @BindView(R.id.tv_return_goods_desc)
    TextView tvReturnGoodsDesc;
    @BindView(R.id.iv_agent_icon)
    ImageView ivAgentIcon;
    @BindView(R.id.iv_response_icon)
    ImageView ivResponseIcon;
    @BindView(R.id.iv_quickly_refund_icon)
    ImageView ivQuicklyRefundIcon;
    @BindView(R.id.customer_apply_remark_tv)
    TextView customerApplyRemarkTv;
    @BindView(R.id.validate_detail_ll)
    LinearLayout validateDetailLl;

    @BindView(R.id.images_gv)
    ImageSelectorGridViewFixed imagesGv;
    @BindView(R.id.images_upload_done_gv)
    ImageSelectorGridViewFixed imageUploadDoneGv;
    @BindView(R.id.check_pass_btn)
    Button checkPassBtn;
    @BindView(R.id.check_not_pass_btn)
    Button checkNotPassBtn;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    @BindView(R.id.reupload_image_btn)
    Button reUploadImageBtn;
    @BindView(R.id.info_status_tv)
    TextView infoStatusTv;

    /**
     * Latest detail response, replaced on each successful getDetailData. The spinners, remark
     * field and entity dialog write into its row objects directly, so confirmPostAndPrint sends
     * what the user edited without keeping a separate copy.
     */
    private REGoodsCheckDetailResultDO mREGoodsCheckDetailResultDO;

    /**
     * Photos picked for upload. The same list object is handed to mImageChooserGridAdapter, so
     * photos the adapter adds in onActivityResult appear here. setUploadImageView creates a new
     * list on every detail load.
     */
    private List<GridImageDO> imageUploadList;
    private ImageChooserGridAdapter mImageChooserGridAdapter;

    /**
     * Controls button visibility and whether the part rows can be edited. 100 is both the field
     * default and the Intent fallback, and it is the only value that enables the rows and shows
     * the pass and fail buttons. -1 hides the button bar. Any other value shows the re-upload
     * button, and also the print button unless the value is 299. A successful submit sets it to
     * 200 (pass) or 299 (fail). When it is not 100, initCheckDetailInfoView may replace it with
     * the server's agent audit status.
     */
    private int checkStatus = 100;
    /**
     * Record id from the "id" extra, or 0 if the extra is absent. It keys the detail lookup, is
     * sent as returnGoodsId and is returned in the result Intent.
     */
    private long id;
    /**
     * Copied from the customer-service audit section in initCheckDetailInfoView and 0 until that
     * has run. It is used for the label-data request and as the bizId of every photo upload.
     */
    private long opReturnGoodsId;
    /**
     * Set once per detail row in initValidateDetailView, so the last non-null row's hasSpeedRefund
     * flag decides its value. checkPassBtn reads it to decide whether to offer the quick-refund
     * choice.
     */
    private boolean isQuicklyRefund = false;//是否为极速退款

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_server_re_goods_check_detail);
    }

    /**
     * Order matters here: the API component must exist before getDetailData uses it. The status
     * text from the "rEGoodsStatusDesc" extra stays visible until initCheckDetailInfoView replaces
     * it, which happens only when checkStatus is not 100 and an agent audit section is present.
     */
    @Override
    public void initView() {
        title.setText("退换货验收详情");
        mREGoodsCheckAPIComponent = new REGoodsCheckAPIComponent(this);
        Intent intent = getIntent();
        checkStatus = intent.getIntExtra("checkStatus", 100);
        id = intent.getLongExtra("id", 0);
        String infoStatus = intent.getStringExtra("rEGoodsStatusDesc");
        infoStatusTv.setText(DataValidator.emptyStringConverter(infoStatus));
        // initBtnViews runs only after a detail load succeeds. Hiding the bar here as well keeps
        // it hidden while loading and after a failed load.
        if (-1 == checkStatus) {
            btnLl.setVisibility(View.GONE);
        }
        getDetailData();
    }

    /**
     * Maps checkStatus and the order type to the buttons. With 100 and order type "RE", the pass
     * button is relabelled and the fail button hidden. With 100 and any other type, both show with
     * the normal pass label. With 200, pass and fail are hidden and re-upload and print are shown.
     * 299 is the same except that print is hidden too.
     */
    private void initBtnViews() {
        if (100 == checkStatus) {
            checkPassBtn.setVisibility(View.VISIBLE);
            // The full null chain is needed because this also runs after a submit, not only after
            // a successful load.
            if (mREGoodsCheckDetailResultDO != null && mREGoodsCheckDetailResultDO.getModel() != null && mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO() != null
                    && "RE".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
                checkPassBtn.setText("确认收货");
                checkNotPassBtn.setVisibility(View.GONE);
            } else {
                checkPassBtn.setText("验收通过");
                checkNotPassBtn.setVisibility(View.VISIBLE);
            }
            printQrCodeBtn.setVisibility(View.GONE);
        } else if (-1 == checkStatus) {
            btnLl.setVisibility(View.GONE);
        } else {
            checkPassBtn.setVisibility(View.GONE);
            checkNotPassBtn.setVisibility(View.GONE);
            reUploadImageBtn.setVisibility(View.VISIBLE);
            if (299 == this.checkStatus) {
                printQrCodeBtn.setVisibility(View.GONE);
            } else {
                printQrCodeBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows progress and requests the detail by id. On success the result is cast and, only when a
     * model is present, the sections are rebuilt and the buttons set last. The order matters:
     * initCheckDetailInfoView may replace checkStatus and sets opReturnGoodsId, and
     * initValidateDetailView sets isQuicklyRefund, all before initBtnViews and the button handlers
     * read them. A failure only dismisses progress and leaves the earlier views and state as they
     * were.
     */
    private void getDetailData() {
        progressShow("正在获取数据");
        mREGoodsCheckAPIComponent.doRequestGetDetailByReturnGoodsId(id, new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO crdo) {
                progressDismiss();
                mREGoodsCheckDetailResultDO = (REGoodsCheckDetailResultDO) CommonHttpUtil.castResultDo(crdo);
                // An empty model leaves all views, and the previously loaded result's view state,
                // unchanged.
                if (mREGoodsCheckDetailResultDO != null && mREGoodsCheckDetailResultDO.getModel() != null) {
                    initCheckDetailInfoView();
                    initProofImagesView();
                    initValidateDetailView();
                    initUploadDonePicturesView();
                    initValidatePicturesView();
                    initBtnViews();
                }
            }

            @Override
            protected void onFail(int code, String message) {
                progressDismiss();
            }
        });
    }

    /**
     * Fills the header from the customer-service audit section. If that section is missing, the
     * header and opReturnGoodsId keep their earlier values.
     */
    private void initCheckDetailInfoView() {
        if (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO() != null) {
            opReturnGoodsId = mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOpReturnGoodsId();
            orderNoTv.setText(DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderNo()));
            returnOrderNoTv.setText(DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getReturnCode()));
            // Apply time is formatted with a two-digit year pattern before the empty-string
            // conversion is applied.
            validateTimeTv.setText(DataValidator.emptyStringConverter(DateTimeUtil.ConvertLongToDateTime(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getApplyTime(), "yy年MM月dd日")));
            factoryNameTv.setText(DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getApplicant()));
            personNameTv.setText(DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getContactName()));
            personPhoneTv.setText(DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getPhone()));
            addressTv.setText(DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getAddress()));
            // The label prefix is the view's own layout hint and the value is appended to it.
            // Several header and dialog fields use the same hint-plus-value pattern.
            customerApplyRemarkTv.setText(customerApplyRemarkTv.getHint().toString() + DataValidator.emptyStringConverter(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getCustomerApplyRemark()));

            // Which icon shows depends on both the order type and the source code. For "RG",
            // sources 1 and 2 show the agent and response icons. For "E", sources 0 and 3 do. Any
            // other combination shows neither. getServerREGoodsCheckTagData repeats this mapping
            // for the printed labels, so the two places must change together.
            if ("RG".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
                switch (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getSource()) {
                    case 1:
                        ivAgentIcon.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ivResponseIcon.setVisibility(View.VISIBLE);
                        break;
                }
            } else if ("E".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
                switch (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getSource()) {
                    case 0:
                        ivAgentIcon.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ivResponseIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Only when the screen was not opened in the editable state does the server's agent audit
        // status replace checkStatus and the status text. With 100, a reload keeps the editable
        // state. After a submit, checkStatus is 200 or 299, so the reload at the end of the upload
        // chain takes the server's value.
        if (100 != checkStatus && mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO() != null) {
            checkStatus = mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO().getCheckStatus();
            infoStatusTv.setText(REGoodsCheckDetailResultDO.Model.AgentAuditDTO.getCheckStatusDesc(mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO().getCheckStatus()));
        }
    }

    /**
     * Collects the customer's proof images in a fixed order and shows them read-only. The three
     * picture strings are comma-separated and are split into separate entries, and the quote
     * picture list is appended last. For example, outer packing "a,b", problem area "c" and no
     * identity pictures give [a, b, c] followed by any quote pictures.
     */
    private void initProofImagesView() {
        if (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO() != null) {
            List<String> imageDatas = new ArrayList<>();
            if (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOuterPackingPic() != null) {
                String[] outerPackingPic = mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOuterPackingPic().split(",");
                imageDatas.addAll(Arrays.asList(outerPackingPic));
            }

            if (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getProblemAreaPic() != null) {
                String[] problemAreaPic = mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getProblemAreaPic().split(",");
                imageDatas.addAll(Arrays.asList(problemAreaPic));
            }

            if (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getProductIdentifyPic() != null) {
                String[] productIdentifyPic = mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getProductIdentifyPic().split(",");
                imageDatas.addAll(Arrays.asList(productIdentifyPic));
            }

            if (mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getCustomerQuotePictures() != null && mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getCustomerQuotePictures().size() > 0) {
                imageDatas.addAll(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getCustomerQuotePictures());
            }

            ImageViewerAdapter adapter = new ImageViewerAdapter(mActivity);
            adapter.setStringList(imageDatas);
            proofImagesGv.setVisibility(View.VISIBLE);
            proofImagesGv.setAdapter(adapter);
        }
    }

    /**
     * Builds one inflated row for each non-null detail entry, after clearing the old rows so a
     * reload doesn't duplicate them. Each row's widgets capture their own entry as a final
     * reference, and every edit is written straight into that entry. When the list is null or
     * empty, the previous rows stay in place.
     */
    private void initValidateDetailView() {
        if (mREGoodsCheckDetailResultDO.getModel().getTmsReturnGoodsDetailDTOList() != null && mREGoodsCheckDetailResultDO.getModel().getTmsReturnGoodsDetailDTOList().size() > 0) {
            validateDetailLl.removeAllViews();
            for (final REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList tmsReturnGoodsDetailDTOList : mREGoodsCheckDetailResultDO.getModel().getTmsReturnGoodsDetailDTOList()) {
                if (tmsReturnGoodsDetailDTOList == null) {
                    continue;
                }

                View view = getLayoutInflater().inflate(R.layout.item_server_re_goods_check_detail_check_validate, null);
                TextView partNameTv = (TextView) view.findViewById(R.id.validate_part_name_tv);
                TextView worryFreeRefundTv = (TextView) view.findViewById(R.id.worry_free_refund_tv);
                TextView partCodeTv = (TextView) view.findViewById(R.id.validate_part_code_tv);
                TextView brandNameTv = (TextView) view.findViewById(R.id.validate_part_brand_tv);
                TextView isUsedTv = (TextView) view.findViewById(R.id.validate_install_status_tv);
                TextView isBrokenTv = (TextView) view.findViewById(R.id.validate_package_status_tv);
                TextView isLogoTv = (TextView) view.findViewById(R.id.validate_mark_status_tv);
                final TextView customValidateRemarkTv = (TextView) view.findViewById(R.id.custom_validate_remark_tv);
                TextView btnCustomCheckDetail = (TextView) view.findViewById(R.id.tv_btn_custom_check_detail);
                final EditText checkPartRemarkEt = (EditText) view.findViewById(R.id.check_part_remark_et);
                final Spinner spnOuterPack = (Spinner) view.findViewById(R.id.spn_outer_pack);
                final Spinner spnInnerPack = (Spinner) view.findViewById(R.id.spn_inner_pack);
                final Spinner spnProductTag = (Spinner) view.findViewById(R.id.spn_product_tag);
                final Button btnProductEntity = (Button) view.findViewById(R.id.btn_product_entity);

                // The header icon is shared by all rows, so the last non-null row decides whether
                // it is visible and what isQuicklyRefund holds.
                isQuicklyRefund = tmsReturnGoodsDetailDTOList.isHasSpeedRefund() == 1;
                ivQuicklyRefundIcon.setVisibility(isQuicklyRefund ? View.VISIBLE : View.GONE);
                if (tmsReturnGoodsDetailDTOList.isWorryFreeRefund()) {
                    worryFreeRefundTv.setVisibility(View.VISIBLE);
                } else {
                    worryFreeRefundTv.setVisibility(View.GONE);
                }

                // The same tradeMode test of 3 sets the front-warehouse flag on the printed
                // labels.
                if(tmsReturnGoodsDetailDTOList.getTradeMode() == 3){
                    view.findViewById(R.id.iv_qian_icon).setVisibility(View.VISIBLE);
                }

                // The name is followed by " * " and the converted count, so a part named X with
                // num 2 reads "X * 2".
                partNameTv.setText(DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getPartsName()) + " * " + DataValidator.nagetiveIntConverter(tmsReturnGoodsDetailDTOList.getNum()));
                partCodeTv.setText(DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getPartsCode()));
                brandNameTv.setText(DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getBrandName()));
                isUsedTv.setText(DataValidator.emptyStringConverter(REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList.getIsUsedDesc(tmsReturnGoodsDetailDTOList.getIsUsed())));
                isBrokenTv.setText(DataValidator.emptyStringConverter(REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList.getIsBrokenDesc(tmsReturnGoodsDetailDTOList.getIsBroken())));
                isLogoTv.setText(DataValidator.emptyStringConverter(REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList.getIsLogoDesc(tmsReturnGoodsDetailDTOList.getIsLogo())));
                // The prefix depends on the order type. For any type other than "RG" or "E", the
                // row keeps the text from its layout.
                if ("RG".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
                    customValidateRemarkTv.setText("附件及特殊：" + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getAuditRemark()));
                } else if ("E".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
                    customValidateRemarkTv.setText("内部审核备注：" + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getAuditRemark()));
                }
                // These are header views outside the row, and every row rewrites them, so the last
                // row's return reason and remark are the ones shown.
                tvReturnGoodsType.setText(tvReturnGoodsType.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getApplyReturnReason()));
                tvReturnGoodsDesc.setText(tvReturnGoodsDesc.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getReturnRemark()));

                //如果是验收通过状态，则不可编辑，如果是未验收则可编辑
                if (100 != checkStatus) {
                    // Outside the editable state, the row shows the saved agent remark and every
                    // input is disabled. The spinner and button listeners below are still
                    // attached, but disabled widgets do not accept user input.
                    checkPartRemarkEt.setText(DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getAgentAuditRemark()));
                    checkPartRemarkEt.setEnabled(false);
                    spnOuterPack.setEnabled(false);
                    spnInnerPack.setEnabled(false);
                    spnProductTag.setEnabled(false);
                    btnProductEntity.setEnabled(false);
                } else {
                    checkPartRemarkEt.setEnabled(true);
                    // This watcher is the only path by which a typed remark reaches the entry, and
                    // from there the request built in confirmPostAndPrint.
                    checkPartRemarkEt.addTextChangedListener(new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            tmsReturnGoodsDetailDTOList.setAgentAuditRemark(s.toString());
                        }
                    });

                    spnOuterPack.setEnabled(true);
                    spnInnerPack.setEnabled(true);
                    spnProductTag.setEnabled(true);
                    btnProductEntity.setEnabled(true);
                }

                // The spinner position is stored as the entry's value, so the order of the array
                // defines the code that is sent. For example, getOuterPack 2 selects the third
                // item, and picking the first item stores 0. The selection is set before the
                // listener is attached, so if the listener fires for the initial selection it only
                // writes back the same value.
                SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(mActivity, REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList.OUTER_PACK_ARRAY, false);
                spnOuterPack.setAdapter(adapter);
                spnOuterPack.setSelection(tmsReturnGoodsDetailDTOList.getOuterPack());
                spnOuterPack.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemSelected(parent, view, position, id);

                        tmsReturnGoodsDetailDTOList.setOuterPack(position);
                    }
                });

                adapter = new SimpleSpinnerAdapter(mActivity, REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList.INNER_PACK_ARRAY, false);
                spnInnerPack.setAdapter(adapter);
                spnInnerPack.setSelection(tmsReturnGoodsDetailDTOList.getInnerPack());
                spnInnerPack.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemSelected(parent, view, position, id);

                        tmsReturnGoodsDetailDTOList.setInnerPack(position);
                    }
                });

                adapter = new SimpleSpinnerAdapter(mActivity, REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList.PRODUCT_TAG_ARRAY, false);
                spnProductTag.setAdapter(adapter);
                spnProductTag.setSelection(tmsReturnGoodsDetailDTOList.getProductTag());
                spnProductTag.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemSelected(parent, view, position, id);

                        tmsReturnGoodsDetailDTOList.setProductTag(position);
                    }
                });

                // The button label shows the comma-joined entity string. openProductEntityDialog
                // edits that string and refreshes the label.
                btnProductEntity.setText(tmsReturnGoodsDetailDTOList.getProductEntity());
                btnProductEntity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProductEntityDialog(btnProductEntity, tmsReturnGoodsDetailDTOList);
                    }
                });

                // The customer-service detail dialog is read-only and is wired up whatever the
                // value of checkStatus.
                btnCustomCheckDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCustomCheckDetailDialog(tmsReturnGoodsDetailDTOList);
                    }
                });

                // Rows are added in list order, so the screen order matches the order of the
                // request rows.
                validateDetailLl.addView(view);
            }
        }
    }

    /**
     * Splits the entry's current entity string into a mutable list and pre-checks the matching
     * boxes. The close button joins the list back into the entry and refreshes the row button. The
     * edited list is written back only through that button's handler.
     */
    private void openProductEntityDialog(final Button btnProductEntity, final REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList tmsReturnGoodsDetailDTOList) {
        View view = getLayoutInflater().inflate(R.layout.layout_regoods_check_detail_product_entity_dialog, null);
        final List<String> productEntityArray = new ArrayList<>();
        // An empty or missing string leaves the list empty, so no box starts checked.
        if (!DataValidator.emptyStringValidate(tmsReturnGoodsDetailDTOList.getProductEntity())) {
            String[] array = tmsReturnGoodsDetailDTOList.getProductEntity().split(",");
            for (String str : array) {
                productEntityArray.add(str);
            }
        }
        initProductEntityCheckBox(productEntityArray, view);

        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("请选择实物情况", "关闭", view, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                appendProductEntity(productEntityArray, tmsReturnGoodsDetailDTOList);
                btnProductEntity.setText(tmsReturnGoodsDetailDTOList.getProductEntity());
                oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * Matches each saved item to a box by its label text. A saved item that matches no label stays
     * in the list and is written back unchanged. The listener is attached only after the boxes are
     * pre-checked, so those setChecked calls don't toggle the list. From then on, the list holds a
     * label exactly when its box is checked. Example: with "A,B" saved, A and B start checked;
     * unchecking A and checking C leaves [B, C].
     */
    private void initProductEntityCheckBox(final List<String> productEntityArray, View view) {
        CheckBox cbNoDamage = (CheckBox) view.findViewById(R.id.cb_no_damage);
        CheckBox cbInstalled = (CheckBox) view.findViewById(R.id.cb_installed);
        CheckBox cbKlunky = (CheckBox) view.findViewById(R.id.cb_klunky);
        CheckBox cbScratch = (CheckBox) view.findViewById(R.id.cb_scratch);
        CheckBox cbBroken = (CheckBox) view.findViewById(R.id.cb_broken);
        CheckBox cbOxidation = (CheckBox) view.findViewById(R.id.cb_oxidation);
        CheckBox cbWorn = (CheckBox) view.findViewById(R.id.cb_worn);
        CheckBox cbCrack = (CheckBox) view.findViewById(R.id.cb_crack);
        CheckBox cbDefect = (CheckBox) view.findViewById(R.id.cb_defect);
        for (String str : productEntityArray) {
            if (cbNoDamage.getText().toString().equals(str)) {
                cbNoDamage.setChecked(true);
            } else if (cbInstalled.getText().toString().equals(str)) {
                cbInstalled.setChecked(true);
            } else if (cbKlunky.getText().toString().equals(str)) {
                cbKlunky.setChecked(true);
            } else if (cbScratch.getText().toString().equals(str)) {
                cbScratch.setChecked(true);
            } else if (cbBroken.getText().toString().equals(str)) {
                cbBroken.setChecked(true);
            } else if (cbOxidation.getText().toString().equals(str)) {
                cbOxidation.setChecked(true);
            } else if (cbWorn.getText().toString().equals(str)) {
                cbWorn.setChecked(true);
            } else if (cbCrack.getText().toString().equals(str)) {
                cbCrack.setChecked(true);
            } else if (cbDefect.getText().toString().equals(str)) {
                cbDefect.setChecked(true);
            }
        }

        // The listener toggles by whether the label is in the list, not by isChecked. This is
        // correct only because the list and the boxes start out in agreement.
        CheckBox.OnCheckedChangeListener listener = new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (productEntityArray.contains(buttonView.getText().toString())) {
                    productEntityArray.remove(buttonView.getText().toString());
                } else {
                    productEntityArray.add(buttonView.getText().toString());
                }
            }
        };
        cbNoDamage.setOnCheckedChangeListener(listener);
        cbInstalled.setOnCheckedChangeListener(listener);
        cbKlunky.setOnCheckedChangeListener(listener);
        cbScratch.setOnCheckedChangeListener(listener);
        cbBroken.setOnCheckedChangeListener(listener);
        cbOxidation.setOnCheckedChangeListener(listener);
        cbWorn.setOnCheckedChangeListener(listener);
        cbCrack.setOnCheckedChangeListener(listener);
        cbDefect.setOnCheckedChangeListener(listener);
    }

    /**
     * Joins the list with commas and no trailing comma, keeping the list order. For example, [A,
     * B, C] becomes "A,B,C", [A] becomes "A", and an empty list becomes "".
     */
    private void appendProductEntity(List<String> productEntityArray, REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList tmsReturnGoodsDetailDTOList) {
        if (!productEntityArray.isEmpty()) {
            String productEntity = "";
            for (int i = 0; i < productEntityArray.size(); i++) {
                String str = productEntityArray.get(i);
                if (i == productEntityArray.size() - 1) {
                    productEntity += str;
                } else {
                    productEntity += str + ",";
                }
            }
            tmsReturnGoodsDetailDTOList.setProductEntity(productEntity);
        } else {
            tmsReturnGoodsDetailDTOList.setProductEntity("");
        }
    }

    /**
     * Shows the customer-service audit of one part read-only. It returns without a dialog when the
     * row has no audit detail.
     */
    private void openCustomCheckDetailDialog(REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList tmsReturnGoodsDetailDTOList) {
        if (tmsReturnGoodsDetailDTOList == null || tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO() == null) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.layout_regoods_check_detail_custom_check_detail_dialog, null);
        TextView tvPartName = (TextView) view.findViewById(R.id.tv_part_name);
        TextView tvOuterPack = (TextView) view.findViewById(R.id.tv_outer_pack);
        TextView tvInnerPack = (TextView) view.findViewById(R.id.tv_inner_pack);
        TextView tvProductEntity = (TextView) view.findViewById(R.id.tv_product_entity);
        TextView tvProductTag = (TextView) view.findViewById(R.id.tv_product_tag);
        TextView tvSettleMethod = (TextView) view.findViewById(R.id.tv_settle_method);
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);

        tvPartName.setText(tvPartName.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getPartsName()));
        tvOuterPack.setText(tvOuterPack.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getOuterPack()));
        tvInnerPack.setText(tvInnerPack.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getInnerPack()));
        tvProductEntity.setText(tvProductEntity.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getProductEntity()));
        tvProductTag.setText(tvProductTag.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getProductTag()));
        tvSettleMethod.setText(tvSettleMethod.getHint().toString() + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getSettleMethod()));
        // The remark prefix depends on the order type, as it does in the row remarks. Other types
        // keep the layout text.
        if ("RG".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
            tvRemark.setText("审核备注：" + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getMemo()));
        } else if ("E".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
            tvRemark.setText("对客备注：" + DataValidator.emptyStringConverter(tmsReturnGoodsDetailDTOList.getCustomAuditDetailDTO().getMemo()));
        }

        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("客服审核详情", "关闭", view, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * Shows the agent audit pictures already stored on the server, read-only. When there are none,
     * the grid keeps its earlier state.
     */
    private void initUploadDonePicturesView() {
        if (mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO() != null && mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO().getAuditPictures() != null && mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO().getAuditPictures().size() > 0) {
            imageUploadDoneGv.removeAllViewsInLayout();
            imageUploadDoneGv.setVisibility(View.VISIBLE);
            ImageViewerAdapter adapter = new ImageViewerAdapter(mActivity);
            adapter.setStringList(mREGoodsCheckDetailResultDO.getModel().getAgentAuditDTO().getAuditPictures());
            imageUploadDoneGv.setAdapter(adapter);
        }
    }

    /**
     * Resets the photo picker. The old list is cleared, then setUploadImageView builds a new list
     * and adapter. Every detail load, including the reload at the end of the upload chain,
     * therefore starts with an empty picker.
     */
    private void initValidatePicturesView() {
        imagesGv.removeAllViewsInLayout();
        if (null != imageUploadList) {
            imageUploadList.clear();
        }
        setUploadImageView(imagesGv);
    }

    /**
     * The transparent selector removes the grid's touch highlight. The adapter receives the
     * file-provider string from resources together with the shared imageUploadList.
     */
    private void setUploadImageView(GridView gridView) {
        gridView.setVisibility(View.VISIBLE);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageUploadList = new ArrayList<>();
        mImageChooserGridAdapter = new ImageChooserGridAdapter(mActivity, imageUploadList, getResources().getString(R.string.BUILD_FILE_PROVIDER));
        gridView.setAdapter(mImageChooserGridAdapter);
    }

    /**
     * Shows a list of image strings read-only and does nothing for a null or empty list.
     */
    private void setImageLoadView(GridView gridView, List<String> stringList) {
        if (null != stringList && stringList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            ImageViewerAdapter adapter = new ImageViewerAdapter(mActivity);
            adapter.setStringList(stringList);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * When the quick-refund flag from the last detail row is set, the user first chooses between a
     * normal and a quick refund. Otherwise the pass is submitted straight away with speed refund
     * off.
     */
    @OnClick(R.id.check_pass_btn)
    void checkPassBtn() {
        if (mREGoodsCheckDetailResultDO != null && mREGoodsCheckDetailResultDO.getModel() != null) {//是售后极速退款
            if (isQuicklyRefund) {
                showChooseIfQuicklyRefundDialog();
                return;
            }
        }
        confirmPostAndPrint(R.id.check_pass_btn, false);
    }

    /**
     * 极速退款
     */
    private void showQuicklyRefundDialog() {
        // Second step of the quick-refund path. Only its second button submits, and it submits a
        // pass with isSpeedRefund true. The first button just closes the dialog without
        // submitting.
        TextView contentTextView = new TextView(mContext);
        contentTextView.setText(Html.fromHtml("客户填写：<br />配件未安装，<br />外包装良好，<br />产品标识完好，<br />与验收保持一致，可极速退款！<br />" + "<font color=\"red\">(如实物与填写不一致造成货损，由验收人承担)</font>"));
        contentTextView.setTextColor(getResources().getColor(R.color.dark_black));
        contentTextView.setPadding(10, 10, 10, 10);

        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView(contentTextView, false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                confirmPostAndPrint(R.id.check_pass_btn, true);
            }
        });
    }

    /**
     * 售后，是否极速退款
     */
    private void showChooseIfQuicklyRefundDialog() {
        // First step of the quick-refund path. The first button submits a normal pass with speed
        // refund off. The second opens showQuicklyRefundDialog, so a quick refund needs two
        // confirmations.
        TextView contentTextView = new TextView(mContext);
        contentTextView.setText(Html.fromHtml("此退货单是否可以极速退款？"));
        contentTextView.setTextColor(getResources().getColor(R.color.dark_black));
        contentTextView.setPadding(10, 10, 10, 10);

        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("验收通过提醒", "普通退款", "极速退款", contentTextView, true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
                confirmPostAndPrint(R.id.check_pass_btn, false);
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                showQuicklyRefundDialog();
            }
        });
    }

    @OnClick(R.id.check_not_pass_btn)
    void checkNotPassBtn() {
        setCheckNotPassBtnClick();
    }

    /**
     * Confirmation before a fail. The second button submits with the fail button's id, and the
     * first button cancels.
     */
    private void setCheckNotPassBtnClick() {
        TextView contentTextView = new TextView(mContext);
        contentTextView.setText("是否验收不通过？");
        contentTextView.setTextColor(getResources().getColor(R.color.dark_black));
        contentTextView.setPadding(10, 10, 10, 10);
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView(contentTextView, true, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                confirmPostAndPrint(R.id.check_not_pass_btn, false);
                twoBtnDialog.dismiss();
            }
        });

    }

    /**
     * Builds and sends the confirm request. The status is 200 when btnId is the pass button's id
     * and 299 for any other id. The speed-refund flag is sent as 1 or 0. Each non-null detail
     * entry is copied with the remark, pack, tag and entity values the editors wrote into it. The
     * method stops with a toast when there is no detail or no row to send.
     */
    private void confirmPostAndPrint(final int btnId, boolean isSpeedRefund) {
        if (mREGoodsCheckDetailResultDO == null || mREGoodsCheckDetailResultDO.getModel() == null) {
            ToastUtils.show("没有数据可以提交");
            return;
        }
        REGoodsConfirmCheckRequestDO rEGoodsConfirmCheckRequestDO = new REGoodsConfirmCheckRequestDO();
        // getCustomAuditDTO is used here without a null check, so this needs a loaded custom audit
        // section.
        rEGoodsConfirmCheckRequestDO.setOpReturnGoodsId(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOpReturnGoodsId());
        rEGoodsConfirmCheckRequestDO.setReturnGoodsId(id);
        rEGoodsConfirmCheckRequestDO.setReturnGoodsType(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType());
        rEGoodsConfirmCheckRequestDO.setStatus(R.id.check_pass_btn == btnId ? 200 : 299);
        rEGoodsConfirmCheckRequestDO.setAgentAcceptSpeedRefund(isSpeedRefund?1:0);
        if (mREGoodsCheckDetailResultDO.getModel().getTmsReturnGoodsDetailDTOList() != null) {
            for (REGoodsCheckDetailResultDO.Model.TmsReturnGoodsDetailDTOList tmsReturnGoodsDetailDTOList : mREGoodsCheckDetailResultDO.getModel().getTmsReturnGoodsDetailDTOList()) {
                if (tmsReturnGoodsDetailDTOList != null) {
                    REGoodsConfirmCheckRequestDO.TmsReturnGoodsDetailDTO tmsReturnGoodsDetailDTO = REGoodsConfirmCheckRequestDO.getNewTmsReturnGoodsDetailDTOInstance();
                    tmsReturnGoodsDetailDTO.setAgentAuditRemark(tmsReturnGoodsDetailDTOList.getAgentAuditRemark());
                    tmsReturnGoodsDetailDTO.setTmsReturnGoodsDetailId(tmsReturnGoodsDetailDTOList.getTmsReturnGoodsDetailId());
                    tmsReturnGoodsDetailDTO.setOuterPack(tmsReturnGoodsDetailDTOList.getOuterPack());
                    tmsReturnGoodsDetailDTO.setInnerPack(tmsReturnGoodsDetailDTOList.getInnerPack());
                    tmsReturnGoodsDetailDTO.setProductTag(tmsReturnGoodsDetailDTOList.getProductTag());
                    tmsReturnGoodsDetailDTO.setProductEntity(tmsReturnGoodsDetailDTOList.getProductEntity());
                    rEGoodsConfirmCheckRequestDO.getTmsReturnGoodsDetailDTOList().add(tmsReturnGoodsDetailDTO);
                }
            }
        }

        // For example, a detail list that holds only null entries produces no rows, and nothing is
        // sent.
        if (rEGoodsConfirmCheckRequestDO.getTmsReturnGoodsDetailDTOList().size() <= 0) {
            ToastUtils.show("没有配件可供验收");
            return;
        }

        progressShow("正在提交");
        // The button bar is hidden while the request is in flight so it can't be tapped again.
        // Both callbacks show it again.
        btnLl.setVisibility(View.GONE);
        mREGoodsCheckAPIComponent.doRequestConfirmCheck(rEGoodsConfirmCheckRequestDO, new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO crdo) {
                // On success, the caller gets RESULT_OK with the id. checkStatus is updated before
                // initBtnViews so the buttons switch to the post-submit layout, and then the
                // upload chain starts. This callback does not dismiss the progress itself; the
                // upload or reload steps it starts call the dismiss methods.
                btnLl.setVisibility(View.VISIBLE);

                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);

                checkStatus = R.id.check_pass_btn == btnId ? 200 : 299;
                initBtnViews();
                startUploadImagesWhenConfirmSuccess();
                // Only a pass fetches label data and prints. For order type "RE" it also shows the
                // reminder dialog. The label request and the upload chain run at the same time.
                if (R.id.check_pass_btn == btnId) {
                    getServerREGoodsCheckTagData(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderNo(), opReturnGoodsId, mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType());
                    if (mREGoodsCheckDetailResultDO != null && mREGoodsCheckDetailResultDO.getModel() != null && mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO() != null && "RE".equals(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType())) {
                        showResendGoodsDialog();
                    }
                }
            }

            @Override
            protected void onFail(int code, String message) {
                btnLl.setVisibility(View.VISIBLE);
                progressDismiss();
            }
        });
    }

    /**
     * One-button information dialog. Closing it does nothing else.
     */
    private void showResendGoodsDialog() {
        final OneBtnDialog dialog = new OneBtnDialog(mActivity);
        dialog.showDialogWithCustomView("本订单关联的逆向换货单合伙人验收不通过，须把该订单货物寄回公司。\n具体入口为：\n退换货-退换货发货-确认收货", false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.print_qrcode_btn)
    void printQrCodeBtnClick() {
        // Reads the loaded detail for the order number and type, and the opReturnGoodsId field set
        // during the load.
        getServerREGoodsCheckTagData(mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderNo(), opReturnGoodsId, mREGoodsCheckDetailResultDO.getModel().getCustomAuditDTO().getOrderType());
    }

    /**
     * 请求获取打印数据，并打印二维码
     */
    private void getServerREGoodsCheckTagData(String orderNo, long opReturnGoodsId, String orderType) {
        if (0 >= opReturnGoodsId) {
            ToastUtils.show("客服退货单Id无效");
        }

        REGoodsConfirmCheckRequestDO rEGoodsConfirmCheckRequestDO = new REGoodsConfirmCheckRequestDO();
        rEGoodsConfirmCheckRequestDO.setOrderNo(orderNo);
        rEGoodsConfirmCheckRequestDO.setOpReturnGoodsId(opReturnGoodsId);
        rEGoodsConfirmCheckRequestDO.setReturnGoodsType(orderType);

        progressShow("正在获取二维码");
        mREGoodsCheckAPIComponent.doRequestGetServerREGoodsCheckTagData(rEGoodsConfirmCheckRequestDO, new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO crdo) {
                progressDismiss();
                // Builds one label per unit. A model with num 3 gives three holders with serial
                // numbers "1/3", "2/3" and "3/3". The QR type is 1 for "RG", 2 for "E" and -1 for
                // any other order type. The agent and response flags follow the same order-type
                // and source mapping as the header icons.
                REGoodsCheckTagDataResultDO rEGoodsCheckTagDataResultDO = (REGoodsCheckTagDataResultDO) CommonHttpUtil.castResultDo(crdo);
                if (rEGoodsCheckTagDataResultDO == null || rEGoodsCheckTagDataResultDO.getModels() == null || rEGoodsCheckTagDataResultDO.getModels().size() <= 0) {
                    ToastUtils.show("数据为空");
                } else {
                    List<REGoodsCheckTagDataHolder> holderList = new ArrayList<>();
                    for (REGoodsCheckTagDataResultDO.Models model : rEGoodsCheckTagDataResultDO.getModels()) {
                        if (model == null) {
                            continue;
                        }

                        // The loop is 1-based so the serial number reads i over num. A num of 0 or
                        // less gives no labels for that model, and if no model gives any, printTag
                        // reports that there is nothing to print.
                        for (int i = 1; i <= model.getNum(); i++) {
                            REGoodsCheckTagDataHolder holder = new REGoodsCheckTagDataHolder();
                            holder.setQuicklyRefund(1 == model.getHasSpeedRefund());
                            holder.setBrandName(model.getBrandName());
                            holder.setFrontWarehouse(model.getTradeMode() == 3);
                            holder.setOrderNo(model.getOrderNo());
                            holder.setPartCode(model.getPartsCode());
                            holder.setPartName(model.getPartsName());
                            holder.setWorryFreeRefund(model.isWorryFreeRefund());
                            int qrcodeType = -1;
                            if ("RG".equals(model.getOrderType())) {
                                switch (model.getSource()) {
                                    case 1:
                                        holder.setAgent(true);
                                        break;
                                    case 2:
                                        holder.setResponse(true);
                                        break;
                                }
                                qrcodeType = 1;
                            } else if ("E".equals(model.getOrderType())) {
                                switch (model.getSource()) {
                                    case 0:
                                        holder.setAgent(true);
                                        break;
                                    case 3:
                                        holder.setResponse(true);
                                        break;
                                }
                                qrcodeType = 2;
                            }
                            // The QR content comes from BizUtils, built from the detail id as a
                            // string and the QR type chosen above.
                            holder.setQrcode(BizUtils.createServerREGoodsCheckCode("" + model.getOpReturnGoodsDetailId(), qrcodeType));
                            holder.setReturnNo(model.getReturnCode());
                            holder.setSerialNo(i + "/" + model.getNum());
                            holder.setReturnReason(model.getReasonDesc());
                            holder.setSupplierCode(model.getSupplierCode());
                            // Every label built here is flagged as passed, whether the request
                            // came from a pass submit or from the print button.
                            holder.setCheckPass(true);
                            holderList.add(holder);
                        }
                    }
                    printTag(holderList);
                }
            }

            @Override
            protected void onFail(int code, String message) {
                progressDismiss();
            }
        });
    }

    /**
     * Prints the labels with the Bluetooth async task, which receives them as an array. Progress
     * closes and a toast shows on done or on fail. onSuccess does nothing, so only those two
     * callbacks end the progress. An empty or null list shows a toast and dismisses the progress
     * without starting the task.
     */
    void printTag(List<REGoodsCheckTagDataHolder> holderList) {
        if (holderList != null && holderList.size() > 0) {
            UiProgressShow("开始打印二维码");
            new PrintREGoodsCheckTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    UiProgressDismiss();
                    ToastUtils.show("打印成功");
                }

                @Override
                public void onFail(BlueToothPrintResultEnum resultEnum) {
                    UiProgressDismiss();
                    ToastUtils.show("打印失败");
                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum resultEnum) {

                }
            }).execute(holderList.toArray(new REGoodsCheckTagDataHolder[0]));
        } else {
            ToastUtils.show("没有数据可以打印");
            UiProgressDismiss();
        }
    }

    @OnClick(R.id.reupload_image_btn)
    void reUploadImagesBtnClick() {
        startUploadImagesWhenConfirmSuccess();
    }

    /**
     * Shows the re-upload button so the user can restart the chain if it stops partway.
     * uploadImages hides the button once nothing is left to upload.
     */
    private void startUploadImagesWhenConfirmSuccess() {
        reUploadImageBtn.setVisibility(View.VISIBLE);
        uploadImages();
    }

    /**
     * Uploads only the first picked image that hasn't been uploaded, then returns. A successful
     * upload calls this method again, so images go one at a time in list order. When none remain,
     * or the list is empty, the re-upload button is hidden and the detail is reloaded, which also
     * resets the picker. Example: with three images, if the second fails the chain stops, and
     * re-upload resumes from the second.
     */
    private void uploadImages() {
        boolean needToUpload = false;

        if (null != imageUploadList && imageUploadList.size() > 0) {
            for (GridImageDO gridImageDO : imageUploadList) {
                if (null == gridImageDO) continue;
                if (!gridImageDO.isHasUpload()) {
                    needToUpload = true;
                    UiProgressShow("正在上传图片");
                    uploadImageToServer(gridImageDO, opReturnGoodsId);
                    // Stopping at the first pending image keeps only one upload request in flight
                    // at a time.
                    break;
                }
            }
        }

        if (!needToUpload) {
            reUploadImageBtn.setVisibility(View.GONE);
            getDetailData();
        }
    }

    /**
     * Compresses the picked file, Base64-encodes it into a JSON body with the record's bizId, and
     * POSTs it to Api.UploadImage through the cookie request. The response handler continues the
     * chain.
     */
    private void uploadImageToServer(final GridImageDO gridImageDO, long opReturnGoodId) {
        // If compression or byte conversion fails, the progress closes and this returns without a
        // request. The chain then stops, and the remaining images wait for the re-upload button.
        Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(gridImageDO.getPath());
        if (bitmap == null) {
            UiProgressDismiss();
            ToastUtils.show("图片读取失败，请删除后重新选择");
            return;
        }
        progressShow("正在上传图片....");

        byte[] bytes = BitmapUtil.bitmapToBytes(bitmap);
        if (bytes == null) {
            UiProgressDismiss();
            ToastUtils.show("图片读取失败，请删除后重新选择");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Base64.DEFAULT wraps the output with line breaks, and the encoded text is sent with
            // them.
            jsonObject.put("file", Base64.encodeToString(bytes, Base64.DEFAULT));
            jsonObject.put("bizId", opReturnGoodId);
            jsonObject.put("bizType", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = jsonObject.toString();

        String imageUploadUrl = Api.UploadImage();

        executeRequest(new CookieStringObjectRequest(Request.Method.POST, imageUploadUrl, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is parsed as a BaseModel. On the success status, the image is
                // marked uploaded, the grid is refreshed and the chain continues. Any other status
                // shows the server message and stops the chain. A null response stops it without a
                // message. Network errors go to the errorListener from the base class.
                progressDismiss();
                if (response == null) return;
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(response.toString(), BaseModel.class);
                if (baseModel != null) {
                    if (baseModel.status == Api.NET_STATUS_SUCCESS) {
                        ToastUtils.show("图片上传成功");
                        gridImageDO.setHasUpload(true);
                        mImageChooserGridAdapter.notifyDataSetChanged();
                        uploadImages();
                    } else {
                        ToastUtils.show(baseModel.message);
                    }
                }
            }
        }, errorListener()));
    }

    /**
     * Forwards picker results to the adapter, which adds them to the shared imageUploadList.
     * Before the first detail load the adapter is null and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != mImageChooserGridAdapter) {
            mImageChooserGridAdapter.onAddPhoto(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * No-op listener, so the anonymous spinner listeners need to override only onItemSelected.
     * Their super calls do nothing.
     */
    class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
