/*
 * Response data for the undispatched-supplier list. The class binds CommonResultDO's type
 * parameter to a List of Model. Each Model holds a supplier's id, its name and the numbers of its
 * packages.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：未配送供方列表 返回结果类，model为供方列表
 */
public class SupplierListResultDO extends CommonResultDO<List<SupplierListResultDO.Model>> {

    /**
     * One supplier with the numbers of its packages not yet dispatched.
     */
    public static class Model {
        /**
         * Primitive long, 0 when unset.
         */
        private long supplierId;
        private String supplierName;
        /**
         * Null until set. The getter hands back this same list rather than a copy.
         */
        private List<String> packageNos;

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

        public List<String> getPackageNos() {
            return packageNos;
        }

        public void setPackageNos(List<String> packageNos) {
            this.packageNos = packageNos;
        }
    }
}
