/*
 * Holds one league's cached data: matches from results, fixtures and live feeds, the team grid,
 * standings, player and team stats, and league stats, all behind one process-wide instance. Each
 * update method builds a URL from the base URL of the league selected in GlobalApplication, using
 * the English or Arabic config according to the language setting, then adds leagueCode and a file
 * suffix. It hands that URL to a parser and stores the result, and the getters return the stored
 * lists themselves. The match data depends on call order: updateResultsNFixturesData fills
 * matchesData, updateLiveScheduleData merges live entries into it by gamecode, and
 * initScheduleMatchDates derives the date list from whatever is there at that point.
 */
package com.Belvozo.leaguedetails;

import android.content.Context;
import android.util.Log;

import com.Belvozo.common.GlobalApplication;
import com.Belvozo.leaguedetails.schedule.LeagueScheduleMatch;
import com.Belvozo.leaguedetails.schedule.LeagueScheduleParser;
import com.Belvozo.leaguedetails.standings.SMCLeagueStandingsGenericItem;
import com.Belvozo.leaguedetails.statistics.SMCLeaguePlayerNTeamStats;
import com.Belvozo.leaguedetails.teams.LeagueTeamsGridParser;
import com.Belvozo.leaguedetails.teams.SMCLeagueTeamsGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LeagueDetailsDataAccess {
	
	/**
	 * Static and replaced on every getInstance call, so the parsers always receive the most recent
	 * caller's context.
	 */
	private static Context context;
	
	/**
	 * Universal league code used throughout the app to switch to desired league
	 * **/
	String leagueCode="";
	/**
	 * Starts as a single space; it is only stored and returned in this class.
	 */
	String leagueName=" ";
	public String getLeagueName() {
		return leagueName;
	}



	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}



	/*******************************************************
	 * Results N Fixtures variables
	 * *****************************************************
	 */
	private static LeagueDetailsDataAccess singleton=null;
	private static String LOG_TAG="LeagueDetailsDataAccess";
	/**
	 * Null until the first successful results or live update; later results updates refill this
	 * same list object instead of replacing it.
	 */
	ArrayList<LeagueScheduleMatch.Match> matchesData;
	
	/**
	 * Replaced by each live update, even when the new list is empty.
	 */
	ArrayList<LeagueScheduleMatch.Match> liveScheduleData;
	ArrayList<LeagueScheduleMatch.Match> fixturesData;
	String liveDate;
	
	/**
	 * Creates the instance lazily with no synchronization; the context is replaced even when the
	 * instance already exists.
	 */
	public static LeagueDetailsDataAccess getInstance(Context c)
	{
		context = c;
		if(singleton == null)
		{
			singleton = new LeagueDetailsDataAccess(); 
		}
		return singleton;
	}
	
	/**
	 * Clears only the shared reference, so the next getInstance builds a new instance with empty
	 * caches and an empty league code, while code still holding the old instance keeps using it.
	 */
	public void setNull(){
		singleton = null;
	}
	/**
	 * Constructor
	 * */
	public LeagueDetailsDataAccess() {
		
	} 
	
	
	public String getLeagueCode() {
		return leagueCode;
	}
	public void setLeagueCode(String leagueCode) {
		this.leagueCode = leagueCode;
	}
	
	public boolean isWorldCup()
	{
		// Compared ignoring case, so "NATL_WCUP" also matches; leagueCode must not be null or this
		// call throws.
		return this.leagueCode.equalsIgnoreCase("natl_wcup");
	}
	
	/*******************************************************
	 * Results N Fixtures methods
	 * *****************************************************
	 */
	private String getResultsNFixturesURL()
	{
		// Reads the config entry at currentSelectedLeaguePosition, which must be a valid index
		// into whichever language list is chosen; the same choice is repeated in each URL builder
		// below.
		String baseUrl = !GlobalApplication.getInstance().isArabicOn() ? GlobalApplication.getInstance().getConfigLeagueDataEnglish()
				.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl
				:  GlobalApplication.getInstance().getConfigLeagueDataArabic()
						.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		
		// trim removes stray whitespace from the configured base; with code "abc" the URL ends
		// "abc_results.txt&timezone=GMT", and the leading '&' means the base is expected to end
		// inside a query string already.
		String rntf_url = baseUrl.trim() +  leagueCode + "_results.txt&timezone=GMT";
		return rntf_url;
	}

	@SuppressWarnings("unchecked")
	public void updateResultsNFixturesData()
	{
		System.out.println("Sam in update");
		try {
			LeagueScheduleMatch rNf_data =   LeagueScheduleParser.getInstance(context).parseLeagueScheduleResults(getResultsNFixturesURL());
			if(rNf_data != null){
				// Refilled in place, results first and then fixtures, so any list reference handed
				// out earlier sees the new contents.
				if(matchesData != null){
				 matchesData.clear();
				 matchesData.addAll(rNf_data.results);
				 matchesData.addAll(rNf_data.fixtures);
				
				}else{
				 // On the first load the parser's results list itself becomes matchesData and
				 // fixtures are appended to it.
				 matchesData = rNf_data.results;
				 matchesData.addAll(rNf_data.fixtures); 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/** *******************************************************************/
	/********************************************************************/
	
	private String getLiveScheduleURL()
	{
		String baseUrl = !GlobalApplication.getInstance().isArabicOn() ? GlobalApplication.getInstance().getConfigLeagueDataEnglish()
				.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl
				:  GlobalApplication.getInstance().getConfigLeagueDataArabic()
						.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		
		String live_url = baseUrl.trim()+  leagueCode + "_live.txt&timezone=GMT"; 
		return live_url;
	}
	
	
	
	public void updateLiveScheduleData()
	{
		
		try {
			//Get Result object from parser
			LeagueScheduleMatch rNf_data =   LeagueScheduleParser.getInstance(context).parseLeagueScheduleLive(getLiveScheduleURL());
			
			if(rNf_data != null){
				//get live Matches 
				liveScheduleData =  rNf_data.matches;
				liveDate = rNf_data.liveDate;
				
				if(liveScheduleData.size() > 0){
					if(matchesData != null){
						
						// For each live match the whole known list is scanned; if several entries
						// share its gamecode, the last one is replaced. Example: known [A, B, C]
						// with live [B', D] gives [A, B', C, D].
						for(LeagueScheduleMatch.Match currMatch : liveScheduleData)//Loop through live schedule
						{
							boolean gameExists = false;
							int updateID= 0;
							for(int i=0;i<matchesData.size();i++)//loop through known matches
							{
							if(currMatch.gamecode.equalsIgnoreCase(matchesData.get(i).gamecode)){
								gameExists = true;
								updateID = i;
							}
								
							}
							
							if(gameExists)
							{
								//replace with new live schedule match
								matchesData.set(updateID, currMatch);
							}else{
								//current match doesnt exists so add it
								matchesData.add(currMatch);
							}
							
						}
						
					}else{
						// With no earlier results or fixtures, the live matches alone become the
						// match list.
						matchesData = new ArrayList<LeagueScheduleMatch.Match>();
						matchesData.addAll(liveScheduleData); 
					}
				}else{
					// An empty live list leaves matchesData as it was.
					Log.d("updateLiveScheduleData2", "Live Schedule data is empty: "+matchesData.size());
				}
			}else{
				System.out.println("Live Data Null");
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/** *******************************************************************/
	
	/**
	 * Will contain all the unique dates from schedule object
	 * */
	 ArrayList<String> uniqMatchDates = new ArrayList<String>();
	
	/**
	 * returns all the unique match dates for this league
	 * */
	public ArrayList<String> getAllMatchDatesForThisLeague() {
	    // Returns the internal list itself, whose contents change whenever initScheduleMatchDates
	    // runs.
	    return uniqMatchDates;
	}
	
	
	/**
	 * Adds the dates of the given matches that are not yet in uniqMatchDates
	 * 
	 * */
	
	private void compileUniqueMatchDatesResultList(ArrayList<LeagueScheduleMatch.Match> liveScheduleData)
	{	
	    //loop through the matches checking with every date in array unique dates
		for (LeagueScheduleMatch.Match livematchObject : liveScheduleData) {

            // Dates are matched ignoring case and kept in first-seen order; for example "x", "X",
            // "y" give "x", "y".
            String liveDataObjectMatchDate = livematchObject.date;
            boolean found=false;
            for(int i=0 ;i<uniqMatchDates.size();i++)
            {
            	if(uniqMatchDates.get(i).equalsIgnoreCase(liveDataObjectMatchDate))
            	{
            		found=true;
            	}
            }
            
            if(!found){ 
            	uniqMatchDates.add(liveDataObjectMatchDate);
            }
        }
	}
	
	
	/**
	 * @return Live Schedule Date 
	 * 
	 * */
	public String getLiveDate()
	{
		return liveDate;
	}
	
		
	/**
	 * Initialize uniqMatchDates array
	 * 
	 * */
	public void initScheduleMatchDates()
	{   
			// Cleared first so dates from matches that are no longer present do not linger; with
			// no match data the list stays empty.
			uniqMatchDates.clear();
			if(matchesData != null)
				compileUniqueMatchDatesResultList(matchesData);
	}
	
	
	
	/**
	 * Orders teams by name with String.compareTo, which is case-sensitive, so uppercase initials
	 * sort before lowercase ones.
	 */
	public class TeamNameComparator implements Comparator<LeagueScheduleMatch.Match.team>
	{
		   @Override
		   public int compare(LeagueScheduleMatch.Match.team o1, LeagueScheduleMatch.Match.team o2) {
		      return o1.name.compareTo(o2.name);
		   }
	}
	
	public ArrayList<LeagueScheduleMatch.Match.team> compileUniqueTeamsList()
	{
		// Built fresh on each call from the current matchesData, deduplicated by team id ignoring
		// case, with the first team object seen for an id kept.
		ArrayList<LeagueScheduleMatch.Match.team> resultTeams = new ArrayList<LeagueScheduleMatch.Match.team>(); 
		if(matchesData != null)
		{
			for(LeagueScheduleMatch.Match currMatch : matchesData)
			{
			  String hometeamID = currMatch.homeTeam.id;
			  String awayteamID = currMatch.awayTeam.id;
			  //we ignore the bogus 
			  if(hometeamID.isEmpty() && awayteamID.isEmpty())
			  {
				  // Only a match with both ids empty is skipped; if just one id is empty, that
				  // team can still be added under the empty id.
				  continue;
			  }
			  boolean home_match = false;
			  boolean away_match = false;
			  for(LeagueScheduleMatch.Match.team currTeam : resultTeams)
			  {
				  if(currTeam.id.equalsIgnoreCase(hometeamID))
				  {
					home_match = true; 
				  }
				  if(currTeam.id.equalsIgnoreCase(awayteamID))
				  {
					away_match = true;  
				  }  
			  }
			  if(!home_match)
			  {
				  // Example: matches (h1 vs a2) and (a2 vs h3) add h1, a2 and h3 once each before
				  // sorting by name.
				  resultTeams.add(currMatch.homeTeam);
			  }
			  if(!away_match)
			  {
				  resultTeams.add(currMatch.awayTeam);
			  }
			}
		}  
		Collections.sort(resultTeams,new TeamNameComparator());
		return resultTeams;
	}
	
	/******************************************************************************/
	/*****************************************************************************/
	
	
	public ArrayList<LeagueScheduleMatch.Match> getScheduleMatches(String date){
		// Dates are compared ignoring case; the new list holds the same Match objects as the
		// cache.
		ArrayList<LeagueScheduleMatch.Match> resultMatches = new ArrayList<LeagueScheduleMatch.Match>(); 
		if(this.matchesData != null)
		{
			for(LeagueScheduleMatch.Match currMatch : this.matchesData)
			{
	            if(currMatch.date.equalsIgnoreCase(date)){
	            	resultMatches.add(currMatch);
	            }
			}
		}
		return resultMatches;
	} 
    
    
	public void matchGameCodes(){
	}
	
	
	/**
	 * Matches on either the home or the away team id, ignoring case, and keeps the cached order.
	 */
	public ArrayList<LeagueScheduleMatch.Match> getMatchesForTeam(String teamId) {
	    ArrayList<LeagueScheduleMatch.Match> resultMatches = new ArrayList<LeagueScheduleMatch.Match>(); 
	    // When no data is loaded, an empty list is returned.
	    if(matchesData == null)
	    {
	        return resultMatches;
	    }
	    for(LeagueScheduleMatch.Match currMatch : matchesData)
	    {
	        if(currMatch.homeTeam.id.equalsIgnoreCase(teamId) || currMatch.awayTeam.id.equalsIgnoreCase(teamId))
	        {
	            resultMatches.add(currMatch);
	        }
	    }
	    return resultMatches;
	}
	
	
	
	
	/****************************************************************************/
	/****************************************************************************/
	
	/****************************************************************************
	 * Teams Grid methods
	 ***************************************************************************
	 */
	
	
	private ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> teamsGridData;
	private String getTeamsGridDataURl()
	{
		String baseUrl = !GlobalApplication.getInstance().isArabicOn() ? GlobalApplication.getInstance().getConfigLeagueDataEnglish()
				.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl
				:  GlobalApplication.getInstance().getConfigLeagueDataArabic()
						.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		
		// Unlike the schedule feeds, no timezone parameter is added here.
		String tg_dataurl = baseUrl.trim() + leagueCode + "_teamlist.txt";
		return tg_dataurl;
	}
	
	
	public void updateTeamsGridData()
	{
		String teamsUrl = getTeamsGridDataURl();
		try {
			ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> newteamsdata  = LeagueTeamsGridParser.parseTeamsGridData(teamsUrl, context);
			// A null or empty result clears the grid to null rather than keeping the earlier data,
			// so getTeamsGridData can return null after a failed refresh.
			if(newteamsdata != null && newteamsdata.size() > 0){
				teamsGridData = newteamsdata;
			}else{
				teamsGridData = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			teamsGridData = null;
		}
	}
	
	/**
	 * Returns the cached list itself, so changes made by callers also change the cache.
	 */
	public ArrayList<SMCLeagueTeamsGridAdapter.LeagueTeamsGridItemData> getTeamsGridData() {
		return teamsGridData;
	}
	
	
	/**********************************************************************************/
	
	/************************************************************************************
	 *  Standings data load
	 ***********************************************************************************
	 */
	
	
private  ArrayList<SMCLeagueStandingsGenericItem> standingsData;
	
	private String getStandingsURL()
	{
		String baseUrl = !GlobalApplication.getInstance().isArabicOn() ? GlobalApplication.getInstance().getConfigLeagueDataEnglish()
				.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl
				:  GlobalApplication.getInstance().getConfigLeagueDataArabic()
						.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		
		String rntf_url = baseUrl.trim() + leagueCode + "_standings.txt";
		return rntf_url;
	}
	
	
	public void updateStandingsData()
	{
		String standingsurl = getStandingsURL();
		try {
			ArrayList<SMCLeagueStandingsGenericItem> newstandingsData  = LeagueTeamsGridParser.parseStandingsData(standingsurl, context);
			// Same rule as the team grid: empty, null or failed results leave standingsData null.
			if(newstandingsData != null && newstandingsData.size() > 0){
				standingsData = newstandingsData;
			}else{
				standingsData = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			standingsData = null;
		}
	}
	
	
	public ArrayList<SMCLeagueStandingsGenericItem> getStandingsData() {
		return standingsData;
	}
	
	
	
	/**********************************************************************************/
	/******************************************************************************** 
	 * Player N Team Stats data loading
	 ********************************************************************************* 
	 */
	
	private  ArrayList<SMCLeaguePlayerNTeamStats> arrayPlayerstats, arrayTeamstats; 

	private String getPlayerNTeamStatsURL()
	{
		String baseUrl = !GlobalApplication.getInstance().isArabicOn() ? GlobalApplication.getInstance().getConfigLeagueDataEnglish()
				.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl
				:  GlobalApplication.getInstance().getConfigLeagueDataArabic()
						.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		
		String rntf_url = baseUrl.trim() + leagueCode + "_leaderboard.txt";
		return rntf_url;
	}
	
	public void updatePlayerNTeamStatsData()
	{
		String playerstatsurl = getPlayerNTeamStatsURL();
		try {
			// The parser returns an array with player stats at index 0 and team stats at index 1;
			// the casts and the read of index 1 are inside the try, so an array of the wrong shape
			// lands in the catch and clears both lists.
			Object[] newStats  = LeagueTeamsGridParser.parsePlayerStats(playerstatsurl, context);
			
			if(newStats != null && newStats.length > 0){
				ArrayList<SMCLeaguePlayerNTeamStats> newPlayerStats = (ArrayList<SMCLeaguePlayerNTeamStats>)newStats[0];
				// Each half is checked on its own, so empty player stats become null while team
				// stats can still be stored.
				if(newPlayerStats != null && newPlayerStats.size() > 0){
					arrayPlayerstats = newPlayerStats;
				}else{
					arrayPlayerstats = null;
				}
				ArrayList<SMCLeaguePlayerNTeamStats> newTeamStats = (ArrayList<SMCLeaguePlayerNTeamStats>)newStats[1];
				if(newTeamStats != null && newTeamStats.size() > 0){
					arrayTeamstats = newTeamStats;
				}else{
					arrayTeamstats = null;
				}
			}else{
				arrayPlayerstats = null;
				arrayTeamstats = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrayPlayerstats = null;
			arrayTeamstats = null;
		}
	}
	
	
	public ArrayList<SMCLeaguePlayerNTeamStats> getPlayerStatsData(){
		return arrayPlayerstats;
	}
	
	public ArrayList<SMCLeaguePlayerNTeamStats> getTeamStatsData(){
		return arrayTeamstats;
	}
	
	
	
	
	/**********************************************************************************/
	
	/*******************************************************************************
	 * League stats data loading
	 ********************************************************************************  
	 */
	
	private ArrayList<SMCLeaguePlayerNTeamStats> leagueStatsObject;
	
	private String getLeagueStatsURL()
	{
		String baseUrl = !GlobalApplication.getInstance().isArabicOn() ? GlobalApplication.getInstance().getConfigLeagueDataEnglish()
				.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl
				:  GlobalApplication.getInstance().getConfigLeagueDataArabic()
						.get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		
		String rntf_url = baseUrl.trim() + leagueCode + "_team_stats.txt";
		return rntf_url;
	}
	
	public void updateLeagueStats()
	{
		
		try {
			ArrayList<SMCLeaguePlayerNTeamStats> newLeagueStatsObj  = LeagueTeamsGridParser.parseLeagueStats(getLeagueStatsURL(),context);
			// Unlike the other updates, a null result or an exception keeps the previous league
			// stats, while an empty list is stored as it is.
			if(newLeagueStatsObj != null){
				this.leagueStatsObject = newLeagueStatsObj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ArrayList<SMCLeaguePlayerNTeamStats> getLeagueStats(){
		return leagueStatsObject;
	}
	
	
}
