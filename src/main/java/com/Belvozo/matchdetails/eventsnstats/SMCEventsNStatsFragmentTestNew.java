/*
 * Shows a match's events and statistics in an expandable list, adding a ball-possession circle
 * header only when the match data reports tier "6". onCreateView inflates the layout and binds an
 * adapter to two lists the fragment owns. onActivityCreated then installs that layout as the
 * progress fragment's content and keeps it hidden. updateScreenWithNewData refills those same list
 * objects in place from the shared match data access, sends possession, shot and assist entries to
 * the header, and reveals the content. The lists handed to the adapter at creation are cleared and
 * refilled, never reassigned.
 */
package com.Belvozo.matchdetails.eventsnstats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;

import java.util.ArrayList;
import java.util.Collections;

public class SMCEventsNStatsFragmentTestNew extends SMCProgressFragment {

	LinearLayout ballPossessionContainerView;
	LayoutInflater inflater;
	
	/**
	 * Both lists are created once in onCreateView, handed to the adapter, and only cleared and
	 * refilled afterwards.
	 */
	ArrayList<SMCEventNStatsPlotData> plotData;
	ArrayList<SMCEventsNStatsObject> statsData;
	
    ExpandableListView listView;
    ViewGroup root;
    
    ViewGroup listHeader;
    
    private TextView ballPoss_percent_home_tv;
	private TextView ballPoss_percent_away_tv;
	
	/**
	 * Exists only on tier "6"; on other tiers it and the two percent labels stay null.
	 */
	private SMCCustomEventNStatsCircleView ballPossesionCustomCircle;
	private String LOG_TAG = "SMCEventsNStatsFragment";
	
	EventsNStatsExpandableAdapterTest testadaptertest;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Not returned from this method; onActivityCreated installs it through setContentView.
		root=(LinearLayout) inflater.inflate(
				R.layout.smc_matchdetail_eventsnstats_testing, container, false);
		
        listView = (ExpandableListView) root.findViewById(R.id.eventsnStats_lv);
        
        // the ball possession header is only shown for tier 6
        if(SMCMatchDetailsDataAccess.getInstance(getActivity()).getTier().equalsIgnoreCase("6"))
        {
        	// The list is passed as parent only for layout params, with attachToRoot false; the
        	// header is attached by addHeaderView below.
        	listHeader = (ViewGroup) inflater.inflate(R.layout.smc_matchdetail_eventsnstats_listheader_layout, listView, false);
        	// Needs listHeader inflated first, because every view it looks up lives inside the
        	// header.
        	setupBallPossesion();
            // Added before setAdapter, since older Android versions reject header views added
            // after an adapter is set.
            listView.addHeaderView(listHeader);
        }
       
		statsData = new ArrayList<SMCEventsNStatsObject>();
		
		plotData = new ArrayList<SMCEventNStatsPlotData>();
		testadaptertest = new EventsNStatsExpandableAdapterTest(getActivity(), statsData, plotData);
		listView.setAdapter(testadaptertest);

		// Returns the progress fragment's own container rather than root.
		return super.onCreateView(inflater, container, savedInstanceState);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Log.d(LOG_TAG, "smc eventsNstatsFrag onActivityCreated");

		setContentView(root);
		setEmptyText("");
		// Leaves the progress indicator visible until updateScreenWithNewData calls
		// setContentShown(true).
		setContentShown(false);
	}
	
	
	void setupBallPossesion()
	{
		ballPoss_percent_home_tv = (TextView) listHeader.findViewById(R.id.ballPoss_home_tv);
		ballPoss_percent_away_tv = (TextView) listHeader.findViewById(R.id.ballPoss_away_tv);
		ballPossessionContainerView= (LinearLayout) listHeader.findViewById(R.id.ballPossCircleContainer);
		RelativeLayout parentContainer =(RelativeLayout) listHeader.findViewById(R.id.ballPossContainer_rl);
		
		// Starts at 0 until updateView receives the away percentage.
		ballPossesionCustomCircle  = new SMCCustomEventNStatsCircleView(getActivity(), 0);

		// set typeFace
		ballPoss_percent_home_tv.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroLightTypeface());
		ballPoss_percent_away_tv.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroLightTypeface());
				
				// get bg color
				int ballPosCircleBgColor =
						getResources().getColor(R.color.eventsnstats_ballpos_circle_bgColor);

				// get ballPos text color
				int ballPosCircleTextColor =
						getResources().getColor(R.color.eventsnstats_ballpos_circle_ballpostext_Color);
				
				// get ballPos home indicator color
				int ballPosCircleHomeIndicatorColor =
						getResources().getColor(R.color.eventsnstats_ballpos_circle_homeArc_Color);

				// get ballPos away indicator color
				int ballPosCircleAwayIndicatorColor =
						getResources().getColor(R.color.eventsnstats_ballpos_circle_awayArc_Color);

				// set colors to the circleview
				ballPossesionCustomCircle.setColors(ballPosCircleHomeIndicatorColor, ballPosCircleAwayIndicatorColor, ballPosCircleTextColor, ballPosCircleBgColor,
						SMCFontSingleton.getInstance(getActivity()).getCanaroLightTypeface());

			//add ball Possession custom view
				ballPossessionContainerView.addView(ballPossesionCustomCircle);
			// The circle's container and its parent get the same background color.
			ballPossessionContainerView.setBackgroundColor(getResources().getColor(R.color.eventsnstats_ballpos_bgColor));
			parentContainer.setBackgroundColor(getResources().getColor(R.color.eventsnstats_ballpos_bgColor));
			
	}
	
	
	/**
	 * Depends on onCreateView having created statsData, plotData and the adapter; before that
	 * these fields are null.
	 */
	public void updateScreenWithNewData() {
		// prepare events nstats data
		ArrayList<SMCEventsNStatsObject> newEventsNStatsData = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getEventsNStatsData();

		// if newEventsNStatsData is null or empty return from here
		if (newEventsNStatsData == null || newEventsNStatsData.isEmpty()) {
			
			Log.d(LOG_TAG, "smc eventsNstatsFrag newdata is null or empty");
			
			// The progress indicator is dismissed, but the list keeps its old rows, because
			// statsData is not cleared on this path.
			setContentShown(true);
			return;
		}
		
		statsData.clear();
		
		// remove ballpos, shot and assist from new events nstats data
		ArrayList<SMCEventsNStatsObject> dataWithOutBallPos = new ArrayList<SMCEventsNStatsObject>();
		for (SMCEventsNStatsObject statsObj : newEventsNStatsData) {
			// These three event types never reach the list. On tier "6" each match rewrites the
			// header, so the last one wins; for example homeStr "60" and awayStr "40" show "60%"
			// and "40%" and give the circle 40. awayStr must be a plain integer string for
			// parseInt.
			if (statsObj.eventtype == SMCEventNStatsPlotData.Event.BALL_POSS
					|| statsObj.eventtype == SMCEventNStatsPlotData.Event.SHOT
					|| statsObj.eventtype == SMCEventNStatsPlotData.Event.ASSIST) {
				// check for tier
				if(SMCMatchDetailsDataAccess.getInstance(getActivity()).getTier().
						equalsIgnoreCase("6"))
				{
					ballPoss_percent_home_tv.setText(statsObj.homeStr+"%");
					ballPoss_percent_away_tv.setText(statsObj.awayStr+"%");
					
					ballPossesionCustomCircle.updateView((Integer.parseInt(statsObj.awayStr)));
			
				}
				
			} else {
				dataWithOutBallPos.add(statsObj);
			}
		}

		// sort data before adding to statsData
		Collections.sort(dataWithOutBallPos);

		// The rows were sorted first by SMCEventsNStatsObject's own ordering.
		statsData.addAll(dataWithOutBallPos);
		
		// Refreshes the list straight away, before the plot points are fetched.
		testadaptertest.notifyDataSetChanged();
		
		// dismiss progress bar
		setContentShown(true);

		// These ground dimensions come from resources and let the data access scale the plot
		// points to that width and height.
		int width = getResources().getInteger(R.integer.eventsnstats_ground_width);
		int height = getResources().getInteger(R.integer.eventsnstats_ground_height);

		ArrayList<SMCEventNStatsPlotData> plotdata = SMCMatchDetailsDataAccess
				.getInstance(getActivity()).getEventsNStatsPlottingForWidthNHeight(width,height);

		// A null result keeps the previous plot points, so the second refresh happens only when
		// new points arrive.
		if(plotdata!=null) {
	        plotData.clear();
			plotData.addAll(plotdata);

			testadaptertest.notifyDataSetChanged();
		}
	}


}
