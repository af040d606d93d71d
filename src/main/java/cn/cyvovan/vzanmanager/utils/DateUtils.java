/*
 * Reads current-time fields from a default-zone calendar; each getter builds its own Calendar and
 * reads the clock again.
 */
package cn.cyvovan.vzanmanager.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	/**
	 * Standard offset of the default zone from UTC in milliseconds, without daylight saving,
	 * captured once at class load.
	 */
	public static final long rawOffset = TimeZone.getDefault().getRawOffset();

	public static Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		return calendar;
	}

	public static int getYear() {
		return getCalendar().get(Calendar.YEAR);
	}

	public static int getMonth() {
		// Calendar.MONTH counts from 0, so January returns 1 and December returns 12.
		return getCalendar().get(Calendar.MONTH) + 1;
	}

	public static int getDayOfMonth() {
		return getCalendar().get(Calendar.DAY_OF_MONTH);
	}

	public static int getHourOfDay() {
		return getCalendar().get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute() {
		return getCalendar().get(Calendar.MINUTE);
	}
}
