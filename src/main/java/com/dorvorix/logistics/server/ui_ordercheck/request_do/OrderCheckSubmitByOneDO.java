/*
 * Request that submits the check result for a single package. The package id, type and delivery
 * order id are fixed by the constructor, while the list of PackageDetail lines can be replaced
 * through setPackageDetails. Each PackageDetail is a mutable per-line record with a check status,
 * an exception count, a handling choice, a picture reference and a remark.
 * OrderCheckSumitByPackagesDO reuses this class as its list element to submit several packages at
 * once.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

import java.util.List;

public class OrderCheckSubmitByOneDO extends BaseRequestDO{
    /**
     * Stored by reference and not null-checked; unless setPackageDetails is called, the list given
     * to the constructor is the one sent.
     */
    private List<PackageDetail> packageDetails;
    private long packageId;
    private int packageType;
    private long deliveryOrderId;

    public List<PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    public void setPackageDetails(List<PackageDetail> packageDetails) {
        this.packageDetails = packageDetails;
    }

    public OrderCheckSubmitByOneDO(List<PackageDetail> packageDetails, long packageId, int packageType, long deliveryOrderId) {
        this.packageDetails = packageDetails;
        this.packageId = packageId;
        this.packageType = packageType;
        this.deliveryOrderId = deliveryOrderId;
    }

    static public class PackageDetail{
        private long deliveryOrderDetailId;
        private long orderDetailId;
        private String deliverTime;
        private int exceptionNum;
        /**
         * Meant to hold one of the PARAM_ORDER_CHECK_STATUS constants below, but the setter stores
         * any int unchecked.
         */
        private int checkStatus;
        /**
         * No constants in this class restrict its values; the setter stores any int.
         */
        private int handleWilling;
        private String exceptionPic;
        private String feedbackRemark;
//1    已校验
//3  催货
//4   破损

        public static final int PARAM_ORDER_CHECK_STATUS_OK = 1;//已校验
        /**
         * These use the same values, 1, 3 and 4, as the CHECK_STAUTS constants in OrderCheck.Data,
         * so a status read from a Data entry maps across unchanged.
         */
        public static final int PARAM_ORDER_CHECK_STATUS_NOT_RECEIVED = 3;//催货
        public static final int PARAM_ORDER_CHECK_STATUS_BROKEN = 4;//破损

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getHandleWilling() {
            return handleWilling;
        }

        public void setHandleWilling(int handleWilling) {
            this.handleWilling = handleWilling;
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

        public String getDeliverTime() {
            return deliverTime;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public int getExceptionNum() {
            return exceptionNum;
        }

        public void setExceptionNum(int exceptionNum) {
            this.exceptionNum = exceptionNum;
        }

        public String getExceptionPic() {
            return exceptionPic;
        }

        public void setExceptionPic(String exceptionPic) {
            this.exceptionPic = exceptionPic;
        }

        public String getFeedbackRemark() {
            return feedbackRemark;
        }

        public void setFeedbackRemark(String feedbackRemark) {
            this.feedbackRemark = feedbackRemark;
        }
    }
}
