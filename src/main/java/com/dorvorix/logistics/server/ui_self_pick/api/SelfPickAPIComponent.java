/*
 * Wraps the self-pick server calls. Each method posts a request body to an SpApiInfo endpoint
 * through one CommonHttpUtil and hands the reply to the caller's listener. No state is kept
 * between calls apart from that HTTP helper, so the calls may be made in any order.
 */
package com.dorvorix.logistics.server.ui_self_pick.api;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;
import com.dorvorix.logistics.server.ui_self_pick.api.request_do.DistributionNeedPickPackageRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.api.request_do.QueryPackageListByPickCodeRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.DistributionNeedPickPackageResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;

/**
 *  自提相关模块的Model层调服务端的接口封装
 */

public class SelfPickAPIComponent extends BaseAPIComponent {

    public SelfPickAPIComponent(Activity activity) {
        super(activity);
        // Built from mActivity, which is read after super(activity), so the helper is bound to the
        // same activity as the base component.
        mCommonHttpUtil = new CommonHttpUtil(mActivity);
    }

    /**
     * 根据取件码获取包裹列表接口
     * @param qplbpcrdo 请求参数DO
     * @param listener 请求返回Listener
     */
    public void queryPackageListByPickCode(QueryPackageListByPickCodeRequestDO qplbpcrdo, RequestListener<SelfPickPackageListResultDO> listener) {
        // The caller builds the request DO, and it is sent unchanged.
        mCommonHttpUtil.doPostRequest(SpApiInfo.SELF_PICK_GET_PACKAGE_LIST_BY_PICK_CODE, qplbpcrdo, listener);
    }

    /**
     * 查看待揽件需要领取的包裹列表
     * @param pageIndex 分页请求参数index
     * @param pageSize 分页请求参数size
     * @param listener 请求回调
     */
    public void queryDistributionNeedPickPackage(int pageIndex, int pageSize, RequestListener<DistributionNeedPickPackageResultDO> listener) {
        // The paging DO is built here, with pageIndex first and then pageSize, in the same order
        // as this method's parameters.
        DistributionNeedPickPackageRequestDO dnpprdo = new DistributionNeedPickPackageRequestDO(pageIndex, pageSize);
        mCommonHttpUtil.doPostRequest(SpApiInfo.SELF_PICK_DistributionNeedPickPackage, dnpprdo, listener);
    }

    /**
     * 查询待领取的包裹数量
     * @param listener 请求回调
     */
    public void queryPendingPickPackageNum(CommonRequestListener listener) {
        // No request DO is built for this query. The reply goes to an untyped
        // CommonRequestListener instead of a RequestListener with a result DO.
        mCommonHttpUtil.doPostRequest(SpApiInfo.SELF_PICK_queryPendingPickPackageNum, "", listener);
    }


}
