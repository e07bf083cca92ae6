/*
 * Sends hand-written JSON through the StandIn server to LeagueScheduleParser and checks the
 * LeagueScheduleMatch it builds. The checks cover own goals moving to the other side's scorer
 * list, time formatting, empty scorer lists and a 404. The parser comes from the Robolectric
 * application once per test instance. Each test takes server from StandIn.start() before changing
 * a feed, and tearDown resets that server.
 */
package com.Belvozo.leaguedetails.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.Belvozo.StandIn;

import stubserver.StandInServer;

/** The branches of the two schedule feeds (league.md N1, N2) that the schedule jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LeagueScheduleParserTest {

	/**
	 * Base request URL. The parser gets it plus a feed name and a GMT timezone, and the server
	 * answers with whatever change set for that feed path.
	 */
	static final String URL = "http://127.0.0.1:18089/ifb2009/data.asp?file=en/";
	// Own goals are listed under the scorer's team; two in a row on one side, one on the other.
	static final String SCORERS = "\"scorers\":{\"home\":[{\"id\":\"1\",\"name\":\"A One\",\"mins\":\"5\",\"owngoal\":false},"
			+ "{\"id\":\"2\",\"name\":\"B Two\",\"mins\":\"10\",\"owngoal\":true},{\"id\":\"3\",\"name\":\"C Three\",\"mins\":\"20\",\"owngoal\":true}],"
			+ "\"away\":[{\"id\":\"4\",\"name\":\"D Four\",\"mins\":\"30\",\"owngoal\":true},{\"id\":\"5\",\"name\":\"E Five\",\"mins\":\"40\",\"owngoal\":false}]}";
	static final String TEAMS = "\"hmteam\":{\"id\":\"101\",\"name\":\"Al Ain\"},\"awteam\":{\"id\":\"102\",\"name\":\"Al Wahda\"}";
	/**
	 * A match with an empty home list and one ordinary away goal. It checks that an empty side
	 * parses to an empty array.
	 */
	static final String NO_HOME = "\"scorers\":{\"home\":[],\"away\":[{\"id\":\"5\",\"name\":\"E Five\",\"mins\":\"40\",\"owngoal\":false}]}";

	StandInServer server;
	LeagueScheduleParser parser = LeagueScheduleParser.getInstance(RuntimeEnvironment.getApplication());

	@After
	public void tearDown() {
		// Resets the feeds changed through server, so later tests see the default data.
		server.reset();
	}

	static List<String> names(LeagueScheduleMatch.Match.scorer[] scorers) {
		List<String> names = new ArrayList<String>();
		for (LeagueScheduleMatch.Match.scorer s : scorers) {
			// Appends " OG" to own goals, so one string shows both the name and the list the goal
			// ended up in.
			names.add(s.name + (s.owngoal ? " OG" : ""));
		}
		return names;
	}

	@Test
	public void resultsFeedMovesOwnGoalsKeepsResultTimesAndTakesAnEmptyHomeSide() throws Exception {
		server = StandIn.start();
		server.change("feeds/en/t_results.txt", "{\"livedate\":\"20260515\",\"matches\":{\"fixtures\":[{\"gamecode\":\"9\",\"statusID\":\"0\",\"date\":\"20260522\","
				+ "\"time\":\"19:45\",\"group\":\"Group A\",\"scorers\":{\"home\":[],\"away\":[]}," + TEAMS + "}],\"results\":["
				+ "{\"gamecode\":\"7\",\"statusID\":\"2\",\"date\":\"20260508\",\"time\":\"15:00\",\"score\":[\"3\",\"2\"]," + SCORERS + "," + TEAMS + "},"
				+ "{\"gamecode\":\"8\",\"statusID\":\"2\",\"date\":\"20260508\",\"time\":\"17:00\",\"score\":[\"0\",\"1\"]," + NO_HOME + "," + TEAMS + "}]}}");
		// Worked case: home has A One plus own goals by B Two and C Three, and away has an own
		// goal by D Four plus E Five. Each own goal moves across and is appended after that side's
		// own scorers. This gives home [A One, D Four OG] and away [E Five, B Two OG, C Three OG].
		LeagueScheduleMatch feed = parser.parseLeagueScheduleResults(URL + "t_results.txt&timezone=GMT");

		LeagueScheduleMatch.Match played = feed.results.get(0);
		// Results keep the feed's 24-hour time as given, while fixtures turn 19:45 into 07:45 PM.
		assertEquals("15:00", played.time);
		assertEquals("[A One, D Four OG]", names(played.scorers_home).toString());
		assertEquals("[E Five, B Two OG, C Three OG]", names(played.scorers_away).toString());
		assertEquals("[]", names(feed.results.get(1).scorers_home).toString());
		assertEquals("[E Five]", names(feed.results.get(1).scorers_away).toString());

		LeagueScheduleMatch.Match fixture = feed.fixtures.get(0);
		assertEquals("07:45 PM", fixture.time);
		assertEquals("Group A", fixture.group);
		// A fixture with no penalties still gets a two-slot pen array of empty strings.
		assertEquals("[, ]", java.util.Arrays.toString(fixture.pen));
	}

	@Test
	public void liveFeedMovesOwnGoalsAndTakesAnEmptyHomeSide() throws Exception {
		server = StandIn.start();
		server.change("feeds/en/t_live.txt", "{\"livedate\":\"20260515\",\"matches\":["
				+ "{\"gamecode\":\"7\",\"statusID\":\"1\",\"statusDisplay\":\"67\",\"date\":\"20260515\",\"time\":\"17:00\",\"score\":[\"3\",\"2\"]," + SCORERS + "," + TEAMS + "},"
				+ "{\"gamecode\":\"8\",\"statusID\":\"1\",\"date\":\"20260515\",\"time\":\"17:00\",\"score\":[\"0\",\"1\"]," + NO_HOME + "," + TEAMS + "}]}");
		LeagueScheduleMatch feed = parser.parseLeagueScheduleLive(URL + "t_live.txt&timezone=GMT");

		assertEquals("20260515", feed.liveDate);
		// Live matches turn 17:00 into 05:00 PM, unlike the results list.
		assertEquals("05:00 PM", feed.matches.get(0).time);
		assertEquals("[A One, D Four OG]", names(feed.matches.get(0).scorers_home).toString());
		assertEquals("[E Five, B Two OG, C Three OG]", names(feed.matches.get(0).scorers_away).toString());
		assertEquals("[]", names(feed.matches.get(1).scorers_home).toString());

		// A live feed the server does not have gives no data (the screen keeps what it had).
		server.change404("feeds/en/t_live.txt");
		// A 404 on the live feed makes the parser return null rather than an empty feed.
		assertNull(parser.parseLeagueScheduleLive(URL + "t_live.txt&timezone=GMT"));
	}
}
