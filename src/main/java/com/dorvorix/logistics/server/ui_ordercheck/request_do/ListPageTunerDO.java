/*
 * Paging query for the order check list: the constructor sets page index, page size, check flag
 * and order id, and the class offers no getters or setters.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

public class ListPageTunerDO extends BaseRequestDO {

    private int pageIndex;
    private int pageSize;
    private int isCheck;
    private String orderId;

    public ListPageTunerDO(int pageIndex, int pageSize, int isCheck, String orderId) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.isCheck = isCheck;
        this.orderId = orderId;
    }
}
