/*
 * Builds the team statistics screen as a ViewPager of nine SMCLeagueStatsTeamsContentFragment
 * pages, one per StatType, with localized titles in a custom title strip. onCreateView creates the
 * titles and the pages in matching order and attaches them through SMCFragmentsAdapter on the
 * child fragment manager. onActivityCreated then hands the inflated layout to the
 * progress-fragment base. updateScreenData forwards a refresh to every page, and each page filters
 * the shared team stats down to its own type.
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
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class SMCLeagueStatsTeamsFragment extends SMCProgressFragment {
    ArrayList<SMCLeagueTeamStats> smcLeagueTeamsStatsArrayList = new ArrayList<SMCLeagueTeamStats>();
    View root;
    private ViewPager fragmentViewPager = null;
    private SMCPagerTitleStrip fragmentTitleStrip = null;
    private SMCFragmentsAdapter adapter = null;
    /**
     * Pages and titles are parallel lists: the title at index i labels the page at index i, so
     * both must be built in the same order.
     */
    private ArrayList<Fragment> fragmentsList = null;
    private ArrayList<String> fragmentTitleStrings = null;
    /**
     * Set in onCreateView and used in onStart, which the fragment lifecycle runs afterwards.
     */
    Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.smc_league_stats_teams_fragment_layout, container, false);
        fragmentsList = new ArrayList<Fragment>();
        fragmentTitleStrings = new ArrayList<String>();
        // Titles come from the active language's translation preferences, and a missing key yields
        // an empty title. English titles are upper-cased, while Arabic ones are used as stored.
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

        // Nine pages are made to match the nine titles, with the switch giving index i the same
        // category as title i; for example, index 5 gets CLEAN_SHEETS under the clean-sheets
        // title. The StatType enum is the one declared on SMCLeaguePlayerNTeamStats, the same one
        // the player screen uses.
        for (int i = 0; i < 9; i++) {
            // setStatType runs before the page's own onCreateView, which reads the saved bundle
            // only when the type is still null, so this value wins on first creation.
            SMCLeagueStatsTeamsContentFragment frag = new SMCLeagueStatsTeamsContentFragment();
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
        // The pager id is specific to the team layout, while the title strip id is the same as on
        // the player screen.
        fragmentViewPager = (ViewPager) root
                .findViewById(R.id.fragment_pagerLeagueTeams);
        fragmentTitleStrip = (SMCPagerTitleStrip) root
                .findViewById(R.id.fragmentpager_title_strip);

        // The text size is an integer resource applied in sp so it scales with the user's font
        // setting; the padding is in raw pixels.
        int titleTextSize = getResources().getInteger(
                R.integer.league_stats_page_title_strip_title_textsize);
        fragmentTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                titleTextSize);
        fragmentTitleStrip.setGravity(Gravity.CENTER);
        fragmentTitleStrip.setPadding(8, 0, 8, 0);

        // The pages are managed by the child fragment manager, which ties their lifecycle to this
        // fragment.
        adapter = new SMCFragmentsAdapter(
                getChildFragmentManager(), fragmentTitleStrings,
                fragmentsList);
        fragmentViewPager.setAdapter(adapter);
        // No page is more than eight positions from another, so a limit of 10 keeps all nine pages
        // alive once created, and each one can receive updateScreenData while off screen.
        fragmentViewPager.setOffscreenPageLimit(10);

        fragmentViewPager.setCurrentItem(0, true);


        // The tracker is bound to the current activity before onStart sends a screen view through
        // it.
        EasyTracker.getInstance().setContext(getActivity());
        tracker = EasyTracker.getTracker();
        // The base class builds the returned view; root is placed into it in onActivityCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onStart() {
        super.onStart();
        tracker.sendView("Statistics Teams Fragment ");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // root was set in onCreateView, which runs before this callback.
        setContentView(root);
        setContentShown(true);
    }

    /**
     * Unlike the player screen, this method checks no data itself; each page fetches and checks
     * the team stats and keeps its rows when they are empty. fragmentsList is null until
     * onCreateView runs, so calling this earlier throws.
     */
    public void updateScreenData() {
        for (Fragment frag : fragmentsList) {
            // The cast holds because onCreateView adds only this type to fragmentsList.
            SMCLeagueStatsTeamsContentFragment fragment = (SMCLeagueStatsTeamsContentFragment) frag;
            fragment.updateScreenWithData();
        }

    }


}
