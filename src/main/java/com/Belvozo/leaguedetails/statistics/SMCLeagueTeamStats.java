/*
 * Holds one team's statistics row as package-private strings: position, name, URL and value.
 */
package com.Belvozo.leaguedetails.statistics;

public class SMCLeagueTeamStats {
	String pos;
	String teamName;
	String teamUrl;
	String statValue;
}
