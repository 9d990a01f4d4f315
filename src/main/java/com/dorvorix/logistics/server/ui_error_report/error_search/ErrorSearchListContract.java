/*
 * Defines the contract for the error search list: the view receives results or failures, and the
 * Presenter fetches one page through ErrorReportAPIComponent and reports back. Each response maps
 * to one view callback that carries the caller's isRefresh flag, so the view knows whether to
 * replace the list or append to it.
 */
package com.dorvorix.logistics.server.ui_error_report.error_search;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_error_report.ErrorReportAPIComponent;
import com.dorvorix.logistics.server.ui_error_report.error_search.result_do.ErrorSearchListResultDO;

import java.util.List;

public interface ErrorSearchListContract {

    interface View extends IBaseView {

        void onGetListSuccess(boolean isRefresh, List<ErrorSearchListResultDO.Model> list);

        void onGetListFail(boolean isRefresh, String message);

    }


    class Presenter {
        private Activity mActivity;
        private View mView;
        private ErrorReportAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new ErrorReportAPIComponent(activity);
            mView = view;
        }

        /**
         * Requests page pageIndex with a fixed page size of 10; when showProgressDialog is true,
         * the loading dialog is shown here and hidden in whichever callback follows.
         */
        public void getList(boolean showProgressDialog, boolean isRefresh, String searchKey, int checkType, int pageIndex) {
            if (showProgressDialog) mView.showLoadingDialog();
            mAPIComponent.doRequestGetCheckList(searchKey, checkType, pageIndex, 10, new RequestListener<ErrorSearchListResultDO>() {
                @Override
                protected void onSuccess2(ErrorSearchListResultDO root) {
                    if (showProgressDialog) mView.hideLoadingDialog();
                    // A null or empty page is reported as a failure with a fixed no-more-data
                    // message, so the view treats the end of the list the same way as a request
                    // error.
                    if (root.getModel() != null && root.getModel().size() > 0) {
                        mView.onGetListSuccess(isRefresh, root.getModel());
                    } else {
                        mView.onGetListFail(isRefresh, "没有更多数据");
                    }
                }

                @Override
                protected void onFail(int retCode, String errMsg) {
                    if (showProgressDialog) mView.hideLoadingDialog();
                    mView.onGetListFail(isRefresh, errMsg);
                }
            });
        }

    }
}
