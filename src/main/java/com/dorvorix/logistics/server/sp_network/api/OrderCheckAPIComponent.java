/*
 * Wraps the order-check endpoints on top of the shared HTTP helper inherited from
 * BaseAPIComponent. Each method turns its arguments into a request object or key/value map and
 * sends it as a POST or GET to one SpApiInfo endpoint. No method reads or changes state apart from
 * the inherited fields. The result of each call goes only to the listener supplied by the caller.
 */
package com.dorvorix.logistics.server.sp_network.api;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ExceptionReportRequestDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ListPageTunerDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSubmitByListDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.OrderCheckSumitByPackagesDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PackagePartsListVo;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoOrderDetailByOrderIdDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCheckAPIComponent extends BaseAPIComponent{

    public OrderCheckAPIComponent(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void destroy() {
        mCommonHttpUtil.destroy();
    }

    // 提交验货列表
    public void doRequestOrderCheckSubmit(OrderCheckSubmitByListDO ocsbldo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_CHECK_SUBMIT, ocsbldo, listener);
    }

    // 异常上报提交
    public void doRequestExceptionReport(ExceptionReportRequestDO errdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_CHECK_EXCEPTION_REPORT, errdo, listener);
    }

    // 批量获取配件单各包裹配件信息
    public void doRequestOrderCheckGetPartsList(List<PackagePartsListVo> list, CommonRequestListener listener) {
        // The list itself is the POST body, so many packages are queried in one request.
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_CHECK_GET_PARTS_LIST, list, listener);
    }

    // 单个订单验货
    public void doRequestOrderCheckSubmitByOne(OrderCheckSumitByPackagesDO ocsbpdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_CHECK_SUBMIT_ONE, ocsbpdo, listener);
    }

    // 验货单详情列表
    public void doRequestOrderDetailByOrderID(long packageId, int checkCaseType, int orderType, CommonRequestListener listener) {
        // The three arguments are wrapped in one request object so they travel as a POST body, not
        // as query parameters.
        PdoOrderDetailByOrderIdDO podboido = new PdoOrderDetailByOrderIdDO(packageId, checkCaseType, orderType);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_DETAIL_BY_ORDER_ID, podboido, listener);
    }

    // 未验货单列表
    public void doRequestOrderListToCheck(ListPageTunerDO lptdo, CommonRequestListener listener) {
        // This method and doRequestOrderListFinishCheck call the same endpoint. Which list comes
        // back depends only on what the caller puts in the ListPageTunerDO.
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_LIST, lptdo, listener);
    }

    // 已验货单列表
    public void doRequestOrderListFinishCheck(ListPageTunerDO lptdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_LIST, lptdo, listener);
    }

    // 根据ShipCode获取取货包裹
    public void doRequestOrderListScanToCheck(PdoShipCodeDO pscdo, CommonRequestListener listener) {
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORDER_LIST_SCAN_TO_CHECK, pscdo, listener);
    }

    /**
     * The package number is sent under the key collectionNo, as a GET parameter.
     */
    public void doRequestOrderListScanCollectPackageNoToCheck(String packageNo, CommonRequestListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("collectionNo", packageNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.COLLECT_PACKAGE_SCAN, data, listener);
    }

    // 获取ttx包裹扫描信息
    public void requestGetTTXPackageInfo(String packageNo, CommonRequestListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("packageNo", packageNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.TTX_PACKAGE_SCAN, data, listener);
    }

    public void doRequestGetUnCheckOrgAndPackageNum(CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // minusDays is always sent as 7. Callers cannot change it here, unlike doRequestOrgList,
        // which takes it as an argument.
        params.put("minusDays", 7);
        mCommonHttpUtil.doGetRequest(SpApiInfo.UNCHECK_ORG_AND_PACKAGE_NUM, params, listener);
    }

    public void doRequestOrgList(int pageIdx, int pageSize, int checkStatus, String orgName, int minusDays, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // index is the zero-based offset of the first row, derived from the page. For example,
        // pageIdx 2 with pageSize 20 sends index 40, and pageIdx and pageSize are also sent as
        // they are.
        params.put("index", pageIdx * pageSize);
        params.put("pageIdx", pageIdx);
        params.put("pageSize", pageSize);
        params.put("state", checkStatus);
        params.put("orgName", orgName);
        params.put("minusDays", minusDays);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OC_ORG_LIST, params, listener);
    }

}
