package com.dorvorix.print.printor.tsc30b;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * TSPL指令打印工具类（蓝牙SPP连接）
 * <p>
 * The constructor opens an RFCOMM socket to the printer. Every other call writes TSPL commands to
 * that socket at once, each terminated by CR LF. Text is encoded as GBK so that Chinese reaches
 * the printer's Simplified Chinese fonts. Write failures are logged and swallowed; a lost
 * connection shows up as a null from status().
 */
public class TSCUtil {
    private static final String TAG = "TSCUtil";

    /** 标准串口(SPP)服务UUID */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** 发送文字使用的编码 */
    private static final String CHARSET = "GBK";

    /** 行结束符 */
    private static final String CRLF = "\r\n";

    /**
     * 16 x 16 dot Simplified Chinese font. At 8 dots/mm a multiplier of 2 gives 4 mm high text,
     * which matches the 4 mm line steps the tag layouts use for text size 2.
     */
    private static final String CHINESE_FONT = "TSS16.BF2";

    /** 状态查询等待回复的最长时间(毫秒) */
    private static final long STATUS_TIMEOUT_MS = 1000;
    private static final long STATUS_POLL_INTERVAL_MS = 50;

    /** Status texts; TSC30BPrintCommander accepts exactly the first two as usable. */
    private static final String STATUS_READY = "就绪";
    private static final String STATUS_PRINTING = "列印中";
    private static final String STATUS_PAUSE = "暂停";

    private BluetoothSocket btSocket;
    private OutputStream outStream;
    private InputStream inStream;

    /**
     * 连接打印机
     * @param btMacAddress 打印机蓝牙MAC地址
     * @throws Exception 不支持蓝牙、地址无效或连接失败时抛出
     */
    public TSCUtil(String btMacAddress) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new IOException("Bluetooth is not supported on this device");
        }
        // getRemoteDevice throws IllegalArgumentException for a null or malformed address.
        BluetoothDevice device = adapter.getRemoteDevice(btMacAddress);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        // Discovery slows an RFCOMM connection down, so it is stopped before connecting.
        adapter.cancelDiscovery();
        try {
            socket.connect();
            outStream = socket.getOutputStream();
            inStream = socket.getInputStream();
        } catch (IOException e) {
            closeQuietly(socket);
            throw e;
        }
        btSocket = socket;
    }

    /**
     * 设置标签尺寸、速度、浓度及纸张检测方式
     * @param width 标签宽度(mm)
     * @param height 标签高度(mm)
     * @param speed 打印速度
     * @param density 打印浓度
     * @param sensor 0：间隙纸(GAP)，1：黑标纸(BLINE)
     * @param sensorDistance 间隙或黑标高度(mm)，0表示连续纸
     * @param sensorOffset 间隙或黑标偏移(mm)
     */
    public void setup(int width, int height, int speed, int density, int sensor, int sensorDistance, int sensorOffset) {
        StringBuilder cmd = new StringBuilder();
        cmd.append("SIZE ").append(width).append(" mm,").append(height).append(" mm").append(CRLF);
        cmd.append("SPEED ").append(speed).append(CRLF);
        cmd.append("DENSITY ").append(density).append(CRLF);
        if (sensor == 1) {
            cmd.append("BLINE ");
        } else {
            cmd.append("GAP ");
        }
        cmd.append(sensorDistance).append(" mm,").append(sensorOffset).append(" mm").append(CRLF);
        sendcommand(cmd.toString());
    }

    /**
     * 查询打印机状态(&lt;ESC&gt;!?)
     * @return "就绪"、"列印中"、"暂停" 或错误描述；连接已断开时返回null
     */
    public String status() {
        if (outStream == null || inStream == null) {
            return null;
        }
        try {
            // Drops bytes left over from earlier replies so they are not taken as this answer.
            while (inStream.available() > 0) {
                if (inStream.read() < 0) {
                    return null;
                }
            }
            outStream.write(new byte[]{0x1B, '!', '?'});
            outStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "status query failed", e);
            return null;
        }

        int reply = -1;
        long deadline = System.currentTimeMillis() + STATUS_TIMEOUT_MS;
        try {
            while (System.currentTimeMillis() < deadline) {
                if (inStream.available() > 0) {
                    // The answer is a single byte; if more arrived, the last one is the newest.
                    while (inStream.available() > 0) {
                        reply = inStream.read();
                        if (reply < 0) {
                            return null;
                        }
                    }
                    break;
                }
                Thread.sleep(STATUS_POLL_INTERVAL_MS);
            }
        } catch (IOException e) {
            Log.e(TAG, "status read failed", e);
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        if (reply < 0) {
            // Some compatible printers never answer the query. While the socket is still up they
            // are taken as ready, so they can print at all.
            return btSocket != null && btSocket.isConnected() ? STATUS_READY : null;
        }
        return describeStatus(reply);
    }

    /**
     * 清除图像缓冲区(CLS)
     */
    public void clearbuffer() {
        sendcommand("CLS" + CRLF);
    }

    /**
     * 打印中文文字(TEXT)
     * @param x X坐标(点)
     * @param y Y坐标(点)
     * @param size {横向放大倍数, 纵向放大倍数}，超出1~10的值按边界处理
     * @param text 文字内容，为null时不发送
     */
    public void printChinese(int x, int y, int[] size, String text) {
        if (text == null) {
            return;
        }
        String cmd = String.format(Locale.US, "TEXT %d,%d,\"%s\",0,%d,%d,\"%s\"%s",
                x, y, CHINESE_FONT, multiplier(size, 0), multiplier(size, 1), escapeQuote(text), CRLF);
        sendcommand(cmd);
    }

    /**
     * 打印条形码(BARCODE)
     * @param x X坐标(点)
     * @param y Y坐标(点)
     * @param type 条码类型，如"128"
     * @param height 条码高度(点)
     * @param humanReadable 0：不显示可读字符，1：显示
     * @param rotation 旋转角度
     * @param narrow 窄条宽度(点)
     * @param wide 宽条宽度(点)
     * @param data 条码内容
     */
    public void barcode(int x, int y, String type, int height, int humanReadable, int rotation, int narrow, int wide, String data) {
        String cmd = String.format(Locale.US, "BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,\"%s\"%s",
                x, y, type, height, humanReadable, rotation, narrow, wide,
                escapeQuote(data == null ? "" : data), CRLF);
        sendcommand(cmd);
    }

    /**
     * 打印位图(BITMAP)
     * @param x X坐标(点)
     * @param y Y坐标(点)
     * @param widthBytes 每行字节数(每字节8点)
     * @param height 行数(点)
     * @param mode 0：覆盖，1：OR，2：XOR
     * @param data 位图数据，每位一点，0为黑点，1为白点，逐行排列
     */
    public void printBitmap(int x, int y, int widthBytes, int height, int mode, byte[] data) {
        if (data == null || widthBytes <= 0 || height <= 0) {
            return;
        }
        // The printer reads exactly widthBytes * height bytes after the header. Data of another
        // length is cut or padded with white so the following commands are not swallowed.
        int expected = widthBytes * height;
        byte[] body = data;
        if (data.length != expected) {
            body = Arrays.copyOf(data, expected);
            if (data.length < expected) {
                Arrays.fill(body, data.length, expected, (byte) 0xFF);
            }
        }
        byte[] header = String.format(Locale.US, "BITMAP %d,%d,%d,%d,%d,", x, y, widthBytes, height, mode).getBytes();
        byte[] tail = CRLF.getBytes();
        byte[] cmd = new byte[header.length + body.length + tail.length];
        System.arraycopy(header, 0, cmd, 0, header.length);
        System.arraycopy(body, 0, cmd, header.length, body.length);
        System.arraycopy(tail, 0, cmd, header.length + body.length, tail.length);
        sendcommand(cmd);
    }

    /**
     * 开始打印(PRINT)
     * @param quantity 标签套数
     * @param copy 每套份数
     */
    public void printlabel(int quantity, int copy) {
        sendcommand(String.format(Locale.US, "PRINT %d,%d%s", quantity, copy, CRLF));
    }

    /**
     * 关闭连接；之后需重新创建对象才能打印
     */
    public void closeport() {
        closeQuietly(btSocket);
    }

    /**
     * 发送指令文本，按GBK编码
     * @param command 指令
     */
    public void sendcommand(String command) {
        if (command == null) {
            return;
        }
        try {
            sendcommand(command.getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "GBK is not supported", e);
            sendcommand(command.getBytes());
        }
    }

    /**
     * 发送原始指令字节
     * @param command 指令字节
     */
    public void sendcommand(byte[] command) {
        if (command == null || command.length == 0 || outStream == null) {
            return;
        }
        try {
            outStream.write(command);
            outStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
        }
    }

    /**
     * Turns the status byte into text. Error bits are listed together; pause and printing are
     * reported only when no error bit is set.
     */
    private static String describeStatus(int status) {
        if (status == 0x00) {
            return STATUS_READY;
        }
        StringBuilder errors = new StringBuilder();
        appendIf(errors, (status & 0x01) != 0, "开盖");
        appendIf(errors, (status & 0x02) != 0, "卡纸");
        appendIf(errors, (status & 0x04) != 0, "缺纸");
        appendIf(errors, (status & 0x08) != 0, "碳带用尽");
        appendIf(errors, (status & 0x40) != 0, "上盖打开");
        appendIf(errors, (status & 0x80) != 0, "其他错误");
        if (errors.length() > 0) {
            return errors.toString();
        }
        if ((status & 0x10) != 0) {
            return STATUS_PAUSE;
        }
        return STATUS_PRINTING;
    }

    private static void appendIf(StringBuilder sb, boolean condition, String text) {
        if (condition) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(text);
        }
    }

    /**
     * Reads one multiplier from the size pair. TSPL accepts 1 to 10, so a missing entry or 0
     * becomes 1 and anything above 10 becomes 10.
     */
    private static int multiplier(int[] size, int index) {
        int value = 1;
        if (size != null && size.length > index) {
            value = size[index];
        }
        return Math.max(1, Math.min(10, value));
    }

    /**
     * A double quote inside a TSPL string is written as \["].
     */
    private static String escapeQuote(String text) {
        return text.replace("\"", "\\[\"]");
    }

    private static void closeQuietly(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
    }
}
