/*
 * Holds one entrucking order: a few typed fields (id, entruckingNo, type, plateNo, carrierName,
 * carrierId, createUserName, createUserId) and many fields declared as Object. Accessors only read
 * and write the fields, so an Object field holds whatever was stored, possibly null, and a caller
 * must check its runtime type before casting. The int fields read 0 until set. Several names match
 * fields of PackingCarTask and PackCarPrintInfo but with other types, so copying values from this
 * class into them needs a cast or conversion.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

public class PackingCarOrder {

    /**
     * 0 until set; this class does not override equals or hashCode, so two orders with the same id
     * are still different keys in a set or map, unlike PackingCarTask.
     */
    private int id;
    private String entruckingNo;
    private int type;
    private Object bindNum;
    private Object orderNum;
    private Object packageNum;
    /**
     * Object here, although PackingCarTask and PackCarPrintInfo hold totalNum as int.
     */
    private Object totalNum;
    private Object bulk;
    private Object weight;
    private Object freight;
    private Object loadingRate;
    private String plateNo;
    private String carrierName;
    private int carrierId;
    private String createUserName;
    /**
     * Object here but int in PackingCarTask, so code reading both must cast or unbox this one.
     */
    private Object state;
    private Object warehouseName;
    private Object warehouseCode;
    private int createUserId;
    private Object updateUserId;
    /**
     * Unlike the long createTime of PackCarPrintInfo this is Object, so it can hold a value of any
     * type, or null.
     */
    private Object createTime;
    private Object updateTime;
    private Object active;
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

    public Object getBindNum() {
        return bindNum;
    }

    public void setBindNum(Object bindNum) {
        this.bindNum = bindNum;
    }

    public Object getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Object orderNum) {
        this.orderNum = orderNum;
    }

    public Object getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(Object packageNum) {
        this.packageNum = packageNum;
    }

    /**
     * Returns the Object as stored; for arithmetic the caller must first cast it to a Number type,
     * which throws ClassCastException if something else was stored.
     */
    public Object getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Object totalNum) {
        this.totalNum = totalNum;
    }

    public Object getBulk() {
        return bulk;
    }

    public void setBulk(Object bulk) {
        this.bulk = bulk;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public Object getFreight() {
        return freight;
    }

    public void setFreight(Object freight) {
        this.freight = freight;
    }

    public Object getLoadingRate() {
        return loadingRate;
    }

    public void setLoadingRate(Object loadingRate) {
        this.loadingRate = loadingRate;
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

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(Object warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Object getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(Object warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public Object getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Object updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getActive() {
        return active;
    }

    public void setActive(Object active) {
        this.active = active;
    }

    /**
     * Returns the untyped detail value unchanged; no element type is enforced, unlike the typed
     * list in PackCarPrintInfo.
     */
    public Object getEntruckingOrderDetailDTOS() {
        return entruckingOrderDetailDTOS;
    }

    public void setEntruckingOrderDetailDTOS(Object entruckingOrderDetailDTOS) {
        this.entruckingOrderDetailDTOS = entruckingOrderDetailDTOS;
    }
}
