/*
 * Defines the view callbacks and a presenter for a screen listing return-goods packages waiting to
 * be collected. The presenter keeps the host Activity and View and builds one API component from
 * them. Each public method shows the loading dialog, calls that component, and on the callback
 * hides the dialog and reports success or failure to the view. confirm sends the detail ids of the
 * selected rows. requestPrint fetches print data for a collection id, copies it into a tag data
 * holder and runs a Bluetooth print task.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoods_collect_package.REGoodsCollectPackageAPIComponent;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ConfirmCollectPackageResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.RequestPrintResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect.result_do.WaitCollectListResultDO;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintREGoodsCollectPackageTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsCollectPackageDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.List;

public interface REGoodsCollectPackageWaitCollectContract {
    interface View extends IBaseView {
        /**
         * refresh is passed through unchanged from getREGoodsInfoList, and the list given here is
         * never null or empty.
         */
        void onGetREGoodsInfoListSuccess(boolean refresh, List<WaitCollectListResultDO.Model> model);

        /**
         * Also called when a page comes back empty, with the no-more-data message, so it marks
         * both request errors and the end of paging.
         */
        void onGetREGoodsInfoListFail(String msg);

        void onConfirmSuccess(ConfirmCollectPackageResultDO.Model model);

        void onConfirmFail(String msg);

        /**
         * Called only after the Bluetooth print task reports success, not when the print data
         * arrives from the server.
         */
        void onRequestPrintDataSuccess();

        void onRequestPrintDataFail(String msg);

    }

    class Presenter {
        private REGoodsCollectPackageWaitCollectContract.View mView;
        private Activity mActivity;
        private REGoodsCollectPackageAPIComponent mAPIComponent;

        public Presenter(Activity activity, REGoodsCollectPackageWaitCollectContract.View view) {
            mActivity = activity;
            this.mView = view;
            // The API component is created once per presenter and shared by all three requests.
            mAPIComponent = new REGoodsCollectPackageAPIComponent(mActivity);
        }

        /**
         * pageNo is forwarded as is with a fixed page size of 10. The dialog is shown and hidden
         * only when showProgressDialog is true, so silent loads never touch it.
         */
        public void getREGoodsInfoList(final boolean showProgressDialog, final boolean refresh, final int pageNo) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }
            mAPIComponent.queryGetREGoodsInfoWaitCollectList(pageNo, 10, new RequestListener<WaitCollectListResultDO>() {
                @Override
                protected void onSuccess2(WaitCollectListResultDO model) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // A null or empty page goes to the fail callback rather than success. For
                    // example, if page 3 returns zero rows, the view gets the no-more-data
                    // message.
                    if (model.getModel() != null && model.getModel().size() > 0) {
                        mView.onGetREGoodsInfoListSuccess(refresh, model.getModel());
                    } else {
                        mView.onGetREGoodsInfoListFail("没有更多的数据");
                    }

                }

                @Override
                protected void onFail(int code, String msg) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    mView.onGetREGoodsInfoListFail(msg);
                }
            });
        }

        /**
         * Null entries and unselected rows are skipped. The request is still sent if nothing is
         * selected, with an empty id list.
         */
        public void confirm(List<WaitCollectListResultDO.Model> totalList) {
            mView.showLoadingDialog();
            List<Long> selectedDetailIds = new ArrayList<Long>();
            for (WaitCollectListResultDO.Model model : totalList) {
                if (model == null) {
                    continue;
                }
                if (model.isSelected()) {
                    selectedDetailIds.add(model.getTmsReturnGoodsDetailId());
                }
            }
            mAPIComponent.confirmCollectPackage(selectedDetailIds, new RequestListener<ConfirmCollectPackageResultDO>() {
                @Override
                protected void onSuccess2(ConfirmCollectPackageResultDO model) {
                    mView.hideLoadingDialog();
                    mView.onConfirmSuccess(model.getModel());

                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onConfirmFail(msg);
                }
            });
        }

        public void requestPrint(long collectId) {
            mView.showLoadingDialog();
            mAPIComponent.queryPrint(collectId, new RequestListener<RequestPrintResultDO>() {
                @Override
                protected void onSuccess2(RequestPrintResultDO model) {
                    mView.hideLoadingDialog();
                    // A successful response without a model body is reported as a print-data
                    // failure. Otherwise print reopens the dialog that was just hidden.
                    if (model.getModel() == null) {
                        mView.onRequestPrintDataFail("获取到的数据为空");
                    } else {
                        convertPrintDataHoder(model.getModel());
                    }

                }

                @Override
                protected void onFail(int code, String msg) {
                    mView.hideLoadingDialog();
                    mView.onRequestPrintDataFail(msg);
                }
            });
        }

        private void convertPrintDataHoder(RequestPrintResultDO.Model model) {
            REGoodsCollectPackageDataHolder holder = new REGoodsCollectPackageDataHolder();
            // collectionId becomes text by string concatenation, so 123 turns into 123 as a string
            // before BizUtils builds the code content from it.
            holder.setCodeContent(BizUtils.createREGoodsCollectPackageNo(model.getCollectionId() + ""));
            holder.setCollectNo(model.getCollectionNo());
            // A null or empty detail list leaves the holder with no part rows, and null entries
            // are skipped, so printing still goes ahead with just the collection number and code.
            if (model.getCollectionDetails() != null && model.getCollectionDetails().size() > 0) {
                for (RequestPrintResultDO.Model.CollectionDetails details : model.getCollectionDetails()) {
                    if (details == null) {
                        continue;
                    }
                    REGoodsCollectPackageDataHolder.PartDetail partDetail = new REGoodsCollectPackageDataHolder.PartDetail();
                    partDetail.setOrderNo(details.getOrderNo());
                    partDetail.setReturnNo(details.getReturnCode());
                    partDetail.setNum(details.getNum());
                    holder.getPartDetailList().add(partDetail);
                }
            }
            print(holder);
        }


        /**
         * Each of the three listener callbacks hides the dialog, and only onSuccess also notifies
         * the view.
         */
        private void print(REGoodsCollectPackageDataHolder holder) {
            mView.showLoadingDialog();
            new PrintREGoodsCollectPackageTagAsyncTask(mActivity, new BlueToothPrintListener() {
                @Override
                public void onPrintDone() {
                    mView.hideLoadingDialog();
                }

                @Override
                public void onSuccess(BlueToothPrintResultEnum btpre) {
                    mView.hideLoadingDialog();
                    mView.onRequestPrintDataSuccess();
                }

                @Override
                public void onFail(BlueToothPrintResultEnum btpre) {
                    mView.hideLoadingDialog();
                }
            }).execute(holder);
        }
    }
}
