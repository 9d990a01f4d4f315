/*
 * Runs the error report for a wooden crate with missing nails, using the scan-and-photo flow from
 * ScanCodeAndTakeImageFragment. initData fixes the error type, and initView sets up two one-photo
 * grids. A passing package check shows the detail panel and stores the number. Confirm checks the
 * photos, asks for confirmation, hides itself and uploads. When the uploads finish, the error
 * code, remark, package number and two slot-numbered URLs are sent through confirmReport. Success
 * resets the view, and failure brings the button back for a retry.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.leak_nail_box;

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
import java.util.Set;

/**
 * LeakNailBoxFragment：漏钉木箱
 */

public class LeakNailBoxFragment extends ScanCodeAndTakeImageFragment {

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.isgv_picture_1)
    ImageSelectorGridViewFixed isgvPicture_1;
    @BindView(R.id.isgv_picture_2)
    ImageSelectorGridViewFixed isgvPicture_2;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Set only in onPackageInfoCheckPass and used as the single entry of the request's package
     * list.
     */
    private String currentPackageNo;
    /**
     * One image per grid, which is all that createImagesMap reads from each uploaded list.
     */
    private int maxImageCount = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_leak_nail_box;
    }

    @Override
    protected void initData() {
        super.initData();
        // This is assigned after super.initData, so it replaces anything the base set, and
        // onAllMapImagesUploadDone reads its error code.
        currentErrorType = ErrorTypeEnum.LEAK_NAIL_BOX;
    }

    @Override
    protected void initView() {
        super.initView();

        // The view id passed with each grid is the key that createImagesMap later matches to a
        // slot number.
        setUploadImageView(isgvPicture_1, R.id.isgv_picture_1, maxImageCount);
        setUploadImageView(isgvPicture_2, R.id.isgv_picture_2, maxImageCount);

    }

    @Override
    public void onPackageInfoCheckPass(String packageNo) {
        llDetail.setVisibility(View.VISIBLE);
        currentPackageNo = packageNo;
        // The displayed text is the hint followed by the package number.
        tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(currentPackageNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        super.btnScanCodeClicked();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // True means the photo requirement is not met, so the toast is shown and nothing is
        // uploaded.
        if (validateUploadImageNum()) {
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                // The button is hidden for the whole upload and submit, and only
                // onConfirmReportFail makes it visible again.
                btnConfirm.setVisibility(View.GONE);
                // This fragment is the upload listener, so completion arrives at
                // onAllMapImagesUploadDone below.
                LeakNailBoxFragment.this.uploadImage(700, 1, LeakNailBoxFragment.this);
            }
        });
    }

    @Override
    public void onAllMapImagesUploadDone() {
        ConfirmReportErrorRequestDO requestDO = new ConfirmReportErrorRequestDO();
        requestDO.setMistakeType(currentErrorType.getErrorCode());
        requestDO.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // Arrays.asList wraps the single stored number, giving a one-element list even when it is
        // null.
        requestDO.setPackageNos(Arrays.asList(currentPackageNo));
        requestDO.setPcitureUrls(createImagesMap());
        super.confirmReport(requestDO);
    }

    /**
     * Maps grid ids to the slot numbers the request uses: picture_1 goes to 1 and picture_2 to 2,
     * taking the first URL of each. For example, {isgv_picture_1: ["x"]} alone gives {1: "x"}.
     * Entries with a null key, a null list or a null first URL, and any other id through default,
     * add nothing.
     */
    private Map<Integer, String> createImagesMap() {
        Map<Integer, String> map = new HashMap<>();
        Set<Map.Entry<Long, List<String>>> entrySet = imageUploadedUrlListMap.entrySet();
        for (Map.Entry<Long, List<String>> entry : entrySet) {
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // The Long key is narrowed to int so that it can be matched against the int R.id
            // constants.
            int key = entry.getKey().intValue();
            List<String> url = entry.getValue();
            if (url.get(0) == null) continue;
            switch (key) {
                case R.id.isgv_picture_1:
                    map.put(1, url.get(0));
                    break;
                case R.id.isgv_picture_2:
                    map.put(2, url.get(0));
                    break;
                default:
                    break;
            }
        }
        return map;
    }

    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");
        // resetView clears the screen for the next report, and the button text stays as the layout
        // set it.
        resetView();
    }

    @Override
    public void onConfirmReportFail(String msg) {
        showTipDialog(msg);
        btnConfirm.setVisibility(View.VISIBLE);
        // After a failure the button reads as a retry, and pressing it runs the same check and
        // dialog again.
        btnConfirm.setText("继续提交");
    }
}
