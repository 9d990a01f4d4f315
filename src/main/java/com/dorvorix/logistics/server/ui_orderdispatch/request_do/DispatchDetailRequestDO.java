/*
 * Holds the parameters of a dispatch-detail query: a checkId, a package given by packageId and
 * packageNo, the query channel in packageType, and an int flag isQueryByPackageId.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.request_do;

import java.io.Serializable;

public class DispatchDetailRequestDO implements Serializable {

    /**
     * Kept as an int rather than a boolean, and no check is made here, so any int is stored as
     * given.
     */
    private int isQueryByPackageId;
    /**
     * Unset ids stay 0, the Java default for long, so 0 is what the server receives when a caller
     * leaves one out.
     */
    private long checkId;
    //查询详情渠道
    private int packageType;
    private long packageId;
    private String packageNo;

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public int getIsQueryByPackageId() {
        return isQueryByPackageId;
    }

    public void setIsQueryByPackageId(int isQueryByPackageId) {
        this.isQueryByPackageId = isQueryByPackageId;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }
}
