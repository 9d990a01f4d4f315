/*
 * Builds the body of the exception registration, with one RegisterDTO per part that failed
 * acceptance, collected in registerDTOs. The list starts empty and has only a getter, so callers
 * add entries to the returned list itself rather than replacing it. RegisterDTO fields have
 * setters only, so in the shown code they are written and never read back.
 */
package com.dorvorix.logistics.server.ui_ordercheck.exception_register.request_do;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常登记请求：每个验收异常的配件一条 RegisterDTO，提交时只发送 registerDTOs 列表
 */
public class RegistExceptionRequestDO {
    /**
     * Created eagerly, so getRegisterDTOs never returns null and adding to it needs no setup
     * first.
     */
    private List<RegisterDTO> registerDTOs = new ArrayList<>();

    public List<RegisterDTO> getRegisterDTOs() {
        return registerDTOs;
    }

    /**
     * 一条异常登记：配件所在订单、包裹，异常原因、处理意愿、件数与图片
     */
    public static class RegisterDTO {
        private long bizId;
        private String brandName;
        // 异常图片key，逗号分隔
        private String exceptionPic;
        /**
         * The reason is kept as an int code rather than as a label.
         */
        private int exceptionReason;
        /**
         * The handling wish is also an int code.
         */
        private int handleWilling;
        /**
         * Number of faulty pieces for this part.
         */
        private int num;
        /**
         * orderDetailId, orderId and packageId locate the part, while orderNo, packageNo and
         * orgName give the same references as readable text.
         */
        private long orderDetailId;
        private long orderId;
        private String orderNo;
        private String orgName;
        private long packageId;
        private String packageNo;
        private String partsCode;
        private String partsName;
        /**
         * Free-text remark for this part.
         */
        private String feedbackRemark;

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setExceptionPic(String exceptionPic) {
            this.exceptionPic = exceptionPic;
        }

        public void setExceptionReason(int exceptionReason) {
            this.exceptionReason = exceptionReason;
        }

        public void setHandleWilling(int handleWilling) {
            this.handleWilling = handleWilling;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderDetailId(long orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setPackageId(long packageId) {
            this.packageId = packageId;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public void setFeedbackRemark(String feedbackRemark) {
            this.feedbackRemark = feedbackRemark;
        }
    }
}
