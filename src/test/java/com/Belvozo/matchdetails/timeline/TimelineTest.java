/*
 * Opens match centre timelines through MatchCentreTest.open and checks the rows of each kind, the
 * strip of plotted goals and cards, the filter tabs, paging with Load more and the new events
 * banner. The whole class runs on a 400 by 2400 dp screen, so many rows are laid out at once and
 * can be found by text. Every list count subtracts 2 for the two list rows that are not timeline
 * items.
 */
package com.Belvozo.matchdetails.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Belvozo.AppDriver;
import com.Belvozo.R;
import com.Belvozo.StandIn;
import com.Belvozo.matchdetails.MatchCentreTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Timeline tab of the match centre, opened from a schedule row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TimelineTest {

	static int plotted(AppDriver d) {
		// Markers are the children of lineView's parent, less two fixed children.
		return ((ViewGroup) d.top().findViewById(R.id.lineView).getParent()).getChildCount() - 2;
	}

	static int drawable(AppDriver d, int id) {
		// Robolectric's shadow records which drawable resource built the background, so the icon
		// state is compared by resource id.
		return shadowOf(d.top().findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void rowsOfEveryKindAndThePlottedStrip() throws Exception {
		AppDriver d = MatchCentreTest.open(false, "Al Ain");
		List<String> t = d.texts();
		assertTrue(t.toString(), t.containsAll(List.of("0'", "90'", "67'", "Pressure", "Al Ain keep pushing for a third goal.",
				"Substitution", "Ali Al Mansoori", "Majed Al Ameri", "Penalty goal by Mohammed Al Mazrouei", "GOAL", "Mohammed Al Mazrouei",
				"Shots so far", "Yellow Card", "Omar Al Junaibi", "Khalid Al Shamsi", "Yousef Al Zaabi")));
		// 3 goals and 2 yellow cards, plotted again (not added twice) after a refresh
		assertEquals(5, plotted(d));
		// nextRefresh runs one refresh; the count staying at 5 shows the markers are rebuilt
		// rather than appended.
		MatchCentreTest.nextRefresh(d);
		assertEquals(5, plotted(d));

		// back returns to the schedule so the second match, with extra time and a shootout, can be
		// opened.
		d.back().click("Al Jazira");
		t = d.texts();
		assertTrue(t.toString(), t.containsAll(List.of("120'", "OWN GOAL", "Nasser Al Zaabi", "Red Card", "Hassan Al Kaabi",
				"PENALTY SHOOTOUT", "Rashid Al Ameri", "MISSED", "4-3")));
		// tapping the first Al Jazira kick shows that kicker and the score after it
		d.click(((ViewGroup) d.top().findViewById(R.id.homeContainerLevel0)).getChildAt(0));
		t = d.texts();
		assertTrue(t.toString(), t.containsAll(List.of("Salem Al Suwaidi", "GOAL", "1-0")));
	}

	@Test
	public void filterTabsShowTheirItems() throws Exception {
		// Auto refresh is off so no timed reload changes the list between taps.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isAutoRefreshOn", false).commit();
		AppDriver d = MatchCentreTest.open(false, "Al Ain");
		ListView list = (ListView) d.top().findViewById(R.id.timeline_lv);
		d.click("Video");
		// The item counts are 1 for Video, 6 for key events, 2 for infographics and 11 for
		// commentary.
		assertEquals(1, list.getAdapter().getCount() - 2);
		assertTrue(d.texts().contains("Penalty goal by Mohammed Al Mazrouei"));
		// The selected tab gets its selected icon while the other tab icons switch to another
		// variant.
		assertEquals(R.drawable.timeline_video_selected, drawable(d, R.id.videofilter_icon_imgview));
		assertEquals(R.drawable.timeline_keyeventsfiltertab_icon_white, drawable(d, R.id.keyeventsfilter_icon_imgview));
		d.click("KEY EVENTS");
		assertEquals(6, list.getAdapter().getCount() - 2);
		assertEquals(R.drawable.timeline_keyeventsfiltertab_icon_black, drawable(d, R.id.keyeventsfilter_icon_imgview));
		d.click("INFOGRAPHICS");
		assertEquals(2, list.getAdapter().getCount() - 2);
		assertTrue(d.texts().containsAll(List.of("Shots so far", "First half in numbers")));
		d.click("COMMENTARY");
		assertEquals(11, list.getAdapter().getCount() - 2);
		// With auto refresh off, the tab already shown loads nothing again and covers nothing.
		d.click("COMMENTARY");
		assertEquals(11, list.getAdapter().getCount() - 2);
		assertEquals(View.GONE, d.top().findViewById(R.id.timeline_progress_container).getVisibility());
	}

	@Test
	public void loadMoreAndTheNewEventsBanner() throws Exception {
		AppDriver d = MatchCentreTest.open(false, "Al Ain");
		ListView list = (ListView) d.top().findViewById(R.id.timeline_lv);
		assertEquals(15, list.getAdapter().getCount() - 2);
		// Scrolling to the last row brings the Load more footer into reach, and settle lays it out
		// before the click.
		list.setSelection(list.getCount() - 1);
		d.settle().click("Load more");
		// Load more adds 5 rows, from 15 to 20, and after it the footer is GONE.
		assertEquals(20, list.getAdapter().getCount() - 2);
		assertEquals(View.GONE, d.top().findViewById(R.id.layTimeLineFooter).getVisibility());

		String all = "cass/timeline.aspx__game_1001_league_gulf_lang_en_client_5_type_all_top_30";
		try {
			// Two commentary assets are put at the front of the feed and its commentary count
			// raised from 11 to 13, so the refresh finds exactly 2 new events.
			String two = "{\"asset_type\":\"Commentary\",\"asset_custom_metadata\":{\"commentary_title\":\"Corner\",\"commentary_for\":\"69\"}},"
					+ "{\"asset_type\":\"Commentary\",\"asset_custom_metadata\":{\"commentary_title\":\"Shot\",\"commentary_for\":\"68\"}},";
			StandIn.start().change(all, MatchCentreTest.read(all).replace("\"Commentary\": \"11\"", "\"Commentary\": \"13\"")
					.replace("\"assets\": [", "\"assets\": [" + two));
			list.setSelection(8);
			MatchCentreTest.nextRefresh(d);
			TextView banner = (TextView) d.top().findViewById(R.id.newEventsIndicator);
			assertEquals("2 new events", banner.getText().toString());
			// isShown also needs every parent to be visible, not only the banner itself.
			assertTrue(banner.isShown());
			d.click(banner);
			assertEquals(View.INVISIBLE, banner.getVisibility());
			// Tapping the banner hides it as INVISIBLE, keeping its space, and the list grows from
			// 20 to 22.
			assertEquals(22, list.getAdapter().getCount() - 2);
		} finally {
			// The feed is restored even when an assertion above fails.
			StandIn.start().reset();
		}
	}
}
