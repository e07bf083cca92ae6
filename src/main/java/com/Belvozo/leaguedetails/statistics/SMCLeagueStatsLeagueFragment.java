/*
 * Shows league-wide statistics: five plain rows (goals, interceptions, blocks, passes, crosses)
 * and a swipeable flipper with two ring charts, one for shots off and on goal and one for yellow
 * and red cards. onCreateView builds the views and the rings, onActivityCreated puts the layout in
 * place behind a progress state, and updateScreenData later pulls league stats from
 * LeagueDetailsDataAccess, fills the labels and turns the raw counts into percentages for the
 * rings. updateScreenData depends on onCreateView having run, since it writes into the views, the
 * list and the ring views created there.
 */
package com.Belvozo.leaguedetails.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.CustomTeamNLeagueCircleView;
import com.Belvozo.common.CustomViewFlipper;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class SMCLeagueStatsLeagueFragment extends SMCProgressFragment  
{
	/**
	 * Holds two pages, shots and bookings, added in onCreateView; swipes move between them through
	 * the gesture detector below.
	 */
	CustomViewFlipper vflipperLeague;
	TextView txtGoalsLeagueStatsValue;
	TextView txtGoalsLeagueStats;
	
	TextView txtInterceptionsLeagueStatsValue;
	TextView txtInterceptionsLeagueStats;
	
	TextView txtBlocksLeagueStatsValue;
	TextView txtBlocksLeagueStats;
	
	TextView txtPassesLeagueStatsValue;
	TextView txtPassesLeagueStats;
	
	TextView txtCrossesLeagueStatsValue;
	TextView txtCrossesLeagueStats;
	
	/**
	 * Mirror of the last non-null stats list returned by LeagueDetailsDataAccess; it is cleared
	 * and refilled on each update.
	 */
	ArrayList<SMCLeaguePlayerNTeamStats> leagueStats;

	// child fragment 1 - Shots Off Goal
	TextView txtSOFFTValue;
	TextView txtSOTValue;
		
	//Child Fragment 2 - Booking's Circle 

	TextView txtRedCardValue;
	TextView txtYellowCardValue;
	
	private LinearLayout shotsCircle;
	private LinearLayout booingsCircle;
	
	private CustomTeamNLeagueCircleView shotsCircleView;
	private CustomTeamNLeagueCircleView bookingCircleView;
	
	private TextView txtSOFFT;
	private TextView txtSOT;
	
	private TextView txtRedCard;
	private TextView txtYellowCard;
	
	Tracker tracker;
	
	View root;
	
	 /**
	  * Minimum horizontal travel in pixels, paired with a minimum horizontal speed in pixels per
	  * second, before a fling counts as a page swipe.
	  */
	 private static final int SWIPE_MIN_DISTANCE = 120;
	    private static final int SWIPE_THRESHOLD_VELOCITY = 50;
	    
	    
	    /**
	     * Turns horizontal flings into page changes; a fling that is short or slow enough to fail
	     * either threshold returns false and leaves the page as it is.
	     */
	    class MyGestureDetector extends SimpleOnGestureListener {
	        @Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	            try {
	                // Finger moved right to left by more than 120 px, e.g. from x=400 to x=250, a
	                // 150 px drag: advance to the next page with the left-moving animations.
	                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                	vflipperLeague.setInAnimation(AnimationUtils.loadAnimation(
									getActivity(), R.anim.left_in));
	                	vflipperLeague
								.setOutAnimation(AnimationUtils
										.loadAnimation(getActivity(),
												R.anim.left_out));
	                	vflipperLeague.showNext();
	                	return true;

	                    // left to right swipe
	                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                	// Mirror case: finger moved left to right past the same thresholds, so
	                	// step back to the previous page.
	                	vflipperLeague.setInAnimation(AnimationUtils.loadAnimation(
								getActivity(), R.anim.right_in));
	                	vflipperLeague
						.setOutAnimation(AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.right_out));
	                	vflipperLeague.showPrevious();
	                	return true;
	                }
	            } catch (Exception e) {
	                // Any exception while reading the events or animating is printed, and the
	                // fling is then reported as not handled.
	                e.printStackTrace();
	            }
	            return false;
	        }
	    }
	
    // This detector is used for detection gestures intercept swipe motions
    private final GestureDetector detector = new GestureDetector(new MyGestureDetector());
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// The layout is kept in root and only attached through setContentView in
		// onActivityCreated; the view returned below comes from the progress-fragment base class.
		root = (ViewGroup) inflater.inflate(
				R.layout.smc_league_stats_leaguefargment_lyout, container,
				false);
		
		txtGoalsLeagueStatsValue = (TextView) root
				.findViewById(R.id.txtGoalsLeagueStatsValue);
		txtGoalsLeagueStats = (TextView) root
				.findViewById(R.id.txtGoalsLeagueStats);

		txtInterceptionsLeagueStatsValue = (TextView) root
				.findViewById(R.id.txtInterceptionsLeagueStatsValue);
		txtInterceptionsLeagueStats = (TextView) root
				.findViewById(R.id.txtInterceptionsLeagueStats);

		txtBlocksLeagueStatsValue = (TextView) root
				.findViewById(R.id.txtBlocksLeagueStatsValue);
		txtBlocksLeagueStats = (TextView) root
				.findViewById(R.id.txtBlocksLeagueStats);

		txtPassesLeagueStatsValue = (TextView) root
				.findViewById(R.id.txtPassesLeagueStatsValue);
		txtPassesLeagueStats = (TextView) root
				.findViewById(R.id.txtPassesLeagueStats);

		txtCrossesLeagueStatsValue = (TextView) root
				.findViewById(R.id.txtCrossesLeagueStatsValue);
		txtCrossesLeagueStats = (TextView) root
				.findViewById(R.id.txtCrossesLeagueStats);

		vflipperLeague = (CustomViewFlipper) root
				.findViewById(R.id.vflipperLeague);

		// Both child pages must be added before setViewFlipperData, which looks up its text views
		// and ring containers inside the flipper.
		vflipperLeague
				.addView(View
						.inflate(
								getActivity(),
								R.layout.smc_team_stats_shotsongoals_child_layout_flipper,
								null));

		vflipperLeague
				.addView(View
						.inflate(
								getActivity(),
								R.layout.smc_team_stats_foulsgoals_child_layout_flipper,
								null));

		// Every touch on the flipper is fed to the detector and reported as consumed, so the
		// flipper's own touch handling does not run.
		vflipperLeague.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				detector.onTouchEvent(event);
				return true;
			}
		});
		
		
		// Must come before setFont, which styles the shot and card labels that setViewFlipperData
		// looks up.
		setViewFlipperData();

		setFont();
		
		// Created here so updateScreenData has a list to clear; calling it before onCreateView
		// would fail on this null field.
		leagueStats = new ArrayList<SMCLeaguePlayerNTeamStats>();
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Uses the tracker obtained in onCreateView, which runs before onStart.
		tracker.sendView("Statistics League Fragment");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		
		// Shows the progress state until updateScreenData switches to the content.
		setContentView(root);
		setContentShown(false);
	}

	/**
	 * Builds both ring charts with starting values and colors, and sets the titles that come from
	 * translation preferences: the ring captions and the shots-off label. The shots ring uses
	 * colors in the order {off, on}, and the bookings ring uses {yellow, red}. updateScreenData
	 * passes its percentages in that same order.
	 */
	public void setViewFlipperData() 
	{

		/*------------------------------------------------------------Shots Circle VF Data ------------------------*/		

		int[] shotsColor = {
				getResources().getColor(
						R.color.smc_league_stats_league_sofft_color),
				getResources().getColor(
						R.color.smc_league_stats_league_sont_color) };

		// Starting segment values; updateScreenData later passes percentages through
		// updateCircleWithNewData.
		int[] shotsValue = { 90, 100 };

		shotsCircle = (LinearLayout) vflipperLeague
				.findViewById(R.id.shotsCircleView);

		txtSOFFT = (TextView) vflipperLeague.findViewById(R.id.txtSOFFT);
		txtSOFFTValue = (TextView) vflipperLeague
				.findViewById(R.id.txtSOFFTValue);
		txtSOFFTValue.setTextColor(getResources().getColor(
				R.color.smc_league_stats_league_sofft_color));
		txtSOT = (TextView) vflipperLeague.findViewById(R.id.txtSOT);
		txtSOTValue = (TextView) vflipperLeague
				.findViewById(R.id.txtSOTValue);
		txtSOTValue.setTextColor(getResources().getColor(
				R.color.smc_league_stats_league_sont_color));
		
		String Shots;

		// The Arabic or English preference store is chosen for the caption, and a matching
		// language key supplies the shots-off label, which updateScreenData never sets.
		if (GlobalApplication.getInstance().isArabicOn()) {

			Shots = GlobalApplication.getInstance().getArabicTranslatePrefs()
					.getString("stats_shots", "");

			txtSOFFT.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("SHOT_OFF_GOAL_AR", ""));

		} else {

			Shots = GlobalApplication.getInstance().getEnglishTranslatePrefs()
					.getString("stats_shots", "");

			txtSOFFT.setText(GlobalApplication.getInstance().getAppPreferences()
					.getString("SHOT_OFF_GOAL_EN", ""));

		}
		
		shotsCircleView = new CustomTeamNLeagueCircleView(getActivity(),
				 shotsValue, shotsColor, Shots);
		shotsCircle.addView(shotsCircleView);

		/*------------------------------------------------------------Booking Circle VF Data ------------------------*/		

		int[] bookingsColor = {
				Color.parseColor("#ffff00"),
				getResources().getColor(
						R.color.smc_league_stats_league_sofft_color) };

		// The yellow color comes first, so the first value belongs to yellow cards and the second
		// to red.
		int[] bookingsValue = { 90, 100 };

		booingsCircle = (LinearLayout) vflipperLeague
				.findViewById(R.id.bookingCircleView);

		txtRedCardValue = (TextView) vflipperLeague
				.findViewById(R.id.txtRedCardValue);
		txtRedCardValue.setTextColor(getResources().getColor(
				R.color.smc_league_stats_league_sofft_color));
		txtRedCard = (TextView) vflipperLeague.findViewById(R.id.txtRedCard);
		
		txtYellowCardValue = (TextView) vflipperLeague
				.findViewById(R.id.txtYellowCardValue);
		txtYellowCardValue.setTextColor(Color.parseColor("#ffff00"));
		txtYellowCard = (TextView) vflipperLeague.findViewById(R.id.txtYellowCard);
		
		String Bookings;
		
		if (GlobalApplication.getInstance().isArabicOn()) {

			Bookings = GlobalApplication.getInstance().getArabicTranslatePrefs()
					.getString("bookings", "");
			
			// Lowercases the whole caption and then uppercases its first character, e.g.
			// "BOOKINGS" becomes "Bookings"; the length check avoids substring on an empty
			// preference value.
			Bookings = Bookings.toLowerCase();
			if (Bookings.length() > 0)
				Bookings = Bookings.substring(0, 1).toUpperCase() + Bookings.substring(1);

		} else {

			Bookings = GlobalApplication.getInstance().getEnglishTranslatePrefs()
					.getString("bookings", "");
			
			Bookings = Bookings.toLowerCase();
			if (Bookings.length() > 0)
				Bookings = Bookings.substring(0, 1).toUpperCase() + Bookings.substring(1);

		}
		
		bookingCircleView = new CustomTeamNLeagueCircleView(getActivity(),
				 bookingsValue, bookingsColor, Bookings);
		booingsCircle.addView(bookingCircleView);
		
	}

	/**
	 * Gives every label and value text, in the plain rows and on both flipper pages, the same
	 * Canaro medium typeface; all the fields it uses must already be set, so it runs after
	 * setViewFlipperData.
	 */
	public void setFont() {
		txtGoalsLeagueStatsValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtGoalsLeagueStats.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtInterceptionsLeagueStatsValue.setTypeface(SMCFontSingleton
				.getInstance(getActivity()).getCanaroMediumTypeface());
		txtInterceptionsLeagueStats.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtBlocksLeagueStatsValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtBlocksLeagueStats.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtPassesLeagueStatsValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtPassesLeagueStats.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtCrossesLeagueStatsValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtCrossesLeagueStats.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());

		txtSOFFT.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtSOFFTValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		
		txtSOT.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtSOTValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtRedCard.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtYellowCard.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtRedCardValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
		txtYellowCardValue.setTypeface(SMCFontSingleton.getInstance(
				getActivity()).getCanaroMediumTypeface());
	}
	
	/**
	 * Reads the league stats, writes each entry's title and value into the view matching its stat
	 * type, and adds up the shot and card counts for the rings. The progress state is removed in
	 * both outcomes, including when the data source returns null, in which case the views keep
	 * their earlier text.
	 */
	public void updateScreenData()
	{
		LeagueDetailsDataAccess ldDataAccess = LeagueDetailsDataAccess.getInstance(getActivity());
		
		ArrayList<SMCLeaguePlayerNTeamStats> newLeagueStatsData = ldDataAccess.getLeagueStats();
		
		if(newLeagueStatsData != null)
		{
			// Clear-then-add keeps the same list object.
			leagueStats.clear();
			leagueStats.addAll(newLeagueStatsData);
			int shot_off_target_value = 0;
			int shot_on_target_value = 0;
			
			int red_card_value = 0;
			int yellow_card_value = 0;
			
			for(SMCLeaguePlayerNTeamStats stat : leagueStats)
			{
				// Entries of any other type are ignored, and if a type repeats, the last entry
				// wins for both labels and counts.
				switch (stat.stattype) {
				case GOAL:
					txtGoalsLeagueStats.setText(stat.statTitle);
					txtGoalsLeagueStatsValue.setText(stat.statValue);
					break;
				case INTERCEPTION:
					txtInterceptionsLeagueStats.setText(stat.statTitle);
					txtInterceptionsLeagueStatsValue.setText(stat.statValue);
					break;
				case BLOCKS:
					txtBlocksLeagueStats.setText(stat.statTitle);
					txtBlocksLeagueStatsValue.setText(stat.statValue);
					break;
				case PASSES:
					txtPassesLeagueStats.setText(stat.statTitle);
					txtPassesLeagueStatsValue.setText(stat.statValue);
					break;
				case CROSSES:
					txtCrossesLeagueStats.setText(stat.statTitle);
					txtCrossesLeagueStatsValue.setText(stat.statValue);
					break;
				case SHOTS_ON_GOAL:
					txtSOT.setText(stat.statTitle);
					txtSOTValue.setText(stat.statValue);
					// Shot and card values must be decimal integer strings; anything else makes
					// parseInt throw NumberFormatException out of this method.
					shot_on_target_value = Integer.parseInt(stat.statValue);
					break;
				case SHOTS_OFF_GOAL:
					// Only the value is written here; the shots-off title stays as set from
					// preferences in setViewFlipperData.
					txtSOFFTValue.setText(stat.statValue);
					shot_off_target_value = Integer.parseInt(stat.statValue);
					break;
				case YELLOW_CARD:
					txtYellowCard.setText(stat.statTitle);
					txtYellowCardValue.setText(stat.statValue);
					yellow_card_value = Integer.parseInt(stat.statValue);
					break;
				case RED_CARD:
					txtRedCard.setText(stat.statTitle);
					txtRedCardValue.setText(stat.statValue);
					red_card_value = Integer.parseInt(stat.statValue);
					break;
				default:
					break;
				}
			}
			
			//Handle Booking Circle
			int bookings_total = red_card_value + yellow_card_value ;
			int yellow_card_percent = 0;
			int red_card_percent = 0;
			// Integer percentages truncate, e.g. yellow 2 and red 1 give a total of 3, so yellow
			// 200/3 = 66 and red 100/3 = 33, which together make 99, not 100.
			if(bookings_total > 0)
			{
				yellow_card_percent = (yellow_card_value * 100) / bookings_total;
				red_card_percent = (red_card_value * 100) / bookings_total;
				bookingCircleView.setColors(new int[] {
						Color.parseColor("#ffff00"),
						getResources().getColor(R.color.smc_league_stats_league_sofft_color) });
			}
			else
			{
				
				
				// With no cards the division by zero is avoided: the ring gets 100 and 0, both
				// drawn in the zero-total color.
				yellow_card_percent = 100;
				red_card_percent = 0;
				
				int[] bookingColor = 
					{
							getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color),
							getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color)
					 };
				bookingCircleView.setColors(bookingColor);
			}
			
			// Shots use the same rule, e.g. off 6 and on 4 give 60 and 40, and a total of zero
			// gives 100 and 0 in the zero-total color.
			int shots = shot_off_target_value + shot_on_target_value;
			int shots_off_percent = 0;
			int shots_on_percent = 0;;
			if(shots > 0)
			{
				shots_off_percent = (shot_off_target_value * 100) / shots;
				shots_on_percent = (shot_on_target_value * 100) / shots;
				shotsCircleView.setColors(new int[] {
						getResources().getColor(R.color.smc_league_stats_league_sofft_color),
						getResources().getColor(R.color.smc_league_stats_league_sont_color) });
				
			}
			else
			{
				shots_off_percent = 100;
				shots_on_percent = 0;
				int[] shotsColor = 
					{
						getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color),
						getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color)
					 };
				shotsCircleView.setColors(shotsColor);
			}
			
			// Percentages go in the same order as each ring's colors: off then on for shots,
			// yellow then red for bookings.
			shotsCircleView.updateCircleWithNewData(new int[]{shots_off_percent,shots_on_percent });
			bookingCircleView.updateCircleWithNewData(new  int[]{yellow_card_percent,red_card_percent});
			
			// Switches from the progress state to the content once the views hold the new values.
			setContentShown(true);
		}
		
		else
			setContentShown(true);
	}

}
