/*
 * Builds request parameter maps for the order dispatch screens and passes each one to the HTTP
 * helper inherited from BaseAPIComponent, together with the caller's listener. Results therefore
 * come back asynchronously through that listener rather than as return values. Each method puts
 * its arguments into a fresh HashMap under fixed keys and picks one SpApiInfo endpoint. Most
 * methods use POST; the already-dispatched package detail and the count query use GET. The
 * component holds no state of its own beyond what the base class sets up from the Activity.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDispatchV2APIComponent extends BaseAPIComponent {


    /**
     * The Activity goes to the base class, which supplies the mCommonHttpUtil field that every
     * query below relies on.
     */
    public OrderDispatchV2APIComponent(Activity context) {
        super(context);
    }

    /**
     * 查询可以用于配送到的供应商列表
     * @param supplierName
     * @param days
     * @param requestListener
     */
    public void queryGetSupplierList(String supplierName, int days,  CommonRequestListener requestListener){
        // A null supplierName is still put into the map, because HashMap accepts null values; how
        // such a value is sent is left to the HTTP helper.
        Map<String, Object> params = new HashMap<>();
        params.put("supplierName", supplierName);
        params.put("days", days);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ODV2_GET_SUPPLIER_LIST, params, requestListener);
    }

    /**
     * 查询已经配送到的数据
     * @param pageIdx
     * @param pageSize
     * @param days
     * @param requestListener
     */
    public void queryGetAlreadyDispatchedList(int pageIdx, int pageSize, int days, String receivePersonName, CommonRequestListener requestListener){
        // Paging values are sent exactly as given, with no range check here, so a zero or negative
        // page size reaches the server unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIdx", pageIdx);
        params.put("pageSize", pageSize);
        params.put("receivePersonName", receivePersonName);
        params.put("days", days);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ODV2_GET_ALREADY_DISPATCHED_LIST, params, requestListener);
    }


    /**
     * 查询包裹列表
     * @param requestListener
     */
    public void queryGetPackageList(Long supplierId, int days, CommonRequestListener requestListener){
        // supplierId is a boxed Long, so a null id goes into the map as a null value instead of
        // failing at this point.
        Map<String, Object> params = new HashMap<>();
        params.put("supplierId", supplierId);
        params.put("days", days);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ODV2_GET_PACKAGE_LIST, params, requestListener);
    }

    /**
     * 查询包裹明细
     * @param packageNo
     * @param requestListener
     */
    public void queryGetPackageInfo(String packageNo, long receivedPersonId,CommonRequestListener requestListener){
        Map<String, Object> params = new HashMap<>();
        params.put("packageNo", packageNo);
        params.put("receivedPersonId", receivedPersonId);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ODV2_GET_PACKAGE_INFO, params, requestListener);
    }

    /**
     * 确认配送
     * @param receivedPersonId
     * @param receivedPersonName
     * @param check_Ids
     * @param deliveryType
     * @param requestListener
     */
    public void queryConfirmDispatch(long receivedPersonId, String receivedPersonName, List<Long> check_Ids, int deliveryType, CommonRequestListener requestListener){
        // The id list is stored in the map by reference under the key checkIds, and its encoding
        // is left to the HTTP helper.
        Map<String, Object> params = new HashMap<>();
        params.put("receivedPersonId", receivedPersonId);
        params.put("receivePersonName", receivedPersonName);
        params.put("checkIds", check_Ids);
        params.put("deliveryType", deliveryType);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ODV2_CONFIRM_DISPATCH, params, requestListener);
    }


    /**
     * 查询已经配送的包裹详情
     * @param deliveryId
     * @param requestListener
     */
    public void queryGetAlreadyDispatchedPackageDetail(long deliveryId, CommonRequestListener requestListener){
        Map<String, Object> params = new HashMap<>();
        params.put("deliveryId", deliveryId);
        // Unlike most queries here, this one goes through doGetRequest. Both presenters in this
        // package call it for the same delivery detail: one to display it and one to print it.
        mCommonHttpUtil.doGetRequest(SpApiInfo.ODV2_GET_ALREADY_DISPATCHED_PACKAGE_DETAIL, params, requestListener);
    }

    /**
     * 根据子单号获取供应商信息
     * @param packageNo
     * @param requestListener
     */
    public void querySupplierInfoByPackageNo(String packageNo, CommonRequestListener requestListener){
        Map<String, Object> params = new HashMap<>();
        params.put("packageNo", packageNo);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ODV2_GET_SUPPLIER_INFO_BY_PACKAGENO, params, requestListener);
    }

    /**
     * 获取统计信息
     * @param days
     * @param requestListener
     */
    public void queryCalculateNUm(int days, CommonRequestListener requestListener){
        Map<String, Object> params = new HashMap<>();
        params.put("days", days);
        // This is also a GET request, and the days value is its only parameter.
        mCommonHttpUtil.doGetRequest(SpApiInfo.ODV2_GET_CALCULATE_NUM, params, requestListener);
    }
}
