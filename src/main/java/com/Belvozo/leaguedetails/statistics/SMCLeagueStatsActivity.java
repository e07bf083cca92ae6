/*
 * Shows player, team and league statistics for one league in a three-page pager. onCreate stores
 * the league code from the launching intent in the shared LeagueDetailsDataAccess instance. It
 * then inflates the layout into the sliding-menu container, builds the pager and starts
 * PlayerStatsAsync. That task refreshes the stats data off the UI thread and then asks each
 * fragment to redraw. Tab clicks reach layClick, which changes the page and restyles the tabs.
 * Choosing a league from the sliding menu closes the activity, and clears the shared data first if
 * a different league was picked.
 */
package com.Belvozo.leaguedetails.statistics;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;
import com.Belvozo.common.SMCCustomViewPager;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;

import java.util.ArrayList;

/**
 * SMCLeagueStatsActivity hosts the pager displaying player, team and league
 * statistics.
 */
public class SMCLeagueStatsActivity extends SMCCustomSlidingMenuActivity {

	/**
	 * Kept so onDestroy can cancel the fetch if it is still running.
	 */
	private PlayerStatsAsync playerAsync;
	RelativeLayout layTeam, layPlayer, layLeague;

	ImageView imgTeam, imgPlayers, imgLeague;

	TextView txtTeam, txtPlayers, txtLeague;

	View viewDivider1, viewDivider2;

	Button btnSquad, btnSquadArrow;
	Button btnStats, btnStatsArrow;

	SMCFragmentsAdapter fragmentAdapter;
	SMCLeagueStatsPlayerFragment playerFragment;
	SMCLeagueStatsTeamsFragment teamFragment;
	SMCLeagueStatsLeagueFragment leagueFragment;
	SMCCustomViewPager viewPager;
	private ArrayList<Fragment> fragmentsList;
	View container;

	/**
	 * Key under which onCreate reads the league code from the intent extras.
	 */
	public static String INTENT_DATA_LEAGUE_CODE = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LeagueDetailsDataAccess.getInstance(SMCLeagueStatsActivity.this);

		// The launching intent must carry extras, because getExtras() returns null when there are
		// none and this line would then throw.
		String code = getIntent().getExtras().getString(INTENT_DATA_LEAGUE_CODE);
		// Stored before PlayerStatsAsync starts, so the background updates work on this league.
		LeagueDetailsDataAccess.getInstance(this).setLeagueCode(code);

		FrameLayout frmlay = (FrameLayout) findViewById(R.id.content_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		// With attachToRoot set to true, inflate returns the root FrameLayout and not the inflated
		// child, so container is frmlay and the lookups below search the whole content area.
		container = inflater.inflate(R.layout.smc_league_stats_activity_layout, frmlay, true);
		fragmentsList = new ArrayList<Fragment>();
		// Initializing views
		viewDivider1 = container.findViewById(R.id.viewDivider1);
		viewDivider2 = container.findViewById(R.id.viewDivider2);

		layTeam = (RelativeLayout) (container.findViewById(R.id.layTeamsStatistics));
		txtTeam = (TextView) (container.findViewById(R.id.txtTeamStatistics));
		imgTeam = (ImageView) (container.findViewById(R.id.imgTeamStatistics));

		layPlayer = (RelativeLayout) (container.findViewById(R.id.layPlayersStatistics));
		txtPlayers = (TextView) (container.findViewById(R.id.txtPlayerStatistics));
		imgPlayers = (ImageView) (container.findViewById(R.id.imgPlayerStatistics));

		layLeague = (RelativeLayout) (container.findViewById(R.id.layLeaugeStatistics));
		txtLeague = (TextView) (container.findViewById(R.id.txtLeagueStatistics));
		imgLeague = (ImageView) (container.findViewById(R.id.imgLeagueStatistics));
		// setting Dynamic texts to the views
		if (GlobalApplication.getInstance().isArabicOn()) {
			txtTeam.setText(GlobalApplication.getInstance().getAppPreferences().getString("TEAMS_AR", ""));
			txtPlayers.setText(GlobalApplication.getInstance().getAppPreferences().getString("PLAYERS_AR", ""));
			txtLeague.setText(GlobalApplication.getInstance().getAppPreferences().getString("LEAGUE_AR", ""));
		} else {
			txtTeam.setText(GlobalApplication.getInstance().getAppPreferences().getString("TEAMS_EN", ""));
			txtPlayers.setText(GlobalApplication.getInstance().getAppPreferences().getString("PLAYERS_EN", ""));
			txtLeague.setText(GlobalApplication.getInstance().getAppPreferences().getString("LEAGUE_EN", ""));
		}

		playerFragment = new SMCLeagueStatsPlayerFragment();
		teamFragment = new SMCLeagueStatsTeamsFragment();
		leagueFragment = new SMCLeagueStatsLeagueFragment();
		// The order these are added sets the page indices (0 player, 1 team, 2 league) that
		// layClick passes to setCurrentItem.
		fragmentsList.add(playerFragment);
		fragmentsList.add(teamFragment);
		fragmentsList.add(leagueFragment);

		viewPager = (SMCCustomViewPager) container.findViewById(R.id.viewPager);
		fragmentAdapter = new SMCFragmentsAdapter(getSupportFragmentManager(), fragmentsList);
		viewPager.setAdapter(fragmentAdapter);
		// There are only three pages, so a limit of 3 keeps every fragment alive when the user
		// swipes away from it; the fragments held in fields stay the live pages that onPostExecute
		// refreshes.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0, false);
		setFont();
		// Setting ActionBar Title
		if (GlobalApplication.getInstance().isArabicOn())
			actionbarTitle_tv.setText(GlobalApplication.getInstance().getAppPreferences().getString("STATISTICS_AR", ""));
		else
			actionbarTitle_tv
					.setText(GlobalApplication.getInstance().getAppPreferences().getString("STATISTICS_EN", ""));
		// Started last, after the fragments exist, because onPostExecute calls into all three of
		// them.
		playerAsync = new PlayerStatsAsync();
		playerAsync.execute();
	}

	/**
	 * layClick
	 * 
	 * @param view
	 *            Captures clicks on the statistics tabs.
	 */
	public void layClick(View view) {

		// Each case shows one page and restyles all three tabs. The chosen tab gets a transparent
		// background, the selected text colour and a green icon, and the other two get the
		// unselected colours and white icons. Dividers: the player tab shows viewDivider2, the
		// league tab shows viewDivider1 and the team tab hides both. Any other view id changes
		// nothing.
		switch (view.getId()) {
		case R.id.layPlayersStatistics:
			viewPager.setCurrentItem(0, false);
			layTeam.setBackgroundColor(getResources().getColor(R.color.smc_statistics_tab_unselected_bg_color));
			layPlayer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			layLeague.setBackgroundColor(getResources().getColor(R.color.smc_statistics_tab_unselected_bg_color));
			txtLeague.setTextColor(getResources().getColor(R.color.smc_statistics_tab_unselected_text_color));
			txtPlayers.setTextColor(getResources().getColor(R.color.smc_statistics_tab_selected_text_color));
			txtTeam.setTextColor(getResources().getColor(R.color.smc_statistics_tab_unselected_text_color));
			imgTeam.setBackgroundDrawable(getResources().getDrawable(R.drawable.team_white));
			imgPlayers.setBackgroundDrawable(getResources().getDrawable(R.drawable.player_icon_green));
			imgLeague.setBackgroundDrawable(getResources().getDrawable(R.drawable.league_white));
			viewDivider2.setVisibility(View.VISIBLE);
			viewDivider1.setVisibility(View.GONE);
			break;
		case R.id.layTeamsStatistics:
			viewPager.setCurrentItem(1, false);
			layTeam.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			layPlayer.setBackgroundColor(getResources().getColor(R.color.smc_statistics_tab_unselected_bg_color));
			layLeague.setBackgroundColor(getResources().getColor(R.color.smc_statistics_tab_unselected_bg_color));
			txtLeague.setTextColor(getResources().getColor(R.color.smc_statistics_tab_unselected_text_color));
			txtPlayers.setTextColor(getResources().getColor(R.color.smc_statistics_tab_unselected_text_color));
			txtTeam.setTextColor(getResources().getColor(R.color.smc_statistics_tab_selected_text_color));
			imgTeam.setBackgroundDrawable(getResources().getDrawable(R.drawable.jersey_icon_green));
			imgPlayers.setBackgroundDrawable(getResources().getDrawable(R.drawable.player_white));
			imgLeague.setBackgroundDrawable(getResources().getDrawable(R.drawable.league_white));
			viewDivider1.setVisibility(View.GONE);
			viewDivider2.setVisibility(View.GONE);
			break;
		case R.id.layLeaugeStatistics:
			viewPager.setCurrentItem(2, false);
			layTeam.setBackgroundColor(getResources().getColor(R.color.smc_statistics_tab_unselected_bg_color));
			layPlayer.setBackgroundColor(getResources().getColor(R.color.smc_statistics_tab_unselected_bg_color));
			layLeague.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			txtLeague.setTextColor(getResources().getColor(R.color.smc_statistics_tab_selected_text_color));
			txtPlayers.setTextColor(getResources().getColor(R.color.smc_statistics_tab_unselected_text_color));
			txtTeam.setTextColor(getResources().getColor(R.color.smc_statistics_tab_unselected_text_color));
			imgTeam.setBackgroundDrawable(getResources().getDrawable(R.drawable.team_white));
			imgPlayers.setBackgroundDrawable(getResources().getDrawable(R.drawable.player_white));
			imgLeague.setBackgroundDrawable(getResources().getDrawable(R.drawable.cup_icon_green));
			viewDivider1.setVisibility(View.VISIBLE);
			viewDivider2.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/** Method to set fonts. */
	public void setFont() {
		// The same bold typeface is applied to all three tab labels; the singleton is looked up
		// once per label.
		txtLeague.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());
		txtPlayers.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());
		txtTeam.setTypeface(SMCFontSingleton.getInstance(this).getCanaroBoldTypeface());
	}

	@Override
	public void slidingExpListItemClickChanges(int previousSelectedLeaguePosition, int currentSelectedLeaguePosition) {
		// Shared league data is cleared only when the user picked a different league, but the
		// activity finishes either way.
		if (previousSelectedLeaguePosition != currentSelectedLeaguePosition)
			LeagueDetailsDataAccess.getInstance(SMCLeagueStatsActivity.this).setNull();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling means AsyncTask will not run onPostExecute, so fragments of a destroyed
		// activity are not updated. The true flag also interrupts the background thread if it is
		// running.
		if (playerAsync != null) {
			playerAsync.cancel(true);
			playerAsync = null;
		}
		super.onDestroy();
	}

	/** Class for player stats Asynctask updates data in background. */
	public class PlayerStatsAsync extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// The two updates run one after the other on the background thread, player and team
			// stats first and then league stats. The fragments see nothing new until both have
			// returned.
			LeagueDetailsDataAccess.getInstance(SMCLeagueStatsActivity.this).updatePlayerNTeamStatsData();
			LeagueDetailsDataAccess.getInstance(SMCLeagueStatsActivity.this).updateLeagueStats();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread once both updates have returned, and refreshes the fragments
			// in the same order as the pages.
			playerFragment.updateScreenData();
			teamFragment.updateScreenData();
			leagueFragment.updateScreenData();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is intercepted to show the exit dialog, so the default finish is never called from
		// here.
		showExitDialog();
	}
}
