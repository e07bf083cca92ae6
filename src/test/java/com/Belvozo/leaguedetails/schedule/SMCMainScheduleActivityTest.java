/*
 * Exercises the schedule screen in both languages: the date strip, the match rows, the month
 * calendar dialog, the by-team spinner, the scorer cards and the live refresh. start clears the
 * cached configs, the league details data access and the static checkedPos, so each launch builds
 * the screen from the feeds rather than from an earlier test. rows scrolls the match list one row
 * at a time and collects each row's visible texts, reading the minute ring as its status. tr turns
 * expected English names into the Arabic used by the ar feeds, so a single loop checks both
 * languages. tearDown resets the StandIn server.
 */
package com.Belvozo.leaguedetails.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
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
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;

/**
 * The schedule screen on the stand-in's gulf feeds (world.md "Dates": live date 15 May 2026 with
 * 1002 finished, 1001 live at 67' and 1003 to come). The live date comes from the _live feed, so
 * nothing here depends on the day the tests run.
 */
@RunWith(RobolectricTestRunner.class)
public class SMCMainScheduleActivityTest {

	/**
	 * Day and month labels of the strip, in order. Tests slice the screen texts from "08" to "JUN"
	 * and compare the slice with this list.
	 */
	static final List<String> STRIP = Arrays.asList("08", "MAY", "09", "MAY", "15", "MAY", "22", "MAY", "05", "JUN");

	@After
	public void tearDown() throws Exception {
		StandIn.start().reset();
	}

	/** A new start of the app by a user who chose the language before. */
	static AppDriver start(boolean arabic) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstTime", false).putBoolean("languagetype", arabic).commit();
		GlobalApplication.getInstance().setConfigLeagueDataEnglish(null);
		GlobalApplication.getInstance().setConfigLeagueDataArabic(null);
		LeagueDetailsDataAccess.getInstance(RuntimeEnvironment.getApplication()).setNull();
		// checkedPos is static, so its value survives between launches and tests. Setting it to -1
		// drops the selection an earlier launch left behind.
		SMCMainScheduleActivity.checkedPos = -1;
		return AppDriver.launch();
	}

	static ListView list(AppDriver d) {
		return (ListView) d.top().findViewById(R.id.matchschedule_lv);
	}

	/** The texts of each match row (the minute ring's label included), scrolling to each row. */
	static List<List<String>> rows(AppDriver d) {
		ListView list = list(d);
		List<List<String>> rows = new ArrayList<List<String>>();
		// Rows are read one at a time because a ListView lays out only the rows on screen; row
		// scrolls each one into view first.
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(texts(row(list, i), new ArrayList<String>()));
		}
		// Scrolls back to the top, so that later lookups and clicks act on the first rows.
		row(list, 0);
		return rows;
	}

	static View row(ListView list, int position) {
		list.setSelection(position);
		// Idling the main looper for 100 ms lets the ListView lay out after setSelection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Children are indexed from the first visible row, so position is offset by
		// getFirstVisiblePosition. For example, with row 3 first visible, position 5 is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static List<String> texts(View v, List<String> texts) {
		// Views that are not visible are skipped along with their children, so collapsed scorer
		// cards add nothing.
		if (v.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (v instanceof CustomMatchBoxCircle) {
			// The ring draws its status rather than holding text, so its matchstatus is recorded
			// instead, as in "ring FT" or "ring 67'".
			texts.add("ring " + ((CustomMatchBoxCircle) v).matchstatus);
		} else if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
			texts.add(((TextView) v).getText().toString().trim());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), texts);
		}
		return texts;
	}

	static boolean highlighted(AppDriver d, String day) {
		// The selected day on the strip is the one drawn in white.
		return ((TextView) AppDriver.find(d.top().findViewById(R.id.titles), day)).getCurrentTextColor() == Color.WHITE;
	}

	/** The Arabic form of an English text of the gulf feeds (the ar/ copy names teams and venues in Arabic). */
	static String tr(boolean arabic, String text) {
		String[][] names = { { "Mohammed bin Zayed Stadium", "استاد محمد بن زايد" }, { "Hazza bin Zayed Stadium", "استاد هزاع بن زايد" },
				{ "Zabeel Stadium", "استاد زعبيل" }, { "Sharjah Stadium", "استاد الشارقة" }, { "Al Jazira", "الجزيرة" }, { "Shabab Al Ahli", "شباب الأهلي" },
				{ "Al Ain", "العين" }, { "Al Wahda", "الوحدة" }, { "Al Wasl", "الوصل" }, { "Sharjah", "الشارقة" }, { "Schedule", "جدول المباريات" },
				{ "BY DATES", "حسب التاريخ" }, { "BY TEAMS", "حسب الفرق" } };
		// With arabic false the loop never runs and the text comes back unchanged. Replacements
		// run in table order, so "Sharjah Stadium" is replaced before "Sharjah"; the other way
		// round, it would become the club's Arabic name followed by " Stadium".
		for (int i = 0; arabic && i < names.length; i++) {
			text = text.replace(names[i][0], names[i][1]);
		}
		return text;
	}

	static List<String> tr(boolean arabic, String... texts) {
		List<String> list = new ArrayList<String>();
		for (String text : texts) {
			list.add(tr(arabic, text));
		}
		return list;
	}

	@Test
	public void byDateListsTheLiveDayThenTheTappedDayAndCastRowsOpenTheMatchCentre() throws Exception {
		for (boolean ar : new boolean[] { false, true }) {
			AppDriver d = start(ar);
			assertTrue(d.screen(), d.texts().containsAll(tr(ar, "Schedule", "BY DATES", "BY TEAMS")));
			List<String> texts = d.texts();
			// Slicing from "08" to "JUN" separates the strip from the other texts on screen.
			assertEquals(STRIP, texts.subList(texts.indexOf("08"), texts.indexOf("JUN") + 1));
			assertTrue(highlighted(d, "15"));
			// On the live day, the finished match shows its aggregate and penalty lines, the live
			// one shows its minute and LIVE, and the match to come shows its kick-off time and
			// zone.
			assertEquals(Arrays.asList(
					tr(ar, "15 May 2026, Mohammed bin Zayed Stadium", "Al Jazira", "Shabab Al Ahli", "ring FT", "1", "1", "Agg Score - 3:3", "Penalty Score - 4:3"),
					tr(ar, "15 May 2026, Hazza bin Zayed Stadium", "Al Ain", "Al Wahda", "ring 67'", "2", "1", "LIVE"),
					tr(ar, "15 May 2026, Zabeel Stadium", "Al Wasl", "Sharjah", "07:30 PM", "GMT")), rows(d));

			d.click("08");
			assertTrue(highlighted(d, "08"));
			assertFalse(highlighted(d, "15"));
			assertEquals(Arrays.asList(
					tr(ar, "08 May 2026, Hazza bin Zayed Stadium", "Al Ain", "Al Jazira", "ring FT", "2", "0"),
					tr(ar, "08 May 2026, Zabeel Stadium", "Al Wasl", "Al Wahda", "ring FT", "0", "2")), rows(d));
			// No cast: the row stays on the schedule.
			d.click(tr(ar, "Al Wasl"));
			// A row without a cast leaves the schedule on top.
			assertTrue(d.top() instanceof SMCMainScheduleActivity);

			// Tapping the live row on the live day opens the match centre, passing its game code,
			// league code, tier and status in the intent.
			d.click("15").click(tr(ar, "Al Ain"));
			SMCMatchDetailsActivity centre = (SMCMatchDetailsActivity) d.top();
			assertEquals("1001", centre.getIntent().getStringExtra("gamecode"));
			assertEquals("gulf", centre.getIntent().getStringExtra("leaguecode"));
			assertEquals("6", centre.getIntent().getStringExtra("tier"));
			// -2 is only the default for a missing extra, so a missing status fails the check
			// instead of matching by chance.
			assertEquals(1, centre.getIntent().getIntExtra("gamestatusID", -2));
		}
	}

	@Test
	public void monthCalendarMarksMatchDaysAndSelectsATappedOne() throws Exception {
		for (boolean ar : new boolean[] { false, true }) {
			AppDriver d = start(ar);
			// Tapping a day moves the calendar to its month (it opens on the device's month otherwise).
			d.click("15").click(d.top().findViewById(R.id.button));
			assertTrue(d.texts().contains("May 2026"));
			GridView grid = (GridView) d.dialog().findViewById(R.id.gridview);
			View day9 = AppDriver.find(grid, "9");
			int green = d.top().getResources().getColor(R.color.dubai_green);
			// Match days get the match-day colour resource as their background, and other days are
			// transparent.
			assertEquals(green, ((ColorDrawable) day9.getBackground()).getColor());
			assertEquals(green, ((ColorDrawable) AppDriver.find(grid, "22").getBackground()).getColor());
			assertEquals(Color.TRANSPARENT, ((ColorDrawable) AppDriver.find(grid, "10").getBackground()).getColor());

			// A day without matches leaves the dialog open and the list still at the live day's
			// three rows.
			d.click(AppDriver.find(grid, "10"));
			assertTrue(d.dialog() != null);
			assertEquals(3, list(d).getCount());

			d.click(day9);
			// Choosing a match day closes the dialog and moves the strip's highlight to that day.
			assertNull(d.dialog());
			assertTrue(highlighted(d, "09"));
			assertFalse(highlighted(d, "15"));
			assertEquals(Arrays.asList(tr(ar, "09 May 2026, Sharjah Stadium", "Sharjah", "Shabab Al Ahli", "ring FT", "2", "1")), rows(d));
		}
	}

	@Test
	public void byTeamListsEveryMatchOfThePickedTeamAndByDateGoesBack() throws Exception {
		for (boolean arabic : new boolean[] { false, true }) {
			AppDriver d = start(arabic).click(tr(arabic, "BY TEAMS"));
			Spinner teams = (Spinner) d.top().findViewById(R.id.spnTeams);
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < teams.getCount(); i++) {
				// Spinner items are team objects, so their names are read from the name field; in
				// each language they come in sorted order.
				names.add(((LeagueScheduleMatch.Match.team) teams.getItemAtPosition(i)).name);
			}
			assertEquals(arabic ? Arrays.asList("الجزيرة", "الشارقة", "العين", "الوحدة", "الوصل", "شباب الأهلي")
					: Arrays.asList("Al Ain", "Al Jazira", "Al Wahda", "Al Wasl", "Shabab Al Ahli", "Sharjah"), names);
			assertTrue(d.texts().contains(names.get(0)));

			// settle lets the new selection take effect before the list is read.
			teams.setSelection(names.indexOf(tr(arabic, "Sharjah")));
			d.settle();
			List<String> codes = new ArrayList<String>();
			for (int i = 0; i < list(d).getCount(); i++) {
				codes.add(((LeagueScheduleMatch.Match) list(d).getItemAtPosition(i)).gamecode);
			}
			// The picked team's matches are listed in the order 1006, 1003, 1009.
			assertEquals(Arrays.asList("1006", "1003", "1009"), codes);

			d.click(tr(arabic, "BY DATES"));
			assertEquals(3, list(d).getCount());
			// Going back to BY DATES shows the live day again; index 1 of the second row is its
			// home team.
			assertEquals(tr(arabic, "Al Ain"), rows(d).get(1).get(1));
		}
	}

	@Test
	public void theArrowOfAPlayedRowOpensAndClosesItsScorers() throws Exception {
		AppDriver d = start(false);
		d.click(row(list(d), 0).findViewById(R.id.btnDropdown));
		// The own goal of Al Jazira's Nasser Al Zaabi counts for Shabab Al Ahli.
		assertEquals(Arrays.asList("Suwaidi", "34", "Zaabi(OG)", "78"), rows(d).get(0).subList(8, 12));
		// Indices 8 to 11 come after the eight texts of the collapsed row, so they belong to the
		// scorer card. The own goal shows on the away side, marked (OG).
		assertEquals("Zaabi(OG)", ((TextView) row(list(d), 0).findViewById(R.id.txtMatchScheduleListItemPlayerNameAwayTeam)).getText().toString());
		assertEquals(View.VISIBLE, row(list(d), 0).findViewById(R.id.linebelow).getVisibility());
		// Only the expanded row shows its bottom line; the third row stays collapsed.
		assertEquals(View.GONE, row(list(d), 2).findViewById(R.id.linebelow).getVisibility());
		d.click(row(list(d), 0).findViewById(R.id.btnDropdown));
		// Closing the card brings the row back to its eight texts.
		assertEquals(8, rows(d).get(0).size());

		// A finished match from the results feed: Dhaheri's own goal moves to Sharjah's side.
		d.click("09").click(row(list(d), 0).findViewById(R.id.btnDropdown));
		View scorers = row(list(d), 0).findViewById(R.id.layTeamsGoalCard);
		assertEquals(Arrays.asList("Falasi", "30", "Mazrouei", "80", "Dhaheri(OG)", "62"), texts(scorers, new ArrayList<String>()));
		// A day of matches to come picked in the calendar shows no card, as one picked on the strip does.
		d.click(d.top().findViewById(R.id.button)).click(AppDriver.find(d.dialog().findViewById(R.id.gridview), "22"));
		assertEquals(View.GONE, row(list(d), 0).findViewById(R.id.layTeamsGoalCard).getVisibility());

		d = start(true);
		// In Arabic, the live row's card lists the scorers under the ar feed's names.
		d.click(row(list(d), 1).findViewById(R.id.btnDropdown));
		assertEquals(Arrays.asList("الشامسي", "51", "الجنيبي", "23", "المزروعي", "62"), texts(row(list(d), 1).findViewById(R.id.layTeamsGoalCard), new ArrayList<String>()));
	}

	@Test
	public void liveRowsFollowTheLiveFeedOnlyWhileAutoRefreshIsOn() throws Exception {
		// On in Arabic, off in English.
		for (boolean on : new boolean[] { true, false }) {
			// Each pass edits the feed of its own language, because auto-refresh is on in Arabic
			// and off in English.
			String name = "feeds/" + (on ? "ar" : "en") + "/gulf_live.txt";
			// The feed is read from the stubs data folder relative to the working directory.
			// String replace then changes only the minute and the score.
			String live = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/" + name)), "UTF-8");
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isAutoRefreshOn", on).commit();
			AppDriver d = start(on);
			assertEquals(Arrays.asList("ring 67'", "2", "1"), rows(d).get(1).subList(3, 6));
			StandIn.start().change(name, live.replace("\"statusDisplay\":\"67\"", "\"statusDisplay\":\"75\"").replace("\"score\":[\"2\",\"1\"]", "\"score\":[\"3\",\"1\"]"));
			// Advancing the main looper by one refresh interval, given in seconds, is what fires
			// the timed reload when auto-refresh is on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(GlobalApplication.getInstance().getRefreshInterval()));
			d.settle();
			assertEquals(on ? Arrays.asList("ring 75'", "3", "1") : Arrays.asList("ring 67'", "2", "1"), rows(d).get(1).subList(3, 6));
			// The reset happens inside the loop, so the second pass starts from the unchanged
			// feed.
			StandIn.start().reset();
		}
	}

	@Test
	public void failedFeeds() throws Exception {
		// Without the live feed there is no live date: no strip, and "Data not available".
		StandIn.start().change404("feeds/en/gulf_live.txt");
		AppDriver d = start(false);
		// Without a live date the strip gets no children at all.
		assertEquals(0, ((ViewGroup) d.top().findViewById(R.id.titles)).getChildCount());
		assertTrue(d.screen(), d.texts().contains("Data not available"));

		// Without the results feed the strip holds the live date, listing the live feed's matches.
		StandIn.start().reset();
		StandIn.start().change404("feeds/en/gulf_results.txt");
		d = start(false);
		List<String> texts = d.texts();
		assertEquals(Arrays.asList("15", "MAY"), texts.subList(texts.indexOf("15"), texts.indexOf("MAY") + 1));
		// The strip holds only the live day, with no results-feed days such as "08".
		assertFalse(texts.contains("08"));
		assertEquals(3, list(d).getCount());
	}
}
