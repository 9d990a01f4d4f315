/*
 * Parameters for querying a self-pick package's detail: an org id plus two package identifiers.
 * The two ids are boxed, so each stays null until set, while orgId defaults to 0.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do;

/**
 * 查询自提包裹详情请求数据
 */
public class QuerySelfPickPackageDetailRequestDO {
    private int orgId;

    private Integer packageId;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * Boxed Long, unlike the int pickPackageId in ConfirmSelfPickRequestDO, so it can carry "not
     * set" as null.
     */
    private Long pickPackageId;

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }


    public Long getPickPackageId() {
        return pickPackageId;
    }

    public void setPickPackageId(Long pickPackageId) {
        this.pickPackageId = pickPackageId;
    }
}
