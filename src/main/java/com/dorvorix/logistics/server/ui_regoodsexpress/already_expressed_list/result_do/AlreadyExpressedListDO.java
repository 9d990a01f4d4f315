/*
 * Holds one row of the shipped list, the parts of a single batch number. It has that batch's
 * merged pickup entries and the summed part count that groupDataByBatchNo adds into totalPartsNum.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.result_do;

import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;

import java.util.ArrayList;
import java.util.List;

/**
 *  按批次单号分组后的已发货数据
 */
public class AlreadyExpressedListDO {

    /**
     * 批次单号，此字段为批次单的唯一标识
     */
    private String batchNo;
    /**
     * 此批次单下一共多少件零件
     */
    private int totalPartsNum;
    /**
     * 零件详情
     */
    private List<REGoodItemsVO> partDetailList;

    /**
     * The list starts empty and not null, so the grouping code can add to getPartDetailList()
     * directly; setPartDetailList replaces that list, and the grouping never calls it.
     */
    public AlreadyExpressedListDO() {
        partDetailList = new ArrayList<>();
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getTotalPartsNum() {
        return totalPartsNum;
    }

    public void setTotalPartsNum(int totalPartsNum) {
        this.totalPartsNum = totalPartsNum;
    }

    public List<REGoodItemsVO> getPartDetailList() {
        return partDetailList;
    }

    public void setPartDetailList(List<REGoodItemsVO> partDetailList) {
        this.partDetailList = partDetailList;
    }

}
