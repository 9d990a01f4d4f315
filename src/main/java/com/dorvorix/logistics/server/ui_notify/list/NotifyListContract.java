/*
 * Defines the view callbacks for the notice list and a presenter that fetches one page through
 * NotifyAPIComponent. The presenter routes each answer to exactly one callback: success with a
 * non-empty list, empty, or failure. It keeps no list or paging state. The caller supplies the
 * page number and the isRefresh flag, and gets the flag back unchanged.
 */
package com.dorvorix.logistics.server.ui_notify.list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_notify.NotifyAPIComponent;
import com.dorvorix.logistics.server.ui_notify.list.result_do.NotifyListResultDO;

import java.util.List;

public interface NotifyListContract {

    interface View extends IBaseView {
        void onGetListSuccess(boolean isRefresh, List<NotifyListResultDO.Model.Records> dataList);

        void onGetListEmpty(boolean isRefresh);

        void onGetListFail(String msg);
    }

    /**
     * Creates its own API component from the activity on construction.
     */
    class Presenter {

        private Activity mActivity;
        private View mView;
        private NotifyAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new NotifyAPIComponent(activity);
            mView = view;
        }

        /**
         * 获取通知公告列表
         *
         * @param showProgressDialog 是否显示 progressDialog
         * @param isRefresh 是否是刷新
         * @param pageIndex 页码
         */
        public void getNotifyList(final boolean showProgressDialog, final boolean isRefresh, int pageIndex) {
            // The dialog is closed in both response branches under the same captured flag, so
            // every dialog it opens is also closed.
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            mAPIComponent.doRequestGetNotifyList(pageIndex, new RequestListener<NotifyListResultDO>() {
                @Override
                protected void onSuccess2(NotifyListResultDO data) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // A null model, null records or zero records all count as empty. The view
                    // therefore never receives a null or empty list on success.
                    if (data.getModel() == null
                            || data.getModel().getRecords() == null
                            || data.getModel().getRecords().size() <= 0) {
                        mView.onGetListEmpty(isRefresh);
                    } else {
                        mView.onGetListSuccess(isRefresh, data.getModel().getRecords());
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // Only the message is forwarded. The error code is dropped.
                    mView.onGetListFail(message);
                }
            });
        }
    }

}
