/*
 * Holds one card event: player name and jersey number, team side, card colour and time.
 */
package com.Belvozo.matchdetails;

public class SMCMatchDetailsCardObject {
	public String playerName;
	public String playerJerseyNo;
	public TEAM_ENUM eventByTeam;
	public CARD_TYPE_ENUM cardType;
	public String eventTime;

	public enum TEAM_ENUM {
		HOME, AWAY
	}

	public enum CARD_TYPE_ENUM {
		YELLOW, RED
	}

}
