/*
 * Runs the report screen that ties two scanned package codes to one report, with three
 * single-image pickers and a remark. The base fragment handles the scanning. Each code that passes
 * its check goes into one of two slots; the slots fill in turn, and a code already held is
 * rejected. Confirm requires the images and both codes, asks the user to confirm, hides the button
 * and starts the upload. onAllMapImagesUploadDone then sends both codes, the remark, the error
 * type set in initData and a slot-numbered image map through confirmReport. Success resets the
 * screen; failure shows the message and brings the button back.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.one_package_multi_code;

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

/**
 * @className : OnePackageMultiCodeFragment
 * @description : 一件多码
 **/
public class OnePackageMultiCodeFragment extends ScanCodeAndTakeImageFragment {
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.isgv_package_1) ImageSelectorGridViewFixed isgvPackage_1;
    @BindView(R.id.isgv_package_2) ImageSelectorGridViewFixed isgvPackage_2;
    @BindView(R.id.isgv_group) ImageSelectorGridViewFixed isgvGroup;
    @BindView(R.id.ll_detail) LinearLayout llDetail;
    @BindView(R.id.tv_package_no_1) TextView tvPackageNo_1;
    @BindView(R.id.tv_package_no_2) TextView tvPackageNo_2;

    /**
     * Chooses the slot for the next accepted code: false sends it to slot 1, true to slot 2. It
     * flips on each accepted scan.
     */
    private boolean isFirstPackageScanned = false;//是否已经扫描了第一个包裹条码
    private String currentPackageNo_1;//第一个包裹条码
    private String currentPackageNo_2;//第二个包裹条码
    /**
     * One image per picker, so createImagesMap reads only the first uploaded URL of each picker.
     */
    private int maxImageCount = 1;//最大上传图片个数

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_one_package_multi_code;
    }

    @Override
    protected void initData() {
        super.initData();

        // Set after the base setup so that this type's error code is the one
        // onAllMapImagesUploadDone sends.
        currentErrorType = ErrorTypeEnum.ONE_PACKAGE_MULTI_CODE;
    }

    @Override
    protected void initView() {
        super.initView();

        // Each picker is registered under its own view id; createImagesMap matches uploaded
        // entries back to pickers by these same ids.
        setUploadImageView(isgvPackage_1,R.id.isgv_package_1,maxImageCount);
        setUploadImageView(isgvPackage_2,R.id.isgv_package_2,maxImageCount);
        setUploadImageView(isgvGroup,R.id.isgv_group,maxImageCount);
    }

    @Override
    public void onPackageInfoCheckPass(String packageNo) {
        llDetail.setVisibility(View.VISIBLE);

        // packageNo must be non-null because equals is called on it; empty slots compare false.
        // Trace: scan A fills slot 1, scan B fills slot 2, scan C overwrites slot 1, and the next
        // new code overwrites slot 2. Rescanning a code already held leaves both slots and the
        // flag unchanged.
        if(!packageNo.equals(currentPackageNo_1) && !packageNo.equals(currentPackageNo_2)){
            if(isFirstPackageScanned){
                isFirstPackageScanned = false;

                currentPackageNo_2 = packageNo;
                tvPackageNo_2.setText(tvPackageNo_2.getHint().toString()+DataValidator.emptyStringConverter(currentPackageNo_2));
            }else {
                isFirstPackageScanned = true;

                currentPackageNo_1 = packageNo;
                tvPackageNo_1.setText(tvPackageNo_1.getHint().toString()+DataValidator.emptyStringConverter(currentPackageNo_1));
            }
        }else {
            ToastUtils.show("扫描的包裹码已存在");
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

        // Checked after the images: both slots must hold a code, since the request sends two
        // codes.
        if(TextUtils.isEmpty(currentPackageNo_1) || TextUtils.isEmpty(currentPackageNo_2)){
            ToastUtils.show("请先扫描至少两个包裹码");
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
                // Hidden so it cannot be pressed again during the upload; onConfirmReportFail
                // shows it again.
                btnConfirm.setVisibility(View.GONE);
                uploadImage(700,1,OnePackageMultiCodeFragment.this);
            }
        });
    }

    @Override
    public void onAllMapImagesUploadDone() {
        ConfirmReportErrorRequestDO crerdo = new ConfirmReportErrorRequestDO();
        crerdo.setMistakeType(currentErrorType.getErrorCode());
        crerdo.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // The slot 1 code comes before the slot 2 code in the list.
        crerdo.setPackageNos(Arrays.asList(currentPackageNo_1,currentPackageNo_2));
        crerdo.setPcitureUrls(createImagesMap());

        super.confirmReport(crerdo);
    }

    /**
     * 将上传后的图片map（key为用于选择图片的grid view id，value为上传后的图片地址列表）转化为接口要求的格式
     * @return imagesMap
     */
    private Map<Integer,String> createImagesMap(){
        // Example: an entry keyed by isgv_group with URL list [u] gives 3 → u; the two package
        // pickers map to 1 and 2. Entries with a null key or value, a null first URL or an
        // unmatched id are skipped.
        Map<Integer,String> imageMap = new HashMap<>();

        for(Map.Entry<Long,List<String>> entry : imageUploadedUrlListMap.entrySet()){
            if(entry != null && entry.getKey() != null && entry.getValue() != null){
                // Long keys are narrowed to int so they can be compared with the R.id constants.
                int gridViewId = entry.getKey().intValue();
                List<String> imageUploadedList = entry.getValue();

                if(imageUploadedList.get(0) != null){
                    switch (gridViewId){
                        case R.id.isgv_package_1:
                            imageMap.put(1, imageUploadedList.get(0));
                            break;
                        case R.id.isgv_package_2:
                            imageMap.put(2, imageUploadedList.get(0));
                            break;
                        case R.id.isgv_group:
                            imageMap.put(3, imageUploadedList.get(0));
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
        // The message is shown and the button comes back labeled as a retry. Neither the codes nor
        // the pickers are cleared here, so confirming again repeats the path from
        // showConfirmDialog.
        showTipDialog(errorMsg);

        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText("继续提交");
    }
}
