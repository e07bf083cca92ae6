/*
 * Plain holder for one league's names, code and URLs, filled by assigning its public fields
 * directly.
 */
package com.Belvozo.common;

public class LeagueData {
	public String leagueName;
	public String displayName;
	public String leagueCode;
	public String baseUrl;
	public String imageUrl;
	public String bigFlagUrl;
	public String smallFlagUrl;
	public String htmlPagesUrl;
	
	public LeagueData() {
	}

}
