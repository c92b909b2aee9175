/*
 * Turns a Unix timestamp in seconds into a Chinese relative-age label, and a count of seconds into
 * a zero-padded clock string; secToTime relies on unitFormat for the padding.
 */
package com.ralravel.utils;

import java.util.Calendar;

public final class DateRelativeDisplayUtils {
	public static final long ONE_SECOND_MULTIPLE = 1000; // 一秒毫秒数
	public static final long ONE_MINUTE_MULTIPLE = 60 * ONE_SECOND_MULTIPLE; // 一分钟毫秒数
	public static final long ONE_HOUR__MULTIPLE = 60 * ONE_MINUTE_MULTIPLE; // 一小时毫秒数
	public static final long ONE_DAY__MULTIPLE = 24 * ONE_HOUR__MULTIPLE; // 一天毫秒数
	public static final long ONE_WEEK__MULTIPLE = 7 * ONE_DAY__MULTIPLE; // 一周毫秒数
	public static final long ONE_MONTH__MULTIPLE = 31 * ONE_DAY__MULTIPLE; // 一月毫秒数，假设一个月以31天为标准，它将引起越往后推移误差将越大。
	public static final long ONE_YEAR__MULTIPLE = 12 * ONE_MONTH__MULTIPLE; // 一年毫秒数，假设一个年以12个月为标准，它将引起越往后推移误差将越大。

	public DateRelativeDisplayUtils() {
	}

	public static String getRelativeDisplayText(int date) {
		long now = Calendar.getInstance().getTime().getTime();
		// Multiplying by the long constant widens to long, so millisecond values beyond the int
		// range do not overflow. A difference under five minutes, including a future time, reads
		// as just now; 5,400,000 ms (90 minutes) falls in the hour band and gives 1 hour.
		long createTime = date * ONE_SECOND_MULTIPLE;
		if ((now - createTime) < (5 * ONE_MINUTE_MULTIPLE))
			return "刚刚";
		else if ((now - createTime) < ONE_HOUR__MULTIPLE)
			return (now - createTime) / ONE_MINUTE_MULTIPLE + "分钟前";
		else if ((now - createTime) < ONE_DAY__MULTIPLE)
			return (now - createTime) / ONE_HOUR__MULTIPLE + "小时前";
		else if ((now - createTime) < ONE_MONTH__MULTIPLE)
			return (now - createTime) / ONE_DAY__MULTIPLE + "天前";
		else if ((now - createTime) < ONE_YEAR__MULTIPLE)
			return (now - createTime) / ONE_MONTH__MULTIPLE + "个月前";
		else
			return (now - createTime) / ONE_YEAR__MULTIPLE + "年前";
	}

	/**
	 * 将秒数转化为时间，格式为00:00或00:00:00
	 */
	public static String secToTime(int second) {
		String timeStr;
		int hour;
		int minute;
		int second1;
		if (second <= 0) {
			return "00:00";
		} else {
			// Example: 3725 seconds gives 62 minutes, so hour 1, minute 2 and second1 5, printed
			// as 01:02:05; 125 seconds stays in the short form 02:05. Durations of 100 hours or
			// more are capped.
			minute = second / 60;
			if (minute < 60) {
				second1 = second % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second1);
			} else {
				hour = minute / 60;
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second1 = second - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second1);
			}
		}
		return timeStr;
	}

	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}
}
