/*
 * Holds the request body for an exchange application on one order: a description, the order id,
 * image URLs as evidence, and a list of per-item details.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.request_do;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * （一件）换货申请请求实体类
 */
public class ConfirmApplyRequestDO implements Serializable {

    private String evidenceDesc;
    private int orderId;
    //orderDetailId,exchangeReason(换货原因id),num(数量),isPacked(是否安装),isOuterPackWell(包装是否完好),isProductIdentifyWell(标识是否完好)
    private List<String> customerEvidencePics;//售后凭证(图片 Url)
    private List<ExchangeGoodsDetailDTO> exchangeGoodsDetailDTOs;//一件的封装类

    /**
     * Starts with an empty picture list and a list holding one blank detail, so callers can fill
     * get(0) directly; that detail's ints start at 0 and its flags at false until set.
     */
    public ConfirmApplyRequestDO() {
        customerEvidencePics = new ArrayList<>();
        // Wrapping Arrays.asList in an ArrayList gives a resizable list, unlike the fixed-size
        // list Arrays.asList returns on its own.
        exchangeGoodsDetailDTOs = new ArrayList<>(Arrays.asList(new ExchangeGoodsDetailDTO()));
    }

    public List<String> getCustomerEvidencePics() {
        return customerEvidencePics;
    }

    public void setCustomerEvidencePics(List<String> customerEvidencePics) {
        this.customerEvidencePics = customerEvidencePics;
    }

    public String getEvidenceDesc() {
        return evidenceDesc;
    }

    public void setEvidenceDesc(String evidenceDesc) {
        this.evidenceDesc = evidenceDesc;
    }

    public List<ExchangeGoodsDetailDTO> getExchangeGoodsDetailDTOs() {
        return exchangeGoodsDetailDTOs;
    }

    /**
     * Replacing the list with an empty one or null breaks code that writes to index 0 of it, such
     * as the part status buttons' click handler.
     */
    public void setExchangeGoodsDetailDTOs(List<ExchangeGoodsDetailDTO> exchangeGoodsDetailDTOs) {
        this.exchangeGoodsDetailDTOs = exchangeGoodsDetailDTOs;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * One exchanged item: which order detail, how many, the chosen reason id and three condition
     * flags. It is static and Serializable, so it is written along with the outer request without
     * needing an enclosing instance.
     */
    public static class ExchangeGoodsDetailDTO implements Serializable {

        private int exchangeReason;
        private boolean isOuterPackWell;
        private boolean isPacked;
        private boolean isProductIdentifyWell;
        private int num;
        private int orderDetailId;

        public int getExchangeReason() {
            return exchangeReason;
        }

        public void setExchangeReason(int exchangeReason) {
            this.exchangeReason = exchangeReason;
        }

        public boolean isOuterPackWell() {
            return isOuterPackWell;
        }

        public void setOuterPackWell(boolean outerPackWell) {
            isOuterPackWell = outerPackWell;
        }

        public boolean isPacked() {
            return isPacked;
        }

        public void setPacked(boolean packed) {
            isPacked = packed;
        }

        public boolean isProductIdentifyWell() {
            return isProductIdentifyWell;
        }

        public void setProductIdentifyWell(boolean productIdentifyWell) {
            isProductIdentifyWell = productIdentifyWell;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }
    }
}
