/*
 * Adds a CommonPageRequestDO to the common result; it is null when the response carries none, so
 * check it before reading pageIndex.
 */
package com.dorvorix.logistics.server.sp_network.data;

/**
 * 分页返回结果：models为当前页，query为服务端回传的分页参数
 */
public class CommonPageResultDO<T> extends CommonResultDO<T> {
    private CommonPageRequestDO query;

    public CommonPageRequestDO getQuery() {
        return query;
    }

    public void setQuery(CommonPageRequestDO query) {
        this.query = query;
    }
}
