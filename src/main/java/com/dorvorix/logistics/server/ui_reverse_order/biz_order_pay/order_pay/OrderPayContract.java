/*
 * Defines the callbacks that the payment screen implements and a presenter that drives both
 * network calls. For a QR code, the presenter shows a loading dialog, requests the payment data,
 * then renders the returned URL into a bitmap with GenerateQRCodeAsyncTask before handing it to
 * the view. Status queries call the API without a loading dialog and report each outcome straight
 * to the view. In both flows a successful response with a null model is reported as a failure, so
 * the view's success callbacks always receive a model.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.order_pay;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.OrderPayAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayStatusResultDO;
import com.dorvorix.logistics.server.util.qrcode.GenerateQRCodeAsyncTask;
import com.dorvorix.logistics.server.util.qrcode.OnGenerateQRCodeListener;

public interface OrderPayContract {

    interface View extends IBaseView {
        void onGetPayQRCodeSuccess(Bitmap qrCodeBitmap, OrderPayQRCodeResultDO.Model resultDO);

        void onGetPayQRCodeFail(String error);

        void onGetPayStatusSuccess(OrderPayStatusResultDO.Model resultDO);

        void onGetPayStatusFail(String error);
    }

    class Presenter {

        private OrderPayAPIComponent mAPIComponent;
        private Activity mActivity;
        private View mView;

        public Presenter(Activity activity, View mView) {
            this.mActivity = activity;
            // Each presenter creates its own API component from the same activity it was given.
            this.mAPIComponent = new OrderPayAPIComponent(activity);
            this.mView = mView;
        }

        public void getPayQRCode(long orderId, String orderNo, int orderType,
                                 int payChannel, double trxAmount, int payType) {
            // Each path after this hides the dialog again: a request failure, a null model, and
            // the end of QR generation whether it succeeds or fails.
            mView.showLoadingDialog();

            mAPIComponent.doRequestGetPayQRCode(orderId, orderNo, orderType,
                    payChannel, trxAmount, payType, new RequestListener<OrderPayQRCodeResultDO>() {
                        @Override
                        protected void onSuccess2(OrderPayQRCodeResultDO resultDO) {
                            mView.hideLoadingDialog();
                            if (resultDO.getModel() == null) {
                                mView.onGetPayQRCodeFail("获取不到数据");
                            } else {
                                // Only the model's QR URL is rendered; the whole model is handed
                                // back to the view together with the bitmap.
                                generateQRCodeImage(resultDO.getModel());
                            }
                        }

                        @Override
                        protected void onFail(int errorCode, String message) {
                            mView.hideLoadingDialog();
                            mView.onGetPayQRCodeFail(message);
                        }
                    });
        }

        /**
         * 生成收款二维码
         */
        private void generateQRCodeImage(final OrderPayQRCodeResultDO.Model resultDO) {
            // The view hears about success only from this listener, so onGetPayQRCodeSuccess
            // always arrives with a rendered bitmap.
            new GenerateQRCodeAsyncTask(mActivity, new OnGenerateQRCodeListener() {
                @Override
                public void onGenerateSuccess(Bitmap qrCodeBitmap, String qrcodeUrl) {
                    mView.hideLoadingDialog();
                    mView.onGetPayQRCodeSuccess(qrCodeBitmap, resultDO);
                }

                @Override
                public void onGenerateFail(String errorMsg) {
                    mView.hideLoadingDialog();
                    // The generator's own errorMsg is dropped and replaced with a fixed message.
                    mView.onGetPayQRCodeFail("生成收款二维码失败");
                }
            }).execute(resultDO.getQrCodeUrl());
        }

        /**
         * No loading dialog is shown or hidden here; each query reports straight to the view.
         */
        public void getPayStatus(String orderNo, int payType) {
            mAPIComponent.doRequestGetPayStatus(orderNo, payType, new RequestListener<OrderPayStatusResultDO>() {
                @Override
                protected void onSuccess2(OrderPayStatusResultDO resultDO) {
                    if (resultDO.getModel() == null) {
                        // OrderPayActivity ignores this fixed message because it lacks the paid
                        // marker, so polling continues.
                        mView.onGetPayStatusFail("查询数据失败");
                    } else {
                        mView.onGetPayStatusSuccess(resultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mView.onGetPayStatusFail(message);
                }
            });
        }

    }

}
