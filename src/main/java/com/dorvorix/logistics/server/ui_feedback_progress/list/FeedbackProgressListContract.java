/*
 * Defines the callbacks the list screen receives and a Presenter that sends feedback progress
 * requests through FeedbackProgressAPIComponent. Each request shows the loading dialog and hides
 * it when the answer arrives. It then either reports to one of the View's result methods or, in
 * getTTXPackageInfo, starts the next request. A code accepted by validateTTXPackageCode therefore
 * takes two requests: the first resolves it to a string, and the second queries that string
 * through getFeedbackProgressList.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_feedback_progress.FeedbackProgressAPIComponent;
import com.dorvorix.logistics.server.ui_feedback_progress.list.result_do.FeedbackProgressResultDO;

public interface FeedbackProgressListContract {

    interface View extends IBaseView {

        /**
         * 获取包裹的反馈进度成功
         *
         * @param model
         */
        void onGetFeedbackProgressListSuccess(FeedbackProgressResultDO.Model model);

        /**
         * 获取包裹的反馈进度结果为空
         */
        void onGetFeedbackProgressListEmpty();

        /**
         * 获取包裹的反馈进度失败
         *
         * @param errorDesc
         */
        void onGetFeedbackProgressListFail(String errorDesc);
    }

    class Presenter {
        private View mView;
        private Activity mActivity;

        private FeedbackProgressAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            mView = view;
            mActivity = activity;
            mAPIComponent = new FeedbackProgressAPIComponent(mActivity);
        }


        public void getTTXPackageInfo(String ttxPackageCode, final int minusDays) {
            mView.showLoadingDialog();
            // A null model is reported as a failure with a fixed message, not as an empty result.
            mAPIComponent.requestGetTTXPackageInfo(ttxPackageCode, new RequestListener<CommonResultDO<String>>() {
                @Override
                protected void onSuccess2(CommonResultDO<String> commonResultDO) {
                    mView.hideLoadingDialog();
                    if (commonResultDO.getModel() == null) {
                        mView.onGetFeedbackProgressListFail("获取数据失败");
                    } else {
                        // The loading dialog is hidden here and shown again by the follow-up
                        // request. The resolved value is queried as type 4 with the caller's day
                        // window.
                        getFeedbackProgressList(commonResultDO.getModel(), 4, minusDays);
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorDesc) {
                    mView.hideLoadingDialog();
                    mView.onGetFeedbackProgressListFail(errorDesc);
                }
            });
        }

        public void getFeedbackProgressList(String params, int queryType, int minusDays) {
            mView.showLoadingDialog();
            mAPIComponent.queryGetFeedbackProgressList(params, queryType, minusDays, new RequestListener<FeedbackProgressResultDO>() {
                @Override
                protected void onSuccess2(FeedbackProgressResultDO commonResultDO) {
                    mView.hideLoadingDialog();
                    // Only a missing result, model or row list counts as empty. A list that is
                    // present but empty still goes to the success callback.
                    if (commonResultDO == null || commonResultDO.getModel() == null || commonResultDO.getModel().getResponsibilityAuditScheduleDTOS() == null) {
                        mView.onGetFeedbackProgressListEmpty();
                    } else {
                        mView.onGetFeedbackProgressListSuccess(commonResultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorDesc) {
                    mView.hideLoadingDialog();
                    mView.onGetFeedbackProgressListFail(errorDesc);
                }
            });
        }
    }
}
