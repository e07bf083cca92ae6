/*
 * Keeps one shared, process-wide cache of detail data for a single match: team ids, names and
 * colors, the match box, scorers, cards, substitutes, formations, stats and shot-chart points.
 * Each update method builds a feed URL and hands it to a parser, then stores the result for the
 * getters to return. The feed URL is the base URL of the currently selected league (English or
 * Arabic config, chosen by the app's language flag) plus leagueCode and gameCode. leagueCode and
 * gameCode must be set before any update runs. updateMatchBox supplies team ids and names and
 * updateLineups supplies substitutes, and updateFormations copies both into the formation slots,
 * so those two should run first.
 */
package com.Belvozo.matchdetails;

import android.content.Context;
import android.util.Log;

import com.Belvozo.common.GlobalApplication;
import com.Belvozo.matchdetails.eventsnstats.SMCEventNStatsPlotData;
import com.Belvozo.matchdetails.eventsnstats.SMCEventsNStatsObject;
import com.Belvozo.matchdetails.lineups.SMCTeamFormationData;
import com.Belvozo.playerprofile.PlayerProfileObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SMCMatchDetailsDataAccess {

	private static String LOG_TAG = "SMCMatchDetailsDataAccess";
	private static SMCMatchDetailsDataAccess singleton;
	
	public boolean isLive;
	public String gameCode;
	public String teamId;
	public String leagueCode;
	public String tier;
	private String homeTeamId;
	private String awayTeamId;
	private String homeTeamName;
	private String awayTeamName;
	/**
	 * All three colors stay white until updateMatchBox copies the feed's colors in.
	 */
	private String homeTeamColor = "#ffffff", awayTeamColor = "#ffffff", formationTeamColor="#ffffff";
	private int gameStatusID;
	public boolean isPrematch;
	
	public String getFormationTeamColor() {
		return formationTeamColor;
	}

	public void setFormationTeamColor(String formationTeamColor) {
		this.formationTeamColor = formationTeamColor;
	}

	private SMCMatchDetailMatchBox matchBox;
	private ArrayList<PlayerProfileObject> matchStatsForAllPlayers;
	private ArrayList<SMCMatchDetailsScorerObject> scorersData;
	/**
	 * Static and replaced on every getInstance call, so the parsers always get the context of the
	 * most recent caller.
	 */
	private static Context context;

	private ArrayList<SMCMatchDetailsCardObject> cardsData;    
	private HashMap<String, String> coachesData;
	/**
	 * Two slots: index 0 is the home team, index 1 the away team. updateFormationsData may replace
	 * the whole array with the parser's array or with null.
	 */
	private SMCTeamFormationData teamFormationsData[] = new SMCTeamFormationData[2];
	private ArrayList<SMCTeamFormationData.Substitute> homeSubstitutes;
	private ArrayList<SMCTeamFormationData.Substitute> awaySubstitutes;

	private ArrayList<SMCEventsNStatsObject> eventsNstatsData;
	private ArrayList<SMCEventNStatsPlotData> eventsNStatsPlottingData;



	/**
	 * Creates the instance lazily on the first call and returns the same one afterwards; only the
	 * stored context changes on later calls.
	 */
	public static SMCMatchDetailsDataAccess getInstance(Context contxt){
		context = contxt;
		if (SMCMatchDetailsDataAccess.singleton == null) {
			SMCMatchDetailsDataAccess.singleton = new SMCMatchDetailsDataAccess();            
		}        
		return SMCMatchDetailsDataAccess.singleton;
	}

	/**
	 * Clears only the static reference, so the next getInstance builds a fresh instance with empty
	 * state, while callers still holding the old object keep its data.
	 */
	public void setNull(){
		singleton = null;
	}


	public String getHomeTeamColor()
	{
		return homeTeamColor;
	}

	public void setHomeTeamColor(String homeTeamColor)
	{
		this.homeTeamColor = homeTeamColor;
	}

	public String getAwayTeamColor()
	{
		return awayTeamColor;
	}

	public void setAwayTeamColor(String awayTeamColor)
	{
		this.awayTeamColor = awayTeamColor;
	}

	public String getHomeTeamId() {
		return homeTeamId;
	}

	public void setHomeTeamId(String homeTeamId) {
		this.homeTeamId = homeTeamId;
	}

	public String getAwayTeamId() {
		return awayTeamId;
	}

	public void setAwayTeamId(String awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	public String getHomeTeamName() {
		return homeTeamName;
	}

	public void setHomeTeamName(String homeTeamName) {
		this.homeTeamName = homeTeamName;
	}

	public String getAwayTeamName() {
		return awayTeamName;
	}

	public void setAwayTeamName(String awayTeamName) {
		this.awayTeamName = awayTeamName;
	}        

	public boolean isWorldCup(){
		// leagueCode must be non-null. Case is ignored, so "WorldCup" also matches.
		return leagueCode.equalsIgnoreCase("worldcup") ? true : false;
	}

	public String getTier(){
		return tier;
	}

	/**
	 * The trimmed base URL is joined with league, a fixed tag and game code; e.g. base " feeds/ ",
	 * league "epl", game "123" gives "feeds/epl_score_123.txt".
	 */
	public String getMatchBoxURL(){

		String matchBoxURL = "";
		String baseURL = "";
		// The base URL comes from the English or Arabic league config list, taken at the app's
		// currentSelectedLeaguePosition. The same choice repeats in every URL builder below.
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;                    
		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		matchBoxURL = baseURL.trim() + leagueCode + "_score_" + gameCode + ".txt";
		return matchBoxURL;
	}

	public void updateMatchBox(){

		String url_Str = getMatchBoxURL();

		SMCMatchDetailMatchBox newMatchboxData = SMCMatchDetailMatcBoxParser.getInstance(context).parseMatchBoxData(url_Str); 
		// A null parse keeps all previously cached values and only logs.
		if (newMatchboxData != null){
			matchBox = newMatchboxData;
			homeTeamId = matchBox.HomeTeamId;
			awayTeamId = matchBox.AwayTeamId;
			homeTeamColor = matchBox.HomeTeamColor;
			awayTeamColor = matchBox.AwayTeamColor;
			// Each refresh resets the formation color to the home color, so a value from
			// setFormationTeamColor lasts only until the next updateMatchBox.
			formationTeamColor = matchBox.HomeTeamColor;
			homeTeamName = matchBox.HomeTeamName;
			awayTeamName = matchBox.AwayTeamName;            
			isPrematch = matchBox.isPrematch;
			isLive =  matchBox.Live;
		}else{
			Log.d(LOG_TAG, "smc ERROR: updateMatchBox :: newMatchBoxdata is null");
		}
	}

	public SMCMatchDetailMatchBox getMatchBoxData(){                
		return matchBox;
	}

	public ArrayList<SMCMatchDetailsScorerObject> getScorersData(){                
		return scorersData;                        
	}

	public ArrayList<SMCMatchDetailsCardObject> getCardsData(){        
		return cardsData;                
	}


	private String getFormationsURL(){

		String formationsURL = "";
		String baseURL = "";
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;                    
		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		// Same layout as the match box URL with the "_formatn_" tag, e.g.
		// "feeds/epl_formatn_123.txt".
		formationsURL = baseURL.trim() + leagueCode + "_formatn_" + gameCode + ".txt";
		return formationsURL;
	}

	private String getLineupsURL(){

		String lineUpURL = "";
		String baseURL = "";
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;                    
		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		lineUpURL = baseURL.trim() + leagueCode + "_lineups_" + gameCode + ".txt";
		return lineUpURL;
	}

	/**
	 * A single parser call reads coaches, lineups and formations together. Its result replaces the
	 * whole array, and a null result sets the array to null; an exception leaves the array as it
	 * was.
	 */
	public void updateFormationsData(){

		String coachesURL = getCoachesURL();
		String formationURL = getFormationsURL();
		String lineupsURL = getLineupsURL();

		try {

			SMCTeamFormationData teamForms[] = null;
			teamForms = SMCMatchDetailsParser.parseLineUpFormationsScreenMainMethod(coachesURL, lineupsURL, formationURL, context);

			if(teamForms!=null){
				teamFormationsData = teamForms;
			}else{
				teamFormationsData = null;
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	public SMCTeamFormationData[] getTeamFormationsData(){
		return teamFormationsData;
	}

	/**
	 * Each list is replaced only when the new feed gives it non-null and non-empty, so an empty
	 * section keeps the previous data. An exception leaves all four lists unchanged.
	 */
	public void updateLineups(){

		try{
			ScorersNSubstitutes scorersNSubsData = SMCMatchDetailsParser.parseLineups(getLineupsURL(), context);

			if(scorersNSubsData != null){

				if(scorersNSubsData.homeSubstitutes != null && scorersNSubsData.homeSubstitutes.size()>0){
					homeSubstitutes = scorersNSubsData.homeSubstitutes;
				}

				if(scorersNSubsData.awaySubstitutes != null && scorersNSubsData.awaySubstitutes.size()>0){
					awaySubstitutes = scorersNSubsData.awaySubstitutes;
				}

				if(scorersNSubsData.scorers != null && scorersNSubsData.scorers.size()>0){
					scorersData = scorersNSubsData.scorers;
				}

				if(scorersNSubsData.cards != null && scorersNSubsData.cards.size()>0){
					cardsData = scorersNSubsData.cards;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private String getCoachesURL(){

		String coachURL = "";
		String baseURL = "";
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;                    
		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		// The coaches file has no game code; it is one file per league, e.g.
		// "feeds/epl_coaches.txt".
		coachURL = baseURL.trim() + leagueCode + "_coaches.txt";
		return coachURL;
	}

	/**
	 * Coaches are parsed first so the names can be attached to the new formations. Coach lookup
	 * uses the team ids from the last updateMatchBox, and the substitutes come from the last
	 * updateLineups.
	 */
	public void updateFormations(){

		try{

			HashMap<String, String> updatedCoachesData = SMCMatchDetailsParser.parseCoachesFile1(getCoachesURL(), context);
			if(updatedCoachesData!=null && updatedCoachesData.size()>0){
				coachesData = updatedCoachesData;
			}

			// Writes into the existing two-slot array, allocated only when missing, rather than
			// replacing it, so index 0 stays home and index 1 stays away.
			FormationsDataClass newformationsData = SMCMatchDetailsParser.parseFormationsURL1(getFormationsURL(), context);
			// A null formations result leaves the existing slots and coach data untouched.
			if(newformationsData!=null){
				if(teamFormationsData == null){
					teamFormationsData = new SMCTeamFormationData[2];
				}
				teamFormationsData[0] = newformationsData.homeTeamData;
				teamFormationsData[1] = newformationsData.awayTeamData;

				if(coachesData!=null){
					// HashMap.get gives null for an id missing from the coaches file, so that
					// team's coachName becomes null.
					teamFormationsData[0].coachName = coachesData.get(getHomeTeamId());
					teamFormationsData[1].coachName = coachesData.get(getAwayTeamId());
				}

				// The cached list objects themselves are assigned, so these entries and the
				// homeSubstitutes/awaySubstitutes fields refer to the same lists, which may still
				// be null.
				teamFormationsData[0].substitutes = homeSubstitutes;
				teamFormationsData[1].substitutes = awaySubstitutes;

				teamFormationsData[0].teamId = homeTeamId;
				teamFormationsData[1].teamId = awayTeamId;

				teamFormationsData[0].teamName = homeTeamName;
				teamFormationsData[1].teamName = awayTeamName;

			}

		}catch(Exception e){
			e.printStackTrace();		
		}

	}

	public void getPlayerLineup(String teamId){
	}

	//Mark:- Events and Stats

	public String getEventsNStatsURL(){
		String eventsNStatsURL = "";
		String baseURL = "";
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;                    
		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		eventsNStatsURL = baseURL.trim() + leagueCode + "_matstat_" + gameCode + ".txt";
		return eventsNStatsURL;
	}

	/**
	 * A null parse keeps the previous stats and logs; an exception also keeps them.
	 */
	public void updateEventsNStatsData(){

		try{

			String url = getEventsNStatsURL();
			ArrayList<SMCEventsNStatsObject> updatedeventsNstatsData = SMCMatchDetailsParser.parseStatsData(url, context);
			if(updatedeventsNstatsData != null){
				eventsNstatsData = updatedeventsNstatsData; 
			}else{
                Log.d(LOG_TAG, "smc error in Matchdetailsdataaccess::updateEventsNStatsData");
			}

		}catch(Exception e){
			e.printStackTrace();            
		}
	}

	public ArrayList<SMCEventsNStatsObject> getEventsNStatsData(){        
		return eventsNstatsData;
	}

	private String getEventsNStatsPlottingURL(){
		String eventsNStatsURL = "";
		String baseURL = "";
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;                    
		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;
		}

		eventsNStatsURL = baseURL.trim() + leagueCode+"_shotchrt_" + gameCode +  ".txt";
		return eventsNStatsURL;
	}

    public void updateEventsNStatsPlotData(){

		try{
           
			ArrayList<SMCEventNStatsPlotData> neweventsNStatsPlottingData = SMCMatchDetailsParser.parseEventsNStatsPlotData(getEventsNStatsPlottingURL(), context);

			// Unlike the other updates, a null or empty result, or an exception, clears the plot
			// data to null, so getEventsNStatsPlottingForWidthNHeight then returns null.
			if(neweventsNStatsPlottingData!=null && neweventsNStatsPlottingData.size()>0){
				eventsNStatsPlottingData = neweventsNStatsPlottingData;                
			}else{
				eventsNStatsPlottingData = null;
			}

		}catch(Exception e){
			eventsNStatsPlottingData = null;
		}
	}

	/**
	 * Scales each cached point's oldXY to the given view size. It writes newX/newY into the cached
	 * objects in place and returns that same list, so a call with another size overwrites the
	 * earlier coordinates.
	 */
	public ArrayList<SMCEventNStatsPlotData> getEventsNStatsPlottingForWidthNHeight(int width, int height){

		if(eventsNStatsPlottingData!=null && eventsNStatsPlottingData.size()>0){

			for(SMCEventNStatsPlotData eventobj : eventsNStatsPlottingData) {
				String oldxystr = eventobj.oldXY;
				float newxy[] = getNewXnYFromOldXnYForWidthNHeight(oldxystr, width, height);
				eventobj.newX = newxy[0];
				eventobj.newY = newxy[1];
			}
			return eventsNStatsPlottingData;
		}else{
			return null;
		}                        
	}


	/**
	 * Maps a code of side letter, row letter and column number onto a 52-by-26 grid. For "HC26"
	 * with width 520 and height 260: row 'C' is 3 and the column is 26, giving x = 520*26/52 = 260
	 * and y = 260*3/26 = 30.
	 */
	public static float[] getNewXnYFromOldXnYForWidthNHeight(String oldXYString, int width, int height)
	{
		float[] xny = new float[2];

		// An empty code gives (0, 0), since a new float array starts at zero.
		if(oldXYString.isEmpty())
		{
			xny[0] = 0;
			xny[0] = 0;
		}
		else
		{                      
			// first char is H (home team) or A (away team), second char is the vertical position as a letter,
			// the rest is the horizontal position as a number

			char ha = oldXYString.charAt(0);
			// A code shorter than two characters throws here, and a non-numeric remainder makes
			// parseInt throw NumberFormatException.
			char verticalvalInChar = oldXYString.charAt(1);
			String horizontalvalInStr = oldXYString.substring(2);

			// Any first character other than 'H' is treated as the away team.
			boolean isHomeTeam = (ha=='H')?true:false;

			int verticalvalinint = (int)verticalvalInChar - 64; // 'A' maps to 1 on the vertical [y] axis

			//converting string value to int
			int horiztontalvalinint = Integer.parseInt(horizontalvalInStr);

			float xfactor;
			float yfactor;

			if(isHomeTeam)
			{
				xfactor = (float)horiztontalvalinint/52.0f;
				yfactor = (float)verticalvalinint/26.0f;
			}
			else
			{
				// Away columns are mirrored: "AC13" gives xfactor (52-13)/52 = 0.75, so x = 390
				// for width 520. The vertical axis is never mirrored.
				xfactor = (52.0f - horiztontalvalinint)/52.0f;
				yfactor = (float)verticalvalinint/26.0f;
			}

			xny[0] = width * xfactor;
			xny[1] = height * yfactor;
		}                       

		return xny;
	}

	/**
	 * Returns two URLs in a fixed order for the parser: index 0 is the match-wide player stats
	 * file keyed by gameCode, and index 1 is the profile file for this playerId.
	 */
	private String[] getPlayerProfileURLs(String playerId){        

		String alphaNumericLeagueWise = "plyrstat";
		String playerStatURL = "";
		String aboutPlayerURL = "";
	
		String urls[] = new String[2];

		String baseURL = "";
		if(!GlobalApplication.getInstance().isArabicOn()){
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;

		}else{
			baseURL = GlobalApplication.getInstance().getConfigLeagueDataArabic().get(GlobalApplication.getInstance().currentSelectedLeaguePosition).baseUrl;             
		}

		playerStatURL = baseURL.trim() + leagueCode + "_" + alphaNumericLeagueWise + "_" + gameCode + ".txt";        
		aboutPlayerURL = baseURL.trim() + leagueCode + "_player_" + playerId + ".txt";	

		urls[0] = playerStatURL;
		urls[1] = aboutPlayerURL;

		return urls;
	}

	/**
	 * Any exception from parsing returns null; nothing is cached.
	 */
	public PlayerProfileObject getPlayerProfileForPlayerId(String playerId){
		PlayerProfileObject playerProfileData;

		String urls[] = getPlayerProfileURLs(playerId);

		try {
			playerProfileData = SMCMatchDetailsParser.parsePlayerProfileDataNew(urls, context);
		} catch (Exception e) {
			playerProfileData = null;
			e.printStackTrace();
		}

		return playerProfileData;
	}

	public ArrayList<PlayerProfileObject> getMatchStatsForAllPlayers(){
		return matchStatsForAllPlayers;
	}

	/**
	 * Stores the caller's list reference as is.
	 */
	public void fillAllPlayerMatchStatsWithNewData(ArrayList<PlayerProfileObject> newMatchStatsData){
		matchStatsForAllPlayers = newMatchStatsData;
	}

	public int getGameStatusID() {
		return gameStatusID;
	}

	public void setGameStatusID(int gameStatusID) {
		this.gameStatusID = gameStatusID;
	}

	//Mark:- Static Classes
	public static class LineupsNScorers{   
		ArrayList<SMCMatchDetailsScorerObject> scorers;
	}

	/**
	 * Parser result for updateLineups. Any field may be null or empty, and updateLineups checks
	 * each one before using it.
	 */
	public static class ScorersNSubstitutes{   		
		ArrayList<SMCMatchDetailsScorerObject> scorers;
		ArrayList<SMCMatchDetailsCardObject> cards;
		ArrayList<SMCTeamFormationData.Substitute> homeSubstitutes;
		ArrayList<SMCTeamFormationData.Substitute> awaySubstitutes;
	}

	/**
	 * Home and away results from the formations parser. updateFormations writes them into slots 0
	 * and 1 and then sets fields on each entry, so a null entry ends that update in its catch
	 * block.
	 */
	public static class FormationsDataClass
	{
		SMCTeamFormationData homeTeamData;
		SMCTeamFormationData awayTeamData;
	}



}
