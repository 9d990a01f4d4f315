package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.ArrayList;
import java.util.List;

/**
 * 面单-配件组合标签数据（一个汽修厂一张）
 * <p>
 * Totals are kept as text exactly as the caller formats them. orderData starts as an empty list
 * so callers can add packages through getOrderData(); everything else stays null until set.
 */
public class OrderCheckOrderPartsListTagDataHolder {
    //汽修厂名称
    private String factoryName;
    //包裹总数
    private String totalPackageNum;
    //配件总数
    private String totalNum;
    //打印日期，调用方格式化好的文字
    private String datetime;
    //包裹列表
    private List<OrderCheckOrderPartsList> orderData = new ArrayList<>();

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getTotalPackageNum() {
        return totalPackageNum;
    }

    public void setTotalPackageNum(String totalPackageNum) {
        this.totalPackageNum = totalPackageNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Returns the held list itself, so packages added through it land in this holder.
     */
    public List<OrderCheckOrderPartsList> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderCheckOrderPartsList> orderData) {
        this.orderData = orderData;
    }

    /**
     * 单个包裹的配件清单
     * <p>
     * The seven part lists run in parallel: index i of each describes the same part. freightAmount
     * stays 0 unless set, which callers do only on the first package of each order.
     */
    public static class OrderCheckOrderPartsList {
        //包裹号
        private String packageNo;
        //订单号
        private String orderNo;
        //运费
        private float freightAmount;
        //汽修厂名称
        private String factoryName;

        //配件名称
        private List<String> partNameList;
        //验货人修改后的配件名称，未修改为空字符串
        private List<String> modifiedPartsNameList;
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

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public float getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(float freightAmount) {
            this.freightAmount = freightAmount;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public List<String> getPartNameList() {
            return partNameList;
        }

        public void setPartNameList(List<String> partNameList) {
            this.partNameList = partNameList;
        }

        public List<String> getModifiedPartsNameList() {
            return modifiedPartsNameList;
        }

        public void setModifiedPartsNameList(List<String> modifiedPartsNameList) {
            this.modifiedPartsNameList = modifiedPartsNameList;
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
}
