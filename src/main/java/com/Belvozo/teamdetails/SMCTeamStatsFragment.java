/*
 * Shows a team's statistics: win, draw and loss counts on rounded coloured backgrounds, goal,
 * points and pass figures, and a swipeable two-page flipper holding a shots circle chart and a
 * bookings circle chart. onCreateView inflates the layout, adds the two flipper pages, then calls
 * setViewFlipperData to bind the page views and build both circle views, then setFont.
 * getTeamStatsData later fills every view from a string map and turns the raw counts into
 * percentages for the circles, so it needs onCreateView to have run first. Horizontal flings on
 * the flipper go through the gesture listener, which switches pages.
 */
package com.Belvozo.teamdetails;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

/**
 * Builds on SMCProgressFragment: the inflated root is handed to that base class in onViewCreated,
 * and setContentShown(true) reveals it.
 */
public class SMCTeamStatsFragment extends SMCProgressFragment{

	CustomViewFlipper vflipperLeague;
	private LinearLayout shotsCircle;
	private LinearLayout booingsCircle;
	TextView txtSOT,txtSOTValue,txtofftargetTitle,txtofftargetValue,txtSOFFT,txtSOFFTValue;
	private CustomTeamNLeagueCircleView shotsCircleView;
	private CustomTeamNLeagueCircleView bookingCircleView;
	TextView txtonTargetTitle,txtonTargetValue,txtyellowTitle,txtyellowValue,txtRedCard,txtYellowCard;
	TextView txtRedCardValue,txtYellowCardValue,txtRedCardTitle;
	TextView txtPassesTitle,txtPassesValue,txtPointsTitle,txtPointsValue,txtGoalsTitle,txtGoalsValue;
	TextView txtWinPointsTeamStats,txtDrawPointsTeamStats,txtLossPointsTeamStats,txtWinTitle,txtDrawTitle,txtLossTitle;
	 View root;
	 
	 Tracker tracker;
	 /**
	  * A fling counts as a page swipe only if it travels more than 120 pixels horizontally and its
	  * horizontal speed exceeds 50 pixels per second.
	  */
	 private static final int SWIPE_MIN_DISTANCE = 120;
		private static final int SWIPE_THRESHOLD_VELOCITY = 50;
	/**
	 * Built at field initialisation with only the listener. MyGestureDetector is an inner class,
	 * so it reads this fragment's vflipperLeague when a fling arrives.
	 */
	private final GestureDetector detector = new GestureDetector(new MyGestureDetector());
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		root = (ViewGroup)inflater.inflate(R.layout.teamstats_lyout, container, false);
		
		txtWinPointsTeamStats = (TextView)root.findViewById(R.id.txtWinPointsTeamStats);
		txtDrawPointsTeamStats = (TextView)root.findViewById(R.id.txtDrawPointsTeamStats);
		txtLossPointsTeamStats = (TextView)root.findViewById(R.id.txtLossPointsTeamStats);
		txtWinTitle= (TextView)root.findViewById(R.id.txtWinTeamStats);
		txtLossTitle = (TextView)root.findViewById(R.id.txtLossTeamStats);
		txtDrawTitle= (TextView)root.findViewById(R.id.txtDrawTeamStats);
		
		txtGoalsTitle = (TextView)root.findViewById(R.id.txtGoalsLeagueStats);
		txtPointsTitle= (TextView)root.findViewById(R.id.txtCrossesLeagueStats);
		txtPassesTitle = (TextView)root.findViewById(R.id.txtPassesLeagueStats);

		txtGoalsValue =  (TextView)root.findViewById(R.id.txtGoalsLeagueStatsValue);
		txtPointsValue= (TextView)root.findViewById(R.id.txtCrossesLeagueStatsValue);
		txtPassesValue = (TextView)root.findViewById(R.id.txtPassesLeagueStatsValue);

		
		GradientDrawable winBackground = new GradientDrawable();
		winBackground.setCornerRadius(14);
		winBackground.setColor(getResources().getColor(R.color.smc_team_stats_win_bg_color));
		txtWinPointsTeamStats.setBackgroundDrawable(winBackground);

		GradientDrawable drawBackground = new GradientDrawable();
		drawBackground.setCornerRadius(14);
		drawBackground.setColor(getResources().getColor(R.color.smc_team_stats_draw_bg_color));
		txtDrawPointsTeamStats.setBackgroundDrawable(drawBackground);
		
		GradientDrawable lossBackground = new GradientDrawable();
		lossBackground.setCornerRadius(14);
		lossBackground.setColor(getResources().getColor(R.color.smc_team_stats_loss_bg_color));
		txtLossPointsTeamStats.setBackgroundDrawable(lossBackground);
		
		vflipperLeague = (CustomViewFlipper) root.findViewById(R.id.vflipperLeague);
		// Pages are added in this order, so the shots page is the first child and the bookings
		// page the second. setViewFlipperData later finds its views inside these pages.
		vflipperLeague.addView(View.inflate(getActivity(), R.layout.smc_team_stats_shotsongoals_child_layout_flipper,null));
		vflipperLeague.addView(View.inflate(getActivity(), R.layout.smc_team_stats_foulsgoals_child_layout_flipper,null));
		
		vflipperLeague.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, including ACTION_DOWN, so the flipper keeps
				// receiving the move and up events the detector needs to recognise a fling.
				detector.onTouchEvent(event);
				return true;
			}
		});
		
		// Must run before setFont, because setFont uses the shot and card TextViews that are only
		// assigned inside setViewFlipperData.
		setViewFlipperData();
		setFont();
		
		// The context is set before the tracker is fetched, and onStart relies on tracker being
		// assigned here.
		EasyTracker.getInstance().setContext(getActivity());
	
		// Get tracker.
		tracker = EasyTracker.getTracker();

		// Returns the base class's view rather than root; root is attached to it afterwards
		// through setContentView in onViewCreated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	

    @Override
    public void onStart() {
      super.onStart();
      // Send a screen view.
      tracker.sendView("Teams Stats fragment");
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContentView(root);
		setContentShown(true);
	}
	
	/**
	 * Fills all views from the map. The Red, Yellow, On Target and Off Target values must be
	 * integer strings: a missing key or non-numeric text makes Integer.parseInt throw. Keys must
	 * match exactly as written, including the space before the underscore in the Off Target keys.
	 * A null map skips all filling but still reveals the content.
	 */
	public void getTeamStatsData(HashMap<String, String> teamStats)  {
		
		if(teamStats!=null)
		{
		txtWinPointsTeamStats.setText(teamStats.get("Wins_Value"));
		txtDrawPointsTeamStats.setText(teamStats.get("Draws_Value"));
		txtLossPointsTeamStats.setText(teamStats.get("Losses_Value"));
		txtWinTitle.setText(teamStats.get("Wins_Title"));
		txtLossTitle.setText(teamStats.get("Losses_Title"));
		txtDrawTitle.setText(teamStats.get("Draws_Title"));
		
		txtGoalsTitle.setText(teamStats.get("Goals_Title"));
		// The Points entries go to the views bound to the txtCrossesLeagueStats ids in
		// onCreateView.
		txtPointsTitle.setText(teamStats.get("Points_Title"));
		txtPassesTitle.setText(teamStats.get("Passes_Title"));

		txtGoalsValue.setText(teamStats.get("Goals_Value"));
		txtPointsValue.setText(teamStats.get("Points_Value"));
		txtPassesValue.setText(teamStats.get("Passes_Value"));

		txtSOTValue.setText(teamStats.get("On Target_Value"));
		txtSOT.setText(teamStats.get("On Target_Title"));

		txtSOFFTValue.setText(teamStats.get("Off Target _Value"));
		txtSOFFT.setText(teamStats.get("Off Target _Title"));

		txtRedCardValue.setText(teamStats.get("Red_Value"));
		txtRedCard.setText(teamStats.get("Red_Title"));

		txtYellowCardValue.setText(teamStats.get("Yellow_Value"));
		txtYellowCard.setText(teamStats.get("Yellow_Title"));

		
		// Card percentages use integer division, which truncates. For example, 2 red and 6 yellow
		// give a total of 8, so yellow is 600/8 = 75 and red is 200/8 = 25. With 1 red and 2
		// yellow the results are 66 and 33, which sum to less than 100.
		int bookings_total = Integer.parseInt(teamStats.get("Red_Value")) + Integer.parseInt(teamStats.get("Yellow_Value"));
		int yellow_card_percent, red_card_percent;
		
		if(bookings_total>0)
		{
		yellow_card_percent = (Integer.parseInt(teamStats.get("Yellow_Value")) *100) / bookings_total;
		red_card_percent = (Integer.parseInt(teamStats.get("Red_Value")) *100) / bookings_total;

		}
		else 
		{
			// With no bookings, the split is set to 100/0 and both segments get the zero-total
			// colour, so the circle draws as one uniform ring and no division by zero occurs.
			yellow_card_percent = 100;
			red_card_percent=0;
									
			int[] bookingColor={getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color),getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color)};
			bookingCircleView.setColors(bookingColor);
		
		}

		// Shots are split the same way. For example, 3 off target and 7 on target give 300/10 = 30
		// and 700/10 = 70.
		int shots = Integer.parseInt(teamStats.get("Off Target _Value")) + Integer.parseInt(teamStats.get("On Target_Value"));
		int shots_off_percent, shots_on_percent;
		
		if(shots>0)
		{
		shots_off_percent = (Integer.parseInt(teamStats.get("Off Target _Value")) *100) / shots;
		shots_on_percent = (Integer.parseInt(teamStats.get("On Target_Value")) *100) / shots;

		}
		else {
			shots_off_percent=100;
			shots_on_percent=0;
			
			int[] shotsColor={getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color),getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color)};
			shotsCircleView.setColors(shotsColor);
					
			}
		// Index 0 is off target and index 1 is on target, matching the order of shotsColor in
		// setViewFlipperData. Likewise the bookings array holds yellow first and red second.
		shotsCircleView.updateCircleWithNewData(new int[]{shots_off_percent,shots_on_percent});	
		
		bookingCircleView.updateCircleWithNewData(new int[]{yellow_card_percent,red_card_percent});
		Log.d("teamStats size not null ", "" + teamStats.size());
		}
		
		
		// Runs whether or not the map was null, so the content is shown in either case.
		setContentShown(true);
		
		
	}

	/**
	 * Looks views up through vflipperLeague, so both child pages must already be added. Each
	 * circle starts with the values {90,100}, which stay until getTeamStatsData supplies real
	 * percentages.
	 */
	public void setViewFlipperData(){
		
		int[] shotsColor={getResources().getColor(R.color.smc_league_stats_league_sofft_color),getResources().getColor(R.color.smc_league_stats_league_sont_color)};
		int[] shotsValue={90,100};
		shotsCircle=(LinearLayout) vflipperLeague.findViewById(R.id.shotsCircleView);
		
		txtSOFFT = (TextView)vflipperLeague.findViewById(R.id.txtSOFFT);
		txtSOFFTValue = (TextView)vflipperLeague.findViewById(R.id.txtSOFFTValue);
		
		txtSOT= (TextView)vflipperLeague.findViewById(R.id.txtSOT);
		txtSOTValue = (TextView)vflipperLeague.findViewById(R.id.txtSOTValue);
		// Gives the on-target number the same colour as the on-target segment of the circle.
		txtSOTValue.setTextColor(getResources().getColor(R.color.smc_league_stats_league_sont_color));
		
		String Shots;
		// The circle's caption comes from the Arabic or English translation preferences under
		// "stats_shots". If the key is absent, the caption is empty.
		if(GlobalApplication.getInstance().isArabicOn()){
			Shots = GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_shots", "");
		} else{
			Shots = GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_shots", "");
		}
		shotsCircleView=new CustomTeamNLeagueCircleView(getActivity(),shotsValue,shotsColor,Shots);
		shotsCircle.addView(shotsCircleView);
		
		
		// Index 0 colours the yellow-card segment with the same hex value used for the yellow
		// count text below. Index 1 colours the red segment with the off-target colour, which is
		// also applied to the red count text.
		int[] bookingsColor={Color.parseColor("#ffff00"),getResources().getColor(R.color.smc_league_stats_league_sofft_color)};
		int[] bookingsValue={90,100};
		booingsCircle=(LinearLayout) vflipperLeague.findViewById(R.id.bookingCircleView);
		
		txtRedCardValue = (TextView)vflipperLeague.findViewById(R.id.txtRedCardValue);
		txtRedCardValue.setTextColor(getResources().getColor(R.color.smc_league_stats_league_sofft_color));
		
		txtRedCard= (TextView)vflipperLeague.findViewById(R.id.txtRedCard);
		
		txtYellowCardValue = (TextView)vflipperLeague.findViewById(R.id.txtYellowCardValue);
		txtYellowCardValue.setTextColor(Color.parseColor("#ffff00"));
		
		txtYellowCard= (TextView)vflipperLeague.findViewById(R.id.txtYellowCard);
		
		String Bookings;
		// Only the English caption is re-cased; the Arabic text is used exactly as stored.
		if(GlobalApplication.getInstance().isArabicOn()){
			Bookings = GlobalApplication.getInstance().getArabicTranslatePrefs().getString("bookings", "");
		} else{
			Bookings = GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("bookings", "").toLowerCase();
			// Capitalises only the first letter, so "BOOKINGS" becomes "Bookings". An empty
			// English "bookings" translation (the default is "") is left as it is.
			if (!Bookings.isEmpty()) {
				Bookings = Bookings.substring(0, 1).toUpperCase() + Bookings.substring(1).toLowerCase();
			}
		}
		
		bookingCircleView=new CustomTeamNLeagueCircleView(getActivity(), bookingsValue,bookingsColor,Bookings);
		booingsCircle.addView(bookingCircleView);	
		}
	
	/**
	 * Applies one typeface to every title and value view; every view it touches must already be
	 * bound.
	 */
	public void setFont(){
		txtWinTitle.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtLossTitle.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtDrawTitle.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtGoalsTitle.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtPointsTitle.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtPassesTitle.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		
		txtGoalsValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtPointsValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtPassesValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		
		txtSOFFT.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtSOFFTValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		
		txtSOT.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtSOTValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		
		txtRedCard.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtYellowCard.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtRedCardValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());
		txtYellowCardValue.setTypeface(SMCFontSingleton.getInstance(getActivity()).getCanaroMediumTypeface());

	}

	/**
	 * Turns horizontal flings on the flipper into page changes with matching slide animations.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			
			try {
				
				// A leftward swipe shows the next page. For example, a touch down at x=400 and up
				// at x=250 travels 150, which exceeds 120, so showNext runs with the left-in and
				// left-out animations.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Animations are set before every page change, because the same flipper uses a
					// different pair for each swipe direction.
					vflipperLeague.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.left_in));
					vflipperLeague.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.left_out));
					vflipperLeague.showNext();
					
					return true; 
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				
					// A rightward swipe of the same size moves back with the right-side
					// animations.
					vflipperLeague.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_in));
					vflipperLeague.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_out));
					vflipperLeague.showPrevious();
					return true; 
				}

			} catch (Exception e) {
				// Any exception during the page change is printed, and the fling then falls
				// through to return false.
				e.printStackTrace();
			}
			// Returned for short or slow flings, such as a mostly vertical swipe, so the event
			// counts as unhandled.
			return false;
		}

	}
	
}
