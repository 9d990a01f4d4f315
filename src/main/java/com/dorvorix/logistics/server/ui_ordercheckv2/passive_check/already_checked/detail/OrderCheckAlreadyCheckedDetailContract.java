/*
 * Fetches the details of one accepted package by its number and hands either the model or an error
 * message to the view, with a loading dialog covering the request.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheckv2.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail.result_do.OrderCheckAlreadyCheckedDetailResultDO;

public interface OrderCheckAlreadyCheckedDetailContract {
    interface View extends IBaseView {

        void onGetDetailSuccess(OrderCheckAlreadyCheckedDetailResultDO.Model data);

        void onGetDetailFail(String s);
    }

    class Presenter {
        private Activity mActivity;
        private OrderCheckAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity mActivity, View mView) {
            this.mActivity = mActivity;
            this.mView = mView;
            this.mAPIComponent = new OrderCheckAPIComponent(mActivity);
        }

        /**
         * Hides the dialog in both outcomes before calling the view. A response without a model
         * becomes a failure with a fixed message, so onGetDetailSuccess never receives null.
         */
        public void getDetail(String packageNo) {
            mView.showLoadingDialog();
            mAPIComponent.queryGetAlreadyCheckedDetail(packageNo, new RequestListener<OrderCheckAlreadyCheckedDetailResultDO>() {
                @Override
                protected void onSuccess2(OrderCheckAlreadyCheckedDetailResultDO resultDO) {
                    mView.hideLoadingDialog();
                    if (resultDO.getModel() == null) {
                        mView.onGetDetailFail("获取到的数据为空");
                    } else {
                        mView.onGetDetailSuccess(resultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String errorMessage) {
                    mView.hideLoadingDialog();
                    mView.onGetDetailFail(errorMessage);
                }
            });
        }
    }
}
