/*
 * Response data for the passive acceptance package list. The class binds CommonResultDO's type
 * parameter to a List of Model, so the payload is the list itself. Each Model is one package with
 * its id, number, supplier name, check type and two boolean flags.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;
import java.util.List;

/**
 * 被动验收包裹列表结果DO，model 为包裹列表（待验收或已验收）
 */
public class PasiveCheckPackageResultDO extends CommonResultDO<List<PasiveCheckPackageResultDO.Model>> {

    /**
     * 一个包裹；随供应商分组经Intent传递，故实现Serializable。checkType 为 1 表示 TTX 包裹
     */
    public static class Model implements Serializable {
        /**
         * Primitive long, 0 when unset.
         */
        private long id;
        private String packageNo;
        private String supplierName;
        /**
         * Primitive int that defaults to 0, so a package without this field never matches the
         * value 1.
         */
        private int checkType;
        /**
         * Both boolean flags default to false and are not transient, so their current values are
         * kept when a Model is serialized.
         */
        private boolean isChecked;
        private boolean isSelected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public int getCheckType() {
            return checkType;
        }

        public void setCheckType(int checkType) {
            this.checkType = checkType;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
