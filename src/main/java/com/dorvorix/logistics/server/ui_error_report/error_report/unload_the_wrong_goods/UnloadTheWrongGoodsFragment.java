/*
 * Runs the error report screen for unloading the wrong goods on the same scan, photo and confirm
 * flow as its base class. Once a scanned package number passes the check, it reveals the detail
 * area and collects two single photos and a remark. On confirmation it uploads the photos. When
 * the upload finishes, onAllMapImagesUploadDone builds a request from the mistake type, remark,
 * package number and photo URLs keyed 1 and 2, and sends it through confirmReport. Success resets
 * the view; failure shows the error and restores the confirm button for another try.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.unload_the_wrong_goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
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

public class UnloadTheWrongGoodsFragment extends ScanCodeAndTakeImageFragment {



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
     * Each of the two grids accepts one picture, so createImagesMap reads only index 0 of each URL
     * list.
     */
    private int maxImageCount = 1;
    /**
     * Null until onPackageInfoCheckPass runs.
     */
    private String currentPackageNo;

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_unload_the_wrong_goods;
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initView() {
        super.initView();
        // The view id registered here is the key that createImagesMap later switches on.
        setUploadImageView(isgvPicture_1, R.id.isgv_picture_1, maxImageCount);
        setUploadImageView(isgvPicture_2, R.id.isgv_picture_2, maxImageCount);


    }

    @Override
    public void onPackageInfoCheckPass(String requestPackageNo) {
        llDetail.setVisibility(View.VISIBLE);
        currentPackageNo = requestPackageNo;
        String hint = tvPackageNo.getHint().toString();
        // Shows the label taken from the hint with the number appended.
        tvPackageNo.setText(hint + DataValidator.emptyStringConverter(currentPackageNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        super.btnScanCodeClicked();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // 验证图片显示控件是否有图片
        if (validateUploadImageNum()) {
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }
        showConfirmDialog();
    }


    private void showConfirmDialog(){
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // Hidden while the upload and report run so a second submit cannot start;
                // onConfirmReportFail restores it.
                btnConfirm.setVisibility(View.GONE);
                uploadImage(700, 1, UnloadTheWrongGoodsFragment.this);
            }
        });
    }




    @Override
    public void onAllMapImagesUploadDone() {
        // 所有图片已上传到服务器
        ConfirmReportErrorRequestDO confirmReportErrorRequestDO = new ConfirmReportErrorRequestDO();
        // currentErrorType is not assigned in this class, so its value comes from the base class.
        confirmReportErrorRequestDO.setMistakeType(currentErrorType.getErrorCode());
        confirmReportErrorRequestDO.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // The number is wrapped without an emptiness check, so this always sends a one-element
        // list, even when currentPackageNo is null.
        confirmReportErrorRequestDO.setPackageNos(Arrays.asList(new String[]{currentPackageNo}));
        confirmReportErrorRequestDO.setPcitureUrls(createImagesMap());
        super.confirmReport(confirmReportErrorRequestDO);
    }

    /**
     * Maps the first uploaded URL of each grid to slot 1 or 2. For example, a key of
     * R.id.isgv_picture_2 with list [u] adds 2 -> u. Null entries, keys and first URLs are
     * skipped, and so are unknown ids.
     */
    private Map<Integer, String> createImagesMap() {
        Map<Integer, String> imageMap = new HashMap<>();
        for (Map.Entry<Long, List<String>> longListEntry : imageUploadedUrlListMap.entrySet()) {
            if (longListEntry == null || longListEntry.getKey() == null || longListEntry.getValue() == null) {
                continue;
            }
            int key = longListEntry.getKey().intValue();
            List<String> urlList = longListEntry.getValue();

            if (urlList.get(0) == null) {
                continue;
            }

            switch (key) {
                case R.id.isgv_picture_1:
                    imageMap.put(1, urlList.get(0));
                    break;
                case R.id.isgv_picture_2:
                    imageMap.put(2, urlList.get(0));
                    break;
            }
        }
        return imageMap;
    }

    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");
        resetView();
    }

    @Override
    public void onConfirmReportFail(String errorInfo) {
        showTipDialog(errorInfo);
        // Restores the button hidden in btnTwoClick and relabels it as a retry.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("继续提交");
    }
}
