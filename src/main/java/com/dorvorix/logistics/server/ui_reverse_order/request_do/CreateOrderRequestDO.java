/*
 * Carries the parameters sent when an order is generated or a pickup is submitted. Each field has
 * a plain getter and setter, with no validation, defaults or derived values. Counts, weights and
 * the other entered amounts are boxed Double or Integer values. The payment breakdown fields use
 * BigDecimal. The reservation id and gathering status are primitives.
 */
package com.dorvorix.logistics.server.ui_reverse_order.request_do;

import java.math.BigDecimal;

/**
 * 生成订单、取件提交的参数
 */

public class CreateOrderRequestDO {

    /**
     * As a primitive long, it reads 0 when never set, unlike the boxed address ids below, which
     * stay null.
     */
    private long reservationId;         //id
    private String reservationNo;       //取件号
    private String goodName;            //货物名称
    /**
     * The address ids are boxed Long, so null means no address was chosen.
     */
    private Long senderAddrId;           //发货地
    private Long recipientAddrId;        //目的地
    /**
     * Boxed numbers let an unset quantity, weight or volume stay null rather than 0.
     */
    private Integer qty;                //总件数
    private Double weight;              //总重量
    private Double bulk;                //总体积
    private Integer payType;            //付款方式
    private String remark;              //备注
    /**
     * Freight and the other entered amounts are Double, while the totals below are BigDecimal.
     * Moving a value between the two groups needs an explicit conversion.
     */
    private Double freight;             //运费
    private Double supportValue;        //货物价值(保价)
    /**
     * An Integer flag, not a boolean; the code here gives no meaning to particular values.
     */
    private Integer nailBox;            //是否需要钉箱
    private Integer nailBoxNum;         //钉箱数量
    private Double nailBoxPayment;      //钉箱费
    private Double collectAmount;       //代收款金额
    private String collectAccount;      //代收款账号
    private String bankName;            //收款银行
    private String collectAccountName;  //代收账户名称

    /**
     * No field constrains the totals to match; setting them consistently is up to the caller.
     */
    private BigDecimal totalPayment;
    private BigDecimal arrivePayment;
    private BigDecimal nowPayment;
    private Integer deliveryType;
    /**
     * As a primitive int, it reads 0 when never set and cannot be null.
     */
    private int gatheringStatus;
    private BigDecimal collectPayment;
    private BigDecimal supportValuePayment;

    /**
     * Returns 0 if setReservationId was never called.
     */
    public long getReservationId() {
        return reservationId;
    }

    public void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    /**
     * May return null, because the field is boxed and starts unset.
     */
    public Long getSenderAddrId() {
        return senderAddrId;
    }

    public void setSenderAddrId(Long senderAddrId) {
        this.senderAddrId = senderAddrId;
    }

    public Long getRecipientAddrId() {
        return recipientAddrId;
    }

    public void setRecipientAddrId(Long recipientAddrId) {
        this.recipientAddrId = recipientAddrId;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getBulk() {
        return bulk;
    }

    public void setBulk(Double bulk) {
        this.bulk = bulk;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public Double getSupportValue() {
        return supportValue;
    }

    public void setSupportValue(Double supportValue) {
        this.supportValue = supportValue;
    }

    /**
     * Returns the raw flag, which may be null; it is not turned into a boolean.
     */
    public Integer getNailBox() {
        return nailBox;
    }

    public void setNailBox(Integer nailBox) {
        this.nailBox = nailBox;
    }

    public Integer getNailBoxNum() {
        return nailBoxNum;
    }

    public void setNailBoxNum(Integer nailBoxNum) {
        this.nailBoxNum = nailBoxNum;
    }

    public Double getNailBoxPayment() {
        return nailBoxPayment;
    }

    public void setNailBoxPayment(Double nailBoxPayment) {
        this.nailBoxPayment = nailBoxPayment;
    }

    public Double getCollectAmount() {
        return collectAmount;
    }

    public void setCollectAmount(Double collectAmount) {
        this.collectAmount = collectAmount;
    }

    public String getCollectAccount() {
        return collectAccount;
    }

    public void setCollectAccount(String collectAccount) {
        this.collectAccount = collectAccount;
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

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(BigDecimal totalPayment) {
        this.totalPayment = totalPayment;
    }

    public BigDecimal getArrivePayment() {
        return arrivePayment;
    }

    public void setArrivePayment(BigDecimal arrivePayment) {
        this.arrivePayment = arrivePayment;
    }

    public BigDecimal getNowPayment() {
        return nowPayment;
    }

    public void setNowPayment(BigDecimal nowPayment) {
        this.nowPayment = nowPayment;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Never null; 0 when unset.
     */
    public int getGatheringStatus() {
        return gatheringStatus;
    }

    public void setGatheringStatus(int gatheringStatus) {
        this.gatheringStatus = gatheringStatus;
    }

    /**
     * BigDecimal values are returned as stored, with no scale or rounding applied.
     */
    public BigDecimal getCollectPayment() {
        return collectPayment;
    }

    public void setCollectPayment(BigDecimal collectPayment) {
        this.collectPayment = collectPayment;
    }

    public BigDecimal getSupportValuePayment() {
        return supportValuePayment;
    }

    /**
     * Stores the value as given; null is allowed.
     */
    public void setSupportValuePayment(BigDecimal supportValuePayment) {
        this.supportValuePayment = supportValuePayment;
    }
}
