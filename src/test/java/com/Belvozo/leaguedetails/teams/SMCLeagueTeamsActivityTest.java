/*
 * Checks the league Teams grid: what it shows, how it opens a team, and how it behaves when the
 * team list fails. Records with two fields (gulf) leave the group label empty, while records with
 * three fields (ucl) show a group under the name. Tapping a team opens SMCTeamDetailsActivity with
 * that team's id and the league code. When the team-list feed fails, the grid stays empty but the
 * header still shows.
 */
package com.Belvozo.leaguedetails.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.teamdetails.SMCTeamDetailsActivity;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SMCLeagueTeamsActivityTest {

	@Test
	public void gridShowsTheLeagueTeamsAndOpensTheTappedTeam() throws Exception {
		// Menu entry 2 of a league opens SMCLeagueTeamsActivity, as the next line checks.
		AppDriver driver = AppDriver.launch().menu("Arabian Gulf League", 2);
		assertTrue(driver.top() instanceof SMCLeagueTeamsActivity);
		assertTrue(driver.texts().containsAll(Arrays.asList("TEAMS", "Al Ain", "Al Wahda", "Al Jazira", "Shabab Al Ahli", "Al Wasl", "Sharjah")));
		// Two-field records (gulf) carry no group.
		assertEquals("", ((TextView) grid(driver).getChildAt(0).findViewById(R.id.group_name_tv)).getText().toString());

		driver.click("Al Jazira");
		SMCTeamDetailsActivity team = (SMCTeamDetailsActivity) driver.top();
		// The id 103 and the league code come from the tapped cell and the league that the grid
		// was opened for.
		assertEquals("103", team.teamId);
		assertEquals("gulf", team.leagueId);
		assertTrue(driver.texts().containsAll(Arrays.asList("Teams", "Al Jazira", "SQUAD", "STATS")));

		// Three-field records (ucl) show the group under the name.
		driver.menu("Champions League", 2);
		// Reopening from the menu passes the league code as an intent extra, and "ucl" selects the
		// three-field feed.
		assertEquals("ucl", driver.top().getIntent().getStringExtra(SMCLeagueTeamsActivity.INTENT_DATA_LEAGUE_CODE));
		assertTrue(driver.texts().containsAll(Arrays.asList("Real Madrid", "Group A", "Paris Saint-Germain", "Group B")));
	}

	@Test
	public void gridStaysEmptyWhenTheTeamListFails() throws Exception {
		StandInServer server = StandIn.start();
		// The team-list path is made to fail, and the try/finally restores it even when an
		// assertion throws.
		server.change404("feeds/en/gulf_teamlist.txt");
		try {
			AppDriver driver = AppDriver.launch().menu("Arabian Gulf League", 2);
			assertEquals(0, grid(driver).getAdapter().getCount());
			assertTrue(driver.texts().contains("TEAMS"));
		} finally {
			server.reset();
		}
	}

	/**
	 * The grid is looked up again each time from the current top activity.
	 */
	private static GridView grid(AppDriver driver) {
		return (GridView) driver.top().findViewById(R.id.gridview);
	}
}
