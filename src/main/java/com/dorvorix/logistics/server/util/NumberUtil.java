/*
 * Lenient number parsing that falls back to a default instead of throwing, plus helpers that print
 * numbers as whole-number text, plain decimal text or text with two decimals.
 */
package com.dorvorix.logistics.server.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class NumberUtil {

    public static int toInt(String dStr) {
        return toInt(dStr,0);
    }

    public static int toInt(String dStr, int defaultInt) {
        int result=0;
        try {
            result = Integer.parseInt(dStr);
        } catch (Exception e) {
            // When parseInt fails the text is read as a double and truncated, so "12.9" gives 12,
            // "1e3" gives 1000 and "abc" gives defaultInt; casting a huge double clamps it to the
            // int range.
            result = (int)toDouble(dStr , defaultInt);
        }
        return  result;
    }

    public static double toDouble(String dStr) {
        return toDouble(dStr, 0);
    }

    public static double toDouble(String dStr,double defaultDouble) {
        try {
             return Double.valueOf(dStr);
        } catch (Exception e) {
            return defaultDouble;
        }
    }

    public static String doubleTrans(double d) {
        // Whole values drop the fraction: 3.0 gives "3", 3.5 gives "3.5".
        if (Math.round(d)-d == 0) {
            return String.valueOf((long)d);
        }
        return String.valueOf(d);
    }

    /**
     * double转成String，不使用科学计算法
     */
    public static String double2Str(Double d){
        if(d == null){
            return "";
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(d);
    }

    /**
     * 转成不使用科学计数法的字符串
     */
    public static String clearZero(String str){
        // Example: "1E+3" gives "1000", while trailing zeros stay, so "1.50" stays "1.50"; null or
        // non-numeric text throws.
        return new BigDecimal(str).toPlainString();
    }

    /**
     * 截取第一个空格前的部分
     */
    public  static  String subString(String str){
        if(str.indexOf(" ")!=-1){
            return  str.substring(0, str.indexOf(" "));
        }else{
            return str;
        }
    }

    /**
     * @param d 要格式化的数字
     * @param scale 未使用，固定保留两位小数
     */
    public static String doubleFormat(Double d, int scale){
        // Uses the default locale, e.g. 3.14159 gives "3.14"; a null value prints "null".
        return String.format("%.2f",d);
    }

    public static String doubleFormat(String d, int scale){
        double res = toDouble(d);
        return doubleFormat(res,scale);
    }
}
