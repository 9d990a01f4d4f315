/*
 * Mutable three-level request bean for reporting exceptions. The top object carries a feedback
 * type, a notice flag and an organisation id, and holds a list of PackageVO, each of which holds a
 * list of PackageDetail lines. All state is plain fields behind getters and setters, with nothing
 * validated or derived. Both lists start as empty ArrayLists, so a new request can be filled
 * through getPackageVos().add(...) and then getPackageDetails().add(...) on each package without
 * calling any setter. Either setter can replace its list, and it accepts null.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import java.util.ArrayList;
import java.util.List;

public class ExceptionReportRequestDO{
    /**
     * Starts at 1 rather than the int default of 0, so a request whose type is never set goes out
     * with feedback type 1.
     */
    private int feedbackType = 1;
    private int isNotice;
    private long orgId;
    /**
     * The getter returns this live list, not a copy, so adding to it changes the request;
     * setPackageVos stores the caller's list by reference.
     */
    private List<PackageVO> packageVos = new ArrayList<>();

    public int getFeedbackType() {
        return feedbackType;    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public List<PackageVO> getPackageVos() {
        return packageVos;
    }

    public void setPackageVos(List<PackageVO> packageVos) {
        this.packageVos = packageVos;
    }

    /**
     * One package in the report, tied to a delivery order; its packageDetails list starts empty
     * and is shared by reference the same way as packageVos.
     */
    public  static class PackageVO{
        private long packageId;
        private int packageType;
        private long deliveryOrderId;
        /**
         * Kept as a String here and again on each PackageDetail; nothing ties the two values
         * together or checks their format.
         */
        private String deliverTime;
        private List<PackageDetail> packageDetails = new ArrayList<>();

        public long getPackageId() {
            return packageId;
        }

        public void setPackageId(long packageId) {
            this.packageId = packageId;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public long getDeliveryOrderId() {
            return deliveryOrderId;
        }

        public void setDeliveryOrderId(long deliveryOrderId) {
            this.deliveryOrderId = deliveryOrderId;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public List<PackageDetail> getPackageDetails() {
            return packageDetails;
        }

        public void setPackageDetails(List<PackageDetail> packageDetails) {
            this.packageDetails = packageDetails;
        }

        /**
         * One line within a package, carrying its own delivery-order-detail and order-detail ids.
         */
        public static class PackageDetail{
            private long deliveryOrderDetailId;
            private long orderDetailId;
            private int checkStatus;
            private String deliverTime;
            /**
             * num and exceptionNum are independent ints; nothing here keeps exceptionNum within
             * 0..num.
             */
            private int num;
            private int exceptionNum;

            public int getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(int checkStatus) {
                this.checkStatus = checkStatus;
            }

            public long getDeliveryOrderDetailId() {
                return deliveryOrderDetailId;
            }

            public void setDeliveryOrderDetailId(long deliveryOrderDetailId) {
                this.deliveryOrderDetailId = deliveryOrderDetailId;
            }

            public long getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(long orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getExceptionNum() {
                return exceptionNum;
            }

            public void setExceptionNum(int exceptionNum) {
                this.exceptionNum = exceptionNum;
            }

            public String getDeliverTime() {
                return deliverTime;
            }

            public void setDeliverTime(String deliverTime) {
                this.deliverTime = deliverTime;
            }
        }
    }
}
