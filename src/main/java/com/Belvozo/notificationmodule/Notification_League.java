/*
 * Holds one league entry for the notification lists: English and Arabic names, a short code, an ID
 * and a tier number, all strings with plain accessors. NotificationsLeaguesAdapter shows the
 * Arabic name when Arabic is on and falls back to the English name when it is null.
 */
package com.Belvozo.notificationmodule;

public class Notification_League
{
	private String _leagueName;
	private String _leagueShortCode;
	private String _leagueID;
	private String _tierNumber;
	private String _leagueNameAR;
	

	public String get_tierNumber() {
		return _tierNumber;
	}
	public void set_tierNumber(String _tierNumber) {
		this._tierNumber = _tierNumber;
	}
	public String get_leagueID() {
		return _leagueID;
	}
	public void set_leagueID(String _leagueID) {
		this._leagueID = _leagueID;
	}
	public String get_leagueName() {
		return _leagueName;
	}
	public void set_leagueName(String _leagueName) {
		this._leagueName = _leagueName;
	}
	public String get_leagueShortCode() {
		return _leagueShortCode;
	}
	public void set_leagueShortCode(String _leagueShortCode) {
		this._leagueShortCode = _leagueShortCode;
	}
	public String get_leagueNameAR() {
		return _leagueNameAR;
	}
	public void set_leagueNameAR(String _leagueNameAR) {
		this._leagueNameAR = _leagueNameAR;
	}
	
	
}
