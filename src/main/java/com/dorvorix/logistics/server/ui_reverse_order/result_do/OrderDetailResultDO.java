/*
 * Describes the detail of one transport order. The nested Model is the type argument of
 * CommonResultDO and carries identifiers, int status codes, two address records, goods measures,
 * fee amounts, collection account data, four warehouse and position pairs, and a list of packages.
 * Every field is private and is reached only through a getter and setter pair that stores or
 * returns the value unchanged, with no validation and no derived values. Addresses reuse
 * ChooseHistoryAddressResultDO.Record, and each package is a nested PackageDTO.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * Passes the nested Model itself, not a list of it, as the type argument, unlike the list-typed
 * results in OrderTrackPackageResultDO and PreOrderListResultDO.
 */
public class OrderDetailResultDO extends CommonResultDO<OrderDetailResultDO.Model> {


    /**
     * Static nested class, so new OrderDetailResultDO.Model() works without an enclosing
     * OrderDetailResultDO instance.
     */
    public static class Model {

        /**
         * Primitive fields such as id, state, qty and weight read 0, and nailBox reads false, when
         * never set, so a zero cannot be told apart from a missing value; the object fields read
         * null instead.
         */
        private long id;
        private String transportOrderNo;
        /**
         * gatheringStatus, state, payType, collectStatus and deliveryType are raw int codes with
         * no text mapping in this class; PreOrderDetailResultDO.Model has static lookups for its
         * own state, payType and deliveryType codes.
         */
        private int gatheringStatus;
        /**
         * The address getters return the stored Record reference, not a copy, so changes made
         * through it show up in this model.
         */
        private ChooseHistoryAddressResultDO.Record senderAddr;
        private ChooseHistoryAddressResultDO.Record recipientAddr;
        private int state;
        private String goodName;
        private int qty;
        /**
         * weight and bulk are doubles with no unit fixed by this class, so binary rounding
         * applies: 0.1 + 0.2 gives 0.30000000000000004, and display code should round.
         */
        private double weight;
        private double bulk;
        private int payType;
        private double supportValue;
        /**
         * nailBoxNum and nailBox are stored independently; nothing here keeps the count at zero
         * when the flag is false, or the flag true when the count is positive.
         */
        private int nailBoxNum;
        private boolean nailBox;
        private String bizName;
        /**
         * The warehouse and position strings form four ordered pairs, first through fourth, each
         * with its own accessors; any pair that is never set stays null.
         */
        private String firstWarehouse;
        private String firstPosition;
        private String secondWarehouse;
        private String secondPosition;
        private String thirdWarehouse;
        private String thirdPosition;
        private String fourthWarehouse;
        private String fourthPosition;
        private String partnerName;
        private String partnerPhone;
        /**
         * createTime is kept as text rather than a date type, so it holds whatever string was set
         * and no parsing happens here.
         */
        private String createTime;
        /**
         * collectAmount is an int here, while PreOrderDetailResultDO.Model stores a double, so
         * copying from that class needs a cast that drops the fraction: (int) 12.5 becomes 12.
         */
        private int collectAmount;
        private String bankName;
        private String collectAccountName;
        private String collectAccount;
        private int collectStatus;
        private int deliveryType;
        /**
         * remark is typed Object, so callers must cast it or call toString, after a null check
         * since it starts null.
         */
        private Object remark;
        /**
         * The five payment amounts are separate doubles; totalPayment is stored as given and is
         * neither computed from the other amounts nor checked against nowPayment plus
         * arrivePayment.
         */
        private double supportValuePayment;
        private double nailBoxPayment;
        private double totalPayment;
        private double nowPayment;
        private double arrivePayment;
        /**
         * packages starts null rather than empty until setPackages runs, so any loop over it needs
         * a null check first.
         */
        private List<PackageDTO> packages;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTransportOrderNo() {
            return transportOrderNo;
        }

        public void setTransportOrderNo(String transportOrderNo) {
            this.transportOrderNo = transportOrderNo;
        }

        public int getGatheringStatus() {
            return gatheringStatus;
        }

        public void setGatheringStatus(int gatheringStatus) {
            this.gatheringStatus = gatheringStatus;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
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

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getSupportValue() {
            return supportValue;
        }

        public void setSupportValue(double supportValue) {
            this.supportValue = supportValue;
        }

        public int getNailBoxNum() {
            return nailBoxNum;
        }

        public void setNailBoxNum(int nailBoxNum) {
            this.nailBoxNum = nailBoxNum;
        }

        public boolean isNailBox() {
            return nailBox;
        }

        public void setNailBox(boolean nailBox) {
            this.nailBox = nailBox;
        }

        public int getCollectAmount() {
            return collectAmount;
        }

        public void setCollectAmount(int collectAmount) {
            this.collectAmount = collectAmount;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCollectAccountName() {
            return collectAccountName;
        }

        public void setCollectAccountName(String collectAccountName) {
            this.collectAccountName = collectAccountName;
        }

        public String getCollectAccount() {
            return collectAccount;
        }

        public void setCollectAccount(String collectAccount) {
            this.collectAccount = collectAccount;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public double getSupportValuePayment() {
            return supportValuePayment;
        }

        public void setSupportValuePayment(double supportValuePayment) {
            this.supportValuePayment = supportValuePayment;
        }

        public double getNailBoxPayment() {
            return nailBoxPayment;
        }

        public void setNailBoxPayment(double nailBoxPayment) {
            this.nailBoxPayment = nailBoxPayment;
        }

        public double getTotalPayment() {
            return totalPayment;
        }

        public void setTotalPayment(double totalPayment) {
            this.totalPayment = totalPayment;
        }

        public double getNowPayment() {
            return nowPayment;
        }

        public void setNowPayment(double nowPayment) {
            this.nowPayment = nowPayment;
        }

        public double getArrivePayment() {
            return arrivePayment;
        }

        public void setArrivePayment(double arrivePayment) {
            this.arrivePayment = arrivePayment;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public String getFirstWarehouse() {
            return firstWarehouse;
        }

        public void setFirstWarehouse(String firstWarehouse) {
            this.firstWarehouse = firstWarehouse;
        }

        public String getFirstPosition() {
            return firstPosition;
        }

        public void setFirstPosition(String firstPosition) {
            this.firstPosition = firstPosition;
        }

        public String getSecondWarehouse() {
            return secondWarehouse;
        }

        public void setSecondWarehouse(String secondWarehouse) {
            this.secondWarehouse = secondWarehouse;
        }

        public String getSecondPosition() {
            return secondPosition;
        }

        public void setSecondPosition(String secondPosition) {
            this.secondPosition = secondPosition;
        }

        public String getThirdWarehouse() {
            return thirdWarehouse;
        }

        public void setThirdWarehouse(String thirdWarehouse) {
            this.thirdWarehouse = thirdWarehouse;
        }

        public String getThirdPosition() {
            return thirdPosition;
        }

        public void setThirdPosition(String thirdPosition) {
            this.thirdPosition = thirdPosition;
        }

        public String getFourthWarehouse() {
            return fourthWarehouse;
        }

        public void setFourthWarehouse(String fourthWarehouse) {
            this.fourthWarehouse = fourthWarehouse;
        }

        public String getFourthPosition() {
            return fourthPosition;
        }

        public void setFourthPosition(String fourthPosition) {
            this.fourthPosition = fourthPosition;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getPartnerPhone() {
            return partnerPhone;
        }

        public void setPartnerPhone(String partnerPhone) {
            this.partnerPhone = partnerPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this model.
         */
        public List<PackageDTO> getPackages() {
            return packages;
        }

        public void setPackages(List<PackageDTO> packages) {
            this.packages = packages;
        }

        /**
         * One entry of packages, holding only a package number and a nail-box flag of its own,
         * separate from the order-level nailBox field.
         */
        public static class PackageDTO {

            private String packageNo;
            /**
             * The field is named isNailBox but its accessors are isNailBox() and setNailBox, so
             * under JavaBeans naming the property is nailBox, while anything that binds by field
             * name sees isNailBox.
             */
            private boolean isNailBox;

            public String getPackageNo() {
                return packageNo;
            }

            public void setPackageNo(String packageNo) {
                this.packageNo = packageNo;
            }

            public boolean isNailBox() {
                return isNailBox;
            }

            /**
             * No this. prefix is needed because the parameter nailBox differs from the field name
             * isNailBox, so nothing is shadowed.
             */
            public void setNailBox(boolean nailBox) {
                isNailBox = nailBox;
            }
        }
    }

}
