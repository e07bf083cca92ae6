/*
 * Checks the team page's squad and stats tabs through the UI, and calls TeamDetailsDataAccess's
 * parsers directly on hand-written feed strings. The UI tests go from launch through the league
 * menu to a team; rows rebuilds each squad row from the adapter, and fling fakes a swipe with
 * three touch events. The parser tests show feeds as "&" separated key=value pairs whose lists
 * split on "|", "^" and "~", and what short or missing lists give.
 */
package com.Belvozo.teamdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.common.CustomViewFlipper;
import com.Belvozo.common.SMCCustomViewPager;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SMCTeamDetailsActivityTest {

	@Test
	public void squadTabListsTheFourGroupsWithShirtNumbers() throws Exception {
		AppDriver driver = AppDriver.launch().menu("Arabian Gulf League", 2).click("Al Wahda");
		ListView list = (ListView) driver.top().findViewById(R.id.teamschedule_list);
		assertTrue(list.getAdapter() instanceof TeamMainAdapter);
		// A header shows only on the first row of each group, so the list reads as each group name
		// followed by its players.
		assertEquals(Arrays.asList("GOALKEEPERS", "1 Saeed Al Suwaidi", "20 Faisal Al Dhaheri", "DEFENDERS", "2 Majed Al Falasi", "3 Salem Al Balushi",
				"4 Mohammed Al Ameri", "5 Omar Al Junaibi", "MIDFIELDERS", "6 Ali Al Mazrouei", "7 Yousef Al Zaabi", "8 Rashid Al Mansoori",
				"9 Nasser Al Hammadi", "21 Hassan Al Marzouqi", "FORWARDS", "10 Khalid Al Shamsi", "11 Hamad Al Kaabi", "22 Ahmed Al Nuaimi"), rows(list));
	}

	@Test
	public void statsTabShowsTheTotalsAndFlingsBetweenTheRingCharts() throws Exception {
		AppDriver driver = AppDriver.launch().menu("Arabian Gulf League", 2).click("Al Ain").click("STATS");
		// Tapping STATS moves the pager to page 1.
		assertEquals(1, ((SMCCustomViewPager) driver.top().findViewById(R.id.viewPager)).getCurrentItem());
		assertTrue(Collections.indexOfSubList(driver.texts(), Arrays.asList("5", "Wins", "2", "Draws", "1", "Losses", "24", "Goals", "17", "Points",
				"3200", "Passes", "Off Target", "32", "On Target", "40")) >= 0);

		CustomViewFlipper flipper = (CustomViewFlipper) driver.top().findViewById(R.id.vflipperLeague);
		// Dragging from x 600 to 100 moves the flipper to child 1; dragging from 100 back to 600
		// returns it to child 0.
		fling(flipper, 600, 100);
		assertEquals(1, flipper.getDisplayedChild());
		assertTrue(Collections.indexOfSubList(driver.texts(), Arrays.asList("Yellow", "9", "Red", "0")) >= 0);
		// Only the shown child's texts are listed, so the first chart's labels are gone.
		assertFalse(driver.texts().contains("On Target"));
		fling(flipper, 100, 600);
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void failedTeamFeedLeavesBothTabsEmpty() throws Exception {
		StandInServer server = StandIn.start();
		server.change404("feeds/en/gulf_team_101.txt");
		try {
			AppDriver driver = AppDriver.launch().menu("Arabian Gulf League", 2).click("Al Ain");
			assertTrue(driver.texts().contains("Al Ain"));
			// The team name still shows while the squad list has no adapter and the win points
			// text is empty.
			assertNull(((ListView) driver.top().findViewById(R.id.teamschedule_list)).getAdapter());
			assertEquals("", ((TextView) driver.top().findViewById(R.id.txtWinPointsTeamStats)).getText().toString());
		} finally {
			server.reset();
		}
	}

	@Test
	public void squadParser() {
		TeamDetailsDataAccess access = new TeamDetailsDataAccess(RuntimeEnvironment.getApplication());
		// A list starting with "|" carries the position code in a fourth field; players are filed by it.
		ArrayList<ArrayList<HashMap<String, Object>>> squad = access.getSquadeData(
				"team_id=1&static_pos=G|D|M|F&squad_list=|Kim^11^1^GK~Lee^12^4^D~Ray^13^8^MF~Bo^14^9^F~Joe^15^5^d");
		assertEquals(4, squad.size());
		assertEquals("Kim", squad.get(0).get(0).get("squad_player"));
		assertEquals("GoalKeeper", squad.get(0).get(0).get("squad_pos"));
		assertEquals(2, squad.get(1).size());
		assertEquals("Defender", squad.get(1).get(0).get("squad_pos"));
		// Joe's lower case "d" files him with the defenders, yet his position name stays null.
		assertEquals(Arrays.asList("Joe", "15", "5", null), Arrays.asList(squad.get(1).get(1).get("squad_player"),
				squad.get(1).get(1).get("squad_player_code"), squad.get(1).get(1).get("squad_player_no"), squad.get(1).get(1).get("squad_pos")));
		assertEquals("Bo", squad.get(3).get(0).get("squad_player"));
		// Fewer than four groups, or a player with fewer than three fields, drops the whole squad.
		assertNull(new TeamDetailsDataAccess(RuntimeEnvironment.getApplication()).getSquadeData("team_id=1&static_pos=G|D|M|F&squad_list=A^1^1|B^2^2|C^3^3"));
		// Here the list has four players, but B^2 has only two fields.
		assertNull(new TeamDetailsDataAccess(RuntimeEnvironment.getApplication()).getSquadeData("team_id=1&static_pos=G|D|M|F&squad_list=A^1^1|B^2|C^3^3|D^4^4"));
		// No squad_list: nothing to list.
		assertEquals(0, new TeamDetailsDataAccess(RuntimeEnvironment.getApplication()).getSquadeData("team_id=1&graph2_data=1~2").size());
	}

	@Test
	public void statsParser() {
		TeamDetailsDataAccess access = new TeamDetailsDataAccess(RuntimeEnvironment.getApplication());
		// The first pair is skipped; passes fall back to 0 when group 3 has fewer than four parts.
		HashMap<String, String> stats = access.teamStats("graph1_data=9~9~9~9~9&graph1_title=W~D~L~P~Pts&graph2_data=7~3&stats_data=12^0|0|4^1|5~6~7");
		assertNull(stats.get("Wins_Value"));
		assertEquals(Arrays.asList("W", "Pts", "7", "3", "12", "4", "1", "0"), Arrays.asList(stats.get("Wins_Title"), stats.get("Points_Title"),
				stats.get("On Target_Value"), stats.get("Off Target _Value"), stats.get("Goals_Value"), stats.get("Yellow_Value"), stats.get("Red_Value"),
				stats.get("Passes_Value")));
		// A short list anywhere gives no stats at all.
		assertNull(new TeamDetailsDataAccess(RuntimeEnvironment.getApplication()).teamStats("team_id=1&graph1_data=1~2~3"));
	}

	/** The squad rows as shown: the group header where visible, then "number name". */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getView with no view to reuse builds every row, including those not on screen.
			View row = adapter.getView(i, null, list);
			TextView header = (TextView) row.findViewById(R.id.squad_header);
			if (header.getVisibility() == View.VISIBLE) {
				rows.add(header.getText().toString().trim());
			}
			// Each row reads as the shirt number, a space, then the name, e.g. "1 Saeed Al
			// Suwaidi".
			rows.add(((TextView) row.findViewById(R.id.txtPlayerNo)).getText() + " " + ((TextView) row.findViewById(R.id.player_name)).getText());
		}
		return rows;
	}

	/** A quick horizontal swipe over the view, as a finger makes it. */
	private static void fling(View view, float fromX, float toX) {
		// The three events share down time t and come 0, 20 and 40 ms after it, so they form a
		// quick swipe; y stays at 50, so only x moves.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 50, 0));
	}
}
