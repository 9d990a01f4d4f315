/*
 * Describes the result of a package list query: the type argument of CommonResultDO is a List of
 * Model, so one result holds many packages, each with a long package id, a package number, the
 * transport order number it belongs to and an int state.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

//查询PackageList
public class OrderTrackPackageResultDO extends CommonResultDO<List<OrderTrackPackageResultDO.Model>> {


    public static class Model {

        private long packageId;
        private String packageNo;
        private String transportOrderNo;
        /**
         * state is a raw int code, and it also reads 0 when it was never set.
         */
        private int state;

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
    }
}
