/*
 * Declares the callbacks the pay screen implements and the presenter that does its network work.
 * getPayQRCode fetches a payment QR URL and renders it to a bitmap on a GenerateQRCodeAsyncTask,
 * getPayStatus checks whether payment went through, and confirmDispatch submits the dispatch
 * confirmation. Bill-number requests are routed by isZDOrder to the ZD or TMS methods of
 * ExternalOrderDispatchAPIComponent. Results reach the screen only through View callbacks, and the
 * loading dialog shown for the QR and confirm requests is hidden on every outcome.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_pay;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_dispatch.ExternalOrderDispatchAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayStatusResultDO;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.qrcode.GenerateQRCodeAsyncTask;
import com.dorvorix.logistics.server.util.qrcode.OnGenerateQRCodeListener;

public interface ExternalOrderDispatchPayContract {

    interface View extends IBaseView {

        void onGetPayQRCodeSuccess(Bitmap bitmap, OrderPayQRCodeResultDO.Model resultDO);

        void onGetPayQRCodeFail(String msg);

        void onPaySuccess();

        void onPayFail(String msg);

        void onConfirmDispatchSuccess();

        void onConfirmDispatchFail(String msg,String billNoOrPackageNo);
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
         * data must be non-null because its bill number is read directly. The flag is sent only on
         * the ZD path.
         */
        public void getPayQRCode(ExternalOrderCheckListResultDO.Model data, int payChannel,String billNoOrPackageNo, int flag) {
            mView.showLoadingDialog();
            RequestListener listener = new RequestListener<OrderPayQRCodeResultDO>() {
                @Override
                protected void onSuccess2(OrderPayQRCodeResultDO resultDO) {
                    mView.hideLoadingDialog();
                    // A reply without a model counts as failure; otherwise the dialog is hidden
                    // here and hidden again when QR generation ends.
                    if (resultDO.getModel() == null) {
                        mView.onGetPayQRCodeFail("获取不到数据");
                    } else
                        generateQRCodeImage(resultDO.getModel());

                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onGetPayQRCodeFail(msg);
                }
            };
            // Both paths send the device IP from CommonUtil.getIPAddress, the amount from
            // shouldPayMoney and the bill id. Only the ZD request also takes flag, so a number
            // like "WD001" sends no flag.
            if (isZDOrder(data.getBillNo())) {
                mAPIComponent.doRequestGetPayQRCodeWithZD(data.getBillNo(), payChannel, CommonUtil.getIPAddress(mActivity),
                        data.shouldPayMoney(), data.getBillId(),billNoOrPackageNo, flag, listener);
            } else {
                mAPIComponent.doRequestGetPayQRCodeWithTMS(data.getBillNo(), payChannel, CommonUtil.getIPAddress(mActivity),
                        data.shouldPayMoney(), data.getBillId(),billNoOrPackageNo, listener);
            }
        }

        /**
         * The bitmap is drawn on the device from the returned URL, and the model is passed on with
         * it so the view gets both.
         */
        private void generateQRCodeImage(final OrderPayQRCodeResultDO.Model resultDO) {
            new GenerateQRCodeAsyncTask(mActivity, new OnGenerateQRCodeListener() {
                @Override
                public void onGenerateSuccess(Bitmap bitmap, String qrCodeUrl) {
                    mView.hideLoadingDialog();
                    mView.onGetPayQRCodeSuccess(bitmap,resultDO);
                }

                @Override
                public void onGenerateFail(String content) {
                    mView.hideLoadingDialog();
                    mView.onGetPayQRCodeFail("生成收款二维码失败");
                }
            }).execute(resultDO.getQrCodeUrl());
        }

        /**
         * No loading dialog is shown because the handler calls this every poll. Replies that do
         * not mean paid cause no callback, so the next poll simply asks again.
         */
        public void getPayStatus(String billNo, int flag) {
            if (isZDOrder(billNo)) {
                mAPIComponent.doRequestGetPayStatusWithZD(billNo, flag, new RequestListener<OrderPayStatusResultDO>() {
                    @Override
                    protected void onSuccess2(OrderPayStatusResultDO resultDO) {
                        // For ZD orders, only payStatus equal to 4 counts as paid; a null model or
                        // any other value is ignored.
                        if (resultDO.getModel() != null && resultDO.getModel().getPayStatus() == 4)
                            mView.onPaySuccess();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        mView.onPayFail(msg);
                    }
                });
            } else {
                mAPIComponent.doRequestGetPayStatusWithTms(billNo, new RequestListener<CommonResultDO<Boolean>>() {
                    @Override
                    protected void onSuccess2(CommonResultDO<Boolean> resultDO) {
                        // For TMS orders, a null model or false is ignored, and only true reports
                        // payment.
                        if (resultDO.getModel() != null && resultDO.getModel())
                            mView.onPaySuccess();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        mView.onPayFail(msg);
                    }
                });
            }
        }


        /**
         * The number is handed back on failure so the screen can retry with exactly the same
         * value.
         */
        public void confirmDispatch(final String billNoOrPackageNo) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestConfirmDispatch(billNoOrPackageNo, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO resultDO) {
                    mView.hideLoadingDialog();
                    mView.onConfirmDispatchSuccess();
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmDispatchFail(msg,billNoOrPackageNo);
                }
            });
        }

        // bill numbers not starting with "WD" go through the ZD requests, the rest through TMS
        private boolean isZDOrder(String billNo) {
            // The prefix check is case-sensitive, so "wd001" takes the ZD path.
            return !billNo.startsWith("WD");
        }
    }
}
