package com.dorvorix.print.utils;

/**
 * 字符串工具类
 *
 */
public class StringUtil {

    /**
     * 获取字符串内半角字符数量
     * <p>
     * {@link #isHalfWidth(Character)}
     *
     * @param str 原始字符串
     * @return 半角字符数量
     */
    public static int getHalfWidthCount(final String str) {
        // str must not be null.
        int halfWidthCount = 0;
        for (int i = 0; i < str.length(); i++) {
            if (isHalfWidth(str.charAt(i))) {
                halfWidthCount++;
            }
        }
        return halfWidthCount;
    }


    /**
     * 判断一个字符是否为半角字符
     * <p>
     * 依据Shift_JIS字符集编码一个字符是否为半角字符进行判断
     * 可能会受到字符识别错误及字符集缺字的影响，不能保证100%的正确性
     *
     * @param p 要判断的字符
     * @return 当前字符是否为半角字符
     */
    public static boolean isHalfWidth(final Character p) {
        if (p == null) {
            return false;
        }
        byte[] sjis = null;
        try {
            sjis = p.toString().getBytes("MS932");
        } catch (Exception ignored) {
            // An unsupported charset makes every character count as full-width.
            return false;
        }
        // MS932 encodes ASCII and half-width katakana in one byte and full-width characters in
        // two, e.g. 'A' is true and '中' is false.
        if (sjis.length == 1) {
            return true;
        }
        return false;
    }

    /**
     * 字符串长度校验，长度超出限制则截取到最大长度
     *
     * @param originTxt 原始字符串
     * @param maxLength 最大长度
     * @return 校验后的字符串
     */
    public static String checkAndCutString(String originTxt, int maxLength) {
        // Null text or a non-positive maxLength returns the input unchanged; otherwise the cut is
        // by char count, e.g. ("abcdef", 3) gives "abc".
        if (originTxt != null && maxLength > 0) {
            if (maxLength >= originTxt.length())
                return originTxt;

            return originTxt.substring(0, maxLength);
        }
        return originTxt;
    }
}
