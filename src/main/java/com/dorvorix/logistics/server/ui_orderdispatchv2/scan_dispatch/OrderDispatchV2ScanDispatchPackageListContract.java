/*
 * Defines the presenter and view for scan dispatch. The presenter turns a scanned code plus a
 * receiver id into a package lookup, and a package list into a dispatch confirmation, both through
 * OrderDispatchV2APIComponent. Each outcome is reported to one View callback. Both requests show
 * the loading dialog first and hide it in every reply path. requestPrint, which the activity
 * calls, comes from OrderDispatchV2BasePresenter, which also receives the print result listener.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2APIComponent;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2BasePresenter;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data.PackageListVO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch.result_do.PackageInfoResultDO;

import java.util.ArrayList;
import java.util.List;

public interface OrderDispatchV2ScanDispatchPackageListContract {
    class Presenter extends OrderDispatchV2BasePresenter<View>{
        /**
         * These fields hold the same activity and view that are given to super, so the methods
         * below can use them directly.
         */
        private Activity mActivity;
        private View mView;
        private OrderDispatchV2APIComponent mAPIComponent;
        public Presenter(Activity activity, View view, OrderDispatchV2PrintResultListener printResultListener) {
            super(activity, view, printResultListener);
            this.mActivity = activity;
            this.mView = view;
            this.mAPIComponent = new OrderDispatchV2APIComponent(mActivity);
        }

        /**
         *  查询包裹信息
         */
        public void getPackageInfo(String code, long receiverId) {
            mView.showLoadingDialog();
            this.mAPIComponent.queryGetPackageInfo(code, receiverId, new RequestListener<PackageInfoResultDO>() {
                @Override
                protected void onSuccess2(PackageInfoResultDO packageInfoResultDO) {
                    mView.hideLoadingDialog();
                    // A reply without a model is reported as a failure, so onGetPackageInfoSuccess
                    // always gets a non-null model.
                    if (packageInfoResultDO.getModel() == null) {
                        mView.onGetPackageInfoFail("获取到的数据为空");
                    } else {
                        mView.onGetPackageInfoSuccess(packageInfoResultDO.getModel());
                    }

                }

                @Override
                protected void onFail(int code, String msg1) {
                    mView.hideLoadingDialog();
                    mView.onGetPackageInfoFail(msg1);
                }
            });
        }

        /**
         * 确认配送
         */
        public void confirmDispatch(long receiverId, String supplierName, List<PackageListVO.PackageVO> packageList) {
            mView.showLoadingDialog();
            // Only check ids are sent; the package numbers in the list are not part of the
            // request. For example, two packages with check ids 11 and 12 give a request carrying
            // [11, 12].
            List<Long> packageIds = new ArrayList<>();
            for (PackageListVO.PackageVO item : packageList) {
                packageIds.add(item.getCheckId());
            }
            this.mAPIComponent.queryConfirmDispatch(receiverId, supplierName, packageIds, 2, new RequestListener<CommonResultDO<Double>>() {
                @Override
                protected void onSuccess2(CommonResultDO<Double> doubleCommonResultDO) {
                    mView.hideLoadingDialog();
                    // Marks each entry of the list passed in as dispatched. This happens only
                    // after the server accepts the request.
                    for (PackageListVO.PackageVO packageVO : packageList) {
                        packageVO.setDispatched(true);
                    }
                    // The model is a Double; it is truncated to long, and a null model becomes 0.
                    // For example, 345.0 gives 345, which the activity treats as a dispatch id
                    // worth printing, while 0 skips the print offer.
                    mView.onConfirmDispatchSuccess(doubleCommonResultDO.getModel() == null ? 0 : doubleCommonResultDO.getModel().longValue());
                }

                @Override
                protected void onFail(int code, String msg1) {
                    mView.hideLoadingDialog();
                    mView.onConfirmDispatchFail(msg1);
                }
            });
        }
    }

    interface View extends IBaseView {
        void onGetPackageInfoSuccess(PackageInfoResultDO.Model model);

        void onGetPackageInfoFail(String message);

        void onConfirmDispatchSuccess(Long oderDispatchId);

        void onConfirmDispatchFail(String message);

    }

}
