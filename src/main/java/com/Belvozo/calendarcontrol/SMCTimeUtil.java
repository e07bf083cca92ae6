/*
 * Formats date strings into short display labels. getMatchDateInFormat and
 * getScheduleMatchDateInFormat read a compact "yyyyMMdd" string by fixed character positions,
 * while getMatchDateInFormatCalendar splits a dash-separated year-month-day string. Each of the
 * three maps the month number to an English three-letter name. The calendar variant also stores a
 * day-month-year label in the static dateforhighlight, and getdatehighlight returns it, so the
 * getter reflects only the most recent call.
 */
package com.Belvozo.calendarcontrol;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SMCTimeUtil {
	
	
	/**
	 * Shared by all callers; null until getMatchDateInFormatCalendar first runs, then overwritten
	 * on every call that gets past parsing.
	 */
	static String dateforhighlight;
	/**
	 * Returns "dd-Mon": for "20130412" the month characters "04" map to "Apr" and the day is "12",
	 * giving "12-Apr". Input shorter than 8 characters throws StringIndexOutOfBoundsException at
	 * the substring calls.
	 */
	public static String getMatchDateInFormat(String pDate) throws ParseException {
		String strDate = "";
		strDate = pDate;

		String strMonthName = new StringBuilder(strDate).substring(4, 6);
		String strday = new StringBuilder(strDate).substring(6, 8);
		String month = "";

		if (strMonthName.equalsIgnoreCase("01") || strMonthName.equalsIgnoreCase("1")) {
			
			month = "Jan";
		} else if (strMonthName.equalsIgnoreCase("02") || strMonthName.equalsIgnoreCase("2")) {
			
			month = "Feb";
		} else if (strMonthName.equalsIgnoreCase("03") || strMonthName.equalsIgnoreCase("3")) {
			
			month = "Mar";
		} else if (strMonthName.equalsIgnoreCase("04") || strMonthName.equalsIgnoreCase("4")) {
			
			month = "Apr";
		} else if (strMonthName.equalsIgnoreCase("05") || strMonthName.equalsIgnoreCase("5")) {
			
			month = "May";
		} else if (strMonthName.equalsIgnoreCase("06") || strMonthName.equalsIgnoreCase("6")) {
			
			month = "Jun";
		} else if (strMonthName.equalsIgnoreCase("07") || strMonthName.equalsIgnoreCase("7")) {
			
			month = "Jul";
		} else if (strMonthName.equalsIgnoreCase("08") || strMonthName.equalsIgnoreCase("8")) {
			
			month = "Aug";
		} else if (strMonthName.equalsIgnoreCase("09") || strMonthName.equalsIgnoreCase("9")) {
			
			month = "Sep";
		} else if (strMonthName.equalsIgnoreCase("10")) {
			
			month = "Oct";
		} else if (strMonthName.equalsIgnoreCase("11")) {
			
			month = "Nov";
		} else if (strMonthName.equalsIgnoreCase("12")) {
			
			month = "Dec";
		} else {
			// Month text outside 01-12 is kept as the raw two digits, so "20131312" gives "12-13".
			month = strMonthName;
		}
		
		// Integer.parseInt throws NumberFormatException here if any of the first eight characters
		// is not a digit, so such input never reaches the return.
		int year = Integer.parseInt(new StringBuilder(strDate).substring(0, 4));
		int monthofYear = Integer.parseInt(new StringBuilder(strDate).substring(4, 6));
		int day = Integer.parseInt(new StringBuilder(strDate).substring(6, 8));
		String date1 = String.format("%d-%d-%d",year,monthofYear,day);
		Date d = new SimpleDateFormat("yyyy-M-d").parse(date1);
		String dayOfTheWeek = new SimpleDateFormat("E", Locale.ENGLISH).format(d);
		strDate = new StringBuilder(strday).append("-").append(month).toString() ;

		return strDate;
	}
	
	/**
	 * Same parsing as getMatchDateInFormat, but the year is added: "20130412" gives "12 Apr 2013",
	 * with single spaces between the parts.
	 */
	public static String getScheduleMatchDateInFormat(String pDate) throws ParseException {
		String strDate = "";
		strDate = pDate;

		String strMonthName = new StringBuilder(strDate).substring(4, 6);
		String strday = new StringBuilder(strDate).substring(6, 8);
		String month = "";

		if (strMonthName.equalsIgnoreCase("01") || strMonthName.equalsIgnoreCase("1")) {
			
			month = "Jan";
		} else if (strMonthName.equalsIgnoreCase("02") || strMonthName.equalsIgnoreCase("2")) {
			
			month = "Feb";
		} else if (strMonthName.equalsIgnoreCase("03") || strMonthName.equalsIgnoreCase("3")) {
			
			month = "Mar";
		} else if (strMonthName.equalsIgnoreCase("04") || strMonthName.equalsIgnoreCase("4")) {
			
			month = "Apr";
		} else if (strMonthName.equalsIgnoreCase("05") || strMonthName.equalsIgnoreCase("5")) {
			
			month = "May";
		} else if (strMonthName.equalsIgnoreCase("06") || strMonthName.equalsIgnoreCase("6")) {
			
			month = "Jun";
		} else if (strMonthName.equalsIgnoreCase("07") || strMonthName.equalsIgnoreCase("7")) {
			
			month = "Jul";
		} else if (strMonthName.equalsIgnoreCase("08") || strMonthName.equalsIgnoreCase("8")) {
			
			month = "Aug";
		} else if (strMonthName.equalsIgnoreCase("09") || strMonthName.equalsIgnoreCase("9")) {
			
			month = "Sep";
		} else if (strMonthName.equalsIgnoreCase("10")) {
			
			month = "Oct";
		} else if (strMonthName.equalsIgnoreCase("11")) {
			
			month = "Nov";
		} else if (strMonthName.equalsIgnoreCase("12")) {
			
			month = "Dec";
		} else {
			month = strMonthName;
		}
		
		int year = Integer.parseInt(new StringBuilder(strDate).substring(0, 4));
		int monthofYear = Integer.parseInt(new StringBuilder(strDate).substring(4, 6));
		int day = Integer.parseInt(new StringBuilder(strDate).substring(6, 8));
		String date1 = String.format("%d-%d-%d",year,monthofYear,day);
		Date d = new SimpleDateFormat("yyyy-M-d").parse(date1);
		String dayOfTheWeek = new SimpleDateFormat("E", Locale.ENGLISH).format(d);
		strDate = new StringBuilder(strday).append(" ").append(month).append(" ").append(pDate.substring(0, 4)).toString() ;

		return strDate;
	}
	
	/**
	 * Takes a dash-separated date: "2014-05-13" splits into year "2014", month "05" and day "13".
	 * It returns "13-May" and sets dateforhighlight to "13-May-2014". Input with fewer than three
	 * dash-separated parts throws ArrayIndexOutOfBoundsException.
	 */
	public static String getMatchDateInFormatCalendar(String pDate) throws ParseException {
		String strDate = "";
		strDate = pDate;

		String strMonthName = pDate.split("-")[1];
		String strday = pDate.split("-")[2];
		String month = "";

		// Unlike the fixed-position methods, the month part here can be a single digit, so
		// "2014-5-3" matches the "5" test and gives "3-May".
		if (strMonthName.equalsIgnoreCase("01") || strMonthName.equalsIgnoreCase("1")) {
			
			month = "Jan";
		} else if (strMonthName.equalsIgnoreCase("02") || strMonthName.equalsIgnoreCase("2")) {
			
			month = "Feb";
		} else if (strMonthName.equalsIgnoreCase("03") || strMonthName.equalsIgnoreCase("3")) {
			
			month = "Mar";
		} else if (strMonthName.equalsIgnoreCase("04") || strMonthName.equalsIgnoreCase("4")) {
			
			month = "Apr";
		} else if (strMonthName.equalsIgnoreCase("05") || strMonthName.equalsIgnoreCase("5")) {
			
			month = "May";
		} else if (strMonthName.equalsIgnoreCase("06") || strMonthName.equalsIgnoreCase("6")) {
			
			month = "Jun";
		} else if (strMonthName.equalsIgnoreCase("07") || strMonthName.equalsIgnoreCase("7")) {
			
			month = "Jul";
		} else if (strMonthName.equalsIgnoreCase("08") || strMonthName.equalsIgnoreCase("8")) {
			
			month = "Aug";
		} else if (strMonthName.equalsIgnoreCase("09") || strMonthName.equalsIgnoreCase("9")) {
			
			month = "Sep";
		} else if (strMonthName.equalsIgnoreCase("10")) {
			
			month = "Oct";
		} else if (strMonthName.equalsIgnoreCase("11")) {
			
			month = "Nov";
		} else if (strMonthName.equalsIgnoreCase("12")) {
			
			month = "Dec";
		} else {
			month = strMonthName;
		}
		
		String strYear = pDate.split("-")[0];
		String strday1 =  pDate.split("-")[2];
		// Year, month and day must all be numeric, or parseInt throws NumberFormatException before
		// dateforhighlight is updated.
		int year = Integer.parseInt(strYear);
		int monthofYear = Integer.parseInt(strMonthName);
		int day = Integer.parseInt(strday1);
		String date1 = String.format("%d-%d-%d",year,monthofYear,day);
		Date d = new SimpleDateFormat("yyyy-M-d").parse(date1);
		String dayOfTheWeek = new SimpleDateFormat("E", Locale.ENGLISH).format(d);
		strDate = new StringBuilder(strday).append("-").append(month).toString() ;
		// Written only after the returned label is built, so a call that throws earlier leaves the
		// previous value in place.
		dateforhighlight = new StringBuilder(strday).append("-").append(month).append("-").append(strYear).toString() ;

		return strDate;
	}
	
	
	/**
	 * Returns the label from the last completed getMatchDateInFormatCalendar call, or null if none
	 * has run.
	 */
	public static String getdatehighlight(){
		
		return dateforhighlight;
		
	}
	
}
