/*
 * One goal in a match: scorer id and name, minute as text, home or away side, and regular, own or
 * penalty goal.
 */
package com.Belvozo.matchdetails;

public class SMCMatchDetailsScorerObject {

    public enum TEAM {        
        HOME,
        AWAY
    }    
    
    public enum GOAL_TYPE {        
        REGULAR,
        OWN_GOAL,
        PEN_GOAL
    }
    
    public String playerId;
    public String playerName;
    public String mins;
    public TEAM team;
    public GOAL_TYPE goalType;
}
