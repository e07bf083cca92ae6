/*
 * Opens the player profile by tapping a player on the formation page of match 1001 and checks the
 * match stats, profile and overall stats straight from PlayerDialogActivity's fields.
 * openFormation goes from the schedule row to the lineups tab and reuses LineupsTest.fragment to
 * reach the nested formation page. tap clicks a text inside a given view and casts the new top
 * activity. The last test edits, then breaks, the match's player stats feed and resets it in
 * finally.
 */
package com.Belvozo.playerprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.matchdetails.MatchCentreTest;
import com.Belvozo.matchdetails.lineups.LineupsTest;
import com.Belvozo.matchdetails.lineups.SMCFormationFragment;

/** The player profile opened from the formation page of match 1001 (a pitch player or a substitute). */
@RunWith(RobolectricTestRunner.class)
public class PlayerFromPitchTest {

	static View openFormation(AppDriver d, String homeTeam) throws Exception {
		d.click(homeTeam);
		d.click(d.top().findViewById(R.id.lineupsTabheader_btn));
		// Returns the formation page's root view, from which callers pick the home pitch or search
		// the whole page, substitutes included.
		return LineupsTest.fragment(d, SMCFormationFragment.class).getView();
	}

	static PlayerDialogActivity tap(AppDriver d, View page, String text) throws Exception {
		d.click(AppDriver.find(page, text));
		// The cast fails the test if the tap opened any other screen.
		return (PlayerDialogActivity) d.top();
	}

	@Test
	public void outfieldPlayerShowsMatchStatsProfileAndOverallStats() throws Exception {
		AppDriver d = AppDriver.launch();
		// The search is limited to the home pitch so the same text elsewhere on the page cannot
		// match.
		PlayerDialogActivity p = tap(d, openFormation(d, "Al Ain").findViewById(R.id.formationViewHomeTeam), "Salem");
		assertEquals("Salem Al Junaibi", p.txtPlayerName.getText().toString());
		assertEquals("Al Ain", p.txtPlayerCountry.getText().toString());
		assertEquals("Forward", p.txtPlayerDesig.getText().toString());
		// match stats of 1001: 1 goal, 3 shots of which 2 on goal, 17 passes
		assertEquals("1", p.txtMatchStatsGoalsValue.getText().toString());
		assertEquals("2", p.txtMatchStatsShotsOnGoalValue.getText().toString());
		// The shots row holds 1, the 3 shots less the 2 on goal.
		assertEquals("1", p.txtMatchStatsShotsValue.getText().toString());
		assertEquals("17", p.txtMatchStatsPassesValue.getText().toString());

		// PROFILE and OVERALL STATS switch panes inside the same activity, so p's fields stay
		// valid.
		d.click("PROFILE");
		assertNotNull(d.find("Birth place"));
		assertEquals("184", p.txtPlayerProfileHeightValue.getText().toString());
		d.click("OVERALL STATS");
		assertEquals("Matches", p.txtOverAllStatsMatches.getText().toString());
		assertEquals("13", p.txtOverAllStatsMatchesValue.getText().toString());
	}

	@Test
	public void goalkeeperInArabicShowsKeeperRows() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", true).commit();
		AppDriver d = AppDriver.launch();
		// The pitch label searched is a part of the full name checked next.
		PlayerDialogActivity p = tap(d, openFormation(d, "العين").findViewById(R.id.formationViewHomeTeam), "الشامسي");
		assertEquals("راشد الشامسي", p.txtPlayerName.getText().toString());
		assertEquals("حارس مرمى", p.txtPlayerDesig.getText().toString());
		// keeper match stats go into the outfield rows under their own titles; the card rows hide
		assertEquals("الأهداف المستقبلة", p.txtMatchStatsGoals.getText().toString());
		assertEquals("1", p.txtMatchStatsGoalsValue.getText().toString());
		assertEquals("التصديات", p.txtMatchStatsAssists.getText().toString());
		assertEquals("2", p.txtMatchStatsAssistsValue.getText().toString());
		assertEquals(View.GONE, p.matchstats_yellowcardsContainer.getVisibility());
		// The overall stats also swap in a keeper's title on the assists row.
		assertEquals("شباك نظيفة", p.txtOverAllStatsAssists.getText().toString());
	}

	@Test
	public void substituteMissingFromPlayerStatsAndStatsFeedDown() throws Exception {
		String stats = MatchCentreTest.read("feeds/en/gulf_plyrstat_1001.txt");
		// The regex removes each entry starting "|101~10114~" up to the next "|" or "&", so one
		// player of team 101 has no stats row.
		StandIn.start().change("feeds/en/gulf_plyrstat_1001.txt", stats.replaceAll("\\|101~10114~[^|&]*", ""));
		try {
			AppDriver d = AppDriver.launch();
			View page = openFormation(d, "Al Ain");
			PlayerDialogActivity p = tap(d, page, "Yousef Al Hammadi");
			assertEquals("Yousef Al Hammadi", p.txtPlayerName.getText().toString());
			// The player missing from the stats still opens, with his name and 0 goals.
			assertEquals("0", p.txtMatchStatsGoalsValue.getText().toString());
			assertEquals("Matches", p.txtOverAllStatsMatches.getText().toString());
			// back returns to the formation page, so the same page view can be tapped again.
			d.back();

			// With the whole stats feed answering 404, the profile opens with an empty name.
			StandIn.start().change404("feeds/en/gulf_plyrstat_1001.txt");
			p = tap(d, page, "Omar Al Zaabi");
			assertEquals("", p.txtPlayerName.getText().toString());
		} finally {
			StandIn.start().reset();
		}
	}
}
