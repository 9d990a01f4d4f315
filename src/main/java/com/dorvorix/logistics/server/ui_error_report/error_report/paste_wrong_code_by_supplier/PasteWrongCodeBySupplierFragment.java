/*
 * Screen for reporting a supplier package that carries a wrongly pasted code, built on the
 * scan-and-photo base fragment. Once a scanned package passes the check, the detail panel shows
 * its number. The confirm button then checks the images, asks for confirmation, hides itself and
 * starts the upload. When every upload is done, a report is built from the remark, the package
 * number and the image URLs and sent through the base class, whose result callbacks either reset
 * the screen or bring the button back.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_supplier;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_error_report.ErrorTypeEnum;
import com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.ScanCodeAndTakeImageFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.request_do.ConfirmReportErrorRequestDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.imageselector.ImageSelectorGridViewFixed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 供应商包裹贴错代码 - 界面
 */
public class PasteWrongCodeBySupplierFragment extends ScanCodeAndTakeImageFragment {
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;

    @BindView(R.id.isgv_entity)
    ImageSelectorGridViewFixed isgvEntity;
    @BindView(R.id.isgv_pda_info)
    ImageSelectorGridViewFixed isgvPDAInfo;

    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Each grid takes one image, which is why createImagesMap reads only the first URL of each
     * list.
     */
    private int maxImageCount = 1;

    private String currentPackageNo;

    @Override
    protected void initData() {
        super.initData();
        // This is set after super.initData, so it replaces whatever the base class set;
        // onAllMapImagesUploadDone sends this type's error code.
        currentErrorType = ErrorTypeEnum.PASTE_WRONG_CODE_BY_SUPPLIER;
    }

    @Override
    protected void initView() {
        super.initView();
        setUploadImageView(isgvEntity, R.id.isgv_entity, maxImageCount);
        setUploadImageView(isgvPDAInfo, R.id.isgv_pda_info, maxImageCount);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_paste_wrong_code_by_supplier;
    }

    /**
     * 当核对包裹信息正确时，调用此方法
     *
     * @param packageNo 调用API查询该包裹信息时，获得的包裹单号
     */
    @Override
    public void onPackageInfoCheckPass(String packageNo) {
        llDetail.setVisibility(View.VISIBLE);
        this.currentPackageNo = packageNo;
        // The view's hint text is used as a label prefix, and the package number, passed through
        // emptyStringConverter, is appended to it.
        tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(currentPackageNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        super.btnScanCodeClicked();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // A true result from validateUploadImageNum blocks submission with a toast asking for the
        // photos first.
        if (validateUploadImageNum()) {
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View v) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View v) {
                        twoBtnDialog.dismiss();
                        // Hiding the button stops a second submission while images upload;
                        // onConfirmReportFail shows it again.
                        btnConfirm.setVisibility(View.GONE);
                        // This fragment is passed as the upload callback, so
                        // onAllMapImagesUploadDone runs once the uploads finish.
                        uploadImage(700, 1, PasteWrongCodeBySupplierFragment.this);
                    }
                });
    }

    @Override
    public void onAllMapImagesUploadDone() {
        ConfirmReportErrorRequestDO crerdo = new ConfirmReportErrorRequestDO();
        crerdo.setMistakeType(currentErrorType.getErrorCode());
        crerdo.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // The report carries exactly one package number, the one stored when the package check
        // passed.
        crerdo.setPackageNos(Arrays.asList(currentPackageNo));
        crerdo.setPcitureUrls(createImagesMap());

        super.confirmReport(crerdo);
    }

    private Map<Integer, String> createImagesMap() {
        Map<Integer, String> map = new HashMap<>();
        // Keys are the grid view IDs given to setUploadImageView, stored as Long and narrowed back
        // to int to match the R.id values.
        for (Map.Entry<Long, List<String>> entry : imageUploadedUrlListMap.entrySet()) {
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            int key = entry.getKey().intValue();
            List<String> value = entry.getValue();
            if (value.get(0) == null) {
                continue;
            }
            // Grid IDs become the numeric picture slots the request expects: an entity list ["a"]
            // and a PDA list ["b"] give {1: "a", 2: "b"}, and any other key is ignored.
            switch (key) {
                case R.id.isgv_entity:
                    map.put(1, value.get(0));
                    break;
                case R.id.isgv_pda_info:
                    map.put(2, value.get(0));
                    break;
            }
        }
        return map;
    }

    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");
        resetView();
    }

    @Override
    public void onConfirmReportFail(String message) {
        showTipDialog(message);
        btnConfirm.setVisibility(View.VISIBLE);
        // The button comes back with a retry label, and clicking it repeats the whole dialog,
        // upload and submit path.
        btnConfirm.setText("继续提交");
    }


}
