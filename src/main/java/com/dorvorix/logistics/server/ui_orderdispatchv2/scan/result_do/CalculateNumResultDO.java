/*
 * Wraps the reply of the count query: CommonResultDO carries a Model with two plain int counts,
 * one for undelivered packages and one for undelivered suppliers. Both counts stay 0 unless set,
 * so a missing value reads as zero rather than null.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

public class CalculateNumResultDO extends CommonResultDO<CalculateNumResultDO.Model> {

    public static class Model {

        private int notDeliveryPackageCount;
        private int notDeliverySupplierCount;

        public int getNotDeliverySupplierCount() {
            return notDeliverySupplierCount;
        }

        public void setNotDeliverySupplierCount(int notDeliverySupplierCount) {
            this.notDeliverySupplierCount = notDeliverySupplierCount;
        }

        public int getNotDeliveryPackageCount() {
            return notDeliveryPackageCount;
        }

        public void setNotDeliveryPackageCount(int notDeliveryPackageCount) {
            this.notDeliveryPackageCount = notDeliveryPackageCount;
        }
    }
}
