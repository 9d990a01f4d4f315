/*
 * Display model for one shop row: name, contact, phone, pending package count and orgId, all set
 * by the constructor. orgId has a getter but no setter, so it cannot change after construction
 * while the other fields can.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list;

/**
 * 待提货店铺列表vo
 */
public class PickListClientItemVo {

    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 联系人名称
     */
    private String contractName;

    /**
     * 联系人电话
     */
    private String phoneNum;

    /**
     * 待提货包裹数
     */
    private int packageNum;

    /**
     * 店铺的orgId
     */
    private long orgId;


    /**
     * Argument order is name, contact, phone, count, orgId; getShopListNextPage passes orgName,
     * contactPerson, contactMobile, pendingPickNum, orgID to match, and swapping the three strings
     * would still compile.
     */
    public PickListClientItemVo(String shopName, String contractName, String phoneNum, int packageNum, long orgId) {
        this.shopName = shopName;
        this.contractName = contractName;
        this.phoneNum = phoneNum;
        this.packageNum = packageNum;

        this.orgId = orgId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public long getOrgId() {
        return orgId;
    }
}
