/*
 * Holds a live league schedule: the current week, the matches, live date and time strings and an
 * update flag. Each Match keeps its scores and scorers as single strings and refers to its home
 * and away sides through the nested team type.
 */
package com.Belvozo.leaguedetails.schedule;

import java.util.ArrayList;

public class LeagueScheduleLive {

	public static String date1 = "date";

	public String currentWeek;
	public ArrayList<Match> matches;
	public String liveDate, livegmtDate, liveTime;
	public boolean update;

	public static class Match {
		public String date, gmtdate, time, gmttime, league, tier, venue,
				officials;
		public String statusDisplay, statusID;
		public String gamecode;
		public String group;
		public String score, htscore, attendance, pen, agg;
		public boolean commentary, cast;
		public String channel_name;
		public String channel_id;

		public String scorers_home;
		public String scorers_away;

		public team homeTeam, awayTeam;

		public static class team {
			public String name, sc, gid, id, color;
		}

		public String gameWeek;

	}

}
