package com.dorvorix.print.bluetoothutils;

import java.io.Serializable;

/**
 * 蓝牙设备信息
 * <p>
 * Plain value holder for one paired device: an id chosen by the caller, the MAC address, the
 * device name and its major device class (BluetoothClass.getMajorDeviceClass()). Nothing is
 * validated; strings stay null and numbers 0 until set.
 */
public class BlueToothInfo implements Serializable {

    /** 调用方指定的标识，仅用于区分列表中的设备 */
    private int id;
    /** 蓝牙MAC地址 */
    private String blueToothAddress;
    /** 蓝牙设备名称 */
    private String blueToothName;
    /** 蓝牙设备主类型 */
    private int blueToothType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBlueToothAddress() {
        return blueToothAddress;
    }

    public void setBlueToothAddress(String blueToothAddress) {
        this.blueToothAddress = blueToothAddress;
    }

    public String getBlueToothName() {
        return blueToothName;
    }

    public void setBlueToothName(String blueToothName) {
        this.blueToothName = blueToothName;
    }

    public int getBlueToothType() {
        return blueToothType;
    }

    public void setBlueToothType(int blueToothType) {
        this.blueToothType = blueToothType;
    }
}
