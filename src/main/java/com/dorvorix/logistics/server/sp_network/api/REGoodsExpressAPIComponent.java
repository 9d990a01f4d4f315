/*
 * Wraps the endpoints for shipping returned parts: the paged parts list filtered by a scanned
 * code, lookups by detail or collection id, submitting a delivery batch, batch tag data and
 * counts. The overloaded list query fills in a page size of 10 and delegates to the full version.
 * That version decides which parameter key the code goes under from the code's leading letters.
 * All requests go through the inherited CommonHttpUtil, with results reported to the listener
 * supplied by the caller.
 */
package com.dorvorix.logistics.server.sp_network.api;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do.AgentDeliveryBatchVo;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do.TmsDetailDO;
import com.dorvorix.logistics.server.util.DataValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * 返厂配件发货的相关API
 */

public class REGoodsExpressAPIComponent extends BaseAPIComponent {

    public REGoodsExpressAPIComponent(Activity activity) {
        super(activity);
    }

    //  根据单号（订单号、集包号或返厂单号）获取返厂包裹的配件信息
    public void doRequestGetExpressist(int checkType, String code, int pageIdx, int pageSize, String deliverStartTime, String deliverEndTime, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("checkType", checkType);
        // The code is left out entirely when DataValidator.emptyJsonStringValidate reports it as
        // empty. In that case only the type, page and time filters are sent.
        if(!DataValidator.emptyJsonStringValidate(code)) {
            // The leading characters choose the key, and the match is case-sensitive. For example,
            // "B1001" goes under collectionNo and "RG77" goes under returnCode. The prefixes
            // exclude each other, so at most one key is added. A code matching none of them, such
            // as "X5", adds no key at all.
            if(code.startsWith("O")) {
                params.put("orderNo", code);
            }
            if(code.startsWith("B")) {
                params.put("collectionNo", code);
            }
            if(code.startsWith("RE") || code.startsWith("RG") || code.startsWith("E")) {
                params.put("returnCode", code);
            }
        }
        // The time bounds are added only when they are non-null. An empty string would still be
        // sent.
        if(deliverStartTime!=null) {
            params.put("deliverStartTime", deliverStartTime);
        }
        if(deliverEndTime!=null) {
            params.put("deliverEndTime", deliverEndTime);
        }
        params.put("pageIdx", pageIdx);
        params.put("pageSize", pageSize);
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGE_GET_PARTS_ITEMS_BY_ORDER_ID, params, listener);
    }

    /**
     * Uses the full version with a fixed page size of 10. pageIdx 3, for example, asks for the
     * fourth page of 10 rows.
     */
    public void doRequestGetExpressist(int checkType, String code, int pageIdx, String deliverStartTime, String deliverEndTime, CommonRequestListener listener) {
        doRequestGetExpressist(checkType, code, pageIdx, 10, deliverStartTime, deliverEndTime, listener);
    }

    //  根据扫码获取返厂包裹的配件信息
    public void doRequestGetExpressistByCode(TmsDetailDO tddo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGE_GET_PARTS_ITEM_BY_TMSDETAIL_ID, tddo, listener);
    }

    //  根据集包ID获取返厂包裹的配件信息
    public void doRequestGetExpressistByCollectPackageCode(long code, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The collection id is sent as a long under the key collectionId, as a GET parameter.
        params.put("collectionId", code);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGE_GET_PARTS_ITEM_BY_COLLECTION_ID, params, listener);
    }

    //  提交包裹配件数据
    public void doRequestConfirmExpress(AgentDeliveryBatchVo vo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGE_SEND_SUBMIT, vo, listener);
    }

    //  根据发货批次号获取批量返厂发货单标签数据
    public void doRequestGetBatchExpressBillTagData(String deliverBatchNo, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The batch number is sent as the only GET parameter.
        params.put("deliverBatchNo", deliverBatchNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGE_GET_BATCH_EXPRESS_BILL_TAG_DATA, params, listener);
    }

    //  获取发货数量信息
    public void doRequestGetExpressNum(CommonRequestListener listener) {
        // A null map is passed because this count query takes no parameters.
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGE_EXPRESS_NUM, null, listener);
    }


}
