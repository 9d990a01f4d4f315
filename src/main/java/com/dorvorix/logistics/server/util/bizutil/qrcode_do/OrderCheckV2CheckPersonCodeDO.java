/*
 * Plain mutable holder pairing a plate number with a responsible person's name, id and phone,
 * exposed only through get/set pairs.
 */
package com.dorvorix.logistics.server.util.bizutil.qrcode_do;

/**
 * 检验单 V2 版本 责任人二维码DO
 */
public class OrderCheckV2CheckPersonCodeDO {
    //车牌号
    private String plateNumber;
    //责任人
    private String principal;
    //责任人id
    private long principalId;
    //责任人手机
    private String principalPhone;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    /**
     * The id is a primitive long, so an object that never had setPrincipalId called reads as 0,
     * never null.
     */
    public long getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(long principalId) {
        this.principalId = principalId;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }
}
