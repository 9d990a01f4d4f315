/*
 * Response data for the undispatched-order list. The class binds CommonResultDO's type parameter
 * to a List of Model. Each Model holds an order number, a supplier name and a map keyed by package
 * number.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;
import java.util.Map;

/**
 * 描述：供方未配送订单列表 返回结果类，model为订单列表
 */
public class PackageListResultDO extends CommonResultDO<List<PackageListResultDO.Model>> {

    /**
     * One pending order. packageNoCheckId maps each package number of the order to its check id.
     */
    public static class Model {
        private String orderNo;
        private String supplierName;
        /**
         * Values are boxed Long. Map.get returns null for a package number that is not a key, and
         * unboxing that to long throws NullPointerException. The map itself is null until set.
         */
        private Map<String, Long> packageNoCheckId;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Map<String, Long> getPackageNoCheckId() {
            return packageNoCheckId;
        }

        public void setPackageNoCheckId(Map<String, Long> packageNoCheckId) {
            this.packageNoCheckId = packageNoCheckId;
        }
    }
}
