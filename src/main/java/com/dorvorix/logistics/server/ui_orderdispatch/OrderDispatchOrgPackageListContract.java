/*
 * Defines the contract between the package list screen and its presenter. The presenter turns the
 * selected packages into check ids and sends them in one batch request. On success it removes the
 * dispatched packages from the caller's list before telling the view, so the view refreshes from
 * that same, now shorter, list. The loading dialog is shown first and hidden on every outcome.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderDispatchAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public interface OrderDispatchOrgPackageListContract {

    interface View extends IBaseView {
        void onConfirmDispatchSuccess();
        void onConfirmDispatchFail(String msg);

        void go2Detail(OrderDispatchOrgListResultDO.Model.PackageVo packageVo);
    }

    class Presenter {
        private View mView;
        private Activity mActivity;
        private OrderDispatchAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            this.mView = view;
            this.mActivity = activity;
            mAPIComponent = new OrderDispatchAPIComponent(mActivity);
        }

        public void comfirmDispatch(final List<OrderDispatchOrgListResultDO.Model.PackageVo> packageVos) {
            mView.showLoadingDialog();

            // Sends check ids, not package ids, of the selected non-null packages. For example,
            // three packages with two selected send two ids.
            List<Integer> orderDispatchIds = new ArrayList<>();
            for(OrderDispatchOrgListResultDO.Model.PackageVo iVo : packageVos) {
                if(null != iVo && iVo.isSelected()) {
                    orderDispatchIds.add(iVo.getCheckId());
                }
            }

            // When nothing is selected, no request is made and the view gets a fixed failure
            // message.
            if(orderDispatchIds.size() <= 0) {
                mView.hideLoadingDialog();
                mView.onConfirmDispatchFail("没有可配送的包裹");
                return;
            }

            mAPIComponent.doRequestBatchConfirmDiapatch(orderDispatchIds, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO mResultDO) {
                    mView.hideLoadingDialog();

                    // Removal goes through the iterator so the list can shrink while it is walked.
                    // This edits the list the view passed in.
                    Iterator<OrderDispatchOrgListResultDO.Model.PackageVo> it = packageVos.iterator();
                    while(it.hasNext()){
                        OrderDispatchOrgListResultDO.Model.PackageVo packageVo = it.next();
                        if(packageVo.isSelected()) {
                            it.remove();
                        }
                    }

                    mView.onConfirmDispatchSuccess();
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmDispatchFail(msg);
                }
            });
        }

        public void destory() {

        }
    }

}
