/*
 * Null-tolerant helpers that turn awkward input into defaults: null, empty or the literal text
 * "null" count as empty, and null or negative boxed numbers become 0. Every string-to-number
 * parser returns zero instead of throwing when parsing fails.
 */
package com.dorvorix.logistics.server.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DataValidator {

    public static String emptyStringConverter(String s) {
        String result;
        // Whitespace is not trimmed, so " " is kept as " " while "null" becomes "".
        if (s == null || s.isEmpty() || "null".equals(s)) {
            result = "";
        } else {
            result = s;
        }
        return result;
    }

    public static int nagetiveIntConverter(Integer int1) {
        int int2;
        // Example: null gives 0, -5 gives 0, 7 gives 7.
        if (int1 == null || int1.intValue() < 0) {
            int2 = 0;
        } else {
            int2 = int1.intValue();
        }
        return int2;
    }

    public static long nagetiveLongConverter(Long l) {
        long long1;
        if (l == null || l.longValue() < 0L) {
            long1 = 0L;
        } else {
            long1 = l.longValue();
        }
        return long1;
    }

    /**
     * String为null、""或"null"时返回true
     */
    public static boolean emptyStringValidate(String string) {
        boolean flag;
        if (string == null || string.isEmpty() || "null".equals(string)) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 其中只要有一个String null或者""，都返回true
     */
    public static boolean emptyStringArrayValidate(String... strings) {
        // Also counts the text "null" as empty, since it calls emptyStringValidate; called with no
        // arguments the loop does not run and the result is false.
        for (String string : strings) {
            if (emptyStringValidate(string)) {
                return true;
            }
        }
        return false;
    }

    public static int convertStringToInteger(String numberString) {
        int result = 0;
        try {
            // Example: "12" gives 12, while "12.5", "", null and "3000000000" (beyond int range)
            // all end in the catch and give 0.
            result = Integer.parseInt(numberString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long convertStringToLong(String numberString) {
        long result = 0;
        try {
            // Long.parseLong throws NumberFormatException for null too, so the narrower catch
            // still turns null into 0.
            result = Long.parseLong(numberString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float convertStringToFloat(String floatString) {
        float result = 0f;
        try {
            result = Float.parseFloat(floatString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean emptyJsonStringValidate(String string) {
        return emptyStringValidate(string) || "[]".equals(string);
    }

    public static double convertStringToDouble(String string) {
        double result = 0d;
        try {
            // The empty check keeps null away from Double.parseDouble, whose NullPointerException
            // the catch below would not handle.
            if (TextUtils.isEmpty(string)) {
                return result;
            } else {
                result = Double.parseDouble(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static BigDecimal convertStringToBigDecimal(String string) {
        try {
            return new BigDecimal(string);
        } catch (Exception e) {
            return new BigDecimal("0");
        }

    }
}
