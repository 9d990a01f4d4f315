/*
 * Turns generic label drawing calls into printer commands sent over a TSCUtil connection that
 * initPrinter opens for the Bluetooth address and sizes to the label. Before a draw method sends
 * anything, it subtracts xDeviation from x and converts positions with convertDistance. It then
 * formats a command string (TEXT, QRCODE, BITMAP, BAR) or calls a TSCUtil helper. With no
 * connection, it reports a PrintListener error instead. The usual order is initPrinter,
 * cleanBuffer, the draw calls, then startPrint.
 */
package com.dorvorix.print.printor.gp9134t;

import com.dorvorix.print.common.AbstractPrintCommand;
import com.dorvorix.print.common.GeneralPrintCommand;
import com.dorvorix.print.common.PrintorBlueToothInfo;
import com.dorvorix.print.common.PrintListener;
import com.dorvorix.print.printor.tsc30b.TSCUtil;
import com.dorvorix.print.utils.DataValidator;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class GP9134TPrintCommander extends AbstractPrintCommand {

    /**
     * Created by the first initPrinter and kept for this instance. Null means not connected, and
     * each draw method checks it first.
     */
    private TSCUtil TscDll = null;
    /**
     * Rounded width last passed to setup, zeroed after a failed connect. It is static, so all
     * instances share it.
     */
    private static int preWidth = 0;
    private static int preHeight = 0;
    /**
     * Subtracted from every x before conversion. At 0, x is used as given.
     */
    private float xDeviation = 0;

    public GP9134TPrintCommander(PrintorBlueToothInfo info) {
        super(info);
    }

    /**
     * Connects only when no connection exists. If the constructor or setup throws, it reports the
     * non-printing-device error, drops the connection and zeroes the cached size. Later calls
     * rerun setup only when the size differs from the cache, so two calls with 40 by 30 send setup
     * once. Returns true whenever a connection exists afterwards.
     */
    @Override
    public boolean initPrinter(float width, float height) {
        boolean flag = false;
        if (TscDll == null) {
            try {

                TscDll = new TSCUtil(getBlueToothInfo().getBlueToothAddress());
                TscDll.setup(Math.round(width), Math.round(height), 4, 4, 0, 0, 0);
                preWidth = Math.round(width);
                preHeight = Math.round(height);
            } catch (Exception e) {
                invokeListener(PrintListener.ERROR_CONNECT_TO_NON_PRINTTING_DEVICE, "连接到非打印设备");
                TscDll = null;
                preWidth = 0;
                preHeight = 0;
            }
        }

        if (TscDll != null) {
            flag = true;
            if (preWidth != width || preHeight != height) {
                TscDll.setup(Math.round(width), Math.round(height), 4, 4, 0, 0, 0);
                preWidth = Math.round(width);
                preHeight = Math.round(height);
            }
        }
        return flag;
    }

    @Override
    public void cleanBuffer() {
        if (TscDll != null) {
            TscDll.clearbuffer();
        } else {
            invokeListener(PrintListener.ERROR_ON_CLEAN_BUFFER, "清空缓存失败");
        }
    }

    /**
     * Builds one TEXT command with the TSS24.BF2 font, rotation 0 and the same multiplier for both
     * axes, e.g. size 4 gives 3,3. A null content is skipped without a report, and the font
     * argument is unused.
     */
    @Override
    public void printText(float x, float y, int font, int size, String content) {
        if (TscDll != null) {
            if (content != null) {


                String command = String.format("TEXT %d,%d,\"TSS24.BF2\",0,%d,%d,\"%s\"\n",
                        DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                        DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                        convertTextSize(size),
                        convertTextSize(size),
                        content);
                byte[] bytes = new byte[0];
                try {
                    // GBK carries Chinese text to the printer. If the charset is unavailable, the
                    // empty array set above is sent.
                    bytes = command.getBytes("GBK");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TscDll.sendcommand(bytes);
            }
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_TEXT, "打印文本失败");
        }
    }

    /**
     * Prints each message at the same x, one lineGap lower each time, stopping after maxLine
     * lines, where 0 means all. Three messages from y 5 with gap 4 and maxLine 2 print at 5 and 9,
     * then return 13. A null list returns y unchanged without any report.
     */
    @Override
    public float printTextAutoWrap(float x, float y, int font, int size, List<String> messages, float lineGap, int maxLine) {
        if (messages != null) {
            if (TscDll != null) {
                int len = messages.size();
                if (maxLine == 0) {
                    maxLine = len;
                }
                for (int i = 0; i < len && i < maxLine; i++) {
                    printText(x, y, font, size, messages.get(i));
                    y += lineGap; // 纵坐标累加一个行间距
                }
            } else {
                invokeListener(PrintListener.ERROR_ON_PRINT_TEXT, "打印文本失败");
            }
        }
        return y;
    }

    /**
     * The fields after the position are error level L, the cell width from convertQrCodeSize, mode
     * A, rotation 0, model M2 and mask S7.
     */
    @Override
    public void printQrCode(float x, float y, int size, String msg) {
        if (TscDll != null) {
            String command = String.format("QRCODE %d,%d,L,%d,A,0,M2,S7,\"%s\"\n",
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                    convertQrCodeSize(size),
                    msg);
            TscDll.sendcommand(command);
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_QRCODE, "打印二维码失败");
        }
    }

    @Override
    public void printBarCode(float x, float y, int type, float width, boolean readable, String msg) {
        if (TscDll != null) {
            // Arguments follow the order of the BARCODE string in TSC30BPrintCommander. The
            // converted width therefore fills the height place, and 0, 3, 6 fill rotation, narrow
            // and wide.
            TscDll.barcode(
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                    convertBarCodeType(type),
                    Math.round(convertDistance(width)),
                    (readable ? 1 : 0), 0, 3, 6, msg);
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_BARCODE, "打印条形码失败");
        }
    }

    @Override
    public void startPrint() {
        if (TscDll != null) {
            TscDll.printlabel(1, 1);
        } else {
            invokeListener(PrintListener.ERROR_ON_START_PRINT, "开始打印失败");
        }
    }

    @Override
    public void printImage(float x, float y, GeneralPrintCommand.BitmapDataHolder bitmapData) {
        // The header gives position, width divided by 8 (bytes per row at 8 dots a byte), height
        // and mode 0. The raw bitmap bytes must be the very next send. Failures are only printed,
        // and a null bitmap is reported even when connected.
        if (TscDll != null && bitmapData != null) {
            try {
                String msg = String.format(
                        "BITMAP %d,%d,%d,%d,%d,",
                        DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                        DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                        Math.round(bitmapData.getWidth() / 8),
                        bitmapData.getHeight(), 0);
                TscDll.sendcommand(msg.getBytes());
                TscDll.sendcommand(bitmapData.getBinaryData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_IMAGE, "打印图片失败");
        }
    }

    /**
     * BAR takes position, horizontal length and thickness. Length goes in the width field, and the
     * width argument becomes the thickness.
     */
    @Override
    public void printHorizontalLine(float x, float y, float width, float length) {
        if (TscDll != null) {
            String msg = String.format(
                    "BAR %d,%d,%d,%d\n",
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(length))),
                    Math.round(convertHorizontalLineThickness(width)));
            TscDll.sendcommand(msg);
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_HORIZONTAL_LINE, "打印横线失败");
        }
    }

    /**
     * A thickness of 0 becomes a literal 2 that skips convertDistance. Any other value is
     * converted.
     */
    private float convertHorizontalLineThickness(float text) {
        if (0.0f == text) {
            text = 2f;
        } else {
            text = convertDistance(text);
        }
        return text;
    }

    @Override
    public float getDistanceRatio() {
        return 12;
    }

    /**
     * Every type, known or not, maps to "128".
     */
    private String convertBarCodeType(int type) {
        String result;
        switch (type) {
            default:
                result = "128";
                break;
        }
        return result;
    }

    /**
     * Sizes 0 to 7 map to size plus 2, and 8 to 10 cap at 10. Anything else gives 0, so 5 gives 7
     * and 11 gives 0.
     */
    private int convertQrCodeSize(int size) {
        int result;
        switch (size) {
            case 0:
                result = 2;
                break;
            case 1:
                result = 3;
                break;
            case 2:
                result = 4;
                break;
            case 3:
                result = 5;
                break;
            case 4:
                result = 6;
                break;
            case 5:
                result = 7;
                break;
            case 6:
                result = 8;
                break;
            case 7:
                result = 9;
                break;
            case 8:
            case 9:
            case 10:
                result = 10;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * 0 and 1 give 1, 2 and 3 give 2, and 4 gives 3. Sizes 5 to 9 keep their value and 15 gives 2.
     * Any other size, such as 12, gives 0.
     */
    private int convertTextSize(int size) {
        int result;
        switch (size) {
            case 0:
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 5;
                break;
            case 6:
                result = 6;
                break;
            case 7:
                result = 7;
                break;
            case 8:
                result = 8;
                break;
            case 9:
                result = 9;
                break;
            case 15:
                result = 2;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
}
