/*
 * Declares the view callbacks and the presenter for the self-pick package detail screen. The
 * presenter shows a loading dialog, sends the request through SelfPickpackageDetailAPIComponent,
 * then hides the dialog and reports success or failure to the View. confirmSelfPick turns the
 * per-part choices that the adapter saved into the result's DetailDTOList into a
 * ConfirmSelfPickRequestDO. It refuses to send the request if any awaiting part lacks a complete
 * choice.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.UploadImagePresenter;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do.ConfirmSelfPickRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do.QuerySelfPickPackageDetailRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do.SelfPickPackageDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;

import java.util.ArrayList;

public interface SelfPickPackageDetailContract {
    interface View extends IBaseView {
        void onGetSelfPickPackageDetailSuccess(SelfPickPackageDetailResultDO resultDO);

        void onGetSelfPickPackageDetailFail(String error);

        void onConfirmSelfPickSuccess();

        void onConfirmSelfPickFail(String error);
    }

    /**
     * The inherited mAPIComponent field is assigned in the constructor, and both request methods
     * rely on it.
     */
    class Presenter extends UploadImagePresenter<View, SelfPickpackageDetailAPIComponent> {
        private Activity activity;
        private View mView;

        public Presenter(Activity activity, View view) {
            super(view, activity);
            this.activity = activity;
            mView = view;
            mAPIComponent = new SelfPickpackageDetailAPIComponent(activity);
        }

        /**
         * Both outcomes hide the loading dialog before calling the View.
         */
        public void getSelfPickPackageDetail(QuerySelfPickPackageDetailRequestDO requestDO) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestSelfPickPackageDetail(requestDO,
                    new RequestListener<SelfPickPackageDetailResultDO>() {
                        @Override
                        protected void onSuccess2(SelfPickPackageDetailResultDO resultDO) {
                            mView.hideLoadingDialog();
                            mView.onGetSelfPickPackageDetailSuccess(resultDO);
                        }

                        @Override
                        protected void onFail(int code, String errorMsg) {
                            mView.hideLoadingDialog();
                            mView.onGetSelfPickPackageDetailFail(DataValidator.emptyStringConverter(errorMsg));
                        }
                    });
        }

        /**
         * A null result or model fails at once, before the loading dialog is shown.
         */
        public void confirmSelfPick(SelfPickPackageDetailResultDO resultDO) {
            if (resultDO == null || resultDO.getModel() == null) {
                mView.onConfirmSelfPickFail("没有有效的包裹");
                return;
            }

            mView.showLoadingDialog();

            ConfirmSelfPickRequestDO requestDO = new ConfirmSelfPickRequestDO();
            requestDO.setPickPackageId(resultDO.getModel().getPickPackageId());

            if (resultDO.getModel().getDetailDTOList() != null &&
                    resultDO.getModel().getDetailDTOList().size() > 0) {
                // The list is only created when the result has parts, so an empty or null part
                // list leaves it null for the check below.
                requestDO.setDetailDTOList(new ArrayList<ConfirmSelfPickRequestDO.DetailDTO>());
                for (SelfPickPackageDetailResultDO.Model.DetailDTOList detailDTOList : resultDO.
                        getModel().getDetailDTOList()) {
                    // Only parts still awaiting pick-up are submitted
                    if (detailDTOList.getDeliveryStatus() != 0) {
                        continue;
                    }

                    // Status 0 means no choice was made, and a single awaiting part without a
                    // choice aborts the whole submission.
                    if (detailDTOList.getSelectedSelfPickStatus() == 0) {
                        mView.onConfirmSelfPickFail("包裹中全部配件都需操作选择");
                        return;
                    }

                    // -1: exception chosen but no exception type selected yet
                    if (-1 == detailDTOList.getSelectedSelfPickStatus()) {
                        mView.onConfirmSelfPickFail("请选择异常情况");
                        return;
                    }

                    ConfirmSelfPickRequestDO.DetailDTO detailDTO = new ConfirmSelfPickRequestDO.DetailDTO();
                    // The selected status is sent as the delivery status: 1 for confirmed, 2 to 4
                    // for the chosen exception type.
                    detailDTO.setDeliveryStatus(detailDTOList.getSelectedSelfPickStatus());
                    detailDTO.setDispatchRemarkl(detailDTOList.getRemark());
                    detailDTO.setLogisticsCheckDetailId(detailDTOList.getLogisticsCheckDetailId());
                    requestDO.getDetailDTOList().add(detailDTO);
                }
            }

            // Fails when nothing was collected, for example when every part already has a non-zero
            // delivery status.
            if (requestDO.getDetailDTOList() == null || requestDO.getDetailDTOList().size() <= 0) {
                mView.onConfirmSelfPickFail("没有有效的包裹");
                return;
            }

            // Reached only with at least one fully chosen awaiting part.
            mAPIComponent.doRequestConfirmSelfPick(requestDO, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO resultDO) {
                    mView.hideLoadingDialog();
                    mView.onConfirmSelfPickSuccess();
                }

                @Override
                protected void onFail(int code, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmSelfPickFail(DataValidator.emptyStringConverter(errorMsg));
                }
            });
        }
    }
}
