/*
 * Reports wrong codes pasted by a picker across two packages, with one photo each of the package,
 * the tag and the group. Scans arrive through onPackageInfoCheckPass, which rejects a number
 * already held and otherwise fills the two package slots in turn. Confirming requires the photos
 * and both slots, then asks in a dialog before hiding the button and starting the upload. When the
 * parent reports that all uploads are done, onAllMapImagesUploadDone sends the error type, the
 * remark, both numbers and a selector-to-code picture map through confirmReport. Success resets
 * the view; failure offers the button again.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_picker;

import android.text.TextUtils;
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

public class PasteWrongCodeByPickerFragment extends ScanCodeAndTakeImageFragment {


    @BindView(R.id.tv_package_no_1)
    TextView tvPackageNo_1;
    @BindView(R.id.tv_package_no_2)
    TextView tvPackageNo_2;

    @BindView(R.id.isgv_package)
    ImageSelectorGridViewFixed isgvPackage;
    @BindView(R.id.isgv_tag)
    ImageSelectorGridViewFixed isgvTag;
    @BindView(R.id.isgv_group)
    ImageSelectorGridViewFixed isgvGroup;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;


    private String currentPackageNo_1;
    /**
     * Both slots stay null until scans fill them, and onBtnConfirmClicked refuses to submit while
     * either is empty.
     */
    private String currentPackageNo_2;

    /**
     * Chooses the slot for the next accepted scan: false fills slot 1 and true fills slot 2. It
     * flips on every accepted scan but not on a rejected duplicate.
     */
    private boolean isFirstPackageScanned = false;

    /**
     * One image per selector, which matches createImagesMap reading only the first URL of each
     * list.
     */
    private int maxImageCount = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_paste_wrong_code_by_picker;
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData() so it replaces any value the parent assigned; the report's
        // mistake type comes from it.
        currentErrorType = ErrorTypeEnum.PASTE_WRONG_CODE_BY_PICKER;

    }

    @Override
    protected void initView() {
        super.initView();
        // These three view ids become the keys that createImagesMap turns into picture codes 1 to
        // 3.
        setUploadImageView(isgvPackage, R.id.isgv_package, maxImageCount);
        setUploadImageView(isgvTag, R.id.isgv_tag, maxImageCount);
        setUploadImageView(isgvGroup, R.id.isgv_group, maxImageCount);

    }


    @Override
    public void onPackageInfoCheckPass(String packageNo) {
        llDetail.setVisibility(View.VISIBLE);
        //do conflict check
        if (packageNo.equals(currentPackageNo_1) || packageNo.equals(currentPackageNo_2)) {
            // A number already held in either slot is refused with a toast, and neither the slots
            // nor the flag change.
            ToastUtils.show("扫描的包裹码已存在");
            return;
        }

        // Example: scans A, B, C put A in slot 1 (flag true), B in slot 2 (flag false), then C in
        // slot 1 (flag true). After two scans, each new distinct number overwrites the slots in
        // turn.
        if (isFirstPackageScanned) {
            isFirstPackageScanned = false;
            currentPackageNo_2 = packageNo;
            tvPackageNo_2.setText(tvPackageNo_2.getHint().toString() + DataValidator.emptyStringConverter(currentPackageNo_2));
        } else {
            isFirstPackageScanned = true;
            currentPackageNo_1 = packageNo;
            tvPackageNo_1.setText(tvPackageNo_1.getHint().toString() + DataValidator.emptyStringConverter(currentPackageNo_1));
        }

    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        super.btnScanCodeClicked();
    }


    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        if (validateUploadImageNum()) {
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so submitting before two accepted scans is
        // refused with a toast asking for at least two package codes. This check runs only after
        // the photo check has passed.
        if (TextUtils.isEmpty(currentPackageNo_1) || TextUtils.isEmpty(currentPackageNo_2)) {
            ToastUtils.show("请先扫描至少两个包裹码");
            return;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                // The button is hidden so it cannot start a second upload while one is running;
                // onConfirmReportFail shows it again.
                btnConfirm.setVisibility(View.GONE);
                uploadImage(700, 1, PasteWrongCodeByPickerFragment.this);
            }
        });
    }


    @Override
    public void onAllMapImagesUploadDone() {

        ConfirmReportErrorRequestDO crerdo = new ConfirmReportErrorRequestDO();
        crerdo.setMistakeType(currentErrorType.getErrorCode());
        crerdo.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // Numbers are sent in slot order, which differs from scan order once a slot has been
        // overwritten.
        crerdo.setPackageNos(Arrays.asList(currentPackageNo_1, currentPackageNo_2));
        crerdo.setPcitureUrls(createImagesMap());

        super.confirmReport(crerdo);

    }


    // Maps each image selector to the picture type code expected by the report
    private Map<Integer, String> createImagesMap() {
        // Null entries, null lists and null first URLs are skipped, and ids outside the three
        // selectors match no case. Example: with only the tag and group photos uploaded, the
        // result is {2: tagUrl, 3: groupUrl}.
        int errorType;
        Map<Integer, String> imagesMap = new HashMap<>();
        for (Map.Entry<Long, List<String>> entry : imageUploadedUrlListMap.entrySet()) {
            if (entry == null || entry.getKey() == null || entry.getValue() == null)
                continue;
            errorType = entry.getKey().intValue();
            List<String> urlList = entry.getValue();
            if (urlList.get(0) == null)
                continue;

            switch (errorType) {
                case R.id.isgv_package:
                    imagesMap.put(1, urlList.get(0));
                    break;
                case R.id.isgv_tag:
                    imagesMap.put(2, urlList.get(0));
                    break;
                case R.id.isgv_group:
                    imagesMap.put(3, urlList.get(0));
                    break;
            }
        }
        return imagesMap;
    }

    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");
        // After a successful report the parent's resetView prepares the screen for the next one.
        resetView();
    }

    @Override
    public void onConfirmReportFail(String msg) {
        showTipDialog(msg);
        // The hidden button is shown again with the label "continue submitting", so a retry runs
        // the checks, the dialog and the upload again.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("继续提交");
    }


}
