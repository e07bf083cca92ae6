/*
 * Calls the score and lineups parsers directly on feed bodies, with no UI involved. Each case
 * first changes the body served for a single test path through serve() and then passes the feed
 * URL to the parser. score() builds a score record in which only the fields under test vary. After
 * every test the served files are reset.
 */
package com.Belvozo.matchdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Belvozo.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The branches of the score and lineups parsers the match box, the scorers and the strip rest on. */
@RunWith(RobolectricTestRunner.class)
public class MatchParsersTest {

	/**
	 * Both serve() and the 404 case point at this URL, which reads the file whose body serve()
	 * changes.
	 */
	static final String FEED = "http://127.0.0.1:18089/ifb2009/data.asp?file=en/gulf_test.txt";
	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Returns the feed URL, so the body is in place before the parser fetches it.
	 */
	static String serve(String body) throws Exception {
		StandIn.start().change("feeds/en/gulf_test.txt", body);
		return FEED;
	}

	static String score(String status, String live, String score, String pens, String agg, String colors, String commentary) {
		// Each filler named fN sits at position N among the &-separated fields, which keeps the
		// real fields in fixed places.
		return "teams=A~1|B~2&status=" + status + "&live=" + live + "&f3=x&f4=x&score=" + score + "&pens=" + pens
				+ "&f7=x&f8=x&date=Friday&time=20:30 GMT&venue=V&f12=x&f13=x&f14=x&agg=" + agg + "&f16=x&update=1&colors=" + colors
				+ "&extratime=no&tier=6&commentary=" + commentary;
	}

	@After
	public void reset() throws Exception {
		StandIn.start().reset();
	}

	@Test
	public void scoreFileBranches() throws Exception {
		SMCMatchDetailMatcBoxParser parser = SMCMatchDetailMatcBoxParser.getInstance(context);
		// In this record "Half Time" becomes "HT", an empty agg gives "NA", "20:30 GMT" gives
		// "08:30 PM", and the colour 0 gives white.
		SMCMatchDetailMatchBox box = parser.parseMatchBoxData(serve(score("Half Time", "live", "0~0", "~", "", "0x112233|0", "yes")));
		assertEquals("HT", box.MatchStatus);
		assertEquals("NA", box.AggScore);
		assertEquals("08:30 PM", box.MatchTime);
		assertEquals("#112233 #FFFFFF", box.HomeTeamColor + " " + box.AwayTeamColor);

		// A PRE MATCH record that is not live shows its kick-off time as its status, reads "Agg: 2
		// - 1" as "2:1", and turns the empty "~" score into "".
		box = parser.parseMatchBoxData(serve(score("PRE MATCH", "nolive", "~", "~", "Agg: 2 - 1", "0|0", "yes")));
		assertTrue(box.isPrematch);
		assertEquals("20:30 GMT", box.MatchStatus);
		assertEquals("2:1", box.AggScore);
		assertEquals("", box.HomeTeamScore);

		// The pens value 5~4 is read as "5:4" next to the status "FT".
		box = parser.parseMatchBoxData(serve(score("final", "nolive", "1~1", "5~4", "", "0|0", "yes")));
		assertEquals("FT 5:4", box.MatchStatus + " " + box.PenaltyValue);

		// no commentary value, or no file: no box
		assertNull(parser.parseMatchBoxData(serve(score("10", "live", "0~0", "~", "", "0|0", ""))));
		// With the file returning 404, the parser returns null and throws no error.
		StandIn.start().change404("feeds/en/gulf_test.txt");
		assertNull(parser.parseMatchBoxData(FEED));
	}

	@Test
	public void lineupsGiveScorersAndCards() throws Exception {
		// Home subs are empty; the away sub record 9~Sub~20 has its name in the middle field.
		SMCMatchDetailsDataAccess.ScorersNSubstitutes s = SMCMatchDetailsParser.parseLineups(serve("teams=A~1|B~2&f1=x&f2=x&homesubs=&awaysubs=9~Sub~20"
				+ "&f5=x&f6=x&homeevents=10~pengoal~x~P#1|20~sub~x~S#3|30~ycard~x~Y#4&awayevents=40~owngoal~x~O#5|95~rcard~x~R#6"), context);
		assertEquals(0, s.homeSubstitutes.size());
		assertEquals("Sub", s.awaySubstitutes.get(0).playerName);
		// Only the pengoal and owngoal events count as scorers; the sub event and the card events
		// do not.
		assertEquals(2, s.scorers.size());
		assertEquals(SMCMatchDetailsScorerObject.GOAL_TYPE.PEN_GOAL, s.scorers.get(0).goalType);
		// The own goal is listed in awayevents, so it is credited to AWAY at 40'.
		assertEquals("40' AWAY", s.scorers.get(1).mins + " " + s.scorers.get(1).team);
		// The ycard and rcard events give two cards, and the second one, at 95', is RED.
		assertEquals(2, s.cards.size());
		assertEquals(SMCMatchDetailsCardObject.CARD_TYPE_ENUM.RED, s.cards.get(1).cardType);
	}
}
