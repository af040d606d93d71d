package cn.cyvovan.vzanmanager.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	public static final long rawOffset = TimeZone.getDefault().getRawOffset();

	public static Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		return calendar;
	}

	public static int getYear() {
		return getCalendar().get(1);
	}

	public static int getMonth() {
		return getCalendar().get(2) + 1;
	}

	public static int getDayOfMonth() {
		return getCalendar().get(5);
	}

	public static int getHourOfDay() {
		return getCalendar().get(11);
	}

	public static int getMinute() {
		return getCalendar().get(12);
	}
}
