/*
 * Describes a paged acceptance-list response as a CommonPageResultDO of Model, where each Model is
 * a shop holding a list of ReturnGood orders. The data forms a two-level tree: shop fields first,
 * then the orders under it, each with its own ids, type code and flags. ReturnGood also maps a
 * type code to a display label through a static lookup. Because that lookup takes any string and
 * needs no instance, callers can label codes directly.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.resultdata;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

import java.io.Serializable;
import java.util.List;

/**
 * Paged result in which each Models entry is one repair shop with its return-goods orders.
 */
public class REGoodsCheckOrgListResultDO extends CommonPageResultDO<REGoodsCheckOrgListResultDO.Model> {

    /**
     * Passed whole as the "returnGoodList" intent extra, so it and ReturnGood must stay
     * Serializable.
     */
    public static class Model implements Serializable {
        /**
         * Shop id as an int, while the order ids inside ReturnGood are longs.
         */
        private int orgId;
        private String orgName;
        private String address;
        private String phone;
        /**
         * Parts count for the whole shop, stored as received and not derived from the partsNum
         * values of the entries in returnGoods.
         */
        private int partsNum;
        /**
         * Orders of this shop; this stays null when the response has no such field, so check for
         * null before iterating.
         */
        private List<ReturnGood> returnGoods;

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPartsNum() {
            return partsNum;
        }

        public void setPartsNum(int partsNum) {
            this.partsNum = partsNum;
        }

        public List<ReturnGood> getReturnGoods() {
            return returnGoods;
        }

        public void setReturnGoods(List<ReturnGood> returnGoods) {
            this.returnGoods = returnGoods;
        }

        /**
         * One return/exchange order of the shop. feedBackStatus 1 means an exception was reported.
         */
        public static class ReturnGood implements Serializable {
            /**
             * Row id of the order entry, separate from orderId and opReturnGoodsId, which are
             * longs.
             */
            private int id;
            private long orderId;
            private long opReturnGoodsId;
            private String orderNo;
            private String returnCode;
            /**
             * "RG" for a return, "E" for an exchange, "RE" for a pickup.
             */
            private String orderType;
            private int partsNum;
            /**
             * Creation time as a long; this class fixes no unit and keeps whatever the response
             * supplies.
             */
            private long createTime;
            private boolean carefreeReturn;
            /**
             * Kept as an int rather than a boolean, so values other than 0 and 1 pass through
             * unchanged.
             */
            private int feedBackStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public long getOpReturnGoodsId() {
                return opReturnGoodsId;
            }

            public void setOpReturnGoodsId(long opReturnGoodsId) {
                this.opReturnGoodsId = opReturnGoodsId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getReturnCode() {
                return returnCode;
            }

            public void setReturnCode(String returnCode) {
                this.returnCode = returnCode;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public int getPartsNum() {
                return partsNum;
            }

            public void setPartsNum(int partsNum) {
                this.partsNum = partsNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public boolean isCarefreeReturn() {
                return carefreeReturn;
            }

            public void setCarefreeReturn(boolean carefreeReturn) {
                this.carefreeReturn = carefreeReturn;
            }

            public int getFeedBackStatus() {
                return feedBackStatus;
            }

            public void setFeedBackStatus(int feedBackStatus) {
                this.feedBackStatus = feedBackStatus;
            }

            /**
             * Label for an order type code. Unknown codes, including null, give an empty string.
             */
            public static String getOrderTypeDesc(String orderType) {
                // Putting the literal first as the receiver means a null code skips every branch
                // and reaches the empty-string return instead of throwing. For example, "RE" fails
                // the first two checks and returns the pickup label. Lower-case "rg" matches
                // nothing because equals is case-sensitive, so it gives "".
                if ("RG".equals(orderType)) {
                    return "退货";
                } else if ("E".equals(orderType)) {
                    return "换货";
                } else if ("RE".equals(orderType)) {
                    return "取件";
                }
                return "";
            }
        }
    }
}
