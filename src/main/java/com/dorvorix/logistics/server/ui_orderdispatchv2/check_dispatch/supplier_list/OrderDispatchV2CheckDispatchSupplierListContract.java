/*
 * Declares what the supplier list screen and its presenter exchange. Presenter.getSupplierList
 * sends a keyword and a day window through OrderDispatchV2APIComponent. It shows the View's
 * loading dialog first, hides it in both callbacks, and then calls one of the View's two methods.
 * A null or empty model list is reported as a failure with a fixed message, so
 * onGetSupplierListSuccess only ever receives a non-empty list.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2APIComponent;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list.result_do.SupplierListResultDO;

import java.util.List;

public interface OrderDispatchV2CheckDispatchSupplierListContract {
    interface View extends IBaseView {

        void onGetSupplierListSuccess(List<SupplierListResultDO.Model> datas);

        void onGetSupplierListFail(String msg);
    }

    class Presenter{
        private OrderDispatchV2APIComponent mAPIComponent;
        private View mView;
        private Activity mActivity;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mView = view;
            // The API component is built from the same Activity the presenter holds, so requests
            // are tied to that screen.
            mAPIComponent = new OrderDispatchV2APIComponent(mActivity);
        }

        public void getSupplierList(String keyword,final int queryDays) {
            mView.showLoadingDialog();
            mAPIComponent.queryGetSupplierList(keyword, queryDays,new RequestListener<SupplierListResultDO>() {
                @Override
                protected void onSuccess2(SupplierListResultDO resultDO) {
                    mView.hideLoadingDialog();
                    // A response with no entries goes down the failure path, so the View handles
                    // "no data" and request errors through the same method.
                    if (resultDO.getModel() == null || resultDO.getModel().size() <= 0){
                        mView.onGetSupplierListFail("没有更多的数据");
                    }else{
                        mView.onGetSupplierListSuccess(resultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onGetSupplierListFail(msg);
                }
            });
        }
    }

}
