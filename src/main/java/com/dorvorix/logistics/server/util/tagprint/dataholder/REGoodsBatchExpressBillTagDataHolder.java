/*
 * Stores the fields of a batch shipping label for returned or exchanged goods: the batch number,
 * carrier, carrier phone, tracking number and partner name, plus one ExpressDetail row per order
 * with its return number and part count. Every member is a plain getter or setter, so values go
 * out exactly as the caller set them, with no check or formatting.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货批量发货面单标签数据
 * <p>
 * Strings stay null until set. expressDetailList starts as an empty list, so callers add rows
 * through getExpressDetailList().
 */
public class REGoodsBatchExpressBillTagDataHolder {
    //批次号，打印为条形码
    private String batchNo;
    //承运商
    private String expressCompany;
    //承运商联系电话
    private String phone;
    //物流单号
    private String expressNo;
    //合伙人名称
    private String serverName;
    //发货明细
    private List<ExpressDetail> expressDetailList = new ArrayList<>();

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        // No check on length or characters happens here, so the value reaches the barcode exactly
        // as set.
        this.batchNo = batchNo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stored as text, so leading zeros and separators in the number are kept.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Returns the held list itself, so details added through it land in this holder.
     */
    public List<ExpressDetail> getExpressDetailList() {
        return expressDetailList;
    }

    public void setExpressDetailList(List<ExpressDetail> expressDetailList) {
        // Keeps the passed reference in place of the default list, so passing null makes
        // getExpressDetailList return null instead of an empty list.
        this.expressDetailList = expressDetailList;
    }

    /**
     * 发货明细行：订单号、退换货单号、配件数
     */
    public static class ExpressDetail {
        //订单号
        private String orderNo;
        //退换货单号
        private String regoodsOrderNo;
        //配件数
        private int partsNum;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRegoodsOrderNo() {
            return regoodsOrderNo;
        }

        public void setRegoodsOrderNo(String regoodsOrderNo) {
            this.regoodsOrderNo = regoodsOrderNo;
        }

        public int getPartsNum() {
            return partsNum;
        }

        /**
         * Any int is stored, including zero or negative counts, and nothing here sums these into a
         * total.
         */
        public void setPartsNum(int partsNum) {
            this.partsNum = partsNum;
        }
    }
}
