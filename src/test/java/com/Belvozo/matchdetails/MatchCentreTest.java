/*
 * Opens the match centre from a row of the league schedule and checks the match box, the timeline,
 * the tabs and the timed refresh. The helpers open(), nextRefresh() and swipe() are public static
 * and are also used by other tests, while read() loads the served feed files from disk so that
 * tests can change them before serving. circle() gets the status shown in the ring by drawing its
 * view onto a canvas. Tests that change feeds reset StandIn in a finally block.
 */
package com.Belvozo.matchdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.common.SMCCustomViewPager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The match centre opened from a schedule row of the gulf league (games 1001 live, 1002 finished). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MatchCentreTest {

	/** Starts the app (in Arabic when asked, as the menu's switch leaves the prefs) and taps the row of the match. */
	public static AppDriver open(boolean arabic, String rowTeam) throws Exception {
		// Only the Arabic run writes prefs; it sets a 30 s refresh rate as well, while an English
		// run starts with the app's defaults.
		if (arabic) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean("isFirstTime", false).putBoolean("languagetype", true).putInt("refreshRate", 30).commit();
		}
		return AppDriver.launch().click(rowTeam);
	}

	/** Lets one refresh interval (30 s) pass. */
	public static void nextRefresh(AppDriver d) throws Exception {
		// Idling 31 s, one second past the interval, makes sure the refresh timer is due before
		// settle() lets its work finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		d.settle();
	}

	/** A finger drag over the view (dy < 0 scrolls the content down). */
	public static void swipe(AppDriver d, View v, float dy) throws Exception {
		// All events share the same down time, and the event times step forward by 10 ms per move,
		// with the up event at 200 ms, so the drag reads as one continuous gesture.
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, each one tenth of dy further along: for dy = -600 the finger reaches
			// y-60, y-120 and so on up to y-600.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
		d.settle();
	}

	static String circle(AppDriver d) {
		View c = d.top().findViewById(R.id.txtdraw);
		// The status in the ring is read from what the view draws rather than from a TextView, so
		// the view is drawn onto a 200x200 bitmap canvas.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		c.draw(canvas);
		ShadowLegacyCanvas shadow = Shadow.extract(canvas);
		// Returns the first text that the shadow canvas recorded as drawn.
		return shadow.getDrawnTextEvent(0).text.toString();
	}

	static int color(AppDriver d, int id) {
		return ((TextView) d.top().findViewById(id)).getCurrentTextColor();
	}

	static int res(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	@Test
	public void matchBoxShowsLiveAndFinishedMatches() throws Exception {
		AppDriver d = open(false, "Al Ain");
		List<String> t = d.texts();
		// Passing the list as the message prints every visible text when the assertion fails.
		assertTrue(t.toString(), t.containsAll(List.of("Al Ain", "Al Wahda", "2", "1", "LIVE", "Friday, May 15, 2026, Hazza bin Zayed Stadium")));
		assertEquals("67'", circle(d));
		// With a 2-1 score, the home score uses the hg colour and the away score uses the lg
		// colour.
		assertEquals(res(R.color.smc_matchbox_score_text_hg_color), color(d, R.id.txtHomeTeamScore));
		assertEquals(res(R.color.smc_matchbox_score_text_lg_color), color(d, R.id.txtAwayTeamScore));
		// Neither the aggregate nor the penalty line is shown for this match, which has neither.
		assertFalse(d.top().findViewById(R.id.txtAggScore).isShown() || d.top().findViewById(R.id.txtPenaltyScore).isShown());
		assertEquals("05:00 PM GMT", ((TextView) d.top().findViewById(R.id.txtMatchTime)).getText() + " "
				+ ((TextView) d.top().findViewById(R.id.txtTimeZone)).getText());

		// Goes back to the schedule and opens the finished match 1002.
		d.back().click("Al Jazira");
		t = d.texts();
		assertTrue(t.toString(), t.containsAll(List.of("Al Jazira", "Shabab Al Ahli", "Agg-3:3", "Penalty Score -4:3")));
		assertEquals("FT", circle(d));
		assertEquals(res(R.color.smc_matchbox_score_text_lg_color), color(d, R.id.txtHomeTeamScore));
	}

	@Test
	public void arabicMatchBoxAndTimeline() throws Exception {
		AppDriver d = open(true, "الجزيرة");
		List<String> t = d.texts();
		assertTrue(t.toString(), t.containsAll(List.of("الجزيرة", "شباب الأهلي", "مجموع المباراتين-3:3", "ركلات الترجيح -3:4",
				"الجمعة، 15 مايو 2026, استاد محمد بن زايد", "سالم السويدي", "ناصر الزعابي", "فيديو", "120'", "0'")));
		// the shootout row, the kick last taken first; scores read right to left
		assertTrue(t.toString(), t.containsAll(List.of("راشد العامري", "ضائعة", "3-4", "هدف عكسي", "بطاقة حمراء", "حسن الكعبي")));
	}

	@Test
	public void scorersHideWhenTheTabScrollsDown() throws Exception {
		AppDriver d = open(false, "Al Ain");
		View scorers = d.top().findViewById(R.id.scorersListview);
		List<String> t = d.texts();
		assertTrue(t.toString(), t.containsAll(List.of("Salem Al Junaibi", "23'", "Khalid Al Shamsi", "51'", "Mohammed Al Mazrouei", "62'")));
		View list = d.top().findViewById(R.id.timeline_lv);
		// Dragging up by 600 scrolls the timeline content down, which hides the scorers; the
		// larger 1600 drag back down brings them back.
		swipe(d, list, -600);
		assertEquals(View.GONE, scorers.getVisibility());
		swipe(d, list, 1600);
		assertEquals(View.VISIBLE, scorers.getVisibility());
	}

	@Test
	public void tabsSwitchThePager() throws Exception {
		AppDriver d = open(false, "Al Ain");
		SMCCustomViewPager pager = (SMCCustomViewPager) d.top().findViewById(R.id.mainActivityViewPager);
		int[] buttons = {R.id.timeLineTabHeader_btn, R.id.lineupsTabheader_btn, R.id.eventsNStatsTabHeader_btn};
		String[] labels = {"LINEUPS", "EVENTS & STATS", "TIMELINE"};
		// The buttons array is ordered by page, so buttons[b] should have the selected background
		// exactly when b equals the page that the clicked label opened.
		int[] pages = {1, 2, 0};
		for (int i = 0; i < 3; i++) {
			d.click(labels[i]);
			assertEquals(pages[i], pager.getCurrentItem());
			for (int b = 0; b < 3; b++) {
				int bg = ((ColorDrawable) d.top().findViewById(buttons[b]).getBackground()).getColor();
				assertEquals(res(b == pages[i] ? R.color.smc_matchdetail_tab_selected_bg_color : R.color.smc_matchdetail_tab_unselected_bg_color), bg);
			}
		}
	}

	@Test
	public void refreshFollowsTheScoreAndTheEvents() throws Exception {
		AppDriver d = open(false, "Al Ain");
		try {
			String score = "feeds/en/gulf_score_1001.txt", lineups = "feeds/en/gulf_lineups_1001.txt";
			// Moves the clock to 78' and levels the score at 2-2, while the lineups gain an away
			// goal at 77'.
			StandIn.start().change(score, read(score).replace("status=67'", "status=78'").replace("score=2~1", "score=2~2"));
			StandIn.start().change(lineups, read(lineups).replace("&awayevents=", "&awayevents=77~goal~x~Hamad Al Kaabi#10211|"));
			nextRefresh(d);
			assertEquals("78'", circle(d));
			assertEquals("2", ((TextView) d.top().findViewById(R.id.txtAwayTeamScore)).getText());
			// Once the scores are level, the home score switches from the hg colour to the lg
			// colour.
			assertEquals(res(R.color.smc_matchbox_score_text_lg_color), color(d, R.id.txtHomeTeamScore));
			assertTrue(d.texts().containsAll(List.of("Hamad Al Kaabi", "77'")));

			// a score file that fails keeps the box as it was
			StandIn.start().change404(score);
			// After the failed fetch the ring still shows 78', so the last good box stays on
			// screen.
			nextRefresh(d);
			assertEquals("78'", circle(d));
		} finally {
			StandIn.start().reset();
		}
	}

	public static String read(String name) throws Exception {
		// The path is relative to the working directory, and the bytes are decoded as UTF-8 so
		// that Arabic text in the feeds survives.
		return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data", name)), "UTF-8");
	}
}
