/*
 * Shows a videos list for one league inside the sliding-menu frame that it inherits. onCreate
 * inflates the container layout into content_container, reads the league code from the launching
 * intent and adds a VideosListFragment for it into videosContainer. It then sets a localized
 * action bar title and a back button that finishes the activity, and hides the menu button. The
 * analytics tracker is created in onCreate and used in onStart to record the screen view.
 */
package com.Belvozo.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.Belvozo.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class SMCVideosListActivity extends SMCCustomSlidingMenuActivity{

	/**
	 * Callers must put this extra; onCreate reads getExtras() without a null check.
	 */
	public static String INTENT_DATA_LEAGUE_CODE = "LEAGUE_CODE"; 
	Context cxt; 
	ListView newsListView; 
	VideosListFragment videosFragment;
	private View container; 
	
	Tracker tracker;
	
	// Screen dimensions
	int width, height; 
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		// inflate this screen's content into the sliding menu layout
		FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container); 
		// With attachToRoot true, the layout is added to contentContainer and the returned view is
		// contentContainer itself.
		container = LayoutInflater.from(this).inflate(R.layout.videos_list_container, contentContainer, true);
		
		cxt = this; 				// get the context 
		
		// get the phone screen dimension
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
				
		// get the league code from the intent called  
		String leagueCode = this.getIntent().getExtras().getString(INTENT_DATA_LEAGUE_CODE);
		
		videosFragment = new VideosListFragment(leagueCode); 
		
		// commit returns a back-stack id, which is negative here because the transaction is not
		// added to the back stack.
		int res = getSupportFragmentManager().beginTransaction()
				.add(R.id.videosContainer, videosFragment)
				.commit();
		
		System.out.println(res+"");
		
		// sets up the actionbar 
		String title = ""; 
		if(GlobalApplication.getInstance().isArabicOn())
		{
			// Title shown when the Arabic setting is on.
			title = "\u0641\u064a\u062f\u064a\u0648"; 
		}
		else
		{
			title = "Videos"; 
		}
		
		// on back clicked
		View.OnClickListener backClickListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				SMCVideosListActivity.this.finish(); 
			}
			
		};
		
		// These action bar views are fields of the sliding-menu superclass.
		actionbarTitle_tv.setText(title);
		actionbarBackBtn.setVisibility(View.VISIBLE);
		actionbarBackBtn.setOnClickListener(backClickListener);
		actionbarTitle_backarrow.setOnClickListener(backClickListener);
		
		// hide the menu button
		Button btn = (Button)actionbarView.findViewById(R.id.actionbar_slidingmenu_btn);
		btn.setVisibility(View.INVISIBLE);
		
		//Google Analytics Changes....
		EasyTracker.getInstance().setContext(cxt);
		tracker = EasyTracker.getTracker();
	}
	
	@Override
	protected void onStart() {

		super.onStart();
		// Sent on every start, including a return to this screen from another activity.
		tracker.sendView("Videos List");
	}

	/**
	 * Left empty so menu clicks do not change this screen.
	 */
	@Override
	public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition,
			int newlyClickedGroupPosition) {
		
		// Empty, to disregard sliding menu listener 
	}

}
