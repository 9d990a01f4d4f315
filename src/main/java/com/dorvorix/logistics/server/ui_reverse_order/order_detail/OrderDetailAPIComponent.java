/*
 * Builds a query map keyed by transportOrderNo for each of two order lookups. Each map goes to the
 * inherited HTTP helper with an endpoint constant and the caller's listener, which receives the
 * result.
 */
package com.dorvorix.logistics.server.ui_reverse_order.order_detail;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailAPIComponent extends BaseAPIComponent {

    public OrderDetailAPIComponent(Activity activity) {
        super(activity);
    }

    public void doRequestGetOrderDetail(String orderNo,CommonRequestListener commonRequestListener){
        Map<String,Object> queryParamsMap=new HashMap<>();
        // Unlike the package lookup below, the detail request appends ".do" to the order number
        // before sending it.
        queryParamsMap.put("transportOrderNo",orderNo+".do");

        mCommonHttpUtil.doGetRequestWithRestfulStyle(SpApiInfo.OD_GET_DETAIL,queryParamsMap,commonRequestListener);
    }
    public void doRequestGetPackageByOrderNo(String orderNo,CommonRequestListener commonRequestListener){
        Map<String,Object> queryParamsMap=new HashMap<>();
        queryParamsMap.put("transportOrderNo",orderNo);

        mCommonHttpUtil.doGetRequestWithRestfulStyle(SpApiInfo.OD_GET_PACKAGE_BY_ORDER_NO,queryParamsMap,commonRequestListener);
    }
}
