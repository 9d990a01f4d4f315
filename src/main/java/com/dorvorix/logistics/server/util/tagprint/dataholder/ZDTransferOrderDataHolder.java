/*
 * Holds the values for one freight waybill: bill number, sender and receiver contact details,
 * weight, volume, piece count, goods name, nail box status, declared value, cod amount and
 * account, payment and delivery terms, freight, prepaid and collect amounts, total, dispatcher and
 * dispatch time. Every money and measure value is a String, so this bean does no arithmetic,
 * rounding or unit handling, and callers pass text ready to print.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

public class ZDTransferOrderDataHolder {

    //标签属性
    //货运单号
    private String billNo;

    //发件人姓名
    private String fromUserName;

    //发件人电话
    private String fromMobile;

    //发件人地址
    private String fromAddress;

    //收件人姓名
    private String toUserName;

    //收件人电话
    private String toMobile;

    //收件人地址
    private String toAddress;

    //重量
    private String weight;

    //体积
    private String volume;

    //件数
    private int num;

    //物品名称
    private String goodsName;

    //钉箱状态
    private String nailBoxStatus;

    //货物价值
    private String valuation;

    //代收货款
    private String codAmount;

    //付款条款
    private String paymentTerms;

    //送货条款
    private String dispatchTerms;

    //代收货款账户名
    private String codAccountName;

    //代收货款账号
    private String codAccountCode;

    //运费
    private String freight;

    //现付
    private String fromPay;

    //到付
    private String toPay;

    //合计金额
    private String totalFee;

    //配送员姓名
    private String dispatcherName;

    //配送时间
    private String dispatchTime;

    /**
     * billNo is read back exactly as set; no format or uniqueness is checked.
     */
    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromMobile() {
        return fromMobile;
    }

    public void setFromMobile(String fromMobile) {
        this.fromMobile = fromMobile;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    /**
     * weight and volume are text, so units and decimal places are whatever the caller put in.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * num is the only int here and defaults to 0 when never set.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * nailBoxStatus is a String, not a boolean like the flag in the transfer tag holder, so any
     * wording can be stored.
     */
    public String getNailBoxStatus() {
        return nailBoxStatus;
    }

    public void setNailBoxStatus(String nailBoxStatus) {
        this.nailBoxStatus = nailBoxStatus;
    }

    public String getValuation() {
        return valuation;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    /**
     * codAmount and the two cod account fields are separate; nothing requires the account to be
     * set when an amount is.
     */
    public String getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(String codAmount) {
        this.codAmount = codAmount;
    }

    /**
     * paymentTerms and dispatchTerms are free text, and no allowed values are checked.
     */
    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getDispatchTerms() {
        return dispatchTerms;
    }

    public void setDispatchTerms(String dispatchTerms) {
        this.dispatchTerms = dispatchTerms;
    }

    public String getCodAccountName() {
        return codAccountName;
    }

    public void setCodAccountName(String codAccountName) {
        this.codAccountName = codAccountName;
    }

    public String getCodAccountCode() {
        return codAccountCode;
    }

    public void setCodAccountCode(String codAccountCode) {
        this.codAccountCode = codAccountCode;
    }

    /**
     * freight, fromPay, toPay and totalFee are stored independently; totalFee is not computed from
     * the others, so a caller that changes one amount must keep the total in step itself.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFromPay() {
        return fromPay;
    }

    public void setFromPay(String fromPay) {
        this.fromPay = fromPay;
    }

    public String getToPay() {
        return toPay;
    }

    public void setToPay(String toPay) {
        this.toPay = toPay;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    /**
     * dispatchTime is a String, so it carries whatever date format the caller chose.
     */
    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }
}
