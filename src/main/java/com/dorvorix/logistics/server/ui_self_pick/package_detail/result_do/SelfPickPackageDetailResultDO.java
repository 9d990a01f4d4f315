/*
 * Holds one self-pickup package's detail: status, order and package numbers, the shop and a list
 * of part rows. Server fields are read-only. Each DetailDTOList row also carries local state
 * written back through setters: the chosen pickup status, a remark and a collapse flag. Two static
 * lookups turn status codes into labels, one for the package and one for a part, and both return a
 * fallback instead of throwing on unknown codes.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 自提包裹详情结果DO
 */
public class SelfPickPackageDetailResultDO extends CommonResultDO<SelfPickPackageDetailResultDO.Model> {

    /**
     * 包裹详情：状态、订单号、包裹号、店铺信息与配件明细
     */
    public static class Model {

        /**
         * 包裹状态，300为已提货
         */
        private int status;
        private String orderNo;
        private String packageNo;
        private int pickPackageId;
        private OrgDTOBean orgDTO;
        /**
         * Null when absent; the part list has no empty default.
         */
        private List<DetailDTOList> detailDTOList;

        public int getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public int getPickPackageId() {
            return pickPackageId;
        }

        public OrgDTOBean getOrgDTO() {
            return orgDTO;
        }

        public List<DetailDTOList> getDetailDTOList() {
            return detailDTOList;
        }

        /**
         * 包裹状态描述：300为已提货，其余为待提货
         */
        public static String getSelfPickPackageStatusDesc(int status) {
            // Only 300 is singled out, so every other code, including 0 or a negative one, gets
            // the pending label. For example, status 200 gives pending and 300 gives picked up.
            switch (status) {
                case 300:
                    return "已提货";
                default:
                    return "待提货";
            }
        }

        /**
         * 店铺（机构）信息
         */
        public static class OrgDTOBean {

            private String orgName;
            private String contactPerson;
            private String contactMobile;

            public String getOrgName() {
                return orgName;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public String getContactMobile() {
                return contactMobile;
            }
        }

        /**
         * 包裹中的一个配件明细，另带本地选择的提货状态、备注与备注区折叠状态
         */
        public static class DetailDTOList {

            /**
             * 配送状态，0为待提货，只有0的配件可操作
             */
            private int deliveryStatus;
            /**
             * A boxed Integer, unlike the other ids, so it is null when the response omits it, and
             * unboxing it then throws a NullPointerException.
             */
            private Integer logisticsCheckDetailId;
            private String partsName;
            private String partsCode;
            private String brandName;
            /**
             * 本地选择的提货状态：0未选，1确认提货，-1异常未选类型，2缺件，3破损，4错件
             */
            private int selectedSelfPickStatus;
            /**
             * Remark text entered locally; null until set.
             */
            private String remark;
            /**
             * Starts false for each new row; only the setter changes it, and nothing here derives
             * it from the remark.
             */
            private boolean collapseRemarkImageLl;

            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public Integer getLogisticsCheckDetailId() {
                return logisticsCheckDetailId;
            }

            public String getPartsName() {
                return partsName;
            }

            public String getPartsCode() {
                return partsCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getSelectedSelfPickStatus() {
                return selectedSelfPickStatus;
            }

            public void setSelectedSelfPickStatus(int selectedSelfPickStatus) {
                this.selectedSelfPickStatus = selectedSelfPickStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public boolean isCollapseRemarkImageLl() {
                return collapseRemarkImageLl;
            }

            public void setCollapseRemarkImageLl(boolean collapseRemarkImageLl) {
                this.collapseRemarkImageLl = collapseRemarkImageLl;
            }

            /**
             * 配件提货状态名称；-1及未知状态返回空串
             */
            public static String ServerOrderDispatchStatusName(int status) {
                // Codes 2, 3 and 4 match those of the local selected status, so a chosen exception
                // type can be labelled with this lookup. 1 reads as picked up and 0 as pending,
                // while -1, the exception with no type chosen, falls to default and gives an empty
                // string.
                switch (status) {
                    case 0:
                        return "待提货";
                    case 1:
                        return "已提货";
                    case 2:
                        return "缺件";
                    case 3:
                        return "破损";
                    case 4:
                        return "错件";
                    default:
                        return "";
                }
            }
        }
    }
}
