package com.Belvozo.leaguedetails.statistics;

/**
 * Bean class for Player Stats object used for mapping of player stats data.
 */
public class SMCLeaguePlayerNTeamStats {

	public String statValue;
	public String playerName;
	public String statTitle;
	public String pos;
	public String teamName;
	public String teamId;
	
	public enum StatType{
		GOAL,
		ASSIST,
		CROSSES,
		GOAL_CONCEDED,
		SHOTS,
		SHOTS_ON_GOAL,
		SHOTS_OFF_GOAL,
		CLEAN_SHEETS,
		FOULS_COMMITED,
		YELLOW_CARD,
		OFFSIDE,
		RED_CARD,
		INTERCEPTION,
		BLOCKS,
		PASSES
	}
	
	/**
	 * This is not set here and stays null until a mapper assigns it.
	 */
	public StatType stattype;
	
}
