/*
 * Defines the callbacks the already-collected screen implements and a Presenter that runs its
 * three requests: the paged list, print data followed by a Bluetooth label print, and cancelling a
 * collection package. Each Presenter method calls REGoodsCollectPackageAPIComponent with a
 * RequestListener; in the success or failure callback it hides any loading dialog it showed and
 * reports back through one View method. For printing, the fetched model is copied into a
 * REGoodsCollectPackageDataHolder and passed to an AsyncTask that drives the printer, so a print
 * spans two asynchronous steps.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoods_collect_package.REGoodsCollectPackageAPIComponent;
import com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.result_do.AlreadyCollectedListResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.RequestPrintResultDO;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintREGoodsCollectPackageTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCollectPackageDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.List;

public interface REGoodsCollectPackageAlreadyCollectedContract {
    interface View extends IBaseView {
        void onGetREGoodsInfoListSuccess(boolean isRefresh, List<AlreadyCollectedListResultDO.Model> data);

        void onGetREGoodsInfoListFail(String message);

        void onRequestPrintDataSuccess();

        void onRequestPrintDataFail(String message);

        void onUncollectSuccess(AlreadyCollectedListResultDO.Model item);

        void onUncollectFail(String message);
    }

    class Presenter {
        /**
         * Each presenter builds its own API component from the same activity that the print task
         * also uses.
         */
        private REGoodsCollectPackageAPIComponent mAPIComponent;
        private Activity mActivity;
        private View mView;

        public Presenter(Activity activity, View view) {
            this.mActivity = activity;
            this.mView = view;
            this.mAPIComponent = new REGoodsCollectPackageAPIComponent(activity);
        }

        /**
         * 获取已集包信息
         *
         * @param startTime
         * @param endTime
         * @param collectionNo       分包号
         * @param showProgressDialog
         * @param isRefresh          是否是下拉刷新
         */
        public void getREGoodsInfoList(String startTime, String endTime, String collectionNo, final boolean showProgressDialog, final boolean isRefresh, int
                pageIndex) {

            // Only searches ask for the dialog; refresh and load-more rely on the pull spinner,
            // and the same flag decides whether the callbacks hide it.
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            // Page size is fixed at 10 rows.
            mAPIComponent.queryGetREGoodsInfoAlreadyCollectedList(startTime, endTime, collectionNo, pageIndex, 10, new RequestListener<AlreadyCollectedListResultDO>() {

                @Override
                protected void onSuccess2(AlreadyCollectedListResultDO data) {

                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // A missing or empty page is reported as a failure with 没有更多的数据, so the view
                    // treats it like any other failed fetch.
                    if (data.getModel() != null && data.getModel().size() > 0) {
                        mView.onGetREGoodsInfoListSuccess(isRefresh, data.getModel());
                    } else {
                        mView.onGetREGoodsInfoListFail("没有更多的数据");
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    mView.onGetREGoodsInfoListFail(message);
                }
            });
        }

        /**
         * 请求打印
         *
         * @param collectionId
         */
        public void requestPrint(long collectionId) {
            mView.showLoadingDialog();
            mAPIComponent.queryPrint(collectionId, new RequestListener<RequestPrintResultDO>() {
                @Override
                protected void onSuccess2(RequestPrintResultDO data) {
                    // The dialog is hidden here, and print shows it again for the Bluetooth step.
                    mView.hideLoadingDialog();
                    // A null model stops here with an error message, and nothing is printed.
                    if (data.getModel() == null) {
                        mView.onRequestPrintDataFail("获取到的数据为空");
                        return;
                    }
                    convertPrintDataHoder(data.getModel());
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    mView.onRequestPrintDataFail(message);
                }
            });
        }

        private void convertPrintDataHoder(RequestPrintResultDO.Model data) {
            final REGoodsCollectPackageDataHolder holder = new REGoodsCollectPackageDataHolder();
            // The label's code is built by BizUtils from the collection id turned into a string,
            // while the printed number is the collection number.
            holder.setCodeContent(BizUtils.createREGoodsCollectPackageNo(data.getCollectionId() + ""));
            holder.setCollectNo(data.getCollectionNo());
            // A null or empty detail list gives a label with no part lines, and null entries are
            // skipped.
            if (data.getCollectionDetails() != null && data.getCollectionDetails().size() > 0) {
                for (RequestPrintResultDO.Model.CollectionDetails collectionDetails : data.getCollectionDetails()) {
                    if (collectionDetails == null) {
                        continue;
                    }
                    REGoodsCollectPackageDataHolder.PartDetail partDetail = new REGoodsCollectPackageDataHolder.PartDetail();
                    partDetail.setOrderNo(collectionDetails.getOrderNo());
                    partDetail.setReturnNo(collectionDetails.getReturnCode());
                    partDetail.setNum(collectionDetails.getNum());
                    // Each part line carries the order number, the return code as its return
                    // number, and the quantity.
                    holder.getPartDetailList().add(partDetail);
                }
            }
            print(holder);
        }

        private void print(REGoodsCollectPackageDataHolder data4Print) {
            mView.showLoadingDialog();
            // Only onSuccess reports back to the view; onPrintDone and onFail just hide the
            // dialog.
            PrintREGoodsCollectPackageTagAsyncTask asyncTask = new PrintREGoodsCollectPackageTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();
                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum resultEnum) {
                    mView.hideLoadingDialog();
                    mView.onRequestPrintDataSuccess();
                }

                @Override
                public void onFail(BlueToothPrintResultEnum resultEnum) {
                    mView.hideLoadingDialog();
                }
            });

            // The holder is the task's only argument; the result arrives through the listener
            // above.
            asyncTask.execute(data4Print);
        }

        /**
         * The view receives the same item on success and uses it to remove that row from its list.
         */
        public void uncollect(final AlreadyCollectedListResultDO.Model item) {
            mView.showLoadingDialog();
            mAPIComponent.uncollectPackage(item.getCollectionId(), new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO data) {
                    mView.hideLoadingDialog();
                    mView.onUncollectSuccess(item);
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    mView.onUncollectFail(message);
                }
            });
        }
    }
}
