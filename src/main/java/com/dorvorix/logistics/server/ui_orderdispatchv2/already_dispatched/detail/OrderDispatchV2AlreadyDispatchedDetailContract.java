/*
 * Defines the view callbacks and the presenter for the already-dispatched delivery detail screen.
 * The presenter loads the delivery by id and converts the raw model into a display object grouped
 * by package, with each package's parts. It hands both the display object and the raw model to the
 * view. print reuses the raw model through the base class's conversion and printing. Loading
 * dialog handling mirrors the base class: the dialog is shown before the request and hidden in
 * either callback before the view hears the result.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2APIComponent;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2BasePresenter;
import com.dorvorix.logistics.server.ui_orderdispatchv2.OrderDispatchV2PrintResultListener;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail.data.AlreadyDispatchedPackageDetailVO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.result_do.AlreadyDispatchedPackageDetailResultDO;

import java.util.List;
import java.util.Map;

/**
 * 查询已配送包裹列表
 */
public interface OrderDispatchV2AlreadyDispatchedDetailContract {
    /**
     * Besides the IBaseView loading dialog, the view receives either the converted data together
     * with the raw model, or an error text.
     */
    public interface View extends IBaseView {

        void onGetPackageistSuccess(AlreadyDispatchedPackageDetailVO response, AlreadyDispatchedPackageDetailResultDO.Model rawData);

        void onGetPackageListFail(String msg);

    }

    /**
     * The print base class needs the same activity and view, plus the print result listener.
     */
    public static class Presenter extends OrderDispatchV2BasePresenter<OrderDispatchV2AlreadyDispatchedDetailContract.View> {

        /**
         * These fields duplicate the base class's private fields of the same names. The base class
         * keeps its own copies, so this presenter ends up holding a second API component.
         */
        private OrderDispatchV2APIComponent mAPIComponent;
        private Activity mActivity;

        private OrderDispatchV2AlreadyDispatchedDetailContract.View mView;

        public Presenter(Activity activity, OrderDispatchV2AlreadyDispatchedDetailContract.View view, OrderDispatchV2PrintResultListener listener) {
            super(activity, view, listener);
            mActivity = activity;
            mView = view;
            mAPIComponent = new OrderDispatchV2APIComponent(mActivity);
        }

        /**
         * 获取包裹列表
         */
        public void getPackageList(long deliveryId) {
            mView.showLoadingDialog();
            mAPIComponent.queryGetAlreadyDispatchedPackageDetail(deliveryId, new RequestListener<AlreadyDispatchedPackageDetailResultDO>() {
                @Override
                protected void onSuccess2(AlreadyDispatchedPackageDetailResultDO response) {
                    mView.hideLoadingDialog();
                    // A null model is treated like a failure and reaches onGetPackageListFail with
                    // a fixed message.
                    if (response.getModel() == null) {
                        mView.onGetPackageListFail("获取到的数据为空");
                    } else {
                        convertPackageVOList(response.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String errmsg) {
                    mView.hideLoadingDialog();
                    mView.onGetPackageListFail(errmsg);
                }
            });
        }

        /**
         * 将接口返回的数据转换为输出实体
         *
         * @param response
         */
        private void convertPackageVOList(AlreadyDispatchedPackageDetailResultDO.Model response) {
            AlreadyDispatchedPackageDetailVO vo = new AlreadyDispatchedPackageDetailVO();
            vo.setDeliveryNo(response.getDeliveryNo());
            vo.setDispatcherName(response.getDeliveryPersonName());
            vo.setDispatchTime(response.getDeliveryDate());
            vo.setReceiverName(response.getReceivedPersonName());
            // When the map is null or empty, the VO gets only its header fields and no packages
            // are added to it.
            if (response.getOrderPackageBTLDetailMap() != null && !response.getOrderPackageBTLDetailMap().isEmpty()) {

                AlreadyDispatchedPackageDetailVO.PackageVO packageVO;
                AlreadyDispatchedPackageDetailVO.PartVO partVO;
                for (Map.Entry<String, List<AlreadyDispatchedPackageDetailResultDO.Model.OrderPackageBTLDetailEntity>> entry : response.getOrderPackageBTLDetailMap().entrySet()) {
                    // Each map key becomes one package. A package whose list is null or empty is
                    // still added with no parts, whereas the print conversion adds no rows for it.
                    // For example, {P1:[a,null], P2:null} yields two packages: P1 with one part
                    // and P2 with none.
                    if (entry != null) {
                        packageVO = new AlreadyDispatchedPackageDetailVO.PackageVO();
                        packageVO.setPackageNo(entry.getKey());
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            for (AlreadyDispatchedPackageDetailResultDO.Model.OrderPackageBTLDetailEntity detailResult : entry.getValue()) {
                                if (detailResult != null) {
                                    partVO = new AlreadyDispatchedPackageDetailVO.PartVO();
                                    partVO.setPartName(detailResult.getPartsName());
                                    partVO.setPartCode(detailResult.getPartsCode());
                                    partVO.setNum(detailResult.getNum());
                                    packageVO.getPartVOList().add(partVO);
                                }
                            }
                        }
                        vo.getPackageVOList().add(packageVO);
                    }
                }
            }
            // The raw model is passed along so the activity can print later without a second
            // request.
            mView.onGetPackageistSuccess(vo, response);
        }

        /**
         * 打印
         *
         * @param rawData
         */
        public void print(AlreadyDispatchedPackageDetailResultDO.Model rawData) {
            // This skips the network fetch in the base requestPrint and goes straight to
            // conversion and printing.
            convertPrintDataHoder(rawData);
        }
    }
}
