/*
 * Fetches delimited text responses from match-data URLs through Connectivity and turns them into
 * model objects for team stats, lineups, formations, coaches, goal scorers, cards, pitch-plot
 * events and player profiles. Each response is split on '&' into nodes picked by fixed position; a
 * node is a key=value pair whose value splits on '|' into records, on '~' into fields, and on '^'
 * or '#' into sub-fields. Some entry points return null when there is no connection or an empty
 * body, while others throw a bare Exception. The lineup-screen entry fills two shared
 * SMCTeamFormationData objects in a set order so that the coach lookup can use team ids written by
 * lineup parsing. The player-profile entry likewise parses the profile before match stats, because
 * the match-stats lookup matches on the id the profile step stores.
 */
package com.Belvozo.matchdetails;

import android.content.Context;
import android.util.Log;

import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.matchdetails.eventsnstats.SMCEventNStatsPlotData;
import com.Belvozo.matchdetails.eventsnstats.SMCEventsNStatsObject;
import com.Belvozo.matchdetails.lineups.SMCTeamFormationData;
import com.Belvozo.playerprofile.PlayerProfileObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stateless holder of static parsers; each method that fetches data creates its own Connectivity
 * and reads one response, and no parsed data is cached between calls.
 */
public class SMCMatchDetailsParser {

	private static String LOG_TAG = "";

	/**
	 * Builds the stats rows for one match from node 0 (home team), node 1 (away team) and node 4
	 * (leader stats), then adds one derived shots-off-goal row. Returns null when offline or when
	 * the body is null or empty; a malformed body surfaces as an index or number-format exception
	 * thrown to the caller.
	 */
	public static ArrayList<SMCEventsNStatsObject> parseStatsData(String url,
			Context myContext) throws Exception {

		// An offline device yields null rather than an exception, so callers must test for null
		// before using the list.
		if (Connectivity.checkConnection(myContext) == false) {
			return null;
		}
		Connectivity con = new Connectivity();
		String statsStringData = con.getStringData(url);
		if (statsStringData == null || statsStringData.isEmpty()) {
			return null;
		}

		String statsstring = statsStringData;
		String[] nodes;
		int position_of_shots_on_target = 0;

		String leaderStatsString, homeColorStr, awayColorStr;
		nodes = statsstring.split("&");
		String homeTeamDetails = nodes[0];
		String awayTeamDetails = nodes[1];
		// The value after '=' is split on '~'; field 0 is the team id and field 2 carries the
		// color, where the part after 'x' gets a '#' prefix, so a third field of 0x1A2B3C becomes
		// the color string #1A2B3C.
		String homeTeamId = homeTeamDetails.split("[=]")[1].split("~")[0];
		String awayTeamId = awayTeamDetails.split("[=]")[1].split("~")[0];
		// Both team colors are copied into every stat row below, so each row can be drawn without
		// looking up team data again.
		homeColorStr = "#"
				+ homeTeamDetails.split("[=]")[1].split("~")[2].split("x")[1];
		awayColorStr = "#"
				+ awayTeamDetails.split("[=]")[1].split("~")[2].split("x")[1];

		// Node 4 holds the per-stat records that become the rows of the returned list, in response
		// order.
		leaderStatsString = nodes[4];

		// Counts records as they are added, so at the "sog" record it equals that record's index
		// in statsData.
		int i = 0;// for getting the position of homeshotsOnTarget
		ArrayList<SMCEventsNStatsObject> statsData = new ArrayList<SMCEventsNStatsObject>();
		// Each record is title~key~home^away; the third field must contain '^' followed by text,
		// because split drops trailing empty parts, and "5^" yields a single element, so index 1
		// throws.
		for (String statsString : leaderStatsString.split("[=]")[1]
				.split("[|]")) {

			SMCEventsNStatsObject leaderStat = new SMCEventsNStatsObject();
			leaderStat.title = statsString.split("~")[0];
			leaderStat.statKey = statsString.split("~")[1];
			leaderStat.homeStr = statsString.split("~")[2].split("[\\^]")[0];
			leaderStat.awayStr = statsString.split("~")[2].split("[\\^]")[1];

			leaderStat.homeColorString = homeColorStr;
			leaderStat.awayColorString = awayColorStr;

			// Keys are matched case-insensitively; a key that matches no branch is still added,
			// with eventtype and isClickable left at the object's initial values.
			if (leaderStat.statKey.equalsIgnoreCase("goals")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.GOAL;
				leaderStat.isClickable = true;
			} else if (leaderStat.statKey.equalsIgnoreCase("assists")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.ASSIST;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("shots")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.SHOT;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("sog")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.SHOT_ON_TARGET;
				leaderStat.isClickable = true;
				// Remembers where the shots-on-target row sits so that the derived row can be
				// inserted at that same index later.
				position_of_shots_on_target = i;
			} else if (leaderStat.statKey.equalsIgnoreCase("saves")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.SAVE;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("corners")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.CORNER;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("offsides")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.OFFSIDE;
				leaderStat.isClickable = true;
			} else if (leaderStat.statKey.equalsIgnoreCase("fouls")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.FOUL;
				leaderStat.isClickable = true;
			} else if (leaderStat.statKey.equalsIgnoreCase("ycards")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.YELLOW_CARD;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("rcards")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.RED_CARD;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("pengoals")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.PEN_GOAL;
				leaderStat.isClickable = false;
			} else if (leaderStat.statKey.equalsIgnoreCase("bpos")) {
				leaderStat.eventtype = SMCEventNStatsPlotData.Event.BALL_POSS;
				leaderStat.isClickable = false;
			}

			// Rows keep the order of the records in the response; i advances once per record,
			// whatever its key.
			statsData.add(leaderStat);
			i++;
		}

		// The derived row is computed from the "shots" and "sog" totals, so it is built only after
		// every record has been parsed.
		if (statsData.size() > 0) {

			int shots_off_target_home_int, shots_off_target_away_int;
			int shots_home_int = 0, shots_away_int = 0;
			int shots_on_target_home_int = 0, shost_on_target_away_int = 0;
			// Scans every row; if a key appears more than once, the last occurrence wins. Empty
			// strings count as zero, and any other non-numeric text throws NumberFormatException.
			for (SMCEventsNStatsObject stat : statsData) {
				if (stat.statKey.equalsIgnoreCase("shots")) {
					if (stat.homeStr.isEmpty())
						shots_home_int = 0;
					else
						shots_home_int = Integer.parseInt(stat.homeStr);
					if (stat.awayStr.isEmpty())
						shots_away_int = 0;
					else
						shots_away_int = Integer.parseInt(stat.awayStr);
				}
				if (stat.statKey.equalsIgnoreCase("sog")) {

					if (stat.homeStr.isEmpty())
						shots_on_target_home_int = 0;
					else
						shots_on_target_home_int = Integer
								.parseInt(stat.homeStr);
					if (stat.awayStr.isEmpty())
						shost_on_target_away_int = 0;
					else
						shost_on_target_away_int = Integer
								.parseInt(stat.awayStr);
				}

			}

			// derived shots-off-goal entry, inserted at the shots-on-target position
			SMCEventsNStatsObject stat = new SMCEventsNStatsObject();
			// Inserting at the stored index places the new row just before the shots-on-target row
			// and shifts that row and all later rows down by one; for example, with "sog" at index
			// 3, the new row takes index 3 and the "sog" row moves to 4.
			statsData.add(position_of_shots_on_target, stat);

			// Off-target totals are shots minus shots on target; for example, 10 shots with 4 on
			// target gives 6. No clamping is applied, so the difference goes negative whenever the
			// on-target count is larger.
			shots_off_target_home_int = shots_home_int
					- shots_on_target_home_int;
			shots_off_target_away_int = shots_away_int
					- shost_on_target_away_int;

			stat.title = "Shots Off Goal";
			stat.statKey = "sog";
			stat.homeStr = String.valueOf(shots_off_target_home_int);
			stat.awayStr = String.valueOf(shots_off_target_away_int);
			stat.homeColorString = homeColorStr;
			stat.awayColorString = awayColorStr;
			// This event type is what distinguishes the derived row from the real shots-on-target
			// row, since both carry the same statKey.
			stat.eventtype = SMCEventNStatsPlotData.Event.SHOT_OFF_TARGET;
			stat.isClickable = true;

		}
		return statsData;

	}

	/**
	 * Returns a two-element array of home and away formation data, or null when offline. The
	 * lineups parse runs first because it writes teamId and teamName, which the coach lookup at
	 * the end reads. The formations parse then adds the formation style and players. A null or
	 * empty lineups or formations body throws and aborts the whole call, while a missing coaches
	 * body only leaves coachName unset.
	 */
	public static SMCTeamFormationData[] parseLineUpFormationsScreenMainMethod(
			String coachesurl, String lineupsUrl, String formationUrl,
			Context activityContext) throws Exception {

		// Index 0 is always the home team and index 1 the away team; both objects are filled in
		// place by the helper methods below.
		SMCTeamFormationData bothformationsData[] = new SMCTeamFormationData[2];// for
																				// returning
		SMCTeamFormationData hometeamFormationsData = new SMCTeamFormationData();
		SMCTeamFormationData awayteamFormationsData = new SMCTeamFormationData();

		bothformationsData[0] = hometeamFormationsData;
		bothformationsData[1] = awayteamFormationsData;

		if (Connectivity.checkConnection(activityContext) == false) {
			return null;
		}

		// parse lineups
		parseSubstitutesDataFromLineupsURL(lineupsUrl, hometeamFormationsData,
				awayteamFormationsData);

		// parse Formations
		parseFormationsData(formationUrl, hometeamFormationsData,
				awayteamFormationsData);

		// parse coaches
		HashMap<String, String> coachesData = parseCoachesFile(coachesurl);
		// The coaches map is keyed by team id, so the lookup only works after lineup parsing has
		// set teamId; an id absent from the map gives a null coachName.
		if (coachesData != null) {
			hometeamFormationsData.coachName = coachesData
					.get(hometeamFormationsData.teamId);
			awayteamFormationsData.coachName = coachesData
					.get(awayteamFormationsData.teamId);
		}

		return bothformationsData;
	}

	/**
	 * Reads node 0, whose value lists name~id records separated by '|', and maps team id to coach
	 * name. Returns null for a null or empty body, and an empty map when node 0 has nothing after
	 * '='. For a duplicated id, the later record overwrites the earlier one.
	 */
	private static HashMap<String, String> parseCoachesFile(String coachesurl)
			throws Exception {

		Connectivity con = new Connectivity();
		String coachesStringData = con.getStringData(coachesurl);

		if (coachesStringData == null || coachesStringData.isEmpty()) {
			return null;
		}

		HashMap<String, String> coachesData = new HashMap<String, String>();

		String[] nodes = coachesStringData.split("&");

		String coachesSetString = nodes[0];

		// A node such as "key=" splits into a single element, so this check skips the loop instead
		// of indexing past the end.
		if (coachesSetString.split("[=]").length > 1) {
			for (String coachStr : coachesSetString.split("[=]")[1]
					.split("[|]")) {
				coachesData.put(coachStr.split("~")[1], coachStr.split("~")[0]);
			}
		}

		return coachesData;

	}

	/**
	 * Fills formationStyle and players for both teams from nodes 0 (home) and 1 (away). Each node
	 * value is style|players; players are separated by '^' and each is name~id~jersey~position. A
	 * null or empty body throws, and any existing players lists are replaced.
	 */
	private static void parseFormationsData(String url,
			SMCTeamFormationData hometeamFormationsData,
			SMCTeamFormationData awayteamFormationsData) throws Exception {

		Connectivity con = new Connectivity();
		String formationsStringData = con.getStringData(url);

		if (formationsStringData == null || formationsStringData.isEmpty()) {
			throw new Exception();
		}

		String[] nodes = formationsStringData.split("&");

		String hmFrmtnStr = nodes[0];
		String awFrmtnStr = nodes[1];

		String homeFrmtnStyle = hmFrmtnStr.split("[=]")[1].split("[|]")[0];
		hometeamFormationsData.formationStyle = homeFrmtnStyle;

		String homeFrmtnPlayers = hmFrmtnStr.split("[=]")[1].split("[|]")[1];

		ArrayList<SMCTeamFormationData.Player> homePlayers = new ArrayList<SMCTeamFormationData.Player>();
		// Formation players list the name before the id, the reverse of substitute records, where
		// the id comes first.
		for (String player : homeFrmtnPlayers.split("\\^")) {
			String playerName = player.split("~")[0];
			String playerId = player.split("~")[1];
			String jersey = player.split("~")[2];
			String posName = player.split("~")[3];

			SMCTeamFormationData.Player playerObj = new SMCTeamFormationData.Player();
			playerObj.playerId = playerId;
			playerObj.playerName = playerName;
			playerObj.jerseyNumber = jersey;
			playerObj.positionName = posName;
			homePlayers.add(playerObj);
		}

		hometeamFormationsData.players = homePlayers;

		// The away node is parsed with the same layout as the home node, into the second object.
		String awayFrmtnStyle = awFrmtnStr.split("[=]")[1].split("[|]")[0];
		awayteamFormationsData.formationStyle = awayFrmtnStyle;

		String awayFrmtnPlayers = awFrmtnStr.split("[=]")[1].split("[|]")[1];

		ArrayList<SMCTeamFormationData.Player> awayPlayers = new ArrayList<SMCTeamFormationData.Player>();
		for (String player : awayFrmtnPlayers.split("\\^")) {
			String playerName = player.split("~")[0];
			String playerId = player.split("~")[1];
			String jersey = player.split("~")[2];
			String posName = player.split("~")[3];

			SMCTeamFormationData.Player playerObj = new SMCTeamFormationData.Player();
			playerObj.playerId = playerId;
			playerObj.playerName = playerName;
			playerObj.jerseyNumber = jersey;
			playerObj.positionName = posName;
			awayPlayers.add(playerObj);
		}

		awayteamFormationsData.players = awayPlayers;

	}

	/**
	 * Writes team ids and names from node 0 (home name~id, then '|', then away name~id) and
	 * substitute lists from nodes 3 (home) and 4 (away). This must run before the coach lookup in
	 * the lineup-screen method, which depends on the teamId values set here. A null or empty body
	 * throws.
	 */
	private static void parseSubstitutesDataFromLineupsURL(String url,
			SMCTeamFormationData hometeamFormationsData,
			SMCTeamFormationData awayteamFormationsData) throws Exception {

		Log.d(LOG_TAG, "smc parseLineupsData Start");
		Connectivity con = new Connectivity();
		String lineUpsStringData = con.getStringData(url);
		if (lineUpsStringData == null || lineUpsStringData.isEmpty()) {
			throw new Exception();
		}

		String[] nodes = lineUpsStringData.split("&");
		String teamDetailsString = nodes[0];
		String homeSubLineupStr = nodes[3];
		String awaySubLineupStr = nodes[4];

		String homeTeamName = teamDetailsString.split("[=]")[1].split("[|]")[0]
				.split("~")[0];
		String homeTeamId = teamDetailsString.split("[=]")[1].split("[|]")[0]
				.split("~")[1];
		String awayTeamName = teamDetailsString.split("[=]")[1].split("[|]")[1]
				.split("~")[0];
		String awayTeamId = teamDetailsString.split("[=]")[1].split("[|]")[1]
				.split("~")[1];

		hometeamFormationsData.teamId = homeTeamId;
		hometeamFormationsData.teamName = homeTeamName;

		awayteamFormationsData.teamId = awayTeamId;
		awayteamFormationsData.teamName = awayTeamName;

		ArrayList<SMCTeamFormationData.Substitute> homesubstitutes = new ArrayList<SMCTeamFormationData.Substitute>();
		ArrayList<SMCTeamFormationData.Substitute> awaysubstitutes = new ArrayList<SMCTeamFormationData.Substitute>();
		// A substitutes node with no value after '=' leaves that team's list empty instead of
		// failing; each record is id~name~jersey.
		if (homeSubLineupStr.split("[=]").length > 1) {
			for (String lineupElementstr : homeSubLineupStr.split("[=]")[1]
					.split("[|]")) {
				SMCTeamFormationData.Substitute player = new SMCTeamFormationData.Substitute();
				player.playerId = lineupElementstr.split("~")[0];
				player.playerName = lineupElementstr.split("~")[1];
				player.jerseyNumber = lineupElementstr.split("~")[2];
				homesubstitutes.add(player);
			}
		}
		if (awaySubLineupStr.split("[=]").length > 1) {
			for (String lineupElementstr : awaySubLineupStr.split("[=]")[1]
					.split("[|]")) {
				SMCTeamFormationData.Substitute player = new SMCTeamFormationData.Substitute();
				player.playerId = lineupElementstr.split("~")[0];
				player.playerName = lineupElementstr.split("~")[1];
				player.jerseyNumber = lineupElementstr.split("~")[2];
				awaysubstitutes.add(player);
			}
		}
		// Both substitute lists are always assigned, even when empty, so the fields are never left
		// from an earlier state.
		hometeamFormationsData.substitutes = homesubstitutes;
		awayteamFormationsData.substitutes = awaysubstitutes;

	}

	/**
	 * Public variant that parses the same coaches layout as parseCoachesFile: it returns a
	 * team-id-to-coach-name map, null for a null or empty body, and an empty map when the node has
	 * no value.
	 */
	public static HashMap<String, String> parseCoachesFile1(String url,
			Context activityContext) throws Exception {
		Connectivity con = new Connectivity();
		String coachesStringData = con.getStringData(url);

		if (coachesStringData == null || coachesStringData.isEmpty()) {
			return null;
		}

		HashMap<String, String> coachesData = new HashMap<String, String>();

		String[] nodes = coachesStringData.split("&");

		String coachesSetString = nodes[0];

		if (coachesSetString.split("[=]").length > 1) {
			for (String coachStr : coachesSetString.split("[=]")[1]
					.split("[|]")) {
				// name~id
				coachesData.put(coachStr.split("~")[1], coachStr.split("~")[0]);
			}
		}
		return coachesData;

	}

	/**
	 * Parses the same formations layout as parseFormationsData, but into two fresh
	 * SMCTeamFormationData objects wrapped in a FormationsDataClass. It makes no connectivity
	 * check, and team id, name and substitutes stay unset. A null or empty body throws.
	 */
	public static SMCMatchDetailsDataAccess.FormationsDataClass parseFormationsURL1(String formationUrl,
			Context activityContext) throws Exception {

		SMCMatchDetailsDataAccess.FormationsDataClass formationsData = new SMCMatchDetailsDataAccess.FormationsDataClass();
		SMCTeamFormationData hometeamFormationsData = new SMCTeamFormationData();
		SMCTeamFormationData awayteamFormationsData = new SMCTeamFormationData();

		formationsData.homeTeamData = hometeamFormationsData;
		formationsData.awayTeamData = awayteamFormationsData;

		Connectivity con = new Connectivity();
		String formationsStringData = con.getStringData(formationUrl);

		if (formationsStringData == null || formationsStringData.isEmpty()) {
			throw new Exception();
		}

		String[] nodes = formationsStringData.split("&");

		String hmFrmtnStr = nodes[0];
		String awFrmtnStr = nodes[1];

		// The value before the first '|' is the formation style and the value after it is the
		// '^'-separated player list.
		String homeFrmtnStyle = hmFrmtnStr.split("[=]")[1].split("[|]")[0];
		hometeamFormationsData.formationStyle = homeFrmtnStyle;

		String homeFrmtnPlayers = hmFrmtnStr.split("[=]")[1].split("[|]")[1];

		ArrayList<SMCTeamFormationData.Player> homePlayers = new ArrayList<SMCTeamFormationData.Player>();
		for (String player : homeFrmtnPlayers.split("\\^")) {
			String playerName = player.split("~")[0];
			String playerId = player.split("~")[1];
			String jersey = player.split("~")[2];
			String posName = player.split("~")[3];

			SMCTeamFormationData.Player playerObj = new SMCTeamFormationData.Player();
			playerObj.playerId = playerId;
			playerObj.playerName = playerName;
			playerObj.jerseyNumber = jersey;
			playerObj.positionName = posName;
			homePlayers.add(playerObj);
		}

		hometeamFormationsData.players = homePlayers;

		String awayFrmtnStyle = awFrmtnStr.split("[=]")[1].split("[|]")[0];
		awayteamFormationsData.formationStyle = awayFrmtnStyle;

		String awayFrmtnPlayers = awFrmtnStr.split("[=]")[1].split("[|]")[1];

		ArrayList<SMCTeamFormationData.Player> awayPlayers = new ArrayList<SMCTeamFormationData.Player>();
		for (String player : awayFrmtnPlayers.split("\\^")) {
			String playerName = player.split("~")[0];
			String playerId = player.split("~")[1];
			String jersey = player.split("~")[2];
			String posName = player.split("~")[3];

			SMCTeamFormationData.Player playerObj = new SMCTeamFormationData.Player();
			playerObj.playerId = playerId;
			playerObj.playerName = playerName;
			playerObj.jerseyNumber = jersey;
			playerObj.positionName = posName;
			awayPlayers.add(playerObj);
		}

		awayteamFormationsData.players = awayPlayers;

		return formationsData;
	}

	/**
	 * Works on an already-fetched lineups response rather than a URL: nodes 7 and 8 hold home and
	 * away events as time~type~field~name#id records. Only goal, owngoal and pengoal events become
	 * scorer objects, with all home scorers listed before all away scorers, each in response
	 * order.
	 */
	public static ArrayList<SMCMatchDetailsScorerObject> parseGoalScorers(
			String scorerString) {

		String[] nodes = scorerString.split("&");
		// A response with fewer than nine '&' nodes throws ArrayIndexOutOfBoundsException here
		// before any parsing.
		String homeEventsStr = nodes[7];
		String awayEventsStr = nodes[8];

		ArrayList<SMCMatchDetailsScorerObject> scorerObjs = new ArrayList<SMCMatchDetailsScorerObject>();

		// split("[=]")[1] takes the value part of each key=value node

		if (homeEventsStr.split("[=]").length > 1) {
			for (String homeEvent : homeEventsStr.split("[=]")[1].split("[|]")) {
				// Field 1 is the event type, compared case-insensitively; field 2 is never read,
				// and events of any other type are skipped.
				if (homeEvent.split("~")[1].equalsIgnoreCase("goal")
						|| homeEvent.split("~")[1].equalsIgnoreCase("owngoal")
						|| homeEvent.split("~")[1].equalsIgnoreCase("pengoal")) {
					SMCMatchDetailsScorerObject scorerObj = new SMCMatchDetailsScorerObject();

					scorerObj.team = SMCMatchDetailsScorerObject.TEAM.HOME;
					// A minute mark gets an apostrophe appended, so "45" becomes "45'".
					scorerObj.mins = homeEvent.split("~")[0] + "'";
					// Field 3 is name#id; a field without '#' throws on the id lookup.
					scorerObj.playerName = homeEvent.split("~")[3].split("#")[0];
					scorerObj.playerId = homeEvent.split("~")[3].split("#")[1];
					if (homeEvent.split("~")[1].equalsIgnoreCase("goal")) {
						scorerObj.goalType = SMCMatchDetailsScorerObject.GOAL_TYPE.REGULAR;
					} else if (homeEvent.split("~")[1]
							.equalsIgnoreCase("owngoal")) {
						scorerObj.goalType = SMCMatchDetailsScorerObject.GOAL_TYPE.OWN_GOAL;
					} else if (homeEvent.split("~")[1]
							.equalsIgnoreCase("pengoal")) {
						scorerObj.goalType = SMCMatchDetailsScorerObject.GOAL_TYPE.PEN_GOAL;
					}
					scorerObjs.add(scorerObj);
				}

			}
		} else {
			// A team with no events is only logged, so the returned list can be empty but is never
			// null.
			Log.d(LOG_TAG, "sam parseScorecardFragData :Error No Events for Home Team");
		}

		if (awayEventsStr.split("[=]").length > 1) {
			for (String awayEvent : awayEventsStr.split("[=]")[1].split("[|]")) {
				if (awayEvent.split("~")[1].equalsIgnoreCase("goal")
						|| awayEvent.split("~")[1].equalsIgnoreCase("owngoal")
						|| awayEvent.split("~")[1].equalsIgnoreCase("pengoal")) {
					SMCMatchDetailsScorerObject scorerObj = new SMCMatchDetailsScorerObject();

					scorerObj.team = SMCMatchDetailsScorerObject.TEAM.AWAY;
					scorerObj.mins = awayEvent.split("~")[0] + "'";
					scorerObj.playerName = awayEvent.split("~")[3].split("#")[0];
					scorerObj.playerId = awayEvent.split("~")[3].split("#")[1];
					if (awayEvent.split("~")[1].equalsIgnoreCase("goal")) {
						scorerObj.goalType = SMCMatchDetailsScorerObject.GOAL_TYPE.REGULAR;
					} else if (awayEvent.split("~")[1]
							.equalsIgnoreCase("owngoal")) {
						scorerObj.goalType = SMCMatchDetailsScorerObject.GOAL_TYPE.OWN_GOAL;
					} else if (awayEvent.split("~")[1]
							.equalsIgnoreCase("pengoal")) {
						scorerObj.goalType = SMCMatchDetailsScorerObject.GOAL_TYPE.PEN_GOAL;
					}
					scorerObjs.add(scorerObj);
				}

			}
		} else {
			Log.d(LOG_TAG, "sam parseScorecardFragData :Error No Events for Away Team");
		}

		return scorerObjs;
	}

	/**
	 * Extracts yellow and red cards from the same event nodes 7 and 8 as parseGoalScorers, using
	 * the same record layout, with home cards listed before away cards; events of any other type
	 * are skipped.
	 */
	private static ArrayList<SMCMatchDetailsCardObject> parseCards(
			String scoreBoardString) {

		String[] nodes = scoreBoardString.split("&");
		String homeEventsStr = nodes[7];
		String awayEventsStr = nodes[8];

		ArrayList<SMCMatchDetailsCardObject> cardObjs = new ArrayList<SMCMatchDetailsCardObject>();


		if (homeEventsStr.split("[=]").length > 1) {
			for (String homeEvent : homeEventsStr.split("[=]")[1].split("[|]")) {
				if (homeEvent.split("~")[1].equalsIgnoreCase("ycard")
						|| homeEvent.split("~")[1].equalsIgnoreCase("rcard")) {

					SMCMatchDetailsCardObject bookingsEvent = new SMCMatchDetailsCardObject();
					bookingsEvent.eventByTeam = SMCMatchDetailsCardObject.TEAM_ENUM.HOME;
					// The event time is formatted like scorer minutes, with an apostrophe
					// appended.
					bookingsEvent.eventTime = homeEvent.split("~")[0] + "'";
					bookingsEvent.playerName = homeEvent.split("~")[3]
							.split("#")[0];
					String playerId = homeEvent.split("~")[3].split("#")[1];
					if (homeEvent.split("~")[1].equalsIgnoreCase("ycard")) {
						bookingsEvent.cardType = SMCMatchDetailsCardObject.CARD_TYPE_ENUM.YELLOW;
					} else if (homeEvent.split("~")[1]
							.equalsIgnoreCase("rcard")) {
						bookingsEvent.cardType = SMCMatchDetailsCardObject.CARD_TYPE_ENUM.RED;
					}

					cardObjs.add(bookingsEvent);
				}
			}

		}
		if (awayEventsStr.split("[=]").length > 1) {
			for (String awayEvent : awayEventsStr.split("[=]")[1].split("[|]")) {
				if (awayEvent.split("~")[1].equalsIgnoreCase("ycard")
						|| awayEvent.split("~")[1].equalsIgnoreCase("rcard")) {
					SMCMatchDetailsCardObject bookingsEvent = new SMCMatchDetailsCardObject();
					bookingsEvent.eventByTeam = SMCMatchDetailsCardObject.TEAM_ENUM.AWAY;
					bookingsEvent.eventTime = awayEvent.split("~")[0] + "'";
					bookingsEvent.playerName = awayEvent.split("~")[3]
							.split("#")[0];
					String playerId = awayEvent.split("~")[3].split("#")[1];
					if (awayEvent.split("~")[1].equalsIgnoreCase("ycard")) {
						bookingsEvent.cardType = SMCMatchDetailsCardObject.CARD_TYPE_ENUM.YELLOW;
					} else if (awayEvent.split("~")[1]
							.equalsIgnoreCase("rcard")) {
						bookingsEvent.cardType = SMCMatchDetailsCardObject.CARD_TYPE_ENUM.RED;
					}

					cardObjs.add(bookingsEvent);
				}
			}

		}

		return cardObjs;
	}

	/**
	 * Fetches the lineups response once and feeds it to three parsers: substitutes from nodes 3
	 * and 4 here, then scorers and cards from nodes 7 and 8. Returns null when offline and throws
	 * on a null or empty body.
	 */
	public static SMCMatchDetailsDataAccess.ScorersNSubstitutes parseLineups(String lineupsurl,
			Context activityContext) throws Exception {

		if (Connectivity.checkConnection(activityContext) == false) {
			return null;
		}

		SMCMatchDetailsDataAccess.ScorersNSubstitutes scoresNSubs = null;

		Connectivity con = new Connectivity();
		String lineUpsStringData = con.getStringData(lineupsurl);
		if (lineUpsStringData == null || lineUpsStringData.isEmpty()) {
			throw new Exception();
		}

		scoresNSubs = new SMCMatchDetailsDataAccess.ScorersNSubstitutes();
		ArrayList<SMCTeamFormationData.Substitute> homesubstitutes = new ArrayList<SMCTeamFormationData.Substitute>();
		ArrayList<SMCTeamFormationData.Substitute> awaysubstitutes = new ArrayList<SMCTeamFormationData.Substitute>();

		String[] nodes = lineUpsStringData.split("&");
		String teamDetailsString = nodes[0];
		String homeSubLineupStr = nodes[3];
		String awaySubLineupStr = nodes[4];

		// As in the lineup-screen parser, a node with no value yields an empty list, and each
		// record is id~name~jersey.
		if (homeSubLineupStr.split("[=]").length > 1) {
			for (String lineupElementstr : homeSubLineupStr.split("[=]")[1]
					.split("[|]")) {
				SMCTeamFormationData.Substitute player = new SMCTeamFormationData.Substitute();
				player.playerId = lineupElementstr.split("~")[0];
				player.playerName = lineupElementstr.split("~")[1];
				player.jerseyNumber = lineupElementstr.split("~")[2];
				homesubstitutes.add(player);
			}
		}

		if (awaySubLineupStr.split("[=]").length > 1) {
			for (String lineupElementstr : awaySubLineupStr.split("[=]")[1]
					.split("[|]")) {
				SMCTeamFormationData.Substitute player = new SMCTeamFormationData.Substitute();
				player.playerId = lineupElementstr.split("~")[0];
				player.playerName = lineupElementstr.split("~")[1];
				player.jerseyNumber = lineupElementstr.split("~")[2];
				awaysubstitutes.add(player);
			}
		}

		scoresNSubs.homeSubstitutes = homesubstitutes;
		scoresNSubs.awaySubstitutes = awaysubstitutes;

		// Reuses the fetched string instead of a second request; scorers and cards come from the
		// same payload as the substitutes.
		ArrayList<SMCMatchDetailsScorerObject> scorers = parseGoalScorers(lineUpsStringData);
		scoresNSubs.scorers = scorers;

		ArrayList<SMCMatchDetailsCardObject> cards = parseCards(lineUpsStringData);
		scoresNSubs.cards = cards;

		return scoresNSubs;

	}

	/**
	 * Reads only node 0, whose value lists '|'-separated plot events, each laid out as
	 * team~type^displayName~position~jersey~mins~player~assist~seq. Every record needs all eight
	 * fields, and its second field must contain '^', or indexing throws. A null or empty body
	 * throws.
	 */
	public static ArrayList<SMCEventNStatsPlotData> parseEventsNStatsPlotData(
			String url, Context myContext) throws Exception {
		Connectivity con = new Connectivity();
		String plotdataStringData = con.getStringData(url);
		if (plotdataStringData == null || plotdataStringData.isEmpty()) {
			throw new Exception();
		}
		ArrayList<SMCEventNStatsPlotData> plottingdata = new ArrayList<SMCEventNStatsPlotData>();

		SMCEventNStatsPlotData eventObj = null;
		String nodes[] = plotdataStringData.split("&")[0].split("[=]")[1]
				.split("[|]");
		for (String eventStr : nodes) {
			eventObj = new SMCEventNStatsPlotData();
			String[] data = eventStr.split("~");

			// Any team text other than "home", ignoring case, is treated as AWAY.
			eventObj.team = (data[0].equalsIgnoreCase("home")) ? SMCEventNStatsPlotData.Team.HOME
					: SMCEventNStatsPlotData.Team.AWAY;
			// The part before '^' selects the event type; text matching none of the six branches
			// leaves eventType at its initial value.
			String eventTypeStr = data[1].split("[\\^]")[0];
			if (eventTypeStr.equalsIgnoreCase("Shot on Target")) {
				eventObj.eventType = SMCEventNStatsPlotData.Event.SHOT_ON_TARGET;
			} else if (eventTypeStr.equalsIgnoreCase("Shot off Target")) {
				eventObj.eventType = SMCEventNStatsPlotData.Event.SHOT_OFF_TARGET;
			} else if (eventTypeStr.equalsIgnoreCase("Goal")) {
				eventObj.eventType = SMCEventNStatsPlotData.Event.GOAL;
			} else if (eventTypeStr.equalsIgnoreCase("Own Goal")) {
				eventObj.eventType = SMCEventNStatsPlotData.Event.OWN_GOAL;
			} else if (eventTypeStr.equalsIgnoreCase("Foul")) {
				eventObj.eventType = SMCEventNStatsPlotData.Event.FOUL;
			} else if (eventTypeStr.equalsIgnoreCase("Offside")) {
				eventObj.eventType = SMCEventNStatsPlotData.Event.OFFSIDE;
			}

			eventObj.eventDisplayName = data[1].split("[\\^]")[1];

			// A position field with exactly one comma fills both values, so "a,b" gives oldXY "a"
			// and goalZone "b"; without a comma only oldXY is set and goalZone keeps its prior
			// value.
			if (data[2].split(",").length == 2) {
				eventObj.oldXY = data[2].split(",")[0];
				eventObj.goalZone = data[2].split(",")[1];
			} else {
				eventObj.oldXY = data[2].split(",")[0];
			}

			eventObj.jerseyNumber = data[3];
			eventObj.mins = data[4];

			eventObj.playerName = data[5];
			eventObj.assistPlayerName = data[6];
			eventObj.seqNumber = data[7];

			plottingdata.add(eventObj);
		}

		return plottingdata;
	}

	/**
	 * Expects urlsArray[0] to be the match-stats URL and urlsArray[1] the profile URL. The profile
	 * must be parsed first, because match-stat lookup matches records against the playerId that
	 * the profile step stores.
	 */
	public static PlayerProfileObject parsePlayerProfileDataNew(
			String[] urlsArray, Context myContext) throws Exception {
		String matchStatsUrl = urlsArray[0];
		String playerProfileUrl = urlsArray[1];
		PlayerProfileObject playerProfileObj = new PlayerProfileObject();
		updatePlayerProfileObjWithProfileNOverallStats(playerProfileUrl,
				playerProfileObj);
		updatePlayerProfileWithMatchStatData(matchStatsUrl, playerProfileObj);
		return playerProfileObj;
	}

	/**
	 * Parses every player's match stats (nodes 3 and 4) and every goalkeeper's (nodes 5 and 6)
	 * into temporary objects, then copies the stat lists of the first one whose id equals
	 * playerProfileObj.playerId, ignoring case. When no record matches, the profile object is left
	 * unchanged. A null or empty body throws.
	 */
	public static void updatePlayerProfileWithMatchStatData(
			String matchStatsUrl, PlayerProfileObject playerProfileObj)
			throws Exception {

		Connectivity con = new Connectivity();
		String resonse = con.getStringData(matchStatsUrl);

		if (resonse == null || resonse.isEmpty()) {
			throw new Exception();
		}

		ArrayList<PlayerProfileObject> allPlayersMatchStats = new ArrayList<PlayerProfileObject>();

		String[] nodes = resonse.split("&");
		String playerTitlesStr = nodes[3];
		String playerStatsStr = nodes[4];
		String goalieTitlesStr = nodes[5];
		String goalieStatsStr = nodes[6];

		// Titles are '~'-separated and matched to stat fields by position, so a record with more
		// stat fields than titles throws on the title lookup.
		String[] playerTitlesList = playerTitlesStr.split("[=]")[1].split("~");
		String[] playerStatsNodesList = playerStatsStr.split("[=]")[1]
				.split("[|]");
		for (String playerStatStrElement : playerStatsNodesList) {

			PlayerProfileObject playerObj = new PlayerProfileObject();
			ArrayList<PlayerProfileObject.PlayerStatClass> playerStatsArray = new ArrayList<PlayerProfileObject.PlayerStatClass>();
			playerObj.nonGoalieMatchStats = playerStatsArray;
			playerObj.isGoalKeeper = false;
			int statIndex = 0;
			String[] individualStatNodes = playerStatStrElement.split("~");
			for (int nodeIndex = 0; nodeIndex < individualStatNodes.length; nodeIndex++) {
				String statStr = individualStatNodes[nodeIndex];

				// Field 1 holds the player id; fields 0 and 2 to 4 are skipped, and stat values
				// start at field 5.
				if (nodeIndex == 1) {
					playerObj.playerId = statStr;
				} else if (nodeIndex > 4) // Indexing starts from 5
				{
					PlayerProfileObject.PlayerStatClass statobj = new PlayerProfileObject.PlayerStatClass();
					String playerStatFinalValue = "";
					// A stat field such as "3^x" yields "3"; a field with no '^' yields the empty
					// string, and so does "3^", because split drops the trailing empty part.
					if (statStr.split("[\\^]").length == 2) {
						playerStatFinalValue = statStr.split("[\\^]")[0];
					}

					String playerStatTitle = playerTitlesList[statIndex];
					statobj.statTitle = playerStatTitle;
					statobj.statValue = playerStatFinalValue;

					// The stat type comes only from the field's position, so statIndex 0 is GOALS
					// and 13 is OFFSIDE; stats past index 13 are still added, but with statType
					// unset.
					switch (statIndex) {
					case 0:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.GOALS;
						break;
					case 1:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.ASSISTS;
						break;
					case 2:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS;
						break;
					case 3:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS_ON_GOAL;
						break;
					case 4:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.PASSES;
						break;
					case 5:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.INTERCEPTIONS;
						break;
					case 6:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.BLOCKS;
						break;
					case 7:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.TACKLES;
						break;
					case 8:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.YELLOW_CARDS;
						break;
					case 9:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.RED_CARDS;
						break;
					case 10:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.FOULS_COMMITED;
						break;
					case 11:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.FOULS_CONCEDED;
						break;
					case 12:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.CROSSES;
						break;
					case 13:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.OFFSIDE;
						break;

					default:
						break;
					}
					statIndex++;
					playerStatsArray.add(statobj);
				}
			}
			allPlayersMatchStats.add(playerObj);
		}

		// Goalkeeper records follow the same layout and value rule as outfield players, with their
		// own title list and a positional mapping that ends at index 8.
		String[] goalieTitlesList = goalieTitlesStr.split("[=]")[1].split("~");
		String[] goalieStatsNodesList = goalieStatsStr.split("[=]")[1]
				.split("[|]");
		for (String goalieStatStrElement : goalieStatsNodesList) {

			PlayerProfileObject goalKeeperObj = new PlayerProfileObject();

			ArrayList<PlayerProfileObject.PlayerStatClass> goalieStatsArray = new ArrayList<PlayerProfileObject.PlayerStatClass>();
			goalKeeperObj.goalieMatchStats = goalieStatsArray;
			goalKeeperObj.isGoalKeeper = true;
			int statIndex = 0;
			String[] individualStatNodes = goalieStatStrElement.split("~");
			for (int nodeIndex = 0; nodeIndex < individualStatNodes.length; nodeIndex++) {
				String statStr = individualStatNodes[nodeIndex];

				if (nodeIndex == 1) {
					goalKeeperObj.playerId = statStr;
				} else if (nodeIndex > 4) // Indexing starts from 5
				{
					PlayerProfileObject.PlayerStatClass statobj = new PlayerProfileObject.PlayerStatClass();
					String playerStatFinalValue = "";
					if (statStr.split("[\\^]").length == 2) {
						playerStatFinalValue = statStr.split("[\\^]")[0];
					}

					String playerStatTitle = goalieTitlesList[statIndex];
					statobj.statTitle = playerStatTitle;
					statobj.statValue = playerStatFinalValue;

					switch (statIndex) {
					case 0:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.GOALS_CONCEDED;
						break;
					case 1:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.SAVES;
						break;
					case 2:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.CATCHES;
						break;
					case 3:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS_FACED;
						break;
					case 4:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS_ON_GOAL_FACED;
						break;
					case 5:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.FOULS_COMMITED;
						break;
					case 6:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.FOULS_CONCEDED;
						break;
					case 7:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.YELLOW_CARDS;
						break;
					case 8:
						statobj.statType = PlayerProfileObject.PlayerStatTypeEnum.RED_CARDS;
						break;

					default:
						break;
					}
					statIndex++;
					goalieStatsArray.add(statobj);
				}
			}
			allPlayersMatchStats.add(goalKeeperObj);
		}

		// All outfield records are checked before goalkeepers, because they were added to the list
		// first, and the loop stops at the first id match.
		for (PlayerProfileObject playerObj : allPlayersMatchStats) {
			if (playerObj.playerId
					.equalsIgnoreCase(playerProfileObj.playerId)) {
				playerProfileObj.goalieMatchStats = playerObj.goalieMatchStats;
				playerProfileObj.nonGoalieMatchStats = playerObj.nonGoalieMatchStats;
				break;
			}
		}

	}

	/**
	 * Fills identity fields from nodes 1 to 5, personal info from nodes 6 and 7, and career stats
	 * from nodes 10 and 11, so the body needs at least twelve '&' nodes. The player is treated as
	 * a goalkeeper unless both outfield marker keys appear in the body, and that choice selects
	 * which positional stat mapping applies. A null or empty body throws.
	 */
	public static void updatePlayerProfileObjWithProfileNOverallStats(
			String playerProfileUrl, PlayerProfileObject playerProfileObj)
			throws Exception {

		Connectivity con = new Connectivity();

		String playerProfileResponseStr = con.getStringData(playerProfileUrl);

		if (playerProfileResponseStr == null
				|| playerProfileResponseStr.isEmpty()) {
			throw new Exception();
		}

		String[] nodes = playerProfileResponseStr.split("&");

		String playerNameNode = nodes[1];
		String playerIdNode = nodes[2];
		String teamIdNode = nodes[3];
		String jerseyNoNode = nodes[4];
		String desigNode = nodes[5];

		// Node 3 carries the team id and node 4 the jersey number; each identity value is the text
		// after the node's '='.
		playerProfileObj.playerName = playerNameNode.split("[=]")[1];
		playerProfileObj.playerId = playerIdNode.split("[=]")[1];
		playerProfileObj.jerseyNo = jerseyNoNode.split("[=]")[1];
		playerProfileObj.teamId = teamIdNode.split("[=]")[1];
		playerProfileObj.desig = desigNode.split("[=]")[1];

		String profileTitleNode = nodes[6];
		String profileDataNode = nodes[7];
		String statsTitleNode = nodes[10];
		String statsDataNode = nodes[11];

		// This is a substring test over the whole body, not a check of a specific node; if either
		// key is absent, the player is marked as a goalkeeper.
		if (playerProfileResponseStr.contains("player_titles")
				&& playerProfileResponseStr.contains("player_data")) {
			playerProfileObj.isGoalKeeper = false;
		} else {
			playerProfileObj.isGoalKeeper = true;
		}

		String[] profileData = profileDataNode.split("[=]")[1].split("~");

		ArrayList<PlayerProfileObject.PlayerPersonalInfoClass> personalInfoArray = new ArrayList<PlayerProfileObject.PlayerPersonalInfoClass>();
		int infoIndex = 0;
		// The titles drive the loop: positions 0 to 5 take their value from the matching data
		// field, and a data list shorter than six entries throws here. Every later title becomes a
		// BIO entry with an empty value.
		for (String profileTitle : profileTitleNode.split("[=]")[1].split("~")) {
			PlayerProfileObject.PlayerPersonalInfoClass personalInfoObj = new PlayerProfileObject.PlayerPersonalInfoClass();
			personalInfoObj.infoTitle = profileTitle;

			switch (infoIndex) {
			case 0:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.TEAM;
				personalInfoObj.infoValue = profileData[infoIndex];
				break;
			case 1:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.POSITION;
				personalInfoObj.infoValue = profileData[infoIndex];
				break;
			case 2:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.BIRTH_PLACE;
				personalInfoObj.infoValue = profileData[infoIndex];
				break;
			case 3:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.HEIGHT;
				personalInfoObj.infoValue = profileData[infoIndex];
				break;
			case 4:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.WEIGHT;
				personalInfoObj.infoValue = profileData[infoIndex];
				break;
			case 5:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.BIRTH_DATE;
				personalInfoObj.infoValue = profileData[infoIndex];
				break;

			default:
				personalInfoObj.personalInfo = PlayerProfileObject.PersonalInfoEnum.BIO;
				personalInfoObj.infoValue = "";
				break;

			}
			infoIndex++;
			personalInfoArray.add(personalInfoObj);

		}

		playerProfileObj.playerPersonalInfo = personalInfoArray;

		// Career stats are parsed only when the title node has a value after '='; otherwise
		// playerOverallStats keeps whatever it held before.
		if (statsTitleNode.split("[=]").length > 1) {// checking whether the
														// titles present or not
			if (!playerProfileObj.isGoalKeeper) // for outfielder
			{

				String[] statsData = statsDataNode.split("[=]")[1].split("~");

				ArrayList<PlayerProfileObject.PlayerStatClass> statsDataArray = new ArrayList<PlayerProfileObject.PlayerStatClass>();
				int statIndex = 0;
				for (String statTitle : statsTitleNode.split("[=]")[1]
						.split("~")) {
					PlayerProfileObject.PlayerStatClass statObj = new PlayerProfileObject.PlayerStatClass();
					statObj.statTitle = statTitle;

					// Positions map to fixed stat types from MATCHES at index 0 to OFFSIDE at
					// index 14, and each value uses the same rule as match stats, keeping the part
					// before '^' or else an empty string. Titles past index 14 are added with no
					// type and no value.
					switch (statIndex) {
					case 0:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.MATCHES;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 1:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.GOALS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 2:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.ASSISTS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 3:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 4:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS_ON_GOAL;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 5:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.PASSES;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 6:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.INTERCEPTIONS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 7:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.BLOCKS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 8:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.TACKLES;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 9:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.YELLOW_CARDS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 10:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.RED_CARDS;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 11:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.FOULS_COMMITED;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 12:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.FOULS_CONCEDED;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 13:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.CROSSES;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 14:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.OFFSIDE;
						statObj.statValue = (statsData[statIndex].split("[\\^]").length == 2) ? statsData[statIndex]
								.split("[\\^]")[0] : "";
						break;

					default:
						break;
					}

					statIndex++;
					statsDataArray.add(statObj);
				}

				playerProfileObj.playerOverallStats = statsDataArray;

			} else // for goalie
			{
				// The goalkeeper career order differs from the goalkeeper match-stat order: here
				// index 1 is SHOTS_FACED and index 3 is SAVES, so the two mappings cannot be
				// swapped for each other.
				String[] goalstatsData = statsDataNode.split("[=]")[1]
						.split("~");

				ArrayList<PlayerProfileObject.PlayerStatClass> goalstatsDataArray = new ArrayList<PlayerProfileObject.PlayerStatClass>();
				int statIndex = 0;
				for (String statTitle : statsTitleNode.split("[=]")[1]
						.split("~")) {
					PlayerProfileObject.PlayerStatClass statObj = new PlayerProfileObject.PlayerStatClass();
					statObj.statTitle = statTitle;

					// Titles past index 8 are still added, but with statType and statValue left
					// unset.
					switch (statIndex) {
					case 0:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.GOALS_CONCEDED;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 1:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS_FACED;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 2:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.SHOTS_ON_GOAL_FACED;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 3:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.SAVES;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 4:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.PENALTY_KICKS_FACED;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 5:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.PENALTY_KICKS_SAVED;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 6:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.CLEAN_SHEETS;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 7:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.YELLOW_CARDS;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					case 8:
						statObj.statType = PlayerProfileObject.PlayerStatTypeEnum.RED_CARDS;
						statObj.statValue = (goalstatsData[statIndex].split("[\\^]").length == 2) ? goalstatsData[statIndex]
								.split("[\\^]")[0] : "";
						break;
					default:
						break;
					}

					statIndex++;
					goalstatsDataArray.add(statObj);
				}

				playerProfileObj.playerOverallStats = goalstatsDataArray;

			}

		}

	}

}
