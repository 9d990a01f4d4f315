/*
 * Carries the print data for one batch express bill tag as a CommonResultDO whose payload is a
 * single Model. Model holds the header values printed once per tag. deliverDetails lists one
 * DeliverDetails row per order in the batch, so a print routine reads the header and then walks
 * the rows. All types are plain beans with no checks.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：批量寄件物流单打印数据 返回结果类
 */
public class BatchExpressBillTagResultDO extends CommonResultDO<BatchExpressBillTagResultDO.Model> {

    /**
     * Header of the express bill tag plus one detail per return order sent in the batch.
     */
    public static class Model {
        /**
         * Header strings stay null if the response omits them; nothing here substitutes a default.
         */
        private String expressCompany;
        private String expressNo;
        private String expressTel;
        private String agentName;
        /**
         * Null when the response omits it, so handle a tag with no rows before looping.
         */
        private List<DeliverDetails> deliverDetails;

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getExpressTel() {
            return expressTel;
        }

        public void setExpressTel(String expressTel) {
            this.expressTel = expressTel;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public List<DeliverDetails> getDeliverDetails() {
            return deliverDetails;
        }

        public void setDeliverDetails(List<DeliverDetails> deliverDetails) {
            this.deliverDetails = deliverDetails;
        }

        /**
         * One printed row: order number, return code and parts quantity.
         */
        public static class DeliverDetails {
            private String orderNo;
            private String returnCode;
            /**
             * Parts quantity for the row; 0 when absent, since it is a primitive int.
             */
            private int num;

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
