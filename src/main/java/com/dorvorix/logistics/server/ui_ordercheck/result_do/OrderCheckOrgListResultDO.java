/*
 * Holds one page of repair shops for outlet acceptance, with CommonPageResultDO providing the
 * paging wrapper. Each Model is a shop with contact data, a feedback flag, a package count and its
 * packInfoList of PackageVo entries. Each PackageVo describes one package and also has a local
 * isSelected flag. PackageVo is Serializable too because Model holds a list of them, and
 * serializing a Model writes every element of that list.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

import java.io.Serializable;
import java.util.List;

/**
 * 网点验收汽修厂列表结果DO（分页），models 每项为一个汽修厂及其包裹
 */
public class OrderCheckOrgListResultDO extends CommonPageResultDO<OrderCheckOrgListResultDO.Model> {

    /**
     * 一个汽修厂；经Intent传递，故实现Serializable
     */
    public static class Model implements Serializable {
        private long orgId;
        private String orgName;
        private String address;
        private String mobile;
        /**
         * Feedback state as a plain int, used as delivered.
         */
        private int hasFeedback;
        /**
         * A delivered count that is not kept in step with packInfoList.size() by this class.
         */
        private int packageNum;
        /**
         * Packages of this shop; null when absent, since the getter returns the field as stored.
         */
        private List<PackageVo> packInfoList;

        public long getOrgId() {
            return orgId;
        }

        public void setOrgId(long orgId) {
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

        public int getHasFeedback() {
            return hasFeedback;
        }

        public void setHasFeedback(int hasFeedback) {
            this.hasFeedback = hasFeedback;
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
         * 汽修厂下的一个包裹；feedbackId > 0 表示已登记异常，isMine 为 0 表示非本人包裹
         */
        public static class PackageVo implements Serializable {
            /**
             * Boxed Integer, so it is null when the value is missing. Unboxing it, for example to
             * compare with 0, then throws a NullPointerException.
             */
            private Integer isMine;
            /**
             * orderId is an int while the other ids are long, and its getter and setter keep that
             * width.
             */
            private int orderId;
            private String orderNo;
            private long deliveryOrderId;
            private long packageId;
            private String packageNo;
            private int packageType;
            private long deliverTime;
            /**
             * A plain long that defaults to 0 when the response leaves it out.
             */
            private long feedbackId;
            /**
             * Defaults to false. As a non-transient field it is written along with the rest when
             * the package is serialized into an Intent.
             */
            private boolean isSelected;

            public Integer getIsMine() {
                return isMine;
            }

            public void setIsMine(Integer isMine) {
                this.isMine = isMine;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public long getDeliveryOrderId() {
                return deliveryOrderId;
            }

            public void setDeliveryOrderId(long deliveryOrderId) {
                this.deliveryOrderId = deliveryOrderId;
            }

            public long getPackageId() {
                return packageId;
            }

            public void setPackageId(long packageId) {
                this.packageId = packageId;
            }

            public String getPackageNo() {
                return packageNo;
            }

            public void setPackageNo(String packageNo) {
                this.packageNo = packageNo;
            }

            public int getPackageType() {
                return packageType;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public long getDeliverTime() {
                return deliverTime;
            }

            public void setDeliverTime(long deliverTime) {
                this.deliverTime = deliverTime;
            }

            public long getFeedbackId() {
                return feedbackId;
            }

            public void setFeedbackId(long feedbackId) {
                this.feedbackId = feedbackId;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
