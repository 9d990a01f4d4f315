/*
 * Defines the view callbacks and presenter for the exchange-goods application screen. The
 * presenter loads the list of selectable reasons and submits a filled ConfirmApplyRequestDO, each
 * through OrderDispatchAPIComponent. In each listener callback it hides any loading dialog it
 * opened before telling the view the outcome. A response whose model is null goes to the fail
 * method with a fixed message, so success handlers never receive null.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.UploadImagePresenter;
import com.dorvorix.logistics.server.sp_network.api.OrderDispatchAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.request_do.ConfirmApplyRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.result_do.ApplyReasonResultDO;

import java.util.List;

public interface DispatchApplyExchangeGoodsContract {
    /**
     * Screen side of the contract; the presenter calls a success or fail method when a request
     * finishes, passing the reason list, the server's returned string, or an error message.
     */
    interface View extends IBaseView {
        void onGetApplyReasonSuccess(List<ApplyReasonResultDO.Model> models);

        void onGetApplyReasonFail(String msg);

        void onConfirmExchangeGoodsSuccess(String s);

        void onConfirmExchangeGoodsFail(String msg);
    }

    class Presenter extends UploadImagePresenter<View, OrderDispatchAPIComponent> {

        private Activity mActivity;

        /**
         * Builds its own OrderDispatchAPIComponent from the activity and stores it in the
         * inherited mAPIComponent, which both request methods use.
         */
        public Presenter(View view, Activity activity) {
            super(view, activity);
            mActivity = activity;
            mAPIComponent = new OrderDispatchAPIComponent(mActivity);
        }

        /**
         * showDialog controls both showing and hiding the loading dialog, so the pair stays
         * balanced; passing false loads the reasons with no dialog at all.
         */
        public void getApplyReason(final boolean showDialog) {
            if (showDialog) {
                mView.showLoadingDialog();
            }
            mAPIComponent.doRequestGetApplyReason(new RequestListener<ApplyReasonResultDO>() {
                @Override
                protected void onSuccess2(ApplyReasonResultDO result) {
                    if (showDialog) {
                        mView.hideLoadingDialog();
                    }
                    if (result.getModels() == null) {
                        mView.onGetApplyReasonFail("获取到的数据为空");
                        return;
                    }
                    mView.onGetApplyReasonSuccess(result.getModels());
                }

                @Override
                protected void onFail(int status, String msg) {
                    if (showDialog) {
                        mView.hideLoadingDialog();
                    }
                    mView.onGetApplyReasonFail(msg);
                }
            });
        }

        /**
         * Always shows the loading dialog; both callbacks hide it before reporting, so the dialog
         * is already gone when the view's success or fail method runs.
         */
        public void confirmApplyExchangeGoods(ConfirmApplyRequestDO requestDO) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestConfirmApplyExchangeGoods(requestDO, new RequestListener<CommonResultDO<String>>() {
                @Override
                protected void onSuccess2(CommonResultDO<String> result) {
                    mView.hideLoadingDialog();
                    if (result.getModel() == null) {
                        mView.onConfirmExchangeGoodsFail("数据为空");
                        return;
                    }
                    mView.onConfirmExchangeGoodsSuccess(result.getModel());
                }

                @Override
                protected void onFail(int status, String msg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmExchangeGoodsFail(msg);
                }
            });
        }
    }
}
