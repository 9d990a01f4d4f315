/*
 * Presenter for a list screen that fetches pages of check-list orders, confirms the check of one
 * bill, and prints a hand-over tag for one order, reporting each outcome back through the View
 * callbacks. Every action shows the View's loading dialog first (getList only when asked to), and
 * the request or print callback hides it again before calling the matching View method. The
 * Activity is shared by the API component and the print task. The View receives results but holds
 * no state used here.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderCheckAPIComponent;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExternalOrderHandOverTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ExternalOrderHandOverTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.List;

public interface ExternalOrderCheckListContract {

    /**
     * Holds the Activity, the View and one API component built from that Activity; all three are
     * set once in the constructor and reused by every request this presenter makes.
     */
    class Presenter {
        private View mView;
        private Activity mActivity;
        private ExternalOrderCheckAPIComponent mAPIComponent;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new ExternalOrderCheckAPIComponent(mActivity);
            mView = view;
        }

        /**
         * Requests one page of ten records. showedPackageStatus 0 is sent as 1 and any other value
         * as 2, so 0 gives 1 and 3 gives 2. isRefresh is passed through unchanged to both
         * callbacks so the View can tell a refresh from a next-page load.
         */
        public void getList(final boolean showProgressDialog, final boolean isRefresh, String billStatus, int pageIndex, int showedPackageStatus) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            mAPIComponent.doRequestGetCheckList(billStatus, showedPackageStatus == 0 ? 1 : 2, pageIndex,10, new RequestListener<ExternalOrderCheckListResultDO>() {
                @Override
                protected void onSuccess2(ExternalOrderCheckListResultDO externalOrderCheckListResultDO) {
                    // The dialog is hidden only when this call showed it, so a silent load never
                    // closes a dialog opened elsewhere.
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // A null or empty model list goes to the fail path with a fixed
                    // no-more-shipped-data message rather than to success with zero rows, so the
                    // View's fail callback also marks the end of paging.
                    if (externalOrderCheckListResultDO.getModel() != null && externalOrderCheckListResultDO.getModel().size() > 0) {
                        mView.onGetListSuccess(isRefresh, externalOrderCheckListResultDO.getModel());
                    } else {
                        mView.onGetListFail(isRefresh, "没有更多已发货数据");
                    }
                }

                @Override
                protected void onFail(int resultCode, String result) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // The message from the request layer is passed on as it is, and resultCode is
                    // not used.
                    mView.onGetListFail(isRefresh, result);
                }
            });
        }


        /**
         * Shows the dialog unconditionally and hides it in both outcomes before the View callback
         * runs; the response body is not read on success.
         */
        public void confirmCheck(String billNo) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestConfirmCheck(billNo, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO baseResultDO) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCheckSuccess();
                }

                @Override
                protected void onFail(int resultCode, String result) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCheckFail(result);
                }
            });

        }

        /**
         * Copies the order's fields into a tag data holder and prints it on a background task.
         * Numbers become strings by concatenation, so weight 2.5 becomes "2.5KG" and cube 0.0
         * becomes "0.0".
         */
        public void print(ExternalOrderCheckListResultDO.Model model) {
            mView.showLoadingDialog();
            ExternalOrderHandOverTagDataHolder dataHolder = new ExternalOrderHandOverTagDataHolder();

            dataHolder.setBillNo(model.getBillNo());
            dataHolder.setStatus(model.getState());
            dataHolder.setFromUserName(model.getShipper());
            dataHolder.setFromMobile(model.getShipperTel());
            dataHolder.setFromAddress(model.getShipperAddr());

            dataHolder.setToUserName(model.getConsignee());
            dataHolder.setToMobile(model.getConsigneeTel());
            dataHolder.setToAddress(model.getConsigneeAddr());
            dataHolder.setWeight(model.getWeight() + "KG");
            dataHolder.setVolume(model.getCube() + "");
            dataHolder.setNum(model.getQty());
            dataHolder.setGoodsName(model.getGoods());
            // Any caseQty above zero marks the tag as needing a nailed box, and zero or a negative
            // value marks it as not needed.
            dataHolder.setNailBoxStatus(model.getCaseQty() > 0 ? "需要钉箱" : "无需钉箱");
            dataHolder.setValuation(model.getInsurance() + "");
            dataHolder.setCodAmount(model.getCodAmount() + "");
            dataHolder.setValuation(model.getInsurance() + "");
            dataHolder.setPaymentTerms(model.getPaymentType());
            dataHolder.setCodAccountName(model.getCodAccount());
            dataHolder.setCodAccountCode(model.getCodAccountNo());
            dataHolder.setFreight(model.getFreight() + "");

            dataHolder.setFromPay(model.getShipperAmount() + "");
            dataHolder.setToPay(model.getConsigneeAmount() + "");

            dataHolder.setDispatchFreight(model.getDistributionFreight() + "");
            dataHolder.setTotalFee(model.getTotalFee() + "");
            dataHolder.setDispatchTerms(model.getDeliveryType());
            dataHolder.setDispatcherName(model.getPartner());
            dataHolder.setDispatchTime(model.getExpressDate());


            // onSuccess leaves the dialog as it is; the dialog is closed only by onPrintDone or
            // onFail. On failure the result enum is not read and the View gets a fixed
            // print-failed message.
            new PrintExternalOrderHandOverTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();

                }

                @Override
                public void onFail(BlueToothPrintResultEnum btpe) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail("打印失败");

                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum btpe) {
                }
            }).execute(dataHolder);
        }


    }

    /**
     * Callbacks the Presenter invokes once a request or print ends, after it has hidden any
     * loading dialog it showed for that action.
     */
    interface View extends IBaseView {
        void onGetListSuccess(boolean isRefresh, List<ExternalOrderCheckListResultDO.Model> fgdos);

        void onGetListFail(boolean isRefresh, String message);

        void onConfirmCheckSuccess();

        void onConfirmCheckFail(String message);

        void onPrintFail(String message);
    }
}
