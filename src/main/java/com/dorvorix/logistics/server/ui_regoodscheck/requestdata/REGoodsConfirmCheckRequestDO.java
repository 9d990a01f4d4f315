/*
 * Builds the request a service provider sends to confirm the check of a return: the order number,
 * the exchange and return ids, the return type, the operation status, the speed-refund flag and
 * one detail entry per returned line. Fields are private behind plain accessors. The detail list
 * starts empty, so callers add entries from getNewTmsReturnGoodsDetailDTOInstance to it. Replacing
 * the list through the setter drops any entries already added.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.requestdata;

import java.util.ArrayList;
import java.util.List;

public class REGoodsConfirmCheckRequestDO {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 换货订单id
     */
    private long opReturnGoodsId;

    /**
     *退货单id
     */
    private long returnGoodsId;

    /**
     *退货单类型
     */
    private String returnGoodsType;

    /**
     *操作状态
     */
    private int status;

    /**
     *服务商接受极速退款
     */
    private int agentAcceptSpeedRefund;

    /**
     * Starts as an empty list instead of null, so callers can append to it straight away.
     */
    private List<TmsReturnGoodsDetailDTO> tmsReturnGoodsDetailDTOList = new ArrayList<>();

    /**
     * Only creates a new detail; it does not add it to the list. Because the nested class is
     * static, calling new directly works the same.
     */
    public static TmsReturnGoodsDetailDTO getNewTmsReturnGoodsDetailDTOInstance(){
        TmsReturnGoodsDetailDTO dto = new TmsReturnGoodsDetailDTO();
        return dto;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOpReturnGoodsId() {
        return opReturnGoodsId;
    }

    public void setOpReturnGoodsId(long opReturnGoodsId) {
        this.opReturnGoodsId = opReturnGoodsId;
    }

    public long getReturnGoodsId() {
        return returnGoodsId;
    }

    public void setReturnGoodsId(long returnGoodsId) {
        this.returnGoodsId = returnGoodsId;
    }

    public String getReturnGoodsType() {
        return returnGoodsType;
    }

    public void setReturnGoodsType(String returnGoodsType) {
        this.returnGoodsType = returnGoodsType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAgentAcceptSpeedRefund() {
        return agentAcceptSpeedRefund;
    }

    public void setAgentAcceptSpeedRefund(int agentAcceptSpeedRefund) {
        this.agentAcceptSpeedRefund = agentAcceptSpeedRefund;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this request.
     */
    public List<TmsReturnGoodsDetailDTO> getTmsReturnGoodsDetailDTOList() {
        return tmsReturnGoodsDetailDTOList;
    }

    /**
     * Stores the given reference; passing null makes later getter calls return null.
     */
    public void setTmsReturnGoodsDetailDTOList(List<TmsReturnGoodsDetailDTO> tmsReturnGoodsDetailDTOList) {
        this.tmsReturnGoodsDetailDTOList = tmsReturnGoodsDetailDTOList;
    }

    /**
     * A static nested class, so entries exist independently of any request object. Each entry
     * holds one line's remark, id, packaging results, product-entity result and tag result.
     */
    public static class TmsReturnGoodsDetailDTO {
        /**
         * 备注
         */
        private String agentAuditRemark;

        private long tmsReturnGoodsDetailId;
        /**
         * 退货商品记录件拆件
         */
        private int innerPack;
        /**
         * 退货商品内包装拆封
         */
        private int outerPack;

        /**
         * 退货商品实体
         */
        private String productEntity;

        /**
         * 退货商品标签
         */
        private int productTag;

        public String getAgentAuditRemark() {
            return agentAuditRemark;
        }

        public void setAgentAuditRemark(String agentAuditRemark) {
            this.agentAuditRemark = agentAuditRemark;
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

        public String getProductEntity() {
            return productEntity;
        }

        public void setProductEntity(String productEntity) {
            this.productEntity = productEntity;
        }

        public int getProductTag() {
            return productTag;
        }

        public void setProductTag(int productTag) {
            this.productTag = productTag;
        }
    }
}
