/*
 * Response data for the collections already made. The class binds CommonResultDO's type parameter
 * to a List of Model, each holding a collection's id, number, quantity, timestamp and trade mode.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：已集包列表 返回结果类，model为当前页的集包列表
 */
public class AlreadyCollectedListResultDO extends CommonResultDO<List<AlreadyCollectedListResultDO.Model>> {

    /**
     * One collection already made. collectionTime is epoch milliseconds.
     */
    public static class Model {
        /**
         * Primitive long, 0 when unset.
         */
        private long collectionId;
        private String collectionNo;
        /**
         * Primitive int, 0 when unset. Nothing in this class defines what is being counted.
         */
        private int num;
        /**
         * A missing timestamp defaults to 0, which would read as the start of the epoch.
         */
        private long collectionTime;
        /**
         * An int code, 0 when unset. Its values are not defined in this class.
         */
        private int tradeMode;

        public long getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(long collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionNo() {
            return collectionNo;
        }

        public void setCollectionNo(String collectionNo) {
            this.collectionNo = collectionNo;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(long collectionTime) {
            this.collectionTime = collectionTime;
        }

        public int getTradeMode() {
            return tradeMode;
        }

        public void setTradeMode(int tradeMode) {
            this.tradeMode = tradeMode;
        }
    }
}
