/*
 * Holds the result of a feedback progress list as plain serializable data, with no logic beyond
 * accessors and one static lookup. A Model carries a list of schedule rows, and each row carries a
 * list of register and audit entries. Three maps beside that list turn the int and long codes
 * stored on those entries into text. Values enter through setters and leave through getters, which
 * neither check nor copy them, so setters can be called in any order. The only static method turns
 * an audit status code into a fixed label without touching any instance.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.list.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The payload type is Model, so every nested type it carries also implements Serializable. The map
 * and list fields are declared by interface, so serialization succeeds only if the instances
 * stored in them are serializable too.
 */
public class FeedbackProgressResultDO extends CommonResultDO<FeedbackProgressResultDO.Model> implements Serializable {

    /**
     * The handleWillingMap and exceptionReasonMap keys are Integer, matching the int fields
     * handleWilling and exceptionReason. The responseDepartMap keys are Long, matching the long
     * field departId. Look up departments with a long: get(5) boxes to Integer 5, which never
     * equals Long 5L, so it returns null.
     */
    public static class Model implements Serializable{
        /**
         * Top-level rows of the result. The field is null until setResponsibilityAuditScheduleDTOS
         * is called, so a caller walking it must handle null as well as an empty list.
         */
        private List<ResponsibilityAuditScheduleDTOS> responsibilityAuditScheduleDTOS;
        /**
         * Turns handleWilling codes into text. A code with no entry makes get return null rather
         * than a blank label, and that includes the 0 an unset entry reports. For example, an
         * entry with handleWilling 0 against a map holding only keys 1 and 2 yields null.
         */
        private Map<Integer,String> handleWillingMap;

        /**
         * Getters and setters hand out and keep the caller's own map or list instance, so changes
         * on either side show up in the model. Fields never set stay null.
         */
        public Map<Integer, String> getHandleWillingMap() {
            return handleWillingMap;
        }

        /**
         * Replaces the whole map reference rather than merging entries, so a new map drops every
         * label held before, and passing null clears the field.
         */
        public void setHandleWillingMap(Map<Integer, String> handleWillingMap) {
            this.handleWillingMap = handleWillingMap;
        }

        public Map<Integer, String> getExceptionReasonMap() {
            return exceptionReasonMap;
        }

        public void setExceptionReasonMap(Map<Integer, String> exceptionReasonMap) {
            this.exceptionReasonMap = exceptionReasonMap;
        }

        /**
         * The returned map is read with an entry's departId. An entry whose departId was never set
         * carries 0, so it resolves to whatever responseDepartMap.get(0L) holds, which is null
         * unless a key 0 was stored.
         */
        public Map<Long,String> getResponseDepartMap() {
            return responseDepartMap;
        }

        public void setResponseDepartMap(Map<Long,String> responseDepartMap) {
            this.responseDepartMap = responseDepartMap;
        }

        /**
         * These fields are declared after their accessors, which Java allows for instance fields
         * used inside methods.
         */
        private Map<Integer,String> exceptionReasonMap;
        /**
         * The value type is String for both maps, so a label is whatever text was put in. Nothing
         * here trims or checks it, and a key mapped to null reads the same as a missing key
         * through get.
         */
        private Map<Long,String> responseDepartMap;

        public List<ResponsibilityAuditScheduleDTOS> getResponsibilityAuditScheduleDTOS() {
            return responsibilityAuditScheduleDTOS;
        }

        public void setResponsibilityAuditScheduleDTOS(List<ResponsibilityAuditScheduleDTOS> responsibilityAuditScheduleDTOS) {
            this.responsibilityAuditScheduleDTOS = responsibilityAuditScheduleDTOS;
        }

        /**
         * One schedule row. Primitive fields start at 0 or false, so an unset id, packageId or
         * showOrgName cannot be told apart from a real 0 or false.
         */
        public static class ResponsibilityAuditScheduleDTOS implements Serializable{
            /**
             * Kept as a long, so ids above Integer.MAX_VALUE keep their value. Narrowing
             * 3000000000 to int would wrap it to -1294967296.
             */
            private long id;
            private String orgName;
            /**
             * orderNo, packageNo, packageId, orgName and registerUserName also exist on each
             * RegisterAndAuditDTOS. The row and its entries store them separately, so setting one
             * leaves the other unchanged.
             */
            private String orderNo;
            private long packageId;
            private String packageNo;
            private String registerUserName;
            /**
             * The nested register and audit entries, which stay null until set.
             */
            private List<RegisterAndAuditDTOS> registerAndAuditDTOS;
            /**
             * Read through isShowOrgName rather than getShowOrgName, the bean accessor form for a
             * primitive boolean.
             */
            private boolean showOrgName;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public long getPackageId() {
                return packageId;
            }

            public void setPackageId(long packageId) {
                this.packageId = packageId;
            }

            public String getPackageNo() {
                return packageNo;
            }

            public void setPackageNo(String packageNo) {
                this.packageNo = packageNo;
            }

            public String getRegisterUserName() {
                return registerUserName;
            }

            public void setRegisterUserName(String registerUserName) {
                this.registerUserName = registerUserName;
            }

            public boolean isShowOrgName() {
                return showOrgName;
            }

            public void setShowOrgName(boolean showOrgName) {
                this.showOrgName = showOrgName;
            }

            public List<RegisterAndAuditDTOS> getRegisterAndAuditDTOS() {
                return registerAndAuditDTOS;
            }

            public void setRegisterAndAuditDTOS(List<RegisterAndAuditDTOS> registerAndAuditDTOS) {
                this.registerAndAuditDTOS = registerAndAuditDTOS;
            }

            /**
             * One register or audit entry. The int codes handleWilling and exceptionReason are
             * looked up in the Model maps of the same name, and departId in responseDepartMap.
             * Unset primitives read as 0, false or 0.0.
             */
            public static class RegisterAndAuditDTOS implements Serializable{
                private int agentStatus;
                private String auditReturnCode;
                /**
                 * auditTime and registerTime are plain long values. This class fixes no unit or
                 * epoch for them; it only stores what a setter passes.
                 */
                private long auditTime;
                private String brandName;
                /**
                 * Resolved through responseDepartMap. Passing getDepartId() straight to get boxes
                 * the long to Long, which matches the map's keys, as in
                 * responseDepartMap.get(entry.getDepartId()).
                 */
                private long departId;
                private String exceptionPic;
                private int exceptionReason;
                private String feedbackRemark;
                /**
                 * Boxes to Integer when passed to handleWillingMap.get, so the value read from
                 * getHandleWilling matches that map's keys without conversion. exceptionReason
                 * pairs with exceptionReasonMap the same way.
                 */
                private int handleWilling;
                private int logisticsStatus;
                /**
                 * needMailBack is an int while needPay beside it is a boolean. Its setter accepts
                 * any int, not just 0 and 1, and nothing in this class narrows the value.
                 */
                private int needMailBack;
                private boolean needPay;
                private int num;
                private String orderNo;
                private String orderTypeStr;
                private String orgName;
                private long packageId;
                private String packageNo;
                private String partsCode;
                private String partsName;
                private long registerTime;
                private String registerUserName;
                private int returnType;
                /**
                 * Held as a double, so arithmetic on amounts carries binary rounding. For example,
                 * 0.1 + 0.2 yields 0.30000000000000004.
                 */
                private double shouldPayAmount;
                /**
                 * status is a separate instance field. getAuditStatusDesc reads no instance state,
                 * so a caller who wants a label for an entry must pass a code in explicitly.
                 */
                private int status;
                private String toAgentRemark;
                private long tmsReturnGoodsId;

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public long getPackageId() {
                    return packageId;
                }

                public void setPackageId(long packageId) {
                    this.packageId = packageId;
                }

                public String getPackageNo() {
                    return packageNo;
                }

                public void setPackageNo(String packageNo) {
                    this.packageNo = packageNo;
                }

                public String getRegisterUserName() {
                    return registerUserName;
                }

                public void setRegisterUserName(String registerUserName) {
                    this.registerUserName = registerUserName;
                }

                public long getRegisterTime() {
                    return registerTime;
                }

                public void setRegisterTime(long registerTime) {
                    this.registerTime = registerTime;
                }

                /**
                 * num is an int, so it holds counts only up to Integer.MAX_VALUE. Adding 1 to
                 * 2147483647 wraps to -2147483648 with no error raised.
                 */
                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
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

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getExceptionPic() {
                    return exceptionPic;
                }

                public void setExceptionPic(String exceptionPic) {
                    this.exceptionPic = exceptionPic;
                }

                public int getExceptionReason() {
                    return exceptionReason;
                }

                public void setExceptionReason(int exceptionReason) {
                    this.exceptionReason = exceptionReason;
                }

                public int getHandleWilling() {
                    return handleWilling;
                }

                public void setHandleWilling(int handleWilling) {
                    this.handleWilling = handleWilling;
                }

                public String getFeedbackRemark() {
                    return feedbackRemark;
                }

                public void setFeedbackRemark(String feedbackRemark) {
                    this.feedbackRemark = feedbackRemark;
                }

                /**
                 * 根据审核状态码获取审核状态描述
                 */
                public final static String getAuditStatusDesc(int auditStatus){
                    // Codes other than 0, 1 and -1 fall through the switch and return the empty
                    // string, never null.
                    String auditStatusDesc = "";
                    // The method is static and final, so it is called on the class, as
                    // RegisterAndAuditDTOS.getAuditStatusDesc(1), and no subclass can hide it.
                    // Each case matches one exact int, so -1 hits its own case and is not treated
                    // as a generic negative.
                    switch (auditStatus){
                        case 0:
                            auditStatusDesc = "待审核";
                            // Each break ends its case. Without the breaks, code 0 would fall into
                            // case 1 and take that label, and code 1 would fall on into the label
                            // for -1.
                            break;
                        case 1:
                            auditStatusDesc = "已审核";
                            break;
                        case -1:
                            auditStatusDesc = "关闭";
                            break;
                    }
                    return auditStatusDesc;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public long getAuditTime() {
                    return auditTime;
                }

                public void setAuditTime(long auditTime) {
                    this.auditTime = auditTime;
                }

                public String getOrderTypeStr() {
                    return orderTypeStr;
                }

                public void setOrderTypeStr(String orderTypeStr) {
                    this.orderTypeStr = orderTypeStr;
                }

                public int getReturnType() {
                    return returnType;
                }

                public void setReturnType(int returnType) {
                    this.returnType = returnType;
                }

                public String getAuditReturnCode() {
                    return auditReturnCode;
                }

                public void setAuditReturnCode(String auditReturnCode) {
                    this.auditReturnCode = auditReturnCode;
                }

                public String getToAgentRemark() {
                    return toAgentRemark;
                }

                public void setToAgentRemark(String toAgentRemark) {
                    this.toAgentRemark = toAgentRemark;
                }

                public long getDepartId() {
                    return departId;
                }

                public void setDepartId(long departId) {
                    this.departId = departId;
                }

                /**
                 * Returns the stored double unchanged. Rounding for display is left to the caller;
                 * for example, String.format("%.2f", 0.30000000000000004) gives "0.30".
                 */
                public double getShouldPayAmount() {
                    return shouldPayAmount;
                }

                public void setShouldPayAmount(double shouldPayAmount) {
                    this.shouldPayAmount = shouldPayAmount;
                }

                public boolean isNeedPay() {
                    return needPay;
                }

                public void setNeedPay(boolean needPay) {
                    this.needPay = needPay;
                }

                public int getNeedMailBack() {
                    return needMailBack;
                }

                public void setNeedMailBack(int needMailBack) {
                    this.needMailBack = needMailBack;
                }

                public long getTmsReturnGoodsId() {
                    return tmsReturnGoodsId;
                }

                public void setTmsReturnGoodsId(long tmsReturnGoodsId) {
                    this.tmsReturnGoodsId = tmsReturnGoodsId;
                }

                public int getLogisticsStatus() {
                    return logisticsStatus;
                }

                public void setLogisticsStatus(int logisticsStatus) {
                    this.logisticsStatus = logisticsStatus;
                }

                public int getAgentStatus() {
                    return agentStatus;
                }

                /**
                 * Stores any int without a range check, as every int setter of this entry does.
                 * agentStatus and logisticsStatus get no lookup map in Model, so their codes stay
                 * as raw numbers here.
                 */
                public void setAgentStatus(int agentStatus) {
                    this.agentStatus = agentStatus;
                }
            }
            
        }

        public static class HandleWillingMap{
        }

        public static class ExceptionReasonMap {
        }

        public static class ResponseDepartMap{

        }
    }
}
