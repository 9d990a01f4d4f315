/*
 * Request body filled through setters alone; no getters exist, so only reflection can read its
 * private fields back.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.request;

/**
 * 分页查询装车包裹列表的请求体
 */
public class QueryPackageListRequset {

    //装车单id
    private int entruckingId;
    //查询天数
    private int queryDays;
    //1：待装车，2：已装车
    private int type;
    /**
     * Null until setPage is called; a Page whose setters were never called has current and size 0,
     * below the 1-based start.
     */
    private Page page;

    public void setEntruckingId(int entruckingId) {
        this.entruckingId = entruckingId;
    }

    public void setQueryDays(int queryDays) {
        this.queryDays = queryDays;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * 分页：current从1开始，size为每页条数
     */
    public static class Page {

        private int current;
        private int size;

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
