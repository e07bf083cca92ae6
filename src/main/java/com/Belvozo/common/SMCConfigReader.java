/*
 * Downloads the app's remote configuration and turns it into stored settings. readConfigFile
 * fetches an English XML config, then an Arabic XML config, then English and Arabic key=value
 * translation text, each through getDataFromServer, and each step runs only after the one before
 * it succeeded. The English XML fills the public label fields and a list of LeagueData objects;
 * the labels go to the app preferences and the league lists go to the GlobalApplication singleton.
 * Translation text is split on '&' and '=' into a Hashtable, then copied entry by entry into
 * separate English and Arabic translation preferences. The XML parsers keep the current league and
 * list in instance fields between parser events.
 */
package com.Belvozo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Belvozo.R;
import com.Belvozo.connectivity.Connectivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds the configuration that was last loaded. readConfigFile must be called first, because it
 * stores the Context that every private reader uses to resolve URLs and resources. After a
 * successful load, callers can read the public label fields, the app preferences, the two
 * translation preference files, and the league lists held by GlobalApplication.
 */
public class SMCConfigReader {
    /**
     * Set only by readConfigFile. The private readers call context.getString and
     * context.getResources on it, so calling any of them before readConfigFile ends in a
     * NullPointerException.
     */
    Context context;
    /**
     * Tag for the debug log line written in getDataFromServer.
     */
    public static final String LOG_TAG = "ConfigReader";
    /**
     * Paired _EN/_AR label keys. Each value has two roles. It is the XML tag name that
     * parseXMLFromStringEnglish matches case-insensitively, and it is the SharedPreferences key
     * under which saveDataToSharePreference writes the matching field. To add a label you need a
     * constant, a field, a parse branch and a save line, and they must all use the same text.
     */
    public static final String CHOOSE_LEAGUE_EN = "ChooseLeague_en";
    public static final String CHOOSE_LEAGUE_AR = "ChooseLeague_ar";
    public static final String NOMATCHTAG_AR = "NoMatchTag_ar";
    public static final String NOMATCHTAG_EN = "NoMatchTag_en";
    public static final String CURRENT_MATCHES_EN = "CurrentMatches_en";
    public static final String CURRENT_MATCHES_AR = "CurrentMatches_ar";
    /**
     * "Setting_Title_EN" and "Setting_Title_AR" also appear, as literal strings, as lookup keys in
     * the translation Hashtable. The translate savers store them under those same names in the
     * translation preferences.
     */
    public static final String SETTING_TITLE_EN = "Setting_Title_EN";
    public static final String SETTING_TITLE_AR = "Setting_Title_AR";
    /**
     * The value "Support_Email_EN" is also read from translation data. The translate savers store
     * that entry under the lowercase key held by Support_Email_EN further down, not under this
     * value.
     */
    public static final String SUPPORT_EMAIL_EN = "Support_Email_EN";
    public static final String SUPPORT_EMAIL_AR = "Support_Email_AR";
    /**
     * "OtherApps_EN" and "OtherApps_AR" follow the same rule as the support email keys. The
     * translate savers re-key them to the lowercase otherapps_en and otherapps_ar.
     */
    public static final String OTHER_APPS_EN = "OtherApps_EN";
    public static final String OTHER_APPS_AR = "OtherApps_AR";
    public static final String APPNAME_EN = "AppName_EN";
    public static final String APPNAME_AR = "AppName_AR";
    public static final String PULL_TO_REFRESH_EN = "Pull_to_Refresh_EN";
    public static final String PULL_TO_REFRESH_AR = "Pull_to_Refresh_AR";
    public static final String RELEASE_TO_REFRESH_EN = "Release_to_refresh_EN";
    public static final String RELEASE_TO_REFRESH_AR = "Release_to_refresh_AR";
    public static final String LOADING_EN = "Loading_EN";
    public static final String LOADING_AR = "Loading_AR";
    public static final String AUTOUPDATE_EN = "AutoUpdate_EN";
    public static final String AUTOUPDATE_AR = "AutoUpdate_AR";
    public static final String DATAREFRESH_EN = "DataRefresh_EN";
    public static final String DATAREFRESH_AR = "DataRefresh_AR";
    public static final String SENDMAIL_EN = "SendMail_EN";
    public static final String SENDMAIL_AR = "SendMail_AR";
    public static final String CONNECTION_ISSUE_EN = "Connection_Issue_EN";
    public static final String CONNECTION_ISSUE_AR = "Connection_Issue_AR";
    public static final String OK_EN = "OK_EN";
    public static final String OK_AR = "OK_AR";
    public static final String BY_TEAMS_EN = "BY_TEAMS_EN";
    public static final String BY_TEAMS_AR = "BY_TEAMS_AR";
    public static final String BY_DATES_EN = "BY_DATES_EN";
    public static final String BY_DATES_AR = "BY_DATES_AR";
    public static final String TIMELINE_EN = "TIMELINE_EN";
    public static final String TIMELINE_AR = "TIMELINE_AR";
    public static final String EVENTS_N_STATS_EN = "EVENTS_N_STATS_EN";
    public static final String EVENTS_N_STATS_AR = "EVENTS_N_STATS_AR";
    public static final String HEATMAP_EN = "HEATMAP_EN";
    public static final String HEATMAP_AR = "HEATMAP_AR";
    public static final String MANAGER_EN = "MANAGER_EN";
    public static final String MANAGER_AR = "MANAGER_AR";
    public static final String SUBSTITUTES_EN = "SUBSTITUTES_EN";
    public static final String SUBSTITUTES_AR = "SUBSTITUTES_AR";
    public static final String SHOT_OFF_GOAL_EN = "SHOT_OFF_GOAL_EN";
    public static final String SHOT_OFF_GOAL_AR = "SHOT_OFF_GOAL_AR";
    public static final String BALL_EN = "BALL_EN";
    public static final String BALL_AR = "BALL_AR";
    public static final String POSSESSION_EN = "POSSESSION_EN";
    public static final String POSSESSION_AR = "POSSESSION_AR";
    public static final String TOURNAMENT_BRACKETS_EN = "TOURNAMENT_BRACKETS_EN";
    public static final String TOURNAMENT_BRACKETS_AR = "TOURNAMENT_BRACKETS_AR";
    public static final String POS_EN = "POS_EN";
    public static final String POS_AR = "POS_AR";
    public static final String TEAMS_EN = "TEAMS_EN";
    public static final String TEAMS_AR = "TEAMS_AR";
    public static final String GP_EN = "GP_EN";
    public static final String GP_AR = "GP_AR";
    public static final String W_EN = "W_EN";
    public static final String W_AR = "W_AR";
    public static final String D_EN = "D_EN";
    public static final String D_AR = "D_AR";
    public static final String L_EN = "L_EN";
    public static final String L_AR = "L_AR";
    public static final String PTS_EN = "PTS_EN";
    public static final String PTS_AR = "PTS_AR";
    public static final String PLAYERS_EN = "PLAYERS_EN";
    public static final String PLAYERS_AR = "PLAYERS_AR";
    public static final String LEAGUE_EN = "LEAGUE_EN";
    public static final String LEAGUE_AR = "LEAGUE_AR";
    public static final String STATS_EN = "STATS_EN";
    public static final String STATS_AR = "STATS_AR";
    public static final String SQUAD_EN = "SQUAD_EN";
    public static final String SQUAD_AR = "SQUAD_AR";
    public static final String MATCH_STATS_EN = "MATCH_STATS_EN";
    public static final String MATCH_STATS_AR = "MATCH_STATS_AR";
    /**
     * These four pairs are declared without a space before '='. They are used the same way as the
     * pairs above them.
     */
    public static final String MATCHCENTRE_EN= "MATCHCENTRE_EN";
    public static final String MATCHCENTRE_AR= "MATCHCENTRE_AR";
    public static final String SCHEDULE_EN= "SCHEDULE_EN";
    public static final String SCHEDULE_AR= "SCHEDULE_AR";
    public static final String HOME_EN= "HOME_EN";
    public static final String HOME_AR= "HOME_AR";
    public static final String PROFILE_EN = "PROFILE_EN";
    public static final String PROFILE_AR = "PROFILE_AR";
    public static final String OVERALL_STATS_EN = "OVERALL_STATS_EN";
    public static final String OVERALL_STATS_AR = "OVERALL_STATS_AR";
    public static final String BIRTH_PLACE_EN = "BIRTH_PLACE_EN";
    public static final String BIRTH_PLACE_AR = "BIRTH_PLACE_AR";
    public static final String BORN_ON_EN = "BORN_ON_EN";
    public static final String BORN_ON_AR = "BORN_ON_AR";
    public static final String AGE_EN = "AGE_EN";
    public static final String AGE_AR = "AGE_AR";
    public static final String WEIGHT_EN = "WEIGHT_EN";
    public static final String WEIGHT_AR = "WEIGHT_AR";
    public static final String HEIGHT_EN = "HEIGHT_EN";
    public static final String HEIGHT_AR = "HEIGHT_AR";
    /**
     * The tag and preference key for the shots-faced label that the English parser stores in
     * shots_off_goals_faced_en and shots_off_goals_faced_ar.
     */
    public static final String SHOTS_OFF_GOALS_FACED_EN = "SHOTS_OFF_GOALS_FACED_EN";
    public static final String SHOTS_OFF_GOALS_FACED_AR = "SHOTS_OFF_GOALS_FACED_AR";
    public static final String STATISTICS_EN= "STATISTICS_EN";
    public static final String STATISTICS_AR= "STATISTICS_AR";
    public static final String DATA_NOT_AVAILABLE_EN = "DATA_NOT_AVAILABLE_EN";
    public static final String DATA_NOT_AVAILABLE_AR = "DATA_NOT_AVAILABLE_AR";
    public static final String ALL_EN = "ALL_EN";
    public static final String ALL_AR = "ALL_AR";
    public static final String COMMENTARY_EN="COMMENTARY_EN";
    public static final String COMMENTARY_AR="COMMENTARY_AR";
    public static final String INFOGRAFIX_EN="INFOGRAFIX_EN";
    public static final String INFOGRAFIX_AR="INFOGRAFIX_AR";
    public static final String KEY_EVENTS_EN="KEY_EVENTS_EN";
    public static final String KEY_EVENTS_AR="KEY_EVENTS_AR";
    public static final String LOAD_MORE_EN="LOAD_MORE_EN";
    public static final String LOAD_MORE_AR="LOAD_MORE_AR";
    public static final String NEW_EVENTS_EN="NEW_EVENTS_EN";
    public static final String NEW_EVENTS_AR="NEW_EVENTS_AR";
    public static final String NEW_EVENT_EN="NEW_EVENT_EN";
    public static final String NEW_EVENT_AR="NEW_EVENT_AR";
    /**
     * Declared "final static" rather than "static final"; Java treats the two the same. The
     * VIDEO_BOOKING pair fills the video_bookmarks fields, so the field names differ from the tag
     * names here.
     */
    public final static String VIDEO_GOALS_EN="VIDEO_GOALS_EN";
    public final static String VIDEO_GOALS_AR="VIDEO_GOALS_AR";
    public final static String VIDEO_BOOKING_EN="VIDEO_BOOKING_EN";
    public final static String VIDEO_BOOKING_AR="VIDEO_BOOKING_AR";
    public final static String VIDEO_HIGHLIGHTS_EN="VIDEO_HIGHLIGHTS_EN";
    public final static String VIDEO_HIGHLIGHTS_AR="VIDEO_HIGHLIGHTS_AR";
    public final static String VIDEO_MISC_EN="VIDEO_MISC_EN";
    public final static String VIDEO_MISC_AR="VIDEO_MISC_AR";
    public final static String VIDEO_NO_VIDEO_ERROR_EN="VIDEO_NO_VIDEO_ERROR_EN";
    public final static String VIDEO_NO_VIDEO_ERROR_AR="VIDEO_NO_VIDEO_ERROR_AR";
    public final static String LIVE_STREAMING_EN="LIVE_STREAMING_EN";
    public final static String LIVE_STREAMING_AR="LIVE_STREAMING_AR";
    /**
     * Tag names for three top-level config values. The English parser stores them in cASSBaseUrl,
     * clientID and clientName, and saveDataToSharePreference writes them back under these same
     * names.
     */
    public static final String CASSBaseUrl = "CASSBaseUrl";
    public static final String ClientID = "ClientID";
    public static final String ClientName = "ClientName";

    /**
     * Lowercase keys for the translation preference files. The translate savers look up a
     * capitalised Hashtable key such as "GMT" or "Jan" and write the value under these lowercase
     * names, so code that reads the translation preferences has to use these values, not the
     * Hashtable's keys.
     */
    public static final String GMT = "gmt";
    public static final String About_Us_Text_EN= "about_us_text_en";
    public static final String About_Us_Text_AR= "about_us_text_ar";
    public static final String Jan = "jan";
    public static final String Feb = "feb";
    public static final String Mar = "mar";
    public static final String Apr = "apr";
    public static final String May = "may";
    public static final String Jun = "jun";
    public static final String Jul = "jul";
    public static final String Aug = "aug";
    public static final String Sep = "sep";
    public static final String Oct = "oct";
    public static final String Nov = "nov";
    public static final String Dec = "dec";
    /**
     * Event-type keys. Goals, Bookings, Penalty, Substitutions and Lineups are written by both
     * translate savers from the entries "Goals", "Bookings", "Penalty", "Substitutions" and
     * "Lineups".
     */
    public static final String Bookings = "bookings";
    public static final String Lineups = "lineups";
    public static final String Goals = "goals";
    public static final String Substitutions = "substitutions";
    public static final String Penmiss = "penmiss";
    public static final String Penalty_Shootout = "penalty_shootout";
    public static final String Server_to_ping = "server_to_ping";

    /**
     * XML element names for the league list in both config files. A LeagueData element starts a
     * new list, each League element inside it starts a new LeagueData object, and the child
     * elements below fill that object. VersionCode, SupportEmail, ShortChartsUrl and AppUrl are
     * top-level values that only the English parser reads.
     */
    public static final String LEAGUE = "League";
    public static final String LEAGUE_CODE = "LeagueCode";
    public static final String LEAGUE_NAME = "LeagueName";
    public static final String LEAGUE_DISPLAY_NAME = "LeagueDisplayName";
    public static final String VERSION_CODE = "VersionCode";
    public static final String SUPPORT_EMAIL = "SupportEmail";
    public static final String SHORT_CHARTSURL = "ShortChartsUrl";
    public static final String APP_URL = "AppUrl";
    /**
     * The same text, "ImageUrl", is also an App child element in the other-apps XML. That file is
     * read by a separate parser, so the two uses never meet.
     */
    public static final String LEAGUE_IMAGE_URL = "ImageUrl";
    public static final String LEAGUE_BASE_URL = "BaseUrl";
    public static final String LEAGUE_BIG_FLAG_URL = "BigFlagUrl";
    public static final String LEAGUE_SMALL_FLAG_URL = "SmallFlagUrl";
    public static final String LEAGUE_HTMLPAGES_URL = "HtmlPagesUrl";
    public static final String LEAGUE_DATA = "LeagueData";
    /**
     * Lowercase translation-preference keys for tab titles and standings columns. Several are
     * filled from differently cased Hashtable keys, for example the value of "Standing_Won" is
     * written under "standing_won".
     */
    public static final String Live_matches_title = "live_matches_title";
    public static final String Matches_tab_title = "matches_tab_title";
    public static final String Standing_tab_title = "standing_tab_title";
    public static final String Standing_played = "standing_played";
    public static final String Standing_lose = "standing_lose";
    public static final String Standing_draw = "standing_draw";
    public static final String Standing_Won = "standing_won";
    public static final String Standing_points = "standing_points";
    public static String InsertOptCode="I";
    public static String DeleteOptCode="D";
    public static final String Standing_teams = "standing_teams";
    public static final String Teams_tab_title = "teams_tab_title";
    public static final String Player_profile = "player_profile";
    /**
     * Team_stats and Team_Stats differ only in the case of one letter. Both are written by the
     * translate savers with a built-in fallback when the data lacks the key, and the two keys are
     * stored separately.
     */
    public static final String Team_stats = "Team_stats";
    public static final String Team_squad = "team_squad";
    public static final String Team_fixtures = "team_fixtures";
    public static final String League_title = "league_title";
    /**
     * league_stats and player_Stats are filled from the Hashtable entries "League_Stats" and
     * "Player_Stats".
     */
    public static final String League_Stats = "league_stats";
    public static final String Player_Stats = "player_Stats";
    public static final String Team_Stats = "Team_Stats";
    public static final String News_title = "News_title";
    public static final String News_tab_title = "news_tab_title";

    public static final String Live_tab_title = "live_tab_title";
    public static final String Standings_Pos = "standings_pos";
    public static final String Player_stats = "player_stats";
    public static final String Own_Goal = "own_goal";
    public static final String Penalty = "penalty";
    public static final String Yellow_Card = "yellow_card";
    public static final String Red_Card = "red_card";
    public static final String Scorecard_tab_title = "scorecard_tab_title";
    public static final String Formation_tab_title = "formation_tab_title";
    public static final String MatchStats_tab_title = "matchstats_tab_title";
    public static final String Commentary_tab_title = "commentary_tab_title";
    public static final String Key_Events_tab_title = "key_events_tab_title";
    public static final String Event_Chart_Tab_Title = "event_chart_tab_title";
    public static final String Leaderboard_tab_title = "leaderboard_tab_title";
    public static final String AboutUs_tab_title = "aboutus_tab_title";
    public static final String Share_label = "share_label";
    public static final String Substitutes_label = "substitutes_label";
    public static final String Choose_League = "choose_league";
    public static final String League_tab_title = "league_tab_title";
    public static final String Match_alert = "match_alert";
    public static final String Live_match_alert = "live_match_alert";
    /**
     * Internet alert keys. Both translate savers fill them from the entries "Internet_alert_EN"
     * and "Internet_alert_AR".
     */
    public static final String Internet_alert_AR = "internet_alert_ar";
    public static final String Internet_alert_EN = "internet_alert_en";
    public static final String Time_Intervel_AR = "time_intervel_ar";
    public static final String Time_Intervel_EN = "time_intervel_en";

    public static final String AboutUs_title = "aboutus_title";
    public static final String Support_Email_Id = "support_email_id";
    public static final String Support_Email_EN = "support_email_en";
    public static final String Support_Email_AR = "support_email_ar";
    public static final String OtherApps_EN = "otherapps_en";
    public static final String OtherApps_AR = "otherapps_ar";
    public static final String Language_AR = "language_ar";
    public static final String Language_EN = "language_en";
    public static final String All_Leagues = "all_leagues";
    public static final String Loading = "loading";
    public static final String RandomVal = "random_val";
    public static final String App_Name = "app_name";
    public static final String English = "english";
    public static final String Arabic = "arabic";
    public static final String Post = "post";
    public static final String Cancel = "cancel";
    public static final String Login = "login";
    public static final String Back_button_title = "back_button_title";
    public static final String Facebook_Success = "facebook_success";
    public static final String Facebook_AlreadyPosted = "facebook_alreadyposted";
    public static final String Twitter_Success = "twitter_success";
    /**
     * The translate savers write the "No_Internet_Connection" data entry under this spelling,
     * "no_intenet_connection". That is the key readers of the translation preferences have to use.
     */
    public static final String No_Intenet_Connection = "no_intenet_connection";
    public static final String No_Internet_Connection = "no_internet_connection";
    public static final String Connection_Issue = "connection_issue";
    /**
     * The share-text keys. Each is copied from a capitalised entry of the same name, for example
     * "ShareMatchPage_FirstSec" is stored as "sharematchpage_firstsec".
     */
    public static final String ShareMatchPage_FirstSec = "sharematchpage_firstsec";
    public static final String ShareMatchPage_SecondSec = "sharematchpage_secondsec";
    public static final String ShareLeaguePage_FirstSec = "shareleaguepage_firstsec";
    public static final String ShareLeaguePage_SecondSec = "shareleaguepage_secondsec";
    public static final String Rest_of_the_app = "rest_of_the_app";

    /**
     * Keys for the statistics labels. Each is filled from a Hashtable entry spelled with capitals,
     * such as "Stats_Goals_Conceded".
     */
    public static final String Stats_Goals = "stats_goals";
    public static final String Stats_Assists = "stats_assists";
    public static final String Stats_Goals_Conceded = "stats_goals_conceded";
    public static final String Stats_Shots = "stats_shots";
    public static final String Stats_Shots_on_Goal = "stats_shots_on_goal";
    public static final String Stats_Clean_Sheets = "stats_clean_sheets";
    public static final String Stats_Fouls_Committed = "stats_fouls_committed";
    public static final String Stats_Yellow_Cards = "stats_yellow_cards";
    public static final String Stats_Offside = "stats_offside";
    public static final String Switch_Statement = "switch_statement";
    public static final String DataNotAvlb = "DataNotAvlb";
    public static final String Series_name = "series_name";
    /**
     * AggScore keeps its case in both the data and the preferences. PenScore is read from data
     * only in the Arabic saver; the English saver writes a fixed English phrase under it.
     */
    public static final String AggScore = "AggScore";
    public static final String PenScore = "PenScore";
    public static final String Match_Events = "match_events";
    public static final String Lineups_Title = "lineups_title";
    public static final String SwitchTo = "switchto";
    public static final String EnglishInArabic = "englishinarabic";
    public static final String ArabicInEnglish = "arabicinenglish";
    public static final String TryAgain = "tryagain";
    public static final String MatchData_nt_avlb = "matchdata_nt_avlb";
    public static final String Fri = "fri";
    public static final String Sat = "sat";
    public static final String Sun = "sun";
    public static final String Mon = "mon";
    public static final String Tue = "tue";
    public static final String Wed = "wed";
    public static final String Thu = "thu";
    public static final String Quit = "quit";
    public static final String Exit_statement = "exit_statement";
    public static final String Go_To = "go_to";
    public static final String CatchAction = "catchaction";
    public static final String RegistrationID = "gcm_regid";
    public static final String notificationClientID="5";
    public static final String AppID="19";
    public static final String Pull_to_Refresh="pull_to_refresh";
    public static final String Release_to_refresh="release_to_refresh";
    // Notification Constants
    public static final String Notification_Leagues_Title = "Notifications";
    public static final String Notification_Leagues_Title_ar = "اخطارتي";
    public static final String MyNotification_Title = "My Notifications";
    public static final String MyNotification_Title_ar = "إخطاراتي";
    public static String League_Level_Events = "4";
    public static String Team_Level_Events = "2";
    public static String Match_Level_Events = "3";
    public static String SportID = "1";
    public static String ar_Save = "حفظ";
    public static String en_Save = "Save";
    public static String ar_TeamAlerts = "الفرق المختارة";
    public static String en_TeamAlerts = "Team Alerts";
    public static String ar_MatchAlerts = "مباريات اختيارها";
    public static String en_MatchAlerts = "Match Alerts";
    public static final String Connection_Error="connection_error";
    public static final  String owngoal = "owngoal";
    public static final String pengoal = "pengoal";
    // video tags name
    public static final String Videos_1 = "video1";
    public static final String Videos_2 = "video2";

    /**
     * The league most recently opened by a League start tag. Each following child tag (code,
     * names, URLs) is written into this object, so it only works when child tags appear inside
     * their League element.
     */
    private LeagueData leagueObjectEnglish, leagueObjectArabic;

    /**
     * Assigned in readConfigFile only after all four downloads and parses have succeeded.
     */
    GlobalApplication globalApp;

    /**
     * The league lists built by the two XML parsers. Each LeagueData start tag replaces the list
     * with a new one. The list object itself is handed to GlobalApplication, not copied here.
     */
    ArrayList<LeagueData> leagueDataEnglish, leagueDataArabic;
    /**
     * Top-level values from the English config. A value whose tag is missing keeps its "" default,
     * or its value from an earlier load on the same instance, and is still written to the
     * preferences.
     */
    public String version_code = "";
    public String support_email = "";
    public String short_chartsurl = "";
    public String app_url = "";
    public String currentMatches_en = "";
    public String currentMatches_ar = "";

    public String chooseleague_en = "";
    public String chooseleague_ar = "";

    public String nomatchtag_en = "";
    public String nomatchtag_ar = "";

    public String setting_title_en = "";
    public String setting_title_ar = "";
    public String support_email_en = "";
    public String support_email_ar = "";
    public String other_apps_en = "";
    public String other_apps_ar = "";
    public String app_name_en = "";
    public String app_name_ar = "";
    public String pull_to_refresh_en = "";
    public String pull_to_refresh_ar = "";
    public String release_to_refresh_en = "";
    public String release_to_refresh_ar = "";
    public String loading_en = "";
    public String loading_ar = "";
    public String autoupdate_en = "";
    public String autoupdate_ar = "";
    public String dataRefresh_en = "";
    public String dataRefresh_ar = "";
    public String sendmail_en = "";
    public String sendmail_ar = "";
    public String connectionIssue_en = "";
    public String connectionIssue_ar = "";
    public String ok_en = "";
    public String ok_ar = "";
    /**
     * These labels have built-in English or Arabic defaults. When the English config has no tag
     * for one of them, saveDataToSharePreference stores the default. The labels that start as ""
     * are stored empty in that case.
     */
    public String by_teams_en = "BY TEAMS";
    public String by_teams_ar = "الفريق";
    public String by_dates_en = "BY DATES";
    public String by_dates_ar = "يوم";
    public String timeline_en = "TIMELINE";
    public String timeline_ar = "ملخص المباراة";
    public String events_n_stats_en = "EVENTS & STATS";
    public String events_n_stats_ar = "أحداث المباراة";
    public String heatmap_en = "HEATMAP";
    public String heatmap_ar = "أتحركات اللاعبين";
    public String manager_en = "MANAGER";
    public String manager_ar = "المدير الفني";
    public String substitutes_en = "SUBSTITUTES";
    public String substitutes_ar = "المدير الفني";
    public String ball_en = "BALL";
    public String ball_ar = "كرة";
    public String possession_en = "POSSESSION";
    public String possession_ar = "حيازة";
    public String shot_off_goal_en = "Shots off Goal";
    public String shot_off_goal_ar = "التسديدات خارج المرمى";
    public String tournament_brackets_en = "TOURNAMENT BRACKETS";
    public String tournament_brackets_ar = "قوس بطولة";
    public String pos_en = "POS";
    public String pos_ar = "مركز";
    public String teams_en = "TEAMS";
    public String teams_ar = "الفرق";
    public String gp_en = "GP";
    public String gp_ar = "لعب";
    public String w_en = "W";
    public String w_ar = "فوز";
    public String d_en = "D";
    public String d_ar = "تعادل";
    public String l_en = "L";
    public String l_ar = "هزيمة";
    public String pts_en = "PTS";
    public String pts_ar = "نقاط";
    public String players_en = "PLAYERS";
    public String players_ar = "لاعبون";
    public String league_en = "LEAGUE";
    public String league_ar = "دوري";
    public String stats_en = "STATS";
    public String stats_ar = "إحصائيات ";
    public String squad_en = "SQUAD";
    public String squad_ar = "الفريق ";
    public String match_stats_en = "MATCH STATS";
    public String match_stats_ar = "إحصائيات المباريات";
    public String profile_en = "PROFILE";
    public String profile_ar = "محفظة";
    public String overall_stats_en = "OVERALL STATS";
    public String overall_stats_ar = "جميع الإحصائيات";
    public String birth_place_en = "BIRTH PLACE";
    public String birth_place_ar = "مكان الميلاد";
    public String born_on_en = "BORN ON";
    public String born_on_ar = "تاريخ الميلاد";
    public String age_en = "AGE";
    public String age_ar = "السن";
    public String weight_en = "WEIGHT";
    public String weight_ar = "الوزن";
    public String height_en = "HEIGHT";
    public String height_ar = "الطول";
    public String shots_off_goals_faced_en = "SHOTS OFF GOALS FACED";
    public String shots_off_goals_faced_ar = "طلقات تواجه قبالة الهدف";
    public String home_en = "Home";
    public String home_ar = "الصفحة الرئيسية";
    public String schedule_en = "Schedule";
    public String schedule_ar = "جدول المباريات";
    public String matchcentre_en = "Matchcentre";
    public String matchcentre_ar = "ماتش سنتر";
    public String statistics_en = "Statistics";
    public String statistics_ar = "إحصائيات";
    public String data_not_available_en = "Data not available";
    public String data_not_available_ar = "لا يوجد احصائيات بعد";
    /**
     * Client identity and base URL. They are read from the ClientID, ClientName and CASSBaseUrl
     * tags and saved under the same names.
     */
    public String clientID = "";
    public String clientName = "";

    public String cASSBaseUrl = "";

    /**
     * Event-list labels with built-in defaults. A matching tag in the English config replaces a
     * default, and the field is saved whether or not it was replaced.
     */
    public String all_en = "ALL";
    public String all_ar = "كل الأحداث";
    public String commentary_en="COMMENTARY";
    public String commentary_ar="التعليق";
    public String infografix_en="INFOGRAFIX";
    public String infografix_ar="إنفوجراف";
    public String key_events_en="KEY EVENTS";
    public String key_events_ar="الأحداث الرئيسية";
    public String load_more_en="Load More";
    public String load_more_ar="Load More";
    public String new_events_en="new events";
    public String new_events_ar="أحداث جديدة";
    public String new_event_en="new event";
    public String new_event_ar="حدث جديد";

    /**
     * Video and live-streaming labels. They start empty and stay empty unless the English config
     * has the matching VIDEO_* or LIVE_STREAMING_* tag.
     */
    public String video_goals_en="";
    public String video_goals_ar="";
    public String video_bookmarks_en="";
    public String video_bookmarks_ar="";
    public String video_highlights_en="";
    public String video_highlights_ar="";
    public String video_misc_en="";
    public String video_misc_ar="";
    public String video_no_video_error_en="";
    public String video_no_video_error_ar="";
    public String live_streaming_en="";
    public String live_streaming_ar="";

    /**
     * Runs the whole load and returns true only if every step finished without an exception. A
     * step that fails stops the chain, but work done by earlier steps is kept. For example, if the
     * English config succeeds and the Arabic download returns null, the English labels and league
     * list are already saved and the result is false.
     */
    public boolean readConfigFile(Context context){
        this.context=context;
        boolean isSuccessful = false;
        try{
            // The English config goes first. It is the only source of the label fields and the app
            // preferences, and the Arabic step only runs once it has succeeded.
            if(readEnglishConfig()){
                if(readArabicConfig()){
                    // The translations are fetched only after both XML configs succeed. Any
                    // exception from here on, such as a missing translation key, lands in the
                    // catch below and leaves the result false.
                    parseTranslateDataEnglish();
                    parseTranslateDataArabic();
                    globalApp=GlobalApplication.getInstance();
                    System.out.println("haha" + globalApp.Height);
                    // This is the only place that sets the result to true. It is reached only when
                    // neither translation step threw.
                    isSuccessful = true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccessful;
    }

    /**
     * Makes a new Connectivity for each request and returns whatever getStringData gives back for
     * the URL. The config readers treat a null result as failure. The translation parsers pass the
     * result straight to split.
     */
    private String getDataFromServer(String configFileURl){
        Log.d(LOG_TAG, "configreader:: getDataFromServer");
        Connectivity conn = new Connectivity();
        String data = conn.getStringData(configFileURl);
        return data;
    }

    /**
     * Downloads the English config, parses it into the fields, saves the labels, and then saves
     * the league list. These steps run in this order so the saves always see the freshly parsed
     * values. If parsing throws, nothing is saved and the method returns false.
     */
    private boolean readEnglishConfig(){
        boolean isSuccessful = false;
        String dataString = getDataFromServer(context.getString(R.string.config_url_en));
        if(dataString != null){
            try {
                parseXMLFromStringEnglish(dataString);
                // The labels are written before the league list, so a failure while handing over
                // the league list would still leave the preferences updated.
                saveDataToSharePreference();
                saveLeagueDataToGlobalPreference(false);
                isSuccessful = true;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return isSuccessful;
    }

    /**
     * Downloads and parses the Arabic config. Only its league list is used, which goes to
     * GlobalApplication's Arabic slot. The Arabic label fields come from the _AR tags in the
     * English config, not from this file.
     */
    private boolean readArabicConfig(){
        boolean isSuccessful = false;
        String dataString = getDataFromServer(context.getString(R.string.config_url_ar));
        if(dataString != null){
            try {
                parseXMLFromStringArabic(dataString);
                saveLeagueDataToGlobalPreference(true);
                isSuccessful = true;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return isSuccessful;
    }

    /**
     * Downloads both other-apps lists before parsing either. It returns false only when a download
     * is null. The two parse methods catch their own exceptions, so a list that fails to parse
     * still leaves the result true.
     */
    private boolean readOtherAppsURL(){
        boolean isSuccessful = false;
        String dataStringEnglish = getDataFromServer(context.getString(R.string.other_apps_list_url_en));
        String dataStringArabic = getDataFromServer(context.getString(R.string.other_apps_list_url_ar));
        if(dataStringEnglish != null && dataStringArabic != null){
            try {
                parseXMLFromOtherAppsEnglish(dataStringEnglish);
                parseXMLFromOtherAppsArabic(dataStringArabic);
                isSuccessful = true;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return isSuccessful;
    }

    /**
     * Copies every label field, plus the version, URLs and client values, into the app preferences
     * obtained from GlobalApplication. All the puts are staged in one editor and written by a
     * single commit at the end, so a reader sees either the old set or the new set. Each key is a
     * literal equal to the matching constant, so renaming a constant does not change what is
     * stored here.
     */
    private void saveDataToSharePreference(){

        SharedPreferences prefs = GlobalApplication.getInstance().getAppPreferences();
        SharedPreferences.Editor editor = prefs.edit();

        // These four keys hold the top-level config values: version code, support email, short
        // charts URL and app URL.
        editor.putString("VersionCode", version_code);
        editor.putString("SupportEmail", support_email);
        editor.putString("ShortChartsUrl", short_chartsurl);
        editor.putString("AppUrl", app_url);
        editor.putString("CurrentMatches_en", currentMatches_en);
        editor.putString("CurrentMatches_ar", currentMatches_ar);
        editor.putString("ChooseLeague_en", chooseleague_en);
        editor.putString("ChooseLeague_ar", chooseleague_ar);
        editor.putString("NoMatchTag_en", nomatchtag_en);
        editor.putString("NoMatchTag_ar", nomatchtag_ar);
        editor.putString("Setting_Title_EN", setting_title_en);
        editor.putString("Setting_Title_AR", setting_title_ar);
        editor.putString("Support_Email_EN", support_email_en);
        editor.putString("Support_Email_AR", support_email_ar);
        editor.putString("OtherApps_EN", other_apps_en);
        editor.putString("OtherApps_AR", other_apps_ar);
        editor.putString("AppName_EN", app_name_en);
        editor.putString("AppName_AR", app_name_ar);
        editor.putString("Pull_to_Refresh_EN", pull_to_refresh_en);
        editor.putString("Pull_to_Refresh_AR", pull_to_refresh_ar);
        editor.putString("Release_to_refresh_EN", release_to_refresh_en);
        editor.putString("Release_to_refresh_AR", release_to_refresh_ar);
        editor.putString("Loading_EN", loading_en);
        editor.putString("Loading_AR", loading_ar);
        editor.putString("AutoUpdate_EN", autoupdate_en);
        editor.putString("AutoUpdate_AR", autoupdate_ar);
        editor.putString("DataRefresh_EN", dataRefresh_en);
        editor.putString("DataRefresh_AR", dataRefresh_ar);
        editor.putString("SendMail_EN", sendmail_en);
        editor.putString("SendMail_AR", sendmail_ar);
        editor.putString("Connection_Issue_EN", connectionIssue_en);
        editor.putString("Connection_Issue_AR", connectionIssue_ar);
        editor.putString("OK_EN", ok_en);
        editor.putString("OK_AR", ok_ar);
        editor.putString("BY_TEAMS_EN", by_teams_en);
        editor.putString("BY_TEAMS_AR", by_teams_ar);
        editor.putString("BY_DATES_EN", by_dates_en);
        editor.putString("BY_DATES_AR", by_dates_ar);
        editor.putString("TIMELINE_EN", timeline_en);
        editor.putString("TIMELINE_AR", timeline_ar);
        editor.putString("EVENTS_N_STATS_EN", events_n_stats_en);
        editor.putString("EVENTS_N_STATS_AR", events_n_stats_ar);
        editor.putString("HEATMAP_EN", heatmap_en);
        editor.putString("HEATMAP_AR", heatmap_ar);
        editor.putString("SUBSTITUTES_EN", substitutes_en);
        editor.putString("SUBSTITUTES_AR", substitutes_ar);
        editor.putString("MANAGER_EN", manager_en);
        editor.putString("MANAGER_AR", manager_ar);

        editor.putString("BALL_EN", ball_en);
        editor.putString("BALL_AR", ball_ar);
        editor.putString("POSSESSION_EN", possession_en);
        editor.putString("POSSESSION_AR", possession_ar);
        editor.putString("SHOT_OFF_GOAL_EN", shot_off_goal_en);
        editor.putString("SHOT_OFF_GOAL_AR", shot_off_goal_ar);
        editor.putString("TOURNAMENT_BRACKETS_EN", tournament_brackets_en);
        editor.putString("TOURNAMENT_BRACKETS_AR", tournament_brackets_ar);

        editor.putString("POS_EN", pos_en);
        editor.putString("POS_AR", pos_ar);
        editor.putString("GP_EN", gp_en);
        editor.putString("GP_AR", gp_ar);
        editor.putString("W_EN", w_en);
        editor.putString("W_AR", w_ar);
        editor.putString("D_EN", d_en);
        editor.putString("D_AR", d_ar);
        editor.putString("L_EN", l_en);
        editor.putString("L_AR", l_ar);
        editor.putString("PTS_EN", pts_en);
        editor.putString("PTS_AR", pts_ar);
        editor.putString("TEAMS_EN", teams_en);
        editor.putString("TEAMS_AR", teams_ar);

        editor.putString("PLAYERS_EN", players_en);
        editor.putString("PLAYERS_AR", players_ar);
        editor.putString("LEAGUE_EN", league_en);
        editor.putString("LEAGUE_AR", league_ar);
        editor.putString("STATS_EN", stats_en);
        editor.putString("STATS_AR", stats_ar);
        editor.putString("SQUAD_EN", squad_en);
        editor.putString("SQUAD_AR", squad_ar);
        editor.putString("MATCH_STATS_EN", match_stats_en);
        editor.putString("MATCH_STATS_AR", match_stats_ar);

        editor.putString("PROFILE_EN", profile_en);
        editor.putString("PROFILE_AR", profile_ar);
        editor.putString("OVERALL_STATS_EN", overall_stats_en);
        editor.putString("OVERALL_STATS_AR", overall_stats_ar);
        editor.putString("BIRTH_PLACE_EN", birth_place_en);
        editor.putString("BIRTH_PLACE_AR", birth_place_ar);
        editor.putString("BORN_ON_EN", born_on_en);
        editor.putString("BORN_ON_AR", born_on_ar);
        editor.putString("AGE_EN", age_en);
        editor.putString("AGE_AR", age_ar);
        editor.putString("WEIGHT_EN", weight_en);
        editor.putString("WEIGHT_AR", weight_ar);
        editor.putString("HEIGHT_EN", height_en);
        editor.putString("HEIGHT_AR", height_ar);
        editor.putString("SHOT_OFF_GOAL_EN", shot_off_goal_en);
        editor.putString("SHOT_OFF_GOAL_AR", shot_off_goal_ar);
        editor.putString("SHOTS_OFF_GOALS_FACED_EN", shots_off_goals_faced_en);
        editor.putString("SHOTS_OFF_GOALS_FACED_AR", shots_off_goals_faced_ar);

        editor.putString("HOME_EN", home_en);
        editor.putString("HOME_AR", home_ar);
        editor.putString("SCHEDULE_EN", schedule_en);
        editor.putString("SCHEDULE_AR", schedule_ar);
        editor.putString("MATCHCENTRE_EN", matchcentre_en);
        editor.putString("MATCHCENTRE_AR", matchcentre_ar);
        editor.putString("STATISTICS_EN", statistics_en);
        editor.putString("STATISTICS_AR", statistics_ar);
        editor.putString("DATA_NOT_AVAILABLE_EN", data_not_available_en);
        editor.putString("DATA_NOT_AVAILABLE_AR", data_not_available_ar);

        // The client values and base URL are saved here alongside the labels, so they are
        // available from the same preferences file.
        editor.putString("ClientID", clientID);
        editor.putString("ClientName", clientName);
        editor.putString("CASSBaseUrl", cASSBaseUrl);

        editor.putString("ALL_EN", all_en);
        editor.putString("ALL_AR", all_ar);
        editor.putString("COMMENTARY_EN", commentary_en);
        editor.putString("COMMENTARY_AR", commentary_ar);
        editor.putString("INFOGRAFIX_EN", infografix_en);
        editor.putString("INFOGRAFIX_AR", infografix_ar);
        editor.putString("KEY_EVENTS_EN", key_events_en);
        editor.putString("KEY_EVENTS_AR", key_events_ar);
        editor.putString("LOAD_MORE_EN", load_more_en);
        editor.putString("LOAD_MORE_AR", load_more_ar);
        editor.putString("NEW_EVENTS_EN", new_events_en);
        editor.putString("NEW_EVENTS_AR", new_events_ar);
        editor.putString("NEW_EVENT_EN", new_event_en);
        editor.putString("NEW_EVENT_AR", new_event_ar);

        // The video booking keys take their values from the video_bookmarks fields, which the
        // English parser fills from the VIDEO_BOOKING tags.
        editor.putString("VIDEO_GOALS_EN", video_goals_en);
        editor.putString("VIDEO_GOALS_AR", video_goals_ar);
        editor.putString("VIDEO_BOOKING_EN", video_bookmarks_en);
        editor.putString("VIDEO_BOOKING_AR", video_bookmarks_ar);
        editor.putString("VIDEO_HIGHLIGHTS_EN", video_highlights_en);
        editor.putString("VIDEO_HIGHLIGHTS_AR", video_highlights_ar);
        editor.putString("VIDEO_MISC_EN", video_misc_en);
        editor.putString("VIDEO_MISC_AR", video_misc_ar);
        editor.putString("VIDEO_NO_VIDEO_ERROR_EN", video_no_video_error_en);
        editor.putString("VIDEO_NO_VIDEO_ERROR_AR", video_no_video_error_ar);
        editor.putString("LIVE_STREAMING_EN", live_streaming_en);
        editor.putString("LIVE_STREAMING_AR", live_streaming_ar);
        // commit writes synchronously and returns whether it succeeded. That result is not checked
        // here.
        editor.commit();
    }

    /**
     * Passes the current list reference to GlobalApplication, choosing the Arabic or English slot
     * by the flag. If the parsed XML had no LeagueData element, the list handed over is null on a
     * first load, or the list from an earlier load.
     */
    private void saveLeagueDataToGlobalPreference(boolean saveDataArabic){
        if(saveDataArabic){
            GlobalApplication.getInstance().setConfigLeagueDataArabic(leagueDataArabic);
        }else{
            GlobalApplication.getInstance().setConfigLeagueDataEnglish(leagueDataEnglish);
        }
    }

    /**
     * Walks the English config with a pull parser, one event per loop. Only START_TAG events do
     * any work: the tag name picks one field or league property, and nextText reads that element's
     * text. Unknown tags are skipped without error. Parser errors and NullPointerExceptions, for
     * example from a League child tag before any League element, are thrown to readEnglishConfig.
     */
    private void parseXMLFromStringEnglish(String xmlStr) throws Exception{

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace awareness on, getName returns the local name without any prefix, so a
        // prefixed tag still matches these plain names.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xmlStr));
        // The parser starts on START_DOCUMENT, which the switch ignores. The loop ends when next
        // reaches END_DOCUMENT, so the END_DOCUMENT case below is never reached inside the loop.
        int eventType = xpp.getEventType();

        String tagName;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and document events. The name is only compared inside the
            // START_TAG case, where it is always set.
            tagName = xpp.getName();
            switch(eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.END_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // The branches are checked in order and the first case-insensitive match wins,
                    // so "leaguedata", "LEAGUEDATA" and "LeagueData" all start a new list.
                    if (tagName.equalsIgnoreCase(LEAGUE_DATA)) {
                        leagueDataEnglish = new ArrayList<LeagueData>();
                    }else if (tagName.equalsIgnoreCase(LEAGUE)) {
                        // The new league is added to the list straight away and then filled by the
                        // child tags that follow. A League tag that comes before any LeagueData
                        // tag throws a NullPointerException here on a first load.
                        leagueObjectEnglish = new LeagueData();
                        leagueDataEnglish.add(leagueObjectEnglish);
                    }else if(tagName.equalsIgnoreCase(LEAGUE_CODE)){
                        // nextText returns the element's text and leaves the parser on its end
                        // tag. The next call to next then moves past it. An element with child
                        // elements instead of text makes nextText throw an XmlPullParserException.
                        leagueObjectEnglish.leagueCode = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_NAME)) {
                        leagueObjectEnglish.leagueName = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_DISPLAY_NAME)) {
                        leagueObjectEnglish.displayName = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_IMAGE_URL)) {
                        leagueObjectEnglish.imageUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_SMALL_FLAG_URL)) {
                        leagueObjectEnglish.smallFlagUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_BIG_FLAG_URL)) {
                        leagueObjectEnglish.bigFlagUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_BASE_URL)) {
                        leagueObjectEnglish.baseUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_HTMLPAGES_URL)) {
                        leagueObjectEnglish.htmlPagesUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VERSION_CODE)) {
                        version_code = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SUPPORT_EMAIL)) {
                        support_email = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SHORT_CHARTSURL)) {
                        short_chartsurl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(APP_URL)) {
                        app_url = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CURRENT_MATCHES_EN)) {
                        currentMatches_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CURRENT_MATCHES_AR)) {
                        currentMatches_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CHOOSE_LEAGUE_EN)) {
                        chooseleague_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CHOOSE_LEAGUE_AR)) {
                        chooseleague_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(NOMATCHTAG_EN)) {
                        nomatchtag_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(NOMATCHTAG_AR)) {
                        nomatchtag_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SETTING_TITLE_EN)) {
                        setting_title_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SETTING_TITLE_AR)) {
                        setting_title_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SUPPORT_EMAIL_EN)) {
                        support_email_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SUPPORT_EMAIL_AR)) {
                        support_email_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(OTHER_APPS_EN)) {
                        other_apps_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(OTHER_APPS_AR)) {
                        other_apps_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(APPNAME_EN)) {
                        app_name_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(APPNAME_AR)) {
                        app_name_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PULL_TO_REFRESH_EN)) {
                        pull_to_refresh_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PULL_TO_REFRESH_AR)) {
                        pull_to_refresh_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(RELEASE_TO_REFRESH_EN)) {
                        release_to_refresh_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(RELEASE_TO_REFRESH_AR)) {
                        release_to_refresh_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LOADING_EN)) {
                        loading_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LOADING_AR)) {
                        loading_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(AUTOUPDATE_EN)) {
                        autoupdate_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(AUTOUPDATE_AR)) {
                        autoupdate_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(DATAREFRESH_EN)) {
                        dataRefresh_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(DATAREFRESH_AR)) {
                        dataRefresh_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SENDMAIL_EN)) {
                        sendmail_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SENDMAIL_AR)) {
                        sendmail_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CONNECTION_ISSUE_EN)) {
                        connectionIssue_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CONNECTION_ISSUE_AR)) {
                        connectionIssue_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(OK_EN)) {
                        ok_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(OK_AR)) {
                        ok_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BY_TEAMS_EN)) {
                        by_teams_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BY_TEAMS_AR)) {
                        by_teams_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BY_DATES_EN)) {
                        by_dates_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BY_DATES_AR)) {
                        by_dates_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(TIMELINE_EN)) {
                        timeline_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(TIMELINE_AR)) {
                        timeline_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(EVENTS_N_STATS_EN)) {
                        events_n_stats_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(EVENTS_N_STATS_AR)) {
                        events_n_stats_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(HEATMAP_EN)) {
                        heatmap_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(HEATMAP_AR)) {
                        heatmap_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SUBSTITUTES_EN)) {
                        substitutes_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SUBSTITUTES_AR)) {
                        substitutes_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(MANAGER_EN)) {
                        manager_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(MANAGER_AR)) {
                        manager_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BALL_EN)) {
                        ball_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BALL_AR)) {
                        ball_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(POSSESSION_EN)) {
                        possession_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(POSSESSION_AR)) {
                        possession_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SHOT_OFF_GOAL_EN)) {
                        shot_off_goal_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SHOT_OFF_GOAL_AR)) {
                        shot_off_goal_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(TOURNAMENT_BRACKETS_EN)) {
                        tournament_brackets_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(TOURNAMENT_BRACKETS_AR)) {
                        tournament_brackets_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(POS_EN)) {
                        pos_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(POS_AR)) {
                        pos_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(GP_EN)) {
                        gp_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(GP_AR)) {
                        gp_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(W_EN)) {
                        w_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(W_AR)) {
                        w_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(D_EN)) {
                        d_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(D_AR)) {
                        d_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(L_EN)) {
                        l_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(L_AR)) {
                        l_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PTS_EN)) {
                        pts_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PTS_AR)) {
                        pts_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PLAYERS_EN)) {
                        players_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PLAYERS_AR)) {
                        players_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_EN)) {
                        league_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_AR)) {
                        league_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(STATS_EN)) {
                        stats_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(STATS_AR)) {
                        stats_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SQUAD_EN)) {
                        squad_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SQUAD_AR)) {
                        squad_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(MATCH_STATS_EN)) {
                        match_stats_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(MATCH_STATS_AR)) {
                        match_stats_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PROFILE_EN)) {
                        profile_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(PROFILE_AR)) {
                        profile_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(OVERALL_STATS_EN)) {
                        overall_stats_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(OVERALL_STATS_AR)) {
                        overall_stats_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BIRTH_PLACE_EN)) {
                        birth_place_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BIRTH_PLACE_AR)) {
                        birth_place_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BORN_ON_EN)) {
                        born_on_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(BORN_ON_AR)) {
                        born_on_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(AGE_EN)) {
                        age_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(AGE_AR)) {
                        age_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(WEIGHT_EN)) {
                        weight_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(WEIGHT_AR)) {
                        weight_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(HEIGHT_EN)) {
                        height_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(HEIGHT_AR)) {
                        height_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SHOTS_OFF_GOALS_FACED_EN)) {
                        shots_off_goals_faced_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SHOTS_OFF_GOALS_FACED_AR)) {
                        shots_off_goals_faced_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(HOME_EN)) {
                        home_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(HOME_AR)) {
                        home_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SCHEDULE_EN)) {
                        schedule_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(SCHEDULE_AR)) {
                        schedule_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(MATCHCENTRE_EN)) {
                        matchcentre_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(MATCHCENTRE_AR)) {
                        matchcentre_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(STATISTICS_EN)) {
                        statistics_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(STATISTICS_AR)) {
                        statistics_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(DATA_NOT_AVAILABLE_EN)) {
                        data_not_available_en = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(DATA_NOT_AVAILABLE_AR)) {
                        data_not_available_ar = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(ClientID)) {
                        clientID = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(ClientName)) {
                        clientName = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(CASSBaseUrl)) {
                        cASSBaseUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(ALL_EN)) {
                        all_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(ALL_AR)) {
                        all_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(COMMENTARY_EN)) {
                        commentary_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(COMMENTARY_AR)) {
                        commentary_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(INFOGRAFIX_EN)) {
                        infografix_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(INFOGRAFIX_AR)) {
                        infografix_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(KEY_EVENTS_EN)) {
                        key_events_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(KEY_EVENTS_AR)) {
                        key_events_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LOAD_MORE_EN)) {
                        load_more_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LOAD_MORE_AR)) {
                        load_more_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(NEW_EVENT_EN)) {
                        new_event_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(NEW_EVENT_AR)) {
                        new_event_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(NEW_EVENTS_EN)) {
                        new_events_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(NEW_EVENTS_AR)) {
                        new_events_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(TEAMS_EN)) {
                        teams_en= xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(TEAMS_AR)) {
                        teams_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_GOALS_EN)){
                        video_goals_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_GOALS_AR)){
                        video_goals_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_BOOKING_EN)){
                        video_bookmarks_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_BOOKING_AR)){
                        video_bookmarks_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_HIGHLIGHTS_EN)){
                        video_highlights_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_HIGHLIGHTS_AR)){
                        video_highlights_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_MISC_EN)){
                        video_misc_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_MISC_AR)){
                        video_misc_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_NO_VIDEO_ERROR_EN)){
                        video_no_video_error_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(VIDEO_NO_VIDEO_ERROR_AR)){
                        video_no_video_error_ar=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LIVE_STREAMING_EN)){
                        live_streaming_en=xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LIVE_STREAMING_AR)){
                        live_streaming_ar=xpp.nextText().toString();
                    }
                    // Any start tag that matched nothing falls through to here. Its text is then
                    // skipped as ordinary events by the loop.
                    break;
            }
            // Moves to the next event. The loop condition then stops at END_DOCUMENT, so a
            // document with no tags leaves every field unchanged.
            eventType = xpp.next();
        }
    }

    /**
     * Reads only the league structure from the Arabic config, with the same rules as the English
     * parser: LeagueData starts a new list, League starts and appends a new object, and the child
     * tags fill the current object. Every other tag, including label tags, is ignored. Exceptions
     * go to readArabicConfig.
     */
    private void parseXMLFromStringArabic(String xmlStr) throws Exception{

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xmlStr));
        int eventType = xpp.getEventType();

        String tagName;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            tagName = xpp.getName();
            switch(eventType){
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.END_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if (tagName.equalsIgnoreCase(LEAGUE_DATA)) {
                        leagueDataArabic = new ArrayList<LeagueData>();
                    }else if (tagName.equalsIgnoreCase(LEAGUE)) {
                        leagueObjectArabic = new LeagueData();
                        leagueDataArabic.add(leagueObjectArabic);
                    }else if(tagName.equalsIgnoreCase(LEAGUE_CODE)){
                        leagueObjectArabic.leagueCode = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_NAME)) {
                        leagueObjectArabic.leagueName = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_DISPLAY_NAME)) {
                        leagueObjectArabic.displayName = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_IMAGE_URL)) {
                        leagueObjectArabic.imageUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_SMALL_FLAG_URL)) {
                        leagueObjectArabic.smallFlagUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_BIG_FLAG_URL)) {
                        leagueObjectArabic.bigFlagUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_BASE_URL)) {
                        leagueObjectArabic.baseUrl = xpp.nextText().toString();
                    }else if (tagName.equalsIgnoreCase(LEAGUE_HTMLPAGES_URL)) {
                        leagueObjectArabic.htmlPagesUrl = xpp.nextText().toString();
                    }
                    break;
            }
            eventType = xpp.next();
        }
    }

    /**
     * Parses the Arabic other-apps XML into a local list, removes this app's own entry, and stores
     * the result in GlobalApplication. An AppList element starts the list, each App element starts
     * an entry, and AppCode, AppName, ImageUrl and AppUrl fill it. Every exception is caught and
     * printed here, so a failure leaves GlobalApplication's Arabic list unchanged and is not
     * reported to the caller.
     */
    private void parseXMLFromOtherAppsArabic(String xmlStr){
        OtherAppsDetail otherAppsDetailObject = null;
        ArrayList<OtherAppsDetail> otherAppsDataList = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlStr));
            int eventType = xpp.getEventType();

            String tagName;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xpp.getName();
                switch(eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (tagName.equalsIgnoreCase("AppList")) {
                            otherAppsDataList = new ArrayList<OtherAppsDetail>();
                        }else if (tagName.equalsIgnoreCase("App")) {
                            otherAppsDetailObject = new OtherAppsDetail();
                            // An App element before any AppList element finds the list still null.
                            // The resulting NullPointerException is caught by the last catch
                            // below.
                            otherAppsDataList.add(otherAppsDetailObject);
                        }else if(tagName.equalsIgnoreCase("AppCode")){
                            otherAppsDetailObject.appCode = xpp.nextText().toString();
                        }else if (tagName.equalsIgnoreCase("AppName")) {
                            otherAppsDetailObject.appName = xpp.nextText().toString();
                        }else if (tagName.equalsIgnoreCase("ImageUrl")) {
                            otherAppsDetailObject.imageURL = xpp.nextText().toString();
                        }else if (tagName.equalsIgnoreCase("AppUrl")) {
                            otherAppsDetailObject.appURL = xpp.nextText().toString();
                        }
                        break;
                }
                eventType = xpp.next();
            }
            // A missing or empty list is turned into an Exception that the catch below swallows,
            // so an empty feed never replaces a list already stored.
            if((otherAppsDataList != null) && !(otherAppsDataList.isEmpty())){
                //remove Current Application from list
                int removeposition=-1;
                // Only the first entry whose code matches R.string.app_code, ignoring case, is
                // removed. For example, with codes [x, self, y] the loop stops at index 1 and the
                // stored list becomes [x, y]. An entry with no AppCode element has a null code and
                // throws here, so nothing is stored.
                for(int i=0;i<otherAppsDataList.size();i++){
                    if(otherAppsDataList.get(i).appCode.equalsIgnoreCase(context.getResources().getString(R.string.app_code))){
                        removeposition=i;
                        break;
                    }
                }
                if(removeposition >= 0){
                    otherAppsDataList.remove(removeposition);
                }
                // The filtered list object itself is handed to GlobalApplication.
                GlobalApplication.getInstance().setOtherAppsDetailsListArabic(otherAppsDataList);
            }else{
                throw new Exception();
            }
        }catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the Arabic version, with the same element names and the same self-removal by
     * R.string.app_code, but the result goes to GlobalApplication's English list. A null, empty or
     * failing parse is caught and printed, and it leaves the stored English list unchanged.
     */
    private void parseXMLFromOtherAppsEnglish(String xmlStr){
        OtherAppsDetail otherAppsDetailObject = null;
        ArrayList<OtherAppsDetail> otherAppsDataList = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlStr));
            int eventType = xpp.getEventType();

            String tagName;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xpp.getName();
                switch(eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (tagName.equalsIgnoreCase("AppList")) {
                            otherAppsDataList = new ArrayList<OtherAppsDetail>();
                        }else if (tagName.equalsIgnoreCase("App")) {
                            otherAppsDetailObject = new OtherAppsDetail();
                            otherAppsDataList.add(otherAppsDetailObject);
                        }else if(tagName.equalsIgnoreCase("AppCode")){
                            otherAppsDetailObject.appCode = xpp.nextText().toString();
                        }else if (tagName.equalsIgnoreCase("AppName")) {
                            otherAppsDetailObject.appName = xpp.nextText().toString();
                        }else if (tagName.equalsIgnoreCase("ImageUrl")) {
                            otherAppsDetailObject.imageURL = xpp.nextText().toString();
                        }else if (tagName.equalsIgnoreCase("AppUrl")) {
                            otherAppsDetailObject.appURL = xpp.nextText().toString();
                        }
                        break;
                }
                eventType = xpp.next();
            }
            // A missing or empty list is turned into an Exception that the catch below swallows,
            // so nothing is stored.
            if((otherAppsDataList != null) && !(otherAppsDataList.isEmpty())){
                //remove Current Application from list
                int removeposition=-1;
                for(int i=0;i<otherAppsDataList.size();i++){
                    if(otherAppsDataList.get(i).appCode.equalsIgnoreCase(context.getResources().getString(R.string.app_code))){
                        removeposition=i;
                        break;
                    }
                }
                if(removeposition >= 0){
                    otherAppsDataList.remove(removeposition);
                }
                GlobalApplication.getInstance().setOtherAppsDetailsListEnglish(otherAppsDataList);
            }else{
                throw new Exception();
            }
        }catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the English translation text and turns it into a Hashtable. For example,
     * "Jan=January&Feb=February" is split on '&' into "Jan=January" and "Feb=February", each part
     * is split on '=', and the result is stored as Jan→January and Feb→February before being
     * saved. A null download throws a NullPointerException inside split, which propagates to
     * readConfigFile.
     */
    private void parseTranslateDataEnglish() throws Exception {

        String dataString = getDataFromServer(context.getString(R.string.translate_url_en));
        // Each row has exactly two cells, for key and value. The row count equals the number of
        // '&'-separated parts, so an empty download still gives one row.
        String[][] key_value = new String[split(dataString, "&").length][2];
        String[] array = split(dataString, "&");

        for (int i = 0; i < array.length; i++) {
            String[] temp = split(array[i], "=");
            // Only the first two pieces are kept. A part with no '=' leaves its row null, and
            // "url=a=b" is stored as url→a, because everything after the second '=' is dropped.
            if (temp.length > 1) {
                key_value[i][0] = temp[0];
                key_value[i][1] = temp[1];
            }
        }
        // A raw Hashtable. Its keys are the text before '=', and its values are the text after it.
        Hashtable Translate = new Hashtable();
        for (int i = 0; i < key_value.length; i++) {
            // Each row has two cells, so every row passes this check. A row left empty above is
            // stored under the text "null" with the value "null", because "" + null yields "null".
            if (key_value[i].length > 1) {
                // Hashtable.put replaces an earlier value, so if a key appears twice in the text,
                // the later pair wins.
                Translate.put("" + key_value[i][0], "" + key_value[i][1]);
            }
        }
        saveDataToSharePreferenceTranslateEnglish(Translate);
    }

    /**
     * Splits val at every occurrence of sep, scanning from the left and keeping empty pieces.
     * "a&&b" gives ["a", "", "b"], "a&" gives ["a", ""], and "" gives [""]. The result always has
     * at least one element, because the tail is added after the loop. sep must be non-empty,
     * because indexOf("") returns 0 and the string would never get shorter.
     */
    private String[] split(String val, String sep) {
        String st = val;
        String separator = sep;
        java.util.Vector nodes = new java.util.Vector();
        int i = st.indexOf(separator);
        while (i >= 0) {
            nodes.addElement(st.substring(0, i));
            // Drops the piece that was just added and its separator, then searches the rest of the
            // string again.
            st = st.substring(i + separator.length());
            i = st.indexOf(separator);
        }
        nodes.addElement(st);
        String[] result = new String[nodes.size()];
        // nodes always holds at least the tail, so this branch is always taken. Both return
        // statements return the same filled array.
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++)
                result[loop] = (String) nodes.elementAt(loop);
            return result;
        }
        return result;
    }

    /**
     * The Arabic counterpart of parseTranslateDataEnglish. It uses the same split-based parsing,
     * the same handling of parts without '=', and the same rule that a later duplicate wins. It
     * downloads from R.string.translate_url_ar and saves through
     * saveDataToSharePreferenceTranslateArabic.
     */
    private void parseTranslateDataArabic() throws Exception {
        String dataString = getDataFromServer(context.getString(R.string.translate_url_ar));
        String[][] key_value = new String[split(dataString, "&").length][2];
        String[] array = split(dataString, "&");
        for (int i = 0; i < array.length; i++) {
            String[] temp = split(array[i], "=");
            if (temp.length > 1) {
                key_value[i][0] = temp[0];
                key_value[i][1] = temp[1];
            }
        }

        Hashtable Translate = new Hashtable();
        for (int i = 0; i < key_value.length; i++) {
            if (key_value[i].length > 1) {
                Translate.put("" + key_value[i][0], "" + key_value[i][1]);
            }

        }
        saveDataToSharePreferenceTranslateArabic(Translate);
    }

    /**
     * Copies selected translation entries into the English translation preferences, renaming each
     * capitalised data key to its lowercase preference key. Only Team_stats and Team_Stats may be
     * missing. Any other missing key makes get return null and toString throw before commit, so
     * none of this call's puts are written, and the exception reaches readConfigFile.
     */
    private void saveDataToSharePreferenceTranslateEnglish(Hashtable data) {
        SharedPreferences translateprefs = GlobalApplication.getInstance().getEnglishTranslatePrefs();
        SharedPreferences.Editor translateeditor = translateprefs.edit();
        if (data != null) {
            translateeditor.putString("Setting_Title_EN", data.get("Setting_Title_EN").toString());
            translateeditor.putString("Setting_Title_AR", data.get("Setting_Title_AR").toString());
            // This is where the renaming starts. For example, the value read from
            // "Support_Email_EN" is stored under "support_email_en", so readers must use the
            // lowercase keys.
            translateeditor.putString("support_email_en", data.get("Support_Email_EN").toString());
            translateeditor.putString("support_email_ar", data.get("Support_Email_AR").toString());
            translateeditor.putString("otherapps_en", data.get("OtherApps_EN").toString());
            translateeditor.putString("otherapps_ar", data.get("OtherApps_AR").toString());
            translateeditor.putString("internet_alert_en", data.get("Internet_alert_EN").toString());
            translateeditor.putString("internet_alert_ar", data.get("Internet_alert_AR").toString());

            translateeditor.putString("matches_tab_title",data.get("Matches_tab_title").toString());
            translateeditor.putString("standing_tab_title",data.get("Standing_tab_title").toString());
            translateeditor.putString("league_stats", data.get("League_Stats").toString());

            translateeditor.putString("teams_tab_title",data.get("Teams_tab_title").toString());
            translateeditor.putString("scorecard_tab_title",data.get("Scorecard_tab_title").toString());
            translateeditor.putString("formation_tab_title",data.get("Formation_tab_title").toString().toUpperCase());
            translateeditor.putString("matchstats_tab_title",data.get("MatchStats_tab_title").toString());
            translateeditor.putString("commentary_tab_title",data.get("Commentary_tab_title").toString());
            translateeditor.putString("choose_league",data.get("Choose_League").toString());
            translateeditor.putString("league_tab_title",data.get("League_tab_title").toString());

            translateeditor.putString("standing_played",data.get("Standing_played").toString());
            translateeditor.putString("standing_lose",data.get("Standing_lose").toString());
            translateeditor.putString("standing_draw",data.get("Standing_draw").toString());
            translateeditor.putString("standing_won",data.get("Standing_Won").toString());
            translateeditor.putString("standing_points", data.get("Standing_points").toString());
            translateeditor.putString("standing_teams", data.get("Standing_teams").toString());
            // Fallback when the translation data has no such key
            if (data.containsKey("Team_stats")) {
                translateeditor.putString("Team_stats", data.get("Team_stats").toString());
            } else {
                if(GlobalApplication.getInstance().isArabicOn()){
                    // When Arabic is on, a fixed non-English literal is stored in place of the
                    // missing value.
                    translateeditor.putString("Team_stats", "\u0625\u062d\u0635\u0627\u0626\u064a\u0627\u062a \u0627\u0644\ufffd?\u0631\u064a\u0642");
                }else{
                    translateeditor.putString("Team_stats", "Team Stats");
                }
            }

            translateeditor.putString("player_stats", data.get("Player_stats").toString());
            translateeditor.putString("goals", data.get("Goals").toString());
            translateeditor.putString("bookings", data.get("Bookings").toString());
            translateeditor.putString("penalty", data.get("Penalty").toString());
            translateeditor.putString("substitutions", data.get("Substitutions").toString());
            translateeditor.putString("lineups", data.get("Lineups").toString());
            translateeditor.putString("goals", data.get("Goals").toString());
            translateeditor.putString("jan", data.get("Jan").toString());
            translateeditor.putString("feb", data.get("Feb").toString());
            translateeditor.putString("mar", data.get("Mar").toString());
            translateeditor.putString("apr", data.get("Apr").toString());
            translateeditor.putString("may", data.get("May").toString());
            translateeditor.putString("jun", data.get("Jun").toString());
            translateeditor.putString("jul", data.get("Jul").toString());
            translateeditor.putString("aug", data.get("Aug").toString());
            translateeditor.putString("sep", data.get("Sep").toString());
            translateeditor.putString("oct", data.get("Oct").toString());
            translateeditor.putString("nov", data.get("Nov").toString());
            translateeditor.putString("dec", data.get("Dec").toString());

            translateeditor.putString("scorecard_tab_title", data.get("Scorecard_tab_title").toString());
            translateeditor.putString("formation_tab_title", data.get("Formation_tab_title").toString());
            translateeditor.putString("matchstats_tab_title", data.get("MatchStats_tab_title").toString());
            translateeditor.putString("commentary_tab_title", data.get("Commentary_tab_title").toString());
            translateeditor.putString("choose_league", data.get("Choose_League").toString());
            translateeditor.putString("key_events_tab_title", data.get("Key_Events_tab_title").toString());
            translateeditor.putString("event_chart_tab_title", data.get("Event_Chart_Tab_Title").toString());
            translateeditor.putString("app_name", data.get("App_Name").toString());
            translateeditor.putString("english", data.get("English").toString());
            translateeditor.putString("arabic", data.get("Arabic").toString());

            translateeditor.putString("sharematchpage_firstsec", data.get("ShareMatchPage_FirstSec").toString());
            translateeditor.putString("sharematchpage_secondsec", data.get("ShareMatchPage_SecondSec").toString());
            translateeditor.putString("shareleaguepage_firstsec", data.get("ShareLeaguePage_FirstSec").toString());
            translateeditor.putString("shareleaguepage_secondsec", data.get("ShareLeaguePage_SecondSec").toString());
            translateeditor.putString("rest_of_the_app", data.get("Rest_of_the_app").toString());
            translateeditor.putString("stats_goals", data.get("Stats_Goals").toString());
            translateeditor.putString("stats_assists", data.get("Stats_Assists").toString());
            translateeditor.putString("stats_goals_conceded", data.get("Stats_Goals_Conceded").toString());
            translateeditor.putString("stats_shots", data.get("Stats_Shots").toString());
            translateeditor.putString("stats_shots_on_goal", data.get("Stats_Shots_on_Goal").toString());
            translateeditor.putString("stats_clean_sheets", data.get("Stats_Clean_Sheets").toString());
            translateeditor.putString("stats_fouls_committed", data.get("Stats_Fouls_Committed").toString());
            translateeditor.putString("stats_yellow_cards", data.get("Stats_Yellow_Cards").toString());
            translateeditor.putString("stats_offside", data.get("Stats_Offside").toString());
            translateeditor.putString("league_stats", data.get("League_Stats").toString());
            translateeditor.putString("player_Stats", data.get("Player_Stats").toString());
            // The same fallback rule as for Team_stats, applied to the key spelled with a capital
            // S, which is stored separately.
            if (data.containsKey("Team_Stats")) {
                translateeditor.putString("Team_Stats", data.get("Team_Stats").toString());
            } else {
                if(GlobalApplication.getInstance().isArabicOn()){
                    translateeditor.putString("Team_Stats", "\u0625\u062d\u0635\u0627\u0626\u064a\u0627\u062a \u0627\u0644\ufffd?\u0631\u064a\u0642");
                }else{
                    translateeditor.putString("Team_Stats", "Team Stats");
                }
            }
            translateeditor.putString("standings_pos", data.get("Standings_Pos").toString());
            translateeditor.putString("switchto", data.get("SwitchTo").toString());
            translateeditor.putString("yellow_card", data.get("Yellow_Card").toString());
            translateeditor.putString("red_card", data.get("Red_Card").toString());
            translateeditor.putString("own_goal", data.get("Own_Goal").toString());
            translateeditor.putString("exit_statement", data.get("Exit_statement").toString());
            translateeditor.putString("pull_to_refresh", data.get("Pull_to_Refresh").toString());
            translateeditor.putString("release_to_refresh", data.get("Release_to_refresh").toString());
            translateeditor.putString("loading", data.get("Loading").toString());
            // The "No_Internet_Connection" entry is stored under the key spelled
            // "no_intenet_connection", which is the value of the constant No_Intenet_Connection.
            translateeditor.putString("no_intenet_connection", data.get("No_Internet_Connection").toString());


            translateeditor.putString("AggScore", data.get("AggScore").toString());
            translateeditor.putString("gmt", data.get("GMT").toString());
            translateeditor.putString("go_to", data.get("Go_To").toString());
            translateeditor.putString("match_events", data.get("Match_Events").toString());
            // lineups_title is filled from the same "Lineups" entry as lineups, so the two keys
            // always hold the same text.
            translateeditor.putString("lineups_title", data.get("Lineups").toString());
            translateeditor.putString("team_squad", data.get("Team_squad").toString());

            translateeditor.putString("englishinarabic", data.get("EnglishInArabic").toString());
            translateeditor.putString("arabicinenglish", data.get("ArabicInEnglish").toString());
            translateeditor.putString("switch_statement", data.get("Switch_Statement").toString());

            translateeditor.putString("player_profile", data.get("Player_profile").toString());
            translateeditor.putString("player_stats", data.get("Player_stats").toString());
            translateeditor.putString("DataNotAvlb", data.get("DataNotAvlb").toString());
            translateeditor.putString("penmiss", data.get("Penmiss").toString());
            translateeditor.putString("penalty_shootout", data.get("Penalty_Shootout").toString());
            translateeditor.putString("News_title", data.get("News_title").toString());
            // These two values are fixed English literals and do not come from the data, so the
            // English text never needs Notifications or PenScore entries.
            translateeditor.putString("Notifications", "Notifications");
            translateeditor.putString("PenScore", "Penalty Score");
            // The short data keys "v1" and "v2" are stored under "video1" and "video2", the values
            // of Videos_1 and Videos_2.
            translateeditor.putString("video1",data.get("v1").toString());
            translateeditor.putString("video2",data.get("v2").toString());
            // Every put above is written together by this commit. It is reached only if none of
            // the get calls found a missing key.
            translateeditor.commit();
        }
    }

    /**
     * Writes the Arabic translation data into the Arabic translation preferences with the same key
     * mapping and the same missing-key behaviour as the English saver. It differs in three ways:
     * the formation title is stored as received, PenScore is read from the data, and a fixed entry
     * written further down takes the place of the English saver's literal Notifications entry.
     */
    private void saveDataToSharePreferenceTranslateArabic(Hashtable data) {
        SharedPreferences translateprefs = GlobalApplication.getInstance().getArabicTranslatePrefs();
        SharedPreferences.Editor translateeditor = translateprefs.edit();
        if (data != null) {
            translateeditor.putString("Setting_Title_EN", data.get("Setting_Title_EN").toString());
            translateeditor.putString("Setting_Title_AR", data.get("Setting_Title_AR").toString());
            translateeditor.putString("support_email_en", data.get("Support_Email_EN").toString());
            translateeditor.putString("support_email_ar", data.get("Support_Email_AR").toString());
            translateeditor.putString("otherapps_en", data.get("OtherApps_EN").toString());
            translateeditor.putString("otherapps_ar", data.get("OtherApps_AR").toString());
            translateeditor.putString("internet_alert_en", data.get("Internet_alert_EN").toString());
            translateeditor.putString("internet_alert_ar", data.get("Internet_alert_AR").toString());

            translateeditor.putString("matches_tab_title",data.get("Matches_tab_title").toString());
            translateeditor.putString("standing_tab_title",data.get("Standing_tab_title").toString());
            translateeditor.putString("league_stats", data.get("League_Stats").toString());

            translateeditor.putString("teams_tab_title",data.get("Teams_tab_title").toString());
            translateeditor.putString("scorecard_tab_title",data.get("Scorecard_tab_title").toString());
            translateeditor.putString("formation_tab_title",data.get("Formation_tab_title").toString());
            translateeditor.putString("matchstats_tab_title",data.get("MatchStats_tab_title").toString());
            translateeditor.putString("commentary_tab_title",data.get("Commentary_tab_title").toString());
            translateeditor.putString("choose_league",data.get("Choose_League").toString());
            translateeditor.putString("league_tab_title",data.get("League_tab_title").toString());

            translateeditor.putString("standing_played",data.get("Standing_played").toString());
            translateeditor.putString("standing_lose",data.get("Standing_lose").toString());
            translateeditor.putString("standing_draw",data.get("Standing_draw").toString());
            translateeditor.putString("standing_won",data.get("Standing_Won").toString());
            translateeditor.putString("standing_points", data.get("Standing_points").toString());
            translateeditor.putString("standing_teams", data.get("Standing_teams").toString());
            // Fallback when the translation data has no such key
            if (data.containsKey("Team_stats")) {
                translateeditor.putString("Team_stats", data.get("Team_stats").toString());
            } else {
                if(GlobalApplication.getInstance().isArabicOn()){
                    translateeditor.putString("Team_stats", "\u0625\u062d\u0635\u0627\u0626\u064a\u0627\u062a \u0627\u0644\ufffd?\u0631\u064a\u0642");
                }else{
                    translateeditor.putString("Team_stats", "Team Stats");
                }
            }

            translateeditor.putString("player_stats", data.get("Player_stats").toString());
            translateeditor.putString("goals", data.get("Goals").toString());
            translateeditor.putString("bookings", data.get("Bookings").toString());
            translateeditor.putString("penalty", data.get("Penalty").toString());
            translateeditor.putString("substitutions", data.get("Substitutions").toString());
            translateeditor.putString("lineups", data.get("Lineups").toString());
            translateeditor.putString("goals", data.get("Goals").toString());
            translateeditor.putString("jan", data.get("Jan").toString());
            translateeditor.putString("feb", data.get("Feb").toString());
            translateeditor.putString("mar", data.get("Mar").toString());
            translateeditor.putString("apr", data.get("Apr").toString());
            translateeditor.putString("may", data.get("May").toString());
            translateeditor.putString("jun", data.get("Jun").toString());
            translateeditor.putString("jul", data.get("Jul").toString());
            translateeditor.putString("aug", data.get("Aug").toString());
            translateeditor.putString("sep", data.get("Sep").toString());
            translateeditor.putString("oct", data.get("Oct").toString());
            translateeditor.putString("nov", data.get("Nov").toString());
            translateeditor.putString("dec", data.get("Dec").toString());

            translateeditor.putString("scorecard_tab_title", data.get("Scorecard_tab_title").toString());
            translateeditor.putString("formation_tab_title", data.get("Formation_tab_title").toString());
            translateeditor.putString("matchstats_tab_title", data.get("MatchStats_tab_title").toString());
            translateeditor.putString("commentary_tab_title", data.get("Commentary_tab_title").toString());
            translateeditor.putString("choose_league", data.get("Choose_League").toString());
            translateeditor.putString("key_events_tab_title", data.get("Key_Events_tab_title").toString());
            translateeditor.putString("event_chart_tab_title", data.get("Event_Chart_Tab_Title").toString());
            translateeditor.putString("app_name", data.get("App_Name").toString());
            translateeditor.putString("english", data.get("English").toString());
            translateeditor.putString("arabic", data.get("Arabic").toString());

            translateeditor.putString("sharematchpage_firstsec", data.get("ShareMatchPage_FirstSec").toString());
            translateeditor.putString("sharematchpage_secondsec", data.get("ShareMatchPage_SecondSec").toString());
            translateeditor.putString("shareleaguepage_firstsec", data.get("ShareLeaguePage_FirstSec").toString());
            translateeditor.putString("shareleaguepage_secondsec", data.get("ShareLeaguePage_SecondSec").toString());
            translateeditor.putString("rest_of_the_app", data.get("Rest_of_the_app").toString());
            translateeditor.putString("stats_goals", data.get("Stats_Goals").toString());
            translateeditor.putString("stats_assists", data.get("Stats_Assists").toString());
            translateeditor.putString("stats_goals_conceded", data.get("Stats_Goals_Conceded").toString());
            translateeditor.putString("stats_shots", data.get("Stats_Shots").toString());
            translateeditor.putString("stats_shots_on_goal", data.get("Stats_Shots_on_Goal").toString());
            translateeditor.putString("stats_clean_sheets", data.get("Stats_Clean_Sheets").toString());
            translateeditor.putString("stats_fouls_committed", data.get("Stats_Fouls_Committed").toString());
            translateeditor.putString("stats_yellow_cards", data.get("Stats_Yellow_Cards").toString());
            translateeditor.putString("stats_offside", data.get("Stats_Offside").toString());
            translateeditor.putString("league_stats", data.get("League_Stats").toString());
            translateeditor.putString("player_Stats", data.get("Player_Stats").toString());
            // The fallback for the key spelled with a capital S, which is stored separately from
            // Team_stats.
            if (data.containsKey("Team_Stats")) {
                translateeditor.putString("Team_Stats", data.get("Team_Stats").toString());
            } else {
                if(GlobalApplication.getInstance().isArabicOn()){
                    translateeditor.putString("Team_Stats", "\u0625\u062d\u0635\u0627\u0626\u064a\u0627\u062a \u0627\u0644\ufffd?\u0631\u064a\u0642");
                }else{
                    translateeditor.putString("Team_Stats", "Team Stats");
                }
            }
            translateeditor.putString("standings_pos", data.get("Standings_Pos").toString());
            translateeditor.putString("switchto", data.get("SwitchTo").toString());
            translateeditor.putString("yellow_card", data.get("Yellow_Card").toString());
            translateeditor.putString("red_card", data.get("Red_Card").toString());
            translateeditor.putString("own_goal", data.get("Own_Goal").toString());
            translateeditor.putString("exit_statement", data.get("Exit_statement").toString());
            translateeditor.putString("pull_to_refresh", data.get("Pull_to_Refresh").toString());
            translateeditor.putString("release_to_refresh", data.get("Release_to_refresh").toString());
            translateeditor.putString("loading", data.get("Loading").toString());
            // Stored under the "no_intenet_connection" spelling, which matches the English saver.
            translateeditor.putString("no_intenet_connection", data.get("No_Internet_Connection").toString());


            translateeditor.putString("AggScore", data.get("AggScore").toString());
            translateeditor.putString("gmt", data.get("GMT").toString());
            translateeditor.putString("go_to", data.get("Go_To").toString());
            translateeditor.putString("match_events", data.get("Match_Events").toString());
            translateeditor.putString("lineups_title", data.get("Lineups").toString());
            translateeditor.putString("team_squad", data.get("Team_squad").toString());

            translateeditor.putString("englishinarabic", data.get("EnglishInArabic").toString());
            translateeditor.putString("arabicinenglish", data.get("ArabicInEnglish").toString());
            translateeditor.putString("switch_statement", data.get("Switch_Statement").toString());

            translateeditor.putString("player_profile", data.get("Player_profile").toString());
            translateeditor.putString("player_stats", data.get("Player_stats").toString());
            translateeditor.putString("DataNotAvlb", data.get("DataNotAvlb").toString());
            translateeditor.putString("penmiss", data.get("Penmiss").toString());
            translateeditor.putString("penalty_shootout", data.get("Penalty_Shootout").toString());

            // A fixed entry whose key and value are the same literal. It is written whatever the
            // data holds.
            translateeditor.putString("\u0627\u062e\u0637\u0627\u0631\u062a\u064a", "\u0627\u062e\u0637\u0627\u0631\u062a\u064a");

            translateeditor.putString("News_title", data.get("News_title").toString());
            // Unlike the English saver, PenScore is read from the data here, so Arabic translation
            // text without a "PenScore" entry throws and nothing from this call is committed.
            translateeditor.putString("PenScore", data.get("PenScore").toString());
            translateeditor.putString("video1",data.get("v1").toString());
            translateeditor.putString("video2",data.get("v2").toString());
            // A single commit writes every Arabic translation entry staged above.
            translateeditor.commit();
        }
    }
}
