/*
 * Wraps a list of single-package submissions, each an OrderCheckSubmitByOneDO with its own detail
 * lines, so several packages go in one request; the list is held by reference and replaceable.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

import java.util.List;

public class OrderCheckSumitByPackagesDO extends BaseRequestDO {
    private List<OrderCheckSubmitByOneDO> packageVos;

    public OrderCheckSumitByPackagesDO(List<OrderCheckSubmitByOneDO> packageVos) {
        this.packageVos = packageVos;
    }

    public List<OrderCheckSubmitByOneDO> getPackageVos() {
        return packageVos;
    }

    public void setPackageVos(List<OrderCheckSubmitByOneDO> packageVos) {
        this.packageVos = packageVos;
    }
}
