/*
 * Response data for printing one collection tag. The class binds CommonResultDO's type parameter
 * to Model, which holds the collection id, the collection number and a list of CollectionDetails.
 * Each CollectionDetails is one printed row with an order number, a return code and a quantity.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：集包码打印数据 返回结果类
 */
public class RequestPrintResultDO extends CommonResultDO<RequestPrintResultDO.Model> {

    /**
     * Print data of one collection: the id becomes the QR content, the number is printed, and
     * each detail is one row of the tag.
     */
    public static class Model {
        /**
         * Primitive long that defaults to 0 when absent. Since this id becomes the QR content, a
         * missing id would encode 0.
         */
        private long collectionId;
        private String collectionNo;
        /**
         * Null until set, so code building the tag must handle a response without rows. The getter
         * hands back this same list rather than a copy.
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

        public List<CollectionDetails> getCollectionDetails() {
            return collectionDetails;
        }

        public void setCollectionDetails(List<CollectionDetails> collectionDetails) {
            this.collectionDetails = collectionDetails;
        }

        /**
         * One printed row: order number, return code and quantity.
         */
        public static class CollectionDetails {
            private String orderNo;
            private String returnCode;
            /**
             * Primitive int, 0 when the row omits its quantity.
             */
            private int num;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getReturnCode() {
                return returnCode;
            }

            public void setReturnCode(String returnCode) {
                this.returnCode = returnCode;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
