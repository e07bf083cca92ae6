/*
 * Drives the league statistics screen end to end under Robolectric and checks its three tabs. Each
 * test first sets the language and first-run prefs, then opens Statistics from the league menu
 * through stats(), and reads rows out of the leaderboard pagers with row(). Some tests swap the
 * league's leaderboard and team-stats feed bodies before launch, to exercise skipped records,
 * skipped sections and missing keys. The tearDown() method resets StandIn after every test, so a
 * changed feed never reaches the next test.
 */
package com.Belvozo.leaguedetails.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.common.SMCFragmentsAdapter;
import com.Belvozo.matchdetails.MatchCentreTest;

@RunWith(RobolectricTestRunner.class)
public class SMCLeagueStatsActivityTest {

	@After
	public void tearDown() throws Exception {
		// Runs even when a test fails, so that feed bodies changed with change() or change404()
		// are restored before the next test starts.
		StandIn.start().reset();
	}

	/** Starts the app in the language chosen before and opens the league's Statistics from the menu. */
	static AppDriver stats(boolean arabic, String league) throws Exception {
		// Both prefs must be written before launch, because AppDriver.launch() reads them at
		// startup; with isFirstTime false the first-run path is skipped.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", arabic).commit();
		// Menu entry 3 of the league is the one that must open SMCLeagueStatsActivity, which the
		// next line checks.
		AppDriver d = AppDriver.launch().menu(league, 3);
		assertEquals(SMCLeagueStatsActivity.class, d.top().getClass());
		return d;
	}

	/** Rank, name and value of a row of a leaderboard page, and that its flag came from the stand-in (24 px). */
	static List<String> row(AppDriver d, int pagerId, int page, int position) {
		ViewPager pager = (ViewPager) d.top().findViewById(pagerId);
		// Reads the list straight from the fragment the adapter returns for the page, so pages
		// that are not on screen can be read without swiping to them.
		ListView list = (ListView) ((SMCFragmentsAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listStatisticsPlayerChildFragment);
		View row = d.row(list, position);
		// The row position is passed to AppDriver.row(), which yields the laid-out row view whose
		// flag, rank, name and value are read here.
		assertEquals(24, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgFlagPlayerStatistics)).getDrawable()).getBitmap().getWidth());
		return Arrays.asList(text(row, R.id.txtPositionPlayerStatistics), text(row, R.id.txtNamePlayerStatistics), text(row, R.id.txtPointsPlayerStatistics));
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Resolves a colour resource to its ARGB int, so it can be compared with
	 * TextView.getCurrentTextColor().
	 */
	static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	@Test
	public void playersTabSwipesThroughTheLeaderboards() throws Exception {
		AppDriver d = stats(false, "Arabian Gulf League");
		assertTrue(d.texts().containsAll(Arrays.asList("GOALS", "ASSISTS")));
		assertEquals(Arrays.asList("1", "Salem Al Junaibi", "15"), row(d, R.id.fragment_pager, 0, 0));
		assertEquals(Arrays.asList("5", "Mohammed Al Mazrouei", "8"), row(d, R.id.fragment_pager, 0, 4));
		ViewPager pager = (ViewPager) d.top().findViewById(R.id.fragment_pager);
		// A drag of 60% of the pager width to the left moves to the next page, which is page 1
		// when starting from page 0.
		d.swipe(pager, -pager.getWidth() * 0.6f);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(d.texts().contains("GOALS CONCEDED"));
		assertEquals(Arrays.asList("1", "Ahmed Al Falasi", "9"), row(d, R.id.fragment_pager, 1, 0));
		// Page 8 is the ninth leaderboard, and it is read through the adapter without swiping any
		// further.
		assertEquals(Arrays.asList("1", "Salem Al Junaibi", "19"), row(d, R.id.fragment_pager, 8, 0));
	}

	@Test
	public void teamsTabShowsTheSameNinePagesForTeamsInArabic() throws Exception {
		// In Arabic the menu lists the league under its Arabic name, so that name is passed here
		// in place of the English one.
		AppDriver d = stats(true, "دوري الخليج العربي");
		// Clicking the Teams tab header switches to the team leaderboards, which use a different
		// pager id from the players tab.
		d.click(d.top().findViewById(R.id.layTeamsStatistics));
		assertTrue(d.texts().containsAll(Arrays.asList("الأهداف", "التمريرات الحاسمة")));
		assertEquals(Arrays.asList("1", "العين", "38"), row(d, R.id.fragment_pagerLeagueTeams, 0, 0));
		assertEquals(Arrays.asList("6", "الوصل", "15"), row(d, R.id.fragment_pagerLeagueTeams, 0, 5));
		// goals conceded: fewest first
		assertEquals(Arrays.asList("6", "الشارقة", "38"), row(d, R.id.fragment_pagerLeagueTeams, 2, 5));
	}

	@Test
	public void leagueTabShowsTheTotalsAndFlingsBetweenTheRings() throws Exception {
		AppDriver d = stats(false, "Arabian Gulf League");
		d.click(d.top().findViewById(R.id.layLeaugeStatistics));
		// The root view spans the whole window, so the totals can be found by id wherever they sit
		// in the page.
		View page = d.top().findViewById(R.id.vflipperLeague).getRootView();
		assertEquals(Arrays.asList("Goals 161", "Interceptions 1701", "Blocks 630", "Passes 52605", "Crosses 1827"), Arrays.asList(
				text(page, R.id.txtGoalsLeagueStats) + " " + text(page, R.id.txtGoalsLeagueStatsValue),
				text(page, R.id.txtInterceptionsLeagueStats) + " " + text(page, R.id.txtInterceptionsLeagueStatsValue),
				text(page, R.id.txtBlocksLeagueStats) + " " + text(page, R.id.txtBlocksLeagueStatsValue),
				text(page, R.id.txtPassesLeagueStats) + " " + text(page, R.id.txtPassesLeagueStatsValue),
				text(page, R.id.txtCrossesLeagueStats) + " " + text(page, R.id.txtCrossesLeagueStatsValue)));
		assertTrue(d.texts().containsAll(Arrays.asList("Shots off goal", "945", "Shots on Target", "665")));
		ViewFlipper flipper = (ViewFlipper) d.top().findViewById(R.id.vflipperLeague);
		// A drag of -200 px moves the flipper forward to child 1, and a drag of +200 px brings it
		// back to child 0.
		d.swipe(flipper, -200);
		assertEquals(1, flipper.getDisplayedChild());
		assertTrue(d.texts().containsAll(Arrays.asList("Yellow Cards", "130", "Red Cards", "2")));
		d.swipe(flipper, 200);
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void tabButtonsSwitchPagesAndRestyleTheTabs() throws Exception {
		AppDriver d = stats(false, "Champions League");
		ViewPager pager = (ViewPager) d.top().findViewById(R.id.viewPager);
		int[] tabs = {R.id.layPlayersStatistics, R.id.layTeamsStatistics, R.id.layLeaugeStatistics};
		int[] labels = {R.id.txtPlayerStatistics, R.id.txtTeamStatistics, R.id.txtLeagueStatistics};
		// Clicks the tabs in the order 2, 1, 0, so every click moves the pager away from the page
		// it is on; starting on tab 0 would make the first check pass without any change.
		for (int t : new int[] {2, 1, 0}) {
			d.click(d.top().findViewById(tabs[t]));
			assertEquals(t, pager.getCurrentItem());
			for (int i = 0; i < 3; i++) {
				assertEquals(color(i == t ? R.color.smc_statistics_tab_selected_text_color : R.color.smc_statistics_tab_unselected_text_color),
						((TextView) d.top().findViewById(labels[i])).getCurrentTextColor());
			}
			// Divider 1 shows only while tab 2 is selected, and divider 2 shows only while tab 0
			// is selected; the two dividers are never visible together.
			assertEquals(t == 2 ? View.VISIBLE : View.GONE, d.top().findViewById(R.id.viewDivider1).getVisibility());
			assertEquals(t == 0 ? View.VISIBLE : View.GONE, d.top().findViewById(R.id.viewDivider2).getVisibility());
		}
	}

	@Test
	public void recordsOfTheWrongLengthAreSkippedAndTotalsSkipTheLastSection() throws Exception {
		String empty = "";
		// Gives every other title an empty player key and an empty team key, because a leaderboard
		// with a key left out shows no data at all, as the last test checks.
		for (String key : new String[] {"Assists", "Goals_Conceded", "Shots", "Shots_on_goal", "Clean_sheets", "Fouls_committed", "Yellow_Cards", "Off_sides"}) {
			empty += "&player" + key + "=&team" + key + "=";
		}
		StandIn.start().change("feeds/en/gulf_leaderboard.txt", "league=gulf&season=2024&titles=Goals~Assists~Goals Conceded~Shots~Shots on Goal~Clean Sheets~Fouls~Yellow Cards~Offsides"
				+ "&playerGoals=101~10110~Salem Al Junaibi~15|103~Salem Al Suwaidi~13|104~10410~Khalid Al Mazrouei~11&teamGoals=101~Al Ain~38" + empty);
		// Fifteen values follow the first field, so each record has 16 fields, one for each of the
		// 16 titles; position 5 (Passes) holds 1.
		String columns = "|1|1|0|1|1|1|1|0|0|0|0|0|0|1|1";
		// The expected totals come from t101 and t102 alone: goals are 10 (t101's 10, while t102's
		// x adds nothing) and passes are 1+1=2; t103, the last section, with 99 goals, is left
		// out.
		StandIn.start().change("feeds/en/gulf_team_stats.txt", "league=gulf&titles=Goals|Shots|Shots on Target|Corners|Crosses|Passes|Interceptions|Blocks"
				+ "|Tackles|Clearances|Saves|Fouls|Offsides|Assists|Yellow Cards|Red Cards&t101=10" + columns + "&t102=x" + columns + "&t103=99" + columns);
		AppDriver d = stats(false, "Arabian Gulf League");
		// the second record has three fields: left out, and the third keeps its rank
		assertEquals(Arrays.asList("3", "Khalid Al Mazrouei", "11"), row(d, R.id.fragment_pager, 0, 1));
		assertEquals("10", text(d.top().getWindow().getDecorView(), R.id.txtGoalsLeagueStatsValue));
		assertEquals("2", text(d.top().getWindow().getDecorView(), R.id.txtPassesLeagueStatsValue));
	}

	@Test
	public void aLeaderboardMissingAKeyShowsNoPlayersNorTeams() throws Exception {
		String body = MatchCentreTest.read("feeds/en/gulf_leaderboard.txt");
		// Cutting the body just before "&teamOff_sides=" drops that key and everything after it.
		StandIn.start().change("feeds/en/gulf_leaderboard.txt", body.substring(0, body.indexOf("&teamOff_sides=")));
		AppDriver d = stats(false, "Arabian Gulf League");
		assertTrue(d.texts().contains("Data not available"));
		assertTrue(!d.texts().contains("Salem Al Junaibi"));
		d.click(d.top().findViewById(R.id.layTeamsStatistics));
		assertTrue(!d.texts().contains("Al Ain"));
	}
}
