package com.dorvorix.logistics.server.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 位图工具类
 */
public class BitmapUtil {

    /** 灰度低于该值的像素视为黑点 */
    private static final int GRAY_THRESHOLD = 128;

    /** JPEG压缩质量 */
    private static final int JPEG_QUALITY = 100;

    /**
     * 将位图二值化为TSPL BITMAP指令所需的点阵数据
     * <p>
     * One bit per pixel, rows top to bottom, each row padded to whole bytes ((width + 7) / 8), the
     * leftmost pixel in the highest bit. A 0 bit prints a black dot and a 1 bit leaves paper white,
     * as the BITMAP command expects. Pixels darker than the threshold, or mostly transparent ones
     * counted as white, decide the bit. A 600x80 image gives 75 x 80 = 6,000 bytes.
     *
     * @param bitmap 原始位图
     * @return 点阵数据；bitmap为null时返回null
     */
    public static byte[] getBinary(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[bytesPerRow * height];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int rowStart = y * bytesPerRow;
            for (int byteIndex = 0; byteIndex < bytesPerRow; byteIndex++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = byteIndex * 8 + bit;
                    // Padding bits past the right edge stay white.
                    boolean black = x < width && isBlack(row[x]);
                    if (!black) {
                        value |= 0x80 >> bit;
                    }
                }
                data[rowStart + byteIndex] = (byte) value;
            }
        }
        return data;
    }

    /**
     * 将位图压缩为JPEG字节数组，用于上传
     *
     * @param bitmap 原始位图
     * @return JPEG数据；bitmap为null或压缩失败时返回null
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return null;
            }
            return out.toByteArray();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isBlack(int color) {
        if (Color.alpha(color) < GRAY_THRESHOLD) {
            return false;
        }
        int gray = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return gray < GRAY_THRESHOLD;
    }
}
