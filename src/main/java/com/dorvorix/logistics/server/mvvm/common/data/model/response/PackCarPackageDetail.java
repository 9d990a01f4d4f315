/*
 * Read-only bean for one package's order number, customer, package number, delivery time and
 * address, plus its list of part entries. With no setters or constructors, only reflection fills
 * the fields, and each getter returns the stored reference unchanged.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

import java.util.List;

/**
 * 装车包裹详情：所属订单、客户、发货时间、收货地址及包裹内配件
 */
public class PackCarPackageDetail {

    private String orderNo;
    private String customerName;
    private String packageNo;
    /**
     * Kept as text; nothing here parses it, so its format is whatever was received.
     */
    private String deliveryTime;
    private String address;
    /**
     * Null, not an empty list, when absent; check before iterating.
     */
    private List<PackageDetailDTOSBean> packageDetailDTOS;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getAddress() {
        return address;
    }

    public List<PackageDetailDTOSBean> getPackageDetailDTOS() {
        return packageDetailDTOS;
    }

    /**
     * 包裹内的一种配件
     */
    public static class PackageDetailDTOSBean {

        private String partsName;
        private int num;
        private String brandName;
        private String partsCode;

        public String getPartsName() {
            return partsName;
        }

        public int getNum() {
            return num;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getPartsCode() {
            return partsCode;
        }
    }
}
