/*
 * Sends label drawing calls to a Bluetooth printer through one TSCUtil connection held in static
 * fields. Every instance therefore shares the connection and the address it was opened for.
 * initPrinter reuses the connection for the same address, closes it for a different one, and sends
 * setup when the label size changes. It then queries the printer status before reporting success.
 * Draw methods shift and convert positions, then either format command strings or call TSCUtil
 * helpers, and they report a PrintListener error when no connection exists.
 */
package com.dorvorix.print.printor.tsc30b;

import com.dorvorix.print.common.AbstractPrintCommand;
import com.dorvorix.print.common.GeneralPrintCommand;
import com.dorvorix.print.common.PrintorBlueToothInfo;
import com.dorvorix.print.common.PrintListener;
import com.dorvorix.print.utils.DataValidator;

import java.util.List;

public class TSC30BPrintCommander extends AbstractPrintCommand {
    /**
     * Static, so opening, replacing or closing it in one instance affects every other instance.
     */
    private static TSCUtil TscDll = null;
    /** 当前连接的打印机地址 */
    private static String tscAddress;
    /**
     * Last rounded width sent to setup. Setting it to 0 makes the next initPrinter send setup
     * again.
     */
    private static int preWidth = 0;
    private static int preHeight = 0;
    /**
     * Subtracted from x before conversion, so an x of 10 is converted as 7.
     */
    private float xDeviation = 3;


    public TSC30BPrintCommander(PrintorBlueToothInfo info) {
        super(info);
    }

    /**
     * A failed constructor or setup reports the non-printing-device error and zeroes the cache. A
     * repeat call with the same address and size skips setup but still queries status. Returns
     * true only when a connection exists and the status is one of the two accepted strings.
     */
    @Override
    public boolean initPrinter(float width, float height) {
        boolean flag = false;
        String address = getBlueToothInfo().getBlueToothAddress();
        // A null stored address or a different address closes the old port, so the block below
        // reconnects to the requested printer.
        if (TscDll != null && (tscAddress == null || !tscAddress.equals(address))) {
            TscDll.closeport();
            TscDll = null;
        }
        if (TscDll == null) {
            try {
                TscDll = new TSCUtil(address);
                tscAddress = address;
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
            String status = TscDll.status();
            // A null status counts as a lost printer. The port is closed and the cache zeroed so
            // the next call reconnects and resends setup.
            if (status == null) {
                flag = false;
                TscDll.closeport();
                TscDll = null;
                preWidth = 0;
                preHeight = 0;
                invokeListener(PrintListener.ERROR_UNCONNECT_TO_PRINTER, "未连接打印机");
            } else if (!"就绪".equals(status) && !"列印中".equals(status)) {
                // 打印机状态异常时保留连接，但下次初始化时重新设置纸张尺寸
                flag = false;
                preWidth = 0;
                preHeight = 0;
                invokeListener(PrintListener.ERROR_UNKNOW_REASON, status);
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
     * Passes the converted position and the two-value multiplier from convertTextSize to
     * printChinese. The font argument is unused, and content is passed on without a null check.
     */
    @Override
    public void printText(float x, float y, int font, int size, String content) {
        if (TscDll != null) {
            TscDll.printChinese(DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                    convertTextSize(size),
                    content);
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_TEXT, "打印文本失败");
        }
    }

    /**
     * Draws up to maxLine messages, where 0 means all, at one x, moving y down by lineGap after
     * each line. Two messages from y 10 with gap 5 return 20. A null list returns y unchanged
     * without a report.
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
            // The height is sent as whole dots, as TSPL takes it. The fixed fields are rotation 0,
            // narrow 2 and wide 4.
            String conmand = String.format("BARCODE %d,%d,\"%s\",%d,%d,0,2,4,\"%s\"\n",
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                    convertBarCodeType(type),
                    Math.round(convertDistance(width)),
                    readable ? 1 : 0, msg);

            TscDll.sendcommand(conmand);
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

    /**
     * The width given to printBitmap is the bitmap width divided by getDistanceRatio, e.g. 384
     * becomes 48. A null bitmap is reported as an image error even when a connection exists.
     */
    @Override
    public void printImage(float x, float y, GeneralPrintCommand.BitmapDataHolder bitmapData) {
        if (TscDll != null && bitmapData != null) {
            TscDll.printBitmap(DataValidator.nagetiveIntConverter(Math.round(convertDistance(x - xDeviation))),
                    DataValidator.nagetiveIntConverter(Math.round(convertDistance(y))),
                    Math.round(bitmapData.getWidth() / getDistanceRatio()),
                    bitmapData.getHeight(), 0, bitmapData.getBinaryData());
        } else {
            invokeListener(PrintListener.ERROR_ON_PRINT_IMAGE, "打印图片失败");
        }
    }

    /**
     * BAR takes position, horizontal length and thickness. The length argument fills the width
     * field, and the width argument becomes the thickness.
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
     * A thickness of 0 becomes a literal 2 dots without conversion. Any other value goes through
     * convertDistance.
     */
    private float convertHorizontalLineThickness(float text) {
        if (0.0f == text) {
            text = 2f;
        } else {
            text = convertDistance(text);
        }
        return text;
    }

    /**
     * This ratio of 8 is also the divisor for bitmap width in printImage.
     */
    @Override
    public float getDistanceRatio() {
        return 8;
    }

    /**
     * Every listed case falls through to the default, so each type, listed or not, sends "128".
     */
    private String convertBarCodeType(int type) {
        String result;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                result = "128";
                break;
        }
        return result;
    }

    /**
     * Sizes 0 to 10 pass through unchanged, and anything else gives 0. For example, 7 stays 7 and
     * 12 becomes 0.
     */
    private int convertQrCodeSize(int size) {
        int result;
        switch (size) {
            case 5:
                result = 5;
                break;
            case 6:
                result = 6;
                break;
            case 4:
                result = 4;
                break;
            case 7:
                result = 7;
                break;
            case 3:
                result = 3;
                break;
            case 8:
                result = 8;
                break;
            case 2:
                result = 2;
                break;
            case 9:
                result = 9;
                break;
            case 1:
                result = 1;
                break;
            case 10:
                result = 10;
                break;
            case 0:
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Returns the same multiplier for both axes. Sizes 0 to 9 give {n, n}, 15 gives {2, 2}, and
     * any other size gives {0, 0}.
     */
    private int[] convertTextSize(int size) {
        int[] result;
        switch (size) {
            case 0:
                result = new int[]{0, 0};
                break;
            case 1:
                result = new int[]{1, 1};
                break;
            case 2:
                result = new int[]{2, 2};
                break;
            case 3:
                result = new int[]{3, 3};
                break;
            case 4:
                result = new int[]{4, 4};
                break;
            case 5:
                result = new int[]{5, 5};
                break;
            case 6:
                result = new int[]{6, 6};
                break;
            case 7:
                result = new int[]{7, 7};
                break;
            case 8:
                result = new int[]{8, 8};
                break;
            case 9:
                result = new int[]{9, 9};
                break;
            case 15:
                result = new int[]{2, 2};
                break;
            default:
                result = new int[]{0, 0};
                break;
        }
        return result;
    }
}
