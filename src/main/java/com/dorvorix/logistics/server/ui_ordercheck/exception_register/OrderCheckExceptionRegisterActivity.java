/*
 * Loads one package's acceptance detail through the presenter, using the PdoShipCodeDO from the
 * "ship_code" extra. It then builds one row per part, each with an exception-choice button, a
 * remark field and an image grid. Three maps keyed by shipDetailId share the per-part state:
 * chosen images, grid adapters and uploaded image URLs, while choices and remarks are written
 * straight onto the part objects. Submitting checks every part, then uploads images one part at a
 * time. Each part's completion callback re-enters uploadNextPartImages until no image is left, and
 * only then is the registration sent with the parts and the URL map.
 */
package com.dorvorix.logistics.server.ui_ordercheck.exception_register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.logistics.server.views.MutilLineRadioGroup;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.utils.ImageChooserValidateUtils;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 异常登记：他人（其他服务商）的包裹到了本站，以 "ship_code"（PdoShipCodeDO）启动。包裹的每个配件都要选异常情况、
 * 处理意愿与数量，填备注并至少拍 3 张图片；逐个配件上传图片后提交登记。
 */
public class OrderCheckExceptionRegisterActivity extends BaseActionBarActivity
        implements OrderCheckExceptionRegisterContract.View, IUploadImageResultListener {

    /**
     * 图片的业务类型，与验收详情上传的异常图片相同
     */
    private static final int UPLOAD_IMAGE_BIZ_TYPE = 1;
    /**
     * Used twice: as the per-part minimum checked in submit, and as the count passed to the
     * presenter's upload call.
     */
    private static final int MIN_IMAGE_NUM = 3;

    private TextView title;
    private TextView orderNoTv;
    private TextView packageNoTv;
    private TextView factoryNameTv;
    private LinearLayout partsLl;
    private TextView tvBtnSubmit;

    private OrderCheckExceptionRegisterContract.Presenter mPresenter;
    private OrderCheck mOrderCheck;
    /**
     * 每个配件（shipDetailId）选中的图片，按配件顺序
     */
    private Map<Long, List<GridImageDO>> imageUploadListMap = new LinkedHashMap<>();
    /**
     * Adapters are kept by part so that an upload callback can refresh the grid of the part being
     * uploaded.
     */
    private Map<Long, ImageChooserGridAdapter> imageUploadAdapterMap = new HashMap<>();
    /**
     * 每个配件已上传图片的地址，提交时作为图片key
     */
    private Map<Long, List<String>> imageUploadedUrlListMap = new HashMap<>();
    /**
     * Part whose images are uploading. It is set before each upload and read by the single-image
     * callbacks, which works because only one part uploads at a time.
     */
    private long currentUploadingShipDetailId;
    /**
     * Grid the user touched last. It stays null until any grid is touched, and onActivityResult
     * hands camera and gallery results to it.
     */
    private ImageChooserGridAdapter currentAdapter;
    private ImageChooserGridAdapter.OnAdapterTouchListener mOnAdapterTouchListener;

    @Override
    protected void initData() {
        super.initData();
        // initView calls mPresenter.getDetailData, so it depends on this method having run first.
        mPresenter = new OrderCheckExceptionRegisterContract.Presenter(mActivity, this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_order_check_exception_register);
    }

    @Override
    protected void initView() {
        super.initView();
        title = findViewById(R.id.action_bar);
        orderNoTv = findViewById(R.id.order_no_tv);
        packageNoTv = findViewById(R.id.package_no_tv);
        factoryNameTv = findViewById(R.id.factory_name_tv);
        partsLl = findViewById(R.id.parts_ll);
        tvBtnSubmit = findViewById(R.id.tv_btn_exception_register_submit);
        // The action bar view found above is a TextView, so the screen title is set as its text.
        title.setText("异常登记");
        // One listener is shared by every part's adapter, and it only records which adapter was
        // touched.
        mOnAdapterTouchListener = new ImageChooserGridAdapter.OnAdapterTouchListener() {
            @Override
            public void onAdapterTouched(ImageChooserGridAdapter adapter) {
                currentAdapter = adapter;
            }
        };
        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Without the extra no request is made, and this class never makes the submit button
        // visible.
        PdoShipCodeDO pdoShipCodeDO = (PdoShipCodeDO) getIntent().getSerializableExtra("ship_code");
        if (pdoShipCodeDO != null) {
            mPresenter.getDetailData(pdoShipCodeDO);
        }
    }

    @Override
    public void onGetDetailDataSuccess(OrderCheck pageDetailDO) {
        mOrderCheck = pageDetailDO;
        // Everything from a previous load is cleared first, so a repeated load does not leave
        // stale rows or map entries.
        partsLl.removeAllViews();
        imageUploadListMap.clear();
        imageUploadAdapterMap.clear();
        imageUploadedUrlListMap.clear();
        // With no parts data the method stops right after clearing, leaving the header blank and
        // the submit button not shown.
        if (mOrderCheck.data == null || mOrderCheck.data.size() == 0) {
            ToastUtils.show("获取到的数据没有配件信息");
            return;
        }
        // Order number, package number and shop name come only from the first entry, so every
        // entry is treated as belonging to the same package.
        OrderCheck.Data first = mOrderCheck.data.get(0);
        orderNoTv.setText(orderNoTv.getHint().toString() + DataValidator.emptyStringConverter(first.orderNo));
        packageNoTv.setText(packageNoTv.getHint().toString() + DataValidator.emptyStringConverter(first.getPackageNo()));
        factoryNameTv.setText(factoryNameTv.getHint().toString() + DataValidator.emptyStringConverter(first.orgName));
        // Null entries and entries without parts are skipped. Rows follow the order of the data
        // and of each entry's parts.
        for (OrderCheck.Data data : mOrderCheck.data) {
            if (data == null || data.shipDetailVo == null) {
                continue;
            }
            for (OrderCheck.ShipDetailVo part : data.shipDetailVo) {
                if (part != null) {
                    partsLl.addView(createPartView(part));
                }
            }
        }
        tvBtnSubmit.setVisibility(View.VISIBLE);
    }

    private View createPartView(final OrderCheck.ShipDetailVo part) {
        // The row is inflated against partsLl without attaching it, so layout params come from the
        // parent while the caller adds the view.
        View view = getLayoutInflater().inflate(R.layout.item_order_check_exception_register_part, partsLl, false);
        TextView partNameTv = view.findViewById(R.id.part_name_tv);
        TextView partCodeTv = view.findViewById(R.id.part_code_tv);
        TextView brandNameTv = view.findViewById(R.id.brand_name_tv);
        final Button exceptionBtn = view.findViewById(R.id.exception_status_btn);
        EditText etRemark = view.findViewById(R.id.et_remark);
        GridView imagesGv = view.findViewById(R.id.images_gv);

        // Each label is its hint followed by the value. For example, a part with partsNum 2 shows
        // the hint, then the name, then "*2".
        partNameTv.setText(partNameTv.getHint().toString() + DataValidator.emptyStringConverter(part.partsName) + "*" + part.partsNum);
        partCodeTv.setText(partCodeTv.getHint().toString() + DataValidator.emptyStringConverter(part.partsCode));
        brandNameTv.setText(brandNameTv.getHint().toString() + DataValidator.emptyStringConverter(part.brandName));
        exceptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExceptionDialog(part, exceptionBtn);
            }
        });
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The remark is stored on the part object itself, which submit checks and the
                // registration later reads.
                part.remark = editable.toString();
            }
        });

        // The same list object goes into the map and into the adapter. Submit counts images from
        // the map entry, so it relies on the adapter working on this same instance.
        List<GridImageDO> uploadImageList = new ArrayList<>();
        // If two parts share a shipDetailId, the later part's image list, URL list and adapter
        // replace the earlier part's in all three maps.
        imageUploadListMap.put(part.shipDetailId, uploadImageList);
        imageUploadedUrlListMap.put(part.shipDetailId, new ArrayList<String>());
        ImageChooserGridAdapter adapter = new ImageChooserGridAdapter(mActivity, uploadImageList, getResources().getString(R.string.BUILD_FILE_PROVIDER));
        adapter.setOnAdapterTouchListener(mOnAdapterTouchListener);
        imageUploadAdapterMap.put(part.shipDetailId, adapter);
        // A transparent colour used as the selector hides the grid's default press highlight.
        imagesGv.setSelector(new ColorDrawable(0));
        imagesGv.setAdapter(adapter);
        return view;
    }

    /**
     * 异常情况与处理意愿选中即记到配件上，数量在确定时校验（1 到配件个数）后记下
     */
    private void showExceptionDialog(final OrderCheck.ShipDetailVo part, final Button exceptionBtn) {
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        View v = getLayoutInflater().inflate(R.layout.item_server_order_check_detail_exception, null);
        final EditText etExceptionNum = v.findViewById(R.id.et_exception_num);
        // A count of 0 or below is shown as 1, so the field never starts empty.
        if (part.exceptionNum <= 0) {
            part.exceptionNum = 1;
        }
        etExceptionNum.setText(part.exceptionNum + "");

        final MutilLineRadioGroup exceptionRg = v.findViewById(R.id.exception_rg);
        // These are parallel arrays: index i pairs a radio button id with its status, in both
        // directions.
        final int[] exceptionIds = {R.id.broken_btn, R.id.error_btn, R.id.miss_btn, R.id.too_much_btn};
        final int[] exceptionStatus = {OrderCheck.ShipDetailVo.CHECK_STATUS_BROKEN, OrderCheck.ShipDetailVo.CHECK_STATUS_ERROR,
                OrderCheck.ShipDetailVo.CHECK_STATUS_MISS, OrderCheck.ShipDetailVo.CHECK_STATUS_TOO_MUCH};
        // Preselection runs before the listener is set, so restoring the saved status does not
        // write it back to the part.
        for (int i = 0; i < exceptionIds.length; i++) {
            if (part.getOrderCheckStatus() == exceptionStatus[i]) {
                exceptionRg.getRadioButtonByCheckedId(exceptionIds[i]).setChecked(true);
            }
        }
        exceptionRg.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                for (int i = 0; i < exceptionIds.length; i++) {
                    if (checkedId == exceptionIds[i]) {
                        // The choice is stored immediately, before confirm is pressed, so it stays
                        // on the part even if the count later fails validation.
                        part.setOrderCheckStatus(exceptionStatus[i]);
                    }
                }
            }
        });

        final MutilLineRadioGroup rgProcessIntent = v.findViewById(R.id.process_intent_rg);
        // 1退货 2退款 3置换 4换货 5优惠 6仅上报
        final int[] intentIds = {R.id.rb_return_goods, R.id.rb_refund, R.id.rb_replacement,
                R.id.rb_exchange_goods, R.id.rb_discount, R.id.rb_only_reported};
        // Stored intent values run from 1 to 6 by array position. For example, 3 selects
        // intentIds[2], while 0 or any out-of-range value preselects nothing.
        if (part.getProcessIntent() > 0 && part.getProcessIntent() <= intentIds.length) {
            rgProcessIntent.getRadioButtonByCheckedId(intentIds[part.getProcessIntent() - 1]).setChecked(true);
        }
        rgProcessIntent.setOnCheckedChangeListener(new MutilLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MutilLineRadioGroup group, int checkedId) {
                for (int i = 0; i < intentIds.length; i++) {
                    if (checkedId == intentIds[i]) {
                        // This is the inverse mapping: the button at index i stores i + 1.
                        part.setProcessIntent(i + 1);
                    }
                }
            }
        });

        oneBtnDialog.showDialogWithCustomView("请选择异常情况", "确定", v, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                // Confirmation checks status, then intent, then count. Any failure shows a toast
                // and keeps the dialog open.
                if (!isExceptionStatus(part.getOrderCheckStatus())) {
                    ToastUtils.show("请选择异常情况");
                    return;
                }
                if (part.getProcessIntent() == 0) {
                    ToastUtils.show("请选择处理意愿");
                    return;
                }
                int num = DataValidator.convertStringToInteger(etExceptionNum.getText().toString());
                if (num <= 0) {
                    ToastUtils.show("出错数量不能为0");
                    return;
                }
                // For example, with partsNum 2 an entered 3 is rejected, while 1 or 2 is accepted.
                if (num > part.partsNum) {
                    ToastUtils.show("出错数量不能大于配件个数(" + part.partsNum + "个)");
                    return;
                }
                // The dialog is closed and the count stored on the part only after every check
                // passes.
                oneBtnDialog.dismiss();
                part.exceptionNum = num;
                RadioButton rb = exceptionRg.findViewById(exceptionRg.getCheckedRadioButtonId());
                RadioButton rb2 = rgProcessIntent.findViewById(rgProcessIntent.getCheckedRadioButtonId());
                // The button text shows both chosen labels and the count, for example "<status
                // label>-<intent label> *2".
                exceptionBtn.setText(rb.getText().toString() + "-" + rb2.getText().toString() + " *" + num);
            }
        });
    }

    /**
     * Only the four exception statuses count as chosen; 0 or any other status means none was
     * picked.
     */
    private static boolean isExceptionStatus(int status) {
        return status == OrderCheck.ShipDetailVo.CHECK_STATUS_BROKEN || status == OrderCheck.ShipDetailVo.CHECK_STATUS_ERROR
                || status == OrderCheck.ShipDetailVo.CHECK_STATUS_MISS || status == OrderCheck.ShipDetailVo.CHECK_STATUS_TOO_MUCH;
    }

    /**
     * 校验每个配件，通过后开始逐个配件上传图片；上传中断后再点提交，已上传的图片不再重传
     */
    private void submit() {
        // Nothing has been loaded yet, so there is nothing to submit.
        if (mOrderCheck == null || mOrderCheck.data == null) {
            return;
        }
        for (OrderCheck.Data data : mOrderCheck.data) {
            if (data == null || data.shipDetailVo == null) {
                continue;
            }
            for (OrderCheck.ShipDetailVo part : data.shipDetailVo) {
                if (part == null) {
                    continue;
                }
                String partsName = DataValidator.emptyStringConverter(part.partsName);
                // Parts are checked in data order, and the first failure stops submit with a toast
                // naming that part.
                if (!isExceptionStatus(part.getOrderCheckStatus()) || part.getProcessIntent() == 0) {
                    ToastUtils.show("请先选择配件" + partsName + "的异常情况与处理意愿");
                    return;
                }
                if (TextUtils.isEmpty(part.remark)) {
                    ToastUtils.show("请填写配件" + partsName + "的备注");
                    return;
                }
                if (ImageChooserValidateUtils.getUploadImageListValidationImageNum(imageUploadListMap.get(part.shipDetailId)) < MIN_IMAGE_NUM) {
                    ToastUtils.show("配件" + partsName + "至少要上传" + MIN_IMAGE_NUM + "张图片");
                    return;
                }
            }
        }
        // Uploading starts only after every part passes. A later tap after an interrupted upload
        // comes back here and runs the checks again.
        uploadNextPartImages();
    }

    /**
     * 找到第一个还有未上传图片的配件并上传它的图片；都已上传时提交登记
     */
    private void uploadNextPartImages() {
        // imageUploadListMap is a LinkedHashMap, so parts are taken in the order their rows were
        // built.
        for (Map.Entry<Long, List<GridImageDO>> entry : imageUploadListMap.entrySet()) {
            for (GridImageDO gridImageDO : entry.getValue()) {
                // Images already marked as uploaded are skipped, so a rerun resumes at the first
                // part that still has pending images.
                if (gridImageDO != null && !gridImageDO.isHasUpload()) {
                    currentUploadingShipDetailId = entry.getKey();
                    // Returns right after starting one part; onAllImageUploadSuccess calls back
                    // into this method for the next part.
                    mPresenter.uploadImage(entry.getValue(), entry.getKey(), UPLOAD_IMAGE_BIZ_TYPE, MIN_IMAGE_NUM, this);
                    return;
                }
            }
        }
        // Reached only when no pending image remains. The parts carry status, intent, count and
        // remark, and the URL map carries each part's image addresses.
        mPresenter.registException(mOrderCheck.data, imageUploadedUrlListMap);
    }

    @Override
    public void onSingleImageUploadSuccess(GridImageDO gridImageDO, CommonUploadImageResultDO.Data data) {
        if (data != null) {
            // When data is null no URL is added, but the grid is still refreshed.
            imageUploadedUrlListMap.get(currentUploadingShipDetailId).add(data.getUrl());
        }
        imageUploadAdapterMap.get(currentUploadingShipDetailId).notifyDataSetChanged();
    }

    @Override
    public void onSingleImageUploadFail(String errorMsg) {
        // The upload chain stops here. Tapping submit again resumes from the images not yet
        // uploaded.
        hideLoadingDialog();
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }

    @Override
    public void onAllImageUploadSuccess(List<GridImageDO> uploadList) {
        // This keeps the chain going: each finished part triggers the search for the next, which
        // ends in the registration.
        uploadNextPartImages();
    }

    @Override
    public void onGetDetailDataFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @Override
    public void onRegistExceptionSuccess() {
        ToastUtils.show("异常登记成功");
        // Success is reported to the calling screen before the screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRegistExceptionFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    /**
     * 拍照、相册的结果交给最后点过的配件图片格
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no grid has been touched, the result is dropped.
        if (currentAdapter != null) {
            currentAdapter.onAddPhoto(requestCode, resultCode, data);
        }
    }
}
