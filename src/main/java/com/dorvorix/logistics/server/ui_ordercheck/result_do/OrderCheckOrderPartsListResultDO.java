/*
 * Holds the parts-list data for acceptance printing as a three-level tree. Each Models is one
 * repair shop with package and piece totals, and its packagePrintVos list holds one Order per
 * package. Each Order's packageDetailPrintVos list then holds one line per part. All classes are
 * plain beans filled through setters, and totals, freight and prices arrive as given values that
 * nothing here computes or checks against the lines below.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 验收打印配件清单结果DO：models 每项为一个汽修厂，含其各包裹（Order）及包裹内配件
 */
public class OrderCheckOrderPartsListResultDO extends CommonResultDO<OrderCheckOrderPartsListResultDO.Models> {

    /**
     * 一个汽修厂的配件清单汇总
     */
    public static class Models {
        private String orgName;
        /**
         * Package count for the shop as delivered; it is not counted from packagePrintVos here.
         */
        private int totalPackageNum;
        /**
         * Total piece count for the shop, also a delivered value rather than a sum computed over
         * the lines.
         */
        private int totalNum;
        /**
         * One Order per package of this shop. The getter returns the field as stored, so it is
         * null when absent.
         */
        private List<Order> packagePrintVos;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getTotalPackageNum() {
            return totalPackageNum;
        }

        public void setTotalPackageNum(int totalPackageNum) {
            this.totalPackageNum = totalPackageNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<Order> getPackagePrintVos() {
            return packagePrintVos;
        }

        public void setPackagePrintVos(List<Order> packagePrintVos) {
            this.packagePrintVos = packagePrintVos;
        }
    }

    /**
     * 一个包裹的打印数据（订单号、运费及配件明细）
     */
    public static class Order {
        private String packageNo;
        private String orderNo;
        /**
         * Freight for the package as a float, used as given.
         */
        private float freightAmount;
        /**
         * Each Order carries its own orgName in addition to the one on Models.
         */
        private String orgName;
        /**
         * Part lines of this package; null when absent, as with the other list fields.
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
            /**
             * Stored separately from partsName, so setting one leaves the other unchanged.
             */
            private String checkUserModifiedPartsName;
            private String carType;
            /**
             * Piece count of this line.
             */
            private int num;
            /**
             * unitPrice and price are separate delivered floats. No relation such as price =
             * unitPrice * num is enforced here.
             */
            private float unitPrice;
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

            public String getCheckUserModifiedPartsName() {
                return checkUserModifiedPartsName;
            }

            public void setCheckUserModifiedPartsName(String checkUserModifiedPartsName) {
                this.checkUserModifiedPartsName = checkUserModifiedPartsName;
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
