/*
 * Opens the Events & Stats tab of match 1001 and checks the possession ring, the stat rows, the
 * shot markers on the pitch and the tier-based layout. openEvents() taps the schedule row and the
 * tab header, then finds the tab's fragment by type and returns its view. Some tests change the
 * shot-chart, match-stats or live feed before launch, and tearDown() restores them afterwards.
 */
package com.Belvozo.matchdetails.eventsnstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.matchdetails.MatchCentreTest;

/** Events & stats tab of match 1001 (Al Ain 2-1 Al Wahda), opened from its schedule row. */
@RunWith(RobolectricTestRunner.class)
public class EventsNStatsTest {

	@After
	public void tearDown() throws Exception {
		// Restores the changed feeds, so each test starts from the stock data.
		StandIn.start().reset();
	}

	static View openEvents(AppDriver d, String homeTeam) throws Exception {
		d.click(homeTeam);
		d.click(d.top().findViewById(R.id.eventsNStatsTabHeader_btn));
		// Looks for the fragment by its type rather than by its position, because the manager also
		// holds the other tabs' fragments.
		for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
			if (f instanceof SMCEventsNStatsFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no events tab");
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void statBarsPitchMarkersAndPossessionRing() throws Exception {
		// Salem's goal taken from near the far goal, at 49 of the pitch's 52 lengths
		String shots = "feeds/en/gulf_shotchrt_1001.txt";
		// "HC26" is replaced by "HM49" in the shot-chart feed, which moves the goal so that its
		// marker should sit in the right half of the pitch.
		StandIn.start().change(shots, MatchCentreTest.read(shots).replace("HC26", "HM49"));
		AppDriver d = AppDriver.launch();
		View page = openEvents(d, "Al Ain");
		assertEquals("56%", text(page, R.id.ballPoss_home_tv));
		assertEquals("44%", text(page, R.id.ballPoss_away_tv));

		// scroll the ring away, as a user would, to reach the stat rows
		((ListView) page.findViewById(R.id.eventsnStats_lv)).setSelection(1);
		d.settle();
		View goals = AppDriver.find(page, "Goals");
		// The value cells are siblings of the label's parent, so the row is two levels above the
		// "Goals" label.
		View row = (View) goals.getParent().getParent();
		assertEquals("2", text(row, R.id.stats_home_value_tv));
		assertEquals("1", text(row, R.id.stats_away_value_tv));
		assertTrue(goals.isEnabled());

		d.click(goals);
		// The row is looked up again after the click, because expanding the row can replace its
		// views.
		row = (View) AppDriver.find(page, "Goals").getParent().getParent();
		assertEquals(View.VISIBLE, row.findViewById(R.id.plotting_container).getVisibility());
		ViewGroup pitch = (ViewGroup) row.findViewById(R.id.plotting_view);
		assertEquals(3, pitch.getChildCount());
		// The goal taken at 49 of 52 lengths places its marker to the right of the middle of the
		// pitch.
		assertTrue(pitch.getChildAt(0).getLeft() > pitch.getWidth() / 2);
		pitch.getChildAt(0).performClick();
		ViewGroup overlay = (ViewGroup) row.findViewById(R.id.plotting_view_overlay);
		assertEquals("Salem", text(overlay, R.id.playerName_tv));
		d.settle();
		// After settle() the overlay is empty again, so the player label hides by itself once
		// pending work has run.
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void possessionRingTakesOnlyTheBallPossessionRow() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", true).commit();
		// Only the bpos row holds 56^44; the goals, shots and assists rows carry other pairs, so
		// any wrong row taken by the ring would show other numbers.
		StandIn.start().change("feeds/ar/gulf_matstat_1001.txt", "home=101~العين~0x6A1B9A&away=102~الوحدة~0x8B1A1A&f2=x&f3=x"
				+ "&stats=الاستحواذ~bpos~56^44|الأهداف~goals~2^1|التسديدات~shots~9^6|التمريرات الحاسمة~assists~1^1");
		View page = openEvents(AppDriver.launch(), "العين");
		// Arabic puts the home team on the right
		assertEquals("44%", text(page, R.id.ballPoss_home_tv));
		assertEquals("56%", text(page, R.id.ballPoss_away_tv));
	}

	@Test
	public void matchBelowTierSixHasNoRingNorHeatmap() throws Exception {
		// Lowering the tier in the live feed from 6 to 4 should drop the ring and the tab buttons,
		// while the stat rows stay.
		StandIn.start().change("feeds/en/gulf_live.txt", MatchCentreTest.read("feeds/en/gulf_live.txt").replace("\"tier\":\"6\"", "\"tier\":\"4\""));
		AppDriver d = AppDriver.launch();
		View page = openEvents(d, "Al Ain");
		assertNull(page.findViewById(R.id.ballPoss_home_tv));
		assertNotNull(AppDriver.find(page, "Goals"));
		assertEquals(View.GONE, d.top().findViewById(R.id.layTabButton).getVisibility());
	}
}
