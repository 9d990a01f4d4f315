/*
 * Paging parameters defaulting to page 1 and 10 items per page; the setters accept any int, so
 * nothing here rejects 0 or negative values.
 */
package com.dorvorix.logistics.server.sp_network.data;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 分页请求参数：pageIndex从1开始
 */
public class CommonPageRequestDO extends BaseRequestDO {
    private int pageIndex = 1;
    private int pageSize = 10;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
