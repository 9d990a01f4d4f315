/*
 * Declares the callbacks the feedback progress list screen implements and a presenter that runs
 * its network queries. Each presenter request shows the loading dialog, and every outcome hides it
 * before calling exactly one view callback. A package code lookup first resolves the code to a
 * string and then chains into the list query with search type 4. On that path the view sees only
 * the list query's outcome, unless the lookup itself fails.
 */
package com.dorvorix.logistics.server.feedback_progress.list;

import android.app.Activity;

import com.dorvorix.logistics.server.feedback_progress.FeedbackProgressAPIComponent;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;

public interface FeedbackProgressListContract {
    interface View extends IBaseView {
        void onGetFeedbackProgressListSuccess(FeedbackProgressResultDO.Model resultDO);
        void onGetFeedbackProgressListEmpty();
        void onGetFeedbackProgressListFail(String msg);
    }


    class Presenter{
        private FeedbackProgressAPIComponent mAPIComponent;
        private View mView;
        private Activity mActivity;

        public Presenter(Activity activity, View view){
            this.mView = view;
            this.mActivity = activity;
            this.mAPIComponent = new FeedbackProgressAPIComponent(activity);
        }

        public void getTTXPackageInfo(String code, final int minusDays){
            mView.showLoadingDialog();

            mAPIComponent.requestGetTTXPackageInfo(code, new RequestListener<CommonResultDO<String>>() {
                @Override
                protected void onSuccess2(CommonResultDO<String> resultDO) {
                    mView.hideLoadingDialog();

                    // A null model from the lookup is reported as a failure, not as an empty list.
                    if(resultDO.getModel() == null){
                        mView.onGetFeedbackProgressListFail("获取数据失败");
                    }else {
                        // The chained call shows its own loading dialog after this one was hidden.
                        getFeedbackProgressList(resultDO.getModel(), 4, minusDays);
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    mView.onGetFeedbackProgressListFail(message);
                }
            });
        }

        public void getFeedbackProgressList(String searchContent, int searchType, int minusDays){
            mView.showLoadingDialog();

            mAPIComponent.queryGetFeedbackProgressList(searchContent, searchType, minusDays, new RequestListener<FeedbackProgressResultDO>() {
                @Override
                protected void onSuccess2(FeedbackProgressResultDO resultDO) {
                    mView.hideLoadingDialog();

                    // Success needs the result, its model and the model's list all present; a
                    // present but empty list still counts as success.
                    if(resultDO != null && resultDO.getModel() != null && resultDO.getModel().getResponsibilityAuditScheduleDTOS() != null){
                        mView.onGetFeedbackProgressListSuccess(resultDO.getModel());
                    }else {
                        mView.onGetFeedbackProgressListEmpty();
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    // The server message is passed on unchanged for the view to display.
                    mView.onGetFeedbackProgressListFail(message);
                }
            });
        }
    }
}
