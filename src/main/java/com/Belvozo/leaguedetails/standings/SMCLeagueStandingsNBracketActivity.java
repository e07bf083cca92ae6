/*
 * Shows a league's standings and its tournament bracket as two pages of a ViewPager, placed inside
 * the sliding-menu activity's content frame. onCreate stores the league code from the launching
 * intent in the shared LeagueDetailsDataAccess singleton. It then builds the pager with the
 * standings fragment at index 0 and the bracket fragment at index 1, and labels the tab headers
 * from Arabic or English preferences. Tapping a tab header recolors both headers and switches the
 * page. A background task refreshes standings data through the singleton and then asks the
 * standings fragment to redraw; onDestroy cancels that task.
 */
package com.Belvozo.leaguedetails.standings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCCustomSlidingMenuActivity;
import com.Belvozo.common.SMCFontSingleton;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;

import java.util.ArrayList;

public class SMCLeagueStandingsNBracketActivity extends SMCCustomSlidingMenuActivity {
	/**
	 * Kept as a field so onDestroy can cancel the load if the activity closes before it finishes.
	 */
	private MainAsync mainAsyncTask;
	protected Typeface canaroBoldTypeface;
	private SMCLeagueStandingsFragment standingsFragment;
	private SMCTournamentBracketFragment tBracketFragment;
	
	SMCFragmentsAdapter fragmentsAdapter;
	ViewPager viewPager;
	
	View container;
	
	/**
	 * Extras key under which the launching intent must put the league code read in onCreate.
	 */
	public static String INTENT_DATA_LEAGUE_CODE="";
	
	TextView txt_standing, txt_tournament;
	
	ImageView iv_standing, iv_tournament;
	
	LinearLayout lly_standing, lly_tournament;
	
	View standingsTabheader, bracketsTabHeader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout contentContainer = (FrameLayout)findViewById(R.id.content_container);
		// With attachToRoot true, inflate returns the parent frame, so container is
		// content_container and later lookups search the whole frame.
		container =  LayoutInflater.from(this).inflate(R.layout.smc_league_standingsnbracket_activity_layout, contentContainer, true);
		viewPager = (ViewPager) container.findViewById(R.id.viewPager);
		// The language flag picks which translation preferences supply the action bar title; a
		// missing key leaves the title empty.
		if(GlobalApplication.getInstance().isArabicOn()){
			actionbarTitle_tv.setText(GlobalApplication
					.getInstance().getArabicTranslatePrefs()
					.getString("standing_tab_title", ""));
		}
		else{
			actionbarTitle_tv.setText(GlobalApplication
					.getInstance().getEnglishTranslatePrefs()
					.getString("standing_tab_title", ""));
		}
		LeagueDetailsDataAccess.getInstance(this);
		String leagueCode = getIntent().getExtras().getString(INTENT_DATA_LEAGUE_CODE);
		// The code must be set on the singleton before the fragments and the background task read
		// league data from it.
		LeagueDetailsDataAccess.getInstance(this).setLeagueCode(leagueCode);
		
		ArrayList<Fragment> fragList = new ArrayList<Fragment>();
		standingsFragment = new SMCLeagueStandingsFragment();
		tBracketFragment = new SMCTournamentBracketFragment();
		fragList.add(standingsFragment);
		fragList.add(tBracketFragment);
		// List order fixes the page indices: 0 is standings and 1 is bracket, matching the
		// setCurrentItem calls in the tab listeners.
		fragmentsAdapter = new SMCFragmentsAdapter(getSupportFragmentManager(), fragList);
		viewPager.setAdapter(fragmentsAdapter);
		viewPager.setCurrentItem(0, true);
		canaroBoldTypeface = SMCFontSingleton.getInstance(this).getCanaroBoldTypeface();
		
		txt_standing=(TextView)container.findViewById(R.id.txt_standings);
		txt_tournament=(TextView)container.findViewById(R.id.txt_tournaments);
		
		if(GlobalApplication.getInstance().isArabicOn()){
			txt_standing.setText(GlobalApplication
					.getInstance().getArabicTranslatePrefs()
					.getString("standing_tab_title", ""));
			// Unlike the standings label, the bracket label comes from the general app
			// preferences, with a language suffix on the key.
			txt_tournament.setText(GlobalApplication.getInstance().getAppPreferences().getString("TOURNAMENT_BRACKETS_AR", ""));
		}
		else{
			txt_standing.setText(GlobalApplication
					.getInstance().getEnglishTranslatePrefs()
					.getString("standing_tab_title", ""));
			txt_tournament.setText(GlobalApplication.getInstance().getAppPreferences().getString("TOURNAMENT_BRACKETS_EN", ""));
		}
		
		txt_standing.setTypeface(canaroBoldTypeface);
		txt_tournament.setTypeface(canaroBoldTypeface);
		
		iv_standing=(ImageView)container.findViewById(R.id.standings_tab_icon_imgview);
		iv_tournament=(ImageView)container.findViewById(R.id.tournament_tab_icon_imgview);
		lly_standing=(LinearLayout)container.findViewById(R.id.standingsTabContainer_ll);
		lly_tournament=(LinearLayout)container.findViewById(R.id.tournamentTabContainer_ll);
		
		// The tapped tab gets a green icon and green text on a transparent background. The other
		// tab is inverted to a white icon and white text on green, so exactly one header looks
		// selected.
		lly_tournament.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_tournament.setBackgroundResource(R.drawable.tbket_icon_green);
				lly_tournament.setBackgroundColor(Color.TRANSPARENT);
				txt_tournament.setTextColor(getResources().getColor(R.color.dubai_green));
				
				iv_standing.setBackgroundResource(R.drawable.leaguedetail_standingstab_icon_white);
				lly_standing.setBackgroundColor(getResources().getColor(R.color.dubai_green));
				txt_standing.setTextColor(Color.WHITE);
				
				viewPager.setCurrentItem(1, true);
			}
		});
		// Mirror of the bracket listener, selecting page 0.
		lly_standing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_standing.setBackgroundResource(R.drawable.standing_icon_green);
				lly_standing.setBackgroundColor(Color.TRANSPARENT);
				txt_standing.setTextColor(getResources().getColor(R.color.dubai_green));
				
				iv_tournament.setBackgroundResource(R.drawable.leaguedetail_brackettab_icon_white);
				lly_tournament.setBackgroundColor(getResources().getColor(R.color.dubai_green));
				txt_tournament.setTextColor(Color.WHITE);
				
				viewPager.setCurrentItem(0, true);
			}
		});
		
		mainAsyncTask = new MainAsync();
		// Started last, so the fragments already exist when onPostExecute calls into the standings
		// fragment.
		mainAsyncTask.execute();
	}
	
	@Override
	protected void onDestroy() {
		if(mainAsyncTask!= null){
			// After cancel, AsyncTask skips onPostExecute, so the standings fragment is not
			// updated once the activity is destroyed.
			mainAsyncTask.cancel(true);
			mainAsyncTask = null;
		}
		super.onDestroy();
	}
	// Loads the standings data in the background, then refreshes the standings tab
	public class MainAsync extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			LeagueDetailsDataAccess.getInstance(SMCLeagueStandingsNBracketActivity.this).updateStandingsData();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after updateStandingsData has returned in the background.
			standingsFragment.updateScreenWithData();
		}
	}
	@Override
	public void slidingExpListItemClickChanges(int	currentSelectedLeaguePosition, int newlyClickedGroupPosition) {
		// The singleton's league data is cleared only when a different league is picked from the
		// sliding menu; the activity finishes either way.
		if(currentSelectedLeaguePosition != newlyClickedGroupPosition){
			LeagueDetailsDataAccess.getInstance(this).setNull();
		}
		this.finish();
	}
	
	@Override
		public void onBackPressed() {
					// Back opens the exit dialog instead of closing the activity directly.
					showExitDialog();
		}
}
