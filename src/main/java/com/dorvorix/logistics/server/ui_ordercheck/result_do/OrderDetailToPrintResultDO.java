/*
 * Typed result for printing order details, nested three levels under CommonResultDO. A ModelBean
 * holds an agent name and a list of RepairShopBillVosBean, each with a repair shop name, a parts
 * total and a list of PackagePartsBillsBean. Each of those gives a package number and its parts
 * count. Every level is a plain getter/setter bean with no logic, and the lists have no
 * initializer, so they stay null unless set.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

public class OrderDetailToPrintResultDO extends CommonResultDO<OrderDetailToPrintResultDO.ModelBean> {

    public static class ModelBean {
        private String agentName;
        /**
         * Null until set, since it has no initializer; code reading it should handle null as well
         * as an empty list.
         */
        private List<RepairShopBillVosBean> repairShopBillVos;

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public List<RepairShopBillVosBean> getRepairShopBillVos() {
            return repairShopBillVos;
        }

        public void setRepairShopBillVos(List<RepairShopBillVosBean> repairShopBillVos) {
            this.repairShopBillVos = repairShopBillVos;
        }

        public static class RepairShopBillVosBean {
            /**
             * Stored as given; nothing here checks it against packagePartsBills, so bills of 3 and
             * 5 parts could arrive with a total other than 8.
             */
            private int partsNumTotal;
            private String repairShopName;
            /**
             * Also null unless set, like repairShopBillVos above.
             */
            private List<PackagePartsBillsBean> packagePartsBills;

            public int getPartsNumTotal() {
                return partsNumTotal;
            }

            public void setPartsNumTotal(int partsNumTotal) {
                this.partsNumTotal = partsNumTotal;
            }

            public String getRepairShopName() {
                return repairShopName;
            }

            public void setRepairShopName(String repairShopName) {
                this.repairShopName = repairShopName;
            }

            public List<PackagePartsBillsBean> getPackagePartsBills() {
                return packagePartsBills;
            }

            public void setPackagePartsBills(List<PackagePartsBillsBean> packagePartsBills) {
                this.packagePartsBills = packagePartsBills;
            }

            /**
             * One package line of a shop's bill; partsNum is 0 unless a value is set.
             */
            public static class PackagePartsBillsBean {
                private String packageNo;
                private int partsNum;

                public String getPackageNo() {
                    return packageNo;
                }

                public void setPackageNo(String packageNo) {
                    this.packageNo = packageNo;
                }

                public int getPartsNum() {
                    return partsNum;
                }

                public void setPartsNum(int partsNum) {
                    this.partsNum = partsNum;
                }
            }
        }
    }
}
