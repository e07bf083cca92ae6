/*
 * Drives the app from launch through the Al Ain schedule row to the lineups tab, then checks the
 * formation page and the heatmap page. openLineups gives each test the same starting point.
 * fragment then digs the wanted page out of the lineups fragment's child manager, because the
 * pages are not in the activity's own manager. The helpers touches, colour, box and players read
 * state straight from fragment fields and views rather than from text alone. Feed bodies changed
 * through StandIn in a test are reset after it.
 */
package com.Belvozo.matchdetails.lineups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.matchdetails.MatchCentreTest;

/**
 * Lineups tab of the live tier 6 match 1001 (Al Ain - Al Wahda), opened from its schedule row:
 * the formation page and the heatmap page.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupsTest {

	@After
	public void tearDown() throws Exception {
		// Runs after every test, failing ones included, so a feed changed with change or change404
		// here does not reach the next test.
		StandIn.start().reset();
	}

	/** The lineups pages are nested in SMCLineupsFragment's own fragment manager. */
	public static <T extends Fragment> T fragment(AppDriver d, Class<T> type) {
		// Searches only the top activity's fragments, and the first page of the wanted type under
		// any SMCLineupsFragment is returned.
		for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
			if (f instanceof SMCLineupsFragment) {
				for (Fragment page : f.getChildFragmentManager().getFragments()) {
					if (type.isInstance(page)) {
						return type.cast(page);
					}
				}
			}
		}
		// Fails the test instead of returning null, so callers can use the page without a check.
		throw new AssertionError("no " + type.getSimpleName());
	}

	static AppDriver openLineups() throws Exception {
		AppDriver d = AppDriver.launch();
		d.click("Al Ain");
		// click returns the driver, which now shows the lineups tab of this match.
		return d.click(d.top().findViewById(R.id.lineupsTabheader_btn));
	}

	/** The touches drawn on the heatmap; the pitch holds only the last choice's view. */
	static int touches(SMCHeatMapFragment heatmap) {
		// If a new choice added a second view instead of replacing the old one, this fails before
		// any points are counted.
		assertEquals(1, heatmap.myLayout.getChildCount());
		return ((SMCHeatmapView) heatmap.myLayout.getChildAt(0)).points.size();
	}

	static int colour(View button) {
		// Reads the default colour of the background's colour state list; a background that is not
		// a GradientDrawable throws ClassCastException.
		return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
	}

	static Rect box(View v) {
		int[] at = new int[2];
		// Window coordinates let boxes from different parent groups be compared: a 40 by 40 view
		// at (10, 100) gives Rect(10, 100, 50, 140).
		v.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
	}

	static void players(View v, List<Rect> boxes) {
		// A MyCustomView is recorded as one player, and its own children are still searched below.
		if (v instanceof MyCustomView) {
			boxes.add(box(v));
		}
		// The instanceof test in the loop condition ends the recursion at a plain View before any
		// cast is made.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			players(((ViewGroup) v).getChildAt(i), boxes);
		}
	}

	/** The eleven players lie inside the shown pitch and none covers another. */
	static void assertPlayersApartOnThePitch(View pitch) {
		List<Rect> boxes = new ArrayList<Rect>();
		players(pitch, boxes);
		// Exactly eleven catches both a missing player and a player found twice.
		assertEquals(11, boxes.size());
		for (int i = 0; i < boxes.size(); i++) {
			assertTrue(boxes.get(i) + " off " + box(pitch), box(pitch).contains(boxes.get(i)));
			// Comparing each box only with the ones before it checks every pair once, so eleven
			// players give 55 checks.
			for (int j = 0; j < i; j++) {
				// Rect.intersects needs a real overlap, so two players whose edges just touch
				// still pass.
				assertFalse(boxes.get(i) + " on " + boxes.get(j), Rect.intersects(boxes.get(i), boxes.get(j)));
			}
		}
	}

	/**
	 * The fixed screen qualifier gives the pitch a known size, so the inside and overlap checks do
	 * not rest on the default device.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void formationShowsEachTeamOnThePitchWithSubstitutesAndManager() throws Exception {
		String formations = "feeds/en/gulf_formatn_1001.txt";
		// Only the away formation is replaced in the served feed, so home must still show 4-4-2
		// while away shows 4-3-3, which proves each side reads its own field.
		StandIn.start().change(formations, MatchCentreTest.read(formations).replace("away=4-4-2", "away=4-3-3"));
		AppDriver d = openLineups();
		SMCFormationFragment formation = fragment(d, SMCFormationFragment.class);
		View page = formation.getView();

		assertEquals(Color.parseColor("#6A1B9A"), colour(formation.btnHomeTeam));
		assertEquals(Color.parseColor("#8B1A1A"), colour(formation.btnAwayTeam));
		assertNotNull(AppDriver.find(page, "4-4-2"));
		// three-word names are drawn by their first word, with the shirt number
		assertNotNull(AppDriver.find(page.findViewById(R.id.formationViewHomeTeam), "Salem"));
		assertNotNull(AppDriver.find(page.findViewById(R.id.formationViewHomeTeam), "10"));
		assertNotNull(AppDriver.find(page, "Substitutes"));
		assertNotNull(AppDriver.find(page, "Omar Al Zaabi"));
		assertNotNull(AppDriver.find(page, "Ivan Petrov"));
		assertPlayersApartOnThePitch(page.findViewById(R.id.layFormationViewHomeTeam));

		// After the switch the home pitch is GONE and the home substitute is no longer found, so
		// the page shows one team at a time.
		d.click(formation.btnAwayTeam);
		assertNotNull(AppDriver.find(page, "4-3-3"));
		assertPlayersApartOnThePitch(page.findViewById(R.id.layFormationViewAwayTeam));
		assertEquals(View.GONE, page.findViewById(R.id.layFormationViewHomeTeam).getVisibility());
		assertNotNull(AppDriver.find(page.findViewById(R.id.formationViewAwayTeam), "Khalid"));
		assertNotNull(AppDriver.find(page, "Hassan Al Marzouqi"));
		assertNotNull(AppDriver.find(page, "Marco Rossi"));
		assertNull(AppDriver.find(page, "Omar Al Zaabi"));
	}

	@Test
	public void heatmapDrawsTheTouchesOfEachChoice() throws Exception {
		AppDriver d = openLineups();
		// The tab buttons must be visible before the heatmap tab is tapped.
		assertEquals(View.VISIBLE, d.top().findViewById(R.id.layTabButton).getVisibility());
		d.click(d.top().findViewById(R.id.layHeatmap));
		SMCHeatMapFragment heatmap = fragment(d, SMCHeatMapFragment.class);

		assertEquals("All Players", heatmap.mySpinner.getSelectedItem());
		assertEquals(64, touches(heatmap));
		// setSelection only queues the choice; settle runs the pending work so the new view is on
		// the pitch before counting.
		heatmap.mySpinner.setSelection(10);
		d.settle();
		assertEquals("Salem", heatmap.mySpinner.getSelectedItem());
		assertEquals(6, touches(heatmap));

		d.click(heatmap.btnAwayTeam);
		// The away list has 12 entries with Khalid at position 10, and after the switch the pitch
		// again holds 64 touches.
		assertEquals(12, heatmap.mySpinner.getCount());
		assertEquals("Khalid", heatmap.mySpinner.getItemAtPosition(10));
		assertEquals(64, touches(heatmap));
	}

	@Test
	public void leavingBeforeTheTouchesArriveReturnsToTheSchedule() throws Exception {
		AppDriver d = openLineups();
		d.click(d.top().findViewById(R.id.layHeatmap));
		SMCHeatMapFragment heatmap = fragment(d, SMCHeatMapFragment.class);
		// Pausing the AsyncTask executor holds the fetch that the away switch starts, so back runs
		// first; runAll then finishes that fetch after the page has been left.
		PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		d.click(heatmap.btnAwayTeam).back();
		tasks.runAll();
		d.settle();
		// d.screen() is the failure message, so a wrong screen is shown in the report.
		assertEquals(d.screen(), SMCMainScheduleActivity.class, d.top().getClass());
	}

	@Test
	public void heatmapWithoutTouchesShowsAnEmptyPitch() throws Exception {
		// Only the team touches feed answers 404; the rest of the match loads as usual.
		StandIn.start().change404("feeds.cassse.stats.com/live/touches.aspx__game_1001_league_gulf_team_101");
		AppDriver d = openLineups();
		// No tap on the heatmap tab is needed here: the page is already among the child fragments.
		SMCHeatMapFragment heatmap = fragment(d, SMCHeatMapFragment.class);
		assertEquals(0, touches(heatmap));
		heatmap.mySpinner.setSelection(1);
		d.settle();
		// The single choice at position 1 still draws 4 touches, so a failed team feed does not
		// block a player's touches.
		assertEquals(4, touches(heatmap));
	}
}
