/*
 * Shows one category of team statistics as a list, with a localized not-available message while
 * the list is empty. The parent pager sets the StatType before the page is created, and
 * onSaveInstanceState keeps it across recreation. updateScreenWithData pulls all team stats from
 * LeagueDetailsDataAccess, keeps only the entries of this page's type and refreshes the adapter in
 * place.
 */
package com.Belvozo.leaguedetails.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCProgressFragment;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;

import java.util.ArrayList;

public class SMCLeagueStatsTeamsContentFragment extends SMCProgressFragment {
    public void SMCLeagueStatsPlayerContentFragment() {
    }
    View root;
    ListView list;
    int index = 0;
    /**
     * This is the same list instance given to the adapter; updates change it in place so the
     * adapter sees them.
     */
    ArrayList<SMCLeaguePlayerNTeamStats> smcLeagueTeamsStatsArrayList;
    SMCLeagueStatsTeamsListAdapter adapter;
    SMCLeaguePlayerNTeamStats.StatType statType;
    private TextView txtDNA;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system has not had setStatType called, so its type is read
        // back from the bundle written in onSaveInstanceState. A type already set by the parent
        // takes precedence.
        if (savedInstanceState != null && statType == null) {
            statType = (SMCLeaguePlayerNTeamStats.StatType) savedInstanceState.getSerializable("statType");
        }
        root = (ViewGroup) inflater.inflate(R.layout.smc_league_stats_teams_contentfragment_layout, container, false);
        list = (ListView) root.findViewById(R.id.listStatisticsPlayerChildFragment);
        txtDNA = (TextView) root.findViewById(android.R.id.empty);
        if (GlobalApplication.getInstance().isArabicOn()) {
            txtDNA.setText(GlobalApplication.getInstance().getAppPreferences().getString("DATA_NOT_AVAILABLE_AR", ""));
        } else {
            txtDNA.setText(GlobalApplication.getInstance().getAppPreferences().getString("DATA_NOT_AVAILABLE_EN", ""));
        }
        // The list shows this view whenever the adapter has no rows, which is the case until
        // matching data arrives.
        list.setEmptyView(txtDNA);
        smcLeagueTeamsStatsArrayList = new ArrayList<SMCLeaguePlayerNTeamStats>();
        adapter = new SMCLeagueStatsTeamsListAdapter(getActivity(), smcLeagueTeamsStatsArrayList);
        list.setAdapter(adapter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("statType", statType);
    }

    public SMCLeaguePlayerNTeamStats.StatType getStatType() {
        return statType;
    }

    public void setStatType(SMCLeaguePlayerNTeamStats.StatType statType) {
        this.statType = statType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(root);
        setContentShown(true);
    }

    /**
     * Needs onCreateView to have run, because the adapter and list are created there. Null or
     * empty data leaves the current rows unchanged. For example, with entries GOAL, ASSIST, GOAL
     * on a GOAL page, two rows remain; a page whose statType is null matches only entries whose
     * stattype is null.
     */
    void updateScreenWithData() {
        ArrayList<SMCLeaguePlayerNTeamStats> newteamsStatsdata = LeagueDetailsDataAccess.getInstance(getActivity()).getTeamStatsData();

        if (newteamsStatsdata != null && newteamsStatsdata.size() > 0) {
            ArrayList<SMCLeaguePlayerNTeamStats> filteredData = new ArrayList<SMCLeaguePlayerNTeamStats>();
            for (SMCLeaguePlayerNTeamStats teamStat : newteamsStatsdata) {
                if (teamStat.stattype == statType) {
                    filteredData.add(teamStat);
                }
            }
            // The list is cleared and refilled rather than reassigned, because the adapter keeps a
            // reference to this list object.
            smcLeagueTeamsStatsArrayList.clear();
            smcLeagueTeamsStatsArrayList.addAll(filteredData);
            adapter.notifyDataSetChanged();
        }
    }
}
