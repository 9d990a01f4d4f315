/*
 * Holds the reply to the passive check's checked-count query: CommonResultDO typed with a nested
 * Model that carries two int counts as plain get/set properties.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

public class PassiveCheckAlreadyCheckedNumResultDO extends CommonResultDO<PassiveCheckAlreadyCheckedNumResultDO.Model> {
    /**
     * Static nested, so a Model can be created without an outer result instance; both counts stay
     * 0 when never set.
     */
    public static class Model {
        // 工厂的个数
        private int supplierCount;
        // 包裹数量
        private int packageCount;

        public int getSupplierCount() {
            return supplierCount;
        }

        public void setSupplierCount(int supplierCount) {
            this.supplierCount = supplierCount;
        }

        public int getPackageCount() {
            return packageCount;
        }

        public void setPackageCount(int packageCount) {
            this.packageCount = packageCount;
        }
    }
}
