/*
 * Serializable result model for the order check screen: a list of Data entries. Each entry can
 * carry ShipDetailVo lines for the parts shipped, a ShipExpressVo with courier details and
 * LogisticsPictureEntity photos. Most fields are public and read or written directly, while a few,
 * such as the ids, the package number and the selection and package-check flags, sit behind
 * getters and setters. Data and ShipDetailVo also carry selection and check state, such as
 * isSelected, isSelect, isPackageCheck, orderCheckStatus and processIntent, which start at false
 * or 0 unless assigned.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.model.BaseModleForServer;

import java.io.Serializable;
import java.util.List;

public class OrderCheck extends BaseModleForServer implements Serializable{

    /**
     * Has no initializer, so it is null after the no-argument constructor until assigned; the
     * other constructor stores the given list by reference.
     */
    public List<Data> data;

    public OrderCheck(List<Data> data) {
        this.data = data;
    }

    public OrderCheck() {
    }

    /**
     * Has no check-status field of its own; CHECK_STAUTS_NOR is 0, the same as any unset int,
     * while 1, 3 and 4 match the PARAM_ORDER_CHECK_STATUS values in
     * OrderCheckSubmitByOneDO.PackageDetail.
     */
    public static class Data implements Serializable{
        /**
         * 可签收
         */
        public static final int CHECK_STAUTS_OK = 1;
        /**
         * 未签收
         */
        public static final int CHECK_STAUTS_NOT_RECEIVED = 3;
        /**
         * 破损
         */
        public static final int CHECK_STAUTS_BROKEN = 4;
        /**
         * 未选择
         */
        public static final int CHECK_STAUTS_NOR = 0;

        public int classes;
        private long deliveryOrderId;   //订单id
        public String deliverySendTime;
        public int deliverState;    //物流完成状态
        public String checkTime;    //签收时间
        public long orgId;
        public long orderMainId;
        public String address;
        public String orgName;
        public String orderNo;
        private String packageNo;
        private long packageId;
        private int packageType;
        public String remark;
        /**
         * Boxed, so it is null when absent rather than 0; unboxing it straight into an int would
         * throw NullPointerException in that case.
         */
        public Integer isMine;
        public List<ShipDetailVo> shipDetailVo;
        public long shipId;
        /**
         * A long, while deliverySendTime and checkTime are Strings, so the send times need
         * different handling.
         */
        public long splySendTime;
        public long receiveOrgId;
        public ShipExpressVo shipExpressVo;
        public String shipNo;
        public int totalShipNum;
        public List<LogisticsPictureEntity> pictureEntities;
        /**
         * isSelected, reached through isSelected()/setSelected(), and the public isSelect below
         * are two separate flags; setting one leaves the other unchanged.
         */
        private boolean isSelected;
        public boolean isSelect;
        private boolean isPackageCheck;
        public int facilitatorDeliveryState;

        public boolean isPackageCheck() {
            return isPackageCheck;
        }

        public void setPackageCheck(boolean packageCheck) {
            isPackageCheck = packageCheck;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public long getDeliveryOrderId() {
            return deliveryOrderId;
        }

        public void setDeliveryOrderId(long deliveryOrderId) {
            this.deliveryOrderId = deliveryOrderId;
        }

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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }


    /**
     * One shipped part line; partsNum, totalShipNum, shipNum and exceptionNum are separate counts,
     * and nothing here relates them to each other.
     */
    public static class ShipDetailVo implements Serializable{
        public int tradeMode;
        public int partsNum = 0;
        public String remark;
        public long logisticsCheckDetailId;
        public long orderDetailId;
        public long orderMainID;
        public String partsCode;
        public String partsName;
        public long shipDetailId;
        public long shipId;
        public String brandName;
        private boolean isFeedBack;
        public int exceptionNum;    //异常件数
        /**
         * Starts at 0 and is separate from the public checkStatus field; this class never copies
         * one into the other.
         */
        private int orderCheckStatus = 0;
        public boolean isSelected;
        private int processIntent = 0;

        /**
         * Values for processIntent; because the field starts at 0, an untouched line reads as
         * PROCESS_INTENT_NOR.
         */
        public static final int PROCESS_INTENT_NOR = 0;
        public static final int PROCESS_INTENT_RETURN_GOODS = 1;
        public static final int PROCESS_INTENT_REFUND = 2;
        public static final int PROCESS_INTENT_REPLACEMENT = 3;
        public static final int PROCESS_INTENT_EXCHANGE_GOODS = 4;
        public static final int PROCESS_INTENT_DISCOUNT = 5;
        public static final int PROCESS_INTENT_ONLY_REPORTED = 6;
//        -1异常
        public static final int CHECK_STATUS_EXCEPTION = -1;
//        0正常
//        1    已校验
//        4   破损
//        5   错发
//        6   漏发
//        7    多发
        public static final int CHECK_STATUS_NOR = 0;
        public static final int CHECK_STATUS_CONFIRM_CHECK = 1;
        public static final int CHECK_STATUS_BROKEN = 4;
        /**
         * Declared among the constants but still an instance field; it defaults to 0, which equals
         * CHECK_STATUS_NOR.
         */
        public int checkStatus;
        public static final int CHECK_STATUS_ERROR = 5;
        public static final int CHECK_STATUS_MISS = 6;
        public static final int CHECK_STATUS_TOO_MUCH = 7;
        public int totalShipNum;
        public int shipNum;

        private boolean isPackageCheck;

        public boolean isPackageCheck() {
            return isPackageCheck;
        }

        public void setPackageCheck(boolean packageCheck) {
            isPackageCheck = packageCheck;
        }

        public int getOrderCheckStatus() {
            return orderCheckStatus;
        }

        public void setOrderCheckStatus(int orderCheckStatus) {
            this.orderCheckStatus = orderCheckStatus;
        }

        public int getProcessIntent() {
            return processIntent;
        }

        public void setProcessIntent(int processIntent) {
            this.processIntent = processIntent;
        }

        public boolean isFeedBack() {
            return isFeedBack;
        }

        public void setFeedBack(boolean isFeedBack) {
            this.isFeedBack = isFeedBack;
        }
    }

    //物流相关
    public static class ShipExpressVo implements Serializable {
        /**
         * Plain public-field record with no accessors; a Data entry refers to it through
         * shipExpressVo, which may be null.
         */
        public String expressCompany;
        public long expressId;
        public String expressNo;
        public long orderMainID;
        public String expressTel;
        public int packageNum;
        public double logisticsExp;
        public long shipId;
    }

    //物流相关
    public class LogisticsPictureEntity implements Serializable{
        /**
         * These fields belong to an inner, non-static class, so each instance holds a reference to
         * an enclosing OrderCheck, can only be created through one, and serializes that outer
         * object with it.
         */
        public String createTime;
        public long orderId;
        public String picPath;
        public long returnGoodsId;
        public long shipId;
        public String thumbPath;
    }

}
