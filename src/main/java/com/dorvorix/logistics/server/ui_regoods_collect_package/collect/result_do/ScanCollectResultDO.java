/*
 * Response data for one scanned return-goods part waiting to be collected. The class binds
 * CommonResultDO's type parameter to Model, which holds the detail id, return code and order
 * number. It also holds the part's name, code and brand, its quantity and its trade mode. Every
 * member is a bare getter or setter.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 描述：扫描退换货码获取待集包配件 返回结果类，Model也用于按单号搜索的结果
 */
public class ScanCollectResultDO extends CommonResultDO<ScanCollectResultDO.Model> {

    /**
     * One return-goods part to collect. tradeMode 3 marks a front-warehouse item.
     */
    public static class Model {
        /**
         * Primitive long, 0 when unset, so a missing id cannot be told apart from an id of 0.
         */
        private long tmsReturnGoodsDetailId;
        private String returnCode;
        private String orderNo;
        private String partsName;
        private String partsCode;
        private String brandName;
        /**
         * Primitive int, 0 when the quantity is missing.
         */
        private int num;
        /**
         * Defaults to 0 when absent, so an item without this field is never marked with the value
         * 3.
         */
        private int tradeMode;

        public long getTmsReturnGoodsDetailId() {
            return tmsReturnGoodsDetailId;
        }

        public void setTmsReturnGoodsDetailId(long tmsReturnGoodsDetailId) {
            this.tmsReturnGoodsDetailId = tmsReturnGoodsDetailId;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public String getPartsCode() {
            return partsCode;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getTradeMode() {
            return tradeMode;
        }

        public void setTradeMode(int tradeMode) {
            this.tradeMode = tradeMode;
        }
    }
}
