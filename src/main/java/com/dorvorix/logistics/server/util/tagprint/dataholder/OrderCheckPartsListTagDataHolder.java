package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.List;

/**
 * 配件清单标签数据（单个包裹）
 * <p>
 * The six part lists run in parallel: index i of each describes the same part, and the printer
 * reads them by that index. Lists stay null, freightAmount 0 and strings null until set; nothing
 * here checks that the lists have equal length.
 */
public class OrderCheckPartsListTagDataHolder {
    //订单号
    private String orderNo;
    //包裹号
    private String packageNo;
    //汽修厂名称
    private String factoryName;
    //打印日期，调用方格式化好的文字
    private String datetime;
    //运费，大于0时才打印
    private float freightAmount;

    //配件名称
    private List<String> partNameList;
    //配件编码
    private List<String> partCodeList;
    //车型
    private List<String> carTypeList;
    //数量
    private List<Integer> numList;
    //单价
    private List<Float> unitPriceList;
    //金额
    private List<Float> priceList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public float getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(float freightAmount) {
        this.freightAmount = freightAmount;
    }

    public List<String> getPartNameList() {
        return partNameList;
    }

    public void setPartNameList(List<String> partNameList) {
        this.partNameList = partNameList;
    }

    public List<String> getPartCodeList() {
        return partCodeList;
    }

    public void setPartCodeList(List<String> partCodeList) {
        this.partCodeList = partCodeList;
    }

    public List<String> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<String> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public List<Integer> getNumList() {
        return numList;
    }

    public void setNumList(List<Integer> numList) {
        this.numList = numList;
    }

    public List<Float> getUnitPriceList() {
        return unitPriceList;
    }

    public void setUnitPriceList(List<Float> unitPriceList) {
        this.unitPriceList = unitPriceList;
    }

    public List<Float> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Float> priceList) {
        this.priceList = priceList;
    }
}
