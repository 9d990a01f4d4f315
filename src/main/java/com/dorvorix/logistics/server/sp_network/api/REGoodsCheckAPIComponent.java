/*
 * Wraps the endpoints for checking returned goods: the list of parts that can be checked, detail
 * by return id, confirming the check, server tag data, organisation lists, exception reasons and
 * reports, and counts. Each method posts a request object or issues a GET with a small map, using
 * the inherited CommonHttpUtil. Responses reach only the listener supplied by the caller.
 */
package com.dorvorix.logistics.server.sp_network.api;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsCheckListRequestDO;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsConfirmCheckRequestDO;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsConfirmReportExceptionRequestDO;

import java.util.HashMap;
import java.util.Map;

public class REGoodsCheckAPIComponent extends BaseAPIComponent {

    public REGoodsCheckAPIComponent(Activity activity) {
        super(activity);
    }

    // 根据OrderId 获取可返厂验货的配件列表
    public void doRequestGetCheckListByOrderId(REGoodsCheckListRequestDO regclrdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGC_GET_CHECK_LIST_BY_ORDER_ID, regclrdo, listener);
    }

    // 根据返厂ID获取返厂验货信息
    public void doRequestGetDetailByReturnGoodsId(long returnGoodsId, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The long id is sent under the key tmsReturnGoodsId, as a GET parameter.
        params.put("tmsReturnGoodsId", returnGoodsId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGC_GET_DETAIL_BY_RETURN_GOODS_ID, params, listener);
    }

    // 提交返厂验货信息
    public void doRequestConfirmCheck(REGoodsConfirmCheckRequestDO regccrdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGC_CONFIRM_CHECK, regccrdo, listener);
    }

    // 获取服务端生成的返厂验货标签数据
    public void doRequestGetServerREGoodsCheckTagData(REGoodsConfirmCheckRequestDO regccrdo, CommonRequestListener listener) {
        // This takes the same request type as doRequestConfirmCheck but posts it to the tag-data
        // endpoint, so one built object can serve both calls.
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGC_GET_SERVER_REGOODS_CHECK_TAG_DATA, regccrdo, listener);
    }

    /**
     * Unlike the order-check and dispatch versions, this sends no computed index and no minusDays,
     * only the page number, page size, state and organisation name.
     */
    public void doRequestOrgList(int pageIdx, int pageSize, int checkStatus, String orgName, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIdx", pageIdx);
        params.put("pageSize", pageSize);
        params.put("state", checkStatus);
        params.put("orgName", orgName);
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGC_ORG_LIST, params, listener);
    }

    // 获取异常原因
    public void doRequestGetExceptionReasonList(CommonRequestListener listener) {
        // A null map is passed because this GET takes no parameters. doRequestGetCheckNum does the
        // same.
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGC_GET_EXCEPTION_REASON_LIST, null, listener);
    }

    public void doRequestConfirmReportException(REGoodsConfirmReportExceptionRequestDO regcrerdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGC_CONFIRM_REPORT_EXCEPTION, regcrerdo, listener);
    }

    // 获取验货数量信息
    public void doRequestGetCheckNum(CommonRequestListener listener) {
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGC_CHECK_NUM, null, listener);
    }

}
