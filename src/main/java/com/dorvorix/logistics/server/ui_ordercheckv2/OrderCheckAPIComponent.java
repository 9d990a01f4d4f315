/*
 * Sends the order-check network calls. Each method packs its arguments into a parameter map or
 * body and hands it to the inherited mCommonHttpUtil, together with an SpApiInfo endpoint and the
 * caller's CommonRequestListener, which receives the reply. Reads use GET and state changes use
 * POST. No method keeps state between calls.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.ui_ordercheck.exception_register.request_do.RegistExceptionRequestDO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 文件描述：验货组件
 */

public class OrderCheckAPIComponent extends com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent {
    /**
     * 构造函数，传Activity实例
     *
     * @param activity
     */
    public OrderCheckAPIComponent(Activity activity) {
        // The activity is handed to the base component, which supplies the mCommonHttpUtil that
        // every method below uses.
        super(activity);
    }

    /**
     * 查询验货二维码id
     *
     * @param hander
     */
    public void queryGetIDQrCode(CommonRequestListener hander) {
        mCommonHttpUtil.doGetRequest(SpApiInfo.OC_GET_IDQRCODE, null, hander);
    }

    /**
     * 查询等待验货列表
     *
     * @param hander
     */
    public void queryGetWaitingCheckList(int viewType, CommonRequestListener hander) {
        // A viewType of 0 goes to the checked-list query with checkType 1, and 1 goes to the
        // passive-check list endpoint with no parameters. Any other value sends no request, so the
        // listener is never called.
        if (0 == viewType) {
            queryGetFindCheckedList(1, hander);
        } else if (1 == viewType) {// 被动验货
            mCommonHttpUtil.doGetRequest(SpApiInfo.OC_GET_WAITING_CHECK_LIST_FOR_PASSIVE, null, hander);
        }
    }

    /**
     * 查询当日已验货数量
     *
     * @param hander
     */
    public void queryGetCheckedNum(CommonRequestListener hander) {
        mCommonHttpUtil.doGetRequest(SpApiInfo.OC_GET_CHECKED_NUM, null, hander);
    }

    /**
     * 取消验货
     *
     * @param hander
     */
    public void queryCancleCheck(List<Long> checkIds, CommonRequestListener hander) {
        // The id list is put in whole under one key, so an empty list is still posted rather than
        // skipped.
        Map paramsData = new HashMap();
        paramsData.put("checkIds", checkIds);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_CANCLE_CHECK, paramsData, hander);
    }

    /**
     * 确认验货
     *
     * @param hander
     */
    public void queryConfirmCheck(List<Long> checkIds, CommonRequestListener hander) {
        Map paramsData = new HashMap();
        paramsData.put("checkIds", checkIds);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_CONFIRM_CHECK, paramsData, hander);
    }


    /**
     * 通过退货单号查询退货包裹信息
     *
     * @param code
     * @param hander
     */
    @Deprecated
    public void queryGetREGoodsInfoByREGoodsNo(String code, CommonRequestListener hander) {
        Map<String, Object> paramsData = new HashMap<>();
        paramsData.put("returnCode", code);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_SEARCH_NO, paramsData, hander);
    }

    /**
     * 按验货类型查询验货列表，类型不大于0时不带参数
     *
     * @param type
     * @param hander
     */
    public void queryGetFindCheckedList(int type, CommonRequestListener hander) {
        // queryGetWaitingCheckList calls this with type 1 for view type 0, so that path always
        // sends checkType=1.
        Map<String, Object> paramsData = null;
        if (type > 0) {
            paramsData = new HashMap<>();
            paramsData.put("checkType", type);
        }
        mCommonHttpUtil.doGetRequest(SpApiInfo.TMS_ORDER_CHECK_findCheckedList, paramsData, hander);
    }

    /**
     * 确认异常登记
     *
     * @param requestDO
     * @param hander
     */
    public void confirmExceptionRegister(RegistExceptionRequestDO requestDO, CommonRequestListener hander) {
        // Only the DTO list from getRegisterDTOs is posted as the body, not the request object
        // itself. requestDO must be non-null or this line throws before any request is made.
        mCommonHttpUtil.doPostRequest(SpApiInfo.ORDER_CHECK_REGIST_EXCEPTION, requestDO.getRegisterDTOs(), hander);
    }

    /**
     * 已验货包裹详情
     *
     * @param hander
     */
    public void queryGetAlreadyCheckedDetail(String supplierId, CommonRequestListener hander) {
        Map<String, Object> map = new HashMap<>();
        // The argument named supplierId is sent under the packageNo key.
        map.put("packageNo", supplierId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.ORDER_CHECK_GET_ALREADY_CHEKED_DETAIL, map, hander);
    }
}
