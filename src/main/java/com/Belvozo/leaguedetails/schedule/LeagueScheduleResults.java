/*
 * Holds one league schedule as plain public fields: a current week, separate fixture and result
 * lists of Match records, an update flag and live date and time strings. Each Match carries local
 * and GMT date and time, a status, two nested team records, and string arrays for score, agg and
 * pen.
 */
package com.Belvozo.leaguedetails.schedule;

import java.util.ArrayList;

public class LeagueScheduleResults {

	String	currentWeek;

	public static class Match {
		public String	date;
		public String	time;
		public String	gmtdate;
		public String	gmttime;
		public String	statusID;
		public String	statusDisplay;
		public String	gamecode;

		public static class team {
			public String	id;
			public String	name;
			public String	sc;
		}

		public team		homeTeam;
		public team		awayTeam;
		public String	gameWeek;
		public boolean	commentary;
		public boolean	cast;
		public String[]	score;
		public String[]	agg;
		public String[]	pen;
		public String	venue;
		public String	tier;

	}

	public ArrayList<Match>	fixtures;
	public ArrayList<Match>	results;
	boolean					update;
	String					liveDate;
	String					liveTime;
	String					livegmtDate;

}
