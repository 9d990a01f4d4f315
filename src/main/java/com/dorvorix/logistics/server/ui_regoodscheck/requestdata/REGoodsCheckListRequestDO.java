/*
 * Builds the request for the return/exchange acceptance list from an optional order id and a
 * nested paging object. The paging object is created at construction and has no setter, so callers
 * set pageIdx, pageSize and index on that same instance through getIncrementPageParams.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.requestdata;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 退换货验收列表请求：orderId为空时查全部，分页参数在incrementPageParams中
 */
public class REGoodsCheckListRequestDO extends BaseRequestDO {
    private Long orderId;
    private IncrementPageParams incrementPageParams = new IncrementPageParams();

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public IncrementPageParams getIncrementPageParams() {
        return incrementPageParams;
    }

    /**
     * IncrementPage 的请求参数
     */
    public static class IncrementPageParams extends BaseRequestDO {
        private int pageIdx;
        private int pageSize;
        private int index;

        public void setPageIdx(int pageIdx) {
            this.pageIdx = pageIdx;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
