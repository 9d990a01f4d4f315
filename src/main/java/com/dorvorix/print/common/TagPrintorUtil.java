/*
 * Splits label text into printable lines and computes how far a block of lines moves the print
 * position. wrapString feeds printTextAutoWrap, whose line list calculateYPosition can measure.
 */
package com.dorvorix.print.common;

import com.dorvorix.print.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TagPrintorUtil {

    /**
     * 自动文字换行
     * @param text 文字内容
     * @param charsPerLine 每行字符的长度
     * @return 换行后数组
     */
    public static List<String> wrapString(String text, int charsPerLine) {
        List<String> wrapList = new ArrayList<String>();
        if (text != null) {
            int textLen = text.length();
            // Null text gives an empty list; text no longer than charsPerLine is one line and gets
            // no half-width padding.
            if (textLen <= charsPerLine) {
                wrapList.add(text);
            } else {

                int curLineLen = charsPerLine;
                for (int i = 0; i < textLen; i = i + curLineLen) {
                    // Shortens the final chunk, e.g. 10 chars at 4 per line gives i=8 and
                    // curLineLen 2.
                    if (i + charsPerLine > textLen) {
                        curLineLen = textLen - i;
                    } else {
                        curLineLen = charsPerLine;
                    }
                    String words = text.substring(i, i + curLineLen);
                    int halfCharCount = StringUtil.getHalfWidthCount(words);
                    // Each counted half-width char lets the line take one more char, and a
                    // full-width one uses two of that allowance; with charsPerLine 4 and a count
                    // of 2, two following half-width chars make a 6-char line, but a full-width
                    // char 4 ends it at 5.
                    if (halfCharCount > 0) {
                        // 半角字符需要放在一行
                        int findNewCharIndex = 0;
                        for (int j = 0; j < halfCharCount; j++) {
                            if (i + curLineLen + findNewCharIndex < textLen) {
                                char c = text.charAt(i+curLineLen + findNewCharIndex++);
                                words += c;

                                // 属于全角字符，那么顺位多加一次
                                if (!StringUtil.isHalfWidth(c)) {
                                    j++;
                                }
                            } else {
                                break;
                            }
                        }

                        // Advancing i by the padded length keeps pulled characters out of the next
                        // line.
                        curLineLen = curLineLen + findNewCharIndex;
                    }
                    wrapList.add(words);
                }
            }
        }

        return wrapList;
    }

    /**
     * 计算字符本身占据的长度或宽度
     * @param startPos 开始计算的位置
     * @param words 具体文字数组
     * @param lineHeight 字符占据的长度或宽度(如果是横向，则为高度；如果是竖向，则为宽度)
     * @param lineNum 最多计算的行数，为0则计算全部
     * @return 占据的总的长度或者总的宽度
     */
    public static float calculateYPosition(float startPos, List<String> words, float lineHeight, int lineNum) {
        if (words != null) {
            int lineListSize = words.size();

            // Zero means all lines; a negative lineNum adds nothing.
            if (lineNum == 0) {
                lineNum = lineListSize;
            }

            // Yields startPos plus lineHeight per counted line, e.g. startPos 10, five lines,
            // height 3, lineNum 2 gives 16; null words returns startPos unchanged.
            for (int i = 0; i < lineListSize && i < lineNum; i++) {
                startPos += lineHeight;
            }
        }

        return startPos;
    }



}
