/*
 * Describes a paged list of shops awaiting pickup. Each Model pairs an OrgDTOBean with that shop's
 * pending pickup count. Every member has only a getter, so instances are filled only by whatever
 * builds them from the response.
 */
package com.dorvorix.logistics.server.ui_self_pick.api.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

/**
 * 待提货配送包裹结果DO（分页），models中每项为一个店铺及其待提货包裹数
 */
public class DistributionNeedPickPackageResultDO extends CommonPageResultDO<DistributionNeedPickPackageResultDO.Model> {

    /**
     * 一个店铺的待提货信息
     */
    public static class Model {

        /**
         * Null when the response has no shop object, so check it before reading the shop fields.
         */
        private OrgDTOBean orgDTO;
        /**
         * Count as received, 0 when absent; it is not derived from any package list here.
         */
        private int pendingPickNum;

        public OrgDTOBean getOrgDTO() {
            return orgDTO;
        }

        public int getPendingPickNum() {
            return pendingPickNum;
        }

        /**
         * 店铺（机构）信息
         */
        public static class OrgDTOBean {

            private String orgName;
            private String contactPerson;
            private String contactMobile;
            private long orgID;

            public String getOrgName() {
                return orgName;
            }

            public String getContactPerson() {
                return contactPerson;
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
