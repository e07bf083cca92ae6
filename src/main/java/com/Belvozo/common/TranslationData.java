/*
 * Defines string constants that serve as lookup keys for translated text, in blocks such as common
 * labels, settings, match tabs, event labels, team and player stats, and refresh prompts. The
 * class has no methods or state. Every field is public static final, so each value is a
 * compile-time constant that other code reads directly. Most values equal the field name in lower
 * case, but a few keep capitals, so callers should use the field rather than retype the text.
 */
package com.Belvozo.common;

/**
 * Holds only static fields, so it never needs to be instantiated, though the implicit public
 * constructor still allows it.
 */
public class TranslationData {

	public static final String Cancel = "cancel";
	/**
	 * Time_Intervel keeps this spelling in both field and key. The _EN and _AR suffixes give one
	 * key per language, so the caller chooses the key by language instead of passing a language
	 * along with a single key.
	 */
	public static final String Time_Intervel_EN = "time_intervel_en";
	public static final String Time_Intervel_AR = "time_intervel_ar";
	public static final String Support_Email_AR = "support_email_ar";
	public static final String Support_Email_EN = "support_email_en";
	/**
	 * Support_Email_Id has no language suffix, unlike the two Support_Email keys above it, so it
	 * is the same for both languages.
	 */
	public static final String Support_Email_Id = "support_email_id";
	
	/*----------------Using For common string----------------*/
	
	public static final String Go_To                     = "go_to";
	/**
	 * The April key sits here rather than among the other months, so all twelve months still have
	 * a key.
	 */
	public static final String Apr                       = "apr";
	public static final String Loading                       = "loading";
	/**
	 * There are seven day keys, ordered from Saturday through Friday.
	 */
	public static final String Sat = "sat";
	public static final String Sun = "sun";
	public static final String Mon = "mon";
	public static final String Tue = "tue";
	public static final String Wed = "wed";
	public static final String Thu = "thu";
	public static final String Fri = "fri";
	public static final String Jan = "jan";
	public static final String Feb = "feb";
	public static final String Mar = "mar";
	
	public static final String May = "may";
	public static final String Jun = "jun";
	public static final String Jul = "jul";
	public static final String Aug = "aug";
	public static final String Sep = "sep";
	public static final String Oct = "oct";
	public static final String Nov = "nov";
	public static final String Dec = "dec";
	public static final String App_Name   = "app_name";
	public static final String Quit       = "quit";
	public static final String Series_name = "series_name";
	/**
	 * ArabicInEnglish and EnglishInArabic are separate keys from Arabic and English, so each
	 * language name has its own key depending on the language it is written in.
	 */
	public static final String ArabicInEnglish  = "arabicinenglish";
	public static final String Arabic    = "arabic";
	public static final String EnglishInArabic = "englishinarabic";
	public static final String English  = "english";
	public static final String Bookings = "bookings";
	public static final String Facebook_AlreadyPosted = "facebook_alreadyposted";
	public static final String Facebook_Success              = "facebook_success";
	public static final String Twitter_Success = "twitter_success";
	public static final String CatchAction   = "catchaction";
	public static final String Login                       = "login";
	public static final String Rest_of_the_app = "rest_of_the_app";
	public static final String Server_to_ping = "server_to_ping";
	
	
	public static final String Back_button_title = "back_button_title";
	public static final String Connection_Issue     = "connection_issue";
	public static final String TryAgain     = "tryagain";
	public static final String MatchData_nt_avlb     = "matchdata_nt_avlb";
	
	public static final String DataNotAvlb = "datanotavlb";
	
	public static final String Exit_statement = "exit_statement";
	
	/**
	 * Settings labels come in _AR and _EN pairs, just like the support email keys.
	 */
	public static final String Setting_Title_AR = "setting_title_ar";
	public static final String Setting_Title_EN = "setting_title_en";
	public static final String Language_AR      = "language_ar";
	public static final String Language_EN      = "language_en";
	public static final String OtherApps_AR     = "otherapps_ar";
	public static final String OtherApps_EN     = "otherapps_en";
	public static final String About_Us_Text_EN = "about_us_text_en";
	public static final String About_Us_Text_AR = "about_us_text_ar";
	
	public static final String Live_matches_title  = "live_matches_title";
	public static final String Live_tab_title      = "live_tab_title";
	public static final String Matches_tab_title   = "matches_tab_title";
	public static final String League_title   = "league_title";
	public static final String League_tab_title = "league_tab_title";
	public static final String Teams_tab_title = "teams_tab_title";
	public static final String News_title   = "news_title";
	public static final String News_tab_title = "news_tab_title";
	public static final String Standings_Pos = "standings_pos";
	public static final String GMT      = "gmt";
	
	public static final String AboutUs_title   = "aboutus_title";
	public static final String AboutUs_tab_title = "aboutus_tab_title";
	public static final String Connection_Error = "connection_error";
	public static final String No_Internet_Connection = "no_internet_connection";
	/**
	 * owngoal ("owngoal") and Own_Goal ("own_goal") further down are different keys, and so are
	 * pengoal and Penalty.
	 */
	public static final String PenScore          = "penscore";
	public static final String owngoal = "owngoal";
	public static final String pengoal           = "pengoal";
	public static final String AggScore          = "aggscore";
	public static final String Formation_tab_title = "formation_tab_title";
	public static final String Commentary_tab_title = "commentary_tab_title";
	public static final String Leaderboard_tab_title = "leaderboard_tab_title";
	public static final String Standing_tab_title = "standing_tab_title";
	public static final String Scorecard_tab_title = "scorecard_tab_title";
	public static final String MatchStats_tab_title="matchstats_tab_title";
	public static final String Switch_Statement = "switch_statement";
	public static final String SwitchTo         = "switchto";
	public static final String Penmiss          = "penmiss";


	/**
	 * These are the column labels for a standings table: won, draw, lose, played, points and
	 * teams.
	 */
	public static final String Standing_Won = "standing_won";
	public static final String Standing_draw = "standing_draw";
	public static final String Standing_lose = "standing_lose";
	public static final String Standing_played = "standing_played";
	public static final String Standing_points  = "standing_points";
	public static final String Standing_teams  = "standing_teams";
	public static final String Match_alert = "match_alert";
	public static final String Internet_alert_AR = "internet_alert_ar";
	public static final String Internet_alert_EN = "internet_alert_en";
	public static final String Live_match_alert = "live_match_alert";
	public static final String Post   = "post";
	public static final String Share_label   = "share_label";
	
	/**
	 * Share text is split into a first and a second section for each of the league page and the
	 * match page.
	 */
	public static final String ShareLeaguePage_FirstSec      = "shareleaguepage_firstsec";
	public static final String ShareLeaguePage_SecondSec     = "shareleaguepage_secondsec";
	public static final String ShareMatchPage_FirstSec       = "sharematchpage_firstsec";
	public static final String ShareMatchPage_SecondSec      = "sharematchpage_secondsec";

	/**
	 * Labels for the kinds of match events.
	 */
	public static final String Yellow_Card =  "yellow_card";
	public static final String Red_Card =     "red_card";
	public static final String Goals    =     "goals";
	public static final String Substitutions =     "substitutions";
	public static final String Penalty       =       "penalty";
	public static final String Penalty_Shootout     =      "penalty_shootout";
	public static final String Own_Goal        =       "own_goal";
	
	
	public static final String Lineups =    "lineups";
	
	public static final String Substitutes_label     =   "substitutes_label";
	
	/*Team Stats Abbreviaion Labels*/
	public static final String Team_Stats    =    "Team_Stats";
	public static final String Team_stats = "Team_stats";
	public static final String Stats_Goals   =   "stats_goals";
	public static final String Stats_Goals_Conceded      =    "stats_goals_conceded";
	public static final String Stats_Shots      =    "stats_shots";
	public static final String Stats_Shots_on_Goal      =    "stats_shots_on_goal";
	public static final String Stats_Assists      =    "stats_assists";
	public static final String Stats_Offside       =   "stats_offside";
	public static final String Stats_Fouls_Committed =  "stats_fouls_committed";
	public static final String Stats_Yellow_Cards     =   "stats_yellow_cards";
	public static final String Stats_Clean_Sheets     =  "stats_clean_sheets";
	
	/*Player Stats Filter*/
	public static final String All_Leagues = "all_leagues";
	public static final String Choose_League = "choose_league";
	
	
	public static final String Match_Events = "match_events";
	/**
	 * The value "player_Stats" differs from Player_stats's "player_stats" only in the capital S,
	 * so the two are separate keys.
	 */
	public static final String Player_Stats = "player_Stats";
	public static final String Team_squad     =      "team_squad";
	public static final String Team_fixtures     =   "team_fixtures";
	public static final String Key_Events_tab_title  =  "key_events_tab_title";
	public static final String Event_Chart_Tab_Title  = "event_chart_tab_title";
	public static final String League_Stats  =     "league_stats";
	public static final String Player_profile    =        "player_profile";
	public static final String Player_stats  =    "player_stats";
	
	/**
	 * The pull and release prompts are a pair of keys.
	 */
	public static final String Pull_to_Refresh =   "pull_to_refresh";
	public static final String Release_to_refresh = "release_to_refresh";

}
