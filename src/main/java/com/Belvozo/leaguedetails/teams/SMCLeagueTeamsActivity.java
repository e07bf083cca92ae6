/*
 * Activity that shows the teams of one league in a grid. onCreate reads the league code from the
 * intent and stores it in the LeagueDetailsDataAccess singleton. It then inflates its layout into
 * the sliding menu's content container and attaches a grid adapter backed by an initially empty
 * list. It sets a translated title and starts TeamAsync, which refreshes the teams data in the
 * background and then copies it into that shared list on the UI thread. Tapping a team opens
 * SMCTeamDetailsActivity with the league id, team name and team id, and destroying the activity
 * cancels a pending refresh.
 */
package com.Belvozo.leaguedetails.teams;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.teamdetails.SMCTeamDetailsActivity;

import java.util.ArrayList;

public class SMCLeagueTeamsActivity extends SMCCustomSlidingMenuActivity {

	public static String INTENT_DATA_LEAGUE_CODE = "";
	private Typeface canaroLightTypeface;
	GridView gridview;
	View container;
	private TeamAsync teamAsync;
	ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> teamData;
	SMCLeagueTeamsGridAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is dereferenced directly, so the activity must be started with extras
		// holding the league code.
		String leagueCode = getIntent().getExtras().getString(
				INTENT_DATA_LEAGUE_CODE);
		LeagueDetailsDataAccess.getInstance(this);
		LeagueDetailsDataAccess.getInstance(this).setLeagueCode(leagueCode);

		FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
		// With attachToRoot set to true, inflate returns contentContainer itself, so container is
		// the frame and the grid lookup below searches inside it.
		container = LayoutInflater.from(this).inflate(
				R.layout.smc_league_teams_activity_layout, contentContainer,
				true);

		gridview = (GridView) container.findViewById(R.id.gridview);

		// This same list object is handed to the adapter; updateScreenWithData refills it in place
		// rather than replacing it.
		teamData = new ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData>();
		gridAdapter = new SMCLeagueTeamsGridAdapter(
				SMCLeagueTeamsActivity.this, teamData);
		gridview.setAdapter(gridAdapter);
		gridview.setOnItemClickListener(teamClickListener);

		// Title text comes from the translation preferences for the current language under the key
		// teams_tab_title, with an empty default.
		if (GlobalApplication.getInstance().isArabicOn()) {
			actionbarTitle_tv.setText(GlobalApplication.getInstance()
					.getArabicTranslatePrefs().getString("teams_tab_title", ""));
		} else {
			actionbarTitle_tv.setText(GlobalApplication.getInstance()
					.getEnglishTranslatePrefs()
					.getString("teams_tab_title", ""));
		}

		teamAsync = new TeamAsync();
		// Kept in a field so onDestroy can cancel it.
		teamAsync.execute();
	}

	private class TeamAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread and only fills the data access singleton; the grid reads the
			// result afterwards through getTeamsGridData.
			LeagueDetailsDataAccess.getInstance(SMCLeagueTeamsActivity.this)
					.updateTeamsGridData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, which is why touching the adapter here is
			// allowed; a task cancelled with cancel gets onCancelled instead and never reaches
			// this.
			super.onPostExecute(result);

			updateScreenWithData();
		}

	}

	public void updateScreenWithData() {
		ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> newteamsdata = LeagueDetailsDataAccess
				.getInstance(SMCLeagueTeamsActivity.this).getTeamsGridData();
		// A null or empty result leaves the current grid contents untouched, so a refresh that
		// yields nothing does not blank the screen.
		if (newteamsdata != null && newteamsdata.size() > 0) {
			teamData.clear();
			teamData.addAll(newteamsdata);
			// Clearing and refilling the shared list, then notifying, is required because the
			// adapter holds this exact reference; assigning a new list would not reach it.
			gridAdapter.notifyDataSetChanged();
		}
	}

	private AdapterView.OnItemClickListener teamClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			Intent intent = new Intent(SMCLeagueTeamsActivity.this,
					SMCTeamDetailsActivity.class);
			String teamId = gridAdapter.getItem(position).teamid;
			String teamName = gridAdapter.getItem(position).teamName;
			// The league id is read from the singleton at click time rather than from the intent,
			// so it reflects whatever league code data access currently holds.
			String leagueId = LeagueDetailsDataAccess.getInstance(
					SMCLeagueTeamsActivity.this).getLeagueCode();
			intent.putExtra("leagueid", leagueId);
			intent.putExtra("teamname", teamName);
			intent.putExtra("teamid", teamId);

			startActivity(intent);

		}

	};

	@Override
	public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition,
			int newlyClickedGroupPosition) {
		// Cached league data is cleared only when a different league is picked; the activity
		// finishes in both cases.
		if (currentSelectedLeaguePosition != newlyClickedGroupPosition) {
			LeagueDetailsDataAccess.getInstance(this).setNull();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onPostExecute from updating the grid after the activity is gone, and
		// nulling the field lets the task be released.
		if (teamAsync != null) {
			teamAsync.cancel(true);
			teamAsync = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back shows the exit dialog instead of the default behaviour of finishing the activity.
		showExitDialog();
	}
}
