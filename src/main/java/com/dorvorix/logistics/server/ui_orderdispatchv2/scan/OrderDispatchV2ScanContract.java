/*
 * Defines the presenter and view for the scan screen. The presenter forwards a package number or a
 * scan type to OrderDispatchV2APIComponent and maps each reply onto one success or fail callback
 * of View. A reply whose model is null counts as a failure with a fixed message, so the success
 * callbacks always get a non-null model. The package lookup wraps its request in the loading
 * dialog and hides it on both outcomes, while the count query shows no dialog at all.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2APIComponent;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do.CalculateNumResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do.ScanPackageNoResultDO;

public interface OrderDispatchV2ScanContract {

    /**
     * Keeps the view so the request listeners can call it back when a reply arrives. The activity
     * is used only to build the API component.
     */
    class Presenter {
        private Activity mActivity;
        private View mView;
        private OrderDispatchV2APIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            this.mActivity = activity;
            this.mView = view;
            this.mAPIComponent = new OrderDispatchV2APIComponent(mActivity);
        }

        /**
         * 通过包裹号获取供应商信息
         */
        public void getSupplierInfoByPackage(String packageNo) {
            mView.showLoadingDialog();
            // Both onSuccess2 and onFail hide the dialog first, so every reply closes it, whether
            // or not it holds data.
            mAPIComponent.querySupplierInfoByPackageNo(packageNo, new RequestListener<ScanPackageNoResultDO>() {
                @Override
                protected void onSuccess2(ScanPackageNoResultDO scanPackageNoResultDO) {
                    mView.hideLoadingDialog();
                    if (scanPackageNoResultDO.getModel() == null) {
                        mView.onGetSupplierInfoByPackageNoFail("没有更多的数据");
                    } else {
                        mView.onGetSupplierInfoByPackageNoSuccess(scanPackageNoResultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String msg1) {
                    mView.hideLoadingDialog();
                    mView.onGetSupplierInfoByPackageNoFail(msg1);
                }
            });
        }

        /**
         * 查询未配送数量
         */
        public void getCalculateNum(int scanType) {
            // Unlike the package lookup, no loading dialog is shown here. The fail path has
            // nothing to hide and passes the server message straight to the view.
            mAPIComponent.queryCalculateNUm(scanType, new RequestListener<CalculateNumResultDO>() {
                @Override
                protected void onSuccess2(CalculateNumResultDO calculateNumResultDO) {
                    if (calculateNumResultDO.getModel() == null) {
                        mView.onGetCalculateNumFail("获取到的数据为空");
                    } else {
                        mView.onGetCalculateNumSuccess(calculateNumResultDO.getModel());
                    }

                }

                @Override
                protected void onFail(int code, String msg1) {
                    mView.onGetCalculateNumFail(msg1);
                }
            });
        }

    }

    interface View extends IBaseView {
        void onGetSupplierInfoByPackageNoSuccess(ScanPackageNoResultDO.Model model);

        void onGetSupplierInfoByPackageNoFail(String message);

        void onGetCalculateNumSuccess(CalculateNumResultDO.Model model);

        void onGetCalculateNumFail(String message);
    }

}
