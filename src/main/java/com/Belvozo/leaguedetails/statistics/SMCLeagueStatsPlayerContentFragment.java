/*
 * Shows a list of player statistics filtered to one stat type, with a language-dependent "data not
 * available" text when the list is empty. The stat type is given through setStatType and kept
 * across recreation in the saved-state bundle. updateScreenWithData fetches player stats from
 * LeagueDetailsDataAccess, keeps the entries whose type equals this fragment's, and refreshes the
 * adapter, so it needs onCreateView to have run first.
 */
package com.Belvozo.leaguedetails.statistics;

import android.os.Bundle;
import android.util.Log;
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

public class SMCLeagueStatsPlayerContentFragment extends SMCProgressFragment {

	int index = 0;
	ListView list;

	ArrayList<SMCLeaguePlayerNTeamStats> smcLeaguePlayerStatsArrayList;

	SMCLeagueStatsPlayerListAdapter adapter;

	View root;

	private TextView txtDNA;
	
	SMCLeaguePlayerNTeamStats.StatType statType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A type already set through setStatType takes precedence over the saved one.
		if (savedInstanceState != null && statType == null) {
			statType = (SMCLeaguePlayerNTeamStats.StatType) savedInstanceState.getSerializable("statType");
		}

		root = (ViewGroup) inflater.inflate(
				R.layout.smc_league_stats_player_contentfragment_layout,
				container, false);
		list = (ListView) root.findViewById(R.id.listStatisticsPlayerChildFragment);
		 
		 txtDNA = (TextView)root.findViewById(android.R.id.empty);
		 
		 if(GlobalApplication.getInstance().isArabicOn())
			 txtDNA.setText(GlobalApplication.getInstance().getAppPreferences().getString("DATA_NOT_AVAILABLE_AR", ""));
		 else
			 txtDNA.setText(GlobalApplication.getInstance().getAppPreferences().getString("DATA_NOT_AVAILABLE_EN", ""));
		 
		 // The list shows txtDNA whenever the adapter is empty, including before the first update.
		 list.setEmptyView(txtDNA);

		smcLeaguePlayerStatsArrayList = new ArrayList<SMCLeaguePlayerNTeamStats>();

		// The adapter holds this same list instance, which updateScreenWithData refills in place
		// before notifying it.
		adapter = new SMCLeagueStatsPlayerListAdapter(getActivity(),
				smcLeaguePlayerStatsArrayList);

		list.setAdapter(adapter);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setContentView(root);
		setContentShown(true);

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
	
	void updateScreenWithData()
	{
		
		LeagueDetailsDataAccess ldDataAccess = LeagueDetailsDataAccess.getInstance(getActivity());
		
		ArrayList<SMCLeaguePlayerNTeamStats> newplayerStatsdata = ldDataAccess.getPlayerStatsData();
		
		// Null or empty data returns early, leaving the list as it was.
		if(newplayerStatsdata == null || newplayerStatsdata.size() <= 0)
		{
			return;
		}
		for(SMCLeaguePlayerNTeamStats playerStat : newplayerStatsdata)
		{
			Log.d("","smc playerstat playerName:" +  playerStat.playerName + " stat:" + playerStat.statValue + " Statstype :" + playerStat.stattype + "  Position:  " + playerStat.pos + " Statstitle :" + playerStat.statTitle);
		}
		
		
		//Pick those who have same stat 
		ArrayList<SMCLeaguePlayerNTeamStats> filteredData = new ArrayList<SMCLeaguePlayerNTeamStats>();
		
		for(SMCLeaguePlayerNTeamStats playerStat : newplayerStatsdata)
		{
			// Enum identity comparison: with no stat type set, only entries with a null type would
			// match.
			if(playerStat.stattype == this.statType)
			{
				filteredData.add(playerStat);
			}			
			
		}
		smcLeaguePlayerStatsArrayList.clear();
		smcLeaguePlayerStatsArrayList.addAll(filteredData);
		adapter.notifyDataSetChanged();
	}
	
	

}
