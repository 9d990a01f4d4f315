/*
 * Defines the callbacks the report screen receives and a presenter that fetches one page of
 * dispatch records for it. getList can show a loading dialog, sends the request with the page
 * number and day range, and reports back through onGetListSuccess or onGetListFail. A non-empty
 * result is passed on with the caller's isRefresh flag. A missing or empty result is reported as a
 * failure with a fixed message, so the view never gets an empty page as a success.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.report;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_dispatch.ExternalOrderDispatchAPIComponent;

import java.util.List;

public interface ExternalOrderDispatchReportContract {
    interface View extends IBaseView {
        /**
         * 加载列表成功
         */
        void onGetListSuccess(boolean isRefresh, List<ExternalOrderCheckListResultDO.Model> dataList);

        /**
         * 加载列表出错
         */
        void onGetListFail(String errorMsg);
    }

    class Presenter {
        private Activity mActivity;
        private View mView;
        private ExternalOrderDispatchAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new ExternalOrderDispatchAPIComponent(mActivity);
            mView = view;
        }

        /**
         * When showProgressDialog is true, the dialog is hidden on both outcomes, so each show has
         * a matching hide; the activity passes false on every call.
         */
        public void getList(final boolean showProgressDialog, final boolean isRefresh, int pageIndex, int minusDays) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            // pageIndex and minusDays pass through unchanged, and the other arguments are the same
            // on every call.
            mAPIComponent.doRequestGetCheckList(null, 3, pageIndex, 10, minusDays, new RequestListener<ExternalOrderCheckListResultDO>() {
                @Override
                protected void onSuccess2(ExternalOrderCheckListResultDO response) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // A null or zero-size model counts as no more data, so a load-more past the
                    // last page ends with a toast rather than an empty append.
                    if (response.getModel() != null && response.getModel().size() > 0) {
                        mView.onGetListSuccess(isRefresh, response.getModel());
                    } else {
                        mView.onGetListFail("没有更多已发货数据");
                    }
                }

                @Override
                protected void onFail(int errCode, String errorMsg) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    mView.onGetListFail(errorMsg);
                }
            });
        }
    }
}
