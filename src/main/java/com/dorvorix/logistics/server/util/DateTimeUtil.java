/*
 * Turns epoch-millisecond values or Date objects into text with SimpleDateFormat, using the
 * pattern constants kept here. Each call builds its own formatter in the device's default locale
 * and time zone, so no formatter is shared across threads. A failed format yields null instead of
 * an exception.
 */
package com.dorvorix.logistics.server.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

	public static final String FORMAT_yyyy = "yyyy";
	public static final String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
	public static final String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_yyyy_dot_MM_dot_dd_HH_mm = "yyyy.MM.dd HH:mm";
	public static final String FORMAT_CN_yyyy_MM_dd_HH_mm_ss = "yyyy年MM月dd日 HH:mm:ss";
	public static final String FORMAT_CN_yyyy_MM_dd = "yyyy年MM月dd日";
	public static final String FORMAT_CN_yyyy  = "yyyy年";
	public static final String FORMAT_CN_yy_MM_dd = "yy年MM月dd日";
	public static final String FORMAT_CN_yyyy_MM  = "yyyy年MM月";
	public static final String FORMAT_CN_HH_mm_ss = "HH时mm分ss秒";
	public static final String FORMAT_CN_HH_mm = "HH时mm分";
	public static final String FORMAT_yy_MM_dd_HH_mm_ss = "yy-MM-dd HH:mm:ss";
	public static final String FORMAT_MM_dd_HH_mm_ss = "MM-dd HH:mm:ss";
	/**
	 * This pattern has a single d, so days below 10 print without padding, for example 03/7
	 * 08:05:09.
	 */
	public static final String FORMAT_MM_slash_dd_HH_mm_ss = "MM/d HH:mm:ss";
	public static final String FORMAT_CN_MM_dd_HH_mm = "MM月dd日 HH:mm";



	/**
	 * Long类型转成日期格式
	 * 
	 * @param numTime
	 * @param format
	 *            自定义日期格式，请使用 DateTimeUtil.FORMAT_检索
	 * @return 格式化后的字符串，失败时为null
	 */
	public static String ConvertLongToDateTime(long numTime, String format) {
		// The formatter is built outside the try, so a null or invalid pattern throws to the
		// caller instead of returning null.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String timeString = null;
		try {
			timeString = sdf.format(new Date((numTime)));
		} catch (Exception e) {

		}
		return timeString;
	}

	/**
	 * Date类型转成日期格式
	 * 
	 * @param date
	 * @param format
	 *            自定义日期格式，请使用 DateTimeUtil.FORMAT_检索
	 * @return 格式化后的字符串，失败时为null
	 */
	public static String ConvertDateToDateTime(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String timeString = null;
		try {
			// A null date makes format throw, which the empty catch swallows, so the result is
			// null.
			timeString = sdf.format(date);
		} catch (Exception e) {

		}
		return timeString;
	}
}
