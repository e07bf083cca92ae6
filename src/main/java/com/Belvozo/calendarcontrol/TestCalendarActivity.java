/*
 * Shows a horizontally scrolling strip of fixed match dates plus a pop-up calendar dialog, and
 * keeps the two in step. onCreate builds three parallel lists holding the same dates in different
 * forms: items as "dd-Mon" labels, items1 as "yyyyMMdd", and items2 as "yyyy-MM-dd" for the
 * calendar view. addScroll turns items into clickable strip entries. Tapping a strip entry moves
 * the calendar to that month, and tapping an allowed date in the dialog's grid posts
 * scrollUpdater, which highlights and centres the matching strip entry. view1 holds the currently
 * highlighted entry for both paths.
 */
package com.Belvozo.calendarcontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Belvozo.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class TestCalendarActivity extends Activity {
	
	
	
	Button button;
	HorizontalScrollView scroll;
	ArrayList<String> items,items1;
	Handler handler;
	Context cxt;
	
	View view,v1,view1;
	boolean isFirstTimeClicked =true;
	HashMap<String, String> map;
	String highlight_date;
	String highlight_day;
	
	LinearLayout lly_dialog,lly,layout,layout_dialog;
	SMCCalendarClass c;
	Dialog dialog;

	private Button prvTextViewClicked;

	private Typeface Canaro_Bold;
	private Typeface Canaro_Medium;
	
	LinearLayout mTitlesLayout;
   
	private int mWidth;

	/**
	 * Strip entries in items order, so index i matches items and items1. Kept apart from
	 * mTitlesLayout's children because dividers sit between the entries there.
	 */
	private ArrayList<LinearLayout> mArrLLy;
    int dwidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_smc_calendar_activity_layout);
		
		
		cxt = this;
		
		Display display = getWindowManager().getDefaultDisplay(); 
		dwidth = display.getWidth();
		  
		button = (Button) findViewById(R.id.button);
		map =new HashMap<String, String>();
		mTitlesLayout = (LinearLayout) findViewById(R.id.titles);
		
		scroll = (HorizontalScrollView) findViewById(R.id.HorizontalScrollView01);
		handler = new Handler();

		items = new ArrayList<String>();
		
		Canaro_Medium = Typeface.createFromAsset(cxt.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
		Canaro_Bold = Typeface.createFromAsset(cxt.getAssets(), "fonts/Rene Bieder - Canaro Bold.otf");
		
		// Each call turns "yyyyMMdd" into "dd-Mon", so "20130412" becomes "12-Apr". Both
		// "20130413" and "20140413" become "13-Apr", which is why items alone cannot identify a
		// date.
		try {
			items.add(SMCTimeUtil.getMatchDateInFormat("20130412"));
			items.add(SMCTimeUtil.getMatchDateInFormat("20130413"));
			items.add(SMCTimeUtil.getMatchDateInFormat("20140413"));
			items.add(SMCTimeUtil.getMatchDateInFormat("20140414"));
			items.add(SMCTimeUtil.getMatchDateInFormat("20140512"));
			
			items.add(SMCTimeUtil.getMatchDateInFormat("20140513"));
			items.add(SMCTimeUtil.getMatchDateInFormat("20130514"));
			items.add(SMCTimeUtil.getMatchDateInFormat("20140314"));
			
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		
			// Must stay in the same order as items, since index i of both lists describes the same
			// date.
			items1 = new ArrayList<String>();
			items1.add("20130412");
			items1.add("20130413");
			items1.add("20140413");
			items1.add("20140414");
			items1.add("20140512");
			items1.add("20140513");
			items1.add("20130514");
			items1.add("20140314");
			
		
		// Keys are the dates the dialog accepts; each value equals its key, so the grid check
		// below passes only for keys present here.
		map.put("2013-04-12", "2013-04-12");
		map.put("2013-04-13", "2013-04-13");
		map.put("2014-04-12", "2014-04-12");
		map.put("2014-04-13", "2014-04-13");
		map.put("2014-04-14", "2014-04-14");
		map.put("2014-05-12", "2014-05-12");
		map.put("2014-05-13", "2014-05-13");
		map.put("2014-05-14", "2014-05-14");
		map.put("2014-03-14", "2014-03-14");
		 
		ArrayList<String> items2 = new ArrayList<String>();
		items2.add("2013-04-12");
		items2.add("2013-04-13");
		items2.add("2014-04-13");
		items2.add("2014-04-14");
		items2.add("2014-05-12");
		items2.add("2014-05-13");
		items2.add("2013-05-14");
		items2.add("2014-03-14");
		
		// Built from the dash form and then placed inside the dialog layout; gridview is looked up
		// in that same layout once c has been added.
		c = new SMCCalendarClass(cxt,items2);
		
		dialog = new Dialog(cxt);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView( R.layout.smc_common_calendar_layout_dialog );
		lly_dialog = (LinearLayout)dialog.findViewById(R.id.mydialogcal);
		
		lly_dialog.addView(c);
		
		SMCHorizontalAdapter adapter_horizontal = new SMCHorizontalAdapter(cxt,items);
		
		try {
			// Seeds the highlight label from SMCCalendarAdapter.passCurrentDate, which is read as
			// a dash-separated year-month-day date.
			highlight_date=SMCTimeUtil.getMatchDateInFormatCalendar(SMCCalendarAdapter.passCurrentDate);
		} catch (ParseException e) {
				e.printStackTrace();
		}
		
		GridView gridview = (GridView)lly_dialog.findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// map.get returns null for dates not in the map, so equals is false and taps on
				// any other grid date do nothing.
				if(SMCCalendarAdapter.dayString.get(position).equals(map.get(SMCCalendarAdapter.dayString.get(position))))
				{
					Toast.makeText(cxt, "Date selected:"+SMCCalendarAdapter.dayString.get(position),1000).show();
					
					// Full "yyyyMMdd" form, so scrollUpdater can tell apart the same day in different years.
					highlight_day = SMCCalendarAdapter.dayString.get(position).replace("-", "");
					
					try {
						highlight_date=SMCTimeUtil.getMatchDateInFormatCalendar(SMCCalendarAdapter.dayString.get(position));
					} catch (ParseException e) {
						
						e.printStackTrace();
					}
					
					// Posted rather than run inline, so the strip update runs from the main
					// thread's queue after this click handler returns and the dialog is dismissed.
					handler.post(scrollUpdater);
					dialog.dismiss();
				}
				
			}});
		
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.show();	
			}
		});
		
		addScroll();
    }
	
	/**
     * Add items in Scroll View...
     */
    public void addScroll() {
    	        
    	// Clears old entries so that repeated calls rebuild the strip instead of appending to it.
    	mTitlesLayout.removeAllViews();
    	
    	mArrLLy = new ArrayList<LinearLayout>();
    	
    	for (int i = 0; i < items.size(); i++) {
    		
    		// Final copy of the loop index for the click listener; it indexes items and items1 for
    		// this entry.
    		final int tag = i;
        	String str[] = items.get(i).split("-");
        	TextView tv1 = new TextView(this);   
        	tv1.setTextSize(18);
        	tv1.setGravity(Gravity.CENTER_VERTICAL);
        	
        	tv1.setText(" "+str[0]);
        	
        	tv1.setTextColor(Color.parseColor("#666666"));
        	tv1.setTypeface(Canaro_Bold);
    		tv1.setTag(tag);
    		tv1.setBackgroundColor(Color.TRANSPARENT);
    		
    		TextView tv2 = new TextView(this);
    		tv2.setTextSize(10);
    		tv2.setGravity(Gravity.CENTER_VERTICAL);
    		// For "12-Apr" the entry shows " 12" above " APR".
    		tv2.setText(" "+str[1].toUpperCase());
    		tv2.setTextColor(Color.parseColor("#666666"));
    		tv2.setTypeface(Canaro_Medium);
    		tv2.setTag(tag);
    		tv2.setBackgroundColor(Color.TRANSPARENT);
    		
    		lly = new LinearLayout(this);
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
    		lly.setLayoutParams(params);
    		lly.setPadding(15, 0, 15, 0);
    		lly.setOrientation(LinearLayout.VERTICAL);
    		
    		// Vertical divider between day entries
    		View viewline = new View(this);
    		LinearLayout.LayoutParams paramsline = new LinearLayout.LayoutParams(2,LinearLayout.LayoutParams.MATCH_PARENT);
    		paramsline.setMargins(0, 5, 0, 5);
    		viewline.setLayoutParams(paramsline);
    		viewline.setBackgroundColor(Color.rgb(204, 204, 204)); 
    	
    		mArrLLy.add(lly);
    		
    		lly.addView(tv1);
    		lly.addView(tv2);
    		
    		mTitlesLayout.addView(lly);
    		// Dividers only go between entries, with none after the last one.
    		if (i < items.size()-1) {
    			
    			mTitlesLayout.addView(viewline);
    		}
    		
    		lly.setOnClickListener(new View.OnClickListener() {
    			
    			public void onClick(View v) 
    			{
    				
    				v1 = v;
    				
    				String currentdate = items1.get(tag);
    				
    				// items1 holds "yyyyMMdd", so "20130412" gives month "04" and year "2013".
    				// parseInt turns these into setRandomMonth(2013, 4) before the calendar is
    				// refreshed.
    				String clickedMonth = currentdate.substring(4, 6);
    				
    				System.out.println("Milo clickedMonth   "+clickedMonth);
    				
    				String clickedyear = currentdate.substring(0, 4);
    				
    				System.out.println("Milo   clickedyear "+clickedyear);
    				
    				//Display the calendar for the last clicked view
    				
    				c.setRandomMonth(Integer.parseInt(clickedyear),Integer.parseInt(clickedMonth));

					c.refreshCalendar();
					
					 // Scroll so the clicked view is centred
					 int mid= (scroll.getScrollX()+scroll.getWidth()/2);
					 int v1left= v1.getLeft();
					 int v1width=v1.getWidth();
					 v1width= v1width/2;
					
					 // Distance from the strip's visible centre to the entry's centre. With
					 // scrollX 100 and a scroll width of 400, mid is 300; an entry at left 500
					 // with width 80 has its centre at 540, so scrollBy(240) brings it to the
					 // middle.
					 int scrollfinal= v1left+v1width-mid;
					 
					 scroll.scrollBy(scrollfinal, 0);

    				// Set background colour to selected day
    				v.setBackgroundColor(Color.DKGRAY);
    				
    				// For both start and end date
    				if(tag == 0)
    				{
    					// For Starting
    					v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black);
    				}
    				
    				// The first and last entries get oval backgrounds that replace the DKGRAY
    				// fill; with a single entry both tests pass and the right-hand oval wins.
    				if(tag == items.size()-1)
    				{
    					// For Ending
    					v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black_right);

    				}
    				
    				// Set background colour to old day
    				if(view1 != null && view1 != v)
    				{
    					// Only the previous entry is cleared, and only when a different one is
    					// chosen, so tapping the highlighted entry again keeps it highlighted.
    					view1.setBackgroundColor(Color.TRANSPARENT);
    				}
    				
    				view1 = v;
    			}
    		});
    	}
    }

	
	
	 /**
	  * Needs addScroll to have filled mArrLLy first. An entry matches only when its label equals
	  * highlight_date and its items1 value equals highlight_day, so "13-Apr" in 2013 and in 2014
	  * stay apart.
	  */
	 public Runnable scrollUpdater = new Runnable() {
			public void run() {
			
			for (int i = 0; i < items.size(); i++) {
				
					view = (View)mArrLLy.get(i);
				
					if(highlight_date.equals(items.get(i)) && items1.get(i).equals(highlight_day) &&  view!=null)
					{
						view.setBackgroundColor(Color.DKGRAY);
						
						// For both start and end date
						if(i==0)
						{
							// For Starting
							view.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black);
						}
						
						if(i==items.size()-1)
						{
							// For Ending
							view.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black_right);
						}
						
						int mid= (scroll.getScrollX()+scroll.getWidth()/2);
						int v1left= view.getLeft();
						int v1width=view.getWidth();
						v1width= v1width/2;
				
						int scrollfinal= v1left+v1width-mid;
						scroll.scrollBy(scrollfinal, 0);
						
						// Clears the previous highlight the same way a direct strip tap does, so
						// view1 stays shared between both paths.
						if(	view1!=null && view1!=view){
							view1.setBackgroundColor(Color.TRANSPARENT);
						}
						
						view1=view;
					}
			}
	}
    };	 
}
