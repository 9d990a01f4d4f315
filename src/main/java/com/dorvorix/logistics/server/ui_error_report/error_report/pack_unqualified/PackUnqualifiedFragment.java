/*
 * Reports unqualified packing for one scanned package, with one photo of each of six sides. The
 * inherited scan flow calls onPackageInfoCheckPass, which shows the detail panel and records the
 * package number. Confirming checks the photos and asks in a dialog; accepting hides the button
 * and starts the upload. When the parent reports that all uploads are done,
 * onAllMapImagesUploadDone builds the request from the error type, the remark, the package number
 * and a side-to-code picture map, and sends it through confirmReport. Success resets the view;
 * failure brings the button back so the report can be sent again.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.pack_unqualified;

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

public class PackUnqualifiedFragment extends ScanCodeAndTakeImageFragment {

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

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Each of the six selectors is limited to this many images, and createImagesMap reads only the
     * first URL of each list, so each side carries at most one photo.
     */
    private int maxImageCount = 1;

    /**
     * Stays null until a scan passes the check, and each later scan replaces it. It becomes the
     * only entry of the report's package list.
     */
    private String currentPackageNo;

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_pack_unqualified;
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData() so it replaces any value the parent assigned;
        // onAllMapImagesUploadDone reads its error code.
        currentErrorType = ErrorTypeEnum.PACK_UNQUALIFIED;
    }

    @Override
    protected void initView() {
        super.initView();

        // Each selector is registered under its own view id, and that id is the key
        // createImagesMap switches on to choose the picture code.
        setUploadImageView(isgvLeft, R.id.isgv_left, maxImageCount);
        setUploadImageView(isgvRight, R.id.isgv_right, maxImageCount);
        setUploadImageView(isgvTop, R.id.isgv_top, maxImageCount);
        setUploadImageView(isgvFront, R.id.isgv_front, maxImageCount);
        setUploadImageView(isgvBehind, R.id.isgv_behind, maxImageCount);
        setUploadImageView(isgvBottom, R.id.isgv_bottom, maxImageCount);

    }

    @Override
    public void onPackageInfoCheckPass(String packageNo) {
        llDetail.setVisibility(View.VISIBLE);
        currentPackageNo = packageNo;
        // The label's hint is used as the prefix: with hint "Package: " and a scan of P1, the
        // label reads "Package: P1". The number goes through emptyStringConverter before it is
        // appended.
        tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(currentPackageNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        super.btnScanCodeClicked();
    }


    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {

        // When validateUploadImageNum returns true, a toast asks the user to take or select the
        // pictures first, and no dialog is shown.
        if (validateUploadImageNum()) {
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        // The first button only closes the dialog; only the second starts the upload.
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View v) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View v) {
                twoBtnDialog.dismiss();
                // The button is hidden before the upload starts, so it cannot start a second
                // submission while one is running; onConfirmReportFail makes it visible again.
                btnConfirm.setVisibility(View.GONE);
                // This fragment is passed as the callback, which is how the parent reaches
                // onAllMapImagesUploadDone once the uploads finish.
                uploadImage(700, 1, PackUnqualifiedFragment.this);
            }
        });
    }


    @Override
    public void onAllMapImagesUploadDone() {
        ConfirmReportErrorRequestDO crerdo = new ConfirmReportErrorRequestDO();
        crerdo.setMistakeType(currentErrorType.getErrorCode());
        crerdo.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // The list always has exactly one element, the scanned number.
        crerdo.setPackageNos(Arrays.asList(currentPackageNo));
        crerdo.setPcitureUrls(createImagesMap());

        super.confirmReport(crerdo);
    }

    // Maps each image selector to the picture position code expected by the report
    private Map<Integer, String> createImagesMap() {
        // Entries are keyed by selector view id as Long, and intValue turns each key back into an
        // int for the switch. Entries with a null key, a null list or a null first URL are
        // skipped, and ids that are not one of the six selectors match no case. Example: if only
        // the left and bottom photos were uploaded, the result is {1: leftUrl, 6: bottomUrl}.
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
                case R.id.isgv_left:
                    imagesMap.put(1, urlList.get(0));
                    break;
                case R.id.isgv_right:
                    imagesMap.put(2, urlList.get(0));
                    break;
                case R.id.isgv_top:
                    imagesMap.put(3, urlList.get(0));
                    break;
                case R.id.isgv_front:
                    imagesMap.put(4, urlList.get(0));
                    break;
                case R.id.isgv_behind:
                    imagesMap.put(5, urlList.get(0));
                    break;
                case R.id.isgv_bottom:
                    imagesMap.put(6, urlList.get(0));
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
        // The button hidden in btnTwoClick is shown again with the label "continue submitting". A
        // tap on it runs the photo check, the dialog and the upload again.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("继续提交");
    }


}
