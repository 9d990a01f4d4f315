/*
 * Pairs the error-report screen's callbacks with a presenter that makes the network calls. Each
 * presenter request shows the view's loading dialog and calls ErrorReportAPIComponent. It hides
 * the dialog on both success and failure before handing the result to the matching View callback.
 * Looking up a package by ERP code chains into the package check, so its outcome arrives through
 * onCheckPackageInfoSuccess or onCheckPackageInfoFail.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.scan_code;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.UploadImagePresenter;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_error_report.ErrorReportAPIComponent;
import com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.request_do.ConfirmReportErrorRequestDO;

public interface ScanCodeAndTakeImageContract {

    interface View extends IBaseView {
        /**
         * 当核对包裹信息正确时，调用此方法
         */
        void onCheckPackageInfoSuccess(String packageNo);

        /**
         * 当核对包裹信息错误时，调用此方法
         */
        void onCheckPackageInfoFail(String message);

        void onConfirmReportSuccess();

        void onConfirmReportFail(String message);
    }

    class Presenter extends UploadImagePresenter<View, ErrorReportAPIComponent> {
        private View mView;
        private Activity mActivity;

        public Presenter(Activity activity, View view) {
            super(view, activity);
            this.mActivity = activity;
            // The inherited API component is created here, and all three request methods use it.
            mAPIComponent = new ErrorReportAPIComponent(activity);
            this.mView = view;
        }


        /**
         * The arguments go to the API unchanged, and the view hears back through the check-info
         * callbacks.
         */
        public void checkPackageInfo(int errorTypeCode, String packageNo, int packageType, int packageSource) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestCheckPackageInfo(errorTypeCode, packageNo, packageType, packageSource,
                    new RequestListener<CommonResultDO<String>>() {
                        @Override
                        protected void onSuccess2(CommonResultDO<String> commonResultDO) {
                            mView.hideLoadingDialog();
                            // A null result still counts as success and is reported with a fixed
                            // placeholder text instead of a package number.
                            mView.onCheckPackageInfoSuccess(commonResultDO == null ? "未知包裹号" : commonResultDO.getModel());
                        }

                        @Override
                        protected void onFail(int errorCode, String message) {
                            mView.hideLoadingDialog();
                            mView.onCheckPackageInfoFail(message);
                        }
                    });
        }

        /**
         * 通过ERP包裹单号获取PDA包裹单号
         */
        public void getERPPackageInfoByCode(int errorTypeCode, String packageCode, int packageSource) {
            mView.showLoadingDialog();
            // Only packageCode goes into this request; the other two arguments are kept for the
            // follow-up check.
            mAPIComponent.requestGetERPPackageInfoByCode(packageCode, new RequestListener<CommonResultDO<String>>() {
                @Override
                protected void onSuccess2(CommonResultDO<String> commonResultDO) {
                    mView.hideLoadingDialog();
                    // An empty model is turned into a failure with a message, so a null number is
                    // never checked.
                    if (commonResultDO.getModel() == null) {
                        mView.onCheckPackageInfoFail("获取到的数据为空");
                        return;
                    }
                    // The resolved number is checked with a fresh request, which shows its own
                    // loading dialog after this one has been hidden.
                    checkPackageInfo(errorTypeCode, commonResultDO.getModel(), packageSource, Const.PACKAGE_TYPE_SUPPLIER);
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mView.hideLoadingDialog();
                    mView.onCheckPackageInfoFail(message);
                }
            });
        }

        public void confirmReport(ConfirmReportErrorRequestDO crerdo) {
            mView.showLoadingDialog();
            // The reply body is not read, so any success reply triggers onConfirmReportSuccess.
            mAPIComponent.doRequestConfirmReport(crerdo, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO commonResultDO) {
                    mView.hideLoadingDialog();
                    mView.onConfirmReportSuccess();
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mView.hideLoadingDialog();
                    mView.onConfirmReportFail(message);
                }
            });
        }
    }
}
