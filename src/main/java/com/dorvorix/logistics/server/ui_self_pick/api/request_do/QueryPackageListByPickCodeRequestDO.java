/*
 * Request body pairing an int pick code with paging values kept in a nested serializable object,
 * so one instance can be advanced page by page and sent again.
 */
package com.dorvorix.logistics.server.ui_self_pick.api.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

import java.io.Serializable;

/**
 * 通过提货码查询包裹列表请求DO
 */
public class QueryPackageListByPickCodeRequestDO extends BaseRequestDO implements Serializable{
    private IncrementPageParams incrementPageParams;
    private int pickCode;

    /**
     * Paging values go into IncrementPageParams rather than flat fields, so the serialized body
     * nests them under incrementPageParams beside pickCode.
     */
    public QueryPackageListByPickCodeRequestDO(int pickCode,int pageIdx,int pageSize){
        incrementPageParams = new IncrementPageParams(pageIdx,pageSize);
        this.pickCode = pickCode;
    }

    /**
     * Delegates to the nested params: after pageIdx 1 is loaded, calling this and resending asks
     * for pageIdx 2 with the same pageSize.
     */
    public void nextPage() {
        incrementPageParams.nextPage();
    }

    /**
     * IncrementPage 的请求参数
     */
    public static class IncrementPageParams implements Serializable{
        /**
         * 当前页数
         */
        private int pageIdx;

        /**
         * 每页显示个数
         */
        private int pageSize;

        public IncrementPageParams(int pageIdx, int pageSize) {
            this.pageIdx = pageIdx;
            this.pageSize = pageSize;
        }

        /**
         * Only the index moves; no upper bound is checked here.
         */
        public void nextPage() {
            this.pageIdx++;
        }
    }
}
