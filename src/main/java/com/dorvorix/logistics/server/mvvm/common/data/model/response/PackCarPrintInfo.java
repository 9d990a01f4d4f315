/*
 * Carries the print data for one entrucking record: its number, plate, carrier, a total count, a
 * long createTime and a list of EnturckingPrintDetailDTOSBean rows. Every accessor reads or writes
 * its field directly, so no value is checked or converted.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

import java.util.List;

public class PackCarPrintInfo {

    private String entruckingNo;
    private String plateNo;
    private int totalNum;
    private String carrierName;
    /**
     * Stored as a raw long; nothing here applies a unit or time zone, so the reader must format
     * it.
     */
    private long createTime;
    private List<EnturckingPrintDetailDTOSBean> enturckingPrintDetailDTOS;

    public String getEntruckingNo() {
        return entruckingNo;
    }

    public void setEntruckingNo(String entruckingNo) {
        this.entruckingNo = entruckingNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<EnturckingPrintDetailDTOSBean> getEnturckingPrintDetailDTOS() {
        // Returns the stored list itself, which is null until set, so changes made through it show
        // up in this object.
        return enturckingPrintDetailDTOS;
    }

    public void setEnturckingPrintDetailDTOS(List<EnturckingPrintDetailDTOSBean> enturckingPrintDetailDTOS) {
        this.enturckingPrintDetailDTOS = enturckingPrintDetailDTOS;
    }
}
