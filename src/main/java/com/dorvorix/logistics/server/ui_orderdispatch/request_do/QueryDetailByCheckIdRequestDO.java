/*
 * Carries only the checkId used to fetch one dispatch-confirmation detail; it stays 0 until set.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.request_do;

/**
 * 查询确配派件详情接受对象
 */
public class QueryDetailByCheckIdRequestDO {

    private long checkId;

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }
}
