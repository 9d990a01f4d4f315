/*
 * Known printer models, each pairing a model name with the Bluetooth name PrintCommandSelector
 * matches; SNBCUP331 and HMA300 are never selected there.
 */
package com.dorvorix.print.common;

import java.io.Serializable;

/**
 * 打印机配置
 */
public enum PrinterTypeEnum implements Serializable {
    TSC30B("TSC-30B", "BT-SPP"),
    TSC30BDEV("TSC-30BDEV", "Dev"),
    SNBCUP331("SNBC-UP331", "UP331"),
    HMA300("HM-A300", "HM-A300"),
    GP9134T("GP9134T", "Gprinter"),
    XT423("XT423", "XT"),
    UNKNOWE("unKnowe", "unKnowe");

    private String printerName;
    /**
     * For TSC30B and TSC30BDEV this must equal the device name exactly; for GP9134T and XT423 it
     * need only appear within it.
     */
    private String blueToothName;

    private PrinterTypeEnum(String printerName, String blueToothName) {
        this.printerName = printerName;
        this.blueToothName = blueToothName;
    }

    public String getPrinterName() {
        return this.printerName;
    }

    public String getBlueToothName() {
        return this.blueToothName;
    }
}
