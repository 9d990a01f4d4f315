/*
 * Request that carries a package id with a code type, or a package number set afterwards. The
 * exception-register screen receives one through its "ship_code" extra and passes it to its detail
 * query.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 按包裹id与条码类型（或按包裹号）查询待验收包裹的请求
 */
public class PdoShipCodeDO extends BaseRequestDO {
    private long packageId;
    private int codeType;
    private String packageNo;

    public PdoShipCodeDO() {
    }

    public PdoShipCodeDO(long packageId, int codeType) {
        this.packageId = packageId;
        this.codeType = codeType;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }
}
