/*
 * Groups accepted packages under one supplier name. It holds a supplier name and the
 * PasiveCheckPackageResultDO.Model packages belonging to it.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list.result_do;

import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已验收包裹按供应商分组后的一项（本地组装，经Intent传递，故实现Serializable）
 */
public class OrderCheckAlreadyCheckedSupplierListResultDO implements Serializable {
    private String supplierName;
    /**
     * Starts as an empty ArrayList, so packages can be appended right away without a null check.
     * Passing null to setPackageList removes that guarantee.
     */
    private List<PasiveCheckPackageResultDO.Model> packageList = new ArrayList<>();

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public List<PasiveCheckPackageResultDO.Model> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PasiveCheckPackageResultDO.Model> packageList) {
        this.packageList = packageList;
    }
}
