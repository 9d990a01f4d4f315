/*
 * Holds one page of parts waiting to be collected as a CommonResultDO whose payload is a list of
 * Model rows. Each Model mixes response fields with the local selected flag, so the same objects
 * hold both the data and the check-box state. Replacing or reloading the list therefore drops
 * every selection made on the old rows. Getters and setters do no checks.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：待集包列表 返回结果类，model为当前页的配件列表
 */
public class WaitCollectListResultDO extends CommonResultDO<List<WaitCollectListResultDO.Model>> {

    /**
     * One part waiting to be collected. selected is client-side state set by the check boxes.
     */
    public static class Model {
        /**
         * Detail id of the return-goods line; as a primitive long, a missing value reads as 0 and
         * cannot be told apart from a real 0.
         */
        private long tmsReturnGoodsDetailId;
        private String orgName;
        private String returnCode;
        private String orderNo;
        private String partsName;
        private String partsCode;
        private String brandName;
        /**
         * Quantity of this part; 0 when the response omits it.
         */
        private int num;
        /**
         * Trade mode code kept as received; no value is interpreted in this class.
         */
        private int tradeMode;
        /**
         * Starts false on each new Model, so a freshly loaded page has nothing checked until
         * setSelected is called.
         */
        private boolean selected;

        public long getTmsReturnGoodsDetailId() {
            return tmsReturnGoodsDetailId;
        }

        public void setTmsReturnGoodsDetailId(long tmsReturnGoodsDetailId) {
            this.tmsReturnGoodsDetailId = tmsReturnGoodsDetailId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public String getPartsCode() {
            return partsCode;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getTradeMode() {
            return tradeMode;
        }

        public void setTradeMode(int tradeMode) {
            this.tradeMode = tradeMode;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
