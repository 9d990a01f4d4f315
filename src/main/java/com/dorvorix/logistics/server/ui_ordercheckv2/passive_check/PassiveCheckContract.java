/*
 * Drives a screen where the user gets an identity QR code, pages through packages waiting for
 * acceptance, and confirms or cancels checks on chosen packages. The View interface lists the
 * callbacks the screen must implement. Presenter makes each request through OrderCheckAPIComponent
 * and reports back through those callbacks. A loading dialog is shown before each network call and
 * hidden in both its success and failure callbacks, except for the waiting-list query, which shows
 * none. Getting the QR code takes two chained steps: a server lookup, then local bitmap
 * generation.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_ordercheckv2.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PassiveCheckIDQrCodeResultDO;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.OrderCheckV2CheckPersonCodeDO;
import com.dorvorix.logistics.server.util.qrcode.GenerateQRCodeAsyncTask;
import com.dorvorix.logistics.server.util.qrcode.OnGenerateQRCodeListener;

import java.util.ArrayList;
import java.util.List;

public interface PassiveCheckContract {
    interface View extends IBaseView {

        void onGetIDQrcodeFail(String errorMessage);


        void onGetIDQrcodeSuccess(Bitmap bitmap, PassiveCheckIDQrCodeResultDO.Model resultDO);

        /**
         * Called right after a non-empty waiting-list page is delivered, with counts taken from
         * that page alone (see getCheckNum).
         */
        void onGetCheckedNumSuccess(int supplierNum, int packageNum);

        void onGetCheckedNumFail(String errorMessage);

        /**
         * 获取等待验收列表失败
         *
         * @param errorMessage
         */
        void onGetWaitingCheckListFail(String errorMessage);

        /**
         * 获取到等待验收列表
         *
         * @param checkList
         */
        void onGetWaitingCheckListSuccess(List<PasiveCheckPackageResultDO.Model> checkList);

        void onCancleCheckFail(String errorMessage);

        /**
         * Receives the number of non-null packages whose ids were sent, not the size of the list
         * passed in.
         */
        void onCancleCheckSuccess(int checkedPackageNum);

        void onConfirmCheckFail(String errorMessage);

        void onConfirmCheckSuccess(int checkedPackageNum);
    }

    /**
     * Holds the view, the activity and the API component for one screen. Every request callback
     * calls back into mView, so the view must stay usable until responses arrive.
     */
    class Presenter {
        private OrderCheckAPIComponent mAPIComponent;
        private PassiveCheckContract.View mView;
        private Activity mActivity;

        private int viewType = 0;

        /**
         * The activity is kept for QR generation and also builds the API component; type is stored
         * in viewType.
         */
        public Presenter(Activity activity, PassiveCheckContract.View view, int type) {
            this.mActivity = activity;
            this.mView = view;
            this.viewType = type;

            this.mAPIComponent = new OrderCheckAPIComponent(activity);
        }

        public void getIDQrCode() {
            mView.showLoadingDialog();
            mAPIComponent.queryGetIDQrCode(new RequestListener<PassiveCheckIDQrCodeResultDO>() {
                @Override
                protected void onSuccess2(PassiveCheckIDQrCodeResultDO resultDO) {
                    mView.hideLoadingDialog();
                    // A response with no model is treated as a failure, so the QR step never
                    // receives null.
                    if (resultDO.getModel() == null) {
                        mView.onGetIDQrcodeFail("获取数据失败");
                    } else {
                        getIDQrcodeBitmap(resultDO.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String errorMessage) {
                    mView.hideLoadingDialog();
                    mView.onGetIDQrcodeFail(errorMessage);
                }
            });
        }

        /**
         * Second step of getIDQrCode. It copies the plate number and the principal's name, id and
         * phone into a person-code object, encodes that object to a string with BizUtils, and
         * hands the string to GenerateQRCodeAsyncTask to render as a bitmap.
         */
        private void getIDQrcodeBitmap(PassiveCheckIDQrCodeResultDO.Model resultDO) {
            // The dialog hidden by the lookup callback is shown again here, so the user sees one
            // continuous wait across both steps.
            mView.showLoadingDialog();
            //拼接数据
            OrderCheckV2CheckPersonCodeDO doo = new OrderCheckV2CheckPersonCodeDO();
            doo.setPlateNumber(resultDO.getPlateNumber());
            doo.setPrincipal(resultDO.getPrincipal());
            doo.setPrincipalId(resultDO.getPrincipalId());
            doo.setPrincipalPhone(resultDO.getPrincipalPhone());


            GenerateQRCodeAsyncTask task = new GenerateQRCodeAsyncTask(mActivity, new OnGenerateQRCodeListener() {
                @Override
                public void onGenerateSuccess(Bitmap bitmap, String qrCodeFilePath) {
                    mView.hideLoadingDialog();
                    // The server model is passed along with the bitmap, so the view can show the
                    // same details that were encoded.
                    mView.onGetIDQrcodeSuccess(bitmap, resultDO);
                }

                @Override
                public void onGenerateFail(String errorMessage) {
                    mView.hideLoadingDialog();
                    mView.onGetIDQrcodeFail("生成身份识别二维码失败");
                }
            });

            // The encoded person-code string is the only input to the task; the listener above
            // receives the outcome.
            task.execute(BizUtils.createOrderCheckV2CheckPersonCode(doo));
        }

        /**
         * 分页获取待验收
         *
         * @param pageNo
         */
        public void getWaitingCheckList(int pageNo) {
            // pageNo is passed straight to the API. No loading dialog is shown for this request.
            mAPIComponent.queryGetWaitingCheckList(pageNo, new RequestListener<PasiveCheckPackageResultDO>() {
                @Override
                protected void onSuccess2(PasiveCheckPackageResultDO resultDO) {
                    // A null or empty page goes to the failure callback with a "no more data"
                    // message, so the view sees the end of the list as a failure.
                    if (resultDO.getModel() == null || resultDO.getModel().size() <= 0) {
                        mView.onGetWaitingCheckListFail("没有更多的数据");
                    } else {
                        List<PasiveCheckPackageResultDO.Model> mCheckList = new ArrayList<PasiveCheckPackageResultDO.Model>();
                        for (PasiveCheckPackageResultDO.Model checkedPackage : resultDO.getModel()) {
                            // Null entries are dropped, so both the view and the counts only see
                            // real packages.
                            if (checkedPackage != null) {
                                mCheckList.add(checkedPackage);
                            }
                        }
                        // The view gets the filtered page before the counts are computed and sent.
                        mView.onGetWaitingCheckListSuccess(mCheckList);
                        //获取已验收总数
                        getCheckNum(mCheckList);
                    }
                }

                @Override
                protected void onFail(int code, String errorMessage) {
                    mView.onGetWaitingCheckListFail(errorMessage);
                }
            });
        }

        /**
         * Counts the packages and the distinct supplier names in the given list only. For example,
         * suppliers A, A, B give supplierNum 2 and a package count of 3. Nothing is sent for a
         * null or empty list. A null supplier name counts once as its own supplier, because
         * ArrayList.contains accepts null.
         */
        private void getCheckNum(List<PasiveCheckPackageResultDO.Model> mCheckList) {
            if (mCheckList != null && mCheckList.size() > 0) {
                List<String> mSuppliers = new ArrayList<String>();
                int supplierNum = 0;
                int packageId = 0;
                for (PasiveCheckPackageResultDO.Model packageDO : mCheckList) {
                    if (packageDO != null) {
                        packageId++;
                        if (!mSuppliers.contains(packageDO.getSupplierName())) {
                            supplierNum++;
                            mSuppliers.add(packageDO.getSupplierName());
                        }
                    }
                }

                mView.onGetCheckedNumSuccess(supplierNum, packageId);
            }
        }

        /**
         * Sends the ids of the given packages to the cancel endpoint. The list itself must be
         * non-null; null entries are skipped. On success the given package objects are updated in
         * place before the view is told.
         */
        public void cancleCheck(final List<PasiveCheckPackageResultDO.Model> chackedPackages) {

            mView.showLoadingDialog();

            // Built before the request and read again in the success callback to report how many
            // ids were sent. For example, [p1, null, p2] sends two ids and reports 2.
            List<Long> chackedIds = new ArrayList<Long>();
            for (PasiveCheckPackageResultDO.Model checedPacckage : chackedPackages) {
                if (checedPacckage != null) {
                    chackedIds.add(checedPacckage.getId());
                }
            }

            mAPIComponent.queryCancleCheck(chackedIds, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO resultDO) {
                    mView.hideLoadingDialog();
                    for (PasiveCheckPackageResultDO.Model checedPacckage : chackedPackages) {
                        if (checedPacckage != null) {
                            checedPacckage.setChecked(true);
                        }
                    }
                    mView.onCancleCheckSuccess(chackedIds.size());
                }

                @Override
                protected void onFail(int code, String errorMessage) {
                    mView.hideLoadingDialog();
                    mView.onCancleCheckFail(errorMessage);
                }
            });
        }

        /**
         * Same flow as cancleCheck, against the confirm endpoint. On success every non-null
         * package in the list gets setChecked(true), so the view's own objects show the new state
         * before onConfirmCheckSuccess runs.
         */
        public void confirmCheck(final List<PasiveCheckPackageResultDO.Model> chackedPackages) {
            mView.showLoadingDialog();

            List<Long> chackedIds = new ArrayList<Long>();
            for (PasiveCheckPackageResultDO.Model checedPacckage : chackedPackages) {
                if (checedPacckage != null) {
                    chackedIds.add(checedPacckage.getId());
                }
            }

            mAPIComponent.queryConfirmCheck(chackedIds, new RequestListener<CommonResultDO>() {
                @Override
                protected void onSuccess2(CommonResultDO resultDO) {
                    mView.hideLoadingDialog();
                    for (PasiveCheckPackageResultDO.Model checedPacckage : chackedPackages) {
                        if (checedPacckage != null) {
                            checedPacckage.setChecked(true);
                        }
                    }
                    mView.onConfirmCheckSuccess(chackedIds.size());
                }

                @Override
                protected void onFail(int code, String errorMessage) {
                    mView.hideLoadingDialog();
                    mView.onConfirmCheckFail(errorMessage);
                }
            });
        }
    }
}
