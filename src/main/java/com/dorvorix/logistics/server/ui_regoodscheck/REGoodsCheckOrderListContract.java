/*
 * Fetches the return/exchange goods of one order, the list of exception-report reasons, and
 * submits an exception report, passing each result to the View callbacks. Presenter holds the view
 * and activity given to its constructor and builds the API component from that activity. Every
 * request shows the loading dialog first and hides it in both the success and failure callbacks
 * before any other view call. The ReturnGood passed in is handed back unchanged with the result,
 * so the view knows which row the response belongs to.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.REGoodsCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsConfirmReportExceptionRequestDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckExceptionReportReasonListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;

import java.util.List;

public interface REGoodsCheckOrderListContract {

    /**
     * Callbacks the presenter uses to hand results to the screen; loading-dialog methods come from
     * IBaseView.
     */
    interface View extends IBaseView {

        void initPage(List<REGoodsCheckOrgListResultDO.Model.ReturnGood> models);

        void onGetExceptionReasonListSuccess(REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood, List<REGoodsCheckExceptionReportReasonListResultDO.Model> models);

        void onGetExceptionReasonListFail(String msg);

        void onConfirmReportExceptionSuccess(REGoodsConfirmReportExceptionRequestDO exceptionRequestDO, String sucTime, REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood);

        void onConfirmReportExceptionFail(String msg);
    }

    class Presenter{

        private View mView;
        private Activity mActivity;
        /**
         * Built once in the constructor from the activity; all three requests go through it.
         */
        private REGoodsCheckAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            this.mView = view;
            this.mActivity = activity;
            mAPIComponent = new REGoodsCheckAPIComponent(activity);
        }

        /**
         * Requests page 0 with a page size of 10 for the given order and good id.
         */
        public void getOrderList(String orderId,int goodId){
            mView.showLoadingDialog();
            mAPIComponent.doRequestOrgList(0, 10, goodId, orderId,new RequestListener<REGoodsCheckOrgListResultDO>() {
                @Override
                protected void onSuccess2(REGoodsCheckOrgListResultDO result) {
                    mView.hideLoadingDialog();
                    // Only the first model's return goods reach initPage; a null or empty model
                    // list leaves the page unchanged.
                    if(result.getModels() != null && result.getModels().size() > 0){
                        mView.initPage(result.getModels().get(0).getReturnGoods());
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    // On failure the dialog is closed but the view gets no callback and the
                    // message is not shown.
                    mView.hideLoadingDialog();
                }
            });
        }

        public void getExceptionReasonList(REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood){
            mView.showLoadingDialog();
            mAPIComponent.doRequestGetExceptionReasonList(new RequestListener<REGoodsCheckExceptionReportReasonListResultDO>() {
                @Override
                protected void onSuccess2(REGoodsCheckExceptionReportReasonListResultDO result) {
                    mView.hideLoadingDialog();
                    // A null or empty reason list is reported through the fail callback with a
                    // fixed message saying the data is empty, not through the success callback.
                    if(result.getModel() != null && result.getModel().size() > 0){
                        mView.onGetExceptionReasonListSuccess(returnGood, result.getModel());
                    } else {
                        mView.onGetExceptionReasonListFail("获取到的数据为空");
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onGetExceptionReasonListFail(msg);
                }
            });
        }

        /**
         * Submits the report and, on success, returns the same request object and ReturnGood with
         * a formatted time string.
         */
        public void confirmReportException(REGoodsConfirmReportExceptionRequestDO checkExceptionRequestDO, REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood){
            mView.showLoadingDialog();
            mAPIComponent.doRequestConfirmReportException(checkExceptionRequestDO, new RequestListener<CommonResultDO<Double>>() {
                @Override
                protected void onSuccess2(CommonResultDO<Double> result) {
                    mView.hideLoadingDialog();
                    // Stays empty when the server returns no model, so the view always receives a
                    // non-null string.
                    String sucTimeStr = "";
                    if(result.getModel() != null){
                        // The Double model is truncated by longValue before formatting, for
                        // example 1234.9 becomes 1234, then it is rendered with the given
                        // date-time pattern.
                        sucTimeStr = DateTimeUtil.ConvertLongToDateTime(result.getModel().longValue(), "yyyy-MM-dd HH:mm:ss");
                    }
                    mView.onConfirmReportExceptionSuccess(checkExceptionRequestDO,sucTimeStr, returnGood);
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmReportExceptionFail(msg);
                }
            });
        }

        public void destory() {
        }
    }

}
