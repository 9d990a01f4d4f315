/*
 * Maps a printer's Bluetooth name to the command set that drives it, and records the matched
 * PrinterTypeEnum on the same info object as a side effect.
 */
package com.dorvorix.print.common;

import com.dorvorix.print.printor.gp9134t.GP9134TPrintCommander;
import com.dorvorix.print.printor.tsc30b.TSC30BPrintCommander;
import com.dorvorix.print.printor.xt423.XT423PrintCommander;

/**
 * 打印命令选择器
 */
public class PrintCommandSelector {

    /**
     * 选择对应的打印机客户端
     * @param blueToothInfo 打印机蓝牙配置信息
     * @return 选择结果
     */
    public static GeneralPrintCommand select(PrintorBlueToothInfo blueToothInfo) {
        // Stays null only when blueToothInfo is null; every non-null info gets a commander.
        AbstractPrintCommand commander = null;
        if (blueToothInfo != null) {
            // TSC models need an exact name match, with the constant on the left so a null name is
            // tolerated.
            if (PrinterTypeEnum.TSC30B.getBlueToothName().equals(blueToothInfo.getBlueToothName())) {
                // TSC30B Bluetooth Printer
                commander = new TSC30BPrintCommander(blueToothInfo);
                blueToothInfo.setPrinterTypeEnum(PrinterTypeEnum.TSC30B);
            } else if (PrinterTypeEnum.TSC30BDEV.getBlueToothName().equals(blueToothInfo.getBlueToothName())) {
                // TSC30B Bluetooth Printer
                commander = new TSC30BPrintCommander(blueToothInfo);
                blueToothInfo.setPrinterTypeEnum(PrinterTypeEnum.TSC30BDEV);
            } else if (blueToothInfo.getBlueToothName() != null && blueToothInfo.getBlueToothName().contains(PrinterTypeEnum.GP9134T.getBlueToothName())) {
                // Gprinter GP9134 Bluetooth Printer
                commander = new GP9134TPrintCommander(blueToothInfo);
                blueToothInfo.setPrinterTypeEnum(PrinterTypeEnum.GP9134T);
            } else if (blueToothInfo.getBlueToothName() != null && blueToothInfo.getBlueToothName().contains(PrinterTypeEnum.XT423.getBlueToothName())) {
                // XT423 Bluetooth Printer
                commander = new XT423PrintCommander(blueToothInfo);
                blueToothInfo.setPrinterTypeEnum(PrinterTypeEnum.XT423);
            } else {
                // Unrecognised names still get a TSC30B commander, tagged UNKNOWE so callers can
                // tell it was a fallback.
                commander = new TSC30BPrintCommander(blueToothInfo);
                blueToothInfo.setPrinterTypeEnum(PrinterTypeEnum.UNKNOWE);
            }
        }

        return commander;
    }

}
