/*
 * Downloads a knockout bracket text file for the selected league and parses it into a titles array
 * and five MatchBox arrays, one per round. getTournamentData must run first, since it alone fills
 * the fields that getTitlesArray and getRound1Matches read; before that, getTitlesArray throws and
 * getRound1Matches returns null. The body is split on '=' into sections, each cut at its first '&'
 * and split on '|' into entries, and each match entry is split on '~' into fields. Any failure
 * while fetching or parsing is caught, printed and reported as false, which can leave the rounds
 * parsed before the failure stored in the fields.
 */
package com.Belvozo.leaguedetails.standings;

import android.content.Context;

import com.Belvozo.common.GlobalApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BracketParser {

	Context						context;
	/**
	 * Raw title entries from the first section; only the text before each entry's first '~' is
	 * used as a title.
	 */
	String[]					titles;
	/**
	 * The round arrays are filled in payload order: section 2 goes here, 3 to
	 * quarterFinal_matches, 4 to semi_final_matches, 5 to final_match and 6 to third_match.
	 */
	MatchBox[]  round1_matches;
	MatchBox[] quarterFinal_matches;
	MatchBox[] semi_final_matches;
	MatchBox[] final_match;
	MatchBox[] third_match;
	/**
	 * Fetches and parses on the calling thread and returns true only when the response is 200, the
	 * body is not empty and all six sections parse without an exception.
	 */
	public boolean getTournamentData(){
		String url;
		// The URL is the selected league's trimmed baseUrl, then its trimmed leagueCode, then a
		// fixed suffix; with a code of abc the file name is abc_results_knockouts.txt. The Arabic
		// or English config list is chosen by the language setting.
		if(GlobalApplication.getInstance().isArabicOn()) {
			url = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl.trim()+GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).leagueCode.trim()+"_results_knockouts.txt";
		}else {
			url = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl.trim()+GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).leagueCode.trim()+"_results_knockouts.txt";
		}


		boolean bool = false;
		InputStream is = null;
		int response;
		HttpURLConnection conn = null;
		try {
			URL requrl = new URL(url);
			conn = (HttpURLConnection) requrl.openConnection();
			is = conn.getInputStream();
			response = conn.getResponseCode();
			if (response==200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				// Lines are joined with no separator, so the payload's line breaks disappear and a
				// field broken across lines is rejoined.
				String line = "", resp = "";
				while ((line = reader.readLine()) != null) {
					resp += line;
				}

				// An empty body returns false and leaves the fields as they were.
				if (resp.length() > 0) {
					// Section 1 holds the titles and sections 2 to 6 hold the rounds. For a body
					// "x=T1|T2&y=M1|M2&z=..." filter1[1] is "T1|T2&y", and cutting at '&' leaves
					// "T1|T2". A body with fewer than seven sections throws and the method returns
					// false.
					String[] filter1 = resp.split("=");
					String test0 = filter1[1];
					String test1 = test0.split("&")[0];

					// The '|' is escaped because split takes a regular expression, in which a bare
					// '|' matches the empty string at every position.
					titles = test1.split("\\|");


					String respR1=filter1[2];
					respR1=respR1.split("&")[0];
					String[] filterR1 = respR1.split("\\|");
					round1_matches = new MatchBox[filterR1.length];
					for(int i =0;i< filterR1.length;i++){
						MatchBox currMatch = new MatchBox();
						String teamDetails = filterR1[i];
						// Field 0 is team A, field 1 team B, field 3 the score and field 10 the
						// state flag. split drops trailing empty fields, so an entry whose last
						// fields are empty is as short as one that lacks them, and reading field
						// 10 then throws.
						String[] arrTeamDetails = teamDetails.split("~");
						// An entry in name^id^code form, such as "Alpha^7^ALP", fills all three
						// values. An entry with no caret becomes the name alone, as does the part
						// before a '^^'. In both of those cases the id and code stay empty. A
						// single-caret entry with fewer than three parts throws.
						String[] TeamA = arrTeamDetails[0].split("\\^\\^");
						String teamA = "",teamACode = "",teamAID="";
						if(TeamA.length == 1 && TeamA[0].contains("^"))
						{
							String [] teamAUpdated = TeamA[0].split("\\^");
							teamA = teamAUpdated[0];
							teamAID = teamAUpdated[1];
							teamACode = teamAUpdated[2];
						}
						else
							teamA = TeamA[0];
						// Team B follows the same rules as team A.
						String[] TeamB = arrTeamDetails[1].split("\\^\\^");
						String teamB = "",teamBCode = "",teamBID="";
						if(TeamB.length == 1 && TeamB[0].contains("^"))
						{
							String [] teamAUpdated = TeamB[0].split("\\^");
							teamB = teamAUpdated[0];
							teamBID = teamAUpdated[1];
							teamBCode = teamAUpdated[2];
						}
						else
							teamB = TeamB[0];
						// Only when field 10 equals "cast", ignoring case, is field 3 read as
						// "home^away" and are both teams re-split from their raw text. This path
						// needs both entries in name^id^code form, or the index lookups throw.
						if(arrTeamDetails[10].equalsIgnoreCase("cast"))
						{
							String[] scores = arrTeamDetails[3].split("\\^");
							currMatch.team1Score = scores[0];
							currMatch.team2Score = scores[1];
							String[] teamANameDetails = TeamA[0].split("\\^");
							currMatch.team1 = teamANameDetails[0];
							currMatch.team1ID = teamANameDetails[1];
							currMatch.team1Code = teamANameDetails[2];
							String[] teamBNameDetails = TeamB[0].split("\\^");
							currMatch.team2 = teamBNameDetails[0];
							currMatch.team2ID = teamBNameDetails[1];
							currMatch.team2Code = teamBNameDetails[2];
							// Both scores must be plain integers or parseInt throws. "2^1" gives
							// winnerTeam 0, "1^3" gives 1 and "1^1" gives 2.
							int hometeam_score = Integer.parseInt(currMatch.team1Score);
							int awayteam_score = Integer.parseInt(currMatch.team2Score);
							if ( hometeam_score  > awayteam_score ) {
								currMatch.winnerTeam = 0;
							} else if(awayteam_score>hometeam_score)
							{
								currMatch.winnerTeam = 1;
							}
							else
							{
								currMatch.winnerTeam = 2;
							}
						}
						else
						{
							// Any entry not flagged "cast" keeps the names, ids and codes parsed
							// above, gets blank scores and has winnerTeam 2.
							currMatch.team1 = teamA;
							currMatch.team1Code = teamACode;
							currMatch.team1ID = teamAID;
							currMatch.team2 = teamB;
							currMatch.team2Code = teamBCode;
							currMatch.team2ID = teamBID;
							currMatch.team1Score = "";
							currMatch.team2Score = "";
							currMatch.winnerTeam = 2;
						}
						round1_matches[i] = currMatch;
					}

					// Sections 3 to 6 repeat the round-one parsing step for step; only the source
					// section and the target array change.
					String respR2=filter1[3];
					respR2=respR2.split("&")[0];
					String[] filterR2 = respR2.split("\\|");
					quarterFinal_matches = new MatchBox[filterR2.length];
					for(int i =0;i< filterR2.length;i++){
						MatchBox currMatch = new MatchBox();
						String teamDetails = filterR2[i];
						String[] arrTeamDetails = teamDetails.split("~");
						String[] TeamA = arrTeamDetails[0].split("\\^\\^");
						String teamA = "",teamACode = "",teamAID="";
						if(TeamA.length == 1 && TeamA[0].contains("^"))
						{
							String [] teamAUpdated = TeamA[0].split("\\^");
							teamA = teamAUpdated[0];
							teamAID = teamAUpdated[1];
							teamACode = teamAUpdated[2];
						}
						else
							teamA = TeamA[0];
						String[] TeamB = arrTeamDetails[1].split("\\^\\^");
						String teamB = "",teamBCode = "",teamBID="";
						if(TeamB.length == 1&&TeamB[0].contains("^"))
						{
							String [] teamAUpdated = TeamB[0].split("\\^");
							teamB = teamAUpdated[0];
							teamBID = teamAUpdated[1];
							teamBCode = teamAUpdated[2];
						}
						else
							teamB = TeamB[0];
						if(arrTeamDetails[10].equalsIgnoreCase("cast"))
						{
							String[] scores = arrTeamDetails[3].split("\\^");
							currMatch.team1Score = scores[0];
							currMatch.team2Score = scores[1];
							String[] teamANameDetails = TeamA[0].split("\\^");
							currMatch.team1 = teamANameDetails[0];
							currMatch.team1ID = teamANameDetails[1];
							currMatch.team1Code = teamANameDetails[2];
							String[] teamBNameDetails = TeamB[0].split("\\^");
							currMatch.team2 = teamBNameDetails[0];
							currMatch.team2ID = teamBNameDetails[1];
							currMatch.team2Code = teamBNameDetails[2];
							int hometeam_score = Integer.parseInt(currMatch.team1Score);
							int awayteam_score = Integer.parseInt(currMatch.team2Score);
							if ( hometeam_score  > awayteam_score ) {
								currMatch.winnerTeam = 0;
							} else if(awayteam_score>hometeam_score)
							{
								currMatch.winnerTeam = 1;
							}
							else
							{
								currMatch.winnerTeam = 2;
							}
						}
						else
						{
							currMatch.team1 = teamA;
							currMatch.team1Code = teamACode;
							currMatch.team1ID = teamAID;
							currMatch.team2 = teamB;
							currMatch.team2Code = teamBCode;
							currMatch.team2ID = teamBID;
							currMatch.team1Score = "";
							currMatch.team2Score = "";
							currMatch.winnerTeam = 2;
						}
						quarterFinal_matches[i] = currMatch;
					}

					// Section 4 fills semi_final_matches, so any error from here on leaves round
					// one and the quarter-finals already stored.
					String respR3=filter1[4];
					respR3=respR3.split("&")[0];
					String[] filterR3 = respR3.split("\\|");
					semi_final_matches = new MatchBox[filterR3.length];
					for(int i =0;i< filterR3.length;i++){
						MatchBox currMatch = new MatchBox();
						String teamDetails = filterR3[i];
						String[] arrTeamDetails = teamDetails.split("~");
						String[] TeamA = arrTeamDetails[0].split("\\^\\^");
						String teamA = "",teamACode = "",teamAID="";
						if(TeamA.length == 1 && TeamA[0].contains("^"))
						{
							String [] teamAUpdated = TeamA[0].split("\\^");
							teamA = teamAUpdated[0];
							teamAID = teamAUpdated[1];
							teamACode = teamAUpdated[2];
						}
						else
							teamA = TeamA[0];
						String[] TeamB = arrTeamDetails[1].split("\\^\\^");
						String teamB = "",teamBCode = "",teamBID="";
						if(TeamB.length == 1 && TeamB[0].contains("^"))
						{
							String [] teamAUpdated = TeamB[0].split("\\^");
							teamB = teamAUpdated[0];
							teamBID = teamAUpdated[1];
							teamBCode = teamAUpdated[2];
						}
						else
							teamB = TeamB[0];
						if(arrTeamDetails[10].equalsIgnoreCase("cast"))
						{
							String[] scores = arrTeamDetails[3].split("\\^");
							currMatch.team1Score = scores[0];
							currMatch.team2Score = scores[1];
							String[] teamANameDetails = TeamA[0].split("\\^");
							currMatch.team1 = teamANameDetails[0];
							currMatch.team1ID = teamANameDetails[1];
							currMatch.team1Code = teamANameDetails[2];
							String[] teamBNameDetails = TeamB[0].split("\\^");
							currMatch.team2 = teamBNameDetails[0];
							currMatch.team2ID = teamBNameDetails[1];
							currMatch.team2Code = teamBNameDetails[2];
							int hometeam_score = Integer.parseInt(currMatch.team1Score);
							int awayteam_score = Integer.parseInt(currMatch.team2Score);
							if ( hometeam_score  > awayteam_score ) {
								currMatch.winnerTeam = 0;
							} else if(awayteam_score>hometeam_score)
							{
								currMatch.winnerTeam = 1;
							}
							else
							{
								currMatch.winnerTeam = 2;
							}
						}
						else
						{
							currMatch.team1 = teamA;
							currMatch.team1Code = teamACode;
							currMatch.team1ID = teamAID;
							currMatch.team2 = teamB;
							currMatch.team2Code = teamBCode;
							currMatch.team2ID = teamBID;
							currMatch.team1Score = "";
							currMatch.team2Score = "";
							currMatch.winnerTeam = 2;
						}
						semi_final_matches[i] = currMatch;
					}

					// Section 5 fills final_match with the same entry rules.
					String respR4=filter1[5];
					respR4=respR4.split("&")[0];
					String[] filterR4 = respR4.split("\\|");
					final_match = new MatchBox[filterR4.length];
					for(int i =0;i< filterR4.length;i++){
						MatchBox currMatch = new MatchBox();
						String teamDetails = filterR4[i];
						String[] arrTeamDetails = teamDetails.split("~");
						String[] TeamA = arrTeamDetails[0].split("\\^\\^");
						String teamA = "",teamACode = "",teamAID="";
						if(TeamA.length == 1 && TeamA[0].contains("^"))
						{
							String [] teamAUpdated = TeamA[0].split("\\^");
							teamA = teamAUpdated[0];
							teamAID = teamAUpdated[1];
							teamACode = teamAUpdated[2];
						}
						else
							teamA = TeamA[0];
						String[] TeamB = arrTeamDetails[1].split("\\^\\^");
						String teamB = "",teamBCode = "",teamBID="";
						if(TeamB.length == 1 && TeamB[0].contains("^"))
						{
							String [] teamAUpdated = TeamB[0].split("\\^");
							teamB = teamAUpdated[0];
							teamBID = teamAUpdated[1];
							teamBCode = teamAUpdated[2];
						}
						else
							teamB = TeamB[0];
						if(arrTeamDetails[10].equalsIgnoreCase("cast"))
						{
							String[] scores = arrTeamDetails[3].split("\\^");
							currMatch.team1Score = scores[0];
							currMatch.team2Score = scores[1];
							String[] teamANameDetails = TeamA[0].split("\\^");
							currMatch.team1 = teamANameDetails[0];
							currMatch.team1ID = teamANameDetails[1];
							currMatch.team1Code = teamANameDetails[2];
							String[] teamBNameDetails = TeamB[0].split("\\^");
							currMatch.team2 = teamBNameDetails[0];
							currMatch.team2ID = teamBNameDetails[1];
							currMatch.team2Code = teamBNameDetails[2];
							int hometeam_score = Integer.parseInt(currMatch.team1Score);
							int awayteam_score = Integer.parseInt(currMatch.team2Score);
							if ( hometeam_score  > awayteam_score ) {
								currMatch.winnerTeam = 0;
							} else if(awayteam_score>hometeam_score)
							{
								currMatch.winnerTeam = 1;
							}
							else
							{
								currMatch.winnerTeam = 2;
							}
						}
						else
						{
							currMatch.team1 = teamA;
							currMatch.team1Code = teamACode;
							currMatch.team1ID = teamAID;
							currMatch.team2 = teamB;
							currMatch.team2Code = teamBCode;
							currMatch.team2ID = teamBID;
							currMatch.team1Score = "";
							currMatch.team2Score = "";
							currMatch.winnerTeam = 2;
						}
						final_match[i] = currMatch;
					}

					// Section 6 fills third_match; a body with exactly six sections fails here,
					// after the other rounds are stored.
					String respR5=filter1[6];
					respR5=respR5.split("&")[0];
					String[] filterR5 = respR5.split("\\|");
					third_match = new MatchBox[filterR5.length];
					for(int i =0;i< filterR5.length;i++){
						MatchBox currMatch = new MatchBox();
						String teamDetails = filterR5[i];
						String[] arrTeamDetails = teamDetails.split("~");
						String[] TeamA = arrTeamDetails[0].split("\\^\\^");
						String teamA = "",teamACode = "",teamAID="";
						if(TeamA.length == 1 && TeamA[0].contains("^"))
						{
							String [] teamAUpdated = TeamA[0].split("\\^");
							teamA = teamAUpdated[0];
							teamAID = teamAUpdated[1];
							teamACode = teamAUpdated[2];
						}
						else
							teamA = TeamA[0];
						String[] TeamB = arrTeamDetails[1].split("\\^\\^");
						String teamB = "",teamBCode = "",teamBID="";
						if(TeamB.length == 1 && TeamB[0].contains("^"))
						{
							String [] teamAUpdated = TeamB[0].split("\\^");
							teamB = teamAUpdated[0];
							teamBID = teamAUpdated[1];
							teamBCode = teamAUpdated[2];
						}
						else
							teamB = TeamB[0];
						if(arrTeamDetails[10].equalsIgnoreCase("cast"))
						{
							String[] scores = arrTeamDetails[3].split("\\^");
							currMatch.team1Score = scores[0];
							currMatch.team2Score = scores[1];
							String[] teamANameDetails = TeamA[0].split("\\^");
							currMatch.team1 = teamANameDetails[0];
							currMatch.team1ID = teamANameDetails[1];
							currMatch.team1Code = teamANameDetails[2];
							String[] teamBNameDetails = TeamB[0].split("\\^");
							currMatch.team2 = teamBNameDetails[0];
							currMatch.team2ID = teamBNameDetails[1];
							currMatch.team2Code = teamBNameDetails[2];
							int hometeam_score = Integer.parseInt(currMatch.team1Score);
							int awayteam_score = Integer.parseInt(currMatch.team2Score);
							if ( hometeam_score  > awayteam_score ) {
								currMatch.winnerTeam = 0;
							} else if(awayteam_score>hometeam_score)
							{
								currMatch.winnerTeam = 1;
							}
							else
							{
								currMatch.winnerTeam = 2;
							}
						}
						else
						{
							currMatch.team1 = teamA;
							currMatch.team1Code = teamACode;
							currMatch.team1ID = teamAID;
							currMatch.team2 = teamB;
							currMatch.team2Code = teamBCode;
							currMatch.team2ID = teamBID;
							currMatch.team1Score = "";
							currMatch.team2Score = "";
							currMatch.winnerTeam = 2;
						}
						third_match[i] = currMatch;
					}
					// Success is set only after the last section parses, so a partial parse still
					// returns false.
					bool = true;
				}
			}
		} catch (Exception e) {
			// Malformed data and network errors alike end here with bool still false.
			e.printStackTrace();
		} finally {
			// The stream is closed and the connection disconnected whether parsing succeeded or
			// not.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bool;
	}
	/**
	 * Builds a new array from the text before each title's first '~'; "Round of 16~x" yields
	 * "Round of 16".
	 */
	public String[] getTitlesArray(){
		String[] resp = new String[titles.length];
		for(int i=0;i<titles.length;i++){
			resp[i] = titles[i].split("~")[0];
		}
		return resp;
	}

	/**
	 * Returns the stored array itself, so callers share it with this parser; a later successful
	 * parse replaces it with a new array rather than changing the returned one.
	 */
	public MatchBox[] getRound1Matches(){
		return round1_matches;

	}
}
