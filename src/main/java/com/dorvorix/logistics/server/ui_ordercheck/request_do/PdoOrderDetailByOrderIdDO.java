/*
 * Paged query for the details of one order: order id, page index and page size are set once by the
 * constructor and have no accessors.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

public class PdoOrderDetailByOrderIdDO extends BaseRequestDO {
    private long orderId;
    private int pageIndex;
    private int pageSize;

    public PdoOrderDetailByOrderIdDO(long orderId, int pageIndex, int pageSize) {
        this.orderId = orderId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
