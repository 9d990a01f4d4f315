/*
 * Holds the detail payload for one return-goods check: a Model with an agent audit block, a
 * customer audit block and a list of per-item detail records. Each item can carry its own
 * CustomAuditDetailDTO. Every class here is a mutable bean that is filled through setters and read
 * through getters. The only shared state is the three static label lists. Static helpers turn
 * integer codes (check status, isBroken, isLogo, isUsed) into display labels and return an empty
 * string for any code they do not list. Product entity text is the one field that falls back to a
 * default label.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.resultdata;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.util.DataValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds CommonResultDO's type parameter to the nested Model, so the payload type of this result is
 * the Model declared below.
 */
public class REGoodsCheckDetailResultDO extends CommonResultDO<REGoodsCheckDetailResultDO.Model> {

    /**
     * Top-level payload. Its three references start null and stay null until the matching setter
     * is called, so readers must null-check agentAuditDTO, customAuditDTO and
     * tmsReturnGoodsDetailDTOList.
     */
    public static class Model {
        private AgentAuditDTO agentAuditDTO;
        private CustomAuditDTO customAuditDTO;

        /**
         * Agent-side audit outcome: a numeric status code that getCheckStatusDesc can turn into a
         * label, the auditor's name, a time value held as a long, and a list of picture strings.
         */
        public static class AgentAuditDTO {
            private int checkStatus;
            private String auditName;
            private long auditTime;
            /**
             * The setter stores the caller's list reference without copying it; the field is null
             * when never set.
             */
            private List<String> auditPictures;

            public int getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(int checkStatus) {
                this.checkStatus = checkStatus;
            }

            public String getAuditName() {
                return auditName;
            }

            public void setAuditName(String auditName) {
                this.auditName = auditName;
            }

            public long getAuditTime() {
                return auditTime;
            }

            public void setAuditTime(long auditTime) {
                this.auditTime = auditTime;
            }

            public List<String> getAuditPictures() {
                return auditPictures;
            }

            public void setAuditPictures(List<String> auditPictures) {
                this.auditPictures = auditPictures;
            }

            /**
             * Maps a status code to its label by exact match: 100 gives "待验收", 200 "已验收", 250
             * "已发货" and 299 "已关闭". Any other code, such as 0 or 150, reaches default and returns
             * the empty string rather than null, so callers can display the result without a null
             * check. Being static, it reads only its parameter and never this object's
             * checkStatus.
             */
            public static String getCheckStatusDesc(int checkStatus) {
                String desc = "";
                switch (checkStatus) {
                    case 100:
                        desc = "待验收";
                        break;
                    case 200:
                        desc = "已验收";
                        break;
                    case 250:
                        desc = "已发货";
                        break;
                    case 299:
                        desc = "已关闭";
                        break;
                    default:

                        break;
                }
                return desc;
            }
        }

        /**
         * Customer-side application and audit data for the return: order and return identifiers,
         * applicant and contact details, the address, a list of quote pictures, and three single
         * picture strings.
         */
        public static class CustomAuditDTO {
            private long customAuditTime;
            private String orderNo;
            private String phone;
            private String returnCode;
            private String applicant;
            private int applicantId;
            private long applyTime;
            /**
             * Kept by reference exactly as the setter receives it; null when unset.
             */
            private List<String> customerQuotePictures;
            private String customerApplyRemark;
            private String address;
            private String orderType;
            private String contactName;//售后联系人
            private int opReturnGoodsId;//退货单id
            private int source;
            private String outerPackingPic;//外包装图片
            private String problemAreaPic;//问题区域图片
            private String productIdentifyPic;//产品标识图片

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public int getOpReturnGoodsId() {
                return opReturnGoodsId;
            }

            public void setOpReturnGoodsId(int opReturnGoodsId) {
                this.opReturnGoodsId = opReturnGoodsId;
            }

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getOuterPackingPic() {
                return outerPackingPic;
            }

            public void setOuterPackingPic(String outerPackingPic) {
                this.outerPackingPic = outerPackingPic;
            }

            public String getProblemAreaPic() {
                return problemAreaPic;
            }

            public void setProblemAreaPic(String problemAreaPic) {
                this.problemAreaPic = problemAreaPic;
            }

            public String getProductIdentifyPic() {
                return productIdentifyPic;
            }

            public void setProductIdentifyPic(String productIdentifyPic) {
                this.productIdentifyPic = productIdentifyPic;
            }

            public List<String> getCustomerQuotePictures() {
                return customerQuotePictures;
            }

            public void setCustomerQuotePictures(List<String> customerQuotePictures) {
                this.customerQuotePictures = customerQuotePictures;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCustomerApplyRemark() {
                return customerApplyRemark;
            }

            public void setCustomerApplyRemark(String customerApplyRemark) {
                this.customerApplyRemark = customerApplyRemark;
            }

            public String getApplicant() {
                return applicant;
            }

            public void setApplicant(String applicant) {
                this.applicant = applicant;
            }

            public int getApplicantId() {
                return applicantId;
            }

            public void setApplicantId(int applicantId) {
                this.applicantId = applicantId;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public long getCustomAuditTime() {
                return customAuditTime;
            }

            public void setCustomAuditTime(long customAuditTime) {
                this.customAuditTime = customAuditTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getReturnCode() {
                return returnCode;
            }

            public void setReturnCode(String returnCode) {
                this.returnCode = returnCode;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }
        }

        /**
         * Each element is a single item record even though the type name ends in List. The list
         * itself is held by reference and is null until setTmsReturnGoodsDetailDTOList is called.
         */
        private List<TmsReturnGoodsDetailDTOList> tmsReturnGoodsDetailDTOList;

        public AgentAuditDTO getAgentAuditDTO() {
            return agentAuditDTO;
        }

        public void setAgentAuditDTO(AgentAuditDTO agentAuditDTO) {
            this.agentAuditDTO = agentAuditDTO;
        }

        public CustomAuditDTO getCustomAuditDTO() {
            return customAuditDTO;
        }

        public void setCustomAuditDTO(CustomAuditDTO customAuditDTO) {
            this.customAuditDTO = customAuditDTO;
        }

        public List<TmsReturnGoodsDetailDTOList> getTmsReturnGoodsDetailDTOList() {
            return tmsReturnGoodsDetailDTOList;
        }

        public void setTmsReturnGoodsDetailDTOList(List<TmsReturnGoodsDetailDTOList> tmsReturnGoodsDetailDTOList) {
            this.tmsReturnGoodsDetailDTOList = tmsReturnGoodsDetailDTOList;
        }

        /**
         * One returned part. It holds identity fields (detail id, parts code and name, brand),
         * integer flag codes that the static get...Desc helpers decode, pack and tag condition
         * codes, remarks, refund flags and an optional nested CustomAuditDetailDTO.
         */
        public static class TmsReturnGoodsDetailDTOList {

            /**
             * Ten condition labels starting with "无". In all three lists index 0 is "无", index 1
             * is "完好无损" and index 3 is "严重损坏", and the first five entries are identical. final
             * fixes only the reference; the ArrayList contents can still be changed through its
             * methods.
             */
            public static final ArrayList<String> OUTER_PACK_ARRAY =
                    new ArrayList<>(Arrays.asList("无", "完好无损", "轻度损坏", "严重损坏", "完全损坏", "乱张贴", "残旧", "丢失", "变形", "涂划"));
            /**
             * Seven entries: the shared first five, then "丢失" and "残旧" in that order.
             */
            public static final ArrayList<String> INNER_PACK_ARRAY =
                    new ArrayList<>(Arrays.asList("无", "完好无损", "轻度损坏", "严重损坏", "完全损坏", "丢失", "残旧"));
            /**
             * Seven entries: the shared first five, then "涂划" and "残旧".
             */
            public static final ArrayList<String> PRODUCT_TAG_ARRAY =
                    new ArrayList<>(Arrays.asList("无", "完好无损", "轻度损坏", "严重损坏", "完全损坏", "涂划", "残旧"));

            private long tmsReturnGoodsDetailId;
            private String partsCode;
            private String partsName;
            private int tradeMode;
            private String brandName;
            private int isBroken;
            private int isLogo;
            private int isUsed;
            private int num;
            private String agentAuditRemark;
            private String auditRemark;
            /**
             * The 3 in the note on this line matches the position of "严重损坏" in INNER_PACK_ARRAY.
             */
            private int innerPack;//3严重损坏
            private int outerPack;
            /**
             * The only String condition field on the item. Its accessors substitute "完好无损" for
             * missing values.
             */
            private String productEntity;
            private int productTag;
            /**
             * An int code, read through isHasSpeedRefund rather than a get-prefixed accessor.
             */
            private int hasSpeedRefund;
            private String applyReturnReason;
            private boolean worryFreeRefund;

            private String returnRemark;

            /**
             * Customer audit findings for this item; null unless set.
             */
            private CustomAuditDetailDTO customAuditDetailDTO;

            public String getAgentAuditRemark() {
                return agentAuditRemark;
            }

            public void setAgentAuditRemark(String agentAuditRemark) {
                this.agentAuditRemark = agentAuditRemark;
            }

            public String getAuditRemark() {
                return auditRemark;
            }

            public void setAuditRemark(String auditRemark) {
                this.auditRemark = auditRemark;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public int getTradeMode() {
                return tradeMode;
            }

            public void setTradeMode(int tradeMode) {
                this.tradeMode = tradeMode;
            }


            public int getIsBroken() {
                return isBroken;
            }

            public void setIsBroken(int isBroken) {
                this.isBroken = isBroken;
            }

            public int getIsLogo() {
                return isLogo;
            }

            public void setIsLogo(int isLogo) {
                this.isLogo = isLogo;
            }

            public int getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(int isUsed) {
                this.isUsed = isUsed;
            }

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

            public boolean isWorryFreeRefund() {
                return worryFreeRefund;
            }

            public void setWorryFreeRefund(boolean worryFreeRefund) {
                this.worryFreeRefund = worryFreeRefund;
            }

            public void setPartsName(String partsName) {
                this.partsName = partsName;
            }

            public long getTmsReturnGoodsDetailId() {
                return tmsReturnGoodsDetailId;
            }

            public void setTmsReturnGoodsDetailId(long tmsReturnGoodsDetailId) {
                this.tmsReturnGoodsDetailId = tmsReturnGoodsDetailId;
            }

            public int getInnerPack() {
                return innerPack;
            }

            public void setInnerPack(int innerPack) {
                this.innerPack = innerPack;
            }

            public int getOuterPack() {
                return outerPack;
            }

            public void setOuterPack(int outerPack) {
                this.outerPack = outerPack;
            }

            /**
             * Returns "完好无损" whenever the field is null, which includes an instance whose setter
             * was never called. Because the literal is returned in that case and the stored value
             * otherwise, this getter never returns null.
             */
            public String getProductEntity() {
                if (productEntity == null) {
                    return "完好无损";
                }
                return productEntity;
            }

            /**
             * Stores "完好无损" whenever DataValidator.emptyStringValidate returns true for the
             * argument, and the argument itself otherwise. If a null argument is ever stored, the
             * getter's null check still turns it into the same label.
             */
            public void setProductEntity(String productEntity) {
                if (DataValidator.emptyStringValidate(productEntity)) {
                    this.productEntity = "完好无损";
                } else {
                    this.productEntity = productEntity;
                }
            }

            public int getProductTag() {
                return productTag;
            }

            public void setProductTag(int productTag) {
                this.productTag = productTag;
            }

            /**
             * Returns the stored int code unchanged; this class defines no label mapping for its
             * values.
             */
            public int isHasSpeedRefund() {
                return hasSpeedRefund;
            }

            public void setHasSpeedRefund(int hasSpeedRefund) {
                this.hasSpeedRefund = hasSpeedRefund;
            }

            public String getApplyReturnReason() {
                return applyReturnReason;
            }

            public void setApplyReturnReason(String applyReturnReason) {
                this.applyReturnReason = applyReturnReason;
            }

            public String getReturnRemark() {
                return returnRemark;
            }

            public void setReturnRemark(String returnRemark) {
                this.returnRemark = returnRemark;
            }

            public CustomAuditDetailDTO getCustomAuditDetailDTO() {
                return customAuditDetailDTO;
            }

            public void setCustomAuditDetailDTO(CustomAuditDetailDTO customAuditDetailDTO) {
                this.customAuditDetailDTO = customAuditDetailDTO;
            }

            /**
             * Customer audit findings kept entirely as strings. innerPack, outerPack and
             * productTag are text here, while the enclosing item stores them as int codes.
             * productEntity here has no default, unlike the enclosing item's accessors, so this
             * getter can return null.
             */
            public static class CustomAuditDetailDTO {
                private String innerPack;
                private String memo;
                private String outerPack;
                private String partsName;
                private String productEntity;
                private String productTag;
                private String settleMethod;

                public String getInnerPack() {
                    return innerPack;
                }

                public void setInnerPack(String innerPack) {
                    this.innerPack = innerPack;
                }

                public String getOuterPack() {
                    return outerPack;
                }

                public void setOuterPack(String outerPack) {
                    this.outerPack = outerPack;
                }

                public String getPartsName() {
                    return partsName;
                }

                public void setPartsName(String partsName) {
                    this.partsName = partsName;
                }

                public String getProductEntity() {
                    return productEntity;
                }

                public void setProductEntity(String productEntity) {
                    this.productEntity = productEntity;
                }

                public String getProductTag() {
                    return productTag;
                }

                public void setProductTag(String productTag) {
                    this.productTag = productTag;
                }

                public String getSettleMethod() {
                    return settleMethod;
                }

                public void setSettleMethod(String settleMethod) {
                    this.settleMethod = settleMethod;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }
            }

            /**
             * Decodes isBroken by exact match: 0 gives "无包装" and 1 gives "有包装". Any other value,
             * such as 2 or -1, gives the empty string. The method is static and ignores every
             * instance field.
             */
            public static String getIsBrokenDesc(int isBroken) {
                String desc = "";
                switch (isBroken) {
                    case 0:
                        desc = "无包装";
                        break;
                    case 1:
                        desc = "有包装";
                        break;
                    default:
                        break;
                }
                return desc;
            }

            /**
             * Same pattern for isLogo: 0 yields "无标志", 1 yields "有标志", and any other code yields
             * the empty string.
             */
            public static String getIsLogoDesc(int isLogo) {
                String desc = "";
                switch (isLogo) {
                    case 0:
                        desc = "无标志";
                        break;
                    case 1:
                        desc = "有标志";
                        break;
                    default:
                        break;
                }
                return desc;
            }

            /**
             * Same pattern for isUsed: 0 yields "未安装" and 1 yields "已安装". Unknown codes return the
             * empty string, never null.
             */
            public static String getIsUsedDesc(int isUsed) {
                String desc = "";
                switch (isUsed) {
                    case 0:
                        desc = "未安装";
                        break;
                    case 1:
                        desc = "已安装";
                        break;
                    default:
                        break;
                }
                return desc;
            }
        }
    }
}
