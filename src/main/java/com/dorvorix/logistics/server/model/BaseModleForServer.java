/*
 * A serializable response base that holds the message and status code plus optional incremental
 * paging parameters, with a page size of 10 by default.
 */
package com.dorvorix.logistics.server.model;

import java.io.Serializable;

public class BaseModleForServer implements Serializable {
	public String message;                                          // 提示信息
	public int status;                                              // 状态码

    public static class IncrementPageParams implements Serializable {
        public int pageIdx         = 0;
        public short pageSize      = 10;
        public long count          = 0;
        /**
         * Computed once when the object is created, as 0 * 10 = 0. It is not recalculated when
         * pageIdx or pageSize change later, so whoever changes them must update index too.
         */
        public int index           = pageIdx * pageSize;
        public String pullUpIndex;
        public String pullDownIndex;
    }
    public IncrementPageParams incrementPageParams;


}
