/*
 * Declares the callbacks the address list screen must handle and a presenter that loads one page
 * of history addresses. The presenter sends the address type, search text, page index and a fixed
 * page size of 10 through CreateOrderAPIComponent. It reports a non-empty page as success and
 * everything else, including an empty page, as failure, passing the isRefresh flag back so the
 * view knows whether to replace or append.
 */
package com.dorvorix.logistics.server.ui_reverse_order.choose_history_address;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.create_order.CreateOrderAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;

import java.util.List;

public interface ChooseHistoryAddressContract {
    public interface View extends IBaseView {

        void onGetListSuccess(boolean isRefresh, List<ChooseHistoryAddressResultDO.Record> list);

        void onGetListFail(boolean isRefresh, String message);
    }

    class Presenter {
        private View mView;
        private CreateOrderAPIComponent mAPIComponent;
        private Activity mActivity;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new CreateOrderAPIComponent(mActivity);
            mView = view;
        }

        /**
         * isRefresh is not used by the request itself; it is only echoed to the view callbacks.
         * showProgressDialog controls both showing and hiding the loading dialog.
         */
        public void getHistoryAddressList(final boolean showProgressDialog, final boolean isRefresh, int addressType, String strSearch, int pageIndex) {
            if (showProgressDialog) {
                mView.showLoadingDialog();
            }

            // The page size is fixed at 10 for every request.
            mAPIComponent.doRequestGetHistoryAddress(addressType, strSearch, 10, pageIndex, new RequestListener<ChooseHistoryAddressResultDO>() {
                @Override
                protected void onSuccess2(ChooseHistoryAddressResultDO chardo) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }

                    // A missing model, missing records or an empty page all go to onGetListFail
                    // with a fixed message instead of an empty success.
                    if (chardo.getModel() != null && chardo.getModel().getRecords() != null && chardo.getModel().getRecords().size() > 0) {
                        mView.onGetListSuccess(isRefresh, chardo.getModel().getRecords());
                    } else {
                        mView.onGetListFail(isRefresh, "没有更多数据");
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    if (showProgressDialog) {
                        mView.hideLoadingDialog();
                    }
                    // The server's message is passed on as is; the view turns it into a toast.
                    mView.onGetListFail(isRefresh, message);
                }
            });
        }
    }
}
