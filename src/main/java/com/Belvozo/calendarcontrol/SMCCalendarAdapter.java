package com.Belvozo.calendarcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Belvozo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Grid adapter for SMCCalendarClass. Shows six weeks, Sunday first, around the given month. Match
 * days are filled green, days of the next and previous months are grey and today is bold.
 */
public class SMCCalendarAdapter extends BaseAdapter {

	private static final int GRID_CELLS = 42;

	/**
	 * One "yyyy-MM-dd" string per grid cell, in grid order. Static, so the item click listeners
	 * of the callers can read the tapped day by position.
	 */
	public static List<String> dayString = new ArrayList<String>();
	/**
	 * Today as "yyyy-MM-dd", set when the adapter is made.
	 */
	public static String passCurrentDate;

	Context context;
	/**
	 * The shown month. Shared with SMCCalendarClass, which moves it before refreshDays.
	 */
	GregorianCalendar month;
	ArrayList<String> matchDates;
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	public SMCCalendarAdapter(Context context, GregorianCalendar month, ArrayList<String> matchDates) {
		this.context = context;
		this.month = month;
		this.matchDates = matchDates;
		passCurrentDate = df.format(new GregorianCalendar().getTime());
		refreshDays();
	}

	/**
	 * Rebuilds dayString for the shown month, starting on the Sunday on or before its first day.
	 */
	public void refreshDays() {
		dayString.clear();
		GregorianCalendar cal = (GregorianCalendar) month.clone();
		cal.set(GregorianCalendar.DAY_OF_MONTH, 1);
		int firstDay = cal.get(GregorianCalendar.DAY_OF_WEEK);
		cal.add(GregorianCalendar.DAY_OF_MONTH, -(firstDay - GregorianCalendar.SUNDAY));
		for (int i = 0; i < GRID_CELLS; i++) {
			dayString.add(df.format(cal.getTime()));
			cal.add(GregorianCalendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public int getCount() {
		return dayString.size();
	}

	@Override
	public Object getItem(int position) {
		return dayString.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView dayView;
		if (convertView == null) {
			dayView = new TextView(context);
			dayView.setGravity(Gravity.CENTER);
			dayView.setTextSize(14);
			dayView.setPadding(0, 12, 0, 12);
		} else {
			dayView = (TextView) convertView;
		}

		String date = dayString.get(position);
		// "2014-04-05" shows as 5
		dayView.setText(String.valueOf(Integer.parseInt(date.split("-")[2])));

		String shownMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
		if (matchDates.contains(date)) {
			dayView.setTextColor(Color.WHITE);
			dayView.setBackgroundColor(context.getResources().getColor(R.color.dubai_green));
		} else if (date.startsWith(shownMonth)) {
			dayView.setTextColor(Color.BLACK);
			dayView.setBackgroundColor(Color.TRANSPARENT);
		} else {
			dayView.setTextColor(Color.LTGRAY);
			dayView.setBackgroundColor(Color.TRANSPARENT);
		}

		if (date.equals(passCurrentDate)) {
			dayView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			dayView.setTypeface(Typeface.DEFAULT);
		}

		return dayView;
	}

}
