/*
 * Typed result holding two counts, organisations and packages, as the Model payload of the generic
 * CommonResultDO; each count reads 0 unless a value is set.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

public class OrderCheckOrgAndPackageNumResultDO extends CommonResultDO<OrderCheckOrgAndPackageNumResultDO.Model> {

    public static class Model{
        private int orgNum;
        private int packageNum;

        public int getOrgNum() {
            return orgNum;
        }

        public void setOrgNum(int orgNum) {
            this.orgNum = orgNum;
        }

        public int getPackageNum() {
            return packageNum;
        }

        public void setPackageNum(int packageNum) {
            this.packageNum = packageNum;
        }
    }

}
