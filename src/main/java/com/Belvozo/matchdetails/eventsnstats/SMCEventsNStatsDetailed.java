/*
 * Holds StatObject, a record pairing a stat key with its display name and side.
 */
package com.Belvozo.matchdetails.eventsnstats;

public class SMCEventsNStatsDetailed {

	public static class StatObject {
		public String statKey;
		public String displayName;
		public String homeOrAway;
		int x;
		int y;
	}
}
