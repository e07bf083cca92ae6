/*
 * Turns text responses fetched over the network into list models for league screens: a teams grid,
 * a standings table, ranked player and team stat lists, and league-wide stat totals. Each static
 * method fetches its own response with Connectivity.getStringData and splits it on '&' into
 * sections of the form key=value. It then breaks each value down further with '|', '~' or '^' and
 * copies the pieces into model objects. The methods share no state and can be called in any order.
 * Each one returns null when there is nothing to parse, and throws out of the method when the text
 * lacks a section or field it reads by index.
 */
package com.Belvozo.leaguedetails.teams;

import android.content.Context;

import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.leaguedetails.standings.SMCLeagueStandingHeader;
import com.Belvozo.leaguedetails.standings.SMCLeagueStandingItem;
import com.Belvozo.leaguedetails.standings.SMCLeagueStandingsGenericItem;
import com.Belvozo.leaguedetails.statistics.SMCLeaguePlayerNTeamStats;
import com.Belvozo.leaguedetails.statistics.SMCLeaguePlayerNTeamStats.StatType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static parsers and has no fields, so each call is independent of every other.
 */
public class LeagueTeamsGridParser {

	/**
	 * Reads the second '&' section as a '|'-separated list of teams, each "id~name" or
	 * "id~name~group". For example, "x=1&t=7~Lions~A|9~Tigers" yields two items: 7/Lions/A and
	 * 9/Tigers with an empty group.
	 */
	public static ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> parseTeamsGridData(String url,Context cxt) throws Exception{
		// Stays null when checkConnection fails, so callers get null for no connection but an
		// empty list for a null response.
		ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> TeamGrid_ArrayList = null;

		if(Connectivity.checkConnection(cxt)){
			String responseleagueTeamsGrid = new Connectivity().getStringData(url);
			TeamGrid_ArrayList = new ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData>();
			if(responseleagueTeamsGrid!=null){
				// split("[=]")[1] keeps only the text between the first and second '='. A second
				// section with no '=' value throws ArrayIndexOutOfBoundsException here.
				String[] teams = responseleagueTeamsGrid.split("&")[1].split("[=]")[1].split("[|]");
				for(int i=0;i<teams.length;i++){
					// A record with fewer than two '~' fields throws on the teamName read below
					// rather than being skipped.
					String[] team = teams[i].split("~");
					SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData leagueTeamsGridItemData = new SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData();
					leagueTeamsGridItemData.teamid = team[0];
					leagueTeamsGridItemData.teamName = team[1];
					// The group is taken only when there are exactly three fields; a record with
					// four or more fields also gets an empty group.
					if(team.length==3)
						leagueTeamsGridItemData.groupName = team[2];
					else
						leagueTeamsGridItemData.groupName = "";
					TeamGrid_ArrayList.add(leagueTeamsGridItemData);
				}
			}
		}
		return TeamGrid_ArrayList;
	}

	/**
	 * Sections are read by position: [1] is the group flag, [3] the group names, [4] team
	 * positions and names, and [6] the matching stat rows. Section [6] must list rows in the same
	 * order as section [4], because rows are paired by index.
	 */
	public static ArrayList<SMCLeagueStandingsGenericItem> parseStandingsData(String url,Context cxt) throws Exception{
		String response = new Connectivity().getStringData(url);
		if(response!=null){
			ArrayList<SMCLeagueStandingsGenericItem> allItemsData = new ArrayList<SMCLeagueStandingsGenericItem>();
			ArrayList<SMCLeagueStandingItem> standingarrArrayList = new ArrayList<SMCLeagueStandingItem>();
			// Any flag other than "no", compared case-insensitively, takes the grouped branch.
			String group = response.split("&")[1].split("=")[1];
			if(group.equalsIgnoreCase("no")){
				// In the ungrouped form, teams are '~'-separated and each team is "pos^name".
				String[] teams = response.split("&")[4].split("=")[1].split("~");
				for(int i=0;i<teams.length;i++){
					SMCLeagueStandingItem smcLeagueStandingItem = new SMCLeagueStandingItem();
					smcLeagueStandingItem.pos = teams[i].split("\\^")[0];
					smcLeagueStandingItem.teamName = teams[i].split("\\^")[1];
					// This line re-splits the whole response on every team; stats[i] must exist
					// for every teams[i], or the loop throws. Each row carries eight '^' fields in
					// this order: gp, wins, draws, losses, Gf, GA, GD, pts.
					String[] stats = response.split("&")[6].split("=")[1].split("~");
					smcLeagueStandingItem.gp = stats[i].split("\\^")[0];
					smcLeagueStandingItem.wins = stats[i].split("\\^")[1];
					smcLeagueStandingItem.draws = stats[i].split("\\^")[2];
					smcLeagueStandingItem.losses = stats[i].split("\\^")[3];
					smcLeagueStandingItem.Gf = stats[i].split("\\^")[4];
					smcLeagueStandingItem.GA = stats[i].split("\\^")[5];
					smcLeagueStandingItem.GD = stats[i].split("\\^")[6];
					smcLeagueStandingItem.pts = stats[i].split("\\^")[7];
					standingarrArrayList.add(smcLeagueStandingItem);
				}
				// The flat table has no header items, so the result holds only standing rows in
				// response order.
				for(SMCLeagueStandingItem item : standingarrArrayList)
					allItemsData.add(item);
				return allItemsData;
			}else{
				// In the grouped form, '|' separates groups and '~' separates teams within a
				// group. groupnames[i] is the title for teams[i], so both lists must have the same
				// group order and count.
				String[] teams = response.split("&")[4].split("=")[1].split("\\|");
				String[] groupnames = response.split("&")[3].split("=")[1].split("\\|");
				for(int i=0;i<teams.length;i++){
					String[] groupsize = teams[i].split("~");
					for(int j=0;j<groupsize.length;j++){
						SMCLeagueStandingItem smcLeagueStandingItem  = new SMCLeagueStandingItem();
						smcLeagueStandingItem.groupname = groupnames[i];
						smcLeagueStandingItem.pos = groupsize[j].split("\\^")[0];
						smcLeagueStandingItem.teamName = groupsize[j].split("\\^")[1];
						// The stats section has the same '|' then '~' nesting, so grouptstssize[j]
						// is the row for groupsize[j]. A group with fewer stat rows than teams
						// throws.
						String[] stats = response.split("&")[6].split("=")[1].split("\\|");
						String[] grouptstssize = stats[i].split("~");
						smcLeagueStandingItem.gp = grouptstssize[j].split("\\^")[0];
						smcLeagueStandingItem.wins = grouptstssize[j].split("\\^")[1];
						smcLeagueStandingItem.draws = grouptstssize[j].split("\\^")[2];
						smcLeagueStandingItem.losses = grouptstssize[j].split("\\^")[3];
						smcLeagueStandingItem.Gf = grouptstssize[j].split("\\^")[4];
						smcLeagueStandingItem.GA = grouptstssize[j].split("\\^")[5];
						smcLeagueStandingItem.GD = grouptstssize[j].split("\\^")[6];
						smcLeagueStandingItem.pts = grouptstssize[j].split("\\^")[7];
						standingarrArrayList.add(smcLeagueStandingItem);
					}
				}
				// Output is each group's header followed by its teams, in group-name order. For
				// names "A|B" this gives header A, A's teams, header B, B's teams. Matching is by
				// case-insensitive name over the full list, so two groups whose names differ only
				// in case would each list the teams of both.
				for(String grpname : groupnames){
					SMCLeagueStandingsGenericItem headerItem = new SMCLeagueStandingHeader(grpname);
					allItemsData.add(headerItem);
					for(SMCLeagueStandingItem standingItem : standingarrArrayList){
						if(standingItem.groupname.equalsIgnoreCase(grpname))
							allItemsData.add(standingItem);
					}
				}
				return allItemsData;
			}
		}
		// A null response gives null, not an empty list.
		return null;
	}

	/**
	 * Returns a two-slot array: [0] holds the player rankings and [1] the team rankings, both as
	 * lists of SMCLeaguePlayerNTeamStats. Callers must cast each slot. Categories are looked up by
	 * fixed keys in the '&'-separated response.
	 */
	public static Object[] parsePlayerStats(String url,Context cxt) throws Exception{
		String playerStatsResponse = new Connectivity().getStringData(url);

		if(playerStatsResponse!=null){
			Object[] teamsNPlayerStats = new Object[2];
			ArrayList<SMCLeaguePlayerNTeamStats> arrLeaguePlayerStats = new ArrayList<SMCLeaguePlayerNTeamStats>();
			ArrayList<SMCLeaguePlayerNTeamStats> arrLeagueTeamStats = new ArrayList<SMCLeaguePlayerNTeamStats>();
			// Both lists are put in the array before they are filled, so the array sees every
			// later add.
			teamsNPlayerStats[0] = arrLeaguePlayerStats;
			teamsNPlayerStats[1] = arrLeagueTeamStats;
			String[] strData =playerStatsResponse.split("&");
			HashMap<String, String> mainHashMap = new HashMap();
			String strEqualSep;
			String[] equalSep;
			// Map each key=value section of the response; keys without a value map to ""
			for (int i = 0; i < strData.length; i++) {

				strEqualSep = strData[i];
				equalSep = strEqualSep.split("=");

				if (equalSep.length > 1) {
					// Only the text between the first and second '=' is kept. If a key repeats,
					// the later section overwrites the earlier one.
					mainHashMap.put(equalSep[0], equalSep[1]);
				} else if (equalSep.length == 1) {
					mainHashMap.put(equalSep[0], "");
				}
			}

			// The third section holds the '~'-separated category titles, read by position. The
			// player and team blocks share these titles: 0 goals, 1 assists, 2 goals conceded, 3
			// shots, 4 shots on goal, 5 clean sheets, 6 fouls, 7 yellow cards, 8 offsides. A
			// missing title throws only when its category has a non-empty record.
			String[] group = strData[2].split("=")[1].split("\\~");

			// HashMap.get returns null for an absent key, so a response without "playerGoals"
			// throws a NullPointerException here. The same holds for every key read below.
			String[] playergoal = mainHashMap.get("playerGoals").split("\\|");

			SMCLeaguePlayerNTeamStats smcLeaguePlayerStats;
			// An empty value splits into a single empty string. The length check below skips it,
			// so a category with no entries adds nothing.
			if (playergoal.length > 0) {
				for (int i = 0; i < playergoal.length; i++) {

					if (playergoal[i].length() > 0) {
						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.GOAL;
						smcLeaguePlayerStats.statTitle = group[0];
						// The position is the 1-based index in the '|' list, counted before
						// records are filtered. If records 1 and 3 are valid and record 2 is not,
						// the list holds positions "1" and "3".
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						// A player record must have exactly four '~' fields: field 0 is the team
						// id, field 2 the player name and field 3 the value, while field 1 is not
						// read. Records with any other count are dropped without error.
						if (playergoal[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playergoal[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playergoal[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playergoal[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			// Each player block from here to offsides repeats the goals pattern with its own key,
			// StatType and title index from the group list. Every block appends to the same player
			// list, so categories follow one another in code order.
			String[] playergoalAssist = mainHashMap.get("playerAssists").split("\\|");

			if (playergoalAssist.length > 0) {

				for (int i = 0; i < playergoalAssist.length; i++) {

					if (playergoalAssist[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.ASSIST;
						smcLeaguePlayerStats.statTitle = group[1];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playergoalAssist[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playergoalAssist[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playergoalAssist[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playergoalAssist[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] playerGoalsConceded = mainHashMap
					.get("playerGoals_Conceded").split("\\|");

			if (playerGoalsConceded.length > 0) {

				for (int i = 0; i < playerGoalsConceded.length; i++) {
					if (playerGoalsConceded[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.GOAL_CONCEDED;
						smcLeaguePlayerStats.statTitle = group[2];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerGoalsConceded[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerGoalsConceded[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerGoalsConceded[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerGoalsConceded[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] playerShots = mainHashMap.get("playerShots").split("\\|");

			if (playerShots.length > 0) {

				for (int i = 0; i < playerShots.length; i++) {

					if (playerShots[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.SHOTS;
						smcLeaguePlayerStats.statTitle = group[3];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerShots[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerShots[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerShots[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerShots[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] playerShotsOnGoal = mainHashMap.get("playerShots_on_goal").split("\\|");

			if (playerShotsOnGoal.length > 0) {

				for (int i = 0; i < playerShotsOnGoal.length; i++) {

					if (playerShotsOnGoal[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.SHOTS_ON_GOAL;
						smcLeaguePlayerStats.statTitle = group[4];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerShotsOnGoal[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerShotsOnGoal[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerShotsOnGoal[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerShotsOnGoal[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] playerCleansheets = mainHashMap.get("playerClean_sheets").split("\\|");

			if (playerCleansheets.length > 0) {

				for (int i = 0; i < playerCleansheets.length; i++) {

					if (playerCleansheets[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.CLEAN_SHEETS;
						smcLeaguePlayerStats.statTitle = group[5];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerCleansheets[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerCleansheets[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerCleansheets[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerCleansheets[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] playerFoulscommitted = mainHashMap.get("playerFouls_committed").split("\\|");

			if (playerFoulscommitted.length > 0) {

				for (int i = 0; i < playerFoulscommitted.length; i++) {

					if (playerFoulscommitted[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.FOULS_COMMITED;
						smcLeaguePlayerStats.statTitle = group[6];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerFoulscommitted[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerFoulscommitted[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerFoulscommitted[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerFoulscommitted[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}

					}

				}
			}

			System.out.println("/////////////////////////");

			String[] playerYellowCards = mainHashMap.get("playerYellow_Cards").split("\\|");

			if (playerYellowCards.length > 0) {

				for (int i = 0; i < playerYellowCards.length; i++) {

					if (playerYellowCards[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.YELLOW_CARD;
						smcLeaguePlayerStats.statTitle = group[7];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerYellowCards[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerYellowCards[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerYellowCards[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerYellowCards[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] playerOffsides = mainHashMap.get("playerOff_sides").split("\\|");

			if (playerOffsides.length > 0) {

				for (int i = 0; i < playerOffsides.length; i++) {

					if (playerOffsides[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.OFFSIDE;
						smcLeaguePlayerStats.statTitle = group[8];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (playerOffsides[i].split("~").length == 4) {
							smcLeaguePlayerStats.teamId = playerOffsides[i].split("~")[0];
							smcLeaguePlayerStats.playerName = playerOffsides[i].split("~")[2];
							smcLeaguePlayerStats.statValue = playerOffsides[i].split("~")[3];
							arrLeaguePlayerStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			// Team blocks mirror the player blocks with the same StatTypes and title indexes. Each
			// record must have exactly three '~' fields, id~name~value, and fills teamName instead
			// of playerName before going into the team list.
			String[] teamGoals = mainHashMap.get("teamGoals").split("\\|");

			if (teamGoals.length > 0) {

				for (int i = 0; i < teamGoals.length; i++) {

					if (teamGoals[i].length() > 0) {
						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.GOAL;
						smcLeaguePlayerStats.statTitle = group[0];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						// A four-field player-style record here is dropped, just as a three-field
						// record is dropped in the player blocks.
						if (teamGoals[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamGoals[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamGoals[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamGoals[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] teamGoalAssist = mainHashMap.get("teamAssists").split("\\|");

			if (teamGoalAssist.length > 0) {

				for (int i = 0; i < teamGoalAssist.length; i++) {

					if (teamGoalAssist[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.ASSIST;
						smcLeaguePlayerStats.statTitle = group[1];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamGoalAssist[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamGoalAssist[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamGoalAssist[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamGoalAssist[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] teamGoalsConceded = mainHashMap
					.get("teamGoals_Conceded").split("\\|");

			if (teamGoalsConceded.length > 0) {

				for (int i = 0; i < teamGoalsConceded.length; i++) {

					if (teamGoalsConceded[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.GOAL_CONCEDED;
						smcLeaguePlayerStats.statTitle = group[2];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamGoalsConceded[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamGoalsConceded[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamGoalsConceded[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamGoalsConceded[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] teamShots = mainHashMap.get("teamShots").split("\\|");

			if (teamShots.length > 0) {

				for (int i = 0; i < teamShots.length; i++) {

					if (teamShots[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.SHOTS;
						smcLeaguePlayerStats.statTitle = group[3];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamShots[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamShots[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamShots[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamShots[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}
				}
			}

			System.out.println("/////////////////////////");

			String[] teamShotsOnGoal = mainHashMap.get("teamShots_on_goal").split("\\|");

			if (teamShotsOnGoal.length > 0) {

				for (int i = 0; i < teamShotsOnGoal.length; i++) {

					if (teamShotsOnGoal[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.SHOTS_ON_GOAL;
						smcLeaguePlayerStats.statTitle = group[4];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamShotsOnGoal[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamShotsOnGoal[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamShotsOnGoal[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamShotsOnGoal[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}

				}
			}

			System.out.println("/////////////////////////");

			String[] teamCleansheets = mainHashMap.get("teamClean_sheets").split("\\|");

			if (teamCleansheets.length > 0) {

				for (int i = 0; i < teamCleansheets.length; i++) {

					if (teamCleansheets[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.CLEAN_SHEETS;
						smcLeaguePlayerStats.statTitle = group[5];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamCleansheets[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamCleansheets[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamCleansheets[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamCleansheets[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}

				}
			}

			System.out.println("/////////////////////////");

			String[] teamFoulscommitted = mainHashMap.get("teamFouls_committed").split("\\|");

			if (teamFoulscommitted.length > 0) {

				for (int i = 0; i < teamFoulscommitted.length; i++) {

					if (teamFoulscommitted[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.FOULS_COMMITED;
						smcLeaguePlayerStats.statTitle = group[6];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamFoulscommitted[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamFoulscommitted[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamFoulscommitted[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamFoulscommitted[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}

				}
			}

			System.out.println("/////////////////////////");

			String[] teamYellowCard = mainHashMap.get("teamYellow_Cards").split("\\|");

			if (teamYellowCard.length > 0) {

				for (int i = 0; i < teamYellowCard.length; i++) {

					if (teamYellowCard[i].length() > 0) {

						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.YELLOW_CARD;
						smcLeaguePlayerStats.statTitle = group[7];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamYellowCard[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamYellowCard[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamYellowCard[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamYellowCard[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}

				}
			}

			System.out.println("/////////////////////////");

			String[] teamOffsides = mainHashMap.get("teamOff_sides").split("\\|");

			if (teamOffsides.length > 0) {

				for (int i = 0; i < teamOffsides.length; i++) {
					if (teamOffsides[i].length() > 0) {
						smcLeaguePlayerStats = new SMCLeaguePlayerNTeamStats();
						smcLeaguePlayerStats.stattype = StatType.OFFSIDE;
						smcLeaguePlayerStats.statTitle = group[8];
						smcLeaguePlayerStats.pos = String.valueOf(i + 1);

						if (teamOffsides[i].split("~").length == 3) {
							smcLeaguePlayerStats.teamId = teamOffsides[i].split("~")[0];
							smcLeaguePlayerStats.teamName = teamOffsides[i].split("~")[1];
							smcLeaguePlayerStats.statValue = teamOffsides[i].split("~")[2];
							arrLeagueTeamStats.add(smcLeaguePlayerStats);
						}
					}

				}
			}
			// Empty lists are still returned in both slots when no category had a valid record.
			return teamsNPlayerStats;
		}
		return null;
	}

	/**
	 * Sums numeric columns across rows to produce one league-wide total per stat, titled from the
	 * header row. Section [1] is the '|'-separated title row. Sections [2] through [length-2] are
	 * rows of the form key=c0|c1|...; the last section is never read.
	 */
	public static ArrayList<SMCLeaguePlayerNTeamStats> parseLeagueStats(String url,Context ctx) throws Exception{
		// The list is built before the fetch but is discarded when the response is null.
		ArrayList<SMCLeaguePlayerNTeamStats> arrLeagueStats = new ArrayList<SMCLeaguePlayerNTeamStats>();
		String leagueStatsResponse = new Connectivity().getStringData(url);
		if(leagueStatsResponse!=null){
			// *********************************** 						 Goal League Stats //*****************************

			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_Goal;
			smcLeaguePlayerNTeamStats_Goal = new SMCLeaguePlayerNTeamStats();

			String[] str = leagueStatsResponse.split("&");
			String[] stats_title;
			String stat_goal;
			int goal=0,newgoal;
			// Titles line up with row columns: 0 goals, 1 shots, 2 shots on target, 4 crosses, 5
			// passes, 6 interceptions, 7 blocks, 14 yellow cards and 15 red cards. Columns 3 and 8
			// to 13 are never read.
			stats_title = str[1].split("=")[1].split("\\|");
			// The bound length-1 skips the final section; with five sections only i=2 and i=3 are
			// summed.
			for (int i = 2; i < str.length-1; i++) {

				// A row section with nothing after '=' throws on split("=")[1] before this test
				// can act. Any row that passes the test has at least one column.
				if (str[i].split("=")[1].split("\\|").length > 0) {
					stat_goal = str[i].split("=")[1].split("\\|")[0];
					// Only the number parse is guarded, so a non-numeric or empty cell counts as
					// 0. Cells "3", "x" and "5" sum to 8.
					try{
						newgoal = Integer.parseInt(stat_goal);
					} catch(Exception e){
						newgoal = 0;
					}
					// Totals are int and would wrap silently past Integer.MAX_VALUE.
					goal = goal+newgoal;
				}
			}
			smcLeaguePlayerNTeamStats_Goal.statValue = String.valueOf(goal);
			smcLeaguePlayerNTeamStats_Goal.statTitle = stats_title[0];
			smcLeaguePlayerNTeamStats_Goal.stattype = StatType.GOAL;

			arrLeagueStats.add(smcLeaguePlayerNTeamStats_Goal);

			//********************************					 Cross League Stats //*****************************



			String stat_crosses;
			int crosses=0,newcrosses;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					// Column 4 must exist in every summed row. A shorter row throws
					// ArrayIndexOutOfBoundsException, which the try below does not catch because
					// it wraps only parseInt.
					stat_crosses = str[i].split("=")[1].split("\\|")[4];
					try{
						newcrosses = Integer.parseInt(stat_crosses);
					} catch(Exception e){
						newcrosses = 0;
					}
					crosses = crosses+newcrosses;
				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_Crosses = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_Crosses.statValue = String.valueOf(crosses);
			smcLeaguePlayerNTeamStats_Crosses.statTitle = stats_title[4];
			smcLeaguePlayerNTeamStats_Crosses.stattype = StatType.CROSSES;

			arrLeagueStats.add(smcLeaguePlayerNTeamStats_Crosses);


			// *********************************           Shots on goal League Stats
			String stat_shots_on_target;
			int shots_on_target=0,newshots_on_target;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					stat_shots_on_target = str[i].split("=")[1].split("\\|")[2];
					try{
						newshots_on_target = Integer.parseInt(stat_shots_on_target);
					} catch(Exception e){
						newshots_on_target = 0;
					}
					shots_on_target = shots_on_target+newshots_on_target;
				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_SOT = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_SOT.statValue = String.valueOf(shots_on_target);
			smcLeaguePlayerNTeamStats_SOT.statTitle = stats_title[2];
			smcLeaguePlayerNTeamStats_SOT.stattype = StatType.SHOTS_ON_GOAL;

			arrLeagueStats.add(smcLeaguePlayerNTeamStats_SOT);
			//********************************				 Shots League Stats
			String stat_shots;
			int shots=0,newshots;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					stat_shots = str[i].split("=")[1].split("\\|")[1];
					try{
						newshots = Integer.parseInt(stat_shots);
					} catch(Exception e){
						newshots = 0;
					}
					shots = shots+newshots;
				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_shots = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_shots.statValue = String.valueOf(shots);
			smcLeaguePlayerNTeamStats_shots.stattype = StatType.SHOTS;
			smcLeaguePlayerNTeamStats_shots.statTitle = stats_title[1];
			arrLeagueStats.add(smcLeaguePlayerNTeamStats_shots);

			//********************************					 Red Card League Stats

			String stat_redCard;
			int redCard=0,newredCard;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					// Red cards come from column 15, so every summed row needs at least sixteen
					// columns and the title row at least sixteen titles.
					stat_redCard = str[i].split("=")[1].split("\\|")[15];
					try{
						newredCard = Integer.parseInt(stat_redCard);
					} catch(Exception e){
						newredCard = 0;
					}
					redCard = redCard+newredCard;

				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_RC = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_RC.statValue = String.valueOf(redCard);
			smcLeaguePlayerNTeamStats_RC.stattype = StatType.RED_CARD;
			smcLeaguePlayerNTeamStats_RC.statTitle = stats_title[15];
			arrLeagueStats.add(smcLeaguePlayerNTeamStats_RC);


			//********************************					 Yellow Card League Stats
			String stat_yellowCard;
			int yellowCard=0,newyellowCard;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					// Yellow cards use column 14, one before red cards, so rows carry yellow
					// before red even though the list adds red first.
					stat_yellowCard = str[i].split("=")[1].split("\\|")[14];
					try{
						newyellowCard = Integer.parseInt(stat_yellowCard);
					} catch(Exception e){
						newyellowCard = 0;
					}
					yellowCard = yellowCard+newyellowCard;
				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_YC = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_YC.statValue = String.valueOf(yellowCard);
			smcLeaguePlayerNTeamStats_YC.stattype = StatType.YELLOW_CARD;
			smcLeaguePlayerNTeamStats_YC.statTitle = stats_title[14];
			arrLeagueStats.add(smcLeaguePlayerNTeamStats_YC);


			//********************************					 Interceptions League Stats


			String stat_interceptions;
			int interceptions=0,newInteception;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					// Interceptions are column 6 and blocks column 7; both sit between passes at
					// column 5 and the unread columns 8 to 13.
					stat_interceptions = str[i].split("=")[1].split("\\|")[6];
					try{
						newInteception = Integer.parseInt(stat_interceptions);
					} catch(Exception e){
						newInteception = 0;
					}
					interceptions = interceptions+newInteception;

				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_INTERC = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_INTERC.statValue = String.valueOf(interceptions);
			smcLeaguePlayerNTeamStats_INTERC.statTitle = stats_title[6];
			smcLeaguePlayerNTeamStats_INTERC.stattype = StatType.INTERCEPTION;
			arrLeagueStats.add(smcLeaguePlayerNTeamStats_INTERC);


			//********************************						 Blocks League Stats


			String stat_Blocks;
			int Blocks=0,newBlocks;


			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					stat_Blocks = str[i].split("=")[1].split("\\|")[7];
					try{
						newBlocks = Integer.parseInt(stat_Blocks);
					} catch(Exception e){
						newBlocks = 0;
					}
					Blocks = Blocks+newBlocks;
				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_BLOCKS = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_BLOCKS.statValue = String.valueOf(Blocks);
			smcLeaguePlayerNTeamStats_BLOCKS.stattype = StatType.BLOCKS;
			smcLeaguePlayerNTeamStats_BLOCKS.statTitle = stats_title[7];

			arrLeagueStats.add(smcLeaguePlayerNTeamStats_BLOCKS);


			//********************************						 Passes League Stats



			String stat_passes;
			int passes=0,newPasses;
			for (int i = 2; i < str.length-1; i++) {

				if (str[i].split("=")[1].split("\\|").length > 0) {
					stat_passes = str[i].split("=")[1].split("\\|")[5];
					try{
						newPasses = Integer.parseInt(stat_passes);
					} catch(Exception e){
						newPasses = 0;
					}
					passes = passes+newPasses;
				}
			}
			SMCLeaguePlayerNTeamStats smcLeaguePlayerNTeamStats_PASSES = new SMCLeaguePlayerNTeamStats();
			smcLeaguePlayerNTeamStats_PASSES.statValue = String.valueOf(passes);
			smcLeaguePlayerNTeamStats_PASSES.stattype = StatType.PASSES;
			smcLeaguePlayerNTeamStats_PASSES.statTitle = stats_title[5];
			arrLeagueStats.add(smcLeaguePlayerNTeamStats_PASSES);


			//********************************						 Shot Off Target League stats


			int shots_off_target;
			// Derived rather than read: total shots minus total shots on target, so 120 shots with
			// 45 on target gives 75. Its title is a fixed literal, not an entry from the title
			// row.
			shots_off_target = shots-shots_on_target;
			SMCLeaguePlayerNTeamStats shots_off_target_stat = new SMCLeaguePlayerNTeamStats();
			shots_off_target_stat.stattype = StatType.SHOTS_OFF_GOAL;
			shots_off_target_stat.statTitle = "Shots Off Goal";
			shots_off_target_stat.statValue = String.valueOf(shots_off_target);


			arrLeagueStats.add(shots_off_target_stat);
			// The list always holds ten items in this order: goals, crosses, shots on goal, shots,
			// red cards, yellow cards, interceptions, blocks, passes and shots off goal.
			return arrLeagueStats;
		}
		// A null response returns null rather than the empty list created at the start.
		return null;
	}
}
