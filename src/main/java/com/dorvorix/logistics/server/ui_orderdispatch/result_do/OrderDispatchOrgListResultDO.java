/*
 * Paged response for dispatching by repair shop. The class binds CommonPageResultDO's type
 * parameter to Model, which holds one shop's id, name, address, phone, package count and list of
 * PackageVo entries. PackageVo describes one package: its check and package ids, its number, a
 * check time, return information and a client-side selection flag. Both nested classes implement
 * Serializable, so a Model can be serialized whole with its package list. Every member is a bare
 * getter or setter with no validation.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

import java.io.Serializable;
import java.util.List;

/**
 * Paged result in which each Models entry is one repair shop together with its packages to dispatch.
 */
public class OrderDispatchOrgListResultDO extends CommonPageResultDO<OrderDispatchOrgListResultDO.Model> {

    /**
     * Passed whole as the "orgInfo" intent extra, so it and PackageVo must stay Serializable.
     */
    public static class Model implements Serializable {
        /**
         * An int id, 0 when unset. Ids beyond the int range cannot be held here.
         */
        private int orgId;
        private String orgName;
        private String address;
        private String mobile;
        /**
         * Stored as received. Nothing here keeps it equal to the size of packInfoList.
         */
        private int packageNum;
        /**
         * Null until set. For a Model to serialize, the list instance held here must itself be
         * serializable, as ArrayList is.
         */
        private List<PackageVo> packInfoList;

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPackageNum() {
            return packageNum;
        }

        public void setPackageNum(int packageNum) {
            this.packageNum = packageNum;
        }

        public List<PackageVo> getPackInfoList() {
            return packInfoList;
        }

        public void setPackInfoList(List<PackageVo> packInfoList) {
            this.packInfoList = packInfoList;
        }

        /**
         * One package of the shop. selected is set on the client by the row check boxes and
         * select-all; it is not expected from the server.
         */
        public static class PackageVo implements Serializable {
            /**
             * checkId and packageId are separate int ids, both 0 when unset.
             */
            private int checkId;
            private int packageId;
            private String packageNo;
            /**
             * A long that defaults to 0 when the value is missing. Its unit is not defined in this
             * class.
             */
            private long checkTime;
            /**
             * existReturn and returnPartsNum are stored independently. Nothing here ties a false
             * existReturn to a zero count.
             */
            private boolean existReturn;
            private int returnPartsNum;
            /**
             * Defaults to false, so every package starts unselected. Because it is not transient,
             * the current selection is kept when the object is serialized.
             */
            private boolean selected;

            public int getCheckId() {
                return checkId;
            }

            public void setCheckId(int checkId) {
                this.checkId = checkId;
            }

            public int getPackageId() {
                return packageId;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public String getPackageNo() {
                return packageNo;
            }

            public void setPackageNo(String packageNo) {
                this.packageNo = packageNo;
            }

            public long getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(long checkTime) {
                this.checkTime = checkTime;
            }

            public boolean isExistReturn() {
                return existReturn;
            }

            public void setExistReturn(boolean existReturn) {
                this.existReturn = existReturn;
            }

            public int getReturnPartsNum() {
                return returnPartsNum;
            }

            public void setReturnPartsNum(int returnPartsNum) {
                this.returnPartsNum = returnPartsNum;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
