/*
 * Fetches pages of external dispatch orders and prints a hand-over tag for one order over
 * Bluetooth. The Presenter asks the API component for a page and reports the outcome to the View,
 * showing and hiding a loading dialog around the request. For printing, it copies an order's
 * fields into a tag data holder and runs a print task on it. The activity, the API component built
 * from that activity, and the view are all fixed in the constructor and shared by both paths.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_dispatch.ExternalOrderDispatchAPIComponent;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExternalOrderHandOverTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ExternalOrderHandOverTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.List;

public interface ExternalOrderDispatchListContract {

    class Presenter {
        private Activity mActivity;
        private ExternalOrderDispatchAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new ExternalOrderDispatchAPIComponent(mActivity);

            mView = view;
        }

        /**
         * Page size is fixed at 10. A checkType of 0 sends type 2 and any other value sends type
         * 3, so checkType 1 requests type 3.
         */
        public void getList(final boolean showProgressDialog, final boolean isRefresh, String keywords, int page, int checkType) {

            if (showProgressDialog) {
                mView.showLoadingDialog();
            }

            mAPIComponent.doRequestGetCheckList(keywords, checkType == 0 ? 2 : 3, page, 10, 0, new RequestListener<ExternalOrderCheckListResultDO>() {
                @Override
                protected void onSuccess2(ExternalOrderCheckListResultDO externalOrderCheckListResultDOResponseEntity) {

                    // The dialog is hidden only when this call showed it, so a silent reload never
                    // touches a dialog it did not open.
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }

                    // A null or empty model list goes to onGetListFail with a "no more data"
                    // message instead of a success with no rows. The view therefore sees the end
                    // of paging on the fail path, with isRefresh telling it which load ran out.
                    if (externalOrderCheckListResultDOResponseEntity.getModel() != null && externalOrderCheckListResultDOResponseEntity.getModel().size() > 0) {
                        mView.onGetListSuccess(isRefresh, externalOrderCheckListResultDOResponseEntity.getModel());
                    } else {
                        mView.onGetListFail(isRefresh, "没有更多数据");
                    }

                }

                @Override
                protected void onFail(int code, String msg) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }

                    // The server's message is passed to the view unchanged, along with the same
                    // isRefresh flag the caller supplied.
                    mView.onGetListFail(isRefresh, msg);
                }
            });
        }

        /**
         * Numeric fields become text by concatenation, and the weight gets a "KG" suffix, so a
         * weight of 12.5 prints as "12.5KG". The loading dialog shown here stays up until the
         * print listener reports back.
         */
        public void print(ExternalOrderCheckListResultDO.Model item) {
            mView.showLoadingDialog();
            ExternalOrderHandOverTagDataHolder dataHolder = new ExternalOrderHandOverTagDataHolder();
            dataHolder.setBillNo(item.getBillNo());
            dataHolder.setStatus(item.getState());
            dataHolder.setFromUserName(item.getShipper());
            dataHolder.setFromMobile(item.getShipperTel());
            dataHolder.setFromAddress(item.getShipperAddr());
            dataHolder.setToUserName(item.getConsignee());
            dataHolder.setToMobile(item.getConsigneeTel());
            dataHolder.setToAddress(item.getConsigneeAddr());
            dataHolder.setWeight(item.getWeight()+"KG");
            dataHolder.setVolume(item.getCube()+"");
            dataHolder.setNum(item.getQty());
            dataHolder.setGoodsName(item.getGoods());
            // Any positive case quantity marks the tag as needing box nailing. Zero or a negative
            // value marks it as not needed.
            dataHolder.setNailBoxStatus(item.getCaseQty()>0?"需要钉箱":"无需钉箱");
            dataHolder.setValuation(item.getInsurance()+"");
            dataHolder.setCodAmount(item.getCodAmount()+"");
            dataHolder.setValuation(item.getInsurance()+"");
            dataHolder.setPaymentTerms(item.getPaymentType());
            dataHolder.setCodAccountName(item.getCodAccount());
            dataHolder.setCodAccountCode(item.getCodAccountNo());
            dataHolder.setFreight(item.getFreight()+"");
            dataHolder.setFromPay(item.getShipperAmount()+"");
            dataHolder.setToPay(item.getConsigneeAmount()+"");
            dataHolder.setDispatchFreight(item.getDistributionFreight()+"");
            dataHolder.setTotalFee(item.getTotalFee()+"");
            dataHolder.setDispatchTerms(item.getDeliveryType());
            dataHolder.setDispatcherName(item.getPartner());
            dataHolder.setDispatchTime(item.getExpressDate());

            //开始打印
             new PrintExternalOrderHandOverTagAsyncTask(mActivity, new BlueToothPrintListener() {
                 @Override
                 public void onPrintDone() {
                     mView.hideLoadingDialog();
                 }

                 @Override
                 public void onFail(BlueToothPrintResultEnum printResultEnum) {
                     mView.hideLoadingDialog();
                     mView.onPrintFail("打印失败");
                 }

                 @Override
                 public void onSuccess(BlueToothPrintResultEnum printResultEnum) {

                 }
             }).execute(dataHolder);
        }



    }

    /**
     * IBaseView supplies the showLoadingDialog and hideLoadingDialog calls the presenter makes
     * around each request and print.
     */
    interface View extends IBaseView{


        /**
         * models is never null or empty when this is called, because empty results are routed to
         * onGetListFail.
         */
        void onGetListSuccess(boolean isRefresh, List<ExternalOrderCheckListResultDO.Model> models);

        void onGetListFail(boolean isRefresh, String message);

        void onPrintFail(String s);
    }
}
