/*
 * Bluetooth device details plus the printer model that PrintCommandSelector writes here when it
 * picks a command set.
 */
package com.dorvorix.print.common;

import com.dorvorix.print.bluetoothutils.BlueToothInfo;

import java.io.Serializable;

/**
 * 蓝牙配置
 */
public class PrintorBlueToothInfo extends BlueToothInfo implements Serializable {

    private PrinterTypeEnum printerTypeEnum;

    public PrinterTypeEnum getPrinterTypeEnum() {
        return printerTypeEnum;
    }

    public void setPrinterTypeEnum(PrinterTypeEnum printerTypeEnum) {
        this.printerTypeEnum = printerTypeEnum;
    }
}
