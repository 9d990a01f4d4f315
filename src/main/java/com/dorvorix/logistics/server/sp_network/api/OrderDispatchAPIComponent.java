/*
 * Wraps the dispatch endpoints: delivery totals, lookups by package or check id, exchange-goods
 * requests, single and batch dispatch confirmation, and organisation lists. Every method builds
 * its parameters and hands them to the inherited CommonHttpUtil with one SpApiInfo endpoint.
 * Results go only to the listener supplied by the caller. There is no state beyond what
 * BaseAPIComponent holds.
 */
package com.dorvorix.logistics.server.sp_network.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.request_do.ConfirmApplyRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.ConfirmDispatchRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.DispatchDetailRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.QueryByOrderIdRequestDO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配件调度相关API
 */
public class OrderDispatchAPIComponent extends BaseAPIComponent {

    public OrderDispatchAPIComponent(Activity activity) {
        super(activity);
    }


    public void doRequestDeliveryCalculate(CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // minusDays is always sent as 7 for this query.
        params.put("minusDays", 7);
        mCommonHttpUtil.doGetRequest(SpApiInfo.OD_DELIVERY_CALCULATE, params, listener);
    }

    public void doRequestQueryByPackageOrCheckId(DispatchDetailRequestDO ddrdo, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The request object decides the endpoint. Only the value 1 selects the package lookup,
        // which sends id, type and number. Any other value queries by checkId alone.
        if(1==ddrdo.getIsQueryByPackageId()) {
            params.put("packageId", ddrdo.getPackageId());
            params.put("packageType", ddrdo.getPackageType());
            params.put("packageNo", ddrdo.getPackageNo());
            mCommonHttpUtil.doGetRequest(SpApiInfo.OD_QUERY_BY_PACKAGE, params, listener);
        }else{
            params.put("checkId", ddrdo.getCheckId());
            mCommonHttpUtil.doGetRequest(SpApiInfo.OD_QUERY_BY_CHECK_ID, params, listener);
        }
    }

    // 获取ttx包裹扫描信息
    public void requestGetTTXPackageInfo(String packageNo, CommonRequestListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("packageNo", packageNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.TTX_PACKAGE_SCAN, data, listener);
    }

    // 获取申请更换原因列表
    public void doRequestGetApplyReason(CommonRequestListener listener) {
        // A null parameter map is passed because this GET takes no arguments.
        mCommonHttpUtil.doGetRequest(SpApiInfo.OD_GET_APPLY_REASON, null, listener);
    }

    // 提交申请换货信息
    public void doRequestConfirmApplyExchangeGoods(ConfirmApplyRequestDO cardo, CommonRequestListener listener) {
        // The whole request object is serialised into one JSON string and sent as the single GET
        // parameter exchangeGoods, not as a body.
        Gson gson = new Gson();
        String json = gson.toJson(cardo);
        Map<String, Object> params = new HashMap<>();
        params.put("exchangeGoods", json);
        mCommonHttpUtil.doGetRequest(SpApiInfo.OD_CONFIRM_APPLY_EXCHANGE_GOODS, params, listener);
    }

    // 提交调度信息
    public void doRequestConfirmDiapatch(ConfirmDispatchRequestDO cdrdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_CONFIRM_DISPATCH, cdrdo, listener);
    }

    // 批量提交调度信息
    public void doRequestBatchConfirmDiapatch(List<Integer> checkIds, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The list of ids is placed in the map as one value, so a single POST confirms all of
        // them.
        params.put("checkIds", checkIds);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_BATCH_CONFIRM_DISPATCH, params, listener);
    }

    // 查询配件调度列表
    public void doRequestQueryDispatchList(QueryByOrderIdRequestDO qboirdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_QUERY_DELIVERY_LIST, qboirdo, listener);
    }

    /**
     * Builds the same parameters as OrderCheckAPIComponent.doRequestOrgList but posts to the
     * dispatch endpoint. index is pageIdx times pageSize, so pageIdx 1 with pageSize 10 gives 10.
     */
    public void doRequestOrgList(int pageIdx, int pageSize, int checkStatus, String orgName, int minusDays, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("index", pageIdx * pageSize);
        params.put("pageIdx", pageIdx);
        params.put("pageSize", pageSize);
        params.put("state", checkStatus);
        params.put("orgName", orgName);
        params.put("minusDays", minusDays);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_ORG_LIST, params, listener);
    }

}
