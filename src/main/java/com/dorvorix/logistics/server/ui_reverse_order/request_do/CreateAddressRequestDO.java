/*
 * Collects the fields submitted when creating an address: contact name and phone, and four region
 * levels, each as an id and a name. It also holds the street address, company and a type code.
 * Every field has a setter and none has a getter, so nothing in this class reads the values back.
 */
package com.dorvorix.logistics.server.ui_reverse_order.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 新增地址提交的参数
 */
public class CreateAddressRequestDO extends BaseRequestDO {

    private String name;
    private String phone;
    /**
     * Region ids are primitive longs, so a level left unset is sent as 0 while its unset name
     * stays null.
     */
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    private long countyId;
    private String countyName;
    private long townId;
    private String townName;
    private String address;
    private String company;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setType(int type) {
        this.type = type;
    }
}
