/*
 * Independent static helpers for Android screens and dates: scaling a size by display density,
 * converting a date string between two patterns, choosing black or white text for a hex background
 * color by weighted brightness, and computing age in whole years. The date helpers build a new
 * SimpleDateFormat on each call and pass parse failures to the caller.
 */
package com.Belvozo.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class UtilMethods {
	
	private static String LOG_TAG="UtilMethods";
	
	
	 /**
	  * Multiplies by the display density and adds 0.5 before the int cast, which rounds to nearest
	  * for non-negative input; 10 at density 1.5 gives 15.5, cast to 15.
	  */
	 public static int GetDipsFromPixel(float pixels,Context context)
     {
         // Get the screen's density scale
         final float scale = 
        		 context.getResources().getDisplayMetrics().density;
         // Convert the dps to pixels, based on density scale
         return (int) (pixels * scale + 0.5f);
     }
	
	
	/**
	 * Parses data with the first pattern and formats it with the second, then upper-cases the
	 * result so month text like Jan becomes JAN; input not matching oldFormat throws
	 * ParseException.
	 */
	public static String getDateInConvertedFormat(String oldFormat,String newFormat,String data) throws ParseException
	{
		SimpleDateFormat old_format = new SimpleDateFormat(oldFormat);
		SimpleDateFormat ne_format = new SimpleDateFormat(newFormat);
		
		Date old_date = old_format.parse(data);
		String new_date = ne_format.format(old_date);
		
		return new_date.toUpperCase();
	}
	
	
	
	public static String getTextColorForGivenBackground(String rgbColor)
	{
		String r_txtColor="#000000";
		
		String test_str = rgbColor.charAt(0)+"";
		
		if(test_str.equalsIgnoreCase("#"))
		{
			rgbColor = rgbColor.substring(1);
		}
		
		rgbColor = rgbColor.toUpperCase();
		
		String hex_alphabets = "0123456789ABCDEF";
		
		ArrayList<String> value = new ArrayList<String>();
		
		
		// Reads three two-digit hex pairs after any leading # is stripped, so at least six
		// characters are required; any beyond six are ignored.
		for(int i=0,k=0;i<6;i+=2,k++)
		{
			int int1 = hex_alphabets.indexOf(rgbColor.charAt(i));
			int int2 = hex_alphabets.indexOf(rgbColor.charAt(i+1));
			String add = (int1*16+int2)+"";
			value.add(add);
		}
		
		int red = Integer.parseInt(value.get(0));
		int green = Integer.parseInt(value.get(1));
		int blue = Integer.parseInt(value.get(2));
		
		// Weighted brightness from 0 to 1, then inverted; for FFFF00, (255*0.299+255*0.587)/255 is
		// 0.886, inverted 0.114, below 0.5, so black text.
		double result = (red*0.299+green*0.587+blue*0.114)/255;
		result = 1- result;
		if(result<0.5)
		{
			r_txtColor = "#000000";
		}
		else
		{
			r_txtColor="#ffffff";
		}
		
		return r_txtColor;
	}
	
	
	
	public static int  getAge(String _DOB) throws Exception {

	    Calendar now = Calendar.getInstance();
	    SimpleDateFormat curDt = new SimpleDateFormat("dd MMMM, yyyy");
	    String str_curDateSys = curDt.format(now.getTime());

	    Calendar dob = new GregorianCalendar();
	    Calendar today = new GregorianCalendar();

	    int adjust = 0;

	    // _DOB must match dd MMMM, yyyy with the default locale's month names, for example 05
	    // June, 1990.
	    Date dobDate = new SimpleDateFormat("dd MMMM, yyyy").parse(_DOB);
	    Date todayDate = new SimpleDateFormat("dd MMMM, yyyy").parse(str_curDateSys);

	    dob.setTime(dobDate);
	    today.setTime(todayDate);
	    // Format and reparse today with the same pattern so its time of day is dropped. Age is the
	    // year difference, minus one when today's month and day fall before the birth month and day.
	    if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
	            || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
	            && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)))
	        adjust = -1;

	    return today.get(Calendar.YEAR) - dob.get(Calendar.YEAR) + adjust;
	}
	

}
