/*
 * Section-header row for a standings list; it carries only a title and isSectionHeader always
 * returns true.
 */
package com.Belvozo.leaguedetails.standings;

public class SMCLeagueStandingHeader extends SMCLeagueStandingsGenericItem {
	public String title;
	
	public SMCLeagueStandingHeader(String title) {
		this.title = title;
	}

	@Override
	public boolean isSectionHeader() {
		return true;
	}

}
