/*
 * Mutable record of one bracket match: each team's name, image, score, code and id as strings,
 * plus the winner index.
 */
package com.Belvozo.leaguedetails.standings;

public class MatchBox {
    public String team1;
    public String team2;
    public String team1Img;
    public String team2Img;
    public  String team1Score;
    public  String team2Score;
    public String team1Code;
    public String team2Code;
    public String team1ID;
    public String team2ID;
    /**
     * BracketParser sets 0 when team1 has more goals, 1 when team2 does, and 2 for a level score
     * or an unflagged match.
     */
    int winnerTeam;
}
