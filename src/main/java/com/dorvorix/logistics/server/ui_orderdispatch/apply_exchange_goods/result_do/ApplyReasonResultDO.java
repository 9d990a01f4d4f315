/*
 * Response type for the reason list; the presenter reads getModels() from it and passes the list
 * of Model entries, each an id with a type text, to the view.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 获取申请售后服务原因实体类
 */
public class ApplyReasonResultDO extends CommonResultDO<ApplyReasonResultDO.Model> {

    public static class Model {

        private int exchangeGoodsReasonId;
        private String exchangeGoodsType;

        public int getExchangeGoodsReasonId() {
            return exchangeGoodsReasonId;
        }

        public void setExchangeGoodsReasonId(int exchangeGoodsReasonId) {
            this.exchangeGoodsReasonId = exchangeGoodsReasonId;
        }

        public String getExchangeGoodsType() {
            return exchangeGoodsType;
        }

        public void setExchangeGoodsType(String exchangeGoodsType) {
            this.exchangeGoodsType = exchangeGoodsType;
        }
    }
}
