/*
 * Builds the query or body map for each request of the return-goods bagging and collection-package
 * screens and hands it, with the caller's listener, to the shared HTTP helper inherited from
 * BaseAPIComponent. Each method picks one SpApiInfo endpoint and either a GET or a POST, then
 * returns at once; the response reaches only the listener. The map keys are the server's field
 * names, so renaming a Java parameter changes nothing on the wire, while changing a key string
 * does.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REGoodsCollectPackageAPIComponent extends BaseAPIComponent {
    /**
     * The activity goes to BaseAPIComponent, which supplies the mCommonHttpUtil used by every
     * method below.
     */
    public REGoodsCollectPackageAPIComponent(Activity activity) {
        super(activity);
    }

    /**
     * 待退货装袋扫码查询数据
     *
     * @param tmsReturnGoodsDetailId
     * @param serialNo
     * @param requestListener
     */
    public void queryGetREGoodsInfoByScanCode(long tmsReturnGoodsDetailId, String serialNo, CommonRequestListener requestListener) {
        Map<String, Object> paramMap = new HashMap<>();
        // The id goes out under opReturnGoodsDetailId and serialNo under returnType; the server
        // reads these key strings, not the parameter names.
        paramMap.put("opReturnGoodsDetailId", tmsReturnGoodsDetailId);
        paramMap.put("returnType", serialNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_SCAN, paramMap, requestListener);
    }

    /**
     * 待退货装袋输入数据查询
     *
     * @param reGoodsNo
     * @param requestListener
     */
    public void queryGetREGoodsInfoByREGoodsNo(String reGoodsNo, CommonRequestListener requestListener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("returnCode", reGoodsNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_SEARCH_NO, paramMap, requestListener);
    }

    /**
     * 待退货装袋确认到集包
     *
     * @param ids
     * @param requestListener
     */
    public void confirmCollectPackage(List<Long> ids, CommonRequestListener requestListener) {
        Map paramMap = new HashMap<>();
        // The whole id list goes in as a single value under tmsReturnGoodsDetailIds.
        paramMap.put("tmsReturnGoodsDetailIds", ids);
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_CONFIRM, paramMap, requestListener);
    }

    /**
     * 请求待退货装袋已集包打印信息
     *
     * @param reGoodsNo
     * @param requestListener
     */
    public void queryPrint(long reGoodsNo, CommonRequestListener requestListener) {
        Map<String, Object> paramMap = new HashMap<>();
        // Whatever the parameter name, the value is sent as collectionId, the same key
        // uncollectPackage and queryDetail use.
        paramMap.put("collectionId", reGoodsNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_PRINT, paramMap, requestListener);
    }

    /**
     * 待退货装袋待集包列表
     *
     * @param requestListener
     */
    public void queryGetREGoodsInfoWaitCollectList(final int pageIndex, final int pageSize, CommonRequestListener requestListener) {
        Map paramMap = new HashMap<>();
        // pageIdx and pageSize pass through unchanged; the already-collected presenter sends a
        // 0-based index and a size of 10.
        paramMap.put("pageIdx", pageIndex);
        paramMap.put("pageSize", pageSize);
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_WAIT_COLLECT_LIST, paramMap, requestListener);
    }

    /**
     * 待退货装袋已集包列表
     *
     * @param startTime
     * @param endTime
     * @param collectionNo 分包号
     * @param pageIndex
     * @param pageSize
     * @param requestListener
     */
    public void queryGetREGoodsInfoAlreadyCollectedList(String startTime, String endTime, String collectionNo, int pageIndex, int pageSize, CommonRequestListener
            requestListener) {
        Map paramMap = new HashMap<>();
        // Null filters are left out of the body entirely, so the server gets no constraint for
        // them; the already-collected screen turns an unset time of 0 into null, so before a range
        // is picked no time filter is sent.
        if (startTime != null)
            paramMap.put("collectionStartTime", startTime);
        if (endTime != null)
            paramMap.put("collectionEndTime", endTime);
        if (collectionNo != null)
            paramMap.put("collectionNo", collectionNo);
        paramMap.put("pageIdx", pageIndex);
        paramMap.put("pageSize", pageSize);
        mCommonHttpUtil.doPostRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_ALREADY_COLLECTED_LIST, paramMap, requestListener);
    }

    /**
     * 待退货装袋取消集包
     *
     * @param collectionId
     * @param requestListener
     */
    public void uncollectPackage(long collectionId, CommonRequestListener requestListener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("collectionId", collectionId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_UNCOLLECT, paramMap, requestListener);
    }

    /**
     * 待退货装袋请求集包商品详情
     *
     * @param collectionId
     * @param requestListener
     */
    public void queryDetail(long collectionId, CommonRequestListener requestListener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("collectionId", collectionId);
        mCommonHttpUtil.doGetRequest(SpApiInfo.REGOODS_COLLECT_PACKAGE_DETAIL, paramMap, requestListener);
    }
}
