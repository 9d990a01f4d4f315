/*
 * Adds an order id and a delivered flag to the paging fields inherited from CommonPageRequestDO.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.request_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageRequestDO;

public class QueryByOrderIdRequestDO extends CommonPageRequestDO {

    /**
     * A boxed Integer, so it is null until set, while isDelivery defaults to 0, which its comment
     * names as not delivered.
     */
    private Integer orderId;

    //0代表未配送 1代表已配送
    private int isDelivery;

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
