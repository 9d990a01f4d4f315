package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.ArrayList;
import java.util.List;

/**
 * 装车单小票数据
 * <p>
 * Strings stay null until set. parts starts as an empty list, so a holder whose caller never
 * sets parts reads as having no parts rather than null.
 */
public class PackCarOrderDataHolder {
    //装车单号
    private String orderId;
    //车牌号
    private String carNo;
    //承运商
    private String carrier;
    //司机
    private String driver;
    //装车配件明细
    private List<Part> parts = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * Returns the held list itself, so parts added through it land in this holder.
     */
    public List<Part> getParts() {
        return parts;
    }

    /**
     * Keeps the passed reference; passing null replaces the empty default.
     */
    public void setParts(List<Part> parts) {
        this.parts = parts;
    }

    /**
     * 配件明细：名称与数量
     */
    public static class Part {
        //配件名称
        private String name;
        //数量
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
