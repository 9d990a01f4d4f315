/*
 * Response data for one scanned package. The class binds CommonResultDO's type parameter to Model,
 * which holds the package's id, order number, package number and supplier name.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 描述：扫描包裹号获取包裹信息 返回结果类
 */
public class PackageInfoResultDO extends CommonResultDO<PackageInfoResultDO.Model> {

    /**
     * One scanned package. id is sent as the check id when the dispatch is confirmed.
     */
    public static class Model {
        /**
         * Primitive long, so a missing id reads as 0. That 0 would then be passed on unchanged
         * wherever this id is used.
         */
        private long id;
        private String orderNo;
        private String packageNo;
        private String supplierName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
