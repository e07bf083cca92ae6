package com.Belvozo.notificationmodule;

import android.util.Log;
import android.widget.ListView;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCConfigReader;
import com.Belvozo.connectivity.Connectivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the notification service at R.string.notifications_url. It keeps the package details
 * (tiers with their events, and the notification leagues) and the device's subscriptions. The
 * device is known to the service by its push registration id.
 *
 * Service calls (base = R.string.notifications_url):
 *   GET  base + "package?client=&app=&sport="  the tiers and leagues
 *   GET  base + "teams?league=CODE"            the teams of one league
 *   GET  base + "user?device=&client=&app="    the device's subscriptions, enable status and language
 *   POST base + "user?device=..."              a JSON array of changes (opt "I" insert, "D" delete)
 *   POST base + "enable?device=..."            {"enabled":"1"} or {"enabled":"0"}
 *   POST base + "lang?device=..."              {"lang":"1"} (English) or {"lang":"10"} (Arabic)
 * Methods that reach the network must run off the UI thread.
 */
public class NotificationsModuleDataAccess
{
	private static final String LOG_TAG = "NotificationsModuleDataAccess";
	private static final int CONNECTION_TIMEOUT = 20000;//20 secs
	
	static NotificationsModuleDataAccess _notificationsdataaccessInstance;
	
	/**
	 * Creates the single shared instance on first call.
	 */
	public static NotificationsModuleDataAccess notificationsdataaccessInstance()
	{
		if (_notificationsdataaccessInstance == null)
		{
			_notificationsdataaccessInstance = new NotificationsModuleDataAccess();
		}
		
		return _notificationsdataaccessInstance;
	}
	
	public Leagues mLeagues;
	// One row per league with alerts. It stays null until the first successful getUserNotifications.
	public static ArrayList<SettingParameter> lstUserLeagues;
	// One row per team with alerts.
	public ArrayList<SettingParameter> lstUserTeams;
	// Every subscription row of the device (league, team and match events).
	ArrayList<SettingParameter> lstUserSubscriptions;
	public ArrayList<Event> currLeagueEvents, currTeamEvents, currMatchEvents;
	
	private NotificationsModuleDataAccess()
	{
		mLeagues = Leagues.leaguesInstance();
	}
	
	private String getBaseURL()
	{
		return GlobalApplication.getInstance().getString(R.string.notifications_url);
	}
	
	/**
	 * The query naming this device and app, e.g. "?device=TOKEN&client=5&app=19".
	 */
	private String getDeviceQuery()
	{
		String device = GlobalApplication.getInstance().getDeviceToken();
		try {
			device = URLEncoder.encode(device, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "?device=" + device + "&client=" + SMCConfigReader.notificationClientID + "&app=" + SMCConfigReader.AppID;
	}
	
	/**
	 * Returns the raw package details, or null when they could not be fetched.
	 */
	public String getPackageDetails()
	{
		String url = getBaseURL() + "package?client=" + SMCConfigReader.notificationClientID
				+ "&app=" + SMCConfigReader.AppID + "&sport=" + SMCConfigReader.SportID;
		return new Connectivity().getStringData(url);
	}
	
	/**
	 * Fills Tiers and Leagues from the package details. False when the response cannot be read or
	 * names no league.
	 */
	public boolean parsePackageDetails(String response)
	{
		try {
			JSONObject json = new JSONObject(response);
			
			ArrayList<Notification_Tier> lstTiers = new ArrayList<Notification_Tier>();
			JSONArray arrTiers = json.getJSONArray("tiers");
			for (int i = 0; i < arrTiers.length(); i++) {
				JSONObject objTier = arrTiers.getJSONObject(i);
				Notification_Tier tier = new Notification_Tier();
				tier.set_tierNumber(objTier.getString("tier"));
				
				ArrayList<SubscriptionType> lstTypes = new ArrayList<SubscriptionType>();
				JSONArray arrTypes = objTier.getJSONArray("types");
				for (int j = 0; j < arrTypes.length(); j++) {
					JSONObject objType = arrTypes.getJSONObject(j);
					SubscriptionType type = new SubscriptionType();
					type.set_subscriptionID(objType.getString("subscriptionID"));
					
					ArrayList<Event> lstEvents = new ArrayList<Event>();
					JSONArray arrEvents = objType.getJSONArray("events");
					for (int k = 0; k < arrEvents.length(); k++) {
						JSONObject objEvent = arrEvents.getJSONObject(k);
						Event event = new Event();
						event.set_eventID(objEvent.getString("id"));
						event.set_eventName(objEvent.getString("name"));
						event.set_eventNameAR(objEvent.optString("nameAR", null));
						lstEvents.add(event);
					}
					type.set_arrEvents(lstEvents);
					lstTypes.add(type);
				}
				tier.set_arrSubscriptionType(lstTypes);
				lstTiers.add(tier);
			}
			
			ArrayList<Notification_League> lstLeagues = new ArrayList<Notification_League>();
			JSONArray arrLeagues = json.getJSONArray("leagues");
			for (int i = 0; i < arrLeagues.length(); i++) {
				JSONObject objLeague = arrLeagues.getJSONObject(i);
				Notification_League league = new Notification_League();
				league.set_leagueID(objLeague.getString("id"));
				league.set_leagueShortCode(objLeague.getString("shortCode"));
				league.set_leagueName(objLeague.getString("name"));
				league.set_leagueNameAR(objLeague.optString("nameAR", null));
				league.set_tierNumber(objLeague.getString("tier"));
				lstLeagues.add(league);
			}
			
			if (lstLeagues.size() == 0)
				return false;
			
			Tiers.tiersInstance().set_lstTiers(lstTiers);
			mLeagues.setArrLeagues(lstLeagues);
			return true;
		} catch (JSONException e) {
			Log.e(LOG_TAG, "parsePackageDetails: " + e.getMessage());
			return false;
		}
	}
	
	public boolean checkLeaguesExists()
	{
		return mLeagues.getArrLeagues() != null && mLeagues.getArrLeagues().size() > 0;
	}
	
	/**
	 * Sets currLeagueEvents, currTeamEvents and currMatchEvents to the events of the given tier.
	 * An unknown tier leaves all three empty.
	 */
	public void setCurrentTeamLeagueMatchEvents(int tierNumber)
	{
		currLeagueEvents = new ArrayList<Event>();
		currTeamEvents = new ArrayList<Event>();
		currMatchEvents = new ArrayList<Event>();
		
		Notification_Tier tier = findTier(String.valueOf(tierNumber));
		if (tier == null)
			return;
		
		for (SubscriptionType type : tier.get_arrSubscriptionType()) {
			if (type.get_subscriptionID().equals(SMCConfigReader.League_Level_Events))
				currLeagueEvents = type.get_arrEvents();
			else if (type.get_subscriptionID().equals(SMCConfigReader.Team_Level_Events))
				currTeamEvents = type.get_arrEvents();
			else if (type.get_subscriptionID().equals(SMCConfigReader.Match_Level_Events))
				currMatchEvents = type.get_arrEvents();
		}
	}
	
	/**
	 * True when the league is a notification league whose tier has match-level events.
	 */
	public boolean matchAlertsAvailable(String leagueCode)
	{
		Notification_League league = findLeague(leagueCode);
		if (league == null)
			return false;
		
		Notification_Tier tier = findTier(league.get_tierNumber());
		if (tier == null)
			return false;
		
		for (SubscriptionType type : tier.get_arrSubscriptionType()) {
			if (type.get_subscriptionID().equals(SMCConfigReader.Match_Level_Events)
					&& type.get_arrEvents() != null && type.get_arrEvents().size() > 0)
				return true;
		}
		return false;
	}
	
	public JSONArray processLeagueEvents(ListView lst, String leagueCode)
	{
		return processEvents(lst, SMCConfigReader.League_Level_Events, leagueCode, leagueCode);
	}
	
	public JSONArray processTeamEvents(ListView lst, String teamCode, String leagueCode)
	{
		return processEvents(lst, SMCConfigReader.Team_Level_Events, teamCode, leagueCode);
	}
	
	public JSONArray processMatchEvents(ListView lst, String gameCode, String leagueCode)
	{
		return processEvents(lst, SMCConfigReader.Match_Level_Events, gameCode, leagueCode);
	}
	
	/**
	 * Compares the boxes of the list's LeagueEventsAdapter with the user's subscriptions for that
	 * value. A newly checked event gives an insert, a newly cleared one a delete of its row. An
	 * empty array means nothing changed.
	 */
	private JSONArray processEvents(ListView lst, String subID, String value, String leagueCode)
	{
		JSONArray arrRequest = new JSONArray();
		LeagueEventsAdapter adapter = (LeagueEventsAdapter) lst.getAdapter();
		
		for (int i = 0; i < adapter.getCount(); i++) {
			String eventID = ((Event) adapter.getItem(i)).get_eventID();
			SettingParameter userSub = findUserSubscription(subID, eventID, value);
			try {
				if (adapter.isChecked(i) && userSub == null) {
					arrRequest.put(getRequestObject(SMCConfigReader.InsertOptCode, subID, eventID, value, leagueCode, ""));
				} else if (!adapter.isChecked(i) && userSub != null) {
					arrRequest.put(getRequestObject(SMCConfigReader.DeleteOptCode, subID, eventID, value, leagueCode, userSub.getUserSubID()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrRequest;
	}
	
	private JSONObject getRequestObject(String opt, String subID, String eventID, String value, String leagueCode, String userSubID) throws JSONException
	{
		JSONObject objRequest = new JSONObject();
		objRequest.put("opt", opt);
		objRequest.put("sportID", SMCConfigReader.SportID);
		objRequest.put("subID", subID);
		objRequest.put("eventID", eventID);
		objRequest.put("value", value);
		objRequest.put("teamLeagueId", leagueCode);
		objRequest.put("userSubID", userSubID);
		return objRequest;
	}
	
	/**
	 * The user's subscription row for one event of a league, team or game, or null.
	 */
	SettingParameter findUserSubscription(String subID, String eventID, String value)
	{
		if (lstUserSubscriptions == null)
			return null;
		
		for (SettingParameter userSub : lstUserSubscriptions) {
			if (userSub.getSubID().equals(subID) && userSub.getEventID().equals(eventID)
					&& userSub.getValue().equals(value))
				return userSub;
		}
		return null;
	}
	
	/**
	 * Sends the changes made by process*Events. True when the service accepted them.
	 */
	public boolean setUserNotifications(String jsonArrayString)
	{
		return postData(getBaseURL() + "user" + getDeviceQuery(), jsonArrayString);
	}
	
	/**
	 * Loads the device's subscriptions into lstUserTeams, lstUserLeagues and the full row list.
	 * refresh is true when called after a save; the rows are fetched either way, so the lists always
	 * show what the service holds. False when the fetch fails, and the lists stay as they were.
	 */
	public boolean getUserNotifications(boolean refresh)
	{
		Log.d(LOG_TAG, "getUserNotifications refresh: " + refresh);
		String response = new Connectivity().getStringData(getBaseURL() + "user" + getDeviceQuery());
		if (response == null)
			return false;
		
		try {
			JSONArray arrSubscriptions = new JSONObject(response).getJSONArray("subscriptions");
			ArrayList<SettingParameter> lstSubscriptions = new ArrayList<SettingParameter>();
			ArrayList<SettingParameter> lstTeams = new ArrayList<SettingParameter>();
			ArrayList<SettingParameter> lstLeagues = new ArrayList<SettingParameter>();
			
			for (int i = 0; i < arrSubscriptions.length(); i++) {
				JSONObject objSub = arrSubscriptions.getJSONObject(i);
				SettingParameter userSub = new SettingParameter();
				userSub.setUserSubID(objSub.getString("userSubID"));
				userSub.setSportID(objSub.optString("sportID", SMCConfigReader.SportID));
				userSub.setSubID(objSub.getString("subID"));
				userSub.setEventID(objSub.getString("eventID"));
				userSub.setValue(objSub.getString("value"));
				// The name is kept in the language the app shows.
				if (GlobalApplication.getInstance().isArabicOn())
					userSub.setValueString(objSub.optString("valueStringAR", objSub.optString("valueString", userSub.getValue())));
				else
					userSub.setValueString(objSub.optString("valueString", userSub.getValue()));
				userSub.setTeamLeagueId(objSub.optString("teamLeagueId", ""));
				userSub.setTeamLeagueName(objSub.optString("teamLeagueName", ""));
				lstSubscriptions.add(userSub);
				
				// The team and league lists keep the first row of each team or league.
				if (userSub.getSubID().equals(SMCConfigReader.Team_Level_Events)
						&& !containsValue(lstTeams, userSub.getValue()))
					lstTeams.add(userSub);
				else if (userSub.getSubID().equals(SMCConfigReader.League_Level_Events)
						&& !containsValue(lstLeagues, userSub.getValue()))
					lstLeagues.add(userSub);
			}
			
			lstUserSubscriptions = lstSubscriptions;
			lstUserTeams = lstTeams;
			lstUserLeagues = lstLeagues;
			return true;
		} catch (JSONException e) {
			Log.e(LOG_TAG, "getUserNotifications: " + e.getMessage());
			return false;
		}
	}
	
	private boolean containsValue(ArrayList<SettingParameter> lst, String value)
	{
		for (SettingParameter param : lst) {
			if (param.getValue().equals(value))
				return true;
		}
		return false;
	}
	
	/**
	 * Sets the Arabic league name of every team and league row from the notification leagues.
	 */
	public void setArabicUserLeagueNames()
	{
		ArrayList<SettingParameter> lstRows = new ArrayList<SettingParameter>();
		if (lstUserTeams != null)
			lstRows.addAll(lstUserTeams);
		if (lstUserLeagues != null)
			lstRows.addAll(lstUserLeagues);
		
		for (SettingParameter row : lstRows) {
			Notification_League league = findLeague(row.getTeamLeagueId());
			if (league != null && league.get_leagueNameAR() != null)
				row.setTeamLeagueNameAR(league.get_leagueNameAR());
		}
	}
	
	/**
	 * The teams of one league, as rows for MyTeamsAdapter (value = team code, valueString = team
	 * name in the app's language). Null when they could not be fetched.
	 */
	public ArrayList<SettingParameter> getTeamNames(String leagueShortCode)
	{
		String response = new Connectivity().getStringData(getBaseURL() + "teams?league=" + leagueShortCode);
		if (response == null)
			return null;
		
		Notification_League league = findLeague(leagueShortCode);
		try {
			ArrayList<SettingParameter> lstTeams = new ArrayList<SettingParameter>();
			JSONArray arrTeams = new JSONArray(response);
			for (int i = 0; i < arrTeams.length(); i++) {
				JSONObject objTeam = arrTeams.getJSONObject(i);
				SettingParameter team = new SettingParameter();
				team.setValue(objTeam.getString("id"));
				if (GlobalApplication.getInstance().isArabicOn())
					team.setValueString(objTeam.optString("nameAR", objTeam.getString("name")));
				else
					team.setValueString(objTeam.getString("name"));
				team.setTeamLeagueId(leagueShortCode);
				if (league != null) {
					team.setTeamLeagueName(league.get_leagueName());
					if (league.get_leagueNameAR() != null)
						team.setTeamLeagueNameAR(league.get_leagueNameAR());
					else
						team.setTeamLeagueNameAR(league.get_leagueName());
				}
				lstTeams.add(team);
			}
			return lstTeams;
		} catch (JSONException e) {
			Log.e(LOG_TAG, "getTeamNames: " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Sends "1" (on) or "0" (off) for this device.
	 */
	public boolean sendNotificationEnableStatus(String onOff)
	{
		return postData(getBaseURL() + "enable" + getDeviceQuery(), "{\"enabled\":\"" + onOff + "\"}");
	}
	
	/**
	 * Sends the alerts language: "1" English, "10" Arabic.
	 */
	public boolean updateAlertsLang(String langId)
	{
		return postData(getBaseURL() + "lang" + getDeviceQuery(), "{\"lang\":\"" + langId + "\"}");
	}
	
	private Notification_League findLeague(String leagueCode)
	{
		if (!checkLeaguesExists() || leagueCode == null)
			return null;
		
		for (Notification_League league : mLeagues.getArrLeagues()) {
			if (league.get_leagueShortCode().equalsIgnoreCase(leagueCode))
				return league;
		}
		return null;
	}
	
	private Notification_Tier findTier(String tierNumber)
	{
		if (Tiers.tiersInstance().get_lstTiers() == null || tierNumber == null)
			return null;
		
		for (Notification_Tier tier : Tiers.tiersInstance().get_lstTiers()) {
			if (tier.get_tierNumber().trim().equals(tierNumber.trim()))
				return tier;
		}
		return null;
	}
	
	/**
	 * POSTs a JSON body (sent whole, with Content-Length). True when the service answers 200.
	 */
	private boolean postData(String urlLink, String body)
	{
		Log.i(LOG_TAG, "postData() url " + urlLink + " body " + body);
		HttpURLConnection urlConnection = null;
		try {
			byte[] data = body.getBytes("UTF-8");
			URL url = new URL(urlLink);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setReadTimeout(CONNECTION_TIMEOUT);
			urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
			urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			urlConnection.setFixedLengthStreamingMode(data.length);
			
			OutputStream out = urlConnection.getOutputStream();
			out.write(data);
			out.close();
			
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == 200) {
				// The answer is only an acknowledgement; it is read so the connection finishes.
				InputStream in = urlConnection.getInputStream();
				while (in.read() != -1) {
				}
				in.close();
				return true;
			}
			Log.i(LOG_TAG, "postData: response code " + responseCode);
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}
}
