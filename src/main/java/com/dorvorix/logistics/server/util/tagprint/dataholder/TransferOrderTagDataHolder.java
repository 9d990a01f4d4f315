/*
 * Holds the values printed on one transfer order tag: receiver details, order number, goods name,
 * dispatcher, code content, printer name and time, package number and count, a nail box flag, four
 * levels of warehouse and location names, payment and dispatch type and receive point. It is a
 * plain bean where each getter returns exactly what its setter last stored, and nothing is checked
 * or derived.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

public class TransferOrderTagDataHolder
{
    //标签属性
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;

    private String transferOrderNo;
    private String goodsName;

    private String dispatcherName;
    private String dispatcherMobile;
    /**
     * codeContent is kept as a plain string; no encoding into a printable code happens here.
     */
    private String codeContent;

    private String printorName;
    /**
     * printTime is a String, so any date formatting has to happen before it is set.
     */
    private String printTime;

    /**
     * packaheNum is an int defaulting to 0, while packageNo is a String; the count is not derived
     * from the number.
     */
    private int packaheNum;
    private String packageNo;
    /**
     * The flag defaults to false, and its accessors isNailBox and setNailBox make the bean
     * property nailBox.
     */
    private boolean isNailBox;

    /**
     * The four warehouse names are separate fields rather than a list, so unused levels stay null.
     */
    private String firstWareHouseName;
    private String secondWareHouseName;
    private String thirdWareHouseName;
    private String fourthWareHouseName;

    /**
     * The location names mirror the warehouse names level by level; nothing ties a location to its
     * warehouse beyond the matching first to fourth prefix.
     */
    private String firstLocationName;
    private String secondLocationName;
    private String thirdLocationName;
    private String fourthLocationName;

    /**
     * Payment and dispatch type are free strings, and no set of allowed values is checked here.
     */
    private String paymentType;
    private String dispatchType;
    private String receivePointName;
    private String receiverOrgName;

    public String getReceivePointName() {
        return receivePointName;
    }

    /**
     * No relation between receivePointName and receiverAddress is enforced; both are stored as
     * given.
     */
    public void setReceivePointName(String receivePointName) {
        this.receivePointName = receivePointName;
    }

    public String getFirstWareHouseName() {
        return firstWareHouseName;
    }

    public void setFirstWareHouseName(String firstWareHouseName) {
        this.firstWareHouseName = firstWareHouseName;
    }

    public String getSecondWareHouseName() {
        return secondWareHouseName;
    }

    public void setSecondWareHouseName(String secondWareHouseName) {
        this.secondWareHouseName = secondWareHouseName;
    }

    public String getThirdWareHouseName() {
        return thirdWareHouseName;
    }

    public void setThirdWareHouseName(String thirdWareHouseName) {
        this.thirdWareHouseName = thirdWareHouseName;
    }

    public String getFourthWareHouseName() {
        return fourthWareHouseName;
    }

    public void setFourthWareHouseName(String fourthWareHouseName) {
        this.fourthWareHouseName = fourthWareHouseName;
    }

    public String getFirstLocationName() {
        return firstLocationName;
    }

    public void setFirstLocationName(String firstLocationName) {
        this.firstLocationName = firstLocationName;
    }

    public String getSecondLocationName() {
        return secondLocationName;
    }

    public void setSecondLocationName(String secondLocationName) {
        this.secondLocationName = secondLocationName;
    }

    public String getThirdLocationName() {
        return thirdLocationName;
    }

    public void setThirdLocationName(String thirdLocationName) {
        this.thirdLocationName = thirdLocationName;
    }

    public String getFourthLocationName() {
        return fourthLocationName;
    }

    public void setFourthLocationName(String fourthLocationName) {
        this.fourthLocationName = fourthLocationName;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isNailBox() {
        return isNailBox;
    }

    public void setNailBox(boolean nailBox) {
        isNailBox = nailBox;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public int getPackaheNum() {
        return packaheNum;
    }

    /**
     * Any int is accepted, including zero or negatives.
     */
    public void setPackaheNum(int packaheNum) {
        this.packaheNum = packaheNum;
    }

    public String getCodeContent() {
        return codeContent;
    }

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
    }

    public String getTransferOrderNo() {
        return transferOrderNo;
    }

    public void setTransferOrderNo(String transferOrderNo) {
        this.transferOrderNo = transferOrderNo;
    }

    /**
     * Receiver fields are independent strings; name, mobile, address and organisation are not
     * validated together.
     */
    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverOrgName() {
        return receiverOrgName;
    }

    public void setReceiverOrgName(String receiverOrgName) {
        this.receiverOrgName = receiverOrgName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    public String getDispatcherMobile() {
        return dispatcherMobile;
    }

    public void setDispatcherMobile(String dispatcherMobile) {
        this.dispatcherMobile = dispatcherMobile;
    }

    public String getPrintorName() {
        return printorName;
    }

    public void setPrintorName(String printorName) {
        this.printorName = printorName;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }
}
