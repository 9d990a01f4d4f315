/*
 * Pairs the main self-pick screen's view interface with a presenter that makes its network calls
 * through SelfPickAPIComponent. The presenter reports back only through the View: a pick-code
 * query shows the loading dialog and, on success, hands the request and the result to
 * go2PickListClient, while the pending-count query pushes its number to updatePackageCount.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_main;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_self_pick.api.SelfPickAPIComponent;
import com.dorvorix.logistics.server.ui_self_pick.api.request_do.QueryPackageListByPickCodeRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.PendingPickPackageNumResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;

public interface PickMainContract {


    interface View extends IBaseView {

        void scanCode();

        void onScanCodeSuccess(String result);

        void onScanPickingCodeSuccess(int pickingCodeId);

        void go2PickListClient(QueryPackageListByPickCodeRequestDO requestDO, SelfPickPackageListResultDO resultDO);

        void updatePackageCount(int count);
    }

    class Presenter {


        private SelfPickAPIComponent mAPIComponent;
        private Activity mActivity;
        private View mView;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new SelfPickAPIComponent(mActivity);
            mView = view;
        }

        public void queryPackageListByPickCode(int pickCode) {
            // The dialog is hidden again in both onSuccess2 and onFail, so any finished request
            // closes it.
            mView.showLoadingDialog();
            // Only the first page is requested here: page 0 with 20 rows, the size the next screen
            // loads more pages with. The same request object is handed on so it knows what was asked.
            QueryPackageListByPickCodeRequestDO requestDO = new QueryPackageListByPickCodeRequestDO(pickCode, 0, 20);
            mAPIComponent.queryPackageListByPickCode(requestDO, new RequestListener<SelfPickPackageListResultDO>() {
                @Override
                protected void onSuccess2(SelfPickPackageListResultDO result) {
                    mView.hideLoadingDialog();
                    mView.go2PickListClient(requestDO, result);
                }

                @Override
                protected void onFail(int code, String errorMsg) {
                    // A failure only closes the dialog; no message is shown and the screen stays
                    // where it is.
                    mView.hideLoadingDialog();
                }
            });
        }

        /**
         * 获取待拣货包裹数
         */
        public void queryPendingPickPackageNum() {
            mAPIComponent.queryPendingPickPackageNum(new RequestListener<PendingPickPackageNumResultDO>() {
                @Override
                protected void onSuccess2(PendingPickPackageNumResultDO result) {
                    mView.updatePackageCount(result.getModel());
                }

                // A failed count query leaves the label with whatever it last showed, or the
                // layout's initial text if no query has succeeded yet.
                @Override
                protected void onFail(int code, String errorMsg) {

                }
            });
        }

    }

}
