/*
 * Plain mutable holder for one match box's display data: team ids, names, colours, scores, images,
 * status, timing and penalty details. All of it sits in public fields with no logic, so callers
 * read and write it directly.
 */
package com.Belvozo.matchdetails;

/**
 * Holds each match box
 */
public class SMCMatchDetailMatchBox {

    public String UpdateValue;
    public int MatchStatusID;
    public String DateTime;
    public String HomeTeamId;
    public String AwayTeamId;
    public String HomeTeamName;
    public String AwayTeamName;
    public String HomeTeamColor;
    public String AwayTeamColor;
    /**
     * Scores are kept as strings rather than numbers.
     */
    public String HomeTeamScore;
    public String AwayTeamScore;
    public String MatchTime;
    public String MatchStatus;
    public String HomeTeamImageUrl;
    public String AwayTeamImageUrl;
    public String AggScore;
    public String CommentaryValue;
    public boolean Live;
    public int Minute;
    public boolean isPrematch;
    public String TimeZone;
    public boolean isExtraTime;
    public boolean IsPenaltyPresent;
    public String PenaltyValue;
}
