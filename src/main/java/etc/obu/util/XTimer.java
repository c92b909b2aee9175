/*
 * Formats the current time with the caller's SimpleDateFormat pattern under the Chinese locale,
 * building a new formatter on each call.
 */
package etc.obu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XTimer 
{
	/**
	 * 按格式返回当前时间，例如 "yyyyMMdd" -> "20240101"
	 */
	public static String datetimeString(String format)
	{
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
		return formatter.format(new Date());
	}
}
