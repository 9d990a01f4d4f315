/*
 * Declares the pending-shipment screen's view callbacks and the presenter that drives its
 * requests. The presenter fetches pending parts a page at a time and merges parts sharing a
 * collection number into one REGoodItemsVO before handing the list to the view. It submits a
 * delivery batch. It fetches a batch's tag data and, when that arrives, builds a data holder and
 * prints it over Bluetooth in an async task. Results reach the screen only through the View
 * callbacks. Image upload handling comes from the UploadImagePresenter base, which ends in
 * onAllImageUploadDone.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.wait_express_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.UploadImagePresenter;
import com.dorvorix.logistics.server.sp_network.api.REGoodsExpressAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.BatchExpressBillTagResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.PartsItemResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do.AgentDeliveryBatchVo;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintBatchExpressBillTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsBatchExpressBillTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface REGoodsWaitForExpressListContract {
    /**
     * Callbacks the presenter uses to report results; an empty list result is also reported
     * through onGetExpressListFail.
     */
    interface View extends IBaseView{
        //获取快递数据成功
        void onGetExpressListSuccess(boolean isRefresh, List<REGoodItemsVO> items);
        //获取快递数据失败
        void onGetExpressListFail(String msg);
        //获取标签打印数据失败
        void onGetBatchExpressBillTagDataFail(String msg);
        //提交发货数据成功
        void onSubmitSuccess(String msg);
        //提交发货数据失败
        void onSubmitFail(String msg);
        //上传图片成功
        void onUploadImageSuccess();
        //打印失败
        void onPrintFail(String msg);
    }

    public static class Presenter extends UploadImagePresenter<View, REGoodsExpressAPIComponent> {
        private Activity mActivity;
        private View mView;

        public Presenter(Activity activity, View view) {
            super(view, activity);
            mActivity = activity;
            // Fills the base-class API field after super, so every request method depends on this
            // constructor having run.
            mAPIComponent = new REGoodsExpressAPIComponent(activity);
            mView = view;
        }

        /**
         * 获取待发货数据
         * @param isRefresh
         * @param page
         */
        public void getExpressList(final boolean showProgressDialog, final boolean isRefresh,String keyWord, int page) {
            if (showProgressDialog) {
                // The dialog is hidden in both callbacks under the same flag, so background
                // refreshes never show or hide it.
                mView.showLoadingDialog();
            }
            // A refresh always requests page 0 and ignores page; otherwise the given page is
            // requested.
            mAPIComponent.doRequestGetExpressist(0, keyWord, isRefresh ? 0 : page, null, null,
                    new RequestListener<PartsItemResultDO>() {
                        @Override
                        protected void onSuccess2(PartsItemResultDO data) {
                            if (showProgressDialog) {
                                mView.hideLoadingDialog();
                            }
                            // A null or empty model list goes to the fail callback with a "no more
                            // data" message, so the view treats the end of paging like a failed
                            // load.
                            if (data.getModels() != null && data.getModels().size() > 0) {
                                mView.onGetExpressListSuccess(isRefresh, convertREGoodsCheckCode(data.getModels()));
                            } else {
                                mView.onGetExpressListFail("没有更多待发货数据");
                            }
                        }

                        @Override
                        protected void onFail(int code, String errMessage) {
                            if (showProgressDialog) {
                                mView.hideLoadingDialog();
                            }
                            mView.onGetExpressListFail(errMessage);
                        }
                    });
        }


        /**
         * 将同一包裹号的配件装载成对象
         * @param modelList
         * @return
         */
        private List<REGoodItemsVO> convertREGoodsCheckCode(List<PartsItemResultDO.PartsItemDO> modelList){
            // Output order follows first appearance; for example, parts A(c1), B(no number), C(c1)
            // give [entry c1 with A and C, entry B].
            List<REGoodItemsVO> result = new ArrayList<>();
            Map<String, REGoodItemsVO> collectionNoMap = new HashMap<>();   //收集非空collectionno和对应对象的映射

            for(PartsItemResultDO.PartsItemDO partsItemDO : modelList) {
                if (partsItemDO != null) {
                    REGoodItemsVO vo = new REGoodItemsVO();
                    vo.setCollectionId(partsItemDO.getCollectionId());
                    vo.setCollectionNo(partsItemDO.getCollectionNo());
                    vo.setDeliverBatchNo(partsItemDO.getDeliverBatchNo());
                    vo.setExpressed(partsItemDO.isExpressed());
                    // Entry-level fields come from the first part of a group; later parts with the
                    // same collection number add only their part item, and their own expressed,
                    // selected and batch values are dropped.
                    vo.setSelected(partsItemDO.isSelected());

                    REGoodItemsVO.REGoodItem item = new REGoodItemsVO.REGoodItem();
                    item.setBrandName(partsItemDO.getBrandName());
                    item.setNum(partsItemDO.getNum());
                    item.setOrderNo(partsItemDO.getOrderNo());
                    item.setPartsCode(partsItemDO.getPartsCode());
                    item.setPartsName(partsItemDO.getPartsName());
                    item.setReturnCode(partsItemDO.getReturnCode());
                    item.setTmsDetailId(partsItemDO.getTmsDetailId());
                    item.setTradeMode(partsItemDO.getTradeMode());

                    if (partsItemDO.getCollectionNo() != null) {
                        // Grouping is by exact string match on the collection number.
                        if (collectionNoMap.containsKey(partsItemDO.getCollectionNo())) {
                            //有相同collectionNo的item，将配件item添加到此item
                            collectionNoMap.get(partsItemDO.getCollectionNo()).getRegoodItemList().add(item);
                        } else {
                            //新到一个collecitonNo的item
                            vo.getRegoodItemList().add(item);
                            result.add(vo);
                            collectionNoMap.put(partsItemDO.getCollectionNo(), vo);
                        }
                    } else {
                        // A part without a collection number always becomes its own entry, even if
                        // it shares a return code with another part.
                        vo.getRegoodItemList().add(item);
                        result.add(vo);
                    }
                }
            }
            return result;
        }

        /**
         * 提交发货数据
         */
        public void submitExpress(AgentDeliveryBatchVo agentDeliveryBatchVo){
            // Hidden on both the success and failure paths below.
            mView.showLoadingDialog();
            mAPIComponent.doRequestConfirmExpress(agentDeliveryBatchVo, new RequestListener<CommonResultDO>(){
                @Override
                protected void onSuccess2(CommonResultDO commonResultDO) {
                    mView.hideLoadingDialog();
                    // The response model is cast to String and passed on as the success message.
                    mView.onSubmitSuccess((String) commonResultDO.getModel());
                }

                @Override
                protected void onFail(int code, String errMessage) {
                    mView.hideLoadingDialog();
                    mView.onSubmitFail(errMessage);
                }
            });
        }

        /**
         * 获取批次号打印数据
         */
        public void getBatchExpressBillTagData(final String batchNo){
            // Shows no loading dialog itself, though the print callbacks below hide one.
            mAPIComponent.doRequestGetBatchExpressBillTagData(batchNo, new RequestListener<BatchExpressBillTagResultDO>(){

                @Override
                protected void onSuccess2(BatchExpressBillTagResultDO data) {
                    // A null model is reported as a failure and no printing is attempted.
                    if(data.getModel() == null){
                        mView.onGetBatchExpressBillTagDataFail("获取到的数据为空");
                    }else{
                        printBatchExpressBillTag(batchNo, data.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String errMessage) {
                    mView.onGetBatchExpressBillTagDataFail(errMessage);
                }
            });
        }

        /**
         * 打印批次号标签
         * @param bebt
         */
        private void printBatchExpressBillTag(String batchNo, BatchExpressBillTagResultDO.Model bebt){
            //转换数据
            REGoodsBatchExpressBillTagDataHolder dataHolder = new REGoodsBatchExpressBillTagDataHolder();
            // The batch number comes from the caller's argument, not from the response.
            dataHolder.setBatchNo(batchNo);
            dataHolder.setExpressCompany(bebt.getExpressCompany());
            dataHolder.setExpressNo(bebt.getExpressNo());
            dataHolder.setPhone(bebt.getExpressTel());
            dataHolder.setServerName(bebt.getAgentName());
            // Null detail entries are skipped; a null detail list gives a tag with no detail rows.
            if(bebt.getDeliverDetails() != null){
                for(BatchExpressBillTagResultDO.Model.DeliverDetails details : bebt.getDeliverDetails()){
                    if(details != null){
                        REGoodsBatchExpressBillTagDataHolder.ExpressDetail expressDetail = new REGoodsBatchExpressBillTagDataHolder.ExpressDetail();
                        expressDetail.setOrderNo(details.getOrderNo());
                        expressDetail.setPartsNum(details.getNum());
                        expressDetail.setRegoodsOrderNo(details.getReturnCode());

                        dataHolder.getExpressDetailList().add(expressDetail);
                    }
                }
            }

            //准备打印机
            List<REGoodsBatchExpressBillTagDataHolder> dataHolderList = new ArrayList<>();
            // The task takes an array of holders, so the single holder is wrapped in a list and
            // converted.
            dataHolderList.add(dataHolder);
            PrintBatchExpressBillTagAsyncTask printAsyncTask = new PrintBatchExpressBillTagAsyncTask(
                    mActivity, new BlueToothPrintListener() {
                // Does nothing; the dialog is hidden in onPrintDone instead.
                @Override
                public void onSuccess(BlueToothPrintResultEnum resultEnum) {

                }

                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();
                }

                @Override
                public void onFail(BlueToothPrintResultEnum resultEnum) {
                    // Every print failure is reported with the same fixed message, whatever the
                    // result enum says.
                    mView.hideLoadingDialog();
                    mView.onPrintFail("打印失败");
                }
            });

            // AsyncTask.execute must be called on the main thread; the printing then runs in the
            // background and reports through the listener.
            printAsyncTask.execute(dataHolderList.toArray(new REGoodsBatchExpressBillTagDataHolder[0]));
        }


        @Override
        public void onAllImageUploadDone() {
            // Called by the base presenter once every queued image upload has finished.
            mView.onUploadImageSuccess();
        }
    }
}
