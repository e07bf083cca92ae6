/*
 * Standings row for one team, keeping every value as a string, from pos and wins to pts and
 * groupname. isSectionHeader always returns false, which sets it apart from
 * SMCLeagueStandingHeader.
 */
package com.Belvozo.leaguedetails.standings;

public class SMCLeagueStandingItem extends SMCLeagueStandingsGenericItem {
	public String pos;
	public String teamName;
	public String gp;
	public String wins;
	public String draws;
	public String losses;
	public String Gf;
	public String GA;
	public String GD;
	public String pts;
	public String groupname;

	@Override
	public boolean isSectionHeader() {
		return false;
	}
}
