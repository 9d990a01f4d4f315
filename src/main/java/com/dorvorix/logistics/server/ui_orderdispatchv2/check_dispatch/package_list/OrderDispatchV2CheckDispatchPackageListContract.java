/*
 * Defines the package-list screen's view callbacks and the presenter that drives them through
 * OrderDispatchV2APIComponent. getPackageList fetches a supplier's orders for a day range and
 * turns each response model into a PackageListVO with one PackageVO per package. confirmDispatch
 * sends the chosen packages' check ids and, on success, marks those same PackageVO objects as
 * dispatched, so a re-render of the adapter hides their checkboxes. Every request shows the
 * loading dialog first and hides it in both the success and the failure callback.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2APIComponent;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2BasePresenter;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data.PackageListVO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.result_do.PackageListResultDO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface OrderDispatchV2CheckDispatchPackageListContract {
    /**
     * Callbacks the screen implements. Each pair reports one request's success or failure.
     */
    interface View extends IBaseView{
        void onGetPackageListSuccess(String supplierName, List<PackageListVO> list);
        void onGetPackageListFail(String message);

        void onConfirmDispatchSuccess(Long printCount, List<PackageListVO.PackageVO> packageList);
        void onConfirmDispatchFail(String message);
    }

    /**
     * Holds its own references to the activity and view next to the ones passed to the base
     * presenter, and builds its own API component from the activity.
     */
    class Presenter extends OrderDispatchV2BasePresenter<View>{

        private OrderDispatchV2APIComponent mAPIComponent;
        private Activity mActivity;
        private View mView;
        public Presenter(Activity activity, View view, OrderDispatchV2PrintResultListener printResultListener) {
            super(activity, view, printResultListener);
            mActivity = activity;
            mView = view;
            mAPIComponent = new OrderDispatchV2APIComponent(activity);
        }

        /**
         * The loading dialog is hidden before either result callback, so the view can show toasts
         * or dialogs of its own.
         */
        public void getPackageList(long supplierId, int diffDays){
            mView.showLoadingDialog();

            mAPIComponent.queryGetPackageList(supplierId, diffDays, new RequestListener<PackageListResultDO>() {
                @Override
                protected void onSuccess2(PackageListResultDO data) {
                    mView.hideLoadingDialog();

                    // A null or empty model list is reported through the failure callback with a
                    // fixed message, so the success callback never receives an empty list from
                    // here.
                    if(data.getModel() != null && data.getModel().size() > 0){
                        converPackageList(data.getModel());
                    }else{
                        mView.onGetPackageListFail("没有更多的数据");
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();

                    mView.onGetPackageListFail(message);
                }
            });
        }

        /**
         * Null models are skipped. supplierName ends up as the name on the last non-null model,
         * for example "B" for models named "A" then "B", and stays "" if every model is null. An
         * order whose package map is null or empty still gets a card with no packages.
         */
        private void converPackageList(List<PackageListResultDO.Model> list){
            List<PackageListVO> list1 = new ArrayList<>();

            String supplierName = "";
            for(PackageListResultDO.Model model : list){
                if(model != null){
                    supplierName = model.getSupplierName();
                    PackageListVO packageListVO = new PackageListVO();
                    packageListVO.setOrderNo(model.getOrderNo());
                    if(model.getPackageNoCheckId() != null && !model.getPackageNoCheckId().isEmpty()){
                        // Each map key becomes the package number and each value the check id, in
                        // the map's own iteration order.
                        for(Map.Entry<String, Long> entry : model.getPackageNoCheckId().entrySet()){
                            PackageListVO.PackageVO packageVO = new PackageListVO.PackageVO();
                            packageVO.setPackageNo(entry.getKey());
                            packageVO.setCheckId(entry.getValue());
                            packageListVO.getPackageList().add(packageVO);
                        }
                    }
                    list1.add(packageListVO);
                }
            }

            mView.onGetPackageListSuccess(supplierName, list1);
        }

        /**
         * Despite its name, packageNoList carries each package's check id, in the order of the
         * given list.
         */
        public void confirmDispatch(final long supplierId, String orderNo, final List<PackageListVO.PackageVO> list){
            mView.showLoadingDialog();

            List<Long> packageNoList = new ArrayList<>();
            for(PackageListVO.PackageVO packageVO : list){
                packageNoList.add(packageVO.getCheckId());
            }

            mAPIComponent.queryConfirmDispatch(supplierId, orderNo, packageNoList, 1, new RequestListener<CommonResultDO<Double>>() {
                @Override
                protected void onSuccess2(CommonResultDO<Double> data) {
                    mView.hideLoadingDialog();

                    // These are the same PackageVO objects the adapter renders, so clearing
                    // selection and setting dispatched here changes what the list shows on its
                    // next bind.
                    for(PackageListVO.PackageVO packageVO : list){
                        packageVO.setSelected(false);
                        packageVO.setDispatched(true);
                    }

                    // The Double model is truncated to a long print count, for example 2.0 gives
                    // 2, and a null model gives 0.
                    mView.onConfirmDispatchSuccess(data.getModel() == null ? 0L : data.getModel().longValue(),list);
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();

                    mView.onConfirmDispatchFail(message);
                }
            });
        }

    }
}
