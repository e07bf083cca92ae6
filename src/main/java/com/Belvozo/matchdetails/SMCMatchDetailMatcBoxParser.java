/*
 * Fetches a match summary over the network and turns it into an SMCMatchDetailMatchBox. The
 * response is one string of '&'-separated "key=value" fields, read by fixed position. Statuses are
 * normalised to the short codes "HT", "FT", "Postp" and "Suspnd" that SMCMatchBox compares
 * against. The result is null when there is no connection, when the response is empty, or when any
 * step throws, for example because a field is missing or malformed. The Context used for the
 * connection, league and status-id lookups is the one last passed to getInstance, so getInstance
 * must be called before parsing.
 */
package com.Belvozo.matchdetails;

import android.content.Context;

import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.leaguedetails.LeagueDetailsDataAccess;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SMCMatchDetailMatcBoxParser
{
	private static final String LOG_TAG = "MatchDetailParser";
	private static SMCMatchDetailMatcBoxParser singleton;
	/**
	 * Static and replaced on every getInstance call, so all callers share whichever Context came
	 * last.
	 */
	static Context context;

	/**
	 * Creates the single instance on first use; later calls only swap the stored Context.
	 */
	public static SMCMatchDetailMatcBoxParser getInstance(Context c)
	{

		context = c;

		if (singleton == null)
			singleton = new SMCMatchDetailMatcBoxParser();

		return singleton;
	}

	public SMCMatchDetailMatchBox parseMatchBoxData(String url)
	{
		String response;
		SMCMatchDetailMatchBox objMatchBox;

		System.out.println("urlvalue " + url);

		if (Connectivity.checkConnection(context) == false)
		{
			objMatchBox = null;

		}
		else
		{

			try
			{
				response = new Connectivity().getStringData(url);

				if (response == null || response.isEmpty())
				{
					objMatchBox = null;

				}
				else
				{

					objMatchBox = new SMCMatchDetailMatchBox();
					String Home_Team_Color, Away_Team_Color;
					String scorecard_homeScore, scorecard_awayScore, scorecard_MatchStatus;
					String strLive;
					boolean isPrematch = false;
					int Minute = 0;

					// Data parsing before split
					if (response != null && response.length() >= 1)
					{

						// Positions used: 0 teams, 1 status, 2 live flag, 5 score, 6 penalties, 9
						// date, 10 time, 11 venue, 15 aggregate, 17 update, 18 colours, 19 extra
						// time, 21 commentary. A response with fewer than 22 fields throws and
						// ends in the catch below, returning null.
						String[] matchDetails = response.split("&");

						for (int i = 0; i < matchDetails.length; i++)
						{
							System.out.println("matchdetail " + i + matchDetails[i]);
						}

						// Aggregate Score Content

						String aggScore = "NA";
						// With a value after '=', the part after ':' is split on '-' and rejoined
						// with ':', e.g. "key=label: 3-2" gives "3:2". An empty value gives "NA",
						// which hides the aggregate line.
						String[] aggscore = matchDetails[15].split("[=]");
						if (aggscore.length > 1)
						{
							aggScore = aggscore[1];
							aggScore = aggScore.split("[:]")[1].trim();
							String[] value = aggScore.split("[-]");

							aggScore = value[0].trim() + ":" + value[1].trim();
						}
						else
						{
							aggScore="NA";
						}
						// Team parsing
						String[] teams = matchDetails[0].split("[=]")[1].split("[|]");
						String[] teamsprematch = matchDetails[1].split("[=]")[1].split("[|]");
						String [] time=matchDetails[10].split("&")[0].split("[=]");
						
						//parsing penalty
						String []pens=matchDetails[6].split("[=]");
						
						//parsing match Time
						String []matchtimearray=matchDetails[10].split("[=]")[1].split("[ ]");
						String matchtime=matchtimearray[0];
						
		
			

						 try {
						        final SimpleDateFormat t24HourSDF =
						            new SimpleDateFormat("HH:mm");
						        final SimpleDateFormat t12HourSDF =
						            new SimpleDateFormat("hh:mm a");
						        // parsing input 14:00 to 24 hour format
						        final Date d24HourDt = t24HourSDF.parse(matchtime);

						        // formatting to 12 hour format
						       matchtime =  t12HourSDF.format(d24HourDt);
						    } catch (final ParseException e) {
						        e.printStackTrace();
						    }
						
						
						String timezone=matchtimearray[1];
						
						
						
						
						
						String[] team1 = teams[0].split("~");
						String[] team2 = teams[1].split("~");

						//setting extratimeFlag
						if (matchDetails[19].split("[=]")[1].equalsIgnoreCase("yes"))
						{		
								
							objMatchBox.isExtraTime = true;
						}
						else
						{
							objMatchBox.isExtraTime = false;
						}
						
						
						//setting penalty Score
						if ("~".equals(pens[1]))
						{
		
							objMatchBox.IsPenaltyPresent=false;
							objMatchBox.PenaltyValue="na";
						}
						else
						{
							objMatchBox.IsPenaltyPresent=true;
							 objMatchBox.PenaltyValue=pens[1].split("[~]")[0]+":"+pens[1].split("[~]")[1];
						
							
						}
					
						
						String[] date = matchDetails[9].split("=");
						String[] venue = matchDetails[11].split("=");

						// Assigning
						if (LeagueDetailsDataAccess.getInstance(context).isWorldCup())
						{
							objMatchBox.HomeTeamImageUrl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/worldcup_" + team1[1] + ".png";
						}
						else
						{
							objMatchBox.HomeTeamImageUrl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/" + team1[1] + ".png";
						}

						if (LeagueDetailsDataAccess.getInstance(context).isWorldCup())
						{
							objMatchBox.AwayTeamImageUrl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/worldcup_" + team2[1] + ".png";
						}
						else
						{
							objMatchBox.AwayTeamImageUrl = "http://hosted.stats.com/ifb2009/badges/logos-91x91/" + team2[1] + ".png";
						}

						strLive = matchDetails[2].split("[=]")[1];
						String matchStatus = matchDetails[1].split("[=]")[1];
						scorecard_MatchStatus = matchStatus;
						// Live statuses: the half-time variants and "End of Half" become "HT", and
						// "Suspended" becomes "Suspnd". A minute such as "67'" sets Minute to 67
						// and the status to "67'". A non-integer status such as "45+2'" loses its
						// apostrophe and becomes "45+2", leaving Minute at 0.
						if ("live".equalsIgnoreCase(strLive))
						{
							objMatchBox.Live = true;

							// - half time always being "HT"
							if ("half time".equalsIgnoreCase(matchStatus) || "halftime".equalsIgnoreCase(matchStatus) || "half-over".equalsIgnoreCase(matchStatus))
							{
								scorecard_MatchStatus = "HT";

							}
							else if ("Suspended".equalsIgnoreCase(matchStatus))
							{
								scorecard_MatchStatus = "Suspnd"; // - Suspnd
							}
							else if ("End of Half".equalsIgnoreCase(matchStatus))
							{
								scorecard_MatchStatus = "HT";
							}
							else
							{
								if(isInteger(matchStatus.replace("'", "")))
								{
									Minute=Integer.parseInt(matchStatus.replace("'", ""));
									scorecard_MatchStatus = matchStatus.replace("'", "")+"'";
								}
								else
								{
									scorecard_MatchStatus = matchStatus.replace("'", "");
								}
								
								
							}
						}
						else if ("nolive".equalsIgnoreCase(strLive))
						{
							objMatchBox.Live = false;

							// - set correct game status values, full time always being "FT"
							if ("full time".equalsIgnoreCase(matchStatus) || "fulltime".equalsIgnoreCase(matchStatus) || "final".equalsIgnoreCase(matchStatus))
							{
								// - FT
								scorecard_MatchStatus = "FT";
							}
							else if ("Postponed".equalsIgnoreCase(matchStatus))
							{
								scorecard_MatchStatus = "Postp"; // - Postp
							}
							else if ("Suspended".equalsIgnoreCase(matchStatus))
							{
								scorecard_MatchStatus = "Suspnd"; // - Suspnd
							}
							else if ("Pre-Partido".equalsIgnoreCase(teamsprematch[0]) || "PRE MATCH".equalsIgnoreCase(teamsprematch[0]))
							{

								scorecard_MatchStatus = time[1];

								isPrematch = true;

							}

						}
						// The value is "home~away". Any other shape gives empty strings, which
						// SMCMatchBox shows as blank and compares as 0.
						String[] score = (matchDetails[5].split("[=]")[1]).split("~");
						if (score.length == 2)

						{
							scorecard_homeScore = score[0];
							scorecard_awayScore = score[1];
						}
						else
						{
							scorecard_homeScore = "";
							scorecard_awayScore = "";
						}

						String[] updateValue = matchDetails[17].split("[=]");

						String[] commentaryValue = matchDetails[21].split("[=]");

						String[] colorValues = matchDetails[18].split("[=]");

						Home_Team_Color = colorValues[1].split("[|]")[0];
						Away_Team_Color = colorValues[1].split("[|]")[1];

						// "0xFF0000" becomes "#FF0000". A one-character value falls back to black
						// for home and white for away.
						Home_Team_Color = Home_Team_Color.replace("0x", "#");
						Away_Team_Color = Away_Team_Color.replace("0x", "#");

						if (Home_Team_Color.length() == 1)
							Home_Team_Color = "#000000";

						if (Away_Team_Color.length() == 1)
							Away_Team_Color = "#FFFFFF";

						// log the result
						System.out.println("scorecard_homeTeam" + team1[0]);
						System.out.println("scorecard_awayTeam" + team2[0]);
						System.out.println("scorecard_homeScore" + scorecard_homeScore + "");
						System.out.println("scorecard_awayScore" + scorecard_awayScore + "");

						objMatchBox.HomeTeamName = team1[0];
						objMatchBox.AwayTeamName = team2[0];

						objMatchBox.HomeTeamId = team1[1];
						objMatchBox.AwayTeamId = team2[1];

						objMatchBox.DateTime = date[1] + ", " + venue[1];

						objMatchBox.MatchStatus = scorecard_MatchStatus;

						// The status id comes from SMCMatchDetailsDataAccess, not from this
						// response, so it reflects whatever that store holds at parse time.
						objMatchBox.MatchStatusID = SMCMatchDetailsDataAccess.getInstance(context).getGameStatusID();

						objMatchBox.HomeTeamColor = Home_Team_Color;
						objMatchBox.AwayTeamColor = Away_Team_Color;

						objMatchBox.UpdateValue = updateValue[1];

						objMatchBox.HomeTeamScore = scorecard_homeScore;
						objMatchBox.AwayTeamScore = scorecard_awayScore;

						objMatchBox.CommentaryValue = commentaryValue[1];
						objMatchBox.isPrematch = isPrematch;
						objMatchBox.Minute = Minute;
						objMatchBox.AggScore=aggScore;
						objMatchBox.MatchTime=matchtime;
						objMatchBox.TimeZone=timezone;
						return objMatchBox;
					}
					else
					{
						objMatchBox = null;
					}
				}

			}
			catch (Exception e)
			{
				objMatchBox = null;

			}

		}
		return objMatchBox;
	}

	/**
	 * True only when Integer.parseInt accepts the whole string: "12" and "-3" pass; "12'", "" and
	 * values outside the int range fail.
	 */
	public static boolean isInteger(String s) 
	{
	    try 
	    { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) 
	    { 
	        return false; 
	    }
	    // only got here if we didn't return false
	    return true;
	}
	

	
}
