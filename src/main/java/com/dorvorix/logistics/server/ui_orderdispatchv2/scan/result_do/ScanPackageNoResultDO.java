/*
 * Response data for a scanned package number. The class binds CommonResultDO's type parameter to
 * Model, which holds only a supplier id and a supplier name.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 描述：扫描包裹号获取供方信息 返回结果类
 */
public class ScanPackageNoResultDO extends CommonResultDO<ScanPackageNoResultDO.Model> {

    /**
     * The supplier the scanned package belongs to.
     */
    public static class Model {
        /**
         * Primitive long, so a missing id reads as 0 rather than null.
         */
        private long supplierId;
        private String supplierName;

        public long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
