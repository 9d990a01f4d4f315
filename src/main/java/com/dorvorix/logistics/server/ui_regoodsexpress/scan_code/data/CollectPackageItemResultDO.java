/*
 * Returns what a scanned collection code resolves to: one collection with its id, number, state
 * and the list of return-goods parts inside it. The payload is a single Model rather than a list,
 * so one response describes one collection. Its CollectionDetails rows carry part fields plus a
 * detail id and trade mode. These types only store values; no rule on state or tradeMode is
 * applied in this class.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：扫描集包码获取集包内退换货配件 返回结果类
 */
public class CollectPackageItemResultDO extends CommonResultDO<CollectPackageItemResultDO.Model> {

    /**
     * One collection. state 1 means it has already been shipped.
     */
    public static class Model {
        /**
         * The long id and the string number both identify the collection and are kept separately
         * as the response sends them.
         */
        private long collectionId;
        private String collectionNo;
        /**
         * Primitive int, so an omitted state reads as 0, the same as a collection that is not in
         * state 1.
         */
        private int state;
        /**
         * Null when absent, so a missing list and an empty list look different to a caller.
         */
        private List<CollectionDetails> collectionDetails;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<CollectionDetails> getCollectionDetails() {
            return collectionDetails;
        }

        public void setCollectionDetails(List<CollectionDetails> collectionDetails) {
            this.collectionDetails = collectionDetails;
        }

        /**
         * One return-goods part in the collection. tradeMode 3 marks a front-warehouse item.
         */
        public static class CollectionDetails {
            /**
             * Per-part detail id as a long; 0 when absent.
             */
            private long tmsReturnGoodsDetailId;
            private String returnCode;
            private String orderNo;
            private String partsName;
            private String partsCode;
            private String brandName;
            /**
             * Quantity of this part in the collection; 0 when absent.
             */
            private int num;
            /**
             * Held as a raw int; no comparison with 3 happens in this class.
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
}
