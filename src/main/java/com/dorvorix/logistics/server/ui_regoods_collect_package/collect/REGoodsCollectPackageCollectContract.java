/*
 * Drives the collect screen. A Presenter turns View requests into calls on
 * REGoodsCollectPackageAPIComponent and reports each outcome back through the View callbacks. A
 * lookup by scan code or by return-goods number ends in onGetREGoodsInfoSuccess with a list, or in
 * onGetREGoodsInfoFail. confirm sends the detail IDs of the collected items. requestPrint fetches
 * print data, converts it into a REGoodsCollectPackageDataHolder and hands it to a Bluetooth print
 * task. Every public method shows the loading dialog first and every callback hides it again, so
 * the dialog is closed on both success and failure paths.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoods_collect_package.REGoodsCollectPackageAPIComponent;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ConfirmCollectPackageResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.RequestPrintResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ScanCollectResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.SearchCollectResultDO;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintREGoodsCollectPackageTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCollectPackageDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.List;

public interface REGoodsCollectPackageCollectContract {

    /**
     * The presenter calls these when a request finishes; each fail method receives either the
     * server's message or a fixed empty-data text.
     */
    interface View extends IBaseView {
        void onGetREGoodsInfoSuccess(List<ScanCollectResultDO.Model> models);

        void onGetREGoodsInfoFail(String msg);

        void onConfirmSuccess(ConfirmCollectPackageResultDO.Model model);

        void onConfirmFail(String msg);

        void onRequestPrintDataSuccess();

        void onRequestPrintDataFail(String msg);
    }

    class Presenter {

        private REGoodsCollectPackageCollectContract.View mView;

        /**
         * Kept only to build the Bluetooth print task in print.
         */
        private Activity mActivity;

        /**
         * Created from the activity in the constructor; all four network calls go through this one
         * instance.
         */
        private REGoodsCollectPackageAPIComponent mAPIComponent;

        public Presenter(Activity activity,
                         REGoodsCollectPackageCollectContract.View view
        ) {
            this.mActivity = activity;
            this.mView = view;
            this.mAPIComponent = new REGoodsCollectPackageAPIComponent(activity);
        }

        /**
         * Looks up one item by scanned code within the given activity. A success with a null model
         * is reported as a failure. Otherwise the single model is wrapped in a one-element list,
         * so the view handles scan and search results through the same callback.
         */
        public void getREGoodsInfoByScanCode(long regoods_activity_id, String scanCode) {
            mView.showLoadingDialog();
            mAPIComponent.queryGetREGoodsInfoByScanCode(
                    regoods_activity_id,
                    scanCode,
                    new RequestListener<ScanCollectResultDO>() {
                        @Override
                        protected void onSuccess2(ScanCollectResultDO scanCollectResultDO) {
                            mView.hideLoadingDialog();
                            if (scanCollectResultDO.getModel() == null) {
                                mView.onGetREGoodsInfoFail("获取到的数据为空");
                            } else {
                                List<ScanCollectResultDO.Model> models = new ArrayList<ScanCollectResultDO.Model>();
                                models.add(scanCollectResultDO.getModel());
                                mView.onGetREGoodsInfoSuccess(models);
                            }
                        }

                        @Override
                        protected void onFail(int code, String message) {
                            mView.hideLoadingDialog();
                            mView.onGetREGoodsInfoFail(message);
                        }
                    });

        }

        /**
         * Searches by return-goods number, and the result model is a list that may hold several
         * items. A null or empty list goes to onGetREGoodsInfoFail with the fixed message, so
         * onGetREGoodsInfoSuccess never receives an empty list from either lookup.
         */
        public void getREGoodsInfoByREGoodsNo(String regoodsNo) {
            mView.showLoadingDialog();
            mAPIComponent.queryGetREGoodsInfoByREGoodsNo(
                    regoodsNo,
                    new RequestListener<SearchCollectResultDO>() {
                        @Override
                        protected void onSuccess2(SearchCollectResultDO scrdo) {
                            mView.hideLoadingDialog();
                            if (scrdo.getModel() == null || scrdo.getModel().size() <= 0) {
                                mView.onGetREGoodsInfoFail("获取到的数据为空");
                            } else {
                                mView.onGetREGoodsInfoSuccess(scrdo.getModel());
                            }
                        }

                        @Override
                        protected void onFail(int code, String message) {
                            mView.hideLoadingDialog();
                            mView.onGetREGoodsInfoFail(message);
                        }
                    });
        }

        /**
         * Gathers the detail IDs of the given models, skipping null entries, and confirms them in
         * one request. For example, models with IDs 5, null and 9 send [5, 9]. An empty input
         * still sends a request, with an empty list. The model passed to onConfirmSuccess is not
         * null-checked here.
         */
        public void confirm(List<ScanCollectResultDO.Model> collectModels) {
            mView.showLoadingDialog();
            List<Long> tmsReturnGoodsDetailIdList = new ArrayList<Long>();
            for (ScanCollectResultDO.Model m : collectModels) {
                if (m == null) {
                    continue;
                }
                tmsReturnGoodsDetailIdList.add(m.getTmsReturnGoodsDetailId());
            }
            mAPIComponent.confirmCollectPackage(
                    tmsReturnGoodsDetailIdList,
                    new RequestListener<ConfirmCollectPackageResultDO>() {
                        @Override
                        protected void onSuccess2(ConfirmCollectPackageResultDO ccprdo) {
                            mView.hideLoadingDialog();
                            mView.onConfirmSuccess(ccprdo.getModel());
                        }

                        @Override
                        protected void onFail(int code, String message) {
                            mView.hideLoadingDialog();
                            mView.onConfirmFail(message);
                        }
                    }
            );
        }

        /**
         * Fetches the print data for a collection. A null model ends in onRequestPrintDataFail;
         * otherwise the data is converted and printed, and the view hears of success only after
         * the printer reports it.
         */
        public void requestPrint(long collectActivityId) {
            mView.showLoadingDialog();
            mAPIComponent.queryPrint(
                    collectActivityId,
                    new RequestListener<RequestPrintResultDO>() {
                        @Override
                        protected void onSuccess2(RequestPrintResultDO rprdo) {
                            mView.hideLoadingDialog();
                            if (rprdo.getModel() == null) {
                                mView.onRequestPrintDataFail("获取到的数据为空");
                            } else {
                                convertPrintDataHoder(rprdo.getModel());
                            }
                        }

                        @Override
                        protected void onFail(int code, String message) {
                            mView.hideLoadingDialog();
                            mView.onRequestPrintDataFail(message);
                        }
                    }
            );
        }

        /**
         * Builds the tag content. The collection ID is turned into a string before
         * BizUtils.createREGoodsCollectPackageNo; for example, ID 42 is passed as "42". Each
         * non-null detail becomes one PartDetail appended to the holder's list. Null or empty
         * details still produce a holder and a print job.
         */
        private void convertPrintDataHoder(RequestPrintResultDO.Model model) {
            REGoodsCollectPackageDataHolder dataHolder = new REGoodsCollectPackageDataHolder();
            dataHolder.setCodeContent(BizUtils.createREGoodsCollectPackageNo("" + model.getCollectionId()));
            dataHolder.setCollectNo(model.getCollectionNo());
            if (model.getCollectionDetails() != null && model.getCollectionDetails().size() > 0) {
                for (RequestPrintResultDO.Model.CollectionDetails cd : model.getCollectionDetails()) {
                    if (cd == null) {
                        continue;
                    }
                    REGoodsCollectPackageDataHolder.PartDetail partDetail = new REGoodsCollectPackageDataHolder.PartDetail();
                    partDetail.setOrderNo(cd.getOrderNo());
                    partDetail.setReturnNo(cd.getReturnCode());
                    partDetail.setNum(cd.getNum());
                    dataHolder.getPartDetailList().add(partDetail);
                }
            }
            print(dataHolder);
        }

        /**
         * Runs the print task on the holder with a listener whose every callback hides the loading
         * dialog; only onSuccess also calls onRequestPrintDataSuccess on the view.
         */
        private void print(REGoodsCollectPackageDataHolder dataHolder) {
            // requestPrint's callback hid the dialog before conversion, so it is shown again for
            // the length of the print job.
            mView.showLoadingDialog();
            new PrintREGoodsCollectPackageTagAsyncTask(
                    this.mActivity,
                    new BlueToothPrintListener() {
                        @Override
                        public void onPrintDone() {
                            mView.hideLoadingDialog();
                        }

                        @Override
                        public void onSuccess(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                            mView.hideLoadingDialog();
                            mView.onRequestPrintDataSuccess();
                        }

                        @Override
                        public void onFail(BlueToothPrintResultEnum blueToothPrintResultEnum) {
                            mView.hideLoadingDialog();
                        }
                    }
            ).execute(dataHolder);
        }
    }
}
