/*
 * Returns one order's dispatch detail in the CommonResultDO envelope: order id and number,
 * address, repair shop, telephone, an isMine flag and a list of PartsDetails. Each PartsDetails
 * carries part data such as code, name, brand, quantity, deliveryStatus and
 * logisticsCheckDetailId. It also carries fields with their own defaults: selectedDispatchStatus,
 * processIntent and collapseRemarkImageLl. The CHECK_STATUS_ and PROCESS_INTENT_ constants give
 * the codes for the status and intent fields, and ServerOrderDispatchStatusName turns a status
 * code into its Chinese label. Both nested classes implement Serializable along with the outer
 * class, so the whole model can be serialized as one unit.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;
import java.util.List;

public class DispatchDetailResultDO extends CommonResultDO<DispatchDetailResultDO.Model> implements Serializable {


    public static class Model implements Serializable {

        private int orderId;
        private String orderNo;
        private String orderAddress;
        private String repairShopName;
        private String telephone;
        /**
         * An int flag; DeliveryListResultDO.Models documents 0 as no and 1 as yes for its field of
         * the same name.
         */
        private int isMine;
        /**
         * Null until set, since no list is created here, unlike checkDetails in
         * ConfirmDispatchRequestDO; check for null before iterating.
         */
        private List<PartsDetails> partsDetails;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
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

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getIsMine() {
            return isMine;
        }

        public void setIsMine(int isMine) {
            this.isMine = isMine;
        }

        public List<PartsDetails> getPartsDetails() {
            return partsDetails;
        }

        public void setPartsDetails(List<PartsDetails> partsDetails) {
            this.partsDetails = partsDetails;
        }

        public static class PartsDetails implements Serializable {
            /**
             * 库房定义的确配派件状态
             */
            public static final int CHECK_STATUS_NOR = 0;
            public static final int CHECK_STATUS_CONFIRM_DISPATCH = 1;
            /**
             * The exception code -1 has no case in ServerOrderDispatchStatusName, so its label
             * comes out as an empty string.
             */
            public static final int CHECK_STATUS_EXCEPTION = -1;
            /**
             * Codes 4 to 7 match the deliveryStatus codes listed in
             * ConfirmDispatchRequestDO.CheckDetail, and no constant here uses 2 or 3.
             */
            public static final int CHECK_STATUS_BROKEN = 4;
            public static final int CHECK_STATUS_ERROR = 5;
            public static final int CHECK_STATUS_MISS = 6;
            public static final int CHECK_STATUS_TOO_MUCH = 7;
            /**
             * 处理意愿，0是无，1是退货，2是退款，3是换货
             */
            public static final int PROCESS_INTENT_NOR = 0;
            public static final int PROCESS_INTENT_RETURN_GOODS = 1;
            public static final int PROCESS_INTENT_REFUND = 2;
            public static final int PROCESS_INTENT_REPLACEMENT = 3;
            /**
             * Values 4, 5 and 6 go beyond the 0 to 3 range in the comment above and beyond the
             * handleWilling codes listed in ConfirmDispatchRequestDO.CheckDetail.
             */
            public static final int PROCESS_INTENT_EXCHANGE_GOODS = 4;
            public static final int PROCESS_INTENT_DISCOUNT = 5;
            //报异常
            public static final int PROCESS_INTENT_REPORT_BROKEN = 6;

            private int exceptionNum;
            /**
             * Has no initializer, so it starts at 0, the same value as CHECK_STATUS_NOR.
             */
            private int deliveryStatus;
            private String partsCode;
            private String partsName;
            private String brandName;
            private int partsNum;
            private int orderDetailId;
            /**
             * Shares its name and long type with the key in ConfirmDispatchRequestDO.CheckDetail,
             * so the value can be copied across when building a confirmation.
             */
            private long logisticsCheckDetailId;
            //首次默认为0
            private int selectedDispatchStatus = CHECK_STATUS_NOR;
            //默认为0
            private int processIntent = PROCESS_INTENT_NOR;
            private String remark;
            //是否需不需要建立反馈件
            private boolean isFeedBack;
            //能否收起remarkImageLl
            private boolean collapseRemarkImageLl = true;
            /**
             * 计费模式
             */
            private int tradeMode;

            public int getTradeMode() {
                return tradeMode;
            }

            public void setTradeMode(int tradeMode) {
                this.tradeMode = tradeMode;
            }

            public int getSelectedDispatchStatus() {
                return selectedDispatchStatus;
            }

            /**
             * Stores any int; nothing keeps it within the CHECK_STATUS_ codes, and
             * ServerOrderDispatchStatusName returns an empty string for a value outside them.
             */
            public void setSelectedDispatchStatus(int selectedDispatchStatus) {
                this.selectedDispatchStatus = selectedDispatchStatus;
            }

            public int getProcessIntent() {
                return processIntent;
            }

            /**
             * Also unchecked, so codes outside PROCESS_INTENT_NOR to PROCESS_INTENT_REPORT_BROKEN
             * are stored as given.
             */
            public void setProcessIntent(int processIntent) {
                this.processIntent = processIntent;
            }

            /**
             * With the getter named isFeedBack and the setter setFeedBack, JavaBeans introspection
             * sees a boolean property called feedBack, not isFeedBack.
             */
            public boolean isFeedBack() {
                return isFeedBack;
            }

            public void setFeedBack(boolean feedBack) {
                isFeedBack = feedBack;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Starts true from its initializer, while the other booleans here start false.
             */
            public boolean isCollapseRemarkImageLl() {
                return collapseRemarkImageLl;
            }

            public void setCollapseRemarkImageLl(boolean collapseRemarkImageLl) {
                this.collapseRemarkImageLl = collapseRemarkImageLl;
            }

            public int getExceptionNum() {
                return exceptionNum;
            }

            public void setExceptionNum(int exceptionNum) {
                this.exceptionNum = exceptionNum;
            }

            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public void setDeliveryStatus(int deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public int getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(int orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public long getLogisticsCheckDetailId() {
                return logisticsCheckDetailId;
            }

            public void setLogisticsCheckDetailId(long logisticsCheckDetailId) {
                this.logisticsCheckDetailId = logisticsCheckDetailId;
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

            public int getPartsNum() {
                return partsNum;
            }

            public void setPartsNum(int partsNum) {
                this.partsNum = partsNum;
            }

            /**
             * Maps each of the six CHECK_STATUS_ codes other than -1 to a Chinese label; for
             * example 5 gives 发错货 and 1 gives 已配送.
             */
            public static String ServerOrderDispatchStatusName(int status) {
                switch (status) {
                    case CHECK_STATUS_NOR:
                        return "未配送";
                    case CHECK_STATUS_CONFIRM_DISPATCH:
                        return "已配送";
                    case CHECK_STATUS_BROKEN:
                        return "破损";
                    case CHECK_STATUS_ERROR:
                        return "发错货";
                    case CHECK_STATUS_MISS:
                        return "发少货";
                    case CHECK_STATUS_TOO_MUCH:
                        return "发多货";
                }
                // Any code without a case, such as -1 or 2, returns an empty string instead of
                // throwing.
                return "";
            }

        }

    }

}
