/*
 * Plain record for one plotted match event: its type and team, its position fields, and the
 * player, minute and label texts shown for it. The Event values also tag the rows of the stats
 * list.
 */
package com.Belvozo.matchdetails.eventsnstats;

public class SMCEventNStatsPlotData {
	public enum Team {
		HOME, AWAY
	}

	public enum Event {
		ALL, GOAL, ASSIST, SHOT_ON_TARGET, SHOT_OFF_TARGET, SAVE, CORNER, FOUL, OFFSIDE, YELLOW_CARD, RED_CARD, PEN_GOAL, BALL_POSS, SHOT, OWN_GOAL
	}

	public Event eventType;
	public float newX;
	public float newY;
	public String oldXY;
	public String playerName;
	public String goalZone;
	public String mins;
	public Team team;
	public String assistPlayerName;
	public String jerseyNumber;
	public String seqNumber;
	public String eventDisplayName;
}
