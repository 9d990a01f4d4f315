/*
 * Fetches one package's check record and confirms a check over the network, reporting each outcome
 * to a view callback interface. The presenter builds its own API component from the activity it is
 * given. Each request shows the view's loading dialog before it is sent. Both the success and
 * failure paths hide the dialog before calling the matching view method, so the dialog never
 * outlives a request.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_operate;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderCheckAPIComponent;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;

public interface ExternalOrderCheckOperateContract {
    interface View extends IBaseView {

        void onGetDataSuccess(String packageNo, ExternalOrderCheckListResultDO.Model model);

        void onGetDataFail(String message);

        void onConfirmCheckSuccess(String packageNo, boolean exitActivity);

        void onConfirmCheckFail(String message);
    }

    public class Presenter {
        private Activity mActivity;
        private ExternalOrderCheckAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new ExternalOrderCheckAPIComponent(activity);
            mView = view;
        }

        /**
         * Hands only the first model of the returned list to the view. A null or empty model list
         * is reported through onGetDataFail with a fixed message, the same as a network failure.
         */
        public void getPackageDataByPackageNo(String packageNo) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestGetCheckList(packageNo, 1, 1, 10, new RequestListener<ExternalOrderCheckListResultDO>() {
                @Override
                protected void onSuccess2(ExternalOrderCheckListResultDO result) {
                    mView.hideLoadingDialog();
                    // getModel() is null-checked before size() is read, so a response without a
                    // model list is treated as no data.
                    if (null != result.getModel() && result.getModel().size() > 0) {
                        mView.onGetDataSuccess(packageNo, result.getModel().get(0));
                    } else {
                        mView.onGetDataFail("获取不到数据");
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onGetDataFail(msg);
                }
            });
        }

        /**
         * The response body is not inspected, so any success reaches onConfirmCheckSuccess. The
         * same packageNoArray string and exitActivity flag are passed back unchanged, which leaves
         * the decision to close the screen to the view.
         */
        public void confirmCheck(final String packageNoArray, final boolean exitActivity) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestConfirmCheck(packageNoArray, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO result) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCheckSuccess(packageNoArray, exitActivity);
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCheckFail(msg);
                }
            });
        }
    }
}
