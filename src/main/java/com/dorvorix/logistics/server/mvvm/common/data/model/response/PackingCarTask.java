/*
 * Describes one entrucking task with typed counts, plate, carrier and state, and defines equality
 * by id alone, so a task equals another instance carrying the same id even when other fields
 * differ. Two tasks are equal only when both are of this exact class and share a nonzero id;
 * hashCode returns that id, so equal tasks hash alike.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

import androidx.annotation.Nullable;

public class PackingCarTask {

    private int id;
    private String entruckingNo;
    private int type;
    private int orderNum;
    private int packageNum;
    private int totalNum;
    private String plateNo;
    private String carrierName;
    private int carrierId;
    private String createUserName;
    private int state;
    private Object entruckingOrderDetailDTOS;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEntruckingNo() {
        return entruckingNo;
    }

    public void setEntruckingNo(String entruckingNo) {
        this.entruckingNo = entruckingNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getEntruckingOrderDetailDTOS() {
        return entruckingOrderDetailDTOS;
    }

    public void setEntruckingOrderDetailDTOS(Object entruckingOrderDetailDTOS) {
        this.entruckingOrderDetailDTOS = entruckingOrderDetailDTOS;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares getClass rather than using instanceof, so a subclass instance never equals a
        // PackingCarTask even with the same id.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        PackingCarTask other = (PackingCarTask) obj;
        // A task without an id never equals another task
        if (other.getId() == 0) {
            return false;
        }
        // Example: ids 7 and 7 give true, 7 and 8 give false; with the check above, ids 0 and 0
        // give false, so a task with id 0 is not equal even to itself.
        return other.getId() == getId();
    }

    @Override
    public int hashCode() {
        // Returns the id directly, so all tasks with id 0 share hash 0; equal tasks always have
        // the same nonzero id and so the same hash.
        return id;
    }
}
