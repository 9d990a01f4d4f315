/*
 * Describes the result of an order payment code request: the nested Model is the type argument of
 * CommonResultDO and carries a QR code URL string, a pay order number, a pay request number, a
 * double transaction amount and a memo, each stored and returned unchanged.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

//订单支付凭证
public class OrderPayQRCodeResultDO extends CommonResultDO<OrderPayQRCodeResultDO.Model> {


    public static class Model {

        private String qrCodeUrl;
        private String payOrderNo;
        private String payRequestNo;
        /**
         * trxAmount is a double, so a value such as 0.1 is not exact in binary; compare and format
         * with rounding rather than ==.
         */
        private double trxAmount;
        private String memo;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getPayRequestNo() {
            return payRequestNo;
        }

        public void setPayRequestNo(String payRequestNo) {
            this.payRequestNo = payRequestNo;
        }

        public double getTrxAmount() {
            return trxAmount;
        }

        public void setTrxAmount(double trxAmount) {
            this.trxAmount = trxAmount;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
