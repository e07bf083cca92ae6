package com.Belvozo.leaguedetails.statistics;

/**
 * Bean class for League stats object used for mapping of league stats.
 */
public class LeagueDetailsLeagueStatsObject {

	public String goals;
	public String crosses;
	public String shotsOnTarget;
	public String shotsOffTarget;
	public String interceptions;
	public String blocks;
	public String passes;

	/**
	 * Every field starts as an empty string, so the stats read as blank rather than null until
	 * they are filled in.
	 */
	public LeagueDetailsLeagueStatsObject() {
		goals = "";
		crosses = "";
		shotsOnTarget = "";
		shotsOffTarget = "";
		interceptions = "";
		blocks = "";
		passes = "";
	}

}
