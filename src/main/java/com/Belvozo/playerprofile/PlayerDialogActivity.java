/*
 * Shows one player's profile in a bottom-anchored dialog window with three tabs: match stats,
 * personal profile and overall stats, each a page of a ViewFlipper selected by a tab button.
 * onCreate picks the Arabic or English layout, inflates the three pages, looks up and styles every
 * view, draws placeholder shot circles, then starts PlayerProfileAsync with the player id from the
 * intent. The task loads a PlayerProfileObject from match-details data when opened from
 * formations, or from team-details data with a league code otherwise, and hands it to
 * updateScreenWithPlayerData on the UI thread. That method colours the jersey badge with the
 * player's team colour and fills the tabs, skipping the match stats tab unless the screen came
 * from formations. Goalkeepers reuse the outfield stat views under different titles, with some
 * stat containers hidden.
 */
package com.Belvozo.playerprofile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Belvozo.R;
import com.Belvozo.common.CustomTeamNLeagueCircleView;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.matchdetails.SMCMatchDetailsDataAccess;
import com.Belvozo.teamdetails.TeamDetailsDataAccess;
import com.Belvozo.util.UtilMethods;

import java.util.ArrayList;

public class PlayerDialogActivity extends Activity {

	/* Responsible for showing player profile items */
	TextView txtPlayerCountry, txtPlayerDesig, txtPlayerJerseyNo, txtPlayerName;

	/* Button Members */
	Button btnMatchStats, btnProfile, btnOverallStats;
	/**
	 * Resource ids of the three tab buttons, in the same order as btnObjectsArrayL and as the
	 * flipper pages, so one index identifies a tab everywhere in changeButtonState.
	 */
	int[] btnArray = { R.id.btnMatchStats, R.id.btnProfile, R.id.btnOverallStats };
	/**
	 * Filled in onCreate with the match stats, profile and overall stats buttons in that order;
	 * changeButtonState walks it by the same index as btnArray.
	 */
	ArrayList<Button> btnObjectsArrayL = new ArrayList<Button>();
	private View seperatorview1, seperatorview2;

	LinearLayout layShotsMatchStats, layShotsOverallStats,yellowNRedCardsContainer,foulsConcededNCommitedContainer,crossesNOffsideContainer;

	ImageView txtCloseActivity;

	/**
	 * Shot pie charts created in setMatchStatsData and setOverallStatsData; the update methods
	 * later replace their values, so they must exist before PlayerProfileAsync finishes.
	 */
	private CustomTeamNLeagueCircleView matchstatsshotsCircleView,overallStatsShotsCircleView;

	/**
	 * Holds three pages added in onCreate: index 0 match stats, 1 profile, 2 overall stats.
	 */
	private ViewFlipper viewFlipper;

	/**
	 * Set to this activity in onCreate and used by PlayerProfileAsync as the context for the
	 * match-details data access.
	 */
	Context ctx;
	/**
	 * Intent extra keys: the player id and the origin screen are read in onCreate, the league code
	 * only inside PlayerProfileAsync when the origin is not formations.
	 */
	public static final String INTENT_DATA_PLAYERID = "playerId";
	public static final String INTENT_DATA_FROMSCREEN = "fromScreen";
	public static final String INTENT_DATA_LEAGUECODE = "leagueCode";

	private String playerId;

	/**
	 * Decides the data source, whether the match stats tab is shown and whether it is filled.
	 * Bundle.getInt returns 0 when the extra is missing, which equals FROM_FORMATIONS.
	 */
	private int fromScreen;
	public static final int FROM_FORMATIONS = 0, FROM_TEAM_DETAILS = 1;

	/*Match stats items*/
	TextView txtMatchStatsGoalsValue, txtMatchStatsAssistsValue, txtMatchStatsCrossesValue, txtMatchStatsShotsValue, txtMatchStatsShotsOnGoalValue,
			txtMatchStatsPassesValue, txtMatchStatsBlocksValue, txtMatchStatsInterceptionsValue, txtMatchStatsTacklesValue, txtMatchStatsYellowCardsValue,
			txtMatchStatsRedCardsValue, txtMatchStatsFoulsComValue, txtMatchStatsFoulsConnValue, txtMatchStatsOffsideValue, txtMatchStatsGoals, txtMatchStatsAssists,
			txtMatchStatsCrosses, txtMatchStatsShots, txtMatchStatsShotsOnGoal, txtMatchStatsPasses, txtMatchStatsBlocks,
			txtMatchStatsInterceptions, txtMatchStatsTackles, txtMatchStatsYellowCards, txtMatchStatsRedCards, txtMatchStatsFoulsCom, txtMatchStatsFoulsConn,
			txtMatchStatsOffside;

	RelativeLayout layPieChartShots;


	/*Player Profile Items*/
	TextView txtPlayerProfileBirthPlace, txtPlayerProfileBornon, txtPlayerProfileAge, txtPlayerProfileWeight, txtPlayerProfileHeight;
	TextView txtPlayerProfileBirthTown, txtPlayerProfileBirthCountry, txtPlayerProfileBirthDayMonth, txtPlayerProfileBirthDayYear;
	TextView txtPlayerProfileAgeValue, txtPlayerProfileHeightValue, txtPlayerProfileHeightUnit,txtPlayerProfileWeightUnit, txtPlayerProfileWeightValue;
	TextView imgPlayerProfileBirthDate;

	/*Overall stats items*/
	TextView txtOverAllStatsGoalsValue, txtOverAllStatsMatchesValue, txtOverAllStatsAssistsValue, txtOverallStatsShotsValue, txtOverallStatsShotsOnGoalValue,
			txtOverAllStatsPassesValue, txtOverAllStatsBlocksValue, txtOverAllStatsInterceptionValue, txtOverAllStatsTacklesValue, txtOverAllStatsYellowCardsValue,
			txtOverAllStatsRedCardsValue, txtOverAllStatsFoulsComValue, txtOverAllStatsFoulsConnValue, txtOverAllStatsCrossesValue, txtOverAllStatsOffsideValue;
	
	TextView txtOverAllStatsGoals, txtOverAllStatsMatches, txtOverAllStatsAssists, txtOverallStatsShots, txtOverallStatsShotsOnGoal,
			txtOverAllStatsPasses, txtOverAllStatsBlocks, txtOverAllStatsInterception, txtOverAllStatsTackles, txtOverAllStatsYellowCards,
			txtOverAllStatsRedCards, txtOverAllStatsFoulsCom, txtOverAllStatsFoulsConn, txtOverAllStatsCrosses, txtOverAllStatsOffside;

	LinearLayout matchstats_foulsCommmitedConcdedOffsideContainer ;

	RelativeLayout matchstats_redcardsContainer,matchstats_yellowcardsContainer;

	/**
	 * Builds the whole screen before any data arrives; the order matters because the tab views
	 * live inside flipper pages that must be inflated before findViewById can reach them, and the
	 * shot circles must exist before the async result is applied.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window size: full screen width and 60% of screen height, e.g. a 1080x1920 display gives
		// a 1080x1152 window, later pinned to the bottom edge.
		DisplayMetrics display = this.getResources().getDisplayMetrics();
		int x = display.widthPixels;
		int y = (int) (display.heightPixels * 0.6);

		// Layout choice follows the app's language flag; the same flag later decides label
		// preference keys, badge corner sides and how age is shown.
		if (GlobalApplication.getInstance().isArabicOn())
			this.setContentView(R.layout.smc_playerprofile_layout_ar);
		else
			this.setContentView(R.layout.smc_playerprofile_layout_en);

		// The close icon is hidden right after the layout is set, though its click listener is
		// still attached further down.
		findViewById(R.id.txtCloseActivity).setVisibility(View.INVISIBLE);

		getWindow().setLayout(x, y);
		getWindow().setGravity(Gravity.BOTTOM);

		ctx = this;

		// getExtras() is dereferenced directly, so the launching intent must carry extras
		// including the player id.
		playerId = getIntent().getExtras().getString(INTENT_DATA_PLAYERID);

		fromScreen = getIntent().getExtras().getInt(INTENT_DATA_FROMSCREEN);

		// One flipper page per tab: match stats, profile, overall stats
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		// Page order here must match the indices passed to setDisplayedChild and the order of
		// btnArray.
		viewFlipper.addView(View.inflate(this, R.layout.smc_playerprofile_matchstats_vflipper_layout, null));
		viewFlipper.addView(View.inflate(this, R.layout.smc_playerprofile_profile_vflipper_layout, null));
		viewFlipper.addView(View.inflate(this, R.layout.smc_playerprofile_overallstats_vflipper_layout, null));

		// From here on every findViewById call can reach views on the flipper pages, because they
		// were added to the hierarchy above.
		txtCloseActivity = (ImageView) findViewById(R.id.txtCloseActivity);
		txtPlayerCountry = (TextView) findViewById(R.id.txtPlayerCountry);
		txtPlayerCountry.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtPlayerDesig = (TextView) findViewById(R.id.txtPlayerDesig);
		txtPlayerDesig.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtPlayerJerseyNo = (TextView) findViewById(R.id.txtPlayerNo);
		txtPlayerJerseyNo.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtPlayerName = (TextView) findViewById(R.id.txtPlayerName);
		txtPlayerName.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());

		seperatorview1 = findViewById(R.id.seperatorview1);
		seperatorview2 = findViewById(R.id.seperatorview2);

		btnMatchStats = (Button) findViewById(R.id.btnMatchStats);
		btnMatchStats.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		btnProfile = (Button) findViewById(R.id.btnProfile);
		btnProfile.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		btnOverallStats = (Button) findViewById(R.id.btnOverallStats);
		btnOverallStats.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());

		// Tab captions come from app preferences under language-specific keys, defaulting to an
		// empty string when a key is absent.
		if (GlobalApplication.getInstance().isArabicOn()) {
			btnMatchStats.setText(GlobalApplication.getInstance().getAppPreferences().getString("MATCH_STATS_AR", ""));
			btnProfile.setText(GlobalApplication.getInstance().getAppPreferences().getString("PROFILE_AR", ""));
			btnOverallStats.setText(GlobalApplication.getInstance().getAppPreferences().getString("OVERALL_STATS_AR", ""));
		} else {
			btnMatchStats.setText(GlobalApplication.getInstance().getAppPreferences().getString("MATCH_STATS_EN", ""));
			btnProfile.setText(GlobalApplication.getInstance().getAppPreferences().getString("PROFILE_EN", ""));
			btnOverallStats.setText(GlobalApplication.getInstance().getAppPreferences().getString("OVERALL_STATS_EN", ""));
		}

		// Insertion order must stay match stats, profile, overall stats to line up with btnArray
		// in changeButtonState.
		btnObjectsArrayL.add(btnMatchStats);
		btnObjectsArrayL.add(btnProfile);
		btnObjectsArrayL.add(btnOverallStats);

		txtCloseActivity.setOnClickListener(closeBtnListener);
		// Each tab listener first restyles the buttons via the clicked view id, then shows the
		// flipper page with the same index as the button.
		btnMatchStats.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeButtonState(v.getId());
				viewFlipper.setDisplayedChild(0);
			}
		});

		btnProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeButtonState(v.getId());
				viewFlipper.setDisplayedChild(1);
			}
		});

		btnOverallStats.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeButtonState(v.getId());
				viewFlipper.setDisplayedChild(2);
			}
		});

		/*Overall stats items*/
		txtOverAllStatsGoalsValue = (TextView) findViewById(R.id.txtOverAllStatsGoalsValue);
		txtOverAllStatsMatchesValue = (TextView) findViewById(R.id.txtOverAllStatsMatchesValue);
		txtOverAllStatsAssistsValue = (TextView) findViewById(R.id.txtOverAllStatsAssistsValue);
		txtOverallStatsShotsValue = (TextView) findViewById(R.id.txtOverallStatsShotsValue);
		txtOverallStatsShotsOnGoalValue = (TextView) findViewById(R.id.txtOverallStatsShotsOnGoalValue);
		txtOverAllStatsPassesValue = (TextView) findViewById(R.id.txtOverAllStatsPassesValue);
		txtOverAllStatsInterceptionValue = (TextView) findViewById(R.id.txtOverAllStatsInterceptionValue);
		txtOverAllStatsBlocksValue = (TextView) findViewById(R.id.txtOverAllStatsBlocksValue);
		txtOverAllStatsTacklesValue = (TextView) findViewById(R.id.txtOverAllStatsTacklesValue);
		txtOverAllStatsYellowCardsValue = (TextView) findViewById(R.id.txtOverAllStatsYellowCardsValue);
		txtOverAllStatsRedCardsValue = (TextView) findViewById(R.id.txtOverAllStatsRedCardsValue);
		txtOverAllStatsFoulsComValue = (TextView) findViewById(R.id.txtOverAllStatsFoulsComValue);
		txtOverAllStatsFoulsConnValue = (TextView) findViewById(R.id.txtOverAllStatsFoulsConnValue);
		txtOverAllStatsCrossesValue = (TextView) findViewById(R.id.txtOverAllStatsCrossesValue);
		txtOverAllStatsOffsideValue = (TextView) findViewById(R.id.txtOverAllStatsOffsideValue);

		txtOverAllStatsGoals = (TextView) findViewById(R.id.txtOverAllStatsGoals);
		txtOverAllStatsMatches = (TextView) findViewById(R.id.txtOverAllStatsMatches);
		txtOverAllStatsAssists = (TextView) findViewById(R.id.txtOverAllStatsAssists);
		txtOverallStatsShots = (TextView) findViewById(R.id.txtOverallStatsShots);
		txtOverallStatsShotsOnGoal = (TextView) findViewById(R.id.txtOverallStatsShotsOnGoal);
		txtOverAllStatsPasses = (TextView) findViewById(R.id.txtOverAllStatsPasses);
		txtOverAllStatsInterception = (TextView) findViewById(R.id.txtOverAllStatsInterception);
		txtOverAllStatsBlocks = (TextView) findViewById(R.id.txtOverAllStatsBlocks);
		txtOverAllStatsTackles = (TextView) findViewById(R.id.txtOverAllStatsTackles);
		txtOverAllStatsYellowCards = (TextView) findViewById(R.id.txtOverAllStatsYellowCards);
		txtOverAllStatsRedCards = (TextView) findViewById(R.id.txtOverAllStatsRedCards);
		txtOverAllStatsFoulsCom = (TextView) findViewById(R.id.txtOverAllStatsFoulsCom);
		txtOverAllStatsFoulsConn = (TextView) findViewById(R.id.txtOverAllStatsFoulsConn);
		txtOverAllStatsCrosses = (TextView) findViewById(R.id.txtOverAllStatsCrosses);
		txtOverAllStatsOffside = (TextView) findViewById(R.id.txtOverAllStatsOffside);

		// Container that receives the overall stats shot circle in setOverallStatsData.
		layShotsOverallStats = (LinearLayout) findViewById(R.id.layshotsOverallStatsCircleView);

		/*Player Match stats items*/
		txtMatchStatsGoalsValue = (TextView) findViewById(R.id.txtMatchStatsGoalsValue);
		txtMatchStatsAssistsValue = (TextView) findViewById(R.id.txtMatchStatsAssistsValue);
		txtMatchStatsCrossesValue = (TextView) findViewById(R.id.txtMatchStatsCrossesValue);
		txtMatchStatsShotsValue = (TextView) findViewById(R.id.txtMatchStatsShotsValue);
		txtMatchStatsShotsOnGoalValue = (TextView) findViewById(R.id.txtMatchStatsShotsOnGoalValue);
		txtMatchStatsPassesValue = (TextView) findViewById(R.id.txtMatchStatsPassesValue);
		txtMatchStatsBlocksValue = (TextView) findViewById(R.id.txtMatchStatsBlocksValue);
		txtMatchStatsInterceptionsValue = (TextView) findViewById(R.id.txtMatchStatsInterceptionsValue);
		txtMatchStatsTacklesValue = (TextView) findViewById(R.id.txtMatchStatsTacklesValue);
		txtMatchStatsYellowCardsValue = (TextView) findViewById(R.id.txtMatchStatsYellowCardsValue);
		txtMatchStatsRedCardsValue = (TextView) findViewById(R.id.txtMatchStatsRedCardsValue);
		txtMatchStatsFoulsComValue = (TextView) findViewById(R.id.txtMatchStatsFoulsComValue);
		txtMatchStatsFoulsConnValue = (TextView) findViewById(R.id.txtMatchStatsFoulsConnValue);
		txtMatchStatsOffsideValue = (TextView) findViewById(R.id.txtMatchStatsOffsideValue);

		txtMatchStatsGoals = (TextView) findViewById(R.id.txtMatchStatsGoals);
		txtMatchStatsAssists = (TextView) findViewById(R.id.txtMatchStatsAssists);
		txtMatchStatsCrosses = (TextView) findViewById(R.id.txtMatchStatsCrosses);
		txtMatchStatsShots = (TextView) findViewById(R.id.txtMatchStatsShots);
		txtMatchStatsShotsOnGoal = (TextView) findViewById(R.id.txtMatchStatsShotsOnGoal);
		txtMatchStatsPasses = (TextView) findViewById(R.id.txtMatchStatsPasses);
		txtMatchStatsBlocks = (TextView) findViewById(R.id.txtMatchStatsBlocks);
		txtMatchStatsInterceptions = (TextView) findViewById(R.id.txtMatchStatsInterceptions);
		txtMatchStatsTackles = (TextView) findViewById(R.id.txtMatchStatsTackles);
		txtMatchStatsYellowCards = (TextView) findViewById(R.id.txtMatchStatsYellowCards);
		txtMatchStatsRedCards = (TextView) findViewById(R.id.txtMatchStatsRedCards);
		txtMatchStatsFoulsCom = (TextView) findViewById(R.id.txtMatchStatsFoulsCom);
		txtMatchStatsFoulsConn = (TextView) findViewById(R.id.txtMatchStatsFoulsConn);
		txtMatchStatsOffside = (TextView) findViewById(R.id.txtMatchStatsOffside);

		// Container that receives the match stats shot circle in setMatchStatsData.
		layShotsMatchStats = (LinearLayout) findViewById(R.id.layshotsMatchStatsCircleView);
		
		/*Player profile items*/
		txtPlayerProfileBirthPlace = (TextView) findViewById(R.id.txtPlayerProfileBirthPlace);
		txtPlayerProfileBornon = (TextView) findViewById(R.id.txtPlayerProfileBornon);
		txtPlayerProfileAge = (TextView) findViewById(R.id.txtPlayerProfileAge);
		txtPlayerProfileWeight = (TextView) findViewById(R.id.txtPlayerProfileWeight);
		txtPlayerProfileHeight = (TextView) findViewById(R.id.txtPlayerProfileHeight);
		imgPlayerProfileBirthDate = (TextView) findViewById(R.id.imgPlayerProfileBirthDate);

		// Static labels of the profile tab are localized from preferences; the values beside them
		// are filled later in updateProfileAndCommonTab.
		if (GlobalApplication.getInstance().isArabicOn()) {
			txtPlayerProfileBirthPlace.setText(GlobalApplication.getInstance().getAppPreferences().getString("BIRTH_PLACE_AR", ""));
			txtPlayerProfileBornon.setText(GlobalApplication.getInstance().getAppPreferences().getString("BORN_ON_AR", ""));
			txtPlayerProfileAge.setText(GlobalApplication.getInstance().getAppPreferences().getString("AGE_AR", ""));
			txtPlayerProfileWeight.setText(GlobalApplication.getInstance().getAppPreferences().getString("WEIGHT_AR", ""));
			txtPlayerProfileHeight.setText(GlobalApplication.getInstance().getAppPreferences().getString("HEIGHT_AR", ""));
		} else {
			txtPlayerProfileBirthPlace.setText(GlobalApplication.getInstance().getAppPreferences().getString("BIRTH_PLACE_EN", ""));
			txtPlayerProfileBornon.setText(GlobalApplication.getInstance().getAppPreferences().getString("BORN_ON_EN", ""));
			txtPlayerProfileAge.setText(GlobalApplication.getInstance().getAppPreferences().getString("AGE_EN", ""));
			txtPlayerProfileWeight.setText(GlobalApplication.getInstance().getAppPreferences().getString("WEIGHT_EN", ""));
			txtPlayerProfileHeight.setText(GlobalApplication.getInstance().getAppPreferences().getString("HEIGHT_EN", ""));
		}

		txtPlayerProfileBirthTown = (TextView) findViewById(R.id.txtPlayerProfileBirthPlaceTown);
		txtPlayerProfileBirthCountry = (TextView) findViewById(R.id.txtPlayerProfileBirthPlaceCountry);
		txtPlayerProfileBirthDayMonth = (TextView) findViewById(R.id.txtPlayerProfileBirthDayMonth);
		txtPlayerProfileBirthDayYear = (TextView) findViewById(R.id.txtPlayerProfileBirthDateYear);
		txtPlayerProfileAge = (TextView) findViewById(R.id.txtPlayerProfileAge);
		
		txtPlayerProfileAgeValue = (TextView) findViewById(R.id.txtPlayerProfileAgeValue);
		// Only the Arabic layout gets a fixed 20sp age text size, since in that mode the age view
		// shows the full raw birth date string.
		if (GlobalApplication.getInstance().isArabicOn())
			txtPlayerProfileAgeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		txtPlayerProfileWeight = (TextView) findViewById(R.id.txtPlayerProfileWeight);
		txtPlayerProfileWeightValue = (TextView) findViewById(R.id.txtPlayerProfileWeightValue);
		txtPlayerProfileWeightUnit = (TextView) findViewById(R.id.txtPlayerProfileWeightUnit);
		txtPlayerProfileHeight = (TextView) findViewById(R.id.txtPlayerProfileHeight);
		txtPlayerProfileHeightValue = (TextView) findViewById(R.id.txtPlayerProfileHeightValue);
		txtPlayerProfileHeightUnit = (TextView) findViewById(R.id.txtPlayerProfileHeightUnit);

		// Overall stats rows hidden for goalkeepers and shown for outfield players in
		// updateOverallStatsTab.
		crossesNOffsideContainer = (LinearLayout) findViewById(R.id.crossNoffsideContainer);
		foulsConcededNCommitedContainer = (LinearLayout) findViewById(R.id.foulsCommitedNConcededContainer);
		yellowNRedCardsContainer = (LinearLayout) findViewById(R.id.yellowNRedCardsContainer);

		// Match stats rows toggled the same way in updateMatchStatsTab.
		matchstats_foulsCommmitedConcdedOffsideContainer = (LinearLayout) findViewById(R.id.matchstats_foulsCommmitedConcdedOffsideContainer);
		matchstats_redcardsContainer = (RelativeLayout) findViewById(R.id.matchstats_redcardsContainer);
		matchstats_yellowcardsContainer = (RelativeLayout) findViewById(R.id.matchstats_yellowcardsContainer);

		// Must run after all lookups above, since it dereferences every stat and profile view.
		setFont();

		// Both circles are created with starting values before data loads; setMatchStatsData runs
		// even when the match stats tab will be hidden.
		setOverallStatsData(); // Overall stats tab

		setMatchStatsData(); // match stats tab

		// From formations the match stats tab stays visible and the flipper starts on page 0; from
		// any other screen that tab is removed and the profile tab is selected by simulating a
		// click, which also applies the selected styling.
		if (fromScreen == FROM_FORMATIONS) {
			btnMatchStats.setVisibility(View.VISIBLE);
		}
		else {
			btnMatchStats.setVisibility(View.GONE);
			btnProfile.performClick();
		}
		// Loading runs off the UI thread; the screen keeps its initial labels until onPostExecute
		// applies the result.
		new PlayerProfileAsync().execute(playerId);
	}

	/**
	 * Closes the dialog activity without returning a result.
	 */
	private OnClickListener closeBtnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Marks the button whose id matches as selected and all others as unselected, and shows only
	 * the separator that lies between the two unselected buttons; e.g. selecting index 0 hides
	 * separator 1 and shows separator 2.
	 */
	public void changeButtonState(int id) {

		// Iterates by btnObjectsArrayL size and indexes btnArray with the same i, so both must
		// hold the same number of entries in the same order.
		for (int i = 0; i < btnObjectsArrayL.size(); i++) {
			if (btnArray[i] == id) {
				btnObjectsArrayL.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_playerprofile_tabbtn_selected));
				btnObjectsArrayL.get(i).setTextColor(getResources().getColor(R.color.smc_playerprofile_TabSelected_color));
				// Selecting the middle tab (index 1) hides both separators; selecting the last
				// shows only separator 1.
				if (i == 0) {
					seperatorview1.setVisibility(View.GONE);
					seperatorview2.setVisibility(View.VISIBLE);
				}
				else if (i == 1) {
					seperatorview1.setVisibility(View.GONE);
					seperatorview2.setVisibility(View.GONE);
				}
				else {
					seperatorview1.setVisibility(View.VISIBLE);
					seperatorview2.setVisibility(View.GONE);
				}
			}
			else {
				btnObjectsArrayL.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_playerprofile_tabbtn_unselected));
				btnObjectsArrayL.get(i).setTextColor(getResources().getColor(R.color.smc_playerprofile_TabUnSelected_color));

			}
		}

	}

	/**
	 * Values use the medium face, captions the light face, and profile town and month use
	 * semi-bold; each call fetches the shared font instance again.
	 */
	public void setFont() {
		/*Overall stats items*/
		txtOverAllStatsGoalsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsMatchesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsAssistsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverallStatsShotsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverallStatsShotsOnGoalValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsPassesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsInterceptionValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsBlocksValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsTacklesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsYellowCardsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsRedCardsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsFoulsComValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsFoulsConnValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsCrossesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtOverAllStatsOffsideValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());

		txtOverAllStatsGoals.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsMatches.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsAssists.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverallStatsShots.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverallStatsShotsOnGoal.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsPasses.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsInterception.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsBlocks.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsTackles.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsYellowCards.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsRedCards.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsFoulsCom.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsFoulsConn.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsCrosses.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtOverAllStatsOffside.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());

		/*Player Match stats items*/
		txtMatchStatsGoalsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsAssistsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsCrossesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsShotsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsShotsOnGoalValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsPassesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsBlocksValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsInterceptionsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsTacklesValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsYellowCardsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsRedCardsValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsFoulsComValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsFoulsConnValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtMatchStatsOffsideValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());

		txtMatchStatsGoals.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsAssists.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsCrosses.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsShots.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsShotsOnGoal.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsPasses.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsBlocks.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsInterceptions.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsTackles.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsYellowCards.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsRedCards.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsFoulsCom.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsFoulsConn.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtMatchStatsOffside.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());

		
		/*Player profile items*/
		txtPlayerProfileBirthPlace.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileBornon.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileAge.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileWeight.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileHeight.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileBirthTown.setTypeface(SMCFontSingleton.getInstance(this).getCanaroSemiBoldTypeface());
		txtPlayerProfileBirthCountry.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileBirthDayMonth.setTypeface(SMCFontSingleton.getInstance(this).getCanaroSemiBoldTypeface());
		txtPlayerProfileBirthDayYear.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());

		txtPlayerProfileAgeValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtPlayerProfileHeightValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtPlayerProfileHeightUnit.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());
		txtPlayerProfileWeightValue.setTypeface(SMCFontSingleton.getInstance(this).getCanaroMediumTypeface());
		txtPlayerProfileWeightUnit.setTypeface(SMCFontSingleton.getInstance(this).getCanaroLightTypeface());

	}

	/**
	 * Adds a two-segment circle to the overall stats container with the on-goal and off-goal
	 * colours; the initial values are overwritten by updateOverallStatsTab when overall stats
	 * exist.
	 */
	public void setOverallStatsData() {

		int[] shotsColor = { getResources().getColor(R.color.smc_league_stats_league_sont_color), getResources().getColor(R.color.smc_league_stats_league_sofft_color) };
		int[] shotsValue = { 90, 100 };
		overallStatsShotsCircleView = new CustomTeamNLeagueCircleView(this, shotsValue, shotsColor, "");
		layShotsOverallStats.addView(overallStatsShotsCircleView);

	}

	/**
	 * Same construction for the match stats container; updateMatchStatsTab replaces its values
	 * when match stats exist.
	 */
	public void setMatchStatsData() {

		int[] shotsColor = { getResources().getColor(R.color.smc_league_stats_league_sont_color), getResources().getColor(R.color.smc_league_stats_league_sofft_color) };
		int[] shotsValue = { 90, 100 };
		matchstatsshotsCircleView = new CustomTeamNLeagueCircleView(this, shotsValue, shotsColor, "");
		layShotsMatchStats.addView(matchstatsshotsCircleView);

	}

	/**
	 * Entry point for the loaded profile; a null result leaves every view as onCreate set it.
	 */
	public void updateScreenWithPlayerData(PlayerProfileObject playerProfileData) {
		if (playerProfileData != null) {

			String toTeamColor;

			// Team colour comes from the current match data: the home colour when the player's
			// team id equals the home id ignoring case, otherwise the away colour for any other
			// id.
			if (playerProfileData.teamId.equalsIgnoreCase(SMCMatchDetailsDataAccess.getInstance(this).getHomeTeamId()))
				toTeamColor = SMCMatchDetailsDataAccess.getInstance(this).getHomeTeamColor();
			else
				toTeamColor = SMCMatchDetailsDataAccess.getInstance(this).getAwayTeamColor();

			GradientDrawable gradientDrawble = new GradientDrawable();
			// GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right and
			// bottom-left, so indices 2-5 round the right side and 0,1,6,7 the left side.
			float[] cornerRadiis = new float[8];

			// English rounds the badge's right corners and Arabic its left ones, mirroring the
			// layout direction.
			if (!GlobalApplication.getInstance().isArabicOn()) {
				cornerRadiis[2] = 18F;// topRight
				cornerRadiis[3] = 18F;// topRight
				cornerRadiis[4] = 18F;// bottomRight
				cornerRadiis[5] = 18F;// bottomRight
			} else {
				cornerRadiis[0] = 18F;// topLeft
				cornerRadiis[1] = 18F;// topLeft
				cornerRadiis[6] = 18F;// bottomLeft
				cornerRadiis[7] = 18F;// bottomLeft
			}

			// Colour strings must be in a form Color.parseColor accepts, such as a hex string with
			// a leading hash.
			gradientDrawble.setCornerRadii(cornerRadiis);
			gradientDrawble.setColor(Color.parseColor(toTeamColor));

			txtPlayerJerseyNo.setBackgroundDrawable(gradientDrawble);
			// Text colour is derived from the team colour string by UtilMethods and parsed the
			// same way.
			txtPlayerJerseyNo.setTextColor(Color.parseColor(UtilMethods.getTextColorForGivenBackground(toTeamColor)));

			// Updating player profile class items here...
			updateProfileAndCommonTab(playerProfileData);

			// Updating match stats values
			if (fromScreen == FROM_FORMATIONS)
				updateMatchStatsTab(playerProfileData);

			// Overall stats are always attempted; the match stats tab above is filled only for the
			// formations origin, matching its visibility set in onCreate.
			updateOverallStatsTab(playerProfileData);

		}
	}


	/**
	 * Fills the match stats tab from the goalkeeper or outfield list depending on isGoalKeeper,
	 * then derives shots off goal and redraws the match circle.
	 */
	public void updateMatchStatsTab(PlayerProfileObject playerProfileData) {

		// Picks the list that matches the player type and skips the whole tab if that list is
		// null.
		if((playerProfileData.isGoalKeeper ? playerProfileData.goalieMatchStats : playerProfileData.nonGoalieMatchStats) != null)
		{

			// Goalkeepers reuse the outfield rows with their own titles, so which view shows which
			// stat depends on this branch.
			if (playerProfileData.isGoalKeeper) {

				// Any exception inside this goalkeeper block is caught with no handling, so later
				// updates in the block are left undone.
				try {
					// Fouls, offside, red and yellow card rows are hidden for goalkeepers; card
					// and foul stats appear instead in the interception, tackle, passes and blocks
					// rows.
					matchstats_foulsCommmitedConcdedOffsideContainer.setVisibility(View.GONE);
					matchstats_redcardsContainer.setVisibility(View.GONE);
					matchstats_yellowcardsContainer.setVisibility(View.GONE);
					// Both counts default to 0, so a missing shots entry produces the grey empty
					// circle below.
					int shots_value=0,shots_on_goal_value=0;

					// Goalkeeper stats are shown in the outfield stat views
					for (PlayerProfileObject.PlayerStatClass matchStatObj : playerProfileData.goalieMatchStats) {
						switch (matchStatObj.statType) {

						// Goalkeeper mapping here: yellow cards to interceptions, red cards to
						// tackles, fouls committed to passes, fouls conceded to blocks, saves to
						// assists, catches to crosses, goals conceded to goals. This differs from
						// the goalkeeper mapping on the overall stats tab.
						case YELLOW_CARDS:
							txtMatchStatsInterceptions.setText(matchStatObj.statTitle);
							txtMatchStatsInterceptionsValue.setText(matchStatObj.statValue);
							break;
						case RED_CARDS:
							txtMatchStatsTackles.setText(matchStatObj.statTitle);
							txtMatchStatsTacklesValue.setText(matchStatObj.statValue);
							break;
						case FOULS_COMMITED:
							txtMatchStatsPasses.setText(matchStatObj.statTitle);
							txtMatchStatsPassesValue.setText(matchStatObj.statValue);
							break;
						case FOULS_CONCEDED:
							txtMatchStatsBlocks.setText(matchStatObj.statTitle);
							txtMatchStatsBlocksValue.setText(matchStatObj.statValue);
							break;
						case SAVES:
							txtMatchStatsAssists.setText(matchStatObj.statTitle);
							txtMatchStatsAssistsValue.setText(matchStatObj.statValue);
							break;
						case CATCHES:
							txtMatchStatsCrosses.setText(matchStatObj.statTitle);
							txtMatchStatsCrossesValue.setText(matchStatObj.statValue);
							break;
						// Only the caption is set for shots faced; the shots value view later
						// receives shots off goal faced rather than this total.
						case SHOTS_FACED:

							if (GlobalApplication.getInstance().isArabicOn())
								txtMatchStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOTS_OFF_GOALS_FACED_AR", ""));
							else
								txtMatchStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOTS_OFF_GOALS_FACED_EN", ""));


							// A non-numeric value is logged and treated as 0.
							try {
								shots_value=Integer.parseInt(matchStatObj.statValue);
								Log.d("\t","smc jordan shotsvalue"+shots_value);
							} catch (NumberFormatException e) {
								Log.d("\t","smc jordan shotsvalue catch");
								e.printStackTrace();
								shots_value = 0;
							}

							break;
						// On-goal shots show their own value and are also kept for the off-goal
						// difference and percentages.
						case SHOTS_ON_GOAL_FACED:
							txtMatchStatsShotsOnGoal.setText(matchStatObj.statTitle);
							txtMatchStatsShotsOnGoalValue.setText(matchStatObj.statValue);
							try {
								shots_on_goal_value=Integer.parseInt(matchStatObj.statValue);
								Log.d("\t","smc jordan shotsongoalvalue"+shots_on_goal_value);
							} catch (NumberFormatException e) {
								Log.d("\t","smc jordan shotson valuevalue catch");
								e.printStackTrace();
								shots_on_goal_value = 0;
							}

							break;
						case GOALS_CONCEDED:
							txtMatchStatsGoals.setText(matchStatObj.statTitle);
							txtMatchStatsGoalsValue.setText(matchStatObj.statValue);
							break;

						default:
							break;
						}
					}

					// Shots off goal = total minus on goal, e.g. 10 faced and 4 on goal shows 6.
					int shotsOffGoal_value =(shots_value-shots_on_goal_value);
					txtMatchStatsShotsValue.setText(String.valueOf(shotsOffGoal_value));
					// Dividing only when the total is positive avoids division by zero.
					if(shots_value >0)
					{
						// Integer percentages truncate, e.g. 3 shots with 1 on goal gives 33 and
						// 66, summing to 99.
						int shots_on_goal_percent = (shots_on_goal_value*100)/shots_value;
						int shots_off_goal_percent = (shotsOffGoal_value*100)/shots_value;

						matchstatsshotsCircleView.updateCircleWithNewData(new int[]{ shots_on_goal_percent,shots_off_goal_percent });

					}
					else{
						// With no shots both segments get the zero colour and the circle is filled
						// by a single 100/0 segment; setColors changes this view's colours from
						// then on.
						int[] shotsColor = { getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color), getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color) };
						matchstatsshotsCircleView.setColors(shotsColor);
						matchstatsshotsCircleView.updateCircleWithNewData(new int[]{ 100, 0 });
					}
				} catch (Exception e) {

				}

			} else {
				// Outfield players get the rows a goalkeeper view hides, so switching player type
				// within one view tree stays consistent.
				matchstats_foulsCommmitedConcdedOffsideContainer.setVisibility(View.VISIBLE);
				matchstats_redcardsContainer.setVisibility(View.VISIBLE);
				matchstats_yellowcardsContainer.setVisibility(View.VISIBLE);
				// Each stat type writes its title and value to the view of the same name; only
				// shots and shots on goal are also parsed for the circle.
				int shots_value=0,shots_on_goal_value=0;
				for (PlayerProfileObject.PlayerStatClass matchStatObj : playerProfileData.nonGoalieMatchStats) {
					switch (matchStatObj.statType) {

					case GOALS:
						txtMatchStatsGoals.setText(matchStatObj.statTitle);
						txtMatchStatsGoalsValue.setText(matchStatObj.statValue);
						break;
					case ASSISTS:
						txtMatchStatsAssists.setText(matchStatObj.statTitle);
						txtMatchStatsAssistsValue.setText(matchStatObj.statValue);
						break;
					// The shots caption is replaced by a localized shots-off-goal label because
					// the value shown below is the difference, not the total.
					case SHOTS:

						if (GlobalApplication.getInstance().isArabicOn())
							txtMatchStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOT_OFF_GOAL_AR", ""));
						else
							txtMatchStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOT_OFF_GOAL_EN", ""));

						try {
							shots_value=Integer.parseInt(matchStatObj.statValue);
							Log.d("\t","smc jordan shotsvalue"+shots_value);
						} catch (NumberFormatException e) {
							Log.d("\t","smc jordan shotsvalue catch");
							e.printStackTrace();
							shots_value = 0;
						}

						break;
					case SHOTS_ON_GOAL:
						txtMatchStatsShotsOnGoal.setText(matchStatObj.statTitle);
						txtMatchStatsShotsOnGoalValue.setText(matchStatObj.statValue);
						try {
							shots_on_goal_value=Integer.parseInt(matchStatObj.statValue);
							Log.d("\t","smc jordan shotsongoalvalue"+shots_on_goal_value);
						} catch (NumberFormatException e) {
							Log.d("\t","smc jordan shotson valuevalue catch");
							e.printStackTrace();
							shots_on_goal_value = 0;
						}

						break;
					case PASSES:
						txtMatchStatsPasses.setText(matchStatObj.statTitle);
						txtMatchStatsPassesValue.setText(matchStatObj.statValue);
						break;
					case INTERCEPTIONS:
						txtMatchStatsInterceptions.setText(matchStatObj.statTitle);
						txtMatchStatsInterceptionsValue.setText(matchStatObj.statValue);
						break;
					case BLOCKS:
						txtMatchStatsBlocks.setText(matchStatObj.statTitle);
						txtMatchStatsBlocksValue.setText(matchStatObj.statValue);
						break;
					case TACKLES:
						txtMatchStatsTackles.setText(matchStatObj.statTitle);
						txtMatchStatsTacklesValue.setText(matchStatObj.statValue);
						break;
					case YELLOW_CARDS:
						txtMatchStatsYellowCards.setText(matchStatObj.statTitle);
						txtMatchStatsYellowCardsValue.setText(matchStatObj.statValue);
						break;
					case RED_CARDS:
						txtMatchStatsRedCards.setText(matchStatObj.statTitle);
						txtMatchStatsRedCardsValue.setText(matchStatObj.statValue);
						break;
					case FOULS_COMMITED:
						txtMatchStatsFoulsCom.setText(matchStatObj.statTitle);
						txtMatchStatsFoulsComValue.setText(matchStatObj.statValue);
						break;
					case FOULS_CONCEDED:
						txtMatchStatsFoulsConn.setText(matchStatObj.statTitle);
						txtMatchStatsFoulsConnValue.setText(matchStatObj.statValue);
						break;
					case CROSSES:
						txtMatchStatsCrosses.setText(matchStatObj.statTitle);
						txtMatchStatsCrossesValue.setText(matchStatObj.statValue);
						break;
					case OFFSIDE:
						txtMatchStatsOffside.setText(matchStatObj.statTitle);
						txtMatchStatsOffsideValue.setText(matchStatObj.statValue);
						break;

					default:
						break;
					}
				}

				// Same derivation as the goalkeeper branch: e.g. 8 shots with 5 on goal shows 3,
				// drawn as 62 and 37.
				int shots_off_goal_value =(shots_value-shots_on_goal_value);
				txtMatchStatsShotsValue.setText(String.valueOf(shots_off_goal_value));
				if(shots_value >0)
				{
					int shots_on_goal_percent = (shots_on_goal_value*100)/shots_value;
					int shots_off_goal_percent = (shots_off_goal_value*100)/shots_value;

					matchstatsshotsCircleView.updateCircleWithNewData(new int[]{ shots_on_goal_percent,shots_off_goal_percent });

				}
				else{
					// A total of 0, or a failed parse treated as 0, draws the grey full circle.
					int[] shotsColor = { getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color), getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color) };
					matchstatsshotsCircleView.setColors(shotsColor);
					matchstatsshotsCircleView.updateCircleWithNewData(new int[]{ 100, 0 });
				}

			}
		}


	}

	/**
	 * Fills the header (name, jersey number, designation, team) and the profile tab from the
	 * personal info list, splitting combined strings into separate views.
	 */
	public void updateProfileAndCommonTab(PlayerProfileObject playerProfileData) {
		// Null header fields become empty strings instead of leaving the layout text.
		txtPlayerName.setText(playerProfileData.playerName != null ? playerProfileData.playerName : "");
		txtPlayerJerseyNo.setText(playerProfileData.jerseyNo != null ? playerProfileData.jerseyNo : "");
		txtPlayerDesig.setText(playerProfileData.desig != null ? playerProfileData.desig : "");

		// Strings start empty, so a missing personal info entry yields empty fields rather than
		// null.
		String infoTitle, teamNameValue = "", birthplaceValue = "", birthplace_town, birthplace_country, heightValue = "", weightValue = "", height_unit,height_unit_value , weight_unit,weight_unit_value, birthDateValue = "", birth_date_day, birth_date_month, birth_date_year;

		// When a type appears more than once the last entry wins, since each case overwrites the
		// same variable.
		for (PlayerProfileObject.PlayerPersonalInfoClass playerObj : playerProfileData.playerPersonalInfo) {

			switch (playerObj.personalInfo) {
			case TEAM:
				infoTitle = playerObj.infoTitle;
				teamNameValue = playerObj.infoValue;
				break;
			case BIRTH_PLACE:
				infoTitle = playerObj.infoTitle;
				birthplaceValue = playerObj.infoValue;
				break;
			case HEIGHT:
				infoTitle = playerObj.infoTitle;
				heightValue = playerObj.infoValue;
				break;
			case WEIGHT:
				infoTitle = playerObj.infoTitle;
				weightValue = playerObj.infoValue;
				break;
			case BIRTH_DATE:
				infoTitle = playerObj.infoTitle;
				birthDateValue = playerObj.infoValue;
				break;

			default:
				break;
			}
		}

		// The header country view shows the team name value.
		txtPlayerCountry.setText(teamNameValue);

		// Birth place is split at commas: "Town,Country" gives town "Town" and country "Country";
		// with no comma the town is empty and the whole string is the country. A space after the
		// comma stays at the start of the country.
		birthplace_town = birthplaceValue.split(",").length > 1 ? birthplaceValue.split(",")[0] : "";
		birthplace_country = birthplaceValue.split(",").length > 1 ? birthplaceValue.split(",")[1] : birthplaceValue.split(",")[0];
		// Height and weight are expected as a number and a unit separated by a space, e.g. "180
		// cm" gives value "180" and unit "cm"; the first space-separated token is the value and
		// the second the unit.
		height_unit = heightValue.length()>0?heightValue.split(" ")[1]:"";
		height_unit_value = heightValue.length()>0?heightValue.split(" ")[0]:"";
		// An empty weight sets the unit to a single space while an empty height sets it to an
		// empty string.
		weight_unit = weightValue.length()>0?weightValue.split(" ")[1]:" ";
		weight_unit_value = weightValue.length()>0?weightValue.split(" ")[0]:"";

		txtPlayerProfileWeightUnit.setText(weight_unit);
		txtPlayerProfileWeightValue.setText(weight_unit_value);
		txtPlayerProfileHeightUnit.setText(height_unit);
		txtPlayerProfileHeightValue.setText(height_unit_value);
		txtPlayerProfileBirthCountry.setText(birthplace_country);
		txtPlayerProfileBirthTown.setText(birthplace_town);

		// Birth date is expected as day, month and year separated by spaces, with a comma after
		// the month that is stripped here; e.g. "7 June, YYYY" gives day "7", month "June" and
		// year "YYYY".
		birth_date_day = birthDateValue.length()>0?birthDateValue.split(" ")[0]:"";
		birth_date_month = birthDateValue.length()>0?birthDateValue.split(" ")[1].replace(",", ""):"";
		birth_date_year = birthDateValue.length()>0?birthDateValue.split(" ")[2]:"";

		imgPlayerProfileBirthDate.setText(birth_date_day);
		txtPlayerProfileBirthDayMonth.setText(birth_date_month);
		txtPlayerProfileBirthDayYear.setText(birth_date_year);

		// Age is computed only in English mode; Arabic mode shows the raw birth date string in the
		// age view instead.
		if (!GlobalApplication.getInstance().isArabicOn()) {
			try {
				// Rebuilds the date as "dd month, yyyy"
				StringBuilder dobStr = new StringBuilder();
				// A one-digit day is zero-padded so the rebuilt string has a two-digit day, e.g.
				// "7" becomes "07" before the month and year are appended.
				if (birth_date_day.length() < 2) {
					dobStr.append("0" + birth_date_day + " ");
				} else
					dobStr.append(birth_date_day + " ");
				dobStr.append(birth_date_month + ", ");
				dobStr.append(birth_date_year);

				// UtilMethods.getAge parses the rebuilt string; any exception leaves the age view
				// showing a single space.
				int age = UtilMethods.getAge(dobStr.toString());
				txtPlayerProfileAgeValue.setText(String.valueOf(age));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				txtPlayerProfileAgeValue.setText(" ");
			} catch (Exception e) {
				e.printStackTrace();
				txtPlayerProfileAgeValue.setText(" ");
			}
		} else {
			// Text size for this view was set to 20sp in onCreate for Arabic mode.
			txtPlayerProfileAgeValue.setText(String.valueOf(birthDateValue));
		}

	}

	/**
	 * Fills the overall stats tab only when the list is present and non-empty; the player type
	 * decides which rows are shown and where each stat lands, and both branches end by redrawing
	 * the overall circle.
	 */
	public void updateOverallStatsTab(PlayerProfileObject playerProfileData) {

		if(playerProfileData.playerOverallStats!=null && playerProfileData.playerOverallStats.size()>0)
		{
			int shots_value=0,shots_on_goal_value=0;

			// Outfield players: the three optional rows become visible and each stat goes to the
			// view of the same name.
			if (!playerProfileData.isGoalKeeper) {
				crossesNOffsideContainer.setVisibility(View.VISIBLE);
				yellowNRedCardsContainer.setVisibility(View.VISIBLE);
				foulsConcededNCommitedContainer.setVisibility(View.VISIBLE);

				for (PlayerProfileObject.PlayerStatClass overallStatObj : playerProfileData.playerOverallStats) {
					switch (overallStatObj.statType) {

					case GOALS:
						txtOverAllStatsGoals.setText(overallStatObj.statTitle);
						txtOverAllStatsGoalsValue.setText(overallStatObj.statValue);
						break;
					case MATCHES:
						txtOverAllStatsMatches.setText(overallStatObj.statTitle);
						txtOverAllStatsMatchesValue.setText(overallStatObj.statValue);
						break;
					case ASSISTS:
						txtOverAllStatsAssists.setText(overallStatObj.statTitle);
						txtOverAllStatsAssistsValue.setText(overallStatObj.statValue);
						break;
					// As on the match tab, the shots row is relabelled as shots off goal because
					// it will show the difference.
					case SHOTS:
						if (GlobalApplication.getInstance().isArabicOn())
							txtOverallStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOT_OFF_GOAL_AR", ""));
						else
							txtOverallStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOT_OFF_GOAL_EN", ""));

						// Non-numeric totals are logged and counted as 0.
						try {
							shots_value=Integer.parseInt(overallStatObj.statValue);
							Log.d("\t","smc jordan shotsvalue"+shots_value);
						} catch (NumberFormatException e) {
							Log.d("\t","smc jordan shotsvalue catch");
							e.printStackTrace();
							shots_value = 0;
						}

						break;
					case SHOTS_ON_GOAL:
						txtOverallStatsShotsOnGoal.setText(overallStatObj.statTitle);
						txtOverallStatsShotsOnGoalValue.setText(overallStatObj.statValue);
						try {
							shots_on_goal_value=Integer.parseInt(overallStatObj.statValue);
							Log.d("\t","smc jordan shotsongoalvalue"+shots_on_goal_value);
						} catch (NumberFormatException e) {
							Log.d("\t","smc jordan shotson valuevalue catch");
							e.printStackTrace();
							shots_on_goal_value = 0;
						}

						break;
					case PASSES:
						txtOverAllStatsPasses.setText(overallStatObj.statTitle);
						txtOverAllStatsPassesValue.setText(overallStatObj.statValue);
						break;
					case INTERCEPTIONS:
						txtOverAllStatsInterception.setText(overallStatObj.statTitle);
						txtOverAllStatsInterceptionValue.setText(overallStatObj.statValue);
						break;
					case BLOCKS:
						txtOverAllStatsBlocks.setText(overallStatObj.statTitle);
						txtOverAllStatsBlocksValue.setText(overallStatObj.statValue);
						break;
					case TACKLES:
						txtOverAllStatsTackles.setText(overallStatObj.statTitle);
						txtOverAllStatsTacklesValue.setText(overallStatObj.statValue);
						break;
					case YELLOW_CARDS:
						txtOverAllStatsYellowCards.setText(overallStatObj.statTitle);
						txtOverAllStatsYellowCardsValue.setText(overallStatObj.statValue);
						break;
					case RED_CARDS:
						txtOverAllStatsRedCards.setText(overallStatObj.statTitle);
						txtOverAllStatsRedCardsValue.setText(overallStatObj.statValue);
						break;
					case FOULS_COMMITED:
						txtOverAllStatsFoulsCom.setText(overallStatObj.statTitle);
						txtOverAllStatsFoulsComValue.setText(overallStatObj.statValue);
						break;
					case FOULS_CONCEDED:
						txtOverAllStatsFoulsConn.setText(overallStatObj.statTitle);
						txtOverAllStatsFoulsConnValue.setText(overallStatObj.statValue);
						break;
					case CROSSES:
						txtOverAllStatsCrosses.setText(overallStatObj.statTitle);
						txtOverAllStatsCrossesValue.setText(overallStatObj.statValue);
						break;
					case OFFSIDE:
						txtOverAllStatsOffside.setText(overallStatObj.statTitle);
						txtOverAllStatsOffsideValue.setText(overallStatObj.statValue);
						break;

					default:
						break;
					}
				}

				// E.g. 20 shots and 12 on goal shows 8 off goal and draws 60 and 40.
				int shotsOffGoal_value =(shots_value-shots_on_goal_value);
				txtOverallStatsShotsValue.setText(String.valueOf(shotsOffGoal_value));
				// A zero total would divide by zero, so the grey 100/0 circle is drawn instead.
				if(shots_value >0)
				{
					int shots_on_goal_percent = (shots_on_goal_value*100)/shots_value;
					int shots_off_goal_percent = (shotsOffGoal_value*100)/shots_value;

					overallStatsShotsCircleView.updateCircleWithNewData(new int[]{ shots_on_goal_percent,shots_off_goal_percent });

				}
				else{
					// The zero colour replaces both segment colours on this view for later updates
					// too.
					int[] shotsColor = { getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color), getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color) };
					overallStatsShotsCircleView.setColors(shotsColor);
					overallStatsShotsCircleView.updateCircleWithNewData(new int[]{ 100, 0 });
				}
			} else {
				// Goalkeepers hide crosses/offside, card and foul rows, so cards move into the
				// passes and interception rows.
				crossesNOffsideContainer.setVisibility(View.GONE);
				yellowNRedCardsContainer.setVisibility(View.GONE);
				foulsConcededNCommitedContainer.setVisibility(View.GONE);

				// Goalkeeper stats are shown in the outfield stat views
				for (PlayerProfileObject.PlayerStatClass overallStatObj : playerProfileData.playerOverallStats) {
					// Goalkeeper mapping here: yellow cards to passes, red cards to interceptions,
					// saves to matches, goals conceded to goals, penalty kicks faced to blocks,
					// penalty kicks saved to tackles, clean sheets to assists; the match tab uses
					// a different mapping.
					switch (overallStatObj.statType) {

					case YELLOW_CARDS:
						txtOverAllStatsPasses.setText(overallStatObj.statTitle);
						txtOverAllStatsPassesValue.setText(overallStatObj.statValue);
						break;
					case RED_CARDS:
						txtOverAllStatsInterception.setText(overallStatObj.statTitle);
						txtOverAllStatsInterceptionValue.setText(overallStatObj.statValue);

						break;
					// Saves take over the matches row, so no match count is shown for goalkeepers.
					case SAVES:

						txtOverAllStatsMatches.setText(overallStatObj.statTitle);
						txtOverAllStatsMatchesValue.setText(overallStatObj.statValue);
						break;
					// Shots faced feed the same off-goal derivation as outfield shots, under a
					// faced label.
					case SHOTS_FACED:
						if (GlobalApplication.getInstance().isArabicOn())
							txtOverallStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOTS_OFF_GOALS_FACED_AR", ""));
						else
							txtOverallStatsShots.setText(GlobalApplication.getInstance().getAppPreferences().getString("SHOTS_OFF_GOALS_FACED_EN", ""));

						try {
							shots_value=Integer.parseInt(overallStatObj.statValue);
							Log.d("\t","smc jordan shotsvalue"+shots_value);
						} catch (NumberFormatException e) {
							Log.d("\t","smc jordan shotsvalue catch");
							e.printStackTrace();
							shots_value = 0;
						}

						break;
					case SHOTS_ON_GOAL_FACED:
						txtOverallStatsShotsOnGoal.setText(overallStatObj.statTitle);
						txtOverallStatsShotsOnGoalValue.setText(overallStatObj.statValue);
						try {
							shots_on_goal_value=Integer.parseInt(overallStatObj.statValue);
							Log.d("\t","smc jordan shotsongoalvalue"+shots_on_goal_value);
						} catch (NumberFormatException e) {
							Log.d("\t","smc jordan shotson valuevalue catch");
							e.printStackTrace();
							shots_on_goal_value = 0;
						}

						break;
					case GOALS_CONCEDED:
						txtOverAllStatsGoals.setText(overallStatObj.statTitle);
						txtOverAllStatsGoalsValue.setText(overallStatObj.statValue);
						break;
					// Penalty rows reuse blocks and tackles, which stay visible for goalkeepers.
					case PENALTY_KICKS_FACED:
						txtOverAllStatsBlocks.setText(overallStatObj.statTitle);
						txtOverAllStatsBlocksValue.setText(overallStatObj.statValue);

						break;
					case PENALTY_KICKS_SAVED:
						txtOverAllStatsTackles.setText(overallStatObj.statTitle);
						txtOverAllStatsTacklesValue.setText(overallStatObj.statValue);

						break;
					case CLEAN_SHEETS:
						txtOverAllStatsAssists.setText(overallStatObj.statTitle);
						txtOverAllStatsAssistsValue.setText(overallStatObj.statValue);

						break;

					default:
						break;
					}
				}

				// Shots faced minus on-goal faced, e.g. 15 and 9 shows 6 and draws 60 and 40.
				int shotsOffGoal_value =(shots_value-shots_on_goal_value);
				txtOverallStatsShotsValue.setText(String.valueOf(shotsOffGoal_value));
				if(shots_value >0)
				{
					int shots_on_goal_percent = (shots_on_goal_value*100)/shots_value;
					int shots_off_goal_percent = (shotsOffGoal_value*100)/shots_value;

					overallStatsShotsCircleView.updateCircleWithNewData(new int[]{ shots_on_goal_percent,shots_off_goal_percent });

				}
				else{
					int[] shotsColor = { getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color), getResources().getColor(R.color.smc_playerprofile_stat_total_zero_circle_color) };
					overallStatsShotsCircleView.setColors(shotsColor);
					overallStatsShotsCircleView.updateCircleWithNewData(new int[]{ 100, 0 });
				}
			}
		}
	}

	/**
	 * Loads the profile off the UI thread; doInBackground gets the player id as its first
	 * parameter and onPostExecute passes the result, possibly null, to updateScreenWithPlayerData.
	 */
	class PlayerProfileAsync extends AsyncTask<String, Void, PlayerProfileObject> {

		@Override
		protected PlayerProfileObject doInBackground(String... params) {

			// The origin screen picks the source: the formations screen uses the shared
			// match-details access, any other origin builds a team-details access that also needs
			// a league code.
			if (fromScreen == FROM_FORMATIONS) {
				return SMCMatchDetailsDataAccess.getInstance(ctx).getPlayerProfileForPlayerId(params[0]);
			} else {
				// The league code is read from the intent only on this path, so callers from team
				// details must supply it.
				String leagueCode = getIntent().getExtras().getString(INTENT_DATA_LEAGUECODE);
				return new TeamDetailsDataAccess(PlayerDialogActivity.this).getPlayerProfileForPlayerId(params[0], leagueCode);
			}

		}

		@Override
		protected void onPostExecute(PlayerProfileObject result) {
			super.onPostExecute(result);

			// Runs on the UI thread, so the view updates inside updateScreenWithPlayerData are
			// made there.
			updateScreenWithPlayerData(result);
		}

	}

}
