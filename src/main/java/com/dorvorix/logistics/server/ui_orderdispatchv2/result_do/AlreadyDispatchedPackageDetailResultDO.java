/*
 * Holds the response for one already-dispatched delivery: its number, the names of the deliverer
 * and the receiver, the delivery date, and the dispatched parts grouped under string keys. Model
 * and its nested entity carry data and have no logic, only getters and setters. Each part entry
 * gives a part's name, code and count, and sits inside one of the map's lists.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;
import java.util.Map;

public class AlreadyDispatchedPackageDetailResultDO extends CommonResultDO<AlreadyDispatchedPackageDetailResultDO.Model>{
    public static class Model{
        private String deliveryNo;

        private String deliveryPersonName;
        /**
         * Each string key maps to a list of part entries, so one delivery can hold several groups
         * of parts, each with its own list.
         */
        private Map<String,List<OrderPackageBTLDetailEntity>> orderPackageBTLDetailMap;
        private String receivedPersonName;
        /**
         * This is a primitive long, so a date that is never set reads as 0 and never as null.
         */
        private long deliveryDate;

        public long getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(long deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public String getDeliveryPersonName() {
            return deliveryPersonName;
        }

        public void setDeliveryPersonName(String deliveryPersonName) {
            this.deliveryPersonName = deliveryPersonName;
        }

        public Map<String, List<OrderPackageBTLDetailEntity>> getOrderPackageBTLDetailMap() {
            return orderPackageBTLDetailMap;
        }

        public void setOrderPackageBTLDetailMap(Map<String, List<OrderPackageBTLDetailEntity>> orderPackageBTLDetailMap) {
            this.orderPackageBTLDetailMap = orderPackageBTLDetailMap;
        }

        public String getReceivedPersonName() {
            return receivedPersonName;
        }

        public void setReceivedPersonName(String receivedPersonName) {
            this.receivedPersonName = receivedPersonName;
        }

        public static class OrderPackageBTLDetailEntity{
            private String partsName;
            /**
             * The count is a primitive int and reads 0 when unset.
             */
            private int num;
            private String partsCode;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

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
        }
    }
}
