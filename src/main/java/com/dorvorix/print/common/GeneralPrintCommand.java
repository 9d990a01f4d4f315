package com.dorvorix.print.common;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 通用打印接口
 */
public interface GeneralPrintCommand {

    /** 字体类型：正常 */
    public static final int FONT_TYPE_NORMAL    = 0;
    /** 字体类型：粗体 */
    public static final int FONT_TYPE_BOLD      = 1;

    /** 文字尺寸0 */
    public static final int TEXT_SIZE_0     = 0;
    /** 文字尺寸1 */
    public static final int TEXT_SIZE_1     = 1;
    /** 文字尺寸1.5 */
    public static final int TEXT_SIZE_1_5     = 15;
    /** 文字尺寸2 */
    public static final int TEXT_SIZE_2     = 2;
    /** 文字尺寸3 */
    public static final int TEXT_SIZE_3     = 3;
    /** 文字尺寸4 */
    public static final int TEXT_SIZE_4     = 4;
    /** 文字尺寸5 */
    public static final int TEXT_SIZE_5     = 5;
    /** 文字尺寸6 */
    public static final int TEXT_SIZE_6     = 6;
    /** 文字尺寸7 */
    public static final int TEXT_SIZE_7     = 7;
    /** 文字尺寸8 */
    public static final int TEXT_SIZE_8     = 8;
    /** 文字尺寸9 */
    public static final int TEXT_SIZE_9     = 9;

    /** 二维码尺寸0 */
    public static final int QRCODE_SIZE_0   = 0;
    /** 二维码尺寸1 */
    public static final int QRCODE_SIZE_1   = 1;
    /** 二维码尺寸2 */
    public static final int QRCODE_SIZE_2   = 2;
    /** 二维码尺寸3 */
    public static final int QRCODE_SIZE_3   = 3;
    /** 二维码尺寸4 */
    public static final int QRCODE_SIZE_4   = 4;
    /** 二维码尺寸5 */
    public static final int QRCODE_SIZE_5   = 5;
    /** 二维码尺寸6 */
    public static final int QRCODE_SIZE_6   = 6;
    /** 二维码尺寸7 */
    public static final int QRCODE_SIZE_7   = 7;
    /** 二维码尺寸8 */
    public static final int QRCODE_SIZE_8   = 8;
    /** 二维码尺寸9 */
    public static final int QRCODE_SIZE_9   = 9;
    /** 二维码尺寸10 */
    public static final int QRCODE_SIZE_10  = 10;

    /** 条码类型128 */
    public static final int BARCODE_TYPE_128 = 0;

    /** 水平分割线厚度0 */
    public static final int HORIZONTAL_LINE_THICKNESS_0    = 0;

    /**
     * 初始化打印机
     *
     * @param labelWidthMM 标签宽度
     * @param labelHeightMM 标签高度
     * @return 是否初始化
     */
    boolean initPrinter(float labelWidthMM, float labelHeightMM);


    /**
     * 打印文字
     * @param x             开始打印的x位置
     * @param y             开始打印的y位置
     * @param fonttype      字体类型
     * @param fontsize      字体尺寸
     * @param text          要打印的文字
     */
    void printText(float x, float y, int fonttype, int fontsize, String text);

    /**
     * 打印自动换行的文字
     * @param x             开始打印的x位置
     * @param y             开始打印的y位置
     * @param fonttype      字体类型
     * @param fontsize      字体尺寸
     * @param text          要打印的文字
     * @param charsPerLine  每行文字个数，长度超过这个长度就会自动换行
     * @param spaceLine     每行文字打印后下移距离
     * @param maxLine       最多打印几行, 如果为0，则不限制行数
     * @return              所有文字打印完成后，y方向的偏移长度
     */
    float printTextAutoWrap(float x, float y, int fonttype, int fontsize, String text, int charsPerLine, float spaceLine, int maxLine);

    /**
     * 打印自动换行的文字 - 多行文字打印
     *
     * @param x             开始打印的x位置
     * @param y             开始打印的y位置
     * @param fonttype      字体类型
     * @param fontsize      字体尺寸
     * @param textList      要打印的文字列表，每个元素为一行
     * @param spaceLine     每行文字打印后下移距离
     * @param maxLine       最多打印几行, 如果为0，则不限制行数
     * @return                打印完所有元素之后Y方向的移动的距离
     */
    float printTextAutoWrap(float x, float y, int fonttype, int fontsize, java.util.List<String> textList, float spaceLine, int maxLine);

    /**
     * 打印图片
     * @param x             开始打印的x位置
     * @param y             开始打印的y位置
     * @param dataHolder    BitmapDataHolder对象，包含图片数据
     */
    void printImage(float x, float y, GeneralPrintCommand.BitmapDataHolder dataHolder);

    /**
     * 打印二维码
     * @param x             开始打印的x位置
     * @param y             开始打印的y位置
     * @param cellwidth     单元宽度
     * @param text          要打印的二维码文字
     */
    void printQrCode(float x, float y, int cellwidth, String text);

    /**
     * 打印条形码
     * @param x             开始打印的x位置
     * @param y             开始打印的y位置
     * @param codetype      条码类型
     * @param height        高度定制
     * @param readable      是否显示可读字符
     * @param text          要打印的条形码文字
     */
    void printBarCode(float x, float y, int codetype, float height, boolean readable, String text);

    /**
     * 打印水平分割线
     * @param x      开始打印的x位置
     * @param y      开始打印的y位置
     * @param width  宽度
     * @param height 高度
     */
    void printHorizontalLine(float x, float y, float width, float height);

    /**
     * 清除图像缓冲区
     */
    void cleanBuffer();

    /**
     * 开始打印
     */
    void startPrint();

    /**
     * Carries an image for printImage as raw bytes, a Bitmap or a drawable name, plus a width and
     * height. Nothing here keeps these fields consistent with each other.
     */
    class BitmapDataHolder {
        private byte[] binaryData;
        private Bitmap bitmap;
        private int width;
        private int height;
        private String drawableSrcName;

        public byte[] getBinaryData() {
            return binaryData;
        }

        public void setBinaryData(byte[] binaryData) {
            // Stores the array reference without copying, so later changes by the caller are
            // visible here.
            this.binaryData = binaryData;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            // Set by the caller, not derived from the bitmap; it stays 0 unless set.
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            // Set by the caller, not derived from the bitmap; it stays 0 unless set.
            this.height = height;
        }

        public String getDrawableSrcName() {
            return drawableSrcName;
        }

        public void setDrawableSrcName(String drawableSrcName) {
            this.drawableSrcName = drawableSrcName;
        }
    }
}
