/*
 * Holds a league schedule in three match lists, plus the same live date, time and update fields.
 * Each Match keeps score, aggregate and penalties as string arrays and its scorers as arrays of
 * scorer records.
 */
package com.Belvozo.leaguedetails.schedule;

import java.util.ArrayList;

public class LeagueScheduleMatch {

	public static String date1 = "date";
	public String currentWeek;
	public ArrayList<Match> matches;
	public ArrayList<Match> results;
	public ArrayList<Match> fixtures;
	public String liveDate, livegmtDate, liveTime;
	public boolean update;

	public static class Match {
		public String date, gmtdate, time, gmttime, league, tier, venue;
		public String statusID, statusDisplay;
		public String officials, gamecode;
		public String group;
		public String[] score, agg, pen;
		public String attendance, htscore;
		public String channel_id;
		public String channel_name;

		public scorer[] scorers_home, scorers_away;
		public boolean commentary, cast;

		/**
		 * The scorer fields have package access, so only classes in this package can read them.
		 */
		public static class scorer {
			String id, mins, name;
			boolean owngoal, pen;
			boolean isFromOppTeam;
		}

		public team awayTeam, homeTeam;

		public static class team {
			public String id, name, sc, gid, color;
		}

		public String gameWeek;

	}

}
