/*
 * Wraps the result of the return-check count request in CommonResultDO. Its Data payload gives the
 * must-check count (rejected or signed) and the count under inspection (shipped or inspecting).
 */
package com.dorvorix.logistics.server.ui_regoodscheck.model;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;

public class ServerREGoodsCheckNum extends CommonResultDO<ServerREGoodsCheckNum.Data> implements Serializable {

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class Data {

        /**
         * 必查退货单数量(驳回、签收)
         */
        private int mustCheckNum;


        /**
         * 验货中退货单数量（已发货、验货中）
         */
        private int checkStatusNum;


        public int getMustCheckNum() {
            return mustCheckNum;
        }

        public void setMustCheckNum(int mustCheckNum) {
            this.mustCheckNum = mustCheckNum;
        }

        public int getCheckStatusNum() {
            return checkStatusNum;
        }

        public void setCheckStatusNum(int checkStatusNum) {
            this.checkStatusNum = checkStatusNum;
        }
    }

}
