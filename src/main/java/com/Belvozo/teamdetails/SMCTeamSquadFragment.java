/*
 * Squad page of the team screen. It inflates its own layout and keeps it hidden behind the
 * progress view of SMCProgressFragment until data arrives. It also reports a screen view to
 * analytics each time it starts. The activity pushes squad data in through getTeamSquadData, which
 * wraps four position groups in adapters and merges them into one list.
 */
package com.Belvozo.teamdetails;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.SMCProgressFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class SMCTeamSquadFragment extends SMCProgressFragment {

	ListView teamSquadListview;
	TextView dataNotAvailable;
	View root;
	HashMap<String,ArrayList<TeamDetailsDataAccess.SquadPlayer>> squadData;
	
	LinearLayout layContainerGoalKeeper;
	LinearLayout layContainerDefenders;
	LinearLayout layContainerMidfielders;
	LinearLayout layContainerAllRounders;
	
	Tracker tracker;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// The root is only kept here and is attached in onActivityCreated through setContentView;
		// the view returned from this method is the base class's.
		this.root = (ViewGroup) inflater.inflate(R.layout.teamlevel_team_schedule, container, false);

		teamSquadListview = (ListView)root.findViewById(R.id.teamschedule_list);
		dataNotAvailable = (TextView)root.findViewById(android.R.id.empty);
		
		layContainerGoalKeeper = (LinearLayout)root.findViewById(R.id.layContainerGoalKeepers);
		layContainerDefenders = (LinearLayout)root.findViewById(R.id.layContainerDefenders);
		layContainerMidfielders = (LinearLayout)root.findViewById(R.id.layContainerMidfielders);
		layContainerAllRounders = (LinearLayout)root.findViewById(R.id.layContainerAllRounders);
		
		// The tracker is obtained here so that onStart can send the screen view.
		EasyTracker.getInstance().setContext(getActivity());
		tracker = EasyTracker.getTracker();
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		setContentView(root);
		// Content stays hidden, with progress showing, until getTeamSquadData calls
		// setContentShown(true).
		setContentShown(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		tracker.sendView("Teams squad fragment");
	}

	/**
	 * Non-empty input must hold at least four inner lists, or get(3) throws
	 * IndexOutOfBoundsException. Each list becomes one section of the merged adapter, in index
	 * order 0 to 3. Null or empty input leaves the list without an adapter.
	 */
	public void getTeamSquadData(ArrayList<ArrayList<HashMap<String,Object>>> leagueData){
		Log.d("fragment Squad size ","tester"+ (leagueData != null ? leagueData.size() : 0));
		if (leagueData != null && leagueData.size() > 0) {
			Log.d("Squad size not null ", ""+leagueData.size());
			TeamMainAdapter mergerAdapter = new TeamMainAdapter();
			
			TeamsSquadAdapter playerGoalKeeperAdapter = new TeamsSquadAdapter(getActivity(), leagueData.get(0),"Goal");
			TeamsSquadAdapter payerDefenderAdapter = new TeamsSquadAdapter(getActivity(), leagueData.get(1),"Def");
			TeamsSquadAdapter playerMidFielderAdapter = new TeamsSquadAdapter(getActivity(), leagueData.get(2),"Mid");
			TeamsSquadAdapter playerForwardAdapter = new TeamsSquadAdapter(getActivity(), leagueData.get(3),"GoalKeep");
			
			mergerAdapter.addAdapter(playerGoalKeeperAdapter);
			mergerAdapter.addAdapter(payerDefenderAdapter);
			mergerAdapter.addAdapter(playerMidFielderAdapter);
			mergerAdapter.addAdapter(playerForwardAdapter);
			
			teamSquadListview.setAdapter(mergerAdapter);
		}
		// This runs for any input, so the progress view ends even when no squad data came back.
		setContentShown(true);
	}

}
