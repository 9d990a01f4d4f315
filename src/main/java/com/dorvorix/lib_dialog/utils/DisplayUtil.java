/*
 * Reads the screen width and the dp density from the context's display metrics.
 */
package com.dorvorix.lib_dialog.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp 换算。
 */
public class DisplayUtil {

    /**
     * 屏幕宽度，单位像素。
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 换算为像素，四舍五入，例如密度 2 时 151dp 为 302。
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
