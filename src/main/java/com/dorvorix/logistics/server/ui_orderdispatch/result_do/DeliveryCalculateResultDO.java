/*
 * Wraps a Model holding two part counts in the CommonResultDO envelope: the total number of parts
 * and the number still waiting for delivery.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

public class DeliveryCalculateResultDO extends CommonResultDO<DeliveryCalculateResultDO.Model> {

    public static class Model {

        /**
         * Both counts are plain ints that default to 0; nothing here keeps waitDeliveryPartsNum at
         * or below partsNumTotal.
         */
        private int partsNumTotal;
        private int waitDeliveryPartsNum;

        public int getPartsNumTotal() {
            return partsNumTotal;
        }

        public void setPartsNumTotal(int partsNumTotal) {
            this.partsNumTotal = partsNumTotal;
        }

        public int getWaitDeliveryPartsNum() {
            return waitDeliveryPartsNum;
        }

        public void setWaitDeliveryPartsNum(int waitDeliveryPartsNum) {
            this.waitDeliveryPartsNum = waitDeliveryPartsNum;
        }
    }

}
