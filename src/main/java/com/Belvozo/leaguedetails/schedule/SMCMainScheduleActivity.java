/*
 * Shows one league's match schedule as a list, with a horizontal strip of match dates, a calendar
 * dialog for jumping to a date, and a team spinner as a second filter mode. On each resume a
 * Runnable starts an AsyncTask that refreshes the schedule data in the background. The first run
 * also downloads results and fixtures, shows a progress bar and builds the strip and calendar
 * through schedulePageInit and initScroll. Each run then reloads the live date's matches and
 * reposts the Runnable after the refresh interval if auto refresh is on. The handlers share state:
 * currMatch_Index marks the highlighted strip cell, and selectedDate compared with liveDate sets
 * toUpdate, which decides whether background refreshes may replace the list.
 */
package com.Belvozo.leaguedetails.schedule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.calendarcontrol.SMCCalendarAdapter;
import com.Belvozo.calendarcontrol.SMCCalendarClass;
import com.Belvozo.calendarcontrol.SMCTimeUtil;
import com.Belvozo.common.CustomProgressbar;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;
import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.notificationmodule.NotificationsModuleDataAccess;
import com.Belvozo.util.UtilMethods;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Subclass of the sliding menu activity; initActionBar and slidingExpListItemClickChanges override
 * hooks of that base class, and the drawer fields used in the action bar come from it.
 */
public class SMCMainScheduleActivity extends SMCCustomSlidingMenuActivity {
    Context context;
    public static final String LOG_TAG = "SMCMainScheduleActivity";
    /**
     * Extra key used to read the league code from the launching Intent; when there is no Intent or
     * no such extra, onCreate falls back to the first configured English league.
     */
    public static String INTENT_DATA_LEAGUE_CODE = "";
    /**
     * Static, so it is shared by every instance; each mode switch, strip tap and calendar pick in
     * this class resets it to -1, and here it is otherwise only logged.
     */
    public static int checkedPos = -1;
    public static boolean valueChanged = false;
    ProgressDialog pDialog;
    ArrayList<HashMap<String, String>> Standings_Arraylist = new ArrayList<HashMap<String, String>>();
    private HashMap<String, String> GroupteamMap = new HashMap<String, String>();
    /**
     * Date key of the list now shown, or "Teams" for a moment while a team filter loads;
     * loadScheduleMatches compares it with liveDate to set toUpdate.
     */
    private String selectedDate = "";
    /**
     * Calendar day picked in the dialog with its dashes removed, so "2015-03-07" becomes
     * "20150307".
     */
    static String datehighlightgrid;

    /**
     * Strip label of the day picked in the calendar; scrollUpdater matches it against the labels
     * in items.
     */
    public String highlight_date;
    private Dialog dialog;
    private SMCCalendarClass customcal;
    private Button button;
    private LinearLayout lly_dialog;
    HorizontalScrollView hzDates;

    /**
     * Calendar dates that have matches, each mapped to itself, so the grid click handler acts only
     * when the tapped day is a key here.
     */
    HashMap<String, String> map;

    View container;

    ArrayList<String> items;
    SMCMatchScheduleAdapter adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same list.
     */
    private ArrayList<LeagueScheduleMatch.Match> matches;
    ListView matches_listView;
    ArrayList<LeagueScheduleMatch.Match> currMatches;
    CustomProgressbar pbar;
    LeagueTeamScheduleAsync leagueTeamScheduleAsync;
    Handler leagueHandler;
    SharedPreferences pref;
    LinearLayout mTitlesLayout;
    /**
     * One cell per strip date, at the same index as items and uniquedates; each cell's children
     * carry ids 1 (day) and 2 (month).
     */
    ArrayList<LinearLayout> mArrLLy;
    private Typeface Canaro_Medium;
    private Typeface Canaro_Bold;
    /**
     * Index of the highlighted strip cell; every new selection first resets the cell at this
     * index, then overwrites it.
     */
    int currMatch_Index = 0;
    /**
     * Index of the cell for the live date, set in initScroll and used by the dates button to
     * return to it.
     */
    int live_matchdate_index = 0;
    /**
     * Last cell built by initScroll; the layout listener takes its width as the width of every
     * cell.
     */
    LinearLayout lly;
    int singleDate_width = 0;
    /**
     * True until the first refresh finishes; it gates the progress bar, the results-and-fixtures
     * download and the one-time page setup.
     */
    boolean isFirstTime = true;

    Tracker tracker;
    NotificationsModuleDataAccess dataAccess;

    /**
     * False while the user views a date or team other than the live date, so periodic refreshes
     * leave that list alone.
     */
    boolean toUpdate = true;
    TextView txtDNA;
    TextView txtByTeam;
    TextView txtByDate;
    /**
     * Raw match date keys, sorted; items holds their display labels at the same indexes.
     */
    ArrayList<String> uniquedates;
    /**
     * Spinner entries; spinner position i selects uniqueTeams.get(i).
     */
    ArrayList<LeagueScheduleMatch.Match.team> uniqueTeams;

    Handler handler;
    /**
     * Key returned by getLiveDate in initScroll; every periodic refresh reloads this date's
     * matches.
     */
    String liveDate;

    /**
     * Compared with the strip's current scroll offset to choose the sign of the centring scroll.
     */
    int lastDatePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String byteams_en = GlobalApplication.getInstance().getAppPreferences().getString("BY_TEAMS_EN", "byeams default en");
        String byteams_ar = GlobalApplication.getInstance().getAppPreferences().getString("BY_TEAMS_AR", "byeams default ar");

        Log.d("", "marek byteams en" + byteams_en + "  ar:" + byteams_ar);
        super.onCreate(savedInstanceState);

        pbar = new CustomProgressbar(this, R.style.mydialogstyle);
        // The league is chosen and stored on the data access object before any schedule data is
        // requested.
        String leagueCode = null;
        if (getIntent() == null) {
            leagueCode = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(0).leagueCode;
        } else if (getIntent().getStringExtra(INTENT_DATA_LEAGUE_CODE) == null) {
            leagueCode = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(0).leagueCode;
        } else {
            leagueCode = getIntent().getStringExtra(INTENT_DATA_LEAGUE_CODE);
        }
        LeagueDetailsDataAccess.getInstance(this).setLeagueCode(leagueCode);
        context = this;
        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
        // With attachToRoot true, inflate returns contentContainer itself, so later lookups
        // through container search the whole inflated content.
        container = LayoutInflater.from(this).inflate(R.layout.smc_league_schedule_activity_layout, contentContainer, true);

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        matches_listView = (ListView) container.findViewById(R.id.matchschedule_lv);
        // This is the list's empty view, attached only in onPostExecute after data has loaded, so
        // the message is not shown during the first fetch.
        txtDNA = (TextView) container.findViewById(android.R.id.empty);

        if (GlobalApplication.getInstance().isArabicOn()) {
            txtDNA.setText(GlobalApplication.getInstance().getAppPreferences().getString("DATA_NOT_AVAILABLE_AR", ""));
        } else {
            txtDNA.setText(GlobalApplication.getInstance().getAppPreferences().getString("DATA_NOT_AVAILABLE_EN", ""));
        }
        // Fonts are read from the assets folder by file name, so these paths must match the
        // bundled files exactly.
        Canaro_Medium = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Medium.otf");
        Canaro_Bold = Typeface.createFromAsset(context.getAssets(), "fonts/Rene Bieder - Canaro Bold.otf");
        txtByTeam = (TextView) findViewById(R.id.txtByTeams);
        txtByDate = (TextView) findViewById(R.id.txtByDate);
        matches_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            }
        });

        button = (Button) findViewById(R.id.button);
        map = new HashMap<String, String>();
        // relDates holds the date strip and relTeams the team spinner; the two buttons below make
        // exactly one of them visible.
        final RelativeLayout relDates = (RelativeLayout) findViewById(R.id.relDates);
        final RelativeLayout relTeams = (RelativeLayout) findViewById(R.id.relTeams);
        final RelativeLayout btnDates = (RelativeLayout) findViewById(R.id.btnDates);
        final RelativeLayout btnTeams = (RelativeLayout) findViewById(R.id.btnTeams);
        if (GlobalApplication.getInstance().isArabicOn()) {
            txtByTeam.setText(GlobalApplication.getInstance().getAppPreferences().getString("BY_TEAMS_AR", "by teams ar"));
            txtByDate.setText(GlobalApplication.getInstance().getAppPreferences().getString("BY_DATES_AR", "by teams ar"));
        } else {
            txtByTeam.setText(GlobalApplication.getInstance().getAppPreferences().getString("BY_TEAMS_EN", "by teams en"));
            txtByDate.setText(GlobalApplication.getInstance().getAppPreferences().getString("BY_DATES_EN", "by teams en"));
        }

        // Returns to date mode on the live date; since selectedDate is set equal to liveDate
        // first, loadScheduleMatches sets toUpdate back to true and auto refresh resumes.
        btnDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relDates.setVisibility(View.VISIBLE);
                relTeams.setVisibility(View.GONE);

                ArrayList<LeagueScheduleMatch.Match> arrCurrentMatches = new ArrayList<LeagueScheduleMatch.Match>();
                arrCurrentMatches = LeagueDetailsDataAccess.getInstance(context).getScheduleMatches(liveDate);
                selectedDate = liveDate;
                loadScheduleMatches(arrCurrentMatches, true);
                // mArrLLy stays null until initScroll runs after the first fetch; before that,
                // only the list is reloaded and the buttons keep their look.
                if (mArrLLy != null) {
                    View vPrev = mArrLLy.get(currMatch_Index);     // Reset prev selection.
                    if (vPrev != null) {
                        // Ids 1 and 2 are the day and month TextViews that initScroll adds to each
                        // cell.
                        TextView txtView1 = (TextView) vPrev.findViewById(1);
                        txtView1.setTextColor(getResources().getColor(R.color.dubai_green));
                        TextView txtView2 = (TextView) vPrev.findViewById(2);
                        txtView2.setTextColor(getResources().getColor(R.color.dubai_green));
                        vPrev.setBackgroundResource(0);
                    }

                    // Moves the highlight back to the live date's cell.
                    currMatch_Index = live_matchdate_index;
                    View vlive = mArrLLy.get(currMatch_Index);
                    if (vlive != null) {
                        TextView txtView1 = (TextView) vlive.findViewById(1);
                        txtView1.setTextColor(Color.WHITE);

                        TextView txtView2 = (TextView) vlive.findViewById(2);
                        txtView2.setTextColor(Color.WHITE);

                        // End cells get rounded backgrounds to fit the strip's oval ends; the
                        // last-cell check comes first, so with a single date the right-rounded
                        // shape is used.
                        if (currMatch_Index == items.size() - 1) {
                            vlive.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black_right);
                        } else if (currMatch_Index == 0) {
                            vlive.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black);
                        } else {
                            vlive.setBackgroundColor(Color.BLACK);
                        }

                    }
                    // smoothScrollTo moves to an absolute offset. With the live date at index 4
                    // and 80 px cells, the strip scrolls to 320 px.
                    int total_scrollby = live_matchdate_index * singleDate_width;
                    hzDates.smoothScrollTo(total_scrollby, 0);


                    // The inactive mode button gets the green fill and the active one turns
                    // transparent; here dates become active.
                    btnDates.setBackgroundColor(Color.TRANSPARENT);
                    btnTeams.setBackgroundColor(getResources().getColor(R.color.dubai_green));
                    txtByTeam.setTextColor(Color.WHITE);
                    txtByDate.setTextColor(getResources().getColor(R.color.dubai_green));
                    ImageView imgIconTeams = (ImageView) findViewById(R.id.imgIconTeams);
                    imgIconTeams.setImageResource(R.drawable.team_white);

                    ImageView imgIconDate = (ImageView) findViewById(R.id.imgIconDate);
                    imgIconDate.setImageResource(R.drawable.date_icon_green);
                    checkedPos = -1;
                }
            }
        });

        btnTeams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is rebuilt only when entering team mode, so repeated taps while
                // already in team mode do nothing.
                if (relTeams.getVisibility() != View.VISIBLE) {
                    Spinner spTeams = (Spinner) findViewById(R.id.spnTeams);
                    spTeams.setBackgroundResource(R.drawable.drop_down_box);
                    LeagueScheduleTeamsAdapter teamsAdapter = new LeagueScheduleTeamsAdapter(context, uniqueTeams);
                    spTeams.setAdapter(teamsAdapter);
                    // A Spinner reports its initial selection once it has an adapter, so entering
                    // team mode loads the first team's matches without a user pick.
                    spTeams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            LeagueScheduleMatch.Match.team selectedTeam = uniqueTeams.get(i);
                            ArrayList<LeagueScheduleMatch.Match> filteredMatches = LeagueDetailsDataAccess.getInstance(context).getMatchesForTeam(selectedTeam.id);
                            // "Teams" is non-empty and differs from liveDate, so
                            // loadScheduleMatches sets toUpdate to false and freezes refreshes;
                            // restoring liveDate afterwards does not change toUpdate back.
                            selectedDate = "Teams";
                            loadScheduleMatches(filteredMatches, true);
                            selectedDate = liveDate;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            System.out.println("Not Selected");
                        }
                    });
                    relDates.setVisibility(View.GONE);
                    relTeams.setVisibility(View.VISIBLE);

                    btnDates.setBackgroundColor(getResources().getColor(R.color.dubai_green));
                    btnTeams.setBackgroundColor(Color.TRANSPARENT);
                    txtByTeam.setTextColor(getResources().getColor(R.color.dubai_green));
                    txtByDate.setTextColor(Color.WHITE);

                    ImageView imgIconTeams = (ImageView) findViewById(R.id.imgIconTeams);
                    imgIconTeams.setImageResource(R.drawable.jersey_icon_green);
                    ImageView imgIconDate = (ImageView) findViewById(R.id.imgIconDate);
                    imgIconDate.setImageResource(R.drawable.date_white);
                    checkedPos = -1;
                }
            }
        });

        // Created on the main thread, so leagueRunnable and its reposts run on the UI thread.
        leagueHandler = new Handler();
        // These locals shadow the fields but look up the same view ids, so they set the font and
        // colour on the same TextViews.
        TextView txtByTeam = (TextView) findViewById(R.id.txtByTeams);
        txtByTeam.setTextColor(Color.WHITE);
        txtByTeam.setTypeface(Canaro_Bold);
        TextView txtByDate = (TextView) findViewById(R.id.txtByDate);
        txtByDate.setTypeface(Canaro_Bold);
        txtByDate.setTextColor(getResources().getColor(R.color.dubai_green));
        // The adapter starts on an empty list; each later load mutates this same list and calls
        // notifyDataSetChanged.
        matches = new ArrayList<>();
        adapter = new SMCMatchScheduleAdapter(this, matches);
        matches_listView.setAdapter(adapter);
        dataAccess = NotificationsModuleDataAccess.notificationsdataaccessInstance();
        // The tracker context is set before the tracker is requested.
        EasyTracker.getInstance().setContext(context);
        tracker = EasyTracker.getTracker();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "fmb MatchdetailActivity onResume");
        // A zero delay runs the refresh on the next message loop pass, so every resume restarts
        // the loop at once.
        leagueHandler.postDelayed(leagueRunnable, 0);

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "onPause");
        try {
            // Stops the loop: the pending run is dropped, and a cancelled task calls onCancelled
            // instead of onPostExecute, so it cannot repost.
            leagueHandler.removeCallbacks(leagueRunnable);
            if (leagueTeamScheduleAsync != null) {
                leagueTeamScheduleAsync.cancel(true);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * One refresh cycle; leagueRunnable creates a new instance for each cycle.
     */
    public class LeagueTeamScheduleAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            if (isFirstTime) {
                pbar.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            // The results-and-fixtures update runs only on the first cycle; the live schedule
            // update runs on every cycle.
            if (isFirstTime) {
                LeagueDetailsDataAccess.getInstance(context).updateResultsNFixturesData();
            }
            LeagueDetailsDataAccess.getInstance(context).updateLiveScheduleData();

            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            // The flag is cleared before schedulePageInit, and schedulePageInit sets liveDate
            // through initScroll, so the reload below already uses the live date.
            if (isFirstTime) {
                if (pbar.isShowing()) {
                    pbar.dismiss();
                }
                isFirstTime = false;
                schedulePageInit();
            }
            ArrayList<LeagueScheduleMatch.Match> arrCurrentMatches = new ArrayList<LeagueScheduleMatch.Match>();
            arrCurrentMatches = LeagueDetailsDataAccess.getInstance(context).getScheduleMatches(liveDate);
            // Passing false means the list is replaced only while toUpdate is true, so a date or
            // team the user picked stays on screen.
            loadScheduleMatches(arrCurrentMatches, false);
            matches_listView.setEmptyView(txtDNA);
            // Auto refresh defaults to on when the preference is missing.
            Boolean isDataRefreshOn = pref.getBoolean("isAutoRefreshOn", true);

            if (isDataRefreshOn) {
                // The interval is in seconds; for example 30 gives a repost after 30000 ms.
                leagueHandler.postDelayed(leagueRunnable, GlobalApplication.getInstance().getRefreshInterval() * 1000);
                Log.d("", "smc marek onpostexecute  datafresh is refreshing" + GlobalApplication.getInstance().getRefreshInterval() * 1000);
            } else {
                Log.d("", "smc marek onpostexecute  datafresh is off not refreshing");
            }
        }
    }

    /**
     * Drives the refresh loop: each run starts a task, and the task's onPostExecute posts this
     * Runnable again.
     */
    Runnable leagueRunnable = new Runnable() {
        @Override
        public void run() {
            if (Connectivity.checkConnection(getApplicationContext())) {
                // An AsyncTask instance runs only once, so each cycle creates a new one. A new
                // task starts only when the previous one is no longer RUNNING or was cancelled.
                if (leagueTeamScheduleAsync == null) {
                    Log.d(LOG_TAG, "fmb checkNrunAsync :: leagueasync is =null  .. starting new one");
                    // User notifications are fetched alongside, but only when leagues exist and
                    // the static league list is still null.
                    if (dataAccess.checkLeaguesExists() && NotificationsModuleDataAccess.lstUserLeagues == null) {
                        new getUserNotificationEvents().execute();
                    }
                    leagueTeamScheduleAsync = new LeagueTeamScheduleAsync();
                    leagueTeamScheduleAsync.execute("");
                } else {
                    Log.d(LOG_TAG, "fmb checkNrunAsync asyncisalready running");
                    // A task still in progress is left alone; a new one starts only after the
                    // previous one has finished or been cancelled.
                    if (leagueTeamScheduleAsync.getStatus() != AsyncTask.Status.RUNNING || leagueTeamScheduleAsync.isCancelled()) {
                        if (dataAccess.checkLeaguesExists() && NotificationsModuleDataAccess.lstUserLeagues == null) {
                            new getUserNotificationEvents().execute();
                        }
                        Log.d(LOG_TAG, "fmb checkNrunAsync asynciscreated running");
                        leagueTeamScheduleAsync = new LeagueTeamScheduleAsync();
                        leagueTeamScheduleAsync.execute("");
                    }
                }
            } else {
                // Offline, no task starts; any pending run is removed first so that only one retry
                // is queued, one refresh interval later.
                Log.d(LOG_TAG, "fmb checkNrunAsync:: netowrk not found  removing callback and starting handler again");
                leagueHandler.removeCallbacks(leagueRunnable);
                leagueHandler.postDelayed(leagueRunnable, GlobalApplication.getInstance().getRefreshInterval() * 1000);
            }
        }
    };

    @Override
    public void initActionBar() {
        View actionbarView = getLayoutInflater().inflate(R.layout.smc_actionbar, null);
        getSupportActionBar().setCustomView(actionbarView);
        // 16 = show custom view
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView actionbarText = (TextView) actionbarView.findViewById(R.id.actionbar_text);
        actionbarText.setTypeface(canaroLightTypeface);

        if (GlobalApplication.getInstance().isArabicOn()) {
            actionbarText.setText(GlobalApplication.getInstance().getAppPreferences().getString("SCHEDULE_AR", ""));
        } else {
            actionbarText.setText(GlobalApplication.getInstance().getAppPreferences().getString("SCHEDULE_EN", ""));
        }

        LinearLayout leftArrowLayout = (LinearLayout) actionbarView.findViewById(R.id.actionbar_leftarrow_btn);
        // The back arrow is hidden on this screen.
        leftArrowLayout.setVisibility(View.GONE);

        Button slidingMenuBtn = (Button) actionbarView.findViewById(R.id.actionbar_slidingmenu_btn);
        slidingMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer when open and opens it otherwise.
                if (drawerLayout.isDrawerOpen(drawer_container)) {
                    drawerLayout.closeDrawer(drawer_container);
                } else {
                    drawerLayout.openDrawer(drawer_container);
                }
            }
        });
    }

    /**
     * Runs once, after the first data fetch, and builds the date keys, labels, calendar dialog and
     * strip; any exception stops it part way and is only printed.
     */
    private void schedulePageInit() {

        try {
            uniquedates = new ArrayList<>();
            ArrayList<String> datesforcalendar = new ArrayList<>();
            // Match dates are initialised before they are read back on the next line.
            LeagueDetailsDataAccess.getInstance(context).initScheduleMatchDates();
            uniquedates = LeagueDetailsDataAccess.getInstance(context).getAllMatchDatesForThisLeague();
            if (uniquedates == null) {
                uniquedates = new ArrayList<>();
            }
            // The keys are parsed with the pattern yyyymmdd, so string order is date order:
            // "20150301" sorts before "20150415".
            Collections.sort(uniquedates);
            uniqueTeams = LeagueDetailsDataAccess.getInstance(context).compileUniqueTeamsList();

            int i = 0;
            for (i = 0; i < uniquedates.size(); i++) {
                System.out.println("tomas " + uniquedates.get(i) + "\n");
                try {
                    // Each key is converted for the calendar, and the converted string is stored
                    // in map as both key and value.
                    datesforcalendar.add(UtilMethods.getDateInConvertedFormat("yyyymmdd", "yyyy-mm-dd", uniquedates.get(i)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                map.put(datesforcalendar.get(i), datesforcalendar.get(i));
            }
            // The calendar is given only the dates that have matches.
            customcal = new SMCCalendarClass(context, datesforcalendar);

            items = new ArrayList<String>();
            // Display labels at the same index as uniquedates; initScroll splits each one on "-"
            // into a day part and a month part.
            for (i = 0; i < uniquedates.size(); i++) {
                try {
                    items.add(SMCTimeUtil.getMatchDateInFormat(uniquedates.get(i)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // This is for calendar
            hzDates = (HorizontalScrollView) container.findViewById(R.id.hzMatchDates);
            hzDates.setBackgroundDrawable(getResources().getDrawable(R.drawable.smc_common_calendar_oval_shape));

            // Runs after the strip is laid out, when the cell width is known, and scrolls to the
            // current cell; the listener then removes itself so it runs only once.
            hzDates.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            try {
                                if (lly != null) {

                                    // A cell's width is 0 until layout, which is why it is
                                    // measured here and not in initScroll.
                                    singleDate_width = lly.getWidth();
                                    System.out.println("Single Date width " + singleDate_width);
                                } else {
                                    // With no cell built, 10 px is used as the width.
                                    singleDate_width = 10;
                                }

                                // For example, with the highlighted cell at index 5 and a 90 px
                                // cell, the strip scrolls by 450 px.
                                int total_scrollby = currMatch_Index * singleDate_width;


                                hzDates.smoothScrollBy(total_scrollby, 0);

                                hzDates.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } // End of onGlobalLayout method
                    }); // End of addOnGlobalLayoutListener method

            // Container of the date cells inside the scroll view; initScroll fills it.
            mTitlesLayout = (LinearLayout) hzDates.findViewById(R.id.titles);
            // The dialog and its calendar are built once here and reused every time the button is
            // pressed.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.smc_common_calendar_layout_dialog);
            lly_dialog = (LinearLayout) dialog.findViewById(R.id.mydialogcal);
            lly_dialog.addView(customcal);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
            // Needs items, uniquedates and mTitlesLayout, so it must run after they are set above.
            initScroll();
            // The day grid lives inside the calendar view that was added to the dialog.
            GridView gridview = (GridView) lly_dialog.findViewById(R.id.gridview);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // Only days present in map, which are days with matches, react; taps on other
                    // days are ignored.
                    if (SMCCalendarAdapter.dayString.get(position).equals(map.get(SMCCalendarAdapter.dayString.get(position)))) {
                        checkedPos = -1;

                        datehighlightgrid = SMCCalendarAdapter.dayString.get(position);

                        datehighlightgrid = datehighlightgrid.replace("-", "");
                        try {
                            // Converted to the strip's label format so scrollUpdater can find the
                            // matching cell.
                            highlight_date = SMCTimeUtil.getMatchDateInFormatCalendar(SMCCalendarAdapter.dayString.get(position));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Clears the old highlight before scrollUpdater sets the new one.
                        View vPrev = mArrLLy.get(currMatch_Index);     // Reset prev selection.
                        if (vPrev != null) {
                            TextView txtView1 = (TextView) vPrev.findViewById(1);
                            txtView1.setTextColor(getResources().getColor(R.color.dubai_green));

                            TextView txtView2 = (TextView) vPrev.findViewById(2);
                            txtView2.setTextColor(getResources().getColor(R.color.dubai_green));

                            vPrev.setBackgroundResource(0);
                        }
                        // scrollUpdater is posted, not called, so it runs on a later pass of the
                        // main loop after this click has been handled.
                        handler = new Handler();
                        handler.post(scrollUpdater);


                        dialog.dismiss();


                    }
                }

            });

        } catch (Exception ex) {
            // Any exception during setup is only printed; the parts already built stay in place.
            ex.getLocalizedMessage();
            ex.printStackTrace();
        }
    }

    /**
     * With isOnclick true the list is always replaced and toUpdate is recomputed; with false it is
     * replaced only while toUpdate is true.
     */
    private void loadScheduleMatches(ArrayList<LeagueScheduleMatch.Match> newmatches, boolean isOnclick) {
        try {
            if (isOnclick) {
                matches.clear();
                matches.addAll(newmatches);
                adapter.notifyDataSetChanged();
                currMatches = new ArrayList<LeagueScheduleMatch.Match>();
                currMatches = newmatches;

                // Example: with liveDate "20150307", a selectedDate of "20150310" sets toUpdate to
                // false and "20150307" sets it to true; an empty selectedDate leaves toUpdate
                // unchanged unless liveDate is also empty.
                if (!selectedDate.isEmpty() && !liveDate.equalsIgnoreCase(selectedDate)) {
                    toUpdate = false;
                    Log.d("loadScheduleMatches", "toUpdate false");
                } else if (liveDate.equalsIgnoreCase(selectedDate)) {
                    toUpdate = true;
                    Log.d("loadScheduleMatches", "toUpdate true");
                }
            } else if (toUpdate) {
                // The first visible position is only logged; the list is not scrolled back to it.
                int currPos = matches_listView.getFirstVisiblePosition();
                matches.clear();
                matches.addAll(newmatches);
                adapter.notifyDataSetChanged();
                currMatches = new ArrayList<>();
                currMatches = newmatches;
                Log.d("MainScheduleActivity", "CurrPos: " + currPos);
            }
            Log.d("Main Activity", "checkedPos after data refresh " + checkedPos);
        } catch (Exception ex) {
            // Exceptions are swallowed here with nothing logged.
            ex.getLocalizedMessage();
        }
    }

    /**
     * Finds the strip cell whose label equals highlight_date, highlights it, centres it, and loads
     * that date's matches.
     */
    public Runnable scrollUpdater = new Runnable() {
        public void run() {
            View vPrev = null;     // Reset prev selection.
            TextView txtView1 = null;
            TextView txtView2 = null;
            for (int i = 0; i < items.size(); i++) {

                final LinearLayout lay = mArrLLy.get(i);

                View v = mArrLLy.get(i);
                if ((highlight_date).equals(items.get(i))) {
                    if (v != null) {
                        v.setBackgroundColor(getResources().getColor(R.color.smc_horizontalcalendar_bg));
                        TextView tv1temp = (TextView) lay.getChildAt(0);
                        TextView tv2temp = (TextView) lay.getChildAt(1);
                        // The first and last cells get rounded backgrounds; the last-cell check
                        // runs second, so with one date the right-rounded shape wins.
                        if (i == 0) {
                            v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black);
                        }
                        if (i == items.size() - 1) {
                            v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black_right);
                        }
                        // If more than one cell has the same label, each match clears the one
                        // before it, so the last match stays highlighted.
                        if (vPrev != null) {
                            vPrev.setBackgroundColor(0);     // Reset prev selection.
                        }
                        vPrev = v;

                        tv1temp.setTextColor(Color.WHITE);
                        tv2temp.setTextColor(Color.WHITE);
                        if (txtView1 != null && txtView2 != null) {
                            txtView1.setTextColor(Color.parseColor("#666666"));
                            txtView2.setTextColor(Color.parseColor("#666666"));
                        }
                        txtView1 = tv1temp;
                        txtView2 = tv2temp;
                        currMatch_Index = i;
                        // The viewport's centre in content coordinates is half the visible width
                        // plus the current scroll offset.
                        int currX = hzDates.getScrollX();
                        int center = (hzDates.getWidth() / 2) + currX;

                        // The centre of the cell. A cell at left 640 and width 80 gives 680, so
                        // scrollby is -180.
                        int viewCenter = vPrev.getLeft() + (vPrev.getWidth() / 2);

                        int scrollby = (center - viewCenter);
                        System.out.println("New Scroll " + scrollby);


                        // Near the ends the strip moves only 1 or 2 px instead of centring; with
                        // 10 dates, indexes 0 to 2 and 8 to 9 take these branches.
                        if (i < 3) {
                            hzDates.scrollBy(1, 0);
                        } else if (i > items.size() - 3) {
                            hzDates.scrollBy(2, 0);
                        } else {
                            if (currX >= lastDatePosition) {
                                hzDates.scrollBy(-scrollby, 0);
                            } else {
                                hzDates.scrollBy(scrollby, 0);
                            }

                        }
                        // The raw key at the same index is loaded with isOnclick true, so toUpdate
                        // follows whether this is the live date.
                        selectedDate = uniquedates.get(currMatch_Index);
                        ArrayList<LeagueScheduleMatch.Match> arrDisplay_Matches = new ArrayList<LeagueScheduleMatch.Match>();
                        arrDisplay_Matches = LeagueDetailsDataAccess.getInstance(context).getScheduleMatches(selectedDate);
                        loadScheduleMatches(arrDisplay_Matches, true);
                    }
                }
            }
        }
    };

    /**
     * Rebuilds the strip from items and uniquedates, highlights the live date, and wires each
     * cell's click handler; mTitlesLayout and items must already be set.
     */
    public void initScroll() {
        mTitlesLayout.removeAllViews();
        // liveDate is first set here, and the refresh loop reuses it on every cycle.
        liveDate = LeagueDetailsDataAccess.getInstance(context).getLiveDate();
        try {
            // The live date is converted to the label format so it can be compared with items.
            String scroll_liveDate = SMCTimeUtil.getMatchDateInFormat(liveDate);
            mArrLLy = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                final int tag = i;
                String str[] = items.get(i).split("-");
                TextView tv1 = new TextView(this);
                tv1.setTextSize(18);
                // The ids repeat in every cell, but findViewById on a cell searches only that
                // cell, so each lookup finds that cell's own child.
                tv1.setId(1);
                tv1.setGravity(Gravity.CENTER_VERTICAL);
                tv1.setText(" " + str[0]);
                tv1.setTextColor(getResources().getColor(R.color.dubai_green));
                tv1.setTypeface(Canaro_Bold);
                // The tag holds the cell index; the click handler parses it back from the day
                // TextView.
                tv1.setTag(tag);
                tv1.setBackgroundColor(0);

                TextView tv2 = new TextView(this);
                tv2.setTextSize(10);
                tv2.setId(2);
                tv2.setGravity(Gravity.CENTER_VERTICAL);
                // Text after the first "-" in the label, upper-cased, as the month line.
                tv2.setText(" " + str[1].toUpperCase());
                tv2.setTextColor(getResources().getColor(R.color.dubai_green));
                tv2.setTypeface(Canaro_Medium);
                tv2.setTag(tag);
                tv2.setBackgroundColor(0);
                lly = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lly.setLayoutParams(params);
                lly.setPadding(15, 0, 15, 0);
                lly.setOrientation(LinearLayout.VERTICAL);
                // The cell's tag is its raw date key, which the click handler slices into a year
                // and a month.
                lly.setTag(uniquedates.get(i));
                View viewline = new View(this);
                // A 2 px divider goes between cells but not after the last, so the children of
                // mTitlesLayout alternate cell and divider and do not share mArrLLy's indexes.
                LinearLayout.LayoutParams paramsline = new LinearLayout.LayoutParams(2,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                paramsline.setMargins(0, 5, 0, 5);
                viewline.setLayoutParams(paramsline);
                viewline.setBackgroundColor(getResources().getColor(R.color.smc_calendar_border));
                mArrLLy.add(lly);
                lly.addView(tv1);
                lly.addView(tv2);
                mTitlesLayout.addView(lly);
                if (i < items.size() - 1) {
                    mTitlesLayout.addView(viewline);
                }
                View v = mArrLLy.get(i);
                // The live date's cell starts highlighted, and both the current and the live index
                // point at it.
                if ((scroll_liveDate).equals(items.get(i))) {
                    if (v != null) {

                        TextView txtView1 = (TextView) v.findViewById(1);
                        txtView1.setTextColor(Color.WHITE);

                        TextView txtView2 = (TextView) v.findViewById(2);
                        txtView2.setTextColor(Color.WHITE);

                        if (i == items.size() - 1) {
                            v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black_right);
                        } else if (i == 0) {
                            v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black);
                        } else {
                            v.setBackgroundColor(getResources().getColor(R.color.smc_horizontalcalendar_bg));
                        }

                        currMatch_Index = i;
                        live_matchdate_index = i;
                    }
                }
                // Tapping a cell moves the calendar to its month, moves the highlight, scrolls the
                // strip and loads that date's matches.
                lly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedPos = -1;
                        String str = v.getTag() + "";
                        // For the tag "20150307" the year is "2015" and the month "03", which
                        // parseInt turns into 3.
                        String clickedMonth = str.substring(4, 6);
                        System.out.println("Tomas clickedMonth   " + clickedMonth);
                        String clickedyear = str.substring(0, 4);
                        System.out.println("Tomas   clickedyear " + clickedyear);
                        customcal.setRandomMonth(Integer.parseInt(clickedyear), Integer.parseInt(clickedMonth));
                        customcal.refreshCalendar();

                        View vPrev = mArrLLy.get(currMatch_Index);     // Reset prev selection.
                        if (vPrev != null) {
                            TextView txtView1 = (TextView) vPrev.findViewById(1);
                            txtView1.setTextColor(getResources().getColor(R.color.dubai_green));
                            TextView txtView2 = (TextView) vPrev.findViewById(2);
                            txtView2.setTextColor(getResources().getColor(R.color.dubai_green));
                            vPrev.setBackgroundResource(0);
                        }
                        TextView txtCurrDate = (TextView) v.findViewById(1);
                        TextView txtCurrMonth = (TextView) v.findViewById(2);
                        txtCurrDate.setTextColor(Color.WHITE);
                        txtCurrMonth.setTextColor(Color.WHITE);
                        // Same value as tag; it is read back from the TextView's tag.
                        int currIndex = Integer.parseInt(txtCurrDate.getTag() + "");
                        currMatch_Index = currIndex;

                        int currX = hzDates.getScrollX();
                        int center = (hzDates.getWidth() / 2) + currX;

                        int viewCenter = v.getLeft() + (v.getWidth() / 2);

                        int scrollby = (center - viewCenter);
                        System.out.println("New Scroll " + scrollby);
                        // Same end handling as scrollUpdater: near either end the strip is nudged
                        // by 1 or 2 px instead of being centred.
                        if (currIndex < 3) {
                            hzDates.scrollBy(1, 0);
                        } else if (currIndex > items.size() - 3) {
                            hzDates.scrollBy(2, 0);
                        } else {
                            if (currX >= lastDatePosition) {
                                hzDates.scrollBy(-scrollby, 0);
                            } else {
                                hzDates.scrollBy(scrollby, 0);
                            }
                        }

                        // The fill is set first, then replaced by a rounded shape for the first or
                        // last cell.
                        v.setBackgroundColor(getResources().getColor(R.color.smc_horizontalcalendar_bg));
                        if (tag == 0) {
                            v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black);
                        }
                        if (tag == items.size() - 1) {
                            v.setBackgroundResource(R.layout.smc_common_calendar_draw_oval_filled_black_right);
                        }
                        // With isOnclick true, picking the live date turns auto refresh back on
                        // and any other date freezes it.
                        selectedDate = uniquedates.get(currIndex);
                        ArrayList<LeagueScheduleMatch.Match> arrDisplay_Matches = new ArrayList<LeagueScheduleMatch.Match>();
                        arrDisplay_Matches = LeagueDetailsDataAccess.getInstance(context).getScheduleMatches(selectedDate);
                        loadScheduleMatches(arrDisplay_Matches, true);
                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the user's notification settings in the background; a false result is only logged.
     */
    private class getUserNotificationEvents extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return dataAccess.getUserNotifications(false);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (!aBoolean) {
                System.out.println("SMCMainScheduleActivity Get User Notifications returned false.");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows the exit dialog instead of closing the screen.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        try {
            // Same cleanup as onPause, in case the activity is destroyed with a run still pending
            // or a task in progress; any exception is ignored.
            leagueHandler.removeCallbacks(leagueRunnable);
            if (leagueTeamScheduleAsync != null) {
                leagueTeamScheduleAsync.cancel(true);
            }
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    @Override
    public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition, int newlyClickedGroupPosition) {
        if (currentSelectedLeaguePosition != newlyClickedGroupPosition) {
            LeagueDetailsDataAccess.getInstance(SMCMainScheduleActivity.this).setNull();
        }

        finish();
    }
}
