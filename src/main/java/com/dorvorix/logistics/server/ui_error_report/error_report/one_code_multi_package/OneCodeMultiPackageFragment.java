/*
 * Runs the report screen for one scanned package code, with four single-image pickers and a
 * remark. The base fragment handles the scanning. When a code passes its check,
 * onPackageInfoCheckPass shows the detail area and stores the code. Confirm checks the images,
 * asks the user to confirm, hides the button and starts the upload. onAllMapImagesUploadDone then
 * sends the error type set in initData, the code, the remark and a slot-numbered image map through
 * confirmReport. Success resets the screen; failure shows the message and brings the button back.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.one_code_multi_package;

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
 * @className : OneCodeMultiPackageFragment
 * @description : 一码多件
 **/
public class OneCodeMultiPackageFragment extends ScanCodeAndTakeImageFragment {
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.isgv_package_1_first) ImageSelectorGridViewFixed isgvPackage_1_first;
    @BindView(R.id.isgv_package_1_second) ImageSelectorGridViewFixed isgvPackage_1_second;
    @BindView(R.id.isgv_package_2_first) ImageSelectorGridViewFixed isgvPackage_2_first;
    @BindView(R.id.isgv_package_2_second) ImageSelectorGridViewFixed isgvPackage_2_second;
    @BindView(R.id.ll_detail) LinearLayout llDetail;
    @BindView(R.id.tv_package_no) TextView tvPackageNo;

    /**
     * Each picker is limited to one image, which is why createImagesMap reads only the first
     * uploaded URL of each picker.
     */
    private int maxImageCount = 1;//最大上传图片个数

    /**
     * Holds the last code that passed the check; a later scan replaces it, and it is the only code
     * placed in the request.
     */
    private String currentPackageNo;


    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_one_code_multi_package;
    }

    @Override
    protected void initData() {
        // Set after the base setup so that this type's error code is the one
        // onAllMapImagesUploadDone sends.
        super.initData();

        currentErrorType = ErrorTypeEnum.ONE_CODE_MULTI_PACKAGE;
    }

    @Override
    protected void initView() {
        // The base view setup runs first. Each picker is then registered under its own view id,
        // and createImagesMap matches uploaded entries back to pickers by these same ids.
        super.initView();

        setUploadImageView(isgvPackage_1_first,R.id.isgv_package_1_first,maxImageCount);
        setUploadImageView(isgvPackage_2_first,R.id.isgv_package_2_first,maxImageCount);
        setUploadImageView(isgvPackage_1_second,R.id.isgv_package_1_second,maxImageCount);
        setUploadImageView(isgvPackage_2_second,R.id.isgv_package_2_second,maxImageCount);
    }

    @Override
    public void onPackageInfoCheckPass(String packageNo) {
        // The detail area appears once a code passes the check. The label's hint text serves as a
        // prefix, so the label reads the hint followed by the code.
        llDetail.setVisibility(View.VISIBLE);

        currentPackageNo = packageNo;
        tvPackageNo.setText(tvPackageNo.getHint().toString()+DataValidator.emptyStringConverter(currentPackageNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked() {
        super.btnScanCodeClicked();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // A true result from the base image check blocks submission and prompts the user to take
        // or pick the images first.
        if (validateUploadImageNum()) {
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }

        showConfirmDialog();
    }

    private void showConfirmDialog(){
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？",false,new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // Hiding the button once the user confirms keeps it from being pressed again while
                // the upload runs; onConfirmReportFail shows it again.
                btnConfirm.setVisibility(View.GONE);
                uploadImage(700,1,OneCodeMultiPackageFragment.this);
            }
        });
    }

    @Override
    public void onAllMapImagesUploadDone() {
        // Builds the request from the error type chosen in initData, the remark, the single stored
        // code as a one-element list and the slot-numbered image map, then hands it to the base
        // confirmReport.
        ConfirmReportErrorRequestDO crerdo = new ConfirmReportErrorRequestDO();
        crerdo.setMistakeType(currentErrorType.getErrorCode());
        crerdo.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        crerdo.setPackageNos(Arrays.asList(currentPackageNo));
        crerdo.setPcitureUrls(createImagesMap());

        super.confirmReport(crerdo);
    }

    /**
     * 将上传后的图片map（key为用于选择图片的grid view id，value为上传后的图片地址列表）转化为接口要求的格式
     * @return imagesMap
     */
    private Map<Integer,String> createImagesMap(){
        // Example: an entry keyed by isgv_package_2_first with URL list [u] gives 2 → u. The slots
        // interleave: 1 and 2 are each package's first picker, 3 and 4 their second. Entries with
        // a null key or value, a null first URL or an unmatched id are skipped.
        Map<Integer,String> imageMap = new HashMap<>();

        for(Map.Entry<Long,List<String>> entry : imageUploadedUrlListMap.entrySet()){
            if(entry != null && entry.getKey() != null && entry.getValue() != null){
                // Keys arrive as Long; narrowing them to int lets them match the R.id constants in
                // the switch.
                int gridViewId = entry.getKey().intValue();
                List<String> imageUploadedList = entry.getValue();

                if(imageUploadedList.get(0) != null){
                    switch (gridViewId){
                        case R.id.isgv_package_1_first:
                            imageMap.put(1, imageUploadedList.get(0));
                            break;
                        case R.id.isgv_package_1_second:
                            imageMap.put(3, imageUploadedList.get(0));
                            break;
                        case R.id.isgv_package_2_first:
                            imageMap.put(2, imageUploadedList.get(0));
                            break;
                        case R.id.isgv_package_2_second:
                            imageMap.put(4, imageUploadedList.get(0));
                            break;
                    }
                }
            }
        }

        return  imageMap;
    }


    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");

        resetView();
    }

    @Override
    public void onConfirmReportFail(String errorMsg) {
        // The error is shown and the button comes back labeled as a retry. This method clears
        // neither the code nor the pickers, so confirming again repeats the path from
        // showConfirmDialog.
        showTipDialog(errorMsg);

        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("继续提交");
    }
}
