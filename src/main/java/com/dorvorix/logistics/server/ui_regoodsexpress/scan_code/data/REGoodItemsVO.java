/*
 * Groups return-goods parts under one collection and delivery batch. The nested item type holds
 * only per-part fields, while the outer object carries the collection id and number, the batch
 * number, an item count and the scan and express flags. None of these values are computed: the
 * item count, the list and the flags are each set on their own through setters.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data;

import java.util.ArrayList;
import java.util.List;

public class REGoodItemsVO {

    /**
     * Carries the per-part fields that also appear on PartsItemResultDO.PartsItemDO, without any
     * collection or batch fields, because those live on the enclosing object.
     */
    public static class REGoodItem {
        private String brandName;
        private int num;
        private String orderNo;
        private String partsName;
        private String returnCode;
        private long tmsDetailId;
        private String partsCode;
        private int tradeMode;

        public int getTradeMode() {
            return tradeMode;
        }

        public void setTradeMode(int tradeMode) {
            this.tradeMode = tradeMode;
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

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public long getTmsDetailId() {
            return tmsDetailId;
        }

        public void setTmsDetailId(long tmsDetailId) {
            this.tmsDetailId = tmsDetailId;
        }

        public String getPartsCode() {
            return partsCode;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }
    }

    private long collectionId;
    private String collectionNo;
    /**
     * This count is set only through its setter and is never derived from regoodItemList, so it
     * can differ from the list size if a caller updates one and not the other.
     */
    private int regoodsItemsNum;
    private String deliverBatchNo;
    /**
     * Starts as an empty list, so the getter returns a usable list before any setter call.
     * setRegoodItemList replaces it with whatever reference it is given, including null.
     */
    private List<REGoodItem> regoodItemList = new ArrayList<>();
    private boolean isSelected = false;   //表示当前批次是否已经被扫描到
    private boolean isExpressed = false;   //表示当前批次是否已经被快递了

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

    /**
     * Returns the live list rather than a copy, so adding to the result changes this object's
     * items.
     */
    public List<REGoodItem> getRegoodItemList() {
        return regoodItemList;
    }

    public void setRegoodItemList(List<REGoodItem> regoodItemList) {
        this.regoodItemList = regoodItemList;
    }

    public int getRegoodsItemsNum() {
        return regoodsItemsNum;
    }

    public void setRegoodsItemsNum(int regoodsItemsNum) {
        this.regoodsItemsNum = regoodsItemsNum;
    }

    public String getDeliverBatchNo() {
        return deliverBatchNo;
    }

    public void setDeliverBatchNo(String deliverBatchNo) {
        this.deliverBatchNo = deliverBatchNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isExpressed() {
        return isExpressed;
    }

    public void setExpressed(boolean expressed) {
        isExpressed = expressed;
    }
}
