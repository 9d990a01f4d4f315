/*
 * Request that submits a batch of packages for order check in one call, each given as a PackageVo
 * holding a delivery order id, package number, package id and package type. Both classes take all
 * their values in the constructor and expose only getters, so nothing on them can be reassigned
 * after construction. The list passed in is stored by reference, so later changes to that list
 * still show through getPackageVos.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

import java.util.List;

public class OrderCheckSubmitByListDO extends BaseRequestDO {

    private List<PackageVo> packageVos;

    public List<PackageVo> getPackageVos() {
        return packageVos;
    }

    public OrderCheckSubmitByListDO(List<PackageVo> packageVos) {
        this.packageVos = packageVos;
    }

    static public class PackageVo{
        private long deliveryOrderId;
        private String pacakgeNo;
        private long packageId;
        private int packageType;

        public long getDeliveryOrderId() {
            return deliveryOrderId;
        }
        public String getPacakgeNo() {
            return pacakgeNo;
        }
        public long getPackageId() {
            return packageId;
        }

        public int getPackageType() {
            return packageType;
        }

        public PackageVo(long deliveryOrderId, String pacakgeNo, long packageId, int packageType) {
            this.deliveryOrderId = deliveryOrderId;
            this.pacakgeNo = pacakgeNo;
            this.packageId = packageId;
            this.packageType = packageType;
        }
    }
}
