/*
 * Response data for a package's parts printout. The class binds CommonResultDO's type parameter to
 * Models, the per-package header: package number, order number, freight amount and organisation
 * name. Models also holds a list of PackageDetailPrintVo rows, one per part. All fields are plain
 * properties with getters and setters and no logic. Whatever a caller puts in is handed back
 * unchanged, so a value missing from the response stays at its Java default.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 配件清单结果DO：models 每项为一个包裹及其配件打印明细
 */
public class OrderCheckPartsListResultDO extends CommonResultDO<OrderCheckPartsListResultDO.Models> {

    /**
     * 一个包裹的配件清单
     */
    public static class Models {
        private String packageNo;
        private String orderNo;
        /**
         * A primitive float, so a missing freight amount reads as 0.0 rather than null, and "no
         * freight" cannot be told apart from "free".
         */
        private float freightAmount;
        private String orgName;
        /**
         * Null until set. The getter hands back this same list, not a copy, so adding or removing
         * rows through it changes this Models.
         */
        private List<PackageDetailPrintVo> packageDetailPrintVos;

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public float getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(float freightAmount) {
            this.freightAmount = freightAmount;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public List<PackageDetailPrintVo> getPackageDetailPrintVos() {
            return packageDetailPrintVos;
        }

        public void setPackageDetailPrintVos(List<PackageDetailPrintVo> packageDetailPrintVos) {
            this.packageDetailPrintVos = packageDetailPrintVos;
        }

        /**
         * 包裹内一个配件的打印行
         */
        public static class PackageDetailPrintVo {
            private String partsCode;
            private String partsName;
            private String carType;
            /**
             * num, unitPrice and price are stored independently, and nothing here derives one from
             * the others. With num 3 and unitPrice 2.5, price is 7.5 only if that is the value
             * set.
             */
            private int num;
            private float unitPrice;
            /**
             * Defaults to 0.0 when absent, like unitPrice.
             */
            private float price;

            public String getPartsCode() {
                return partsCode;
            }

            public void setPartsCode(String partsCode) {
                this.partsCode = partsCode;
            }

            public String getPartsName() {
                return partsName;
            }

            public void setPartsName(String partsName) {
                this.partsName = partsName;
            }

            public String getCarType() {
                return carType;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public float getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(float unitPrice) {
                this.unitPrice = unitPrice;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }
        }
    }
}
