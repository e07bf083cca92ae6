/*
 * List adapter that shows each string of items as a two-line cell, splitting a "day-month" string
 * such as "12-Apr" into a day TextView and a month TextView.
 */
package com.Belvozo.calendarcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Belvozo.R;

import java.text.ParseException;
import java.util.ArrayList;

public class SMCHorizontalAdapter extends BaseAdapter {

	Context cxt;
	ArrayList<String> items;
	
	public SMCHorizontalAdapter(Context context,ArrayList<String> items1)
	{
		this.cxt = context;
		
		this.items=items1;
	}

	
	
	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Inflates the row layout only when no recycled view is passed in; a reused view is just
		// refilled with new text.
		if (view == null) {
			
			LayoutInflater vi = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = vi.inflate(R.layout.smc_common_calendar_horizontalrow, null);
		}
		TextView day_txt=(TextView) view.findViewById(R.id.hlv_dates);
		
		TextView mon_txt=(TextView) view.findViewById(R.id.hlv_month);
		
		
		System.out.println("milo    "+items.get(position));
		
		String highlight_date="";
		try {
			highlight_date=SMCTimeUtil.getMatchDateInFormatCalendar(SMCCalendarAdapter.passCurrentDate); 
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		System.out.println("curent date  "+highlight_date);
		
		// Expects at least one "-": "12-Apr" gives day "12" and month "Apr", while an item without
		// "-" makes date[1] throw ArrayIndexOutOfBoundsException.
		String[] date=items.get(position).split("-");
		
		String day=date[0];
		
		String mon=date[1];
		
		day_txt.setText(day);
		
		mon_txt.setText(mon);
		
		return view;
	}

}
