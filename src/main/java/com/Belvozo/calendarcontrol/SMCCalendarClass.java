package com.Belvozo.calendarcontrol;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Month calendar for the calendar dialog: a title with previous and next arrows, the week day
 * names and a 7-column grid (id gridview) of SMCCalendarAdapter days. It opens on the current
 * month. Callers set their own item click listener on the grid.
 */
public class SMCCalendarClass extends LinearLayout {

	private static final String[] WEEK_DAYS = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	Context context;
	GregorianCalendar month;
	SMCCalendarAdapter adapter;
	GridView gridview;
	TextView title;

	/**
	 * matchDates are "yyyy-MM-dd" strings; those days are marked in the grid.
	 */
	public SMCCalendarClass(Context context, ArrayList<String> matchDates) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);

		month = new GregorianCalendar();
		month.set(GregorianCalendar.DAY_OF_MONTH, 1);

		// title row: previous arrow, month name, next arrow
		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);

		TextView previous = makeArrow("<");
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(GregorianCalendar.MONTH, -1);
				refreshCalendar();
			}
		});

		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setTextColor(getResources().getColor(R.color.dubai_green));
		title.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		TextView next = makeArrow(">");
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(GregorianCalendar.MONTH, 1);
				refreshCalendar();
			}
		});

		titleRow.addView(previous);
		titleRow.addView(title);
		titleRow.addView(next);
		addView(titleRow);

		// week day names, Sunday first like the grid
		LinearLayout weekRow = new LinearLayout(context);
		weekRow.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < WEEK_DAYS.length; i++) {
			TextView weekDay = new TextView(context);
			weekDay.setGravity(Gravity.CENTER);
			weekDay.setTextSize(12);
			weekDay.setTextColor(Color.GRAY);
			weekDay.setText(WEEK_DAYS[i]);
			weekDay.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			weekRow.addView(weekDay);
		}
		addView(weekRow);

		// Callers find the grid by this id to set their item click listener.
		gridview = new GridView(context);
		gridview.setId(R.id.gridview);
		gridview.setNumColumns(7);
		gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		adapter = new SMCCalendarAdapter(context, month, matchDates);
		gridview.setAdapter(adapter);
		addView(gridview);

		refreshCalendar();
	}

	private TextView makeArrow(String text) {
		TextView arrow = new TextView(context);
		arrow.setText(text);
		arrow.setTextSize(20);
		arrow.setPadding(30, 10, 30, 10);
		arrow.setTextColor(getResources().getColor(R.color.dubai_green));
		return arrow;
	}

	/**
	 * Shows the given month; month is 1 to 12. refreshCalendar must follow.
	 */
	public void setRandomMonth(int year, int month) {
		this.month.set(year, month - 1, 1);
	}

	/**
	 * Rebuilds the days of the shown month and updates the title.
	 */
	public void refreshCalendar() {
		adapter.refreshDays();
		adapter.notifyDataSetChanged();
		title.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()));
	}

}
