/*
 * Screen for one team. It reads the team id, league id and name from the launching intent, then
 * sets the title, flag image and tab labels according to the Arabic or English setting. It hosts a
 * two-page pager with a squad fragment and a stats fragment. After the pager's first layout it
 * starts a background task that loads squad and stats for the team and league. The task then hands
 * each result to its page fragment on the main thread. The two tab buttons switch pages and
 * restyle themselves through changeFragmentTeam.
 */
package com.Belvozo.teamdetails;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;
import com.Belvozo.common.SMCCustomViewPager;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class SMCTeamDetailsActivity extends SMCCustomSlidingMenuActivity {
	
	/**
	 * These are filled by getDataFromPreviousScreen, then read by onCreate for the flag URL and
	 * title and by TeamSquadsAccess for the fetch.
	 */
	public String teamId;
	public String leagueId;
	public String teamName;

	/** Intent extra keys */
	public static final String INTENT_DATA_TEAMID = "teamid";
	public static final String INTENT_DATA_LEAGUEID = "leagueid";
	public static final String INTENT_DATA_TEAMNAME = "teamname";
	SMCFragmentsAdapter fragmentAdapter;

	Button btnSquad;
	Button btnStats;

	Button btnSquadArrow, btnStatsArrow;
	SMCTeamSquadFragment teamSquadFragment;
	SMCTeamStatsFragment teamStatsFragment;
	TextView txtTeamName;

	SMCCustomViewPager viewPager;
	
	View container;

	private ArrayList<Fragment> teamLevelFragmentsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!GlobalApplication.getInstance().isArabicOn()){
			String teams =GlobalApplication.getInstance().getAppPreferences().getString("TEAMS_EN","");
			// Capitalizes only the first character, so "TEAMS" becomes "Teams". The stored value
			// must be non-empty because substring(0, 1) needs at least one character.
			teams = teams.substring(0, 1).toUpperCase() + teams.substring(1).toLowerCase();
			actionbarTitle_tv.setText(teams);
			}else{
				String teams =GlobalApplication.getInstance().getAppPreferences().getString("TEAMS_AR","");
				actionbarTitle_tv.setText(teams);
			}
		actionbarBackBtn.setVisibility(View.VISIBLE);
		actionbarBackBtn.setOnClickListener(backButtonClick);

		FrameLayout contentContainer = (FrameLayout) findViewById(R.id.content_container);
		if(GlobalApplication.getInstance().isArabicOn()){
			container = LayoutInflater.from(this).inflate(R.layout.smc_team_activity_layout_ar,contentContainer, true);
		}else{
			container = LayoutInflater.from(this).inflate(R.layout.smc_team_activity_layout,contentContainer, true);
		}

		teamLevelFragmentsList = new ArrayList<Fragment>();

		// This must run before the flag URL and the team name text are built, since both read the
		// fields it fills.
		getDataFromPreviousScreen();
		ImageView imageView = ((ImageView)container.findViewById(R.id.imgTeamFlag));
		int selectedLeaguePosition = GlobalApplication.getInstance().currentSelectedLeaguePosition;
		// The base URL comes from the Arabic league config entry at the selected league position,
		// whatever the language setting. The image URL is that base plus teamId plus ".png", so
		// team "12" gives base + "12.png".
		String baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(selectedLeaguePosition).bigFlagUrl;
		String ImageUrl = baseURL + teamId+".png";
		Log.d("Team Image Url",ImageUrl);
		// World Cup leagues get a rectangular placeholder and other leagues a shield, shown until
		// Picasso has loaded the image.
		if(LeagueDetailsDataAccess.getInstance(this).isWorldCup())
			Picasso.with(this).load(ImageUrl).placeholder(R.drawable.flag_default_rect).into(imageView);
		else
			Picasso.with(this).load(ImageUrl).placeholder(R.drawable.flag_default_shield_big).into(imageView);

		 btnSquad = ((Button)container.findViewById(R.id.btnSquadTeam));
		 btnStats = ((Button)container.findViewById(R.id.btnStatsTeam));
		 txtTeamName = ((TextView)container.findViewById(R.id.txtTeamName));

		if(GlobalApplication.getInstance().isArabicOn()){
			btnSquad.setText(GlobalApplication.getInstance().getAppPreferences().getString("SQUAD_AR", ""));
			btnStats.setText(GlobalApplication.getInstance().getAppPreferences().getString("STATS_AR", ""));
			}else{
				btnSquad.setText(GlobalApplication.getInstance().getAppPreferences().getString("SQUAD_EN", ""));
				btnStats.setText(GlobalApplication.getInstance().getAppPreferences().getString("STATS_EN", ""));
			}
		 btnSquad.setTypeface(SMCFontSingleton.getInstance(this)
					.getCanaroMediumTypeface());
		 btnStats.setTypeface(SMCFontSingleton.getInstance(this)
					.getCanaroMediumTypeface());
		 txtTeamName.setTypeface(SMCFontSingleton.getInstance(this)
					.getCanaroMediumTypeface());
		 txtTeamName.setText(teamName);

		btnSquadArrow = (Button) container.findViewById(R.id.btnSquadTeamArrow);
		btnStatsArrow = (Button) container.findViewById(R.id.btnStatsTeamArrow);

		teamSquadFragment = new SMCTeamSquadFragment();
		teamStatsFragment = new SMCTeamStatsFragment();

		// List order fixes the page indexes: squad is page 0 and stats is page 1, which
		// changeFragmentTeam relies on.
		teamLevelFragmentsList.add(teamSquadFragment);
		teamLevelFragmentsList.add(teamStatsFragment);

		viewPager = (SMCCustomViewPager) container.findViewById(R.id.viewPager);

		fragmentAdapter = new SMCFragmentsAdapter(getSupportFragmentManager(), teamLevelFragmentsList);
		viewPager.setAdapter(fragmentAdapter);

		// A limit of 2 keeps both pages alive, so neither fragment is torn down while the other is
		// shown and both can take data from the task.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0,false);

		// The string argument is not read. The fetch uses the teamId and leagueId fields instead.
		// It starts after the first layout, once the pager has created both pages' views.
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				new TeamSquadsAccess().execute("");
			}
		});

	}


	/**
	 * For the clicked tab, sets the selected background, white text and a visible black arrow. The
	 * other tab gets the active_btn drawable, green text and a hidden arrow. The pager then jumps
	 * to the matching page without animation. Views with any other id change nothing.
	 */
	public void changeFragmentTeam(View v){
		switch (v.getId()) {
		case R.id.btnSquadTeam:

			btnStatsArrow.setVisibility(View.INVISIBLE);
			btnSquadArrow.setVisibility(View.VISIBLE);

			btnSquad.setBackgroundColor(getResources()
					.getColor(R.color.smc_team_tabselected_bg_color));
			btnStats.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.active_btn));
			btnStats.setTextColor(getResources().getColor(R.color.dubai_green));
			btnSquad.setTextColor(Color.WHITE);
			btnSquadArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_triangle_black));

			viewPager.setCurrentItem(0, false);

			break;
		case R.id.btnStatsTeam:

			btnStats.setBackgroundColor(getResources().getColor(R.color.smc_team_tabselected_bg_color));
			btnSquad.setBackgroundDrawable(getResources().getDrawable(R.drawable.active_btn));
			btnSquad.setTextColor(getResources().getColor(R.color.dubai_green));
			btnStats.setTextColor(Color.WHITE);
			btnStatsArrow.setVisibility(View.VISIBLE);
			btnStatsArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_triangle_black));
			btnSquadArrow.setVisibility(View.INVISIBLE);
			
			viewPager.setCurrentItem(1, false);

			break;
		}
	}

	/**
	 * To get the data from the previous screen
	 */
	public void getDataFromPreviousScreen() {
		// Each extra is null if the launching intent did not supply it.
		teamId = getIntent().getStringExtra(INTENT_DATA_TEAMID);
		leagueId = getIntent().getStringExtra(INTENT_DATA_LEAGUEID);
		teamName = getIntent().getStringExtra(INTENT_DATA_TEAMNAME);
	}

	/**
	 * The action bar back button closes this screen.
	 */
	private View.OnClickListener backButtonClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Loads squad and stats off the main thread into fields that onPostExecute then reads. The
	 * String result is always null and is not used.
	 */
	public class TeamSquadsAccess extends AsyncTask<String, Void, String> {

		ArrayList<ArrayList<HashMap<String, Object>>> squadData;
		HashMap<String, String> teamStats;

		@Override
		protected String doInBackground(String... params) {
			TeamDetailsDataAccess objTeamDetailsDataAccess = new TeamDetailsDataAccess(
					SMCTeamDetailsActivity.this);
			
			// Both calls read the activity's teamId and leagueId fields as they are when the task
			// runs.
			squadData = objTeamDetailsDataAccess.getTeamSquads(teamId, leagueId);
			teamStats = objTeamDetailsDataAccess.getTeamStats(teamId, leagueId);
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// Any exception is printed and dropped. If the squad call throws, the stats call is
			// skipped and the stats page never receives data.
			try {
				
				teamSquadFragment.getTeamSquadData(squadData);
				teamStatsFragment.getTeamStatsData(teamStats);
					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clicks on league items in the sliding menu cause no change on this screen.
	 */
	@Override
	public void slidingExpListItemClickChanges(int currentSelectedLeaguePosition,
			int newlyClickedGroupPosition) {
		
	}
}
