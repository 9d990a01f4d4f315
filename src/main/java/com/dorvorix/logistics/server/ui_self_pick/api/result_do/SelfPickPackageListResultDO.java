/*
 * Returns a page of packages found by a pickup code. Each Model groups a PackageDTOBean, a
 * part-kinds count and an OrgDTOBean. The outer result and every nested type implement
 * Serializable, so they can be carried in an Intent. A new nested field whose type is not
 * serializable would make writing the object fail. All accessors are read-only.
 */
package com.dorvorix.logistics.server.ui_self_pick.api.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

import java.io.Serializable;

/**
 * 根据提货码查询包裹列表结果DO（分页），经Intent传递，故实现Serializable
 */
public class SelfPickPackageListResultDO extends CommonPageResultDO<SelfPickPackageListResultDO.Model> implements Serializable {

    /**
     * 一个待提货包裹：包裹信息、配件种类数与所属店铺
     */
    public static class Model implements Serializable {

        private PackageDTOBean packageDTO;
        /**
         * Stored as received; 0 when the response omits it.
         */
        private int partsKinds;
        private OrgDTOBean orgDTO;

        public PackageDTOBean getPackageDTO() {
            return packageDTO;
        }

        public int getPartsKinds() {
            return partsKinds;
        }

        public OrgDTOBean getOrgDTO() {
            return orgDTO;
        }

        /**
         * 包裹信息
         */
        public static class PackageDTOBean implements Serializable {

            private String packageNo;
            /**
             * A long here, while the detail result declares its pickPackageId as an int.
             */
            private long pickPackageId;

            public String getPackageNo() {
                return packageNo;
            }

            public long getPickPackageId() {
                return pickPackageId;
            }
        }

        /**
         * 店铺（机构）信息
         */
        public static class OrgDTOBean implements Serializable {

            private String orgName;
            private String contactMobile;
            private long orgID;

            public String getOrgName() {
                return orgName;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public long getOrgID() {
                return orgID;
            }
        }
    }
}
