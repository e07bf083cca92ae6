/*
 * Carries one notification setting as plain strings: event, sport, subscription and
 * user-subscription IDs, an option, a value, and the team or league ID with its English and Arabic
 * names. Each field is set and read only through its own getter and setter, with no checks or
 * defaults, so every field is null until set.
 */
package com.Belvozo.notificationmodule;

public class SettingParameter {
	private String teamLeagueName;
	private String teamLeagueNameAR;
    public String getTeamLeagueName() {
		return teamLeagueName;
	}
	public void setTeamLeagueName(String teamLeagueName) {
		this.teamLeagueName = teamLeagueName;
	}

	private String eventID;
    private String opt;
    private String sportID;
    private String subID;
    private String userSubID;
    private String value;
    private String teamLeagueId;
    
    /**
     * valueString is a field separate from value; each has its own accessors and neither is
     * derived from the other.
     */
    public String getValueString() {
		return valueString;
	}
	public void setValueString(String valueString) {
		this.valueString = valueString;
	}

	/**
	 * Declared after its accessors, which is legal in Java since field order does not affect
	 * method access.
	 */
	private String valueString;

    public String getEventID() {
        return eventID;
    }
    public void setEventID(String eventID) {
        this.eventID = eventID;
    }
    public String getOpt() {
        return opt;
    }
    public void setOpt(String opt) {
        this.opt = opt;
    }
    public String getSportID() {
        return sportID;
    }
    public void setSportID(String sportID) {
        this.sportID = sportID;
    }
    public String getSubID() {
        return subID;
    }
    public void setSubID(String subID) {
        this.subID = subID;
    }
    public String getUserSubID() {
        return userSubID;
    }
    public void setUserSubID(String userSubID) {
        this.userSubID = userSubID;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    } 
    public String getTeamLeagueId() {
		return teamLeagueId;
	}
	public void setTeamLeagueId(String teamLeagueId) {
		this.teamLeagueId = teamLeagueId;
	}
	public String getTeamLeagueNameAR() {
		return teamLeagueNameAR;
	}
	public void setTeamLeagueNameAR(String teamLeagueNameAR) {
		this.teamLeagueNameAR = teamLeagueNameAR;
	}
}
