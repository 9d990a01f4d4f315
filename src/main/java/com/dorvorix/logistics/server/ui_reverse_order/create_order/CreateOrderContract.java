/*
 * Drives the order confirmation screen. The Presenter fetches the bank list and submits the
 * finished order through CreateOrderAPIComponent, then reports each outcome to the View. For bank
 * loading, the caller decides whether the loading dialog appears; confirmation always shows it and
 * hides it before reporting.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_order;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.request_do.CreateOrderRequestDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.BankResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;

import java.util.Map;

/**
 * 创建订单契约.
 *
 * @subtitle 创建订单契约.
 */
public interface CreateOrderContract {
    /**
     * onGetBankListSuccess receives bank names keyed by a Long id, taken directly from the
     * BankResultDO model.
     */
    public interface View extends IBaseView {
        void displayPreOrderInfo(PreOrderDetailResultDO.Model model);

        void onGetBankListSuccess(Map<Long, String> list);

        void onGetBankListFail(String errorMsg);

        void onConfirmCreateOrderSuccess(String reservationNo);

        void onConfirmCreateOrderFail(String errorMsg);
    }

    public class Presenter {

        private Activity mActivity;
        private CreateOrderAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new CreateOrderAPIComponent(activity);
            mView = view;
        }

        /**
         * Both callbacks capture the flag, which keeps show and hide paired. With false, the
         * dialog is neither shown nor hidden.
         */
        public void getBankList(final boolean showProgressDialog) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }

            mAPIComponent.doRequestGetBankList(new RequestListener<BankResultDO>() {
                @Override
                protected void onSuccess2(BankResultDO bankResultDO) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // These checks send a null model, a null name map and an empty map to the fail
                    // callback with a fixed failure message.
                    if (bankResultDO.getModel() != null &&
                            bankResultDO.getModel().getBankNameList() != null &&
                            bankResultDO.getModel().getBankNameList().size() > 0) {
                        mView.onGetBankListSuccess(bankResultDO.getModel().getBankNameList());
                    } else {
                        mView.onGetBankListFail("获取银行列表失败");
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    mView.onGetBankListFail(errorMsg);
                }
            });
        }

        public void confirmCreateOrder(CreateOrderRequestDO createOrderRequestDO) {
            mView.showLoadingDialog();
            // The String model is handed to the view unchanged as the reservation number.
            mAPIComponent.doRequestConfirmCreateOrder(createOrderRequestDO, new RequestListener<CommonResultDO<String>>() {
                @Override
                protected void onSuccess2(CommonResultDO<String> commonStringResultDO) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCreateOrderSuccess(commonStringResultDO.getModel());
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    // The dialog is hidden before the fail callback, as on the success path, so it
                    // is not left showing after a failed confirmation.
                    mView.hideLoadingDialog();
                    mView.onConfirmCreateOrderFail(errorMsg);
                }
            });
        }
    }
}
