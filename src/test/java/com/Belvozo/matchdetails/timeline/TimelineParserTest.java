package com.Belvozo.matchdetails.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.Belvozo.StandIn;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The branches of the CASS timeline parser the Timeline tab rests on. */
@RunWith(RobolectricTestRunner.class)
public class TimelineParserTest {

	static final String URL = "http://127.0.0.1:18089/cass/test";
	int total = -1;
	/**
	 * Only the count callback is overridden; the fragment is handed to the parser and is never
	 * shown.
	 */
	final SMCTimeLineFragment fragment = new SMCTimeLineFragment() {
		@Override
		public void setExpcetedTotalItemCount(int c) {
			total = c;
		}
	};

	ArrayList<TimelineItem> parse(String counts, String assets) throws Exception {
		// For example parse("", "") serves {"assets":[]}, a body with no asset_count at all.
		StandIn.start().change("cass/test", "{" + counts + "\"assets\":[" + assets + "]}");
		return SMCTimelineParser.parseTimeline(URL, fragment);
	}

	static String key(String type, String desc, String event) {
		return "{\"asset_type\":\"KeyEvent\",\"asset_description\":\"" + desc + "\",\"asset_custom_metadata\":{\"event_type\":\"" + type
				+ "\",\"event\":\"" + event + "\"}}";
	}

	@After
	public void reset() throws Exception {
		StandIn.start().reset();
	}

	@Test
	public void itemsAndCounts() throws Exception {
		ArrayList<TimelineItem> items = parse("\"asset_count\":[{\"Infographic\":\"1\",\"Commentary\":2,\"KeyEvent\":\"x\"}],",
				"{\"asset_type\":\"Tweet\",\"asset_custom_metadata\":{}},{\"asset_type\":\"Poll\"},"
				+ key("sub", "In A (Out B on)", "64~sub") + "," + key("owngoal", "O", "away~Own Goal^Own Goal~HB50,Goal/Left~2~78~O~-~4") + ","
				+ key("penalty", "", "1~goal~P1~x~1-0~Goal|2~miss~P2~x~1-0~Missed|1~goal~P3~x~2-0~Goal") + "," + key("card", "", "1~x"));
		// the tweet, the unknown asset and the unknown key event give no row
		assertEquals(3, items.size());
		// The total of 3 is Infographic "1" plus Commentary 2; the non-numeric KeyEvent count "x"
		// adds nothing.
		assertEquals(3, total);
		TimelineSubstitutionItem sub = (TimelineSubstitutionItem) items.get(0);
		// From "In A (Out B on)" both names keep a trailing space, and the minute 64 is the event
		// field's first part.
		assertEquals("In A |Out B |64", sub.playerIn + "|" + sub.playerOut + "|" + sub.timeString);
		TimelineGoalItem own = (TimelineGoalItem) items.get(1);
		assertEquals(TimelineItem.ItemType.OWN_GOAL, own.itemType);
		// The event splits on "~" into eight fields: "HB50,Goal/Left" splits on the comma into
		// position and zone, and the fifth field gives minute 78.
		assertEquals("HB50 Goal/Left 78", own.oldXY + " " + own.goalZone + " " + own.mins);
		TimelinePenaltyShootoutItem pens = (TimelinePenaltyShootoutItem) items.get(2);
		// Kicks are split on "|" and grouped by their first field: side 1 took P1 and P3, so its
		// list holds 2 and the second is marked last.
		assertEquals(2, pens.shootoutdata.get("1").size());
		assertTrue(pens.shootoutdata.get("1").get(1).isLast);
	}

	@Test
	public void emptyAndBrokenFeeds() throws Exception {
		// An empty asset list gives null, not an empty list.
		assertNull(parse("\"asset_count\":[],", ""));
		// Each broken asset has fewer "~" fields than the full forms above (six for the goal,
		// three for the penalty), and parse must throw on it.
		String[] broken = {key("goal", "G", "home~Goal^Goal~HC26~9~23~G"), key("penalty", "", "1~goal~P1")};
		for (String asset : broken) {
			try {
				parse("\"asset_count\":[],", asset);
				fail(asset);
			} catch (Exception expected) {
			}
		}
		try {
			// A body with no asset_count must throw as well.
			parse("", "");
			fail("no asset_count");
		} catch (Exception expected) {
		}
	}
}
