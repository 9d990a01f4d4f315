/*
 * Declares the View callbacks that the supplier list screen implements, plus a Presenter that
 * loads checked packages and groups them by supplier name. getOrderList shows a loading dialog and
 * queries through OrderCheckAPIComponent. On either outcome it hides the dialog, then reports
 * either a grouped supplier list or a failure message back to the View.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheckv2.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list.result_do.OrderCheckAlreadyCheckedSupplierListResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface OrderCheckAlreadyCheckedSupplierListContract {
    interface View extends IBaseView {
        void onGetREGoodsInfoListSuccess(List<OrderCheckAlreadyCheckedSupplierListResultDO> dataList);

        void onGetREGoodsInfoListFail(String message);
    }

    class Presenter {
        private Activity mActivity;
        private View mView;
        private OrderCheckAPIComponent mAPIComponent;

        public Presenter(Activity _activity, View _view) {
            mActivity = _activity;
            mView = _view;
            mAPIComponent = new OrderCheckAPIComponent(mActivity);
        }

        public void getOrderList() {
            mView.showLoadingDialog();
            mAPIComponent.queryGetFindCheckedList(0, new RequestListener<PasiveCheckPackageResultDO>() {
                @Override
                protected void onSuccess2(PasiveCheckPackageResultDO result) {
                    mView.hideLoadingDialog();
                    // A null or empty model list is reported as a failure with a fixed message,
                    // not as an empty success. The View then clears its list and shows the
                    // message.
                    if (null != result.getModel() && result.getModel().size() > 0) {
                        groupPackageBySupplierName(result.getModel());
                    } else {
                        mView.onGetREGoodsInfoListFail("没有更多的数据");
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    mView.onGetREGoodsInfoListFail(message);
                }
            });
        }

        /**
         * Groups packages by supplier name in order of first appearance: the map finds an existing
         * group, and the list keeps the order. For packages A1, B1, A2 the result is supplier A
         * with A1 and A2, then supplier B with B1. Null packages are skipped, so a model holding
         * only nulls ends in an empty success list. Packages whose supplier name is null share one
         * group, because HashMap accepts a null key.
         */
        private void groupPackageBySupplierName(List<PasiveCheckPackageResultDO.Model> packageList) {
            Map<String, OrderCheckAlreadyCheckedSupplierListResultDO> supplierMap = new HashMap<>();
            List<OrderCheckAlreadyCheckedSupplierListResultDO> mSupplierList = new ArrayList<>();
            for (PasiveCheckPackageResultDO.Model currentPackage : packageList
            ) {
                if (null != currentPackage) {
                    if (supplierMap.containsKey(currentPackage.getSupplierName())) {
                        supplierMap.get(currentPackage.getSupplierName()).getPackageList().add(currentPackage);
                    } else {
                        OrderCheckAlreadyCheckedSupplierListResultDO supplierDO = new OrderCheckAlreadyCheckedSupplierListResultDO();
                        supplierDO.setSupplierName(currentPackage.getSupplierName());
                        // Relies on a newly created result object already holding a package list
                        // that accepts add.
                        supplierDO.getPackageList().add(currentPackage);

                        mSupplierList.add(supplierDO);
                        supplierMap.put(currentPackage.getSupplierName(), supplierDO);
                    }
                }

            }

            mView.onGetREGoodsInfoListSuccess(mSupplierList);
        }
    }
}
