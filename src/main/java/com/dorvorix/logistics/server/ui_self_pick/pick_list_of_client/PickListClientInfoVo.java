/*
 * Immutable holder for a client shop's display name, contact, phone and org ID, set once through
 * the constructor and read by the client list screen's header; its presence there also gates
 * opening a package detail by tap.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client;

public class PickListClientInfoVo {

    private String shopName;
    private String shopContractName;
    private String shopPhone;
    private long orgID;

    public PickListClientInfoVo(String shopName, String shopContractName, String shopPhone, long orgID) {
        this.shopName = shopName;
        this.shopContractName = shopContractName;
        this.shopPhone = shopPhone;
        this.orgID = orgID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopContractName() {
        return shopContractName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public long getOrgID() {
        return orgID;
    }
}
