/*
 * Holds one row of the pick-list package list: the package number, the count of part types inside
 * it and the pick-to-package link id, all set once in the constructor and read back through
 * getters, with no setters.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client;

/**
 * 零件提取详情页--->包裹列表项VO
 */
public class PickListPackageItemVo {

    private String packageNo;
    private int packageTypeCount;
    private long pickPackageId; // 提货——包裹中间表

    public PickListPackageItemVo(String packageNo, int packageTypeCount, long pickPackageId) {
        this.packageNo = packageNo;
        this.packageTypeCount = packageTypeCount;
        this.pickPackageId = pickPackageId;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public int getPackageTypeCount() {
        return packageTypeCount;
    }

    public long getPickPackageId() {
        return pickPackageId;
    }
}
