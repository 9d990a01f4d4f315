/*
 * Abstract fragment base for the error report flow: it identifies a package from a scanned or
 * typed code and collects photos, grouped by error id, before a report is confirmed. Scans
 * reaching scanEdit go to onScanSuccess, which sorts the code and asks the presenter to check it;
 * a passing check hides the scan area and hands the code to the subclass. Subclasses register one
 * grid per error id with setUploadImageView, then call uploadImage, which uploads one id's pending
 * images per round until none remain and then calls onAllMapImagesUploadDone. initData must run
 * before grids are registered, because it creates the presenter and two of the maps.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.scan_code;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui.fragment.base.SPBaseFragment;
import com.dorvorix.logistics.server.ui_error_report.ErrorTypeEnum;
import com.dorvorix.logistics.server.ui_error_report.error_report.ErrorReportActivity;
import com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.request_do.ConfirmReportErrorRequestDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.uploadimage.IUploadImageResultListener;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.utils.ImageChooserValidateUtils;
import com.dorvorix.ui_image_chooser_card_2.views.image_grid.ImageChooserGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 扫码并拍照的fragment base
 */
public abstract class ScanCodeAndTakeImageFragment extends SPBaseFragment implements
        ScanCodeAndTakeImageContract.View, IUploadImageResultListener {
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.et_input_package_no)
    protected DeleteEditText etInputPackageNo;
    @BindView(R.id.btn_search_package_no)
    protected Button btnSearchPackageNo;
    @BindView(R.id.ib_scan_code)
    protected ImageButton ibScanCode;
    @BindView(R.id.rl_scan_code_image)
    RelativeLayout lScanCodeImage;

    //图片处理用
    protected ImageChooserGridAdapter currentAdapter;
    /**
     * Error id whose list is being uploaded; the single-image callbacks use it to find the URL
     * list and adapter, so only one id uploads at a time.
     */
    protected long currentUploadingImageBizId;
    /**
     * Per error id, the list handed to that id's grid adapter; uploads and validation read these
     * lists.
     */
    protected Map<Long, List<GridImageDO>> imageUploadListMap;
    protected Map<Long, ImageChooserGridAdapter> imageUploadAdapterMap;
    /**
     * URLs returned for each successful single upload, keyed by error id; created at field init,
     * unlike the two maps built in initData.
     */
    protected Map<Long, List<String>> imageUploadedUrlListMap = new HashMap<>();
    protected ScanCodeAndTakeImageContract.Presenter mPresenter;
    /**
     * bizType, minImageNum and the listener are saved by uploadImage so every later round of
     * exectlyUploadImage reuses them.
     */
    private int bizType;
    private int minImageNum;
    private IUploadImageResultListener uploadImageResultListener;
    /**
     * One listener shared by every grid adapter; it records the last touched grid so
     * onActivityResult routes the photo result there.
     */
    protected ImageChooserGridAdapter.OnAdapterTouchListener mOnAdapterTouchListener;

    /**
     * Starts as NOTHING; its error code goes with every package check and ERP lookup.
     */
    protected ErrorTypeEnum currentErrorType = ErrorTypeEnum.NOTHING;

    @Override
    protected int initContentView() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // Click handlers and uploads call mPresenter, so they depend on this having run.
        mPresenter = new ScanCodeAndTakeImageContract.Presenter(getActivity(), this);
        imageUploadListMap = new HashMap<>();
        imageUploadAdapterMap = new HashMap<>();
    }

    @Override
    protected void initView() {
        super.initView();
        //需要delete按钮的editText都要设置
        etInputPackageNo.showDeleteIcon(true);

        //注意：这里设置的是forcefocus 的结果监听！
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String scanResult) {
                onScanSuccess(scanResult);
            }
        });

        //图片的适配器setting
        mOnAdapterTouchListener = new ImageChooserGridAdapter.OnAdapterTouchListener() {
            @Override
            public void onAdapterTouched(ImageChooserGridAdapter currentAdapter) {
                // Remembered so the next onActivityResult adds its photo to this grid.
                ScanCodeAndTakeImageFragment.this.currentAdapter = currentAdapter;
            }
        };
    }

    @OnClick(R.id.btn_search_package_no)
    public void btnSearchPackageNoClicked(){
        // Only an empty field is rejected; whitespace-only text is still sent.
        if(TextUtils.isEmpty(etInputPackageNo.getText().toString())){
            ToastUtils.show("请输入要查找的包裹号/面单码");
            return;
        }
        //根据输入的包裹号/面单码查询包裹信息
        mPresenter.checkPackageInfo(currentErrorType.getErrorCode(), etInputPackageNo.getText().toString(), 2, 0);
    }

    /**
     * 扫描成功的结果
     *
     * @param scanResult
     */
    protected void onScanSuccess(String scanResult) {
        //验证出件条码的种类
        ShipCodeDO shipCodeDO = BizUtils.parseShipCode(scanResult);
        // A parsed ship code with type 1 is checked with (1, 2), any other type with (1, 1).
        if (shipCodeDO != null) {
            if (1 == shipCodeDO.getCodeType()) {
                mPresenter.checkPackageInfo(currentErrorType.getErrorCode(), shipCodeDO.getShipCode(), 1, 2);
            } else {
                mPresenter.checkPackageInfo(currentErrorType.getErrorCode(), shipCodeDO.getShipCode(), 1, 1);
            }
        } else {
            //是否天天行的运单号
            if (BizUtils.validateTTXPackageCode(scanResult)) {
                mPresenter.checkPackageInfo(currentErrorType.getErrorCode(), scanResult, 1, 1);
            } else {
                //可能是在签收单上的二维码
                if (scanResult.startsWith("QPP05*") && scanResult.length() > 6) {
                    mPresenter.getERPPackageInfoByCode(currentErrorType.getErrorCode(), scanResult.substring(6), 1);
                } else if (scanResult.startsWith("QPP04*")&& scanResult.length() > 6) {
                    //如果是包裹号的话，去掉前缀就好了，然后调用接口
                    String result = scanResult.substring(6);
                    mPresenter.checkPackageInfo(currentErrorType.getErrorCode(), result, 1, 2);
                } else {
                    //有可能扫的是面单号的码
                    mPresenter.checkPackageInfo(currentErrorType.getErrorCode(), scanResult,1, 2);
                }
            }
        }
    }

    @Override
    public void onCheckPackageInfoSuccess(String packageCode) {
        // The scan area is hidden once the code checks out, then the subclass continues with the
        // code.
        lScanCodeImage.setVisibility(View.GONE);
        onPackageInfoCheckPass(packageCode);
    }

    public abstract void onPackageInfoCheckPass(String packageCode);

    @Override
    public void onCheckPackageInfoFail(String msg) {
        // Failure text is shown in a one-button dialog rather than a toast.
        showTipDialog(msg);
    }

    @OnClick(R.id.ib_scan_code)
    public void btnScanCodeClicked() {
        ScanQRCodeUtils.startScanCode(getActivity(), new OnScanFinishListener() {
            @Override
            public void onScanResult(String scanCodeResult) {
                // Camera results are written into scanEdit instead of calling onScanSuccess
                // directly.
                scanEdit.setText(scanCodeResult);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param gv
     */
    protected void setUploadImageView(GridView gv, long errorId, int maxNum) {
        // A transparent selector removes the grid's default item highlight.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        List<String> uploadedUrlList = new ArrayList<>();
        // Each call puts fresh empty lists and a new adapter under errorId; registering the same
        // id again replaces earlier images and URLs.
        imageUploadedUrlListMap.put(errorId, uploadedUrlList);
        List<GridImageDO> module = new ArrayList<>();
        imageUploadListMap.put(errorId, module);
        ImageChooserGridAdapter adapter = new ImageChooserGridAdapter(getActivity(), module,
                maxNum, getResources().getString(R.string.BUILD_FILE_PROVIDER));
        //设置左右滑动点击事件监听
        adapter.setOnAdapterTouchListener(mOnAdapterTouchListener);
        imageUploadAdapterMap.put(errorId, adapter);
        gv.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null until a grid is touched, so results arriving before that are ignored.
        if (currentAdapter != null) {
            currentAdapter.onAddPhoto(requestCode, resultCode, data);
        }
    }

    protected boolean validateUploadImageNum() {
        // With no grid registered, the check fails.
        if (imageUploadListMap == null || imageUploadListMap.isEmpty()) {
            return false;
        }
        // Returns true as soon as any one id's list passes validateEmptyUploadImageList, so other
        // lists are not checked.
        for (Map.Entry<Long, List<GridImageDO>> entry : imageUploadListMap.entrySet()) {
            if (entry != null) {
                if (ImageChooserValidateUtils.validateEmptyUploadImageList(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entry point for the upload chain; the parameters are kept for the rounds that follow.
     */
    protected void uploadImage(int bizType, int minImageNum, IUploadImageResultListener uploadImageResultListener) {
        this.bizType = bizType;
        this.minImageNum = minImageNum;
        this.uploadImageResultListener = uploadImageResultListener;
        exectlyUploadImage();
    }

    /**
     * 上传图片的callback处理  start
     */
    private void exectlyUploadImage() {
        // No grids means nothing to upload, so completion is reported at once.
        if (imageUploadListMap == null || imageUploadListMap.isEmpty()) {
            onAllMapImagesUploadDone();
            return;
        }
        for (Map.Entry<Long, List<GridImageDO>> entry : imageUploadListMap.entrySet()) {
            if (entry != null) {
                long errorId = entry.getKey();
                List<GridImageDO> uploadList = entry.getValue();
                if(uploadList != null){
                    // A list is pending if any non-null item is not marked uploaded; null items
                    // are skipped.
                    boolean hasPendingUploadImage = false;
                    for(GridImageDO gridImageDO : uploadList){
                        if(gridImageDO != null){
                            if(!gridImageDO.isHasUpload()){
                                hasPendingUploadImage = true;
                                break;
                            }
                        }
                    }
                    if(hasPendingUploadImage){
                        // Set before the call so the single-upload callbacks attach URLs to this
                        // id.
                        currentUploadingImageBizId = errorId;
                        mPresenter.uploadImage(uploadList, errorId, bizType, minImageNum, uploadImageResultListener);
                        // Only one id per round; onAllImageUploadSuccess starts the next scan, so
                        // ids 3 and 7 both pending take two rounds, in HashMap order.
                        return;
                    }
                }
            }
        }
        // Reached only when no list has a pending image.
        onAllMapImagesUploadDone();
    }

    public abstract void onAllMapImagesUploadDone();

    @Override
    public void onSingleImageUploadSuccess(GridImageDO gridImageDO, CommonUploadImageResultDO.Data data) {
        // The returned URL is appended to the current id's list, if that id was registered.
        List<String> uploadedUrlList = imageUploadedUrlListMap.get(currentUploadingImageBizId);
        if (uploadedUrlList != null) {
            uploadedUrlList.add(data.getUrl());
        }
        ImageChooserGridAdapter adapter = imageUploadAdapterMap.get(currentUploadingImageBizId);
        if (adapter != null) {
            // Redraws the grid so the item's uploaded state shows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSingleImageUploadFail(String msg) {
        ToastUtils.show(DataValidator.emptyStringConverter(msg));
        // An upload failure is reported to the subclass as a failed confirmation with a null
        // message, and no further round is started.
        onConfirmReportFail(null);
    }

    @Override
    public void onAllImageUploadSuccess(List<GridImageDO> uploadList) {
        // Rescans the map so the next id with pending images is uploaded.
        exectlyUploadImage();
    }

    /**
     * 上传图片的callback处理 end
     */

    protected void confirmReport(ConfirmReportErrorRequestDO requestDO) {
        mPresenter.confirmReport(requestDO);
    }

    @Override
    public abstract void onConfirmReportSuccess();

    @Override
    public abstract void onConfirmReportFail(String msg);

    public void resetView() {
        // Only an ErrorReportActivity host is reset; otherwise nothing happens.
        if (getActivity() != null && getActivity() instanceof ErrorReportActivity) {
            ((ErrorReportActivity) getActivity()).resetView();
        }
    }

    protected void showTipDialog(String msg) {
        // A null message shows as converted by emptyStringConverter, and the single button only
        // dismisses the dialog.
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(getActivity());
        oneBtnDialog.showDialogWithCustomView(DataValidator.emptyStringConverter(msg), false,
                new OneBtnDialog.OnBtnOneClickListener() {
                    @Override
                    public void btnOneClick(View v) {
                        oneBtnDialog.dismiss();
                    }
                });
    }
}
