/*
 * Base type for standings list entries; isSectionHeader tells group headers apart from team rows.
 */
package com.Belvozo.leaguedetails.standings;

public abstract class SMCLeagueStandingsGenericItem {

	public abstract boolean isSectionHeader();

}
