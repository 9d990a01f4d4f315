/*
 * Describes the detail of one reservation and turns its numeric codes into display text. The
 * nested Model is the type argument of CommonResultDO and holds the reservation fields with plain
 * accessors. Its three static methods each map a state, pay type or delivery type int to a Chinese
 * label and return an empty string for any other value. Both the outer class and Model implement
 * Serializable.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;

//预约详情
public class PreOrderDetailResultDO extends CommonResultDO<PreOrderDetailResultDO.Model> implements Serializable {


    /**
     * Model implements Serializable but declares no serialVersionUID, so the JVM computes one from
     * the class structure, and adding or changing members changes that value.
     */
    public static class Model implements Serializable{

        private long id;
        private String reservationNo;
        private int state;
        private int qty;
        private ChooseHistoryAddressResultDO.Record senderAddr;
        private ChooseHistoryAddressResultDO.Record recipientAddr;
        private double weight;
        private double bulk;
        private String goodName;
        private double supportValue;
        /**
         * collectAmount is a double here, whereas OrderDetailResultDO.Model keeps it as an int.
         */
        private double collectAmount;
        private String collectAccount;
        private String collectAccountName;
        private String bankName;
        private int payType;
        private int deliveryType;
        private boolean nailBox;
        private int nailBoxNum;
        /**
         * remark is a String here, while OrderDetailResultDO.Model types its remark as Object.
         */
        private String remark;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getReservationNo() {
            return reservationNo;
        }

        public void setReservationNo(String reservationNo) {
            this.reservationNo = reservationNo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public ChooseHistoryAddressResultDO.Record getSenderAddr() {
            return senderAddr;
        }

        public void setSenderAddr(ChooseHistoryAddressResultDO.Record senderAddr) {
            this.senderAddr = senderAddr;
        }

        public ChooseHistoryAddressResultDO.Record getRecipientAddr() {
            return recipientAddr;
        }

        public void setRecipientAddr(ChooseHistoryAddressResultDO.Record recipientAddr) {
            this.recipientAddr = recipientAddr;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getBulk() {
            return bulk;
        }

        public void setBulk(double bulk) {
            this.bulk = bulk;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public double getSupportValue() {
            return supportValue;
        }

        public void setSupportValue(double supportValue) {
            this.supportValue = supportValue;
        }

        public double getCollectAmount() {
            return collectAmount;
        }

        public void setCollectAmount(double collectAmount) {
            this.collectAmount = collectAmount;
        }

        public String getCollectAccount() {
            return collectAccount;
        }

        public void setCollectAccount(String collectAccount) {
            this.collectAccount = collectAccount;
        }

        public String getCollectAccountName() {
            return collectAccountName;
        }

        public void setCollectAccountName(String collectAccountName) {
            this.collectAccountName = collectAccountName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public boolean isNailBox() {
            return nailBox;
        }

        public void setNailBox(boolean nailBox) {
            this.nailBox = nailBox;
        }

        public int getNailBoxNum() {
            return nailBoxNum;
        }

        public void setNailBoxNum(int nailBoxNum) {
            this.nailBoxNum = nailBoxNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Static and independent of any instance, so it is called as
         * Model.getStatusDesc(model.getState()); for example 20 returns the label in its case, and
         * 0, the value of an unset state, returns an empty string.
         */
        public static String getStatusDesc(int state) {
            switch (state) {
                case 10:
                    return "已预约";
                case 20:
                    return "已开单";
                case 30:
                    return "已取消";
                // Any code other than 10, 20 or 30 lands here and gets an empty string, never
                // null, so callers can show the result without a null check.
                default:
                    return "";
            }
        }

        /**
         * Maps payType 1, 2 and 3 to their labels; getPayTypeDesc(2) returns the label of case 2,
         * and getPayTypeDesc(4) returns an empty string.
         */
        public static String getPayTypeDesc(int payType) {
            switch (payType) {
                case 1:
                    return "现付";
                case 2:
                    return "到付";
                case 3:
                    return "分摊";
                default:
                    return "";
            }
        }

        /**
         * Only 1 and 2 have labels; every other value, including 0 from an unset deliveryType
         * field, maps to an empty string.
         */
        public static String getDeleiveryTypeDesc(int deliveryType) {
            switch (deliveryType) {
                case 1:
                    return "自提";
                case 2:
                    return "送货上门";
                default:
                    return "";
            }
        }
    }
}
