/*
 * Carries a batch of dispatch confirmations to the server. The checkDetails list starts empty and
 * has no setter, so callers fill it by taking the list from getCheckDetails and adding CheckDetail
 * objects, which getNewCheckDetailInstance creates. Each CheckDetail holds one confirmed line: its
 * status code, handling choice, remark, row key, exception count and picture.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.request_do;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDispatchRequestDO {

    /**
     * Created empty with the object; getCheckDetails returns this same list, so adding to the
     * returned list changes the request itself.
     */
    private List<CheckDetail> checkDetails = new ArrayList<>();

    public List<CheckDetail> getCheckDetails() {
        return checkDetails;
    }

    /**
     * Returns a blank CheckDetail with 0 numbers and null strings; it is not added to
     * checkDetails, so the caller must add it after filling it.
     */
    public CheckDetail getNewCheckDetailInstance() {
        return new CheckDetail();
    }

    /**
     * One line of the confirmation; deliveryStatus and handleWilling take the codes listed in the
     * field comments, and logisticsCheckDetailId is the key of the row being confirmed.
     */
    public static class CheckDetail {
        //订单状态，1是已配，4是破损，5是发错货，6是发少货，7是发多货
        private int deliveryStatus;
        //处理意愿，0是无，1是退货，2是退款，3是换货
        private int handleWilling;
        //派件备注
        private String dispatchRemark;
        //确认派件的主键
        private long logisticsCheckDetailId;
        private int exceptionNum;
        private String exceptionPic;


        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public int getHandleWilling() {
            return handleWilling;
        }

        public void setHandleWilling(int handleWilling) {
            this.handleWilling = handleWilling;
        }

        public String getDispatchRemark() {
            return dispatchRemark;
        }

        public void setDispatchRemark(String dispatchRemark) {
            this.dispatchRemark = dispatchRemark;
        }

        public long getLogisticsCheckDetailId() {
            return logisticsCheckDetailId;
        }

        public void setLogisticsCheckDetailId(long logisticsCheckDetailId) {
            this.logisticsCheckDetailId = logisticsCheckDetailId;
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
    }
}
