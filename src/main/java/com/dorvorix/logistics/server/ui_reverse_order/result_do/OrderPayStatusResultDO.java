/*
 * Describes the result of a payment status check: the nested Model is the type argument of
 * CommonResultDO and carries a carrier id, a carrier number, a double carrier amount and an int
 * payStatus code, all with plain accessors.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

//订单支付状态
public class OrderPayStatusResultDO extends CommonResultDO<OrderPayStatusResultDO.Model> {


    public static class Model {

        private long carrierId;
        private String carrierNo;
        private double carrierAmount;
        /**
         * payStatus is a raw int that reads 0 if never set, and this class gives no names for its
         * values.
         */
        private int payStatus;

        public long getCarrierId() {
            return carrierId;
        }

        public void setCarrierId(long carrierId) {
            this.carrierId = carrierId;
        }

        public String getCarrierNo() {
            return carrierNo;
        }

        public void setCarrierNo(String carrierNo) {
            this.carrierNo = carrierNo;
        }

        public double getCarrierAmount() {
            return carrierAmount;
        }

        public void setCarrierAmount(double carrierAmount) {
            this.carrierAmount = carrierAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
