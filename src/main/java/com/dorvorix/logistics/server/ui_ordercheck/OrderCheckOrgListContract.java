/*
 * Declares the callbacks that the org-list screen implements, and a presenter that drives paging
 * and quick printing through OrderCheckAPIComponent. getOrgList fetches a first page and clears
 * stopLoadMore. getOrgListNextPage does nothing once that flag is set, so this one field, shared
 * by both methods, decides whether load-more requests go out. Printing runs in three steps: print
 * turns a row's packages into request objects, getPartsListData fetches parts data for them, and
 * printPartsListTag groups that data per organisation into tag holders for a Bluetooth print task.
 * Results reach the screen only through the View methods, which also show and hide the loading
 * dialog.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrderPartsListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintExpressOrderPartListTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderCheckOrderPartsListTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface OrderCheckOrgListContract {
    interface View extends IBaseView{
        void initPage(OrderCheckOrgListResultDO ocolrdo);
        void onLoadMoreSuccess(OrderCheckOrgListResultDO ocolrdo);
        void onLoadMoreFail();
        void onStartLoadMore();
        void onStopLoadMore();

        void comfirmCheck(OrderCheckOrgListResultDO.Model model);

        void print(List<OrderCheckOrgListResultDO.Model.PackageVo> data);

        void onPrintSuccess();

        void onPrintFail(String msg);

    }

    class Presenter{
        private View mView;
        private Activity mActivity;
        private OrderCheckAPIComponent mAPIComponent;
        /**
         * Set when the first page comes back short or a later page comes back empty. Only
         * getOrgList clears it.
         */
        private boolean stopLoadMore = false;

        public Presenter(Activity activity, View view){
            this.mView = view;
            this.mActivity = activity;
            mAPIComponent = new OrderCheckAPIComponent(activity);
        }

        /**
         * 获取第一页的数据
         * @param pageIndex
         * @param pageSize
         * @param pageMode  0 - 待验收，1 - 已验收
         * @param orgName   用户查找
         */
        public void getOrgList(final int pageIndex, final int pageSize, final int pageMode, String orgName, int minusDays){
            // A fresh first-page query re-enables paging before the request is sent.
            stopLoadMore = false;
            mView.showLoadingDialog();
            mView.onStartLoadMore();

            mAPIComponent.doRequestOrgList(pageIndex, pageSize, pageMode, orgName, minusDays, new RequestListener<OrderCheckOrgListResultDO>() {
                @Override
                protected void onSuccess2(OrderCheckOrgListResultDO ocolrdo) {
                    // A first page shorter than pageSize means nothing follows. With pageSize 10,
                    // a page of 7 models stops load-more, while exactly 10 leaves it on, so the
                    // next page is requested.
                    if(null == ocolrdo || null == ocolrdo.getModels() || ocolrdo.getModels().size() < pageSize){
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }
                    mView.hideLoadingDialog();
                    // Called even when ocolrdo is null; the activity then shows an empty list.
                    mView.initPage(ocolrdo);
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    // On failure the dialog is hidden and the load-more indicator is stopped. The
                    // list, the page index and the paging flag stay as they were.
                    mView.hideLoadingDialog();
                    mView.onStopLoadMore();
                }
            });
        }

        /**
         * 获取下一页的数据
         * @param pageIndex
         * @param pageSize
         * @param pageMode  0 - 待验收，1 - 已验收
         * @param orgName   用户查找
         */
        public void getOrgListNextPage(final int pageIndex, final int pageSize, final int pageMode, String orgName, int minusDays){
            // Returns without touching the view once paging has stopped.
            if(stopLoadMore){
                return;
            }else{
                mView.onStartLoadMore();
            }
            mAPIComponent.doRequestOrgList(pageIndex, pageSize, pageMode, orgName, minusDays, new RequestListener<OrderCheckOrgListResultDO>() {
                @Override
                protected void onSuccess2(OrderCheckOrgListResultDO ocolrdo) {

                    // Later pages stop only on an empty result, unlike the short-page test for the
                    // first page. Example: a second page of 7 items still allows one more request,
                    // and that request comes back empty.
                    if(null == ocolrdo || null == ocolrdo.getModels() || ocolrdo.getModels().size() <= 0){
                        stopLoadMore = true;
                        mView.onStopLoadMore();
                    }

                    mView.hideLoadingDialog();
                    mView.onLoadMoreSuccess(ocolrdo);
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    // The activity steps its page index back on failure. stopLoadMore is left
                    // unchanged, so scrolling again retries the same page.
                    mView.onLoadMoreFail();
                }
            });
        }

        public void print(List<OrderCheckOrgListResultDO.Model.PackageVo> data) {
            // The dialog is hidden on every exit below: here when the list is empty, or in the
            // request callbacks.
            mView.showLoadingDialog();

           List<PackagePartsListVo> list = new ArrayList<>();
            // Only the order and package identifiers and the package type are copied into each
            // request object.
            for (OrderCheckOrgListResultDO.Model.PackageVo temp: data){
                PackagePartsListVo packagePartsListVo = new PackagePartsListVo();
                packagePartsListVo.setOrderId(temp.getOrderId());
                packagePartsListVo.setOrderNo(temp.getOrderNo());
                packagePartsListVo.setPackageId(temp.getPackageId());
                packagePartsListVo.setPackageNo(temp.getPackageNo());
                packagePartsListVo.setPackageType(temp.getPackageType());
                list.add(packagePartsListVo);
            }

            // An empty package list fails at once with a message and sends no request.
            if(list.size() == 0){
                mView.onPrintFail("没有可打印的包裹");
                mView.hideLoadingDialog();
                return;
            }

            getPartsListData(list);
        }

        /**
         * 获取打印配件单数据
         * @param packagePartsListVoList
         */
        private  void getPartsListData(List<PackagePartsListVo> packagePartsListVoList){
            mAPIComponent.doRequestOrderCheckGetPartsList(packagePartsListVoList, new CommonRequestListener() {
                @Override
                protected void onSuccess(CommonResultDO commonResultDO) {
                    // The dialog is hidden before the type check, so a result of another type ends
                    // the flow with no print and no message.
                    mView.hideLoadingDialog();
                    if( !(commonResultDO instanceof OrderCheckOrderPartsListResultDO)){
                        return;
                    }
                    OrderCheckOrderPartsListResultDO ocoplrdo = (OrderCheckOrderPartsListResultDO) commonResultDO;
                    //打印配件单
                    printPartsListTag(ocoplrdo);
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail(errorMsg);
                }
            });
        }

        /**
         * 打印配件单
         * @param ocoplrdo
         */
        private void printPartsListTag(OrderCheckOrderPartsListResultDO ocoplrdo) {
            // No models means nothing is printed and the view gets no callback.
            if (ocoplrdo == null || ocoplrdo.getModels() == null || ocoplrdo.getModels().size() <= 0) {
                return;
            }
            List<OrderCheckOrderPartsListTagDataHolder> tagDataHolderList = new ArrayList<>();
            for (OrderCheckOrderPartsListResultDO.Models models : ocoplrdo.getModels()) {
                if (models == null) {
                    continue;
                }
                OrderCheckOrderPartsListTagDataHolder tagDataHolder = new OrderCheckOrderPartsListTagDataHolder();
                tagDataHolder.setFactoryName(models.getOrgName());
                tagDataHolder.setTotalPackageNum(models.getTotalPackageNum() + "");
                tagDataHolder.setTotalNum(models.getTotalNum() + "");
                // Each holder is stamped with the device's current time in the format yyyy-MM-dd
                // HH:mm:ss.
                tagDataHolder.setDatetime(DateTimeUtil.ConvertDateToDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // 防止重复的订单号
                List<String> orderNos = new ArrayList<>();
                for (OrderCheckOrderPartsListResultDO.Order data : models.getPackagePrintVos()) {
                    if (data == null) {
                        continue;
                    }
                    OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList tagData = new OrderCheckOrderPartsListTagDataHolder.OrderCheckOrderPartsList();
                    tagData.setPackageNo(data.getPackageNo());
                    tagData.setOrderNo(data.getOrderNo());
                    // Freight is set only on the first package of each order number within one
                    // organisation entry. Example: packages A and B of the same order give A the
                    // freight and leave B's unset. orderNos starts empty again for every models
                    // entry.
                    if (!orderNos.contains(data.getOrderNo())) {
                        tagData.setFreightAmount(data.getFreightAmount());
                        orderNos.add(data.getOrderNo());
                    }

                    tagData.setFactoryName(data.getOrgName());
                    // Seven parallel lists get one entry per printVo, in the same order, so index
                    // i in each list describes the same part.
                    List<String> partsCodeList = new ArrayList<>();
                    List<String> partsNameList = new ArrayList<>();
                    List<String> carTypeList = new ArrayList<>();
                    List<String> modifiedPartsNameList = new ArrayList<>();
                    List<Integer> numList = new ArrayList<>();
                    List<Float> unitPriceList = new ArrayList<>();
                    List<Float> priceList = new ArrayList<>();
                    for (OrderCheckOrderPartsListResultDO.Order.PackageDetailPrintVo printVo : data.getPackageDetailPrintVos()) {
                        partsCodeList.add(printVo.getPartsCode());
                        partsNameList.add(printVo.getPartsName());
                        carTypeList.add(printVo.getCarType());
                        numList.add(printVo.getNum());
                        unitPriceList.add(printVo.getUnitPrice());
                        priceList.add(printVo.getPrice());
                        // A null modified name becomes an empty string, so this list stays aligned
                        // with the others and holds no nulls.
                        modifiedPartsNameList.add(printVo.getCheckUserModifiedPartsName() == null ? "" : printVo.getCheckUserModifiedPartsName());
                    }
                    tagData.setCarTypeList(carTypeList);
                    tagData.setModifiedPartsNameList(modifiedPartsNameList);
                    tagData.setPartCodeList(partsCodeList);
                    tagData.setPartNameList(partsNameList);
                    tagData.setNumList(numList);
                    tagData.setUnitPriceList(unitPriceList);
                    tagData.setPriceList(priceList);
                    tagDataHolder.getOrderData().add(tagData);
                }
                tagDataHolderList.add(tagDataHolder);
            }
            // The dialog is shown again here because getPartsListData hid it before calling this
            // method.
            mView.showLoadingDialog();
            // All holders go to the task as one array. onPrintDone and onFail hide the dialog, and
            // onFail also reports a fixed failure message.
            new PrintExpressOrderPartListTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();
                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum btpre) {

                }

                @Override
                public void onFail(BlueToothPrintResultEnum btpre) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail("打印失败");
                }
            }).execute(tagDataHolderList.toArray(new OrderCheckOrderPartsListTagDataHolder[0]));
        }

        public void destory(){

        }
    }
}
