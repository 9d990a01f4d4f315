/*
 * Carries per-item data for one returned part: business and detail ids, order and return codes,
 * part code, name and brand, quantity, sequence, supplier code, reason text and several flag
 * codes. Models has only getters and setters, so each getter returns exactly what was last set.
 * Fields that were never set read as 0, false or null.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.resultdata;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * The payload type is a single Models instance.
 */
public class REGoodsCheckTagDataResultDO extends CommonResultDO<REGoodsCheckTagDataResultDO.Models> {

    public static class Models {

        private int bizId;
        private String brandName;
        private int num;
        /**
         * An int here, while the detail result's tmsReturnGoodsDetailId is a long, so this field
         * cannot hold values outside the int range.
         */
        private int opReturnGoodsDetailId;
        private String orderNo;
        private String partsCode;
        private String partsName;
        /**
         * A boolean, while hasSpeedRefund beside it is an int code.
         */
        private boolean worryFreeRefund;
        private String returnCode;
        /**
         * A plain int; this class enforces no ordering or range on it.
         */
        private int sequence;
        private String supplierCode;
        private String reasonDesc;
        private int hasSpeedRefund;
        /**
         * Text, like the String orderType fields in the list and detail results.
         */
        private String orderType;
        private int source;
        /**
         * An int code with no label table in this class; the detail item also stores tradeMode as
         * an int.
         */
        private int tradeMode;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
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

        public int getOpReturnGoodsDetailId() {
            return opReturnGoodsDetailId;
        }

        public void setOpReturnGoodsDetailId(int opReturnGoodsDetailId) {
            this.opReturnGoodsDetailId = opReturnGoodsDetailId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPartsCode() {
            return partsCode;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public boolean isWorryFreeRefund() {
            return worryFreeRefund;
        }

        public void setWorryFreeRefund(boolean worryFreeRefund) {
            this.worryFreeRefund = worryFreeRefund;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getReasonDesc() {
            return reasonDesc;
        }

        public void setReasonDesc(String reasonDesc) {
            this.reasonDesc = reasonDesc;
        }

        /**
         * Uses the get prefix, unlike isHasSpeedRefund in the list and detail results, so code
         * that looks up this field by accessor name must allow for both forms.
         */
        public int getHasSpeedRefund() {
            return hasSpeedRefund;
        }

        public void setHasSpeedRefund(int hasSpeedRefund) {
            this.hasSpeedRefund = hasSpeedRefund;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getTradeMode() {
            return tradeMode;
        }

        public void setTradeMode(int tradeMode) {
            this.tradeMode = tradeMode;
        }
    }
}
