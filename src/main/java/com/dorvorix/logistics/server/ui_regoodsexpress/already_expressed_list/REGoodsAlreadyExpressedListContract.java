/*
 * Defines the view callbacks and the presenter for the screen that lists already-shipped return
 * goods and prints batch shipping tags. The presenter requests a page of part rows and merges them
 * by pickup number into REGoodItemsVO entries. It then groups those entries by batch number into
 * AlreadyExpressedListDO items and hands them to the view. A second path fetches the tag data for
 * one batch number, copies it into a data holder, and prints it on a Bluetooth printer through an
 * async task. Errors from either path go to the matching view callback.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.REGoodsExpressAPIComponent;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.result_do.AlreadyExpressedListDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.BatchExpressBillTagResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.PartsItemResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintBatchExpressBillTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsBatchExpressBillTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface REGoodsAlreadyExpressedListContract {

    interface View extends IBaseView {

        /**
         * 获取已发货单列表成功后回调
         *
         * @param isRefresh 是否是刷新
         * @param resultDOList 已发货单列表封装的数据
         */
        void onGetExpressListSuccess(boolean isRefresh, List<AlreadyExpressedListDO> resultDOList);

        /**
         * 获取已发货单列表发生异常时回调
         *
         * @param errorMsg 错误msg
         */
        void onGetExpressListFail(String errorMsg);

        /**
         * 获取批次单号打印标签数据异常时回调
         *
         * @param errorMsg 错误msg
         */
        void onGetBatchExpressBillTagDataFail(String errorMsg);

        /**
         * 打印批次单号标签异常时回调
         *
         * @param errorMsg 打印失败msg
         */
        void onPrintFail(String errorMsg);

    }


    class Presenter {

        /**
         * Used as the Context for both the API component and the print task, so the presenter must
         * not outlive the screen it was built for.
         */
        private Activity mActivity;
        private REGoodsExpressAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity activity, View view) {
            this.mActivity = activity;
            mAPIComponent = new REGoodsExpressAPIComponent(activity);
            this.mView = view;
        }

        /**
         * 获取已发货单信息列表
         *
         * @param showProgressDialog 是否显示加载框
         * @param isRefreshData 是否是刷新数据，false为获取下一页
         * @param searchText 搜索关键字
         * @param nextPage 即将获取的page页数，刷新时使用0
         * @param startDate 搜素起始时间
         * @param endDate 搜素截至时间
         */
        public void getAlreadyExpressedList(final boolean showProgressDialog, final boolean isRefreshData, String searchText,
                                              int nextPage, String startDate, String endDate) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }

            // A refresh always asks for page 0 whatever nextPage holds, so a pull-to-refresh with
            // nextPage 3 still reloads from the start.
            int pageNo = isRefreshData ? 0 : nextPage;

            mAPIComponent.doRequestGetExpressist(1, searchText, pageNo, startDate, endDate,
                    new RequestListener<PartsItemResultDO>() {
                        @Override
                        protected void onSuccess2(PartsItemResultDO partsItemResultDO) {
                            // The dialog is hidden only if this call showed it, so background
                            // loads do not close a dialog opened elsewhere.
                            if (showProgressDialog) {
                                mView.hideLoadingDialog();
                            }
                            // 拿到零件数据
                            if (partsItemResultDO.getModels() != null && partsItemResultDO.getModels().size() > 0) {
                                // 接口拿到的数据先按取货单号进行一次分组聚合
                                List<REGoodItemsVO> voList = convertREGoodsCheckCode(partsItemResultDO.getModels());
                                // 然后再根据批次单号分组
                                List<AlreadyExpressedListDO> daoList = groupDataByBatchNo(voList);
                                mView.onGetExpressListSuccess(isRefreshData, daoList);
                            } else {
                                // Also sent when a refresh returns nothing, so "no more data" can
                                // show on an empty first page.
                                mView.onGetExpressListFail("没有更多已发货数据");
                            }
                        }

                        @Override
                        protected void onFail(int errorCode, String errorMsg) {
                            if (showProgressDialog) {
                                mView.hideLoadingDialog();
                            }
                            mView.onGetExpressListFail(errorMsg);
                        }
                    });
        }

        /**
         * 接口获取的数据需要进行一次聚合，以取货单号作为关键key
         *
         * @param partsItemResultDOs 接口返回的分页后的零件数据
         * @return List集合 封装的数据用于下一步根据批次单号分组用
         */
        private List<REGoodItemsVO> convertREGoodsCheckCode(List<PartsItemResultDO.PartsItemDO> partsItemResultDOs) {
            List<REGoodItemsVO> voList = new ArrayList<>();
            Map<String, REGoodItemsVO> map = new HashMap<>();

            // Output order follows the first appearance of each pickup number, because new VOs are
            // appended to voList while the map is only used for lookup. For parts A(C1, num 2),
            // B(null, num 1), C(C1, num 3), the result is [C1 with items A and C and count 5, B
            // alone with count 1].
            for (PartsItemResultDO.PartsItemDO partsItemDO : partsItemResultDOs) {
                if (partsItemDO != null) {
                    // A fresh VO is built for every part but is kept only if it starts a new
                    // group; otherwise only its REGoodItem is used.
                    REGoodItemsVO vo = new REGoodItemsVO();
                    vo.setCollectionId(partsItemDO.getCollectionId());
                    vo.setCollectionNo(partsItemDO.getCollectionNo());
                    vo.setDeliverBatchNo(partsItemDO.getDeliverBatchNo());
                    vo.setExpressed(partsItemDO.isExpressed());
                    vo.setSelected(partsItemDO.isSelected());

                    // 单个零件明细
                    REGoodItemsVO.REGoodItem regoodItems = new REGoodItemsVO.REGoodItem();
                    regoodItems.setBrandName(partsItemDO.getBrandName());
                    regoodItems.setNum(partsItemDO.getNum());
                    regoodItems.setOrderNo(partsItemDO.getOrderNo());
                    regoodItems.setPartsCode(partsItemDO.getPartsCode());
                    regoodItems.setPartsName(partsItemDO.getPartsName());
                    regoodItems.setReturnCode(partsItemDO.getReturnCode());
                    regoodItems.setTmsDetailId(partsItemDO.getTmsDetailId());
                    regoodItems.setTradeMode(partsItemDO.getTradeMode());

                    // 有取货单号的按取货单号聚合
                    if (partsItemDO.getCollectionNo() != null) {
                        // 表示已存在
                        if (map.containsKey(partsItemDO.getCollectionNo())) {
                            // Later parts with the same pickup number keep the first part's
                            // collectionId, deliverBatchNo and flags; only their count and item
                            // detail are added.
                            REGoodItemsVO tempDO = map.get(partsItemDO.getCollectionNo());
                            tempDO.setRegoodsItemsNum(tempDO.getRegoodsItemsNum() + partsItemDO.getNum());
                            tempDO.getRegoodItemList().add(regoodItems);
                        } else {
                            vo.getRegoodItemList().add(regoodItems);
                            vo.setRegoodsItemsNum(vo.getRegoodsItemsNum() + partsItemDO.getNum());

                            voList.add(vo);
                            map.put(vo.getCollectionNo(), vo);
                        }
                    } else {// 没有取货单号的直接加入数据集合中
                        vo.getRegoodItemList().add(regoodItems);
                        vo.setRegoodsItemsNum(vo.getRegoodsItemsNum() + partsItemDO.getNum());
                        voList.add(vo);
                    }
                }
            }
            return voList;
        }

        /**
         * 经过一次聚合后，接下来就是根据批次单号分组
         *
         * @param voList 接口拿到的数据经过聚合(去重)后的数据
         * @return List集合 封装好界面"已发货"需要用到的eo数据用
         */
        private List<AlreadyExpressedListDO> groupDataByBatchNo(List<REGoodItemsVO> voList) {
            List<AlreadyExpressedListDO> eoList = new ArrayList<>();
            Map<String, AlreadyExpressedListDO> map = new HashMap<>();

            // Works like convertREGoodsCheckCode, but one level up: VOs sharing a deliverBatchNo
            // go into one AlreadyExpressedListDO in first-seen order, and totalPartsNum sums their
            // counts. For VOs with counts 5 and 2 in batch B1, the result is one B1 entry with 7.
            for (REGoodItemsVO vo : voList) {
                if (vo != null) {
                    //  1.先生成一个新的DO
                    AlreadyExpressedListDO eo = new AlreadyExpressedListDO();
                    eo.setBatchNo(vo.getDeliverBatchNo());

                    // 2.符合条件的分组加入集合中
                    if (vo.getDeliverBatchNo() != null) {
                        if (map.containsKey(vo.getDeliverBatchNo())) { // 表示已存在
                            AlreadyExpressedListDO tempEO = map.get(vo.getDeliverBatchNo());
                            tempEO.setTotalPartsNum(tempEO.getTotalPartsNum() + vo.getRegoodsItemsNum());
                            tempEO.getPartDetailList().add(vo);
                        } else {
                            eo.getPartDetailList().add(vo);
                            eo.setTotalPartsNum(eo.getTotalPartsNum() + vo.getRegoodsItemsNum());

                            eoList.add(eo);
                            map.put(eo.getBatchNo(), eo);
                        }
                    }
                }
            }
            return eoList;
        }

        /**
         *  获取批次单号打印标签数据
         *
         * @param batchNo 批次单号
         */
        public void getBatchExpressBillTagData(final String batchNo) {
            // The loading dialog is neither shown nor hidden on this path, and the tag data fail
            // callback covers both a transport failure and an empty model.
            mAPIComponent.doRequestGetBatchExpressBillTagData(batchNo, new RequestListener<BatchExpressBillTagResultDO>() {
                @Override
                protected void onSuccess2(BatchExpressBillTagResultDO resultDO) {
                    if (resultDO.getModel() == null) {
                        mView.onGetBatchExpressBillTagDataFail("获取到的数据为空");
                    } else {
                        // Printing starts only once the server has returned a model, so the tag
                        // always carries the requested batchNo together with the server's courier
                        // fields.
                        printBatchExpressBillTag(batchNo, resultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int errorCode, String errorMsg) {
                    mView.onGetBatchExpressBillTagDataFail(errorMsg);
                }
            });
        }


        /**
         *  打印批次单号配送标签
         */
        private void printBatchExpressBillTag(String batchNo, BatchExpressBillTagResultDO.Model model) {
            REGoodsBatchExpressBillTagDataHolder holder = new REGoodsBatchExpressBillTagDataHolder();
            holder.setBatchNo(batchNo);
            holder.setExpressCompany(model.getExpressCompany());
            holder.setExpressNo(model.getExpressNo());
            holder.setPhone(model.getExpressTel());
            holder.setServerName(model.getAgentName());

            // A null detail list still prints a tag with the header fields and no detail rows, and
            // null entries in the list are skipped.
            if (model.getDeliverDetails() != null) {
                for (BatchExpressBillTagResultDO.Model.DeliverDetails details : model.getDeliverDetails()) {
                    if (details != null) {
                        REGoodsBatchExpressBillTagDataHolder.ExpressDetail expressDetail = new REGoodsBatchExpressBillTagDataHolder.ExpressDetail();
                        expressDetail.setOrderNo(details.getOrderNo());
                        expressDetail.setPartsNum(details.getNum());
                        expressDetail.setRegoodsOrderNo(details.getReturnCode());

                        holder.getExpressDetailList().add(expressDetail);
                    }
                }
            }

            // 开始打印
            List<REGoodsBatchExpressBillTagDataHolder> holders = new ArrayList<>();
            holders.add(holder);

            PrintBatchExpressBillTagAsyncTask task = new PrintBatchExpressBillTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    // Finishing a print and failing to print both hide the loading dialog; only a
                    // failure also reports to the view, with a fixed message and the result enum
                    // ignored.
                    mView.hideLoadingDialog();
                }

                @Override
                public void onFail(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                    mView.hideLoadingDialog();
                    mView.onPrintFail("打印失败");
                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum blueToothPrintResultEnum) {

                }
            });

            // An AsyncTask can be executed only once, so a new task is created for every print.
            task.execute(holders.toArray(new REGoodsBatchExpressBillTagDataHolder[]{}));
        }

    }


}
