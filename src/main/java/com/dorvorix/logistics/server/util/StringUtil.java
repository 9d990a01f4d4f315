/*
 * Formats amounts, checks digit-only strings, and supplies two InputFilters that accept an edit
 * only when the whole resulting text matches a pattern.
 */
package com.dorvorix.logistics.server.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串工具：金额格式化、数字判断与输入框的金额 / 非0数字过滤。
 */
public class StringUtil {

    /**
     * 保留两位小数（四舍五入），例如 3 得 "3.00"，2.345 得 "2.35"，-1.5 得 "-1.50"。
     */
    public static String convertDouble2StringWith2Tail(double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so HALF_UP rounds
        // that text and not the exact binary value, which could sit just below a .5 boundary.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 是否全为数字 0-9；null 与空串为 false。
     */
    public static boolean isAllDigit(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies an edit only if the text it leaves matches the pattern; otherwise the edit is dropped.
     */
    private static CharSequence filterByPattern(Pattern pattern, CharSequence source, int start, int end,
                                                Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would read after the edit: the part before dstart, the inserted
        // source range, then the part after dend; typing "4" at the end of "12.3" gives "12.34".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit. Returning the replaced range of dest undoes it, so a
        // rejected deletion puts back the deleted text and a rejected insertion inserts nothing.
        return pattern.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }

    /**
     * 金额输入：只能是数字，最多一个小数点，小数点后最多两位。
     */
    public static class MoneyValueFilter implements InputFilter {
        /**
         * Empty text matches, so the field can be cleared; ".5" and "12." also pass, while "1.234"
         * and "1.2.3" do not.
         */
        private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return filterByPattern(MONEY, source, start, end, dest, dstart, dend);
        }
    }

    /**
     * 非0数字输入：只能是数字且不能以0开头，所以输入的数不会是0。
     */
    public static class NonZeroFilter implements InputFilter {
        /**
         * Only empty text or digits starting with 1-9 match, so typing 0 into an empty field is
         * rejected while "10" is accepted.
         */
        private static final Pattern NON_ZERO = Pattern.compile("([1-9]\\d*)?");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return filterByPattern(NON_ZERO, source, start, end, dest, dstart, dend);
        }
    }
}
