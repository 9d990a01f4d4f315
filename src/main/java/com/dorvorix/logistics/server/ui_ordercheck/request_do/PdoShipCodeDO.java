package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 按包裹id与条码类型查询待验收包裹的请求
 */
public class PdoShipCodeDO extends BaseRequestDO {
    private int packageId;
    private int codeType;

    public PdoShipCodeDO(int packageId, int codeType) {
        this.packageId = packageId;
        this.codeType = codeType;
    }

    public int getPackageId() {
        return packageId;
    }
}
