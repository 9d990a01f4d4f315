/*
 * Static helpers that normalise loose input: strings that are null, empty or the literal text
 * "null" are treated as missing, negative or null numbers become 0, and text is parsed to int,
 * long or float with 0 as the fallback. The emptiness checks share one rule through
 * emptyStringValidate, which both the array check and the JSON check call.
 */
package com.dorvorix.print.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字段检验工具类
 *
 */
public class DataValidator {

    /**
     * 保证char数据不为空
     */
    public static String emptyStringConverter(String name) {
        String result = name;
        // The literal text "null" is treated the same as a real null, so both "null" and "" come
        // back as "".
        if (name == null || name.isEmpty() || "null".equals(name)) {
            result = "";
        }
        return result;
    }

    /**
     * 将小于0的数字转换为0
     */
    public static int nagetiveIntConverter(Integer num) {
        int result = 0;
        // A null or negative value gives 0, for example -3 becomes 0 and 7 stays 7.
        if (num != null && num >= 0) {
            result = num;
        }
        return result;
    }

    /**
     * 将小于0的数字转换为0
     */
    public static long nagetiveLongConverter(Long num) {
        long result = 0;
        if (num != null && num >= 0) {
            result = num;
        }
        return result;
    }

    /**
     * 返回true判定字符串为空，false 为有数据
     */
    public static boolean emptyStringValidate(String name) {
        return (name == null || name.isEmpty() || "null".equals(name));
    }

    /**
     * Returns true as soon as any argument is empty; called with no arguments it returns false.
     */
    public static boolean emptyStringArrayValidate(String... names) {
        for (String name : names) {
            if (emptyStringValidate(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将字符转换为数字,即使解析任意一个为空给出报错信息，不影响其他部分数据解析。
     */
    public static int convertStringToInteger(String string) {
        int i = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null too, so null, "" and "12a"
            // all give 0 while "-5" gives -5.
            i = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 验证是否可以转换为非负数字
     */
    public static boolean isNumeric(String string) {
        // matches() needs the whole string to be digits, so "12" is true while "", "-3" and "1.5"
        // are false.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(string);

        return isNum.matches();
    }

    /**
     * 将字符转换为数字,即使解析任意一个为空给出报错信息，不影响其他部分数据解析。
     */
    public static long convertStringToLong(String string) {
        long l = 0;
        try {
            l = Long.parseLong(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 将字符转换为浮点数字,即使解析任意一个为空给出报错信息，不影响其他部分数据解析。
     */
    public static float convertStringToFloat(String string) {
        float l = 0;
        try {
            l = Float.parseFloat(string);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 返回true判定字符串为空，false 为有数据
     */
    public static boolean emptyJsonStringValidate(String json) {
        // Only the exact text "[]" counts as an empty array, so "[ ]" and "{}" are reported as
        // having data.
        return emptyStringValidate(json) || "[]".equals(json);
    }
}
