/*
 * Request body holding a page index and page size, both set once in the constructor with no
 * setters, so each page needs a new object.
 */
package com.dorvorix.logistics.server.ui_self_pick.api.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 待提货配送包裹请求DO
 */
public class DistributionNeedPickPackageRequestDO extends BaseRequestDO {
    /**
     * 当前页数
     */
    private int pageIdx;

    /**
     * 每页显示个数
     */
    private int pageSize;

    public DistributionNeedPickPackageRequestDO(int pageIdx, int pageSize) {
        this.pageIdx = pageIdx;
        this.pageSize = pageSize;
    }


}
