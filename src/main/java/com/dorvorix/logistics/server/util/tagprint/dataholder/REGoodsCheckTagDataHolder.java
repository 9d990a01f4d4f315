/*
 * Holds the values printed on one goods check tag for a return: order, serial, return and part
 * numbers, brand, supplier, QR content, reason and several yes/no marks. It is a plain bean with a
 * getter and setter per field and no logic.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

public class REGoodsCheckTagDataHolder {
    //标签属性
    private String orderNo;
    private String serialNo;
    private String partName;
    /**
     * Unlike the other flags this field has no "is" prefix, yet its accessors follow the same
     * isX/setX pattern, so every flag surfaces as a bean property without the prefix.
     */
    private boolean worryFreeRefund;
    private String returnNo;
    private String partCode;
    private String brandName;
    /**
     * Held as given; turning it into a printed code is left to whatever reads this holder.
     */
    private String qrcode;
    /**
     * All boolean marks default to false until their setter is called.
     */
    private boolean isCheckPass;
    private String supplierCode;
    private String returnReason;
    private boolean isQuicklyRefund;
    private boolean isAgent;
    private boolean isResponse;
    private boolean isFrontWarehouse;

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public boolean isWorryFreeRefund() {
        return worryFreeRefund;
    }

    public void setWorryFreeRefund(boolean worryFreeRefund) {
        this.worryFreeRefund = worryFreeRefund;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public boolean isCheckPass() {
        return isCheckPass;
    }

    /**
     * Writes isCheckPass; the parameter drops the prefix, so "this." is not needed to tell the two
     * apart.
     */
    public void setCheckPass(boolean checkPass) {
        isCheckPass = checkPass;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public boolean isQuicklyRefund() {
        return isQuicklyRefund;
    }

    public void setQuicklyRefund(boolean quicklyRefund) {
        isQuicklyRefund = quicklyRefund;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public void setAgent(boolean agent) {
        isAgent = agent;
    }

    public boolean isResponse() {
        return isResponse;
    }

    public void setResponse(boolean response) {
        isResponse = response;
    }

    public boolean isFrontWarehouse() {
        return isFrontWarehouse;
    }

    public void setFrontWarehouse(boolean frontWarehouse) {
        isFrontWarehouse = frontWarehouse;
    }
}
