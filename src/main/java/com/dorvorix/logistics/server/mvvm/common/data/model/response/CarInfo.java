/*
 * Read-only bean with private fields and no setters, so only reflection fills id and vehiclePlate;
 * otherwise they stay 0 and null.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

/**
 * 车辆信息（按车牌查询的结果）
 */
public class CarInfo {

    private int id;
    private String vehiclePlate;

    public int getId() {
        return id;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }
}
