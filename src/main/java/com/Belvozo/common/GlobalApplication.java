/*
 * Application subclass that holds process-wide state: the language flag, parsed league and
 * other-app lists in English and Arabic, base URLs, refresh settings, screen size and selected
 * league positions. onCreate stores the instance in a static field and opens three
 * SharedPreferences files, so getInstance and the preference getters work only after it has run.
 * The device token and random value are read from the default preferences on every get and written
 * with commit on every set. All other fields live only in memory and are lost when the process
 * ends.
 */
package com.Belvozo.common;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * GlobalApplication.java
 * 
 * Singleton class to access common varibales and control behavior
 */
public class GlobalApplication extends Application {
	
	private boolean isArabicOn;
	//Shared preferences for storing app preferences
	private SharedPreferences appSharedPreferences;
	private ArrayList<LeagueData> configLeagueDataEnglish;
	private ArrayList<LeagueData> configLeagueDataArabic;
	private String baseURL;
	private String htmlBaseURL;
	private ArrayList<OtherAppsDetail> otherAppsDetailsListEnglish;
	private ArrayList<OtherAppsDetail> otherAppsDetailsListArabic;
	/**
	 * Plain public flag; nothing in this class reads or writes it.
	 */
	public boolean isConfigParsed;
	private String deviceToken;
	private String randomVal;
	SharedPreferences pref;	
	private SharedPreferences englishTranslatePrefs;
	private SharedPreferences arabicTranslatePrefs;
	/**
	 * Screen height and width kept for callers; they stay 0 until setHeight and setWidth are
	 * called.
	 */
	int Height;
	int Width;
	
	public SharedPreferences getEnglishTranslatePrefs() {
		return englishTranslatePrefs;
	}

	public void setEnglishTranslatePrefs(SharedPreferences englishTranslatePrefs) {
		this.englishTranslatePrefs = englishTranslatePrefs;
	}

	public SharedPreferences getArabicTranslatePrefs() {
		return arabicTranslatePrefs;
	}

	public void setArabicTranslatePrefs(SharedPreferences arabicTranslatePrefs) {
		this.arabicTranslatePrefs = arabicTranslatePrefs;
	}

	// 
	// Refresh functionality related vars - begin
	//
	
	private boolean isDataRefreshOn=true;
	
	private int defaultRefreshInterval=10000;
	private int refreshInterval=10;
	
	//
	// Refresh functionality related vars - end
	//
	
	// To manage the currently selected league
	public int currentSelectedLeaguePosition =0;
	/**
	 * Public indexes that callers read and write directly; both start at 0, the first entry.
	 */
	public int currentSelectedSubLeagueItemPosition = 0;
	
	public int getHeight() {
		return Height;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public int getWidth() {
		return Width;
	}

	public void setWidth(int width) {
		Width = width;
	}

	// Constants for storing preference file names for English and Arabic translations
	private static final String ENGLISH_TRANSLATE_PREFERENCES = "english_prefs";
	private static final String ARABIC_TRANSLATE_PREFERENCES = "arabic_prefs";
	
	// Implementing Singleton casse of this class
	private static GlobalApplication instance;

	// Need to return the instance of this class from activities/fragments/service so that common variables of this class can be be used	
	public static GlobalApplication getInstance() {
		// Returns null until onCreate has run, because the field is only assigned there.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		//for default SharedPreferences 
		setAppPreferences(PreferenceManager.getDefaultSharedPreferences(this));
		//for Translation
		setEnglishTranslatePrefs(getSharedPreferences(ENGLISH_TRANSLATE_PREFERENCES, 0));
		// Mode 0 is Context.MODE_PRIVATE, so both translation files are readable only by this app.
		setArabicTranslatePrefs(getSharedPreferences(ARABIC_TRANSLATE_PREFERENCES, 0));
	}

	public boolean isArabicOn() {
		return isArabicOn;
	}


	public void setArabicOn(boolean isArabicOn) {
		this.isArabicOn = isArabicOn;
	}


	public SharedPreferences getAppPreferences() {
		return appSharedPreferences;
	}
	
	public void setAppPreferences(SharedPreferences appPreferences) {
		this.appSharedPreferences = appPreferences;
	}

	public ArrayList<LeagueData> getConfigLeagueDataEnglish() {
		return configLeagueDataEnglish;
	}


	public void setConfigLeagueDataEnglish(
			ArrayList<LeagueData> leagueDataFromConfigEnglish) {
		this.configLeagueDataEnglish = leagueDataFromConfigEnglish;
	}


	public ArrayList<LeagueData> getConfigLeagueDataArabic() {
		return configLeagueDataArabic;
	}


	public void setConfigLeagueDataArabic(
			ArrayList<LeagueData> configLeagueDataArabic) {
		this.configLeagueDataArabic = configLeagueDataArabic;
	}


	public String getBaseURL() {
		return baseURL;
	}


	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}


	public String getHtmlBaseURL() {
		return htmlBaseURL;
	}


	public void setHtmlBaseURL(String htmlBaseURL) {
		this.htmlBaseURL = htmlBaseURL;
	}


	public ArrayList<OtherAppsDetail> getOtherAppsDetailsListEnglish() {
		return otherAppsDetailsListEnglish;
	}


	public void setOtherAppsDetailsListEnglish(
			ArrayList<OtherAppsDetail> otherAppsDetailsListEnglish) {
		this.otherAppsDetailsListEnglish = otherAppsDetailsListEnglish;
	}


	public ArrayList<OtherAppsDetail> getOtherAppsDetailsListArabic() {
		return otherAppsDetailsListArabic;
	}


	public void setOtherAppsDetailsListArabic(
			ArrayList<OtherAppsDetail> otherAppsDetailsListArabic) {
		this.otherAppsDetailsListArabic = otherAppsDetailsListArabic;
	}

	public String getDeviceToken() {
		// Reads the stored token on every call and returns an empty string if none was saved; the
		// field only mirrors the last value read.
		deviceToken = GlobalApplication.getInstance().getAppPreferences().getString("gcm_regid", "");
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		SharedPreferences apprefs = GlobalApplication.getInstance().getAppPreferences();

		SharedPreferences.Editor shprefseditor = apprefs.edit();
		// An empty token is not persisted, so an earlier stored token survives, yet the field
		// still takes the empty value. A null argument throws on isEmpty.
		if(!deviceToken.isEmpty()) {
			shprefseditor.putString("gcm_regid", deviceToken);
			shprefseditor.commit();
		}
		this.deviceToken = deviceToken;
	}
	
	public String getRandomVal() {
		// Falls back to "0123" when nothing has been saved under random_val.
		randomVal = GlobalApplication.getInstance().getAppPreferences().getString("random_val", "0123");
		return randomVal;
	}
	
	public void setRandomVal(String randomVal) {
		SharedPreferences apprefs = GlobalApplication.getInstance().getAppPreferences();
		
		SharedPreferences.Editor shprefseditor = apprefs.edit();
		shprefseditor.putString("random_val", randomVal );
		// commit writes synchronously on the calling thread and blocks until the value is on disk.
		shprefseditor.commit();
		
		this.randomVal = randomVal;
	}

	public boolean isDataRefreshOn() {
		return isDataRefreshOn;
	}


	public void setDataRefreshOn(boolean isDataRefreshOn) {
		this.isDataRefreshOn = isDataRefreshOn;
	}


	public int getDefaultRefreshInterval() {
		return defaultRefreshInterval;
	}


	public void setDefaultRefreshInterval(int defaultRefreshInterval) {
		this.defaultRefreshInterval = defaultRefreshInterval;
	}


	public int getRefreshInterval() {
		return refreshInterval;
	}


	public void setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

}
