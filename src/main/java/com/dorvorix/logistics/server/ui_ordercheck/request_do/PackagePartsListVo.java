/*
 * Describes one package in a batch request for package parts lists: its order id and number,
 * package id and number, and package type. It extends BaseRequestDO and has setters only, so it is
 * filled and sent but never read back here.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 批量获取包裹配件清单时的一个包裹
 */
public class PackagePartsListVo extends BaseRequestDO {
    private long orderId;
    private String orderNo;
    private long packageId;
    private String packageNo;
    private int packageType;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }
}
