/*
 * Abstract base activity that gives each subclass a shared navigation drawer and a custom action
 * bar, with every label chosen by the app-wide Arabic/English flag. onCreate picks a layout for
 * the language, then builds the league list, wires the drawer items and sets up the action bar, in
 * that order, because later steps read views and the font loaded earlier. The drawer's expandable
 * list shows one group per configured league; tapping a sub-item starts the matching league screen
 * with that league's code. The selected league and sub-item positions live in GlobalApplication
 * and are shared across activities; subclasses learn of league changes through
 * slidingExpListItemClickChanges. Switching language stores the choice, resets the selection,
 * returns to the schedule screen and updates the notification language on a background thread.
 */
package com.Belvozo.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.leaguedetails.standings.SMCLeagueStandingsNBracketActivity;
import com.Belvozo.leaguedetails.statistics.SMCLeagueStatsActivity;
import com.Belvozo.leaguedetails.teams.SMCLeagueTeamsActivity;
import com.Belvozo.notificationmodule.NotificationActivity;
import com.Belvozo.notificationmodule.NotificationsModuleDataAccess;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses must implement slidingExpListItemClickChanges and let this onCreate run before using
 * the drawer or action bar fields, which stay null until then.
 */
public abstract class SMCCustomSlidingMenuActivity extends ActionBarActivity {
	/**
	 * Set in initNavigationDrawer; every drawer item listener uses these two fields to close the
	 * drawer.
	 */
	public DrawerLayout drawerLayout;
	public LinearLayout drawer_container;

	ExpandableListView expListView;
	/**
	 * Groups of the expandable list, one LeagueData per configured league, in config order.
	 */
	ArrayList<LeagueData> listDataHeader;
	/**
	 * Child titles for each group, keyed by the same LeagueData instances added to listDataHeader.
	 */
	HashMap<LeagueData, ArrayList<String>> listDataChild;
	SMCSlidingMenuExpandableAdapter listAdapter;

	/**
	 * Loaded in onCreate before initNavigationDrawer, which applies it to the drawer labels.
	 */
	protected Typeface canaroLightTypeface;

	// actionbar title
	public TextView actionbarTitle_tv;
	/**
	 * Hidden in initActionBar; a subclass must make it visible to use it.
	 */
	public LinearLayout actionbarBackBtn;
	public TextView actionbarTitle_backarrow;
	public View actionbarView; 
	NotificationsModuleDataAccess dataAccess; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both layouts are read afterwards through the same view ids, so each must define all of
		// them.
		if (!GlobalApplication.getInstance().isArabicOn()) {
			setContentView(R.layout.smc_slidingmenu_layout_en);
		} else {
			setContentView(R.layout.smc_slidingmenu_layout_ar);
		}
		expListView = (ExpandableListView) findViewById(R.id.expandablelist);
		canaroLightTypeface = SMCFontSingleton.getInstance(this)
				.getCanaroLightTypeface();
		initializeExpListAdapterAndListeners();
		initNavigationDrawer();
		initActionBar();

		// Labels come from the language's translation preferences; a missing key gives empty text.
		// The Arabic notifications label is a fixed literal instead of a preference lookup.
		if (GlobalApplication.getInstance().isArabicOn()) {
			((TextView) findViewById(R.id.switch_to_Arabic_tv))
					.setText(GlobalApplication.getInstance()
							.getArabicTranslatePrefs()
							.getString("switch_statement", ""));
			((TextView) findViewById(R.id.newsContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getArabicTranslatePrefs()
							.getString("News_title", ""));
			((TextView) findViewById(R.id.settingsContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getArabicTranslatePrefs()
							.getString("Setting_Title_AR", ""));
			((TextView) findViewById(R.id.notiContainer_tv)).setText("اخطارتي");
			((TextView) findViewById(R.id.homeContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getAppPreferences().getString("HOME_AR", ""));
		} else {
			((TextView) findViewById(R.id.switch_to_Arabic_tv))
					.setText(GlobalApplication.getInstance()
							.getEnglishTranslatePrefs()
							.getString("switch_statement", ""));
			((TextView) findViewById(R.id.newsContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getEnglishTranslatePrefs().getString("News_title", ""));
			((TextView) findViewById(R.id.settingsContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getEnglishTranslatePrefs()
							.getString("Setting_Title_EN", ""));
			((TextView) findViewById(R.id.notiContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getEnglishTranslatePrefs()
							.getString("Notifications", ""));
			((TextView) findViewById(R.id.homeContainer_tv))
					.setText(GlobalApplication.getInstance()
							.getAppPreferences().getString("HOME_EN", ""));
		} 
		// Used only by updateNotificatioNlangTask, which runs after a language switch, so it must
		// be set here before any click can happen.
		dataAccess=NotificationsModuleDataAccess.notificationsdataaccessInstance();

	}

	/**
	 * this method initializes the sliding menu and its items
	 */
	void initNavigationDrawer() {
		// The listeners assigned below are field initializers, so they already exist when onCreate
		// calls this method.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer_container = (LinearLayout) findViewById(R.id.drawer_container);

		RelativeLayout homeContainer = (RelativeLayout) findViewById(R.id.homeContainer);

		RelativeLayout newsContainer = (RelativeLayout) findViewById(R.id.newsContainer);

		RelativeLayout settingsContainer = (RelativeLayout) findViewById(R.id.settingsContainer);
		RelativeLayout notiContainer = (RelativeLayout) findViewById(R.id.notiContainer);

		RelativeLayout switchLanguage = (RelativeLayout) findViewById(R.id.switch_to_Arabic_conatainer);
		RelativeLayout videosContainer = (RelativeLayout) findViewById(R.id.videosContainer);

		homeContainer.setOnClickListener(slidingHomeBtnClickListener);
		newsContainer.setOnClickListener(slidingNewsBtnClickListener);
		settingsContainer.setOnClickListener(slidingSettingsBtnClickListener);
		notiContainer.setOnClickListener(slidingNotificationsBtnClickListener);
		switchLanguage.setOnClickListener(SlidingSwitchLanguage);
		videosContainer.setOnClickListener(videosBtnClickListener);

		// set font of top items in sliding menu
		((TextView) findViewById(R.id.homeContainer_tv))
				.setTypeface(canaroLightTypeface);
		((TextView) findViewById(R.id.newsContainer_tv))
				.setTypeface(canaroLightTypeface);
		((TextView) findViewById(R.id.settingsContainer_tv))
				.setTypeface(canaroLightTypeface);
		((TextView) findViewById(R.id.notiContainer_tv))
				.setTypeface(canaroLightTypeface);
		((TextView) findViewById(R.id.switch_to_Arabic_tv))
				.setTypeface(canaroLightTypeface);
		((TextView) findViewById(R.id.videosContainer_tv))
				.setTypeface(canaroLightTypeface);

		// set text of of choose league_tv
		TextView chooseLeague_tv = ((TextView) findViewById(R.id.choose_league_tv));
		chooseLeague_tv.setTypeface(canaroLightTypeface);
		// The live streaming label falls back to a built-in default when its key is missing, while
		// the choose-league label falls back to empty text.
		if (GlobalApplication.getInstance().isArabicOn()) {
			String live_streaming_ar = GlobalApplication.getInstance()
					.getAppPreferences()
					.getString("LIVE_STREAMING_AR", "بث مباشر");
			chooseLeague_tv.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("ChooseLeague_ar", ""));
			((TextView) findViewById(R.id.videosContainer_tv))
					.setText(live_streaming_ar);
		} else {
			String live_streaming_en = GlobalApplication.getInstance()
					.getAppPreferences()
					.getString("LIVE_STREAMING_EN", "Live Streaming");
			chooseLeague_tv.setText(GlobalApplication.getInstance()
					.getAppPreferences().getString("ChooseLeague_en", ""));
			((TextView) findViewById(R.id.videosContainer_tv))
					.setText(live_streaming_en);
		}

	}

	/**
	 * customize the action bar and show the sliding menu item when clicking on
	 * the button next to the title of the activity
	 */
	public void initActionBar() {
		// The custom view replaces the standard title; DISPLAY_SHOW_CUSTOM as the only display
		// option hides the default title and home icon.
		actionbarView = getLayoutInflater().inflate(
				R.layout.smc_actionbar, null);

		getSupportActionBar().setCustomView(actionbarView);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		// Looked up through the activity rather than inside actionbarView, so it relies on the
		// custom view already being attached by setCustomView above.
		actionbarBackBtn = (LinearLayout) findViewById(R.id.actionbar_leftarrow_btn);
		actionbarBackBtn.setVisibility(View.INVISIBLE);
		actionbarTitle_backarrow = (TextView) actionbarBackBtn
				.findViewById(R.id.txtArrow_left);
		actionbarTitle_tv = (TextView) actionbarView
				.findViewById(R.id.actionbar_text);
		actionbarTitle_tv.setTypeface(SMCFontSingleton.getInstance(this)
				.getCanaroBookTypeface());
		// Placeholder shown until a subclass calls setActionbarTitle.
		actionbarTitle_tv.setText("Default text");

		Button slidingMenuBtn = (Button) actionbarView
				.findViewById(R.id.actionbar_slidingmenu_btn);
		slidingMenuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu button toggles the drawer, so a second tap closes it.
				if (drawerLayout.isDrawerOpen(drawer_container)) {
					drawerLayout.closeDrawer(drawer_container);
				} else {
					drawerLayout.openDrawer(drawer_container);
				}
			}
		});
	}

	/**
	 * listener, is registered on the expListView in
	 * initializeExpListAdapterAndListeners
	 */
	private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning false lets ExpandableListView run its default expand or collapse on a
			// group tap.
			return false;
		}
	};
	/**
	 * Position of the group last expanded, or -1 before any expansion; the expandGroup call in
	 * initializeExpListAdapterAndListeners runs after the listener is registered, so it records
	 * the starting group.
	 */
	int lastExpandedGroupPosition = -1;
	/**
	 * listener, is registered on the expListView in
	 * initializeExpListAdapterAndListeners; keeps only one group expanded
	 */
	private ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			Log.d("custom", "group expand" + groupPosition);
			// Keeps one group open: with group 2 expanded, expanding group 0 collapses 2 and
			// records 0; expanding the recorded group again collapses nothing.
			if (lastExpandedGroupPosition != -1
					&& groupPosition != lastExpandedGroupPosition) {
				expListView.collapseGroup(lastExpandedGroupPosition);
			}
			lastExpandedGroupPosition = groupPosition;

		}
	};

	/**
	 * listener, is registered on the expListView in
	 * initializeExpListAdapterAndListeners
	 */
	private ExpandableListView.OnChildClickListener expListChildClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			// The drawer closes on every child tap, including the repeat tap ignored below.
			drawerLayout.closeDrawer(drawer_container);
			// Tapping the league and sub-item already shown does nothing more, except sub-item 4,
			// which always starts its screen. Example: current league 1, sub-item 0; tapping group
			// 1 child 0 returns here.
			if (groupPosition == GlobalApplication.getInstance().currentSelectedLeaguePosition
					&& childPosition == GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition
					&& childPosition != 4) {
				return true;
			}

			// The league code is taken from the adapter's group, so it matches the group order
			// built in getExpandableListData.
			LeagueData selectedLeague = listAdapter.getGroup(groupPosition);
			String leagueCode = selectedLeague.leagueCode;
			// Child positions follow the order titles are added in getExpandableListData: 0
			// schedule, 1 standings, 2 teams, 3 statistics, 4 videos.
			if (childPosition == 0) {
				Intent scheduleIntent = new Intent(
						SMCCustomSlidingMenuActivity.this,
						SMCMainScheduleActivity.class);
				// NEW_TASK with CLEAR_TOP removes any activities above an existing instance of the
				// target from its task.
				scheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				scheduleIntent.putExtra(
						SMCMainScheduleActivity.INTENT_DATA_LEAGUE_CODE,
						leagueCode);
				startActivity(scheduleIntent);
			} else if (childPosition == 1) {
				Intent standingsIntent = new Intent(
						SMCCustomSlidingMenuActivity.this,
						SMCLeagueStandingsNBracketActivity.class);
				standingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				standingsIntent
						.putExtra(
								SMCLeagueStandingsNBracketActivity.INTENT_DATA_LEAGUE_CODE,
								leagueCode);
				startActivity(standingsIntent);
			} else if (childPosition == 2) {
				Intent teamsIntent = new Intent(
						SMCCustomSlidingMenuActivity.this,
						SMCLeagueTeamsActivity.class);
				teamsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				teamsIntent.putExtra(
						SMCLeagueTeamsActivity.INTENT_DATA_LEAGUE_CODE,
						leagueCode);
				startActivity(teamsIntent);
			} else if (childPosition == 3) {
				Intent statsIntent = new Intent(
						SMCCustomSlidingMenuActivity.this,
						SMCLeagueStatsActivity.class);
				statsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				statsIntent.putExtra(
						SMCLeagueStatsActivity.INTENT_DATA_LEAGUE_CODE,
						leagueCode);
				startActivity(statsIntent);
			}else if (childPosition == 4) {
				Intent videosIntent = new Intent(
						SMCCustomSlidingMenuActivity.this,
						SMCVideosListActivity.class);
				GlobalApplication.getInstance().currentSelectedLeaguePosition = groupPosition;
				GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition = childPosition;

			expListView.setSelectedGroup(groupPosition);

				GlobalApplication.getInstance().currentSelectedLeaguePosition = groupPosition;
				GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition = childPosition;

				expListView.setSelectedGroup(groupPosition);
				videosIntent.putExtra(
						SMCVideosListActivity.INTENT_DATA_LEAGUE_CODE,
						leagueCode);
				startActivity(videosIntent);
				return true;
			}
			// Called before the globals are overwritten, so positionOld is still the previous
			// league. Example: current league 0, tap group 2 child 1 gives
			// slidingExpListItemClickChanges(0, 2), then the globals become 2 and 1.
			slidingExpListItemClickChanges(
					GlobalApplication.getInstance().currentSelectedLeaguePosition,
					groupPosition);
			GlobalApplication.getInstance().currentSelectedLeaguePosition = groupPosition;
			GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition = childPosition;

			// Scrolls the list to the chosen league group.
			expListView.setSelectedGroup(groupPosition);
			return true;

		}
	};

	/**
	 * sets up the adapter
	 */
	private void initializeExpListAdapterAndListeners() {
		// Fresh collections on each call; getExpandableListData only appends to them.
		listDataHeader = new ArrayList<LeagueData>();
		listDataChild = new HashMap<LeagueData, ArrayList<String>>();

		// The data must be filled before the adapter is built from these collections.
		getExpandableListData();

		listAdapter = new SMCSlidingMenuExpandableAdapter(this, listDataHeader,
				listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);
		expListView.setOnGroupClickListener(onGroupClickListener);

		expListView.setOnChildClickListener(expListChildClickListener);

		expListView.setOnGroupExpandListener(onGroupExpandListener);

		// expand current league check
		int selectedLeaguePos = GlobalApplication.getInstance().currentSelectedLeaguePosition;
		expListView.setSelectedGroup(selectedLeaguePos);
		expListView.expandGroup(selectedLeaguePos);
	}

	/**
	 * prepares the expandable list data
	 */
	private void getExpandableListData() {
		// An exception stops the loop and is only printed, so the adapter is then built from
		// whatever leagues were added before it.
		try {

			ArrayList<LeagueData> leagueData;
			if (GlobalApplication.getInstance().isArabicOn()) {
				leagueData = GlobalApplication.getInstance()
						.getConfigLeagueDataArabic();
			} else {
				leagueData = GlobalApplication.getInstance()
						.getConfigLeagueDataEnglish();
			}

			// One group per league, using the league list of the current language.
			for (LeagueData league : leagueData) {
				// Adding group data
				listDataHeader.add(league);
				// Adding child data
				ArrayList<String> childTitles = new ArrayList<String>();
				// Arabic titles come from the Arabic translation preferences, except statistics,
				// which reads the app preferences.
				if (GlobalApplication.getInstance().isArabicOn()) {

					childTitles
							.add(GlobalApplication.getInstance()
									.getArabicTranslatePrefs()
									.getString("matches_tab_title", ""));
					childTitles.add(GlobalApplication.getInstance()
							.getArabicTranslatePrefs()
							.getString("standing_tab_title", ""));
					childTitles.add(GlobalApplication.getInstance()
							.getArabicTranslatePrefs()
							.getString("teams_tab_title", ""));
					childTitles.add(GlobalApplication.getInstance()
							.getAppPreferences().getString("STATISTICS_AR", ""));
					// Only a league whose code equals "gulf", ignoring case, gets a fifth
					// sub-item, so child position 4 can only be tapped in that group.
					if(league.leagueCode.equalsIgnoreCase("gulf"))
					
					childTitles.add("فيديو");
				} else {
					// The English schedule title is a fixed literal; the other titles come from
					// preferences.
					childTitles.add("Schedule");
					childTitles.add(GlobalApplication.getInstance()
							.getEnglishTranslatePrefs()
							.getString("standing_tab_title", ""));
					childTitles.add(GlobalApplication.getInstance()
							.getEnglishTranslatePrefs()
							.getString("teams_tab_title", ""));
					childTitles.add(GlobalApplication.getInstance()
							.getAppPreferences().getString("STATISTICS_EN", ""));
					if(league.leagueCode.equalsIgnoreCase("gulf"))
					
					childTitles.add("Videos");
						
					
				}

				// Each league maps to its own list, four titles, or five for the gulf league.
				listDataChild.put(league, childTitles);
			}
			System.out.println("end of getexp");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * listener, is registered on the home item in the menu of the activity in
	 * initNavigationDrawer
	 */
	private View.OnClickListener slidingHomeBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Returns to the first league's schedule: selection reset to 0 and 0, and
			// LeagueDetailsDataAccess.setNull called before the schedule screen starts.
			drawerLayout.closeDrawer(drawer_container);
			GlobalApplication.getInstance().currentSelectedLeaguePosition = 0;
			GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition = 0;

			LeagueDetailsDataAccess.getInstance(getApplicationContext())
					.setNull();
			Intent i = new Intent(SMCCustomSlidingMenuActivity.this,
					SMCMainScheduleActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Reads index 0, set just above, from the league list of the current language.
			if (!GlobalApplication.getInstance().isArabicOn()) {

				i.putExtra(
						SMCMainScheduleActivity.INTENT_DATA_LEAGUE_CODE,
						(GlobalApplication.getInstance()
								.getConfigLeagueDataEnglish())
								.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).leagueCode);
			} else {
				i.putExtra(
						SMCMainScheduleActivity.INTENT_DATA_LEAGUE_CODE,
						(GlobalApplication.getInstance()
								.getConfigLeagueDataArabic())
								.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).leagueCode);
			}
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);

		}
	};

	/**
	 * listener, is registered on the settings item in the menu of the activity
	 * in initNavigationDrawer
	 */
	private View.OnClickListener slidingSettingsBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unlike the other drawer items, settings opens without the slide animation.
			Intent intent = new Intent(SMCCustomSlidingMenuActivity.this,
					SMCSettingActivity.class);
			startActivity(intent);
			drawerLayout.closeDrawer(drawer_container);

		}
	};

	/**
	 * listener, is registered on the notifications item in the menu of the
	 * activity in initNavigationDrawer
	 */
	private View.OnClickListener slidingNotificationsBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens notifications with a slide animation, then closes the drawer.
			Intent inNotifications = new Intent(
					SMCCustomSlidingMenuActivity.this, NotificationActivity.class);
			startActivity(inNotifications);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			drawerLayout.closeDrawer(drawer_container);
		}

	};

	/**
	 * listener, is registered on the news item in the menu of the activity in
	 * initNavigationDrawer
	 */
	private View.OnClickListener slidingNewsBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the news list with a slide animation, then closes the drawer.
			Intent inNews = new Intent(SMCCustomSlidingMenuActivity.this,
					SMCNewsListActivity.class);
			startActivity(inNews);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			drawerLayout.closeDrawer(drawer_container);
		}

	};
	
	/**
	 * listener, is registered on the videos item in the menu of the activity in
	 * initNavigationDrawer
	 */
	private View.OnClickListener videosBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens VideosActivity, a different screen from the SMCVideosListActivity started by a
			// league's fifth sub-item.
			Intent inNews = new Intent(SMCCustomSlidingMenuActivity.this,
					VideosActivity.class);
			startActivity(inNews);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			drawerLayout.closeDrawer(drawer_container);
		}

	};

	/**
	 * listener, is registered on the switch language item, it switches the
	 * language and returns to the first page
	 */
	private View.OnClickListener SlidingSwitchLanguage = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Flips the language: the new value is written to "languagetype" in the default
			// preferences with commit, which writes synchronously, and the global flag is updated
			// to match.
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			if (GlobalApplication.getInstance().isArabicOn()) {
				pref.edit().putBoolean("languagetype", false).commit();
				GlobalApplication.getInstance().setArabicOn(false);
			} else {
				pref.edit().putBoolean("languagetype", true).commit();
				GlobalApplication.getInstance().setArabicOn(true);
			}
			drawerLayout.closeDrawer(drawer_container);

			// Selection and league details are reset so the restarted schedule screen begins at
			// the first league in the new language.
			GlobalApplication.getInstance().currentSelectedLeaguePosition = 0;
			GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition = 0;
			LeagueDetailsDataAccess.getInstance(getApplicationContext())
					.setNull();
			// Unlike the home item, no league code extra is put on this intent.
			Intent i = new Intent(SMCCustomSlidingMenuActivity.this,
					SMCMainScheduleActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			// The flag is read after the flip, so it holds the new language; "10" is sent when
			// Arabic is now on and "1" otherwise, on a background thread.
			if (GlobalApplication.getInstance().isArabicOn())
			{
				new updateNotificatioNlangTask().execute("10");
			}else {
				new updateNotificatioNlangTask().execute("1");

			}


		}
	};

	/**
	 * Builds a centered 18sp title holding the message padded by newlines; only the English text
	 * gets the light font. The dialog cannot be cancelled, so only its buttons close it, and the
	 * negative button has no listener and just dismisses it.
	 */
	public void showExitDialog() {

		// Setting Dialog Title
		TextView tv = new TextView(this);
		tv.setTextSize(18);
		tv.setGravity(Gravity.CENTER);

		String dialog_btnyes;
		String dialog_btnno;
		if (!GlobalApplication.getInstance().isArabicOn()) {
			// Setting Dialog Message
			tv.setText("\n" + getResources().getString(R.string.dialog_content_en) + "\n");
			tv.setTypeface(SMCFontSingleton.getInstance(this)
					.getCanaroLightTypeface());
			dialog_btnyes = getResources().getString(R.string.dialog_btnyes_en);
			dialog_btnno = getResources().getString(R.string.dialog_btnno_en);

		} else {
			// Setting Dialog Message
			getResources().getString(R.string.dialog_content_ar);
			tv.setText("\n" + getResources().getString(R.string.dialog_content_ar) + "\n");
			dialog_btnyes = getResources().getString(R.string.dialog_btnyes_ar);
			dialog_btnno = getResources().getString(R.string.dialog_btnno_ar);

		}

		// Showing Alert Message
		new AlertDialog.Builder(this)
				.setCustomTitle(tv)
				.setCancelable(false)
				.setPositiveButton(dialog_btnyes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Brings up the home screen, then System.exit ends the whole
								// process.
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								System.exit(0);
								finish();

							}
						}).setNegativeButton(dialog_btnno, null).show();

	}

	/**
	 * method to set the title of the actionbar
	 * 
	 * @param title
	 */
	public void setActionbarTitle(String title) {
		// Exceptions are printed instead of thrown, for example when actionbarTitle_tv is still
		// null because initActionBar has not run.
		try {
			actionbarTitle_tv.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from the child click listener with the previously selected league position and the
	 * newly tapped group position, before the shared selection is updated.
	 */
	public abstract void slidingExpListItemClickChanges(int positionOld,
			int position);
	
	/**
	 * Sends the language value in params[0] to updateAlertsLang off the main thread; it relies on
	 * dataAccess being set in onCreate.
	 */
	private class updateNotificatioNlangTask extends AsyncTask<String, Void, Void> {
		
		@Override
		protected Void doInBackground(String... params) {
			dataAccess.updateAlertsLang(params[0]);
			return null;
		}

		  protected void onPostExceute(Void result) {
		  }
	}

}
