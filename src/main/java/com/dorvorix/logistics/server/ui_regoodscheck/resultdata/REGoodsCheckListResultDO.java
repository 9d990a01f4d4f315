/*
 * Holds one row of the return-goods check list: factory name, return code and order number, the
 * agent check status code, the customer audit date and count, refund and source codes, and the
 * return id. Models is a bean that is filled through setters. Its only logic is the static
 * getCheckStatusDesc, which turns status codes such as agentCheckStatus into display labels.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.resultdata;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * The payload type is a single Models instance, not a list, despite the plural name.
 */
public class REGoodsCheckListResultDO extends CommonResultDO<REGoodsCheckListResultDO.Models> {

    public static class Models {

        private String factoryName;
        private String returnCode;
        private int agentCheckStatus;
        /**
         * Held as a long and returned unchanged; it reads 0 when never set.
         */
        private long customAuditDate;
        private int customAuditNum;
        private int hasSpeedRefund;
        private String orderType;
        private int source;
        private String orderNo;
        private long tmsReturnGoodsId;

        public int getAgentCheckStatus() {
            return agentCheckStatus;
        }

        public void setAgentCheckStatus(int agentCheckStatus) {
            this.agentCheckStatus = agentCheckStatus;
        }

        public long getCustomAuditDate() {
            return customAuditDate;
        }

        public void setCustomAuditDate(long customAuditDate) {
            this.customAuditDate = customAuditDate;
        }

        public int getCustomAuditNum() {
            return customAuditNum;
        }

        public void setCustomAuditNum(int customAuditNum) {
            this.customAuditNum = customAuditNum;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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

        public long getTmsReturnGoodsId() {
            return tmsReturnGoodsId;
        }

        public void setTmsReturnGoodsId(long tmsReturnGoodsId) {
            this.tmsReturnGoodsId = tmsReturnGoodsId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        /**
         * Returns the int code as stored. The tag payload class exposes the same-named field
         * through getHasSpeedRefund instead, so accessor names differ between these classes.
         */
        public int isHasSpeedRefund() {
            return hasSpeedRefund;
        }

        public void setHasSpeedRefund(int hasSpeedRefund) {
            this.hasSpeedRefund = hasSpeedRefund;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Uses the same code-to-label table as AgentAuditDTO.getCheckStatusDesc in the detail
         * result: 100, 200, 250 and 299 each have a label, and any other code, for example 300,
         * returns the empty string. The two tables are separate copies, so an edit to one does not
         * reach the other.
         */
        public static String getCheckStatusDesc(int checkStatus) {
            String desc = "";
            switch (checkStatus) {
                case 100:
                    desc = "待验收";
                    break;
                case 200:
                    desc = "已验收";
                    break;
                case 250:
                    desc = "已发货";
                    break;
                case 299:
                    desc = "已关闭";
                    break;
                default:
                    break;
            }
            return desc;
        }
    }
}
