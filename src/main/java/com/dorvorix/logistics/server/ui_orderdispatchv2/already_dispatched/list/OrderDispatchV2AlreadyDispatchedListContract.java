/*
 * Defines the view callbacks for the already-dispatched list and the presenter that fetches it.
 * getSupplierList calls queryGetAlreadyDispatchedList with a fixed page size of 10. It routes each
 * response to exactly one of onGetSupplierListSuccess or onGetSupplierListFail, passing isRefresh
 * through so the view knows whether to reset its list. The activity, view and print listener are
 * also handed to OrderDispatchV2BasePresenter.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2APIComponent;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2BasePresenter;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.result_do.AlreadyDispatchedSupplierResultDO;

import java.util.List;

public interface OrderDispatchV2AlreadyDispatchedListContract {
    interface View extends IBaseView {
        void onGetSupplierListSuccess(boolean isRefresh, List<AlreadyDispatchedSupplierResultDO.Model> supplierList);

        void onGetSupplierListFail(boolean isRefresh, String errorStr);
    }

    class Presenter extends OrderDispatchV2BasePresenter<View> {

        private OrderDispatchV2AlreadyDispatchedListContract.View mView;
        private Activity mActivity;
        private OrderDispatchV2APIComponent mAPIComponent;

        public Presenter(Activity activity, OrderDispatchV2AlreadyDispatchedListContract.View view, OrderDispatchV2PrintResultListener printListener) {
            super(activity, view, printListener);

            mActivity = activity;
            mView = view;

            // A separate API component used only for the list query.
            mAPIComponent = new OrderDispatchV2APIComponent(activity);
        }

        /**
         * pageIdx is 0-based; showProgressDialog controls both showing and hiding the loading
         * dialog for this call.
         */
        public void getSupplierList(final boolean showProgressDialog, final boolean isRefresh, final int pageIdx, String keyword, int days) {

            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            // Page size is fixed at 10; days and keyword are sent exactly as given.
            mAPIComponent.queryGetAlreadyDispatchedList(pageIdx, 10, days, keyword, new RequestListener<AlreadyDispatchedSupplierResultDO>() {


                @Override
                protected void onSuccess2(AlreadyDispatchedSupplierResultDO alreadyDispatchedResultDO) {
                    // The dialog is hidden only if this call showed it.
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // A null or empty model is reported as a failure. Page 0 gives the
                    // empty-result message, and any later page gives the no-more-data message; for
                    // example, a load-more of page 3 that returns nothing reports no more data.
                    if (alreadyDispatchedResultDO.getModel() != null && alreadyDispatchedResultDO.getModel().size() > 0) {

                        mView.onGetSupplierListSuccess(isRefresh, alreadyDispatchedResultDO.getModel());
                    } else {
                        mView.onGetSupplierListFail(isRefresh, pageIdx == 0 ? "查询结果为空" : "没有更多的数据");
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorStr) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }

                    // isRefresh is passed through so the view can decide whether to clear its
                    // rows.
                    mView.onGetSupplierListFail(isRefresh, errorStr);
                }
            });
        }
    }
}
