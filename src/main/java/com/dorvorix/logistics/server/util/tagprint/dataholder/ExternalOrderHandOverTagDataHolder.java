/*
 * Plain mutable holder for the values printed on an external-order handover tag: waybill and
 * status, sender and receiver details, goods, valuation and cash-on-delivery account, fee lines,
 * and dispatch details. Each value is set by the caller and read back as-is through its getter,
 * and num is the only numeric field.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

/**
 * 外部订单交接标签数据
 * <p>
 * Amounts, weight and volume are kept as text exactly as the caller formats them. Strings stay
 * null and num 0 until set; nothing here validates or derives a value.
 */
public class ExternalOrderHandOverTagDataHolder {
    //运单号
    private String billNo;
    //运单状态
    private String status;
    //发货人
    private String fromUserName;
    //发货人电话
    private String fromMobile;
    //发货人地址
    private String fromAddress;
    //收货人
    private String toUserName;
    //收货人电话
    private String toMobile;
    //收货人地址
    private String toAddress;
    //重量，含单位
    private String weight;
    //体积
    private String volume;
    //件数
    private int num;
    //货物名称
    private String goodsName;
    //钉箱状态
    private String nailBoxStatus;
    //保价金额
    private String valuation;
    //代收货款
    private String codAmount;
    //付款方式
    private String paymentTerms;
    //代收货款账户名
    private String codAccountName;
    //代收货款账号
    private String codAccountCode;
    //运费
    private String freight;
    //发货人付款金额
    private String fromPay;
    //收货人付款金额
    private String toPay;
    //配送费
    private String dispatchFreight;
    //费用合计
    private String totalFee;
    //配送方式
    private String dispatchTerms;
    //配送人
    private String dispatcherName;
    //配送日期
    private String dispatchTime;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(String codAmount) {
        this.codAmount = codAmount;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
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

    public String getDispatchFreight() {
        return dispatchFreight;
    }

    public void setDispatchFreight(String dispatchFreight) {
        this.dispatchFreight = dispatchFreight;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getDispatchTerms() {
        return dispatchTerms;
    }

    public void setDispatchTerms(String dispatchTerms) {
        this.dispatchTerms = dispatchTerms;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }
}
