/*
 * Describes one page of delivery rows, each a Models object inside the CommonPageResultDO
 * envelope. A row carries the check id, order and package numbers, part count, address, shop name
 * and a delivery shift code. getDeliveryClassName turns that shift code into a Chinese label for
 * display.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

public class DeliveryListResultDO extends CommonPageResultDO<DeliveryListResultDO.Models> {
    /**
     * One row of the page; its constants and getDeliveryClassName are static, so they can be used
     * as Models.DELIVERY_CLASS_MORNING and so on without a row.
     */
    public static class Models {

        /**
         * 派送时段
         */
        public static final int DELIVERY_CLASS_MORNING = 1;
        /**
         * Codes 1 to 3 are the only values getDeliveryClassName gives a label to.
         */
        public static final int DELIVERY_CLASS_MIDDLE = 2;
        public static final int DELIVERY_CLASS_NIGHT = 3;

        /**
         * 该订单是否是已签收过的已配订单，0是无，1是是
         */
        private int isMine;
        private long checkId;
        private String orderNo;
        private int partsNumTotal;
        private String packageNo;
        private String orderAddress;
        private String repairShopName;
        /**
         * Holds one of the DELIVERY_CLASS_ codes; pass it to getDeliveryClassName to get the text
         * shown for it.
         */
        private int deliveryClasses;

        public int getDeliveryClasses() {
            return deliveryClasses;
        }

        public void setDeliveryClasses(int deliveryClasses) {
            this.deliveryClasses = deliveryClasses;
        }

        public long getCheckId() {
            return checkId;
        }

        public void setCheckId(long checkId) {
            this.checkId = checkId;
        }

        public int getIsMine() {
            return isMine;
        }

        public void setIsMine(int isMine) {
            this.isMine = isMine;
        }

        public String getOrderAddress() {
            return orderAddress;
        }

        public void setOrderAddress(String orderAddress) {
            this.orderAddress = orderAddress;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public int getPartsNumTotal() {
            return partsNumTotal;
        }

        public void setPartsNumTotal(int partsNumTotal) {
            this.partsNumTotal = partsNumTotal;
        }

        public String getRepairShopName() {
            return repairShopName;
        }

        public void setRepairShopName(String repairShopName) {
            this.repairShopName = repairShopName;
        }

        /**
         * Maps 1, 2 and 3 to the early, middle and late shift labels; for example 2 gives 中班. Each
         * case returns directly, so no case falls into the next.
         */
        public static final String getDeliveryClassName(int deliveryClass) {
            switch (deliveryClass) {
                case DELIVERY_CLASS_MORNING:
                    return "早班";
                case DELIVERY_CLASS_MIDDLE:
                    return "中班";
                case DELIVERY_CLASS_NIGHT:
                    return "晚班";
            }
            // Any other code, including 0 when deliveryClasses was never set, yields an empty
            // string rather than an error, so an empty result means no known shift.
            return "";
        }
    }
}
