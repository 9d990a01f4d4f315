/*
 * Describes the result of a reservation list: the type argument of CommonResultDO is a List of
 * Model, and each entry carries a reservation id, a reservation number, a quantity, and sender and
 * recipient addresses of the Record type, a subset of the fields in PreOrderDetailResultDO.Model.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

//预约列表
public class PreOrderListResultDO extends CommonResultDO<List<PreOrderListResultDO.Model>> {


    public static class Model {

        /**
         * id and qty are primitives, so an entry where they were never set reads 0, while the
         * number and the addresses read null in that case.
         */
        private long id;
        private String reservationNo;
        private int qty;
        private ChooseHistoryAddressResultDO.Record senderAddr;
        private ChooseHistoryAddressResultDO.Record recipientAddr;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getReservationNo() {
            return reservationNo;
        }

        public void setReservationNo(String reservationNo) {
            this.reservationNo = reservationNo;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public ChooseHistoryAddressResultDO.Record getSenderAddr() {
            return senderAddr;
        }

        public void setSenderAddr(ChooseHistoryAddressResultDO.Record senderAddr) {
            this.senderAddr = senderAddr;
        }

        public ChooseHistoryAddressResultDO.Record getRecipientAddr() {
            return recipientAddr;
        }

        public void setRecipientAddr(ChooseHistoryAddressResultDO.Record recipientAddr) {
            this.recipientAddr = recipientAddr;
        }
    }
}
