/*
 * Presenter for the collection-detail screen, sitting between the View callbacks and
 * REGoodsCollectPackageAPIComponent. getREGoodsInfoList loads the items of one collection and
 * passes only a non-empty list to the view. requestPrint fetches the print data for the same
 * collection, builds a REGoodsCollectPackageDataHolder and runs a Bluetooth print task on it. Each
 * request shows the loading dialog first and every callback hides it; the print flow shows it
 * again for the print job itself.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.detail;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoods_collect_package.REGoodsCollectPackageAPIComponent;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.RequestPrintResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.detail.result_do.CollectPackageDetailResultDO;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintREGoodsCollectPackageTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCollectPackageDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.List;

public interface REGoodsCollectPackageDetailContract {
    /**
     * The presenter calls these when a request finishes; fail methods receive either the server's
     * message or a fixed text.
     */
    interface View extends IBaseView {
        void onGetREGoodsInfoListSuccess(List<CollectPackageDetailResultDO.Model> collectPackageDetailModels);

        void onGetREGoodsInfoListFail(String msg);

        void onRequestPrintDataSuccess();

        void onRequestPrintDataFail(String msg);
    }

    class Presenter {

        /**
         * This is the contract's own View interface, not android.view.View.
         */
        private View mView;

        /**
         * Used only to construct the print task.
         */
        private Activity mActivity;

        private REGoodsCollectPackageAPIComponent mAPIComponent;

        public Presenter(Activity activity,
                         View view
        ) {
            this.mActivity = activity;
            this.mView = view;
            this.mAPIComponent = new REGoodsCollectPackageAPIComponent(activity);
        }

        /**
         * Queries the detail list for the given collection ID. A null or empty model is reported
         * through onGetREGoodsInfoListFail with a fixed message. So onGetREGoodsInfoListSuccess
         * always gets at least one item, and only then does the activity show the print button.
         */
        public void getREGoodsInfoList(long id) {
            mView.showLoadingDialog();
            mAPIComponent.queryDetail(
                    id,
                    new RequestListener<CollectPackageDetailResultDO>() {
                        @Override
                        protected void onSuccess2(CollectPackageDetailResultDO collectPackageDetailResultDO) {
                            mView.hideLoadingDialog();
                            if (collectPackageDetailResultDO.getModel() == null
                                    || collectPackageDetailResultDO.getModel().size() <= 0) {
                                mView.onGetREGoodsInfoListFail("没有更多的数据");
                            } else {
                                mView.onGetREGoodsInfoListSuccess(collectPackageDetailResultDO.getModel());
                            }
                        }

                        // The error code is dropped; only the message reaches the view.
                        @Override
                        protected void onFail(int code, String message) {
                            mView.hideLoadingDialog();
                            mView.onGetREGoodsInfoListFail(message);
                        }
                    }
            );
        }

        /**
         * Same flow as the collect screen's print request: a null model fails with a fixed
         * message, otherwise the data is converted and printed.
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
         * Turns the collection ID into a string before building the tag code; for example, ID 42
         * becomes "42". Each non-null detail adds one PartDetail with its order number, return
         * code and quantity. With null or no details, the holder has an empty part list but is
         * still printed.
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

        private void print(REGoodsCollectPackageDataHolder dataHolder) {
            // requestPrint's callback hid the dialog before conversion, so it is shown again and
            // stays up until a print callback fires.
            mView.showLoadingDialog();
            new PrintREGoodsCollectPackageTagAsyncTask(
                    this.mActivity,
                    new BlueToothPrintListener() {
                        @Override
                        public void onPrintDone() {
                            mView.hideLoadingDialog();
                        }

                        // Only success is reported to the view; onPrintDone and onFail just hide
                        // the dialog.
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
