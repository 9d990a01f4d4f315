/*
 * Holds a server reply whose models are return-goods parts, one entry per part. Each entry mixes
 * part data (name, code, brand, count, order, return code, trade mode, tms detail id) with the
 * collection and delivery batch it belongs to. It also carries two client-side flags for scan and
 * express state. Only plain getters and setters are present, so every field keeps whatever the
 * parsed reply or a caller put there, with nulls passed through unchanged.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

public class PartsItemResultDO extends CommonResultDO<PartsItemResultDO.PartsItemDO> {

    public static class PartsItemDO {
        /**
         * Collection and batch identity are stored on each part entry, and nothing here groups
         * entries, so any grouping by collection must compare these fields across entries.
         */
        private long collectionId;
        private String collectionNo;
        private String brandName;
        private int num;
        private String orderNo;
        private String partsName;
        private String returnCode;
        private long tmsDetailId;
        private String partsCode;
        private String deliverBatchNo;
        private int tradeMode;

        /**
         * The two state flags are independent client-side markers. Setting one never changes the
         * other, so a part can be marked expressed without being marked scanned unless callers
         * keep them in step.
         */
        private boolean isSelected;   //表示当前批次是否已经被扫描到
        private boolean isExpressed = false;   //表示当前批次是否已经被快递了

        public String getDeliverBatchNo() {
            return deliverBatchNo;
        }

        public void setDeliverBatchNo(String deliverBatchNo) {
            this.deliverBatchNo = deliverBatchNo;
        }

        public long getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(long collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionNo() {
            return collectionNo;
        }

        public void setCollectionNo(String collectionNo) {
            this.collectionNo = collectionNo;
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

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public long getTmsDetailId() {
            return tmsDetailId;
        }

        public void setTmsDetailId(long tmsDetailId) {
            this.tmsDetailId = tmsDetailId;
        }

        public String getPartsCode() {
            return partsCode;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isExpressed() {
            return isExpressed;
        }

        public void setExpressed(boolean expressed) {
            isExpressed = expressed;
        }

        public int getTradeMode() {
            return tradeMode;
        }

        public void setTradeMode(int tradeMode) {
            this.tradeMode = tradeMode;
        }
    }
}
