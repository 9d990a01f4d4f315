/*
 * Builds the parameter map for one page of the order-list query and posts it through the inherited
 * HTTP helper, which hands the reply to the caller's listener.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_search;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口API组件类
 */
public class OrderSearchAPIComponent extends BaseAPIComponent {

    public OrderSearchAPIComponent(Activity activity) {
        super(activity);
    }

    /**
     * 获取运单列表
     */
    public void doRequestGetOrderList(String transportOrderNo, int state, int size, int current, int days, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(transportOrderNo)) {
            params.put("transportOrderNo", transportOrderNo);
        }
        // The unpaid filter (50) is not sent as a state: it becomes gatheringStatus 0 and no state
        // key is added, so state 50 yields gatheringStatus, days, size and current only.
        if (Const.PRE_ORDER_TYPE_UNPAY == state) { //未收款
            params.put("gatheringStatus", 0);
        } else {
            params.put("state", state);
        }
        params.put("days", days);
        params.put("size", size);
        params.put("current", current);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OS_GET_LIST, params, listener);
    }

}
