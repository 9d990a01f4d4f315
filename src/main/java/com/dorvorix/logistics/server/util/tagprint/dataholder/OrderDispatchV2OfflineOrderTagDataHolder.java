/*
 * Holds the values printed on one offline dispatch tag: receiver, dispatch time, batch,
 * dispatcher, a package count and a list of package details. Callers fill it through the setters
 * and read it back through the getters, and no method here formats, checks or derives any value.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.ArrayList;
import java.util.List;

public class OrderDispatchV2OfflineOrderTagDataHolder {
    //收货人名称
    private String goodsReceiverName;
    //调度时间
    private String dispatchTime;
    //调度批次
    private String batchNo;
    //配件数量
    private int packageNum;
    //调度员
    private String dispatcherName;
    //包裹列表
    private List<PackageDetail> packageDetails = new ArrayList<>();

    public String getGoodsReceiverName() {
        return goodsReceiverName;
    }

    public void setGoodsReceiverName(String goodsReceiverName) {
        this.goodsReceiverName = goodsReceiverName;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * packageNum is stored apart from packageDetails and is not derived from the list size; it
     * stays at whatever was last set, 0 by default.
     */
    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    /**
     * Returns the held list itself, so items a caller adds show up on this holder; it starts as an
     * empty list, not null.
     */
    public List<PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    /**
     * Keeps the given reference as is, and a null here replaces the initial empty list.
     */
    public void setPackageDetails(List<PackageDetail> packageDetails) {
        this.packageDetails = packageDetails;
    }

    /**
     * Static nested, so a detail can be built without a holder and then added to the list.
     */
    public static class PackageDetail {
        //配件名
        private String partsName;
        //包裹号
        private String packageNo;
        //配件数量
        private int num;

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
