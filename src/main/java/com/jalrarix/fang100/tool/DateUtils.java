/*
 * Converts between date-time strings, Date and Calendar objects, and epoch timestamps, and maps
 * Calendar day-of-week numbers to Chinese weekday names. The parsers add midnight to date-only
 * strings and switch to a pattern with seconds for longer input. The millisecond helpers build on
 * getTimeDate and return 0 when parsing fails. Formatters given a numeric string treat fewer than
 * 13 digits as seconds. Each call creates its own SimpleDateFormat with the default time zone.
 */
package com.jalrarix.fang100.tool;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	
	/**
	 * Returns epoch seconds as text by keeping the first 10 digits of the millisecond value, so
	 * 1577808000000 becomes 1577808000; returns null when parsing fails.
	 */
	public static String getTime(String time) {
		String re_time = null;
		// Under 16 characters the input is taken as a bare date, and midnight is added so the
		// HH:mm pattern can parse it.
		if(time.length() < 16){
			time = time.trim() + " 00:00";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d;
		try {
			d = sdf.parse(time);
			long l = d.getTime();
			String str = String.valueOf(l);
			re_time = str.substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}
	
	public static String getDayTime(String strDate) {
		// Returns the text after the first space; input without a space throws
		// ArrayIndexOutOfBoundsException.
		return strDate.split(" ")[1];
	}

	public static Date getTimeDate(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 16 is the length of yyyy-MM-dd HH:mm; longer input is parsed as carrying seconds.
		if(time.length() < 16){
			time = time.trim() + " 00:00";
		} else if(time.length() > 16){
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static long getTimeInMillis(String time) {
		Calendar c = Calendar.getInstance();
		Date d = getTimeDate(time);
		// Empty or unparsable input is reported as 0 instead of an exception.
		if (d == null) {
			return 0;
		}
		c.setTime(getTimeDate(time));
		return c.getTimeInMillis();
	}

	public static long getTimeInMillisPlusOne(String time) {
		Calendar c = Calendar.getInstance();
		Date d = getTimeDate(time);
		if (d == null) {
			return 0;
		}
		c.setTime(getTimeDate(time));
		// Calendar is lenient by default, so day 31 plus one rolls into the next month.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
		return c.getTimeInMillis();
	}
	
	public static long getTimeInMillisPlusDay(String time, int plusDay) {
		Calendar c = Calendar.getInstance();
		Date d = getTimeDate(time);
		if (d == null) {
			return 0;
		}
		c.setTime(getTimeDate(time));
		// A negative plusDay moves backward, rolling across month boundaries the same way.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + plusDay);
		return c.getTimeInMillis();
	}

	/**
	 * Returns milliseconds for 08:00:00 on the following day; the day is incremented as text, so
	 * 05 becomes 06 and 15 becomes 16, and the 19-character result is parsed with the seconds
	 * pattern.
	 */
	public static long getTimeForRemind(String time) {
		String[] temp1 = time.split(" ");
		String[] temp = temp1[0].split("-");
		if (temp[2].startsWith("0")) {
			String t = temp[2].substring(1);
			t = "0" + (Integer.parseInt(t) + 1);
			temp[2] = t;
		} else {
			temp[2] = (Integer.parseInt(temp[2]) + 1) + "";
		}
		String head = temp[0] + "-" + temp[1] + "-" + temp[2] + " 08:00:00";
		return getTimeInMillis(head);
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, to full weekday
	 * names; other values give an empty string.
	 */
	public static String getWeekString(int week) {
		String str = "";
		switch (week) {
		case 1:
			str = "星期日";
			break;
		case 2:
			str = "星期一";
			break;
		case 3:
			str = "星期二";
			break;
		case 4:
			str = "星期三";
			break;
		case 5:
			str = "星期四";
			break;
		case 6:
			str = "星期五";
			break;
		case 7:
			str = "星期六";
			break;
		}
		return str;
	}
	
	/**
	 * Same mapping with the short weekday forms.
	 */
	public static String getWeekString2(int week) {
		String str = "";
		switch (week) {
		case 1:
			str = "周日";
			break;
		case 2:
			str = "周一";
			break;
		case 3:
			str = "周二";
			break;
		case 4:
			str = "周三";
			break;
		case 5:
			str = "周四";
			break;
		case 6:
			str = "周五";
			break;
		case 7:
			str = "周六";
			break;
		}
		return str;
	}
	
	public static Calendar getCalendar(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}
	
	/**
	 * 获取时间的小时和分钟
	 */
	public static String getHMTime(final String longText) {
		
		String s = null;
		// Fewer than 13 digits is read as seconds, so 1577808000 becomes 1577808000000
		// milliseconds.
		if (longText.length() < 13) {
			s = longText + "000";
			
		}else {
			s = longText;
		}
		Date date = new Date(Long.parseLong(s));
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");
		return f.format(date);
	}
	
	public static String getChooseDateTitleString(final String longText) {
		
		String s = null;
		if (longText.length() < 13) {
			s = longText + "000";
		} else {
			s = longText;
		}
		Date date = new Date(Long.parseLong(s));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return f.format(date);
	}
	
	/**
	 * A null date formats the current time.
	 */
	public static String getChooseDateTitleString(Date date) {
		if (date == null) {
			date = new Date();
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return f.format(date);
	}
	
	public static String getChooseDateTitleString(Date date, Date clickDate) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return f.format(date);
	}
	
	/**
	 * Converts seconds to milliseconds the same way, but prints only the date.
	 */
	public static String getTitleDate(final String longText) {
		
		String s = null;
		if (longText.length() < 13) {
			s = longText + "000";
			
		}else {
			s = longText;
		}
		Date date = new Date(Long.parseLong(s));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		return f.format(date);
	}

}
