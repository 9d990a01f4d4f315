/*
 * Data object for the check-list response: the base result carries a list of Model records, one
 * per bill, each with shipper, consignee, fee and quantity fields and a nested list of PackageDTO
 * entries. Besides getters and setters, Model derives three values. The scanned-package count
 * depends on the total-order flag, while the amount to collect and whether collection is needed
 * both depend on the bill number prefix. All three classes implement Serializable, and the
 * selection flags on Model and PackageDTO are changed only through their accessors here.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Declares no members of its own; the generic argument fixes the payload type to List<Model>,
 * which is what the presenter's getModel() calls return.
 */
public class ExternalOrderCheckListResultDO extends CommonResultDO<List<ExternalOrderCheckListResultDO.Model>> implements Serializable {


    /**
     * One bill row. Numeric fields start at zero and object fields other than
     * scannedPackageNoArray start at null, so a record built without some fields reads those as 0
     * or null.
     */
    public static class Model implements Serializable {
        private boolean isSelected;
        /**
         * When true, getScannedPackageNum reports the onWayQty or stockQty fields instead of the
         * size of the scanned package set.
         */
        private boolean totalOrderDispatch;
        private long billId;
        /**
         * Bill number; its prefix decides which amount shouldPayMoney returns and which test
         * shouldPay applies, and the presenter copies it onto printed tags.
         */
        private String billNo;
        private String state;
        private int qty;
        private int onWayQty;
        private int signedQty;
        /**
         * Compared with the monthly-settlement label in shouldPay, and only for TDO bills.
         */
        private String paymentType;
        private String codAccount;
        private String codAccountNo;
        private double cube;
        private double weight;
        private String shipper;
        private String shipperAddr;
        private String shipperTel;
        private String consignee;
        private String consigneeAddr;
        private String consigneeTel;
        private String deliveryType;
        private String goods;
        private double insurance;
        private double freight;
        private String partner;
        private String partnerTel;
        private double commission;
        private String expressDate;
        private int stockQty;
        private double deliveryFee;
        /**
         * consigneeAmount and totalFee are the two amounts that shouldPayMoney and shouldPay
         * choose between by bill prefix.
         */
        private double consigneeAmount;
        private double totalFee;
        private double distributionFreight;
        private double codAmount;
        private double shipperAmount;
        private int scannedPackageNum;
        /**
         * Only its sign matters to the printed tag: any value above zero marks a nailed box as
         * needed.
         */
        private int caseQty;
        /**
         * Starts as an empty HashSet, so its size is 0 before any scan, and adding the same
         * package number twice counts it once.
         */
        private Set<String> scannedPackageNoArray = new HashSet<>();
        /**
         * Null until set; no method in this class reads it.
         */
        private List<PackageDTO> btlCarriageDTOS;

        public boolean isTotalOrderDispatch() {
            return totalOrderDispatch;
        }

        public void setTotalOrderDispatch(boolean totalOrderDispatch) {
            this.totalOrderDispatch = totalOrderDispatch;
        }

        /**
         * 整单发货时按type返回onWayQty或stockQty，否则返回已扫描包裹数
         */
        public int getScannedPackageNum(int type) {
            // With the flag set, type 1 returns onWayQty and any other type, such as 2, returns
            // stockQty. Without the flag the type is ignored, and a set holding three distinct
            // package numbers gives 3.
            if (isTotalOrderDispatch()) {
               return type == 1 ? getOnWayQty():getStockQty();
            } else {
                return getScannedPackageNoArray().size();
            }
        }

        public Set<String> getScannedPackageNoArray() {
            return scannedPackageNoArray;
        }

        /**
         * Replaces the set outright. If null is passed, getScannedPackageNum throws
         * NullPointerException whenever totalOrderDispatch is false.
         */
        public void setScannedPackageNoArray(Set<String> scannedPackageNoArray) {
            this.scannedPackageNoArray = scannedPackageNoArray;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public String getConsigneeAddr() {
            return consigneeAddr;
        }

        public void setConsigneeAddr(String consigneeAddr) {
            this.consigneeAddr = consigneeAddr;
        }

        public String getConsigneeTel() {
            return consigneeTel;
        }

        public void setConsigneeTel(String consigneeTel) {
            this.consigneeTel = consigneeTel;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getOnWayQty() {
            return onWayQty;
        }

        public void setOnWayQty(int onWayQty) {
            this.onWayQty = onWayQty;
        }

        public int getStockQty() {
            return stockQty;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }

        public int getSignedQty() {
            return signedQty;
        }

        public void setSignedQty(int signedQty) {
            this.signedQty = signedQty;
        }

        public double getCodAmount() {
            return codAmount;
        }

        public void setCodAmount(double codAmount) {
            this.codAmount = codAmount;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public double getDistributionFreight() {
            return distributionFreight;
        }

        public void setDistributionFreight(double distributionFreight) {
            this.distributionFreight = distributionFreight;
        }

        public double getConsigneeAmount() {
            return consigneeAmount;
        }

        public void setConsigneeAmount(double consigneeAmount) {
            this.consigneeAmount = consigneeAmount;
        }

        public double getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public double getShipperAmount() {
            return shipperAmount;
        }

        public void setShipperAmount(double shipperAmount) {
            this.shipperAmount = shipperAmount;
        }


        public String getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public String getShipper() {
            return shipper;
        }

        public void setShipper(String shipper) {
            this.shipper = shipper;
        }

        public String getShipperTel() {
            return shipperTel;
        }

        public void setShipperTel(String shipperTel) {
            this.shipperTel = shipperTel;
        }

        public String getShipperAddr() {
            return shipperAddr;
        }

        public void setShipperAddr(String shipperAddr) {
            this.shipperAddr = shipperAddr;
        }


        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }


        public double getInsurance() {
            return insurance;
        }

        public void setInsurance(double insurance) {
            this.insurance = insurance;
        }

        public int getCaseQty() {
            return caseQty;
        }

        public void setCaseQty(int caseQty) {
            this.caseQty = caseQty;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }


        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getPartnerTel() {
            return partnerTel;
        }

        public void setPartnerTel(String partnerTel) {
            this.partnerTel = partnerTel;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCodAccount() {
            return codAccount;
        }

        public void setCodAccount(String codAccount) {
            this.codAccount = codAccount;
        }

        public String getCodAccountNo() {
            return codAccountNo;
        }

        public void setCodAccountNo(String codAccountNo) {
            this.codAccountNo = codAccountNo;
        }

        public double getCube() {
            return cube;
        }

        public void setCube(double cube) {
            this.cube = cube;
        }

        public String getExpressDate() {
            return expressDate;
        }

        public void setExpressDate(String expressDate) {
            this.expressDate = expressDate;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public List<PackageDTO> getBtlCarriageDTOS() {
            return btlCarriageDTOS;
        }

        public void setBtlCarriageDTOS(List<PackageDTO> btlCarriageDTOS) {
            this.btlCarriageDTOS = btlCarriageDTOS;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * TDO开头的运单按totalFee收款，其他运单按consigneeAmount收款
         */
        public double shouldPayMoney() {
            // A null bill number falls back to consigneeAmount, the same result as a bill without
            // the TDO prefix, so startsWith is never called on null.
            if (billNo == null) {
                return consigneeAmount;
            }
            // startsWith is case sensitive and checks only the start: "TDO123" uses totalFee,
            // while "tdo123" and "XTDO1" use consigneeAmount.
            if (billNo.startsWith("TDO")) {
                return totalFee;
            } else {

                return consigneeAmount;
            }
        }

        /**
         * Tells whether money is to be collected, splitting on the same null check and TDO prefix
         * as shouldPayMoney so the two stay in step.
         */
        public boolean shouldPay() {
            if (billNo == null) {
                // !(x <= 0) is true only for amounts above zero, plus NaN, since NaN <= 0 is
                // false; for example 12.5 gives true and 0 or -3 give false.
                return !(consigneeAmount <= 0);
            }
            if (billNo.startsWith("TDO")) {
                // A TDO bill needs payment only when it is not on monthly settlement and totalFee
                // is above zero. For example, the monthly label with totalFee 50 gives false,
                // another payment type with 50 gives true, and any type with 0 gives false.
                // Calling equals on the literal means a null paymentType just fails the
                // comparison.
                return !("月结".equals(paymentType) || totalFee <= 0);
            } else {
                return !(consigneeAmount <= 0);
            }
        }

        /**
         * One package of a bill, held in Model's btlCarriageDTOS list; isSelected is set to false
         * explicitly, which matches the field's default.
         */
        public static class PackageDTO implements Serializable {
            private long packageId;
            private String packageNo;
            private int receiveState;
            private int dispatchState;
            private String receiveDate;
            private String dispatchDate;
            private boolean isSelected = false;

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

            public int getReceiveState() {
                return receiveState;
            }

            public void setReceiveState(int receiveState) {
                this.receiveState = receiveState;
            }

            public int getDispatchState() {
                return dispatchState;
            }

            public void setDispatchState(int dispatchState) {
                this.dispatchState = dispatchState;
            }

            public String getReceiveDate() {
                return receiveDate;
            }

            public void setReceiveDate(String receiveDate) {
                this.receiveDate = receiveDate;
            }

            public String getDispatchDate() {
                return dispatchDate;
            }

            public void setDispatchDate(String dispatchDate) {
                this.dispatchDate = dispatchDate;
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
