/*
 * Response data for the packages of one order awaiting acceptance. PackageBean holds one package's
 * header data, its acceptance flag and its list of DeliveryDetailsBean rows, one per shipped item.
 * Both nested classes implement Serializable, so a PackageBean can be written out together with
 * its detail rows. The client-side isSelected flag is an ordinary non-transient field, so it
 * travels with the package too. Every member is a bare getter or setter. Primitive fields fall
 * back to 0 or false when unset, and reference fields, the detail list among them, to null.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;
import java.util.List;

/**
 * 按订单查询验收包裹的结果DO，PackageBean 为一个待验收包裹及其商品明细
 */
public class OrderDetailByOrderIdResultDO extends CommonResultDO<OrderDetailByOrderIdResultDO.PackageBean> {

    /**
     * 一个包裹；随 OrderListToCheckDO 经Intent传递，故实现Serializable。isPackageCheck 为 1 表示已验收
     */
    public static class PackageBean implements Serializable {
        /**
         * Boxed Integer, unlike the other flags, so it is null when unset. Any caller that unboxes
         * it to int, for example in a comparison with 1, throws NullPointerException in that case
         * and must check for null first.
         */
        private Integer isMine;
        private int facilitatorDeliveryState;
        private long packageId;
        private long deliveryOrderId;
        private int packageType;
        private String packageNo;
        /**
         * A primitive int that defaults to 0. A package whose response omits this field therefore
         * reads as not accepted rather than unknown.
         */
        private int isPackageCheck;
        private long orderId;
        private String orderNo;
        private int deliveryClasses;
        private String orderAddress;
        private String repairShopName;
        private String deliveryTime;
        /**
         * Stored as received. Nothing here keeps it equal to the sum of partsNum over
         * checkDeliveryDetailVos.
         */
        private int partsNumTotal;
        private String expressCompany;
        private String memo;
        /**
         * Null until set. For the package to serialize, the list object held here must itself be
         * serializable, as ArrayList is, along with each DeliveryDetailsBean in it.
         */
        private List<DeliveryDetailsBean> checkDeliveryDetailVos;
        /**
         * Defaults to false, so every package starts unselected. Because it is not transient, its
         * current value is kept when the package is serialized.
         */
        private boolean isSelected;

        /**
         * The getter is named isMine() and returns Integer rather than boolean, so it does not
         * follow the usual bean getter pattern for this field.
         */
        public Integer isMine() {
            return isMine;
        }

        public void setIsMine(Integer isMine) {
            this.isMine = isMine;
        }

        public int getFacilitatorDeliveryState() {
            return facilitatorDeliveryState;
        }

        public void setFacilitatorDeliveryState(int facilitatorDeliveryState) {
            this.facilitatorDeliveryState = facilitatorDeliveryState;
        }

        public long getPackageId() {
            return packageId;
        }

        public void setPackageId(long packageId) {
            this.packageId = packageId;
        }

        public long getDeliveryOrderId() {
            return deliveryOrderId;
        }

        public void setDeliveryOrderId(long deliveryOrderId) {
            this.deliveryOrderId = deliveryOrderId;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public int getIsPackageCheck() {
            return isPackageCheck;
        }

        public void setIsPackageCheck(int isPackageCheck) {
            this.isPackageCheck = isPackageCheck;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getDeliveryClasses() {
            return deliveryClasses;
        }

        public void setDeliveryClasses(int deliveryClasses) {
            this.deliveryClasses = deliveryClasses;
        }

        public String getOrderAddress() {
            return orderAddress;
        }

        public void setOrderAddress(String orderAddress) {
            this.orderAddress = orderAddress;
        }

        public String getRepairShopName() {
            return repairShopName;
        }

        public void setRepairShopName(String repairShopName) {
            this.repairShopName = repairShopName;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public int getPartsNumTotal() {
            return partsNumTotal;
        }

        public void setPartsNumTotal(int partsNumTotal) {
            this.partsNumTotal = partsNumTotal;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public List<DeliveryDetailsBean> getCheckDeliveryDetailVos() {
            return checkDeliveryDetailVos;
        }

        public void setCheckDeliveryDetailVos(List<DeliveryDetailsBean> checkDeliveryDetailVos) {
            this.checkDeliveryDetailVos = checkDeliveryDetailVos;
        }

        /**
         * Getter and setter are named isSelected/setSelected while the field itself is isSelected.
         * The property they expose is "selected".
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * 包裹内一个商品的发货明细
         */
        public static class DeliveryDetailsBean implements Serializable {
            /**
             * An int code with default 0. Its values are not defined in this class.
             */
            private int checkStatus;
            /**
             * Exposed as isFeedBack()/setFeedBack(), so the bean property name is "feedBack", not
             * the field name. Defaults to false.
             */
            private boolean isFeedBack;
            private long orderDetailId;
            private long deliveryOrderDetailId;
            private String brandName;
            private String partsName;
            private String partsCode;
            /**
             * Item quantity in this package, stored as received. Defaults to 0.
             */
            private int partsNum;
            /**
             * An int code, 0 when unset. Its meanings are not defined in this class.
             */
            private int tradeMode;

            public int getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(int checkStatus) {
                this.checkStatus = checkStatus;
            }

            public boolean isFeedBack() {
                return isFeedBack;
            }

            public void setFeedBack(boolean feedBack) {
                isFeedBack = feedBack;
            }

            public long getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(long orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public long getDeliveryOrderDetailId() {
                return deliveryOrderDetailId;
            }

            public void setDeliveryOrderDetailId(long deliveryOrderDetailId) {
                this.deliveryOrderDetailId = deliveryOrderDetailId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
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

            public int getPartsNum() {
                return partsNum;
            }

            public void setPartsNum(int partsNum) {
                this.partsNum = partsNum;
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
