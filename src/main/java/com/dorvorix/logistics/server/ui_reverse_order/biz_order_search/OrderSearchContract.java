/*
 * Pairs the order-search screen's view callbacks with a presenter that asks
 * OrderSearchAPIComponent for one page of orders and sends the reply back to the view. Each
 * request carries the isRefresh flag through to the callback, so the view knows whether to replace
 * or extend its list. When the caller asks for the loading dialog, it is hidden on both the
 * success and the failure path.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_search;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderSearchResultDO;

/**
 * V层与P层契约
 */
public interface OrderSearchContract {

    /**
     * v层
     */
    interface View extends IBaseView {
        void onGetListSuccess(boolean isRefresh, OrderSearchResultDO.Model model);

        void onGetListFail(boolean isRefresh, String errorMsg);
    }

    /**
     * P层
     */
    class Presenter {
        private Activity mActivity;
        private View mView;
        private OrderSearchAPIComponent mAPIComponent;

        public Presenter(Activity mActivity, View mView) {
            this.mActivity = mActivity;
            this.mAPIComponent = new OrderSearchAPIComponent(mActivity);
            this.mView = mView;
        }

        public void getList(final boolean showProgressDialog, final boolean isRefresh, String transportOrderNo,
                            int current, int type, int days) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            // Page size is fixed at 10. current is the page number chosen by the caller.
            mAPIComponent.doRequestGetOrderList(transportOrderNo, type, 10,
                    current, days, new RequestListener<OrderSearchResultDO>() {
                        @Override
                        protected void onSuccess2(OrderSearchResultDO response) {
                            if (showProgressDialog) {
                                mView.hideLoadingDialog();
                            }
                            // A response with no model, no records or zero records is reported as
                            // a failure with a "no more data" message, so the view's success path
                            // always receives a non-empty records list.
                            if (response.getModel() != null && response.getModel().getRecords() != null
                                    && response.getModel().getRecords().size() > 0) {
                                mView.onGetListSuccess(isRefresh, response.getModel());
                            } else {
                                mView.onGetListFail(isRefresh, "没有更多数据");
                            }
                        }

                        @Override
                        protected void onFail(int failType, String errorMsg) {
                            if (showProgressDialog) {
                                mView.hideLoadingDialog();
                            }
                            mView.onGetListFail(isRefresh, errorMsg);
                        }
                    });
        }

    }
}
