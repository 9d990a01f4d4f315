package com.dorvorix.print.common;

import com.dorvorix.print.utils.DataValidator;

import java.util.List;

/**
 * 具体的打印指令抽象类
 */
public abstract class AbstractPrintCommand implements GeneralPrintCommand {

    private PrintorBlueToothInfo blueToothInfo = null;

    /**
     * When null, invokeListener drops failures silently.
     */
    protected PrintListener listener;

    public AbstractPrintCommand(PrintorBlueToothInfo blueToothInfo) {
        this.blueToothInfo = blueToothInfo;
    }

    public PrintorBlueToothInfo getBlueToothInfo() {
        return this.blueToothInfo;
    }

    public void setBlueToothInfo(PrintorBlueToothInfo blueToothInfo) {
        this.blueToothInfo = blueToothInfo;
    }

    /**
     * 设置打印失败时额监听接口
     * @param listener
     */
    public void setOnPrintListener(PrintListener listener) {
        this.listener = listener;
    }

    /**
     * 触发失败回调
     */
    public void invokeListener(int errorCode, String msg) {
        // The message is passed through emptyStringConverter before it reaches the listener.
        if (this.listener != null) {
            this.listener.fail(errorCode, DataValidator.emptyStringConverter(msg));
        }
    }

    /**
     * 距离换算公式换算像素 - 不同打印机的距离（像素）换算比率不同
     * @param distance 实际的距离
     * @return 换算后的距离
     */
    public float convertDistance(float distance) {
        // The ratio differs per printer; with a ratio of 8, a distance of 10 becomes 80.
        return distance * this.getDistanceRatio();
    }

    /**
     * 获取距离上的像素转换 - 不同打印机稍有不同
     * @return 像素转换的倍数
     */
    public abstract float getDistanceRatio();

    /**
     * 打印自动换行的文字
     * @param x X轴坐标
     * @param y Y轴坐标
     * @param fontType 字体类型
     * @param size 字体尺寸
     * @param text 文字内容
     * @param charsPerLine 每行文字个数
     * @param spaceLine 每行文字打印后下移距离
     * @param maxLine 最多打印几行
     * @return Y轴偏移距离
     */
    @Override
    public float printTextAutoWrap(float x, float y, int fontType, int size, String text, int charsPerLine, float spaceLine, int maxLine) {
        // A null text gives an empty list, so nothing is printed. The list overload does the
        // actual printing.
        List<String> wrapLines = TagPrintorUtil.wrapString(text, charsPerLine);

        return this.printTextAutoWrap(x, y, fontType, size, wrapLines, spaceLine, maxLine);
    }

}
