/*
 * Describes the result of an order search. The nested Model is the type argument of CommonResultDO
 * and carries a total count, counts of orders and of packages waiting for dispatch, and a list of
 * TransportOrderDTO rows. Each row holds an order number, an int state and sender and recipient
 * addresses in the shared Record type. The counts are stored as given and are not derived from the
 * rows.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

//查单打印
public class OrderSearchResultDO extends CommonResultDO<OrderSearchResultDO.Model> {


    public static class Model {

        /**
         * total is independent of records.size(); nothing here keeps them equal, so records may
         * hold fewer or more entries than total says.
         */
        private int total;
        private int waitDispatchOrderNum;
        private int waitDispatchPackageNum;
        /**
         * records starts null, and getRecords returns the stored list rather than a copy.
         */
        private List<TransportOrderDTO> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getWaitDispatchOrderNum() {
            return waitDispatchOrderNum;
        }

        public void setWaitDispatchOrderNum(int waitDispatchOrderNum) {
            this.waitDispatchOrderNum = waitDispatchOrderNum;
        }

        public int getWaitDispatchPackageNum() {
            return waitDispatchPackageNum;
        }

        public void setWaitDispatchPackageNum(int waitDispatchPackageNum) {
            this.waitDispatchPackageNum = waitDispatchPackageNum;
        }

        public List<TransportOrderDTO> getRecords() {
            return records;
        }

        public void setRecords(List<TransportOrderDTO> records) {
            this.records = records;
        }

        /**
         * A reduced order row that repeats only the number, state and two addresses found in
         * OrderDetailResultDO.Model, without its fees or packages.
         */
        public static class TransportOrderDTO {
            private String transportOrderNo;
            private int state;
            private ChooseHistoryAddressResultDO.Record senderAddr;
            private ChooseHistoryAddressResultDO.Record recipientAddr;

            public String getTransportOrderNo() {
                return transportOrderNo;
            }

            public void setTransportOrderNo(String transportOrderNo) {
                this.transportOrderNo = transportOrderNo;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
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
}
