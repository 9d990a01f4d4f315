/*
 * Defines the contract for the exception-registration screen of order checking. The View interface
 * receives the outcomes of loading details and of registering exceptions, and Presenter makes both
 * network calls through an OrderCheckAPIComponent. A caller first uses getDetailData to fetch the
 * package's order data, which OrderCheckDetailUtils reshapes before it reaches the view. The
 * caller then passes the edited orders and the image keys for each detail to registException. Each
 * call shows the loading dialog first and hides it in both its success and failure callbacks.
 */
package com.dorvorix.logistics.server.ui_ordercheck.exception_register;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.UploadImagePresenter;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheck.OrderCheckDetailUtils;
import com.dorvorix.logistics.server.ui_ordercheck.exception_register.request_do.RegistExceptionRequestDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.OrderCheckAPIComponent;

import java.util.List;
import java.util.Map;

public interface OrderCheckExceptionRegisterContract {
    interface View extends IBaseView {
        void onGetDetailDataSuccess(OrderCheck pageDetailDO);

        void onGetDetailDataFail(String msg);

        void onRegistExceptionSuccess();

        void onRegistExceptionFail(String msg);
    }

    /**
     * Keeps its own references to the view and activity alongside the ones handed to the
     * UploadImagePresenter base, and sends every request through the inherited mAPIComponent.
     */
    class Presenter extends UploadImagePresenter<View, OrderCheckAPIComponent> {
        private View mView;
        private Activity mActivity;

        public Presenter(Activity mActivity, View mView) {
            super(mView, mActivity);
            this.mActivity = mActivity;
            this.mView = mView;
            // The API component is assigned here because both request methods dereference it
            // directly; it must be set before either one runs.
            mAPIComponent = new OrderCheckAPIComponent(mActivity);
        }

        public void getDetailData(PdoShipCodeDO pdoShipCodeDO) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestOrderListScanToCheck(pdoShipCodeDO, new RequestListener<OrderListToCheckDO>() {
                @Override
                protected void onSuccess2(OrderListToCheckDO data) {
                    mView.hideLoadingDialog();
                    // A response without models counts as a failure even though the request
                    // succeeded, so the view receives a converted OrderCheck only when parts data
                    // is present.
                    if (data.getModels() == null) {
                        mView.onGetDetailDataFail("获取到的数据没有配件信息");
                    } else {
                        OrderCheck pageOrderToCheckListDO = OrderCheckDetailUtils.fixPageOrderToCheckListDO(data);
                        mView.onGetDetailDataSuccess(pageOrderToCheckListDO);
                    }
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onGetDetailDataFail(msg);
                }
            });
        }

        /**
         * Turns each non-null ship detail of each non-null order into one RegisterDTO and sends
         * them all in a single request. keys maps a shipDetailId to its image keys, and a detail
         * with no entry gets an empty picture string.
         */
        public void registException(List<OrderCheck.Data> orderList, Map<Long, List<String>> keys) {
            mView.showLoadingDialog();
            RegistExceptionRequestDO mRequestRegistExceptionDO =
                    new RegistExceptionRequestDO();
            for (OrderCheck.Data orderListDO : orderList) {
                if (orderListDO != null) {
                    if (orderListDO.shipDetailVo != null) {
                        for (OrderCheck.ShipDetailVo warehousePartsListDO : orderListDO.shipDetailVo) {
                            if (warehousePartsListDO != null) {
                                RegistExceptionRequestDO.RegisterDTO registerDTO
                                        = new RegistExceptionRequestDO.RegisterDTO();
                                registerDTO.setBizId(warehousePartsListDO.shipDetailId);
                                registerDTO.setBrandName(warehousePartsListDO.brandName);
                                String exceptionPic = "";
                                // The lookup uses the detail's shipDetailId, so the caller must
                                // store image keys under that same id.
                                List<String> exceptionList = keys.get(warehousePartsListDO.shipDetailId);
                                if (exceptionList != null && exceptionList.size() > 0) {
                                    // Null keys are skipped, so for keys ["a", null, "b"] the loop
                                    // builds "a,b,".
                                    for (final String s : exceptionList) {
                                        if (s != null) {
                                            exceptionPic += s + ",";
                                        }
                                    }
                                    // drop the trailing comma
                                    if (exceptionPic.length() > 0) {
                                        // The length check covers a list that holds only nulls:
                                        // exceptionPic stays empty there, and substring(0, -1)
                                        // would throw.
                                        exceptionPic = exceptionPic.substring(0, exceptionPic.length() - 1);
                                    }
                                }
                                registerDTO.setExceptionPic(exceptionPic);
                                // The reason and handling intent come from the detail's own
                                // getters, while the order id, order number, org and package
                                // fields come from the enclosing order.
                                registerDTO.setExceptionReason(warehousePartsListDO.getOrderCheckStatus());
                                registerDTO.setHandleWilling(warehousePartsListDO.getProcessIntent());
                                registerDTO.setNum(warehousePartsListDO.exceptionNum);
                                registerDTO.setOrderDetailId(warehousePartsListDO.orderDetailId);
                                registerDTO.setOrderId(orderListDO.orderMainId);
                                registerDTO.setOrderNo(orderListDO.orderNo);
                                registerDTO.setOrgName(orderListDO.orgName);
                                registerDTO.setPackageId(orderListDO.getPackageId());
                                registerDTO.setPackageNo(orderListDO.getPackageNo());
                                registerDTO.setPartsCode(warehousePartsListDO.partsCode);
                                registerDTO.setPartsName(warehousePartsListDO.partsName);
                                registerDTO.setFeedbackRemark(warehousePartsListDO.remark);

                                mRequestRegistExceptionDO.getRegisterDTOs().add(registerDTO);
                            }
                        }
                    }
                }
            }

            // The request is sent even when no DTO was added, for example when every order has a
            // null shipDetailVo.
            mAPIComponent.confirmExceptionRegister(mRequestRegistExceptionDO, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO data) {
                    mView.hideLoadingDialog();
                    mView.onRegistExceptionSuccess();
                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onRegistExceptionFail(msg);
                }
            });
        }
    }
}
