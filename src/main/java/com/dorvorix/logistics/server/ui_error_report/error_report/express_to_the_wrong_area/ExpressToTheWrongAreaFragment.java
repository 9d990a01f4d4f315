/*
 * Handles the report for an express item sent to the wrong area. Once the scan-code base class
 * accepts a package code, the details panel appears with that code. Confirm first checks the
 * images, then asks in a dialog and starts the image upload. When every image is uploaded, a
 * request is built with the error type, remark, package number and one URL per photo slot, and is
 * sent through confirmReport. Success resets the screen. Failure shows the error and brings the
 * button back.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.express_to_the_wrong_area;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 快件误派到错误网点区域界面
 */
public class ExpressToTheWrongAreaFragment extends ScanCodeAndTakeImageFragment {
    // ui
    @BindView(R.id.ll_detail) LinearLayout llDetail;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.tv_package_no) TextView tvPackageNo;
    /**
     * Registered under its own view id, which createImagesMap later maps to photo slot 1.
     */
    @BindView(R.id.isgv_picture_1) ImageSelectorGridViewFixed isgvPicture_1; // 图片控件（多张）
    /**
     * Registered under its own view id, which createImagesMap later maps to photo slot 2.
     */
    @BindView(R.id.isgv_picture_2) ImageSelectorGridViewFixed isgvPicture_2; // 图片控件（多张）
    @BindView(R.id.et_remark) EditText etRemark; // 错误备注

    // data
    private String currentPackageNo; // 当前包裹编号
    /**
     * Each of the two image grids allows one picture.
     */
    private int maxImageCount = 1; // 最多允许上传图片的数量

    @Override
    protected int initContentView() {
        return R.layout.fragment_error_report_express_to_the_wrong_area;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化上传图片的控件
        setUploadImageView(isgvPicture_1, R.id.isgv_picture_1, maxImageCount);
        setUploadImageView(isgvPicture_2, R.id.isgv_picture_2, maxImageCount);
    }

    @Override
    public void onPackageInfoCheckPass(String code) {
        llDetail.setVisibility(View.VISIBLE);
        this.currentPackageNo = code;
        // The hint serves as the label prefix: the shown text is the hint followed by the code,
        // with emptyStringConverter applied to the code.
        tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(this.currentPackageNo));
    }

    @OnClick(R.id.btn_scan_code)
    public void onBtnScanCodeClicked(){
        super.btnScanCodeClicked();
    }

    /**
     * 确认提交上报操作
     */
    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // A true result blocks submission with a toast; no dialog is shown.
        if(validateUploadImageNum()){
            ToastUtils.show("请先拍摄或选择相应的图片");
            return;
        }
        showConfirmDialog();
    }

    /**
     * 显示确认上报的dialog
     */
    private void showConfirmDialog(){
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity());
        twoBtnDialog.showDialogWithCustomView("确认信息无误并且提交吗？",false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // Hiding the button stops another tap from starting a second upload during this
                // one; only onConfirmReportFail shows it again.
                btnConfirm.setVisibility(View.GONE);

                //#1 上传图片至服务器
                uploadImage(700, 1, ExpressToTheWrongAreaFragment.this);
            }
        });
    }

    @Override
    public void onAllMapImagesUploadDone() {
        // #2 提交图片url至服务器
        ConfirmReportErrorRequestDO crerdo = new ConfirmReportErrorRequestDO();
        crerdo.setMistakeType(currentErrorType.getErrorCode());
        crerdo.setRemark(DataValidator.emptyStringConverter(etRemark.getText().toString()));
        // The request always carries a single package number, the one from the last accepted scan.
        crerdo.setPackageNos(Arrays.asList(currentPackageNo));
        crerdo.setPcitureUrls(createImagesMap());
        super.confirmReport(crerdo);
    }

    /**
     * Converts the uploaded-URL map, keyed by grid view id, into slot number to URL. For example,
     * if only grid 2 uploaded ["u"], the result is {2: "u"}.
     */
    private Map<Integer, String> createImagesMap(){
        Map<Integer, String> map = new HashMap<>();
        Set set = imageUploadedUrlListMap.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()){
            Map.Entry<Long,List<String>> entry= (Map.Entry<Long, List<String>>) it.next();
            // Entries with a null entry, key or URL list are skipped, so that slot is left out of
            // the map.
            if(entry == null || entry.getKey() == null || entry.getValue() == null){
                continue;
            }
            long id = entry.getKey();
            List<String> list = entry.getValue();
            // Only the first URL of each grid is used, which fits the limit of one picture per
            // grid.
            if(list.get(0) == null){
                continue;
            }
            // The long key is narrowed back to the int view id. Ids other than the two grids add
            // nothing.
            switch ((int)id){
                case R.id.isgv_picture_1:
                    map.put(1, list.get(0));
                    break;
                case R.id.isgv_picture_2:
                    map.put(2, list.get(0));
                    break;
            }
        }
        return map;
    }

    @Override
    public void onConfirmReportSuccess() {
        ToastUtils.show("提交成功！");
        // resetView comes from the base class and returns the screen to its state before the scan.
        resetView();
    }

    @Override
    public void onConfirmReportFail(String errorMsg) {
        showTipDialog(errorMsg);
        btnConfirm.setVisibility(View.VISIBLE);
        // The button is shown again with a retry label so the same report can be submitted once
        // more.
        btnConfirm.setText("继续提交");
    }

}
