/*
 * Pairs a View callback interface with a Presenter that runs the package-list requests through
 * OrderCheckAPIComponent. Every public Presenter method shows the View's loading dialog, starts
 * one request and hides the dialog in each success and failure callback. Lookups by order id, ship
 * code, TTX code and collection code all report failure through onGetListDataFail, while confirm
 * and print have their own failure callbacks. Printing runs in two stages: the parts list is
 * fetched, then turned into tag data holders and sent to a Bluetooth print task, which reopens the
 * loading dialog until printing finishes or fails.
 */
package com.dorvorix.logistics.server.ui_ordercheck.package_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheck.OrderCheckDetailUtils;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSubmitByListDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.CollectionInfoResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrderPartsListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExpressOrderPartListTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckOrderPartsListTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface OrderCheckPackageListContract {
    /**
     * The Presenter calls these from its request listeners; each list success callback gets a
     * non-empty list, because the Presenter sends empty results to onGetListDataFail.
     */
    interface View extends IBaseView{
        /**
         * Receives the same ship code object that was passed to getListDataByPackageId.
         */
        void onGetListDataSuccessForPackageCode(List<OrderCheck.Data> data, PdoShipCodeDO shipCode);
        void onGetListDataSuccessForOrderId(List<OrderCheck.Data> data);
        void onGetListDataFail(String errorMsg);
        void onGetCollectionNoSuccess(CollectionInfoResultDO.Model data);
        void onGetTTXPackageNoSuccess(PdoShipCodeDO shipCode);
        void onConfirmSuccess();
        void onConfirmFail(String errorMsg);
        void onPrintSuccess();
        void onPrintFail(String errorMsg);
    }

    class Presenter {
        private Activity mActivity;
        private OrderCheckPackageListContract.View mView;

        /**
         * Created once in the constructor from the activity and shared by every request this
         * presenter makes.
         */
        private OrderCheckAPIComponent mAPIComponent;

        public Presenter(Activity activity, OrderCheckPackageListContract.View view){
            mActivity = activity;
            mView = view;
            mAPIComponent = new OrderCheckAPIComponent(mActivity);
        }

        public void getListDataByOrderId(long orderId){
            mView.showLoadingDialog();

            mAPIComponent.doRequestOrderDetailByOrderID(orderId, 0, 50, new RequestListener<OrderListToCheckDO>() {
                @Override
                protected void onSuccess2(OrderListToCheckDO resultDO) {
                    mView.hideLoadingDialog();
                    // The raw result is first reshaped by OrderCheckDetailUtils; a null result, a
                    // null list and an empty list are all reported as failure with the empty-data
                    // message.
                    OrderCheck orderCheckListDO = OrderCheckDetailUtils.fixPageOrderToCheckListDO(resultDO);
                    if(orderCheckListDO != null && orderCheckListDO.data != null && orderCheckListDO.data.size() > 0)
                        mView.onGetListDataSuccessForOrderId(orderCheckListDO.data);
                    else
                        mView.onGetListDataFail("获取到的数据为空");
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onGetListDataFail(errorMsg);
                }
            });
        }

        public void getListDataByPackageId(final PdoShipCodeDO pdoShipCodeDO){
            mView.showLoadingDialog();

            // Same flow as getListDataByOrderId but keyed by a ship code, which is final so the
            // listener can pass it back in onGetListDataSuccessForPackageCode.
            mAPIComponent.doRequestOrderListScanToCheck(pdoShipCodeDO, new RequestListener<OrderListToCheckDO>() {
                @Override
                protected void onSuccess2(OrderListToCheckDO resultDO) {
                    mView.hideLoadingDialog();
                    OrderCheck orderCheckListDO = OrderCheckDetailUtils.fixPageOrderToCheckListDO(resultDO);
                    if(orderCheckListDO != null && orderCheckListDO.data != null && orderCheckListDO.data.size() > 0)
                        mView.onGetListDataSuccessForPackageCode(orderCheckListDO.data, pdoShipCodeDO);
                    else
                        mView.onGetListDataFail("获取到的数据为空");
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onGetListDataFail(errorMsg);
                }
            });
        }

        public void getTTXPackageInfo(final String code){
            mView.showLoadingDialog();
            mAPIComponent.requestGetTTXPackageInfo(code, new RequestListener<CommonResultDO<String>>() {
                @Override
                protected void onSuccess2(CommonResultDO<String> resultDO) {
                    mView.hideLoadingDialog();
                    if(resultDO.getModel() == null){
                        mView.onGetListDataFail("获取数据失败");
                        return;
                    }
                    // The returned model string is turned into an integer by DataValidator and
                    // wrapped in a new PdoShipCodeDO; this method loads no list itself and only
                    // hands that code to onGetTTXPackageNoSuccess.
                    PdoShipCodeDO pdoShipCodeDO = new PdoShipCodeDO(DataValidator.convertStringToInteger(resultDO.getModel()), 2);
                    mView.onGetTTXPackageNoSuccess(pdoShipCodeDO);
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onGetListDataFail(errorMsg);
                }
            });
        }

        public void scanCollectPackageCode(String packageCode){
            mView.showLoadingDialog();
            mAPIComponent.doRequestOrderListScanCollectPackageNoToCheck(packageCode, new RequestListener<CollectionInfoResultDO>() {

                @Override
                protected void onSuccess2(CollectionInfoResultDO resultDO) {
                    mView.hideLoadingDialog();
                    // A response without a model counts as empty data; otherwise the collection
                    // model is passed on unchanged.
                    if(resultDO.getModel() == null) {
                        mView.onGetListDataFail("获取到的数据为空");
                    }else{
                        mView.onGetCollectionNoSuccess(resultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onGetListDataFail(errorMsg);
                }
            });
        }

        public void confirm(OrderCheckSubmitByListDO doData){
            mView.showLoadingDialog();
            // Uses CommonRequestListener, whose onSuccess gets the raw CommonResultDO; its content
            // is ignored and only success is reported.
            mAPIComponent.doRequestOrderCheckSubmit(doData, new CommonRequestListener() {

                @Override
                protected void onSuccess(CommonResultDO resultDO) {
                    mView.hideLoadingDialog();
                    mView.onConfirmSuccess();
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmFail(errorMsg);
                }
            });
        }

        public void print(List<PackagePartsListVo> dataList){
            mView.showLoadingDialog();
            mAPIComponent.doRequestOrderCheckGetPartsList(dataList, new RequestListener<OrderCheckOrderPartsListResultDO>() {
                @Override
                protected void onSuccess2(OrderCheckOrderPartsListResultDO resultDO) {
                    // The dialog is hidden here and shown again inside printPartsListTag while the
                    // Bluetooth task runs, so printing has its own dialog phase.
                    mView.hideLoadingDialog();
                    printPartsListTag(resultDO);
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail(errorMsg);
                }
            });
        }

        /**
         * 打印配件清单标签
         */
        private void printPartsListTag(OrderCheckOrderPartsListResultDO orderCheckOrderPartsListResultDO){
            // Returns on a null result, a null model list or an empty one; nothing is printed and
            // no View callback runs.
            if(orderCheckOrderPartsListResultDO == null || orderCheckOrderPartsListResultDO.getModels() == null || orderCheckOrderPartsListResultDO.getModels().size() <= 0)
                return;

            List<OrderCheckOrderPartsListTagDataHolder> dataHolderList = new ArrayList<>();

            // Builds one tag data holder per non-null model, skipping null entries.
            for(OrderCheckOrderPartsListResultDO.Models model : orderCheckOrderPartsListResultDO.getModels()){
                if(model == null){
                    continue;
                }
                OrderCheckOrderPartsListTagDataHolder item = new OrderCheckOrderPartsListTagDataHolder();
                item.setFactoryName(model.getOrgName());
                item.setTotalPackageNum(model.getTotalPackageNum() + "");
                item.setTotalNum(model.getTotalNum() + "");
                // Each holder is stamped with the device's current time when it is built,
                // formatted as yyyy-MM-dd HH:mm:ss.
                item.setDatetime(DateTimeUtil.ConvertDateToDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));

                // Tracks order numbers already seen in this model so only the first package of
                // each order carries a freight amount: for packages P1 and P2 of order A and P3 of
                // order B, P1 and P3 get freight while P2 is left unset. The list is created anew
                // for each model, so an order found in two models gets freight in both.
                List<String> orderNos = new ArrayList<>();

                for(OrderCheckOrderPartsListResultDO.Order orderData : model.getPackagePrintVos()){
                    if(orderData == null){
                        continue;
                    }
                    OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList orderPartsList = new OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList();
                    orderPartsList.setPackageNo(orderData.getPackageNo());
                    orderPartsList.setOrderNo(orderData.getOrderNo());
                    if(!orderNos.contains(orderData.getOrderNo())){
                        orderPartsList.setFreightAmount(orderData.getFreightAmount());
                        orderNos.add(orderData.getOrderNo());
                    }

                    orderPartsList.setFactoryName(orderData.getOrgName());
                    // Seven parallel lists with one entry per part in the same order, so index i
                    // in every list describes the same part.
                    List<String> partCodeList = new ArrayList<>();
                    List<String> modifiedPartsNameList = new ArrayList<>();
                    List<String> partNameList = new ArrayList<>();
                    List<String> carTypeList = new ArrayList<>();
                    List<Integer> numList = new ArrayList<>();
                    List<Float> unitPriceList = new ArrayList<>();
                    List<Float> priceList = new ArrayList<>();

                    for(OrderCheckOrderPartsListResultDO.Order.PackageDetailPrintVo packageDetailPrintVo : orderData.getPackageDetailPrintVos()){
                        partCodeList.add(packageDetailPrintVo.getPartsCode());
                        partNameList.add(packageDetailPrintVo.getPartsName());
                        carTypeList.add(packageDetailPrintVo.getCarType());
                        numList.add(packageDetailPrintVo.getNum());
                        unitPriceList.add(packageDetailPrintVo.getUnitPrice());
                        priceList.add(packageDetailPrintVo.getPrice());
                        // A null modified name becomes an empty string so this list still holds
                        // one entry per part; the other values are added as returned.
                        modifiedPartsNameList.add(packageDetailPrintVo.getCheckUserModifiedPartsName() == null ? "" : packageDetailPrintVo.getCheckUserModifiedPartsName());
                    }

                    orderPartsList.setCarTypeList(carTypeList);
                    orderPartsList.setModifiedPartsNameList(modifiedPartsNameList);
                    orderPartsList.setPartCodeList(partCodeList);
                    orderPartsList.setPartNameList(partNameList);
                    orderPartsList.setNumList(numList);
                    orderPartsList.setUnitPriceList(unitPriceList);
                    orderPartsList.setPriceList(priceList);

                    // Each package becomes one entry in the holder's order data, in response
                    // order.
                    item.getOrderData().add(orderPartsList);
                }
                dataHolderList.add(item);
            }

            // Reopened so it covers the Bluetooth print; only onFail and onPrintDone hide it
            // again.
            mView.showLoadingDialog();
            // The holders are passed to the task as an array with one element per model.
            new PrintExpressOrderPartListTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onSuccess(BlueToothPrintResultEnum resultEnum) {}

                @Override
                public void onFail(BlueToothPrintResultEnum resultEnum) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail("配件清单打印失败");
                }

                // onPrintDone, not the empty onSuccess, is where the View is told that printing
                // succeeded.
                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();
                    mView.onPrintSuccess();
                }
            }).execute(dataHolderList.toArray(new OrderCheckOrderPartsListTagDataHolder[0]));
        }
    }
}
