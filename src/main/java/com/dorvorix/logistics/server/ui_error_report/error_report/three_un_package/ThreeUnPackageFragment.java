/*
 * Runs the screen for reporting a package error of type THREE_UN_PACKAGE. After the base class
 * accepts a scanned package number, the screen shows the detail area and collects one photo for
 * each of six sides plus a remark. Confirming first checks the photos, then asks in a dialog,
 * hides the confirm button and starts the upload. onAllMapImagesUploadDone then builds the report
 * request from the uploaded URLs and sends it through confirmReport. The success callback resets
 * the view; the fail callback shows the error and brings the button back for a retry.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.three_un_package;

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

public class ThreeUnPackageFragment extends ScanCodeAndTakeImageFragment {



    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.isgv_left)
    ImageSelectorGridViewFixed isgvLeft;
    @BindView(R.id.isgv_right)
    ImageSelectorGridViewFixed isgvRight;
    @BindView(R.id.isgv_top)
    ImageSelectorGridViewFixed isgvTop;
    @BindView(R.id.isgv_front)
    ImageSelectorGridViewFixed isgvFront;
    @BindView(R.id.isgv_behind)
    ImageSelectorGridViewFixed isgvBehind;
    @BindView(R.id.isgv_bottom)
    ImageSelectorGridViewFixed isgvBottom;
    @BindView(R.id.et_remark)
    EditText etRemark;


    /**
     * Limit given to each of the six grids, so each side holds at most one picture;
     * createImagesMap relies on this by reading only the first URL of each list.
     */
    private int maxImageCount = 1;
    /**
     * Set only in onPackageInfoCheckPass and null until a scan passes the check; while it is null
     * or empty, onAllMapImagesUploadDone sends no package numbers.
     */
    private String currentPackageNo;   //当前包裹编号


    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_three_un_package;
    }

    @Override
    protected void initData() {
        super.initData();
        // Assigned after super.initData returns, so this is the value onAllMapImagesUploadDone
        // sends as the mistake type.
        currentErrorType = ErrorTypeEnum.THREE_UN_PACKAGE;
    }

    @Override
    protected void initView() {
        super.initView();

        // Each grid is registered under its own view id, and that id becomes the key in
        // imageUploadedUrlListMap that createImagesMap switches on.
        setUploadImageView(isgvLeft, R.id.isgv_left, maxImageCount);
        setUploadImageView(isgvRight, R.id.isgv_right, maxImageCount);
        setUploadImageView(isgvTop, R.id.isgv_top, maxImageCount);
        setUploadImageView(isgvFront, R.id.isgv_front, maxImageCount);
        setUploadImageView(isgvBehind, R.id.isgv_behind, maxImageCount);
        setUploadImageView(isgvBottom, R.id.isgv_bottom, maxImageCount);
    }


    @Override
    public void onPackageInfoCheckPass(String requestPackageNo) {
        llDetail.setVisibility(View.VISIBLE);
        currentPackageNo = requestPackageNo;
        // The hint holds the label, so the shown text is that label followed by the number after
        // it passes through emptyStringConverter.
        String hint = tvPackageNo.getHint().toString();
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


    private void showConfirmDialog() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // Hidden before the upload starts so the report cannot be submitted a second time
                // while it runs; onConfirmReportFail shows it again.
                btnConfirm.setVisibility(View.GONE);
                // Passes this fragment as the listener for the upload.
                uploadImage(700, 1, ThreeUnPackageFragment.this);
            }
        });
    }



    @Override
    public void onAllMapImagesUploadDone() {
        // 所有图片已上传到服务器
        ConfirmReportErrorRequestDO confirmReportErrorRequestDO = new ConfirmReportErrorRequestDO();
        confirmReportErrorRequestDO.setMistakeType(currentErrorType.getErrorCode());
        confirmReportErrorRequestDO.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // A null or empty number leaves packageNos unset instead of sending a list with a blank
        // entry.
        if (!TextUtils.isEmpty(currentPackageNo)) {
            confirmReportErrorRequestDO.setPackageNos(Arrays.asList(new String[]{currentPackageNo}));
        }


        confirmReportErrorRequestDO.setPcitureUrls(createImagesMap());
        super.confirmReport(confirmReportErrorRequestDO);
    }

    /**
     * Converts the uploaded URLs, keyed by grid view id, into a map keyed by side slot 1 to 6 in
     * the order left, right, top, front, behind, bottom. For example, an entry with key
     * R.id.isgv_top and list [u] adds 3 -> u. Entries with a null key, a null list or a null first
     * URL are skipped, and so are ids outside the six grids.
     */
    private Map<Integer, String> createImagesMap() {
        Map<Integer, String> imageMap = new HashMap<>();
        for (Map.Entry<Long, List<String>> longListEntry : imageUploadedUrlListMap.entrySet()) {
            if (longListEntry == null || longListEntry.getKey() == null || longListEntry.getValue() == null) {
                continue;
            }
            // R.id values are ints, so narrowing the Long key lets it match the switch cases.
            int key = longListEntry.getKey().intValue();
            List<String> urlList = longListEntry.getValue();

            if (urlList.get(0) == null) {
                continue;
            }

            switch (key) {
                case R.id.isgv_left:
                    imageMap.put(1, urlList.get(0));
                    break;
                case R.id.isgv_right:
                    imageMap.put(2, urlList.get(0));
                    break;
                case R.id.isgv_top:
                    imageMap.put(3, urlList.get(0));
                    break;
                case R.id.isgv_front:
                    imageMap.put(4, urlList.get(0));
                    break;
                case R.id.isgv_behind:
                    imageMap.put(5, urlList.get(0));
                    break;
                case R.id.isgv_bottom:
                    imageMap.put(6, urlList.get(0));
                    break;
            }
        }
        return imageMap;
    }

    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");
        // Hands over to the base class resetView so the screen is ready for the next report.
        resetView();
    }

    @Override
    public void onConfirmReportFail(String errorInfo) {
        showTipDialog(errorInfo);
        // Restores the button hidden in btnTwoClick and relabels it as continue submitting, so the
        // same report can be sent again.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("继续提交");
    }
}
