/*
 * Drives a screen that lists one organization's packages, where the user selects packages and then
 * registers an exception, confirms receipt or prints a parts-list tag. Each presenter action shows
 * the loading dialog, builds a request from the selected PackageVo entries and calls
 * OrderCheckAPIComponent. When the asynchronous result arrives it hides the dialog and reports
 * success or failure through the View. On success the presenter changes the caller's own package
 * list in place: exception reporting clears selections and marks feedbackId, and confirming
 * receipt removes the selected entries, so the view should refresh from that same list. Printing
 * chains a parts-list request into a Bluetooth print task.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ExceptionReportRequestDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSubmitByListDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrderPartsListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExpressOrderPartListTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckOrderPartsListTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public interface OrderCheckOrgPackageListContract {

    /**
     * These are the callbacks the presenter uses to report results. Presenter actions call
     * showLoadingDialog from IBaseView and hide it again around these callbacks.
     */
    interface View extends IBaseView {
        //异常登记成功
        void onExceptionReportedSuccess(boolean isMsgNotice);

        //异常登记失败
        void onExceptionReportedFail(String msg);

        //验收成功
        void onConfirmCheckSuccess();

        //验收失败
        void onConfirmCheckFail(String msg);

        void onPrintSuccess();

        void onPrintFail(String printFail);

        //获取异常登记数据成功
        void onGetExceptionRegisterSuccess(OrderListToCheckDO resultDO);

        void onGetExceptionRegisterFail(String msg);

        void go2Detail(OrderCheckOrgListResultDO.Model.PackageVo packageData);

        void go2ExceptionRegister(int orderId);

    }

    /**
     * Keeps no per-request state. Each action reads selection straight from the PackageVo list it
     * is given, and success callbacks write back into that list.
     */
    class Presenter {

        private View mView;
        private Activity mActivity;
        private OrderCheckAPIComponent mAPIComponent;

        public Presenter(Activity context, OrderCheckOrgPackageListContract.View mView) {
            this.mView = mView;
            this.mActivity = context;
            // The API component is built with the activity as its context, so requests are tied to
            // this screen's activity.
            this.mAPIComponent = new OrderCheckAPIComponent(mActivity);
        }

        public void destory() {
        }

        //登记异常
        public void exceptionReport(final boolean isMsgNotice, long orgId, final List<OrderCheckOrgListResultDO.Model.PackageVo> packageVos) {
            // Only packages that are selected and have feedbackId <= 0 go into the request.
            // tempReportedPackageVO records exactly those packages, so the success callback marks
            // only what was sent.
            mView.showLoadingDialog();
            final ExceptionReportRequestDO errdo = new ExceptionReportRequestDO();
            errdo.setFeedbackType(1);
            errdo.setOrgId(orgId);
            // The notice flag is sent as the integer 1 or 0, and the original boolean is passed
            // back to the view on success.
            errdo.setIsNotice(isMsgNotice ? 1 : 0);

            //确认当前界面有包裹
            if (packageVos == null || packageVos.size() <= 0) {
                // A null or empty list fails here, before any request is made.
                mView.hideLoadingDialog();
                mView.onExceptionReportedFail("没有可登记的包裹");
                return;
            }

            //暂存本次登记的包裹，在成功回调中标记为已登记
            final List<OrderCheckOrgListResultDO.Model.PackageVo> tempReportedPackageVO = new ArrayList<>();
            for (OrderCheckOrgListResultDO.Model.PackageVo vo : packageVos) {
                //feedbackId > 0代表已登记异常，不需要重复登记
                //判断select是否选中
                if (vo.getFeedbackId() > 0 || !vo.isSelected()) {
                    continue;
                }
                ExceptionReportRequestDO.PackageVO vo1 = new ExceptionReportRequestDO.PackageVO();
                vo1.setDeliveryOrderId(vo.getDeliveryOrderId());
                vo1.setPackageId(vo.getPackageId());
                vo1.setPackageType(vo.getPackageType());
                // The long deliverTime is sent as a formatted string in "yyyy-MM-dd HH:mm:ss"
                // form.
                vo1.setDeliverTime(DateTimeUtil.ConvertLongToDateTime(vo.getDeliverTime(), "yyyy-MM-dd HH:mm:ss"));
                errdo.getPackageVos().add(vo1);
                tempReportedPackageVO.add(vo);
            }

            mAPIComponent.doRequestExceptionReport(errdo, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    mView.hideLoadingDialog();
                    // Every package in the caller's list is deselected on success, including ones
                    // that were skipped because they were already reported.
                    for (OrderCheckOrgListResultDO.Model.PackageVo vo : packageVos) {
                        vo.setSelected(false);
                    }

                    for (OrderCheckOrgListResultDO.Model.PackageVo vo : tempReportedPackageVO) {
                        // Setting feedbackId to 1 makes the feedbackId > 0 check skip these
                        // packages in later reports on the same list.
                        if (vo != null) vo.setFeedbackId(1L);
                    }
                    mView.onExceptionReportedSuccess(isMsgNotice);
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mView.hideLoadingDialog();
                    mView.onExceptionReportedFail(message);
                }
            });
        }

        //验收包裹
        public void comfirmCheck(final List<OrderCheckOrgListResultDO.Model.PackageVo> packageVos) {
            // Sends the selected packages for acceptance. On success it removes them from the
            // caller's list, so the list that remains holds only unaccepted packages.
            mView.showLoadingDialog();
            List<OrderCheckSubmitByListDO.PackageVo> list = new ArrayList<>();

            //确认当前界面有包裹
            if (packageVos == null || packageVos.size() <= 0) {
                mView.hideLoadingDialog();
                mView.onConfirmCheckFail("没有可验收的包裹");
                return;
            }

            for (OrderCheckOrgListResultDO.Model.PackageVo vo : packageVos) {
                //判断select是否选中
                if (!vo.isSelected()) {
                    continue;
                }
                OrderCheckSubmitByListDO.PackageVo vo1 = new OrderCheckSubmitByListDO.PackageVo(vo.getDeliveryOrderId(),
                        vo.getPackageNo(), vo.getPackageId(), vo.getPackageType());
                list.add(vo1);
            }
            // This guards the case where the list has packages but none of them is selected, and
            // it sends no request then.
            if (list.size() <= 0) {
                mView.hideLoadingDialog();
                mView.onConfirmCheckFail("请先勾选要验收的包裹");
                return;
            }

            OrderCheckSubmitByListDO ocsbldo = new OrderCheckSubmitByListDO(list);
            mAPIComponent.doRequestOrderCheckSubmit(ocsbldo, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    mView.hideLoadingDialog();
                    // Removal goes by each package's isSelected value at callback time, not by the
                    // list that was sent, so selections must not change while the request is in
                    // flight. The iterator's remove is used so the list can be changed during the
                    // loop.
                    Iterator<OrderCheckOrgListResultDO.Model.PackageVo> it = packageVos.iterator();
                    while (it.hasNext()) {
                        //需要剔除已被验收过的包裹
                        OrderCheckOrgListResultDO.Model.PackageVo nextVo = it.next();
                        if (nextVo.isSelected()) {
                            it.remove();
                        }
                    }
                    mView.onConfirmCheckSuccess();
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCheckFail(message);
                }
            });
        }

        public void print(List<OrderCheckOrgListResultDO.Model.PackageVo> list) {
            mView.showLoadingDialog();
            // Only the order and package identifiers of the selected packages are copied. The
            // server returns the part details that are printed.
            List<PackagePartsListVo> list1 = new ArrayList<>();
            for (OrderCheckOrgListResultDO.Model.PackageVo packageData : list) {
                if (packageData.isSelected()) {
                    PackagePartsListVo packagePartsListVo = new PackagePartsListVo();
                    packagePartsListVo.setOrderId(packageData.getOrderId());
                    packagePartsListVo.setOrderNo(packageData.getOrderNo());
                    packagePartsListVo.setPackageId(packageData.getPackageId());
                    packagePartsListVo.setPackageNo(packageData.getPackageNo());
                    packagePartsListVo.setPackageType(packageData.getPackageType());

                    list1.add(packagePartsListVo);
                }
            }

            if(list1.size() <= 0) {
                // With nothing selected the view gets onPrintFail, and no request is made.
                mView.onPrintFail("没有可打印的包裹");
                mView.hideLoadingDialog();
                return;
            }

            // The loading dialog stays up until the parts-list response arrives.
            getPartsListData(list1);
        }

        private void getPartsListData(List<PackagePartsListVo> list) {

            mAPIComponent.doRequestOrderCheckGetPartsList(list, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO crdo) {
                    mView.hideLoadingDialog();
                    // The dialog is hidden before the type check, so a result of any other type
                    // ends the print silently, without onPrintFail.
                    if (!(crdo instanceof OrderCheckOrderPartsListResultDO))
                        return;
                    printPartsListTag((OrderCheckOrderPartsListResultDO) crdo);
                }

                @Override
                protected void onFail(int errorCode, String message) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail(message);
                }
            });
        }

        /**
         * Builds one tag data holder per organization model, with one entry per package record in
         * that model, then prints every holder in a single async task.
         */
        private void printPartsListTag(OrderCheckOrderPartsListResultDO crdo) {
            // A null or empty result prints nothing and sends no callback to the view.
            if (crdo == null || crdo.getModels() == null || crdo.getModels().size() <= 0)
                return;

            List<OrderCheckOrderPartsListTagDataHolder> dataList = new ArrayList<>();
            for (OrderCheckOrderPartsListResultDO.Models model : crdo.getModels()) {
                if (model == null) continue;
                OrderCheckOrderPartsListTagDataHolder dataHolder = new OrderCheckOrderPartsListTagDataHolder();

                dataHolder.setFactoryName(model.getOrgName());
                dataHolder.setTotalPackageNum(model.getTotalPackageNum() + "");
                dataHolder.setTotalNum(model.getTotalNum() + "");
                // The timestamp on each tag is the time of printing, not the delivery time.
                dataHolder.setDatetime(DateTimeUtil.ConvertDateToDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));

                // Each model has its own list, so an order's freight is set only on its first
                // package record in that model. For example, if packages P1 and P2 both belong to
                // order O1, P1 gets the freight amount and P2 is left unset.
                List<String> list = new ArrayList<>();  // 已填运费的订单号

                for (OrderCheckOrderPartsListResultDO.Order order : model.getPackagePrintVos()) {
                    if (order == null) continue;
                    OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList holder = new OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList();
                    holder.setPackageNo(order.getPackageNo());
                    holder.setOrderNo(order.getOrderNo());
                    if (!list.contains(order.getOrderNo())) {
                        holder.setFreightAmount(order.getFreightAmount());
                        list.add(order.getOrderNo());
                    }
                    holder.setFactoryName(order.getOrgName());

                    List<String> partCodeList = new ArrayList<>();   //配件编码
                    List<String> modifiedPartNameList = new ArrayList<>();   //修改后的配件名称
                    List<String> partNameList = new ArrayList<>();   //配件名称
                    List<String> carTypeList = new ArrayList<>();    //车型
                    List<Integer> numList = new ArrayList<>();    //件数
                    List<Float> unitPriceList = new ArrayList<>();   //单价
                    List<Float> priceList = new ArrayList<>();   //总价

                    // The seven lists are parallel: index i of each list describes the same detail
                    // record, so they must always be appended together.
                    for (OrderCheckOrderPartsListResultDO.Order.PackageDetailPrintVo packageDetailPrintVo : order.getPackageDetailPrintVos()) {

                        partCodeList.add(packageDetailPrintVo.getPartsCode());
                        partNameList.add(packageDetailPrintVo.getPartsName());
                        carTypeList.add(packageDetailPrintVo.getCarType());
                        numList.add(packageDetailPrintVo.getNum());
                        unitPriceList.add(packageDetailPrintVo.getUnitPrice());
                        priceList.add(packageDetailPrintVo.getPrice());
                        // A null modified name becomes an empty string, so this list still gets
                        // one entry per detail record.
                        modifiedPartNameList.add(packageDetailPrintVo.getCheckUserModifiedPartsName() == null ? "" : packageDetailPrintVo.getCheckUserModifiedPartsName());
                    }
                    holder.setCarTypeList(carTypeList);
                    holder.setModifiedPartsNameList(modifiedPartNameList);
                    holder.setPartCodeList(partCodeList);
                    holder.setPartNameList(partNameList);
                    holder.setNumList(numList);
                    holder.setUnitPriceList(unitPriceList);
                    holder.setPriceList(priceList);

                    dataHolder.getOrderData().add(holder);
                }
                dataList.add(dataHolder);
            }

            // The dialog is shown again because the parts-list success callback has already hidden
            // it. onPrintDone or onFail hides it once more.
            mView.showLoadingDialog();
            // The holders are passed as a varargs array to AsyncTask.execute, and the print task
            // walks them in order.
            new PrintExpressOrderPartListTagAsyncTask(mActivity,new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();
                }

                @Override
                public void onFail(BlueToothPrintResultEnum btpre) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail("打印失败");
                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum btpre) {

                }
            }).execute(dataList.toArray(new OrderCheckOrderPartsListTagDataHolder[0]));
        }

        /**
         * Loads order data for the exception registration screen and hands the result to the view
         * unchanged.
         */
        public void getExceptionRegisterData(int orderId) {
            mView.showLoadingDialog();
            mAPIComponent.doRequestOrderDetailByOrderID(orderId, 0, 50, new RequestListener<OrderListToCheckDO>() {
                @Override
                protected void onSuccess2(OrderListToCheckDO oltcdo) {
                    mView.hideLoadingDialog();
                    mView.onGetExceptionRegisterSuccess(oltcdo);
                }

                @Override
                protected void onFail(int i, String s) {
                    mView.hideLoadingDialog();
                    mView.onGetExceptionRegisterFail(s);
                }
            });
        }
    }
}
