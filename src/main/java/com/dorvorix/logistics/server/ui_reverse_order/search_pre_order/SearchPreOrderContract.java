/*
 * Pairs a Presenter, which sends pre-order list and detail requests through
 * CreateOrderAPIComponent, with the View callbacks that receive the replies. The Presenter keeps
 * no paging or result state. It forwards the caller's refresh flag and page index, then turns each
 * reply into one success or one fail call on the View. Empty list replies and missing detail
 * models are reported as failures, so the View sees success only with usable data.
 */
package com.dorvorix.logistics.server.ui_reverse_order.search_pre_order;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.create_order.CreateOrderAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderListResultDO;

import java.util.List;

public interface SearchPreOrderContract {

    class Presenter {
        private Activity mActivity;
        private View mView;
        private CreateOrderAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            this.mActivity = activity;
            this.mAPIComponent = new CreateOrderAPIComponent(mActivity);
            this.mView = view;
        }

        /**
         * isRefresh is not sent to the server. It is only echoed back to the View, which uses it
         * to decide whether to replace or append its rows.
         */
        public void getList(final boolean isRefresh, String reservationNo, int pageIndex) {
            mAPIComponent.doRequestGetPreOrderList(reservationNo, 10, 10, pageIndex, new RequestListener<PreOrderListResultDO>() {
                @Override
                protected void onSuccess2(PreOrderListResultDO polrdo) {
                    // A null or empty model list counts as failure with a fixed no-more-data
                    // message. For example, a refresh that returns zero rows calls
                    // onGetListFail(true, ...), and the dialog then clears its list.
                    if(polrdo.getModel() != null && polrdo.getModel().size() > 0) {
                        mView.onGetListSuccess(isRefresh, polrdo.getModel());
                    } else {
                        mView.onGetListFail(isRefresh, "没有更多数据");
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.onGetListFail(isRefresh, message);
                }
            });
        }

        public void getDetail(long reservationId) {
            mAPIComponent.doRequestGetPreOrderDetail(reservationId, new RequestListener<PreOrderDetailResultDO>() {
                @Override
                protected void onSuccess2(PreOrderDetailResultDO podrdo) {
                    // A reply without a model is reported through the same fail callback as a
                    // network failure, with a fixed message instead of a server message.
                    if(podrdo.getModel() == null) {
                        mView.onGetDetailFail("获取详情数据失败");
                    } else {
                        mView.onGetDetailSuccess(podrdo.getModel());
                    }

                }

                @Override
                protected void onFail(int code, String message) {
                    mView.onGetDetailFail(message);
                }
            });
        }
    }

    /**
     * SearchPreOrderDialog implements this. Each callback matches one request outcome from the
     * Presenter.
     */
    interface View extends IBaseView {
        void onGetListSuccess(boolean isRefresh, List<PreOrderListResultDO.Model> list);
        void onGetListFail(boolean isRefresh, String message);
        void onGetDetailSuccess(PreOrderDetailResultDO.Model reservationItem);
        void onGetDetailFail(String message);
    }

}
