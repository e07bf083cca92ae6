/*
 * Shows one match in detail and keeps it refreshed: the intent's game identifiers go into the
 * shared SMCMatchDetailsDataAccess instance, and the screen shows a match box, a scorers list and
 * a three-page view pager of timeline, lineups and events/stats fragments. onResume posts
 * matchdetailsMainRunnable, which checks connectivity and calls checkNrunAsync to start
 * MatchBoxAsyncTask. That task fetches every section off the UI thread, then in onPostExecute
 * pushes the data into the fragments and views and reposts the runnable after refreshInterval when
 * auto refresh is on. onPause and onDestroy remove the posted runnable and cancel the task, which
 * ends the loop.
 */
package com.Belvozo.matchdetails;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;
import com.Belvozo.common.SMCCustomViewPager;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.matchdetails.eventsnstats.SMCEventsNStatsFragment;
import com.Belvozo.matchdetails.lineups.SMCLineupsFragment;
import com.Belvozo.matchdetails.timeline.SMCTimeLineFragment;

import java.util.ArrayList;

public class SMCMatchDetailsActivity extends SMCCustomSlidingMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Runs first so the data access singleton already holds the game code, league code, tier
		// and status before onResume posts the first fetch.
		getDataFromPreviousScreen();
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
		// With attachToRoot true, inflate returns contentContainer itself, so the later
		// findViewById calls search the whole inflated layout through it.
		container = LayoutInflater.from(this).inflate(R.layout.smc_matchdetail_activity_layout, contentContainer, true);
		keyEventsContainer = (LinearLayout) container.findViewById(R.id.keyEvents_container);
		// Alpha runs from 0 to 255, so 35 leaves the key events background about 14% opaque.
		keyEventsContainer.getBackground().setAlpha(35);
		scorersListView = (ListView) container.findViewById(R.id.scorersListview);
		layMatchBoxView = (SMCMatchBox) container.findViewById(R.id.matchboxView);
		tabContainer = (LinearLayout) container.findViewById(R.id.tabsContainer);
		tabheadersContainer = (LinearLayout) container.findViewById(R.id.tabHeadersContainer);
		viewPager = (SMCCustomViewPager) container.findViewById(R.id.mainActivityViewPager);

		timeLineTabBtn = (Button) container.findViewById(R.id.timeLineTabHeader_btn);
		lineupsTabBtn = (Button) container.findViewById(R.id.lineupsTabheader_btn);
		eventsTabBtn = (Button) container.findViewById(R.id.eventsNStatsTabHeader_btn);
		// Tab labels come from per-language preference stores; a missing key gives an empty label,
		// not an error.
		if (GlobalApplication.getInstance().isArabicOn()) {
			lineupsTabBtn.setText(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("lineups_title", ""));
			timeLineTabBtn.setText(GlobalApplication.getInstance().getAppPreferences().getString("TIMELINE_AR", ""));
			eventsTabBtn.setText(GlobalApplication.getInstance().getAppPreferences().getString("EVENTS_N_STATS_AR", ""));
		} else {
			timeLineTabBtn.setText(GlobalApplication.getInstance().getAppPreferences().getString("TIMELINE_EN", ""));
			lineupsTabBtn.setText(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("lineups_title", ""));
			eventsTabBtn.setText(GlobalApplication.getInstance().getAppPreferences().getString("EVENTS_N_STATS_EN", ""));
		}

		// One listener is shared by the back button and the title arrow, so both close the screen
		// the same way.
		OnClickListener backClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				SMCMatchDetailsActivity.this.finish();
			}
		};

		if (GlobalApplication.getInstance().isArabicOn())
			actionbarTitle_tv.setText(GlobalApplication.getInstance().getAppPreferences().getString("MATCHCENTRE_AR", ""));
		else
			actionbarTitle_tv.setText(GlobalApplication.getInstance().getAppPreferences().getString("MATCHCENTRE_EN", ""));
		actionbarBackBtn.setVisibility(View.VISIBLE);
		actionbarBackBtn.setOnClickListener(backClickListener);
		actionbarTitle_backarrow.setOnClickListener(backClickListener);
		timeLineTabBtn.setOnClickListener(timeLineTabClickListener);
		lineupsTabBtn.setOnClickListener(lineupsTabClickListener);
		eventsTabBtn.setOnClickListener(eventsNStatsTabClickListener);

		// The insertion order fixes the page indices 0, 1 and 2 that the TIMELINE, LINEUPS and
		// EVENTSNSTATS constants and the tab listeners depend on.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		timeLineFragment = new SMCTimeLineFragment();
		lineupFragment = new SMCLineupsFragment();
		eventsNStatsFragment = new SMCEventsNStatsFragment();
		fragments.add(timeLineFragment);
		fragments.add(lineupFragment);
		fragments.add(eventsNStatsFragment);

		fragmentsAdapter = new SMCFragmentsAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(fragmentsAdapter);
		// With only three pages, a limit of 3 keeps every page's fragment view kept alive instead
		// of rebuilt when the user swipes away from it.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0, true);

		// The starting highlight matches page 0, set just above; every tab listener repaints all
		// three buttons so that only one is ever selected.
		timeLineTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_selected_bg_color));
		lineupsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));
		eventsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));

		setCustomFonts();

		setupScorersListView();
		// Makes the first task run fetch formations and fill the lineups screen; onPostExecute
		// clears it so later refreshes skip both.
		isFirstTime = true;
		// Created on the main thread, so the posted runnable, and therefore checkNrunAsync, always
		// run on the UI thread.
		matchDetailsMainHandler = new Handler();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("", "smc arlo onresume");
		// A delay of 0 starts a refresh as soon as the screen returns; onPause removes this
		// posting again.
		matchDetailsMainHandler.postDelayed(matchdetailsMainRunnable, 0);
	}

	/**
	 * The adapter is bound once to scorerDataInDualFormat; later updates change that same list in
	 * place and call notifyDataSetChanged, never swap the adapter.
	 */
	private void setupScorersListView() {
		scorerDataInDualFormat = new ArrayList<SMCMatchDetailScorersAdapter.ScorersDualObject>();

		scorersAdapter = new SMCMatchDetailScorersAdapter(this, scorerDataInDualFormat);
		scorersListView.setAdapter(scorersAdapter);

	}

	void setCustomFonts() {
		timeLineTabBtn.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());
		lineupsTabBtn.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());
		eventsTabBtn.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());
	}

	/**
	 * Runs all match data fetches on a worker thread, then applies the results to the UI and
	 * schedules the next refresh.
	 */
	public class MatchBoxAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			Log.d("", "smc arlo matchBox Aync Task");
			SMCMatchDetailsDataAccess.getInstance(SMCMatchDetailsActivity.this).updateMatchBox();
			SMCMatchDetailsDataAccess.getInstance(SMCMatchDetailsActivity.this).updateLineups();
			// isFirstTime is set on the UI thread and read here on the worker thread; formations
			// are fetched only on the first run of the screen.
			if (isFirstTime == true) {
				SMCMatchDetailsDataAccess.getInstance(SMCMatchDetailsActivity.this).updateFormations();
			}

			SMCMatchDetailsDataAccess.getInstance(SMCMatchDetailsActivity.this).updateEventsNStatsData();

			SMCMatchDetailsDataAccess.getInstance(SMCMatchDetailsActivity.this).updateEventsNStatsPlotData();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (isFirstTime == true) {
				isFirstTime = false;
				lineupFragment.updateLineupsScreenWithData();

			}
			eventsNStatsFragment.updateScreenWithNewData();
			timeLineFragment.updateDataOnPLottedTimeline();

			updateMatchBoxDataOnScreen();
			updateScorersDataOnScreen();

			// run the refresh again after refreshInterval milliseconds.
			matchDetailsMainHandler.removeCallbacks(matchdetailsMainRunnable);
			// Auto refresh defaults to on when the preference was never stored; the interval is
			// scaled by 1000 for postDelayed, so 30 becomes 30000 ms.
			Boolean isDataRefreshOn = pref.getBoolean("isAutoRefreshOn", true);
			if (isDataRefreshOn == true) {
				refreshInterval = GlobalApplication.getInstance().getRefreshInterval() * 1000;

				Log.d("", "smc arlo onpostexecute datafresh is on ... getting refresh interval  " + refreshInterval);
				matchDetailsMainHandler.postDelayed(matchdetailsMainRunnable, refreshInterval);
			} else {
				Log.d("", "smc arlo onpostexecute  datafresh is off not refreshing");
			}

		}

	}

	/**
	 * Holds the last task started so that checkNrunAsync can avoid running two fetches at once.
	 */
	MatchBoxAsyncTask aysncTask = null;
	boolean isFirstTime = false;
	/**
	 * 15000 ms is used for offline retries until the first onPostExecute replaces it with the
	 * configured interval.
	 */
	int refreshInterval = 15 * 1000;
	private String LOG_TAG = "MatchdetailsActivity";

	/**
	 * Starts a task when none exists, skips when one is running and not cancelled, and otherwise
	 * makes a new one, because an AsyncTask instance can be executed only once. The skip case does
	 * not repost, since the running task's onPostExecute will.
	 */
	public void checkNrunAsync() {
		Log.d(LOG_TAG, "smc arlo checkNrunAsync ");
		if (aysncTask == null) {
			Log.d(LOG_TAG, "smc arlo asynctask is null creating new one");
			aysncTask = new MatchBoxAsyncTask();
			aysncTask.execute();
		} else if (aysncTask.getStatus() == AsyncTask.Status.RUNNING && !aysncTask.isCancelled()) {
			Log.d(LOG_TAG, "smc arlo asynctask status running ");
		} else {
			Log.d(LOG_TAG, "smc arlo asynctask is not null and not running");
			aysncTask = new MatchBoxAsyncTask();
			aysncTask.execute();
		}
	}

	public void hideKeyEvents() {
		scorersListView.setVisibility(View.GONE);

	}

	public void showKeyEvents() {
		scorersListView.setVisibility(View.VISIBLE);
	}

	/**
	 * A null result leaves the match box showing its previous data.
	 */
	public void updateMatchBoxDataOnScreen() {
		SMCMatchDetailMatchBox newmatchboxData = SMCMatchDetailsDataAccess.getInstance(
				this).getMatchBoxData();
		if (newmatchboxData != null) {
			layMatchBoxView.setMatchBoxData(newmatchboxData);
		}

	}

	/**
	 * The shown list is replaced only when the new data is non-empty, so an empty or null fetch
	 * keeps the old scorers on screen. Any exception is printed and dropped.
	 */
	public void updateScorersDataOnScreen() {
		try {
			ArrayList<SMCMatchDetailsScorerObject> rawScorersData = SMCMatchDetailsDataAccess
					.getInstance(this).getScorersData();
			if (rawScorersData != null && !rawScorersData.isEmpty()) {
				ArrayList<SMCMatchDetailScorersAdapter.ScorersDualObject> newScoreresData = convertScorersDataToDualFormat(rawScorersData);
				if (newScoreresData != null && newScoreresData.size() > 0) {
					scorerDataInDualFormat.clear();
					scorerDataInDualFormat.addAll(newScoreresData);
					scorersAdapter.notifyDataSetChanged();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays home and away scorers side by side, one row per index, padding the shorter side with
	 * empty strings. For home [A 12, B 40] and away [C 55], size is 2: row 0 holds A/12 and C/55,
	 * row 1 holds B/40 and two blanks. Entries whose team is neither HOME nor AWAY are dropped,
	 * and input order is kept within each side.
	 */
	ArrayList<SMCMatchDetailScorersAdapter.ScorersDualObject> convertScorersDataToDualFormat(
			ArrayList<SMCMatchDetailsScorerObject> rawScorersData) throws Exception {
		ArrayList<SMCMatchDetailsScorerObject> homeData = new ArrayList<SMCMatchDetailsScorerObject>();
		ArrayList<SMCMatchDetailsScorerObject> awayData = new ArrayList<SMCMatchDetailsScorerObject>();

		for (SMCMatchDetailsScorerObject rawObj : rawScorersData) {
			if (rawObj.team == SMCMatchDetailsScorerObject.TEAM.HOME) {
				homeData.add(rawObj);
			} else if (rawObj.team == SMCMatchDetailsScorerObject.TEAM.AWAY) {
				awayData.add(rawObj);
			}

		}
		// size is the larger of the two side counts, so no scorer on the longer side is cut off.
		int size = 0;

		if (homeData.size() > awayData.size()) {
			size = homeData.size();
		} else {
			size = awayData.size();
		}

		ArrayList<SMCMatchDetailScorersAdapter.ScorersDualObject> dualObjList = new ArrayList<SMCMatchDetailScorersAdapter.ScorersDualObject>();
		for (int i = 0; i < size; i++) {
			SMCMatchDetailScorersAdapter.ScorersDualObject dualObj = new SMCMatchDetailScorersAdapter.ScorersDualObject();
			if (i < homeData.size()) {
				dualObj.homePlayerName = homeData.get(i).playerName;
				dualObj.homeMins = homeData.get(i).mins;
			} else {
				dualObj.homePlayerName = "";
				dualObj.homeMins = "";
			}

			if (i < awayData.size()) {
				dualObj.awayPlayerName = awayData.get(i).playerName;
				dualObj.awayMins = awayData.get(i).mins;
			} else {
				dualObj.awayPlayerName = "";
				dualObj.awayMins = "";
			}

			dualObjList.add(dualObj);
		}

		return dualObjList;
	}

	/**
	 * Expects the launching intent to carry extras; a missing status ID reads as 0, and missing
	 * strings come back as null.
	 */
	void getDataFromPreviousScreen() {
		String gameCode = getIntent().getExtras().getString(INTENT_DATA_GAMECODE);
		SMCMatchDetailsDataAccess.getInstance(this).gameCode = gameCode;
		String leagueCode = getIntent().getExtras().getString(INTENT_DATA_LEAGUECODE);
		SMCMatchDetailsDataAccess.getInstance(this).leagueCode = leagueCode;
		String tier = getIntent().getExtras().getString(INTENT_DATA_TIER);
		SMCMatchDetailsDataAccess.getInstance(this).tier = tier;
		int statusID = getIntent().getExtras().getInt(INTENT_DATA_GAMESTATUSID);
		SMCMatchDetailsDataAccess.getInstance(this).setGameStatusID(statusID);
	}

	private SMCTimeLineFragment timeLineFragment;
	private SMCLineupsFragment lineupFragment;
	private SMCEventsNStatsFragment eventsNStatsFragment;

	/**
	 * Page indices of the fragments added in onCreate; they must match that order.
	 */
	private static final int TIMELINE_FRAGMENT_NUMBER = 0;
	private static final int LINEUPS_FRAGMENT_NUMBER = 1;
	private static final int EVENTSNSTATS_FRAGMENT_NUMBER = 2;

	SharedPreferences pref;
	private SMCCustomViewPager viewPager;
	private ListView scorersListView;

	SMCMatchBox layMatchBoxView;
	private Button timeLineTabBtn;
	private Button lineupsTabBtn;
	private Button eventsTabBtn;

	private SMCFragmentsAdapter fragmentsAdapter;

	View container;

	private Handler matchDetailsMainHandler;

	/**
	 * When offline it only reschedules itself after refreshInterval. When online it does not
	 * repost; MatchBoxAsyncTask.onPostExecute does that after the data arrives.
	 */
	private Runnable matchdetailsMainRunnable = new Runnable() {

		@Override
		public void run() {
			Log.d("", "smc arlo runnable run");
			if (Connectivity.checkConnection(SMCMatchDetailsActivity.this)) {
				Log.d("", "smc arlo runnable conncetion is proper");
				checkNrunAsync();

			} else {
				Log.d(LOG_TAG, "smc internet unavailable");
				// remove previous handler postings...
				matchDetailsMainHandler.removeCallbacks(matchdetailsMainRunnable);

				// again post the runnable after refreshInterval milliseconds.
				matchDetailsMainHandler.postDelayed(matchdetailsMainRunnable, refreshInterval);
			}
		}
	};

	LinearLayout keyEventsContainer;

	//listviews
	ListView list;
	private SMCMatchDetailScorersAdapter scorersAdapter;

	ArrayList<SMCMatchDetailScorersAdapter.ScorersDualObject> scorerDataInDualFormat;

	LinearLayout tabContainer;

	LinearLayout tabheadersContainer;

	/**
	 * Extra keys read by getDataFromPreviousScreen; the starting screen must put values under
	 * these names.
	 */
	public static final String INTENT_DATA_LEAGUECODE = "leaguecode";
	public static final String INTENT_DATA_GAMECODE = "gamecode";
	public static final String INTENT_DATA_TIER = "tier";
	public static final String INTENT_DATA_GAMESTATUSID = "gamestatusID";

	private OnClickListener timeLineTabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			viewPager.setCurrentItem(TIMELINE_FRAGMENT_NUMBER, true);

			timeLineTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_selected_bg_color));
			lineupsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));
			eventsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));

		}
	};

	private OnClickListener lineupsTabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(LINEUPS_FRAGMENT_NUMBER, true);

			timeLineTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));
			lineupsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_selected_bg_color));
			eventsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));
		}
	};

	private OnClickListener eventsNStatsTabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(EVENTSNSTATS_FRAGMENT_NUMBER, true);

			timeLineTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));
			lineupsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_unselected_bg_color));
			eventsTabBtn.setBackgroundColor(getResources().getColor(R.color.smc_matchdetail_tab_selected_bg_color));
		}
	};

	public static final String INTENT_DATA_HOMETEAMNAME = "hometeamname";

	public static final String INTENT_DATA_AWAYTEAMNAME = "awayteamname";

	public static final String INTENT_DATA_HOMETEAMSCORE = "hometeamscore";

	public static final String INTENT_DATA_AGG = "agg";

	public static final String INTENT_DATA_MATCHSTATUS = "matchstatus";

	public static final String INTENT_DATA_COMMENTARYVALUE = "commentaryValue";

	public static final String INTENT_DATA_TEAMCODE = "teamcode";

	/**
	 * Removing the runnable stops further postings, and cancel(true) keeps onPostExecute from
	 * running, so no new refresh is scheduled while paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			matchDetailsMainHandler.removeCallbacks(matchdetailsMainRunnable);
			if (aysncTask != null) {
				aysncTask.cancel(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * The data access singleton is reset here only when a task was ever created, or when the
	 * cleanup throws.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			matchDetailsMainHandler.removeCallbacks(matchdetailsMainRunnable);
			if (aysncTask != null) {
				aysncTask.cancel(true);

				SMCMatchDetailsDataAccess.getInstance(this).setNull();

			}
		} catch (Exception e) {
			e.printStackTrace();
			SMCMatchDetailsDataAccess.getInstance(this).setNull();
		}

	}

	/**
	 * League detail data is reset only when a different league group was chosen; the screen closes
	 * in either case.
	 */
	@Override
	public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition, int newlyClickedGroupPosition) {
		if (currentSelectedLeaguePosition != newlyClickedGroupPosition) {
			LeagueDetailsDataAccess.getInstance(this).setNull();
		}
		finish();
	}

}
