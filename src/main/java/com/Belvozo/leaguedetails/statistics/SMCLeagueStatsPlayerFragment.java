/*
 * Builds the player statistics screen as a swipeable set of pages, one per stat category, under a
 * title strip. onCreateView reads nine titles in the active language and creates nine
 * SMCLeagueStatsPlayerContentFragment pages, each given a StatType in the same order. It wires the
 * pages into a ViewPager through SMCFragmentsAdapter on the child fragment manager. onViewCreated
 * then hands the inflated layout to the progress-fragment base as its content. updateScreenData is
 * called after player data reaches LeagueDetailsDataAccess and asks every page to refresh, so
 * onCreateView must have run first.
 */
package com.Belvozo.leaguedetails.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.common.SMCPagerTitleStrip;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class SMCLeagueStatsPlayerFragment extends SMCProgressFragment {
    ArrayList<SMCLeaguePlayerNTeamStats> smcLeaguePlayerStatsArrayList = new ArrayList<SMCLeaguePlayerNTeamStats>();
    /**
     * Layout inflated in onCreateView and kept so onViewCreated can pass it to setContentView once
     * the base view exists.
     */
    View root;
    private ViewPager fragmentViewPager = null;
    private SMCPagerTitleStrip fragmentTitleStrip = null;
    private SMCFragmentsAdapter adapter = null;
    /**
     * Pages and titles are parallel lists: the title at index i is drawn over the page at index i,
     * so both must be filled in the same order.
     */
    private ArrayList<Fragment> fragmentsList = null;
    private ArrayList<String> fragmentTitleStrings = null;
    /**
     * Assigned in onCreateView and used in onStart, which the fragment lifecycle always runs
     * afterwards.
     */
    Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.smc_league_stats_player_fragment_layout, container, false);
        fragmentsList = new ArrayList<Fragment>();
        fragmentTitleStrings = new ArrayList<String>();
        // Titles come from the translation preferences of the active language, and a missing key
        // gives an empty title rather than null. Arabic titles are used as stored, while English
        // ones are upper-cased.
        if (GlobalApplication.getInstance().isArabicOn()) {
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_goals", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_assists", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_goals_conceded", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_shots", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_shots_on_goal", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_clean_sheets", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_fouls_committed", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_yellow_cards", ""));
            fragmentTitleStrings.add(GlobalApplication.getInstance().getArabicTranslatePrefs().getString("stats_offside", ""));
        } else {
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_goals", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_assists", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_goals_conceded", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_shots", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_shots_on_goal", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_clean_sheets", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_fouls_committed", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_yellow_cards", "").toUpperCase());
            fragmentTitleStrings.add(GlobalApplication.getInstance().getEnglishTranslatePrefs().getString("stats_offside", "").toUpperCase());
        }

        // Exactly nine pages are built to match the nine titles above. The switch maps each index
        // to a StatType in the same order as the title keys; for example, index 2 gets
        // GOAL_CONCEDED under the goals-conceded title. Adding a category means changing the loop
        // bound, the switch and both title blocks together.
        for (int i = 0; i < 9; i++) {
            SMCLeagueStatsPlayerContentFragment frag = new SMCLeagueStatsPlayerContentFragment();
            fragmentsList.add(frag);
            switch (i) {
                case 0:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.GOAL);
                    break;
                case 1:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.ASSIST);
                    break;
                case 2:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.GOAL_CONCEDED);
                    break;
                case 3:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.SHOTS);
                    break;
                case 4:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.SHOTS_ON_GOAL);
                    break;
                case 5:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.CLEAN_SHEETS);
                    break;
                case 6:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.FOULS_COMMITED);
                    break;
                case 7:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.YELLOW_CARD);
                    break;
                case 8:
                    frag.setStatType(SMCLeaguePlayerNTeamStats.StatType.OFFSIDE);
                    break;
            }
        }
        // Both views are looked up inside root, so the layout must contain these ids or the calls
        // that follow fail with a NullPointerException.
        fragmentViewPager = (ViewPager) root
                .findViewById(R.id.fragment_pager);
        fragmentTitleStrip = (SMCPagerTitleStrip) root
                .findViewById(R.id.fragmentpager_title_strip);

        // The size comes from an integer resource and is applied in sp, so it follows the user's
        // font scale; the padding below is in raw pixels.
        int titleTextSize = getResources().getInteger(
                R.integer.league_stats_page_title_strip_title_textsize);
        fragmentTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                titleTextSize);
        fragmentTitleStrip.setGravity(Gravity.CENTER);
        fragmentTitleStrip.setPadding(8, 0, 8, 0);

        // The pages are owned by the child fragment manager, so their lifecycle is tied to this
        // fragment rather than to the activity.
        adapter = new SMCFragmentsAdapter(
                getChildFragmentManager(), fragmentTitleStrings,
                fragmentsList);
        fragmentViewPager.setAdapter(adapter);
        // With nine pages, no page is more than eight positions from another, so a limit of 10
        // keeps every page alive once created, and updateScreenData can reach pages that are off
        // screen.
        fragmentViewPager.setOffscreenPageLimit(10);

        fragmentViewPager.setCurrentItem(0, true);


        // The tracker is bound to the current activity here, and onStart sends a screen view
        // through it each time the fragment starts.
        EasyTracker.getInstance().setContext(getActivity());
        tracker = EasyTracker.getTracker();
        // The returned view is built by the base class; root is attached to it only later, in
        // onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onStart() {
        super.onStart();
        tracker.sendView("statistics Player fragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // root must already be set, which holds because onCreateView runs before this callback.
        setContentView(root);
        setContentShown(true);
    }

    /**
     * The player data is read here only as a guard: if it is null or empty, no page is touched and
     * the old rows stay. Otherwise each page refreshes itself. fragmentsList is null until
     * onCreateView runs, so calling this earlier throws.
     */
    public void updateScreenData() {
        ArrayList<SMCLeaguePlayerNTeamStats> playerStats = LeagueDetailsDataAccess.getInstance(getActivity()).getPlayerStatsData();
        if (playerStats != null && playerStats.size() > 0) {
            for (Fragment frag : fragmentsList) {
                // The cast holds because the loop in onCreateView adds only this type.
                SMCLeagueStatsPlayerContentFragment fragment = (SMCLeagueStatsPlayerContentFragment) frag;
                fragment.updateScreenWithData();
            }
        }
    }
}
