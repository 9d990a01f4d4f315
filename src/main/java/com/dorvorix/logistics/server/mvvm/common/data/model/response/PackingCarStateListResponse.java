/*
 * One page of package entries, each a package number and supplier name; nothing here has a setter,
 * so only reflection fills them.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

import java.util.List;

/**
 * 装车包裹状态列表的一页
 */
public class PackingCarStateListResponse {

    /**
     * Null, not empty, when absent.
     */
    private List<PackageState> records;

    public List<PackageState> getRecords() {
        return records;
    }

    /**
     * 列表中的一个包裹
     */
    public static class PackageState {

        private String packageNo;
        private String supplierName;

        public String getPackageNo() {
            return packageNo;
        }

        public String getSupplierName() {
            return supplierName;
        }
    }
}
