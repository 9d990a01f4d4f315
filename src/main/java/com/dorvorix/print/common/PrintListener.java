/*
 * Failure callback for print commands, with codes naming the step that failed and an exception for
 * a printer that could not be matched.
 */
package com.dorvorix.print.common;

public interface PrintListener {

    /** 打印开始时出错 */
    public static final int ERROR_ON_START_PRINT    = 0;
    /** 连接到非打印机设备的错误 */
    public static final int ERROR_CONNECT_TO_NON_PRINTTING_DEVICE  = 1;
    /** 未连接到打印机设备的错误 */
    public static final int ERROR_UNCONNECT_TO_PRINTER  = 2;
    /** 清除打印缓存错误 */
    public static final int ERROR_ON_CLEAN_BUFFER   = 3;
    /** 打印文字出错 */
    public static final int ERROR_ON_PRINT_TEXT     = 4;
    /** 打印二维码出错 */
    public static final int ERROR_ON_PRINT_QRCODE     = 5;
    /** 打印条形码出错 */
    public static final int ERROR_ON_PRINT_BARCODE     = 6;
    /** 打印图片出错 */
    public static final int ERROR_ON_PRINT_IMAGE     = 7;
    /** 打印水平分隔线出错 */
    public static final int ERROR_ON_PRINT_HORIZONTAL_LINE     = 8;

    /** 未知原因 */
    public static final int ERROR_UNKNOW_REASON     = -1;

    /**
     * AbstractPrintCommand.invokeListener calls this after passing the message through
     * DataValidator.emptyStringConverter, and skips it when no listener is set.
     */
    public void fail(int errCode, String errMsg);

    /**
     * 对应打印机是不存在时候的异常类型
     */
    public class PrintorUnknownException extends Exception {
    }
}
