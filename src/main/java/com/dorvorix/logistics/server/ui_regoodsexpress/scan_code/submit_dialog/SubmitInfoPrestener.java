/*
 * Loads the express company list from the server for the submit-info view. getExpressCompanys
 * shows a loading dialog, sends a GET with no parameters, and hides the dialog on both success and
 * failure. destroy releases the HTTP helper and belongs in the view's teardown.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.ExpressCompanyInfoResultDO;

public class SubmitInfoPrestener {
    private Activity mActivity;
    private CommonHttpUtil mCommonHttpUtil;
    private IREGGoodsExpressSubmitInfoView mSubmitInfoView;

    public SubmitInfoPrestener(Activity activity,IREGGoodsExpressSubmitInfoView
                               submitInfoView) {
        this.mSubmitInfoView = submitInfoView;
        this.mActivity = activity;
        this.mCommonHttpUtil = new CommonHttpUtil(mActivity);
    }

    public void getExpressCompanys() {
        mSubmitInfoView.showLoadingDialog();
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGE_EXPRESS_INFO,null,new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO result) {
                mSubmitInfoView.hideLoadingDialog();
                // A reply of any other type returns silently after the loading dialog is already
                // hidden, so the view gets neither a company list nor an error.
                if(!(result instanceof ExpressCompanyInfoResultDO)) return;
                ExpressCompanyInfoResultDO companyInfoResultDO = (ExpressCompanyInfoResultDO) result;
                mSubmitInfoView.onGetExpressCompanySuccess(companyInfoResultDO.getModels());
            }

            @Override
            protected void onFail(final int errorCode, final String msg) {
                // The error code and message are dropped, so the view only sees the loading dialog
                // close.
                mSubmitInfoView.hideLoadingDialog();
            }
        });
    }

    public void destroy() {
        mCommonHttpUtil.destroy();
    }
}
