/*
 * Sends the package-detail query and the self-pick confirmation as POST requests through the base
 * class's mCommonHttpUtil. The caller's listener receives the outcome of each request.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do.ConfirmSelfPickRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do.QuerySelfPickPackageDetailRequestDO;

public class SelfPickpackageDetailAPIComponent extends BaseAPIComponent {
    public SelfPickpackageDetailAPIComponent(Activity activity) {
        super(activity);
    }

    public void doRequestSelfPickPackageDetail(QuerySelfPickPackageDetailRequestDO requestDO,
                                               CommonRequestListener listener){
        // Posts the query request to SP_QUERY_PACKAGE_DETAIL and passes the caller's listener
        // along unchanged.
        mCommonHttpUtil.doPostRequest(SpApiInfo.SP_QUERY_PACKAGE_DETAIL, requestDO, listener);
    }

    public void doRequestConfirmSelfPick(ConfirmSelfPickRequestDO requestDO, CommonRequestListener listener) {
        // Posts the confirmation to SP_CONFIRM_SELF_PICK.
        mCommonHttpUtil.doPostRequest(SpApiInfo.SP_CONFIRM_SELF_PICK, requestDO, listener);
    }
}
