/*
 * Fetches the score record of one match for the splash screen and hands it, parsed into a Bundle,
 * to the activity through the matchDetailsHandler callback. startConfigAsync saves the league and
 * game codes in fields that the background tasks read later, then starts getMatchDetailsTask,
 * which downloads a text record and splits it into named values on the UI thread.
 * ConfigReaderAsync reads the configuration, puts the Arabic or English base URLs into the
 * GlobalApplication singleton, seeds first-run refresh preferences and then starts the same
 * download. A failed config read also shows a dialog whose button closes the splash activity.
 */
package com.Belvozo.notificationmodule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.Belvozo.R;
import com.Belvozo.common.GlobalApplication;
import com.Belvozo.common.SMCConfigReader;
import com.Belvozo.common.SplashActivity;
import com.Belvozo.connectivity.Connectivity;

import java.util.Locale;

public class NotificationOnClickHandler
{	
	Context mContext;	
	private static final String LOG_TAG = "NotificationOnClickHandler";
	String mLeagueCode;
	String mGameCode;
	
	matchDetailsHandler mHandler;
	
	/**
	 * The context must be a SplashActivity that implements matchDetailsHandler, or the cast throws
	 * ClassCastException; the dialog callback later casts mContext back to SplashActivity.
	 */
	public NotificationOnClickHandler(SplashActivity context)
	{
		mContext = context;		
		mHandler = (matchDetailsHandler) context;
	}
	
	public void startConfigAsync(String leageCode , String gameCode)
	{
		// The codes must be stored before the task starts, because doInBackground builds the URL
		// from these fields rather than from parameters.
		mGameCode = gameCode;
		mLeagueCode = leageCode;
		
		new getMatchDetailsTask().execute();
	}		
	
	public class ConfigReaderAsync extends AsyncTask<String, Void, Boolean> 
	{
		@Override
		protected Boolean doInBackground(String... params) {
			Boolean b;
			Log.d(LOG_TAG, "doInBackground");
			// Runs on a worker thread; the config reader's boolean result goes to onPostExecute
			// unchanged.
			if (new SMCConfigReader().readConfigFile (mContext))
			{
				Log.d(LOG_TAG, "No Network Config Issue");
				b = true ;
			}
			else
			{
				Log.d(LOG_TAG, "Network Config Issue : Yes");
				b = false ;
			}
			
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{	
			Log.d(LOG_TAG, "onPostExecute");
			// Autoboxing of false yields Boolean.FALSE, so this reference comparison matches a
			// failed read.
			if (result == Boolean.FALSE)
			{
				showNoNetworkDialog();
			}
			else
			{
				try
				{
				// Only the first entry of each config list supplies the base and HTML URLs; an
				// empty list throws, is caught, and leaves the previous URLs in place.
				if (isLocaleArabic()){
 					GlobalApplication.getInstance().setArabicOn(true);
					GlobalApplication.getInstance().setBaseURL(GlobalApplication.getInstance().getConfigLeagueDataArabic().get(0).baseUrl);
					GlobalApplication.getInstance().setHtmlBaseURL(GlobalApplication.getInstance().getConfigLeagueDataArabic().get(0).htmlPagesUrl);
				}else{
					GlobalApplication.getInstance().setArabicOn(false);
					GlobalApplication.getInstance().setBaseURL(GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(0).baseUrl);
					GlobalApplication.getInstance().setHtmlBaseURL(GlobalApplication.getInstance().getConfigLeagueDataEnglish().get(0).htmlPagesUrl);
				}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			// These steps run after both branches, so the download below also starts when the
			// no-network dialog has been shown.
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
			// A missing isFirstTime reads as true, so on first run auto-refresh is switched on
			// with a refresh rate of 30 and the flag is cleared; later runs keep the stored
			// values.
			boolean value = pref.getBoolean("isFirstTime", true);
			if(value){
				pref.edit().putBoolean("isAutoRefreshOn", true).commit();  
				pref.edit().putInt("refreshRate", 30).commit();
				pref.edit().putBoolean("isFirstTime", false).commit();
			}
			new getMatchDetailsTask().execute();
		}		
	}
	
	private boolean isLocaleArabic(){
		// Compares the default locale's language name written in English, so ar-EG and ar-SA both
		// give Arabic whatever the region.
		return (Locale.getDefault().getDisplayLanguage(Locale.ENGLISH).equalsIgnoreCase("Arabic"));
	}

	private void showNoNetworkDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder (mContext);
		dialog.setMessage (mContext.getResources().getString (R.string.no_network_msg));
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog,int which)
			{
				dialog.dismiss();
				SplashActivity splash = (SplashActivity)mContext;
				splash.finish();
			}
		});
		dialog.show();
	}	

	private class getMatchDetailsTask extends AsyncTask<Void, Void, String> {

		static private final String GET_MATCH_DETAILS_URL = "http://hosted.stats.com/ifb2009/data.asp?file=en/" ;
			

		@Override
		protected String doInBackground(Void... params) {
			// With league EPL and game 123 the file part becomes EPL_score_123.txt.
			String matchDetailsUrl = GET_MATCH_DETAILS_URL + mLeagueCode  + "_score_" + mGameCode + ".txt";
			Connectivity conn = new Connectivity();
			return conn.getStringData(matchDetailsUrl);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty response gives the handler null, as a response it cannot read does.
			if(result == null || result.length() < 1)
			{
				mHandler.matchDetailsDownloaded(null);
				return;
			}
			// The record is key=value fields joined by '&', and fields are read by position, not
			// by key.
			String[] matchDetails = result.split("&");
			try {
				// Field 21 is read below, so a record of exactly 21 fields throws there and
				// reaches the outer catch, which sends null.
				if(matchDetails.length < 21)
				{
					Log.d(LOG_TAG, "matchDetails length issue: " + result);
					mHandler.matchDetailsDownloaded(null);
					return;
				}
				String[] tierDetails = matchDetails[20].split("[=]");
				// Field 0 holds home|away, each side a '~' list whose first item is the team name;
				// from field 5 only the first '~' item of the score is kept.
				String[] teams = matchDetails[0].split("[=]")[1].split("[|]");
				String[] homeTeamDetails = teams[0].split("[~]");
				String[] awayTeamDetails = teams[1].split("[~]");
				String[] matchScore = matchDetails[5].split("[=]")[1].split("[~]");
				String[] matchStatusDetails = matchDetails[1].split("[=]");
				String[] matchAggDetails = matchDetails[15].split("[=]");
				String[] matchCommentaryDetails = matchDetails[21].split("[=]");
				String[] matchLiveStatus = matchDetails[2].split("[=]");

				Bundle b = new Bundle();
				b.putString("tier",tierDetails[1]);
				// The tier is also saved in default preferences under smctier.
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("smctier", tierDetails[1]).commit();
				b.putString("hometeamname", homeTeamDetails[0]);
				b.putString("awayteamname", awayTeamDetails[0]);
				b.putString("hometeamscore", matchScore[0]);
				b.putString("matchstatus", matchStatusDetails[1]);
				// split drops trailing empty strings, so agg= gives one element and an empty
				// aggregate is stored.
				if(matchAggDetails.length > 1){
					b.putString("agg",matchAggDetails[1]);
				}else{
					b.putString("agg","");
				}
				b.putString("leaguecode", mLeagueCode);
				b.putString("teamcode", "");
				b.putString("gamecode", mGameCode);
				b.putString ("commentaryValue", matchCommentaryDetails[1]);
				try
				{
					// gamestatusID is 1 when field 2's value is Live in any letter case, 2 for any
					// other value, and -1 when the field has no value part, as with status= where
					// index 1 is missing.
					if (matchLiveStatus[1].equalsIgnoreCase("Live"))
					{
						b.putInt ("gamestatusID", 1);
					}
					else
					{
						b.putInt ("gamestatusID", 2);
					}
				}
				catch (Exception exc)
				{
					b.putInt ("gamestatusID", -1);
				}
				mHandler.matchDetailsDownloaded(b);
			} catch (Exception e) {
				// Any other parsing failure, such as a teams value without '|', sends null instead
				// of a partly filled Bundle.
				e.printStackTrace();
				mHandler.matchDetailsDownloaded(null);
			}


		}
	}

	/**
	 * Implemented by the splash activity; receives the parsed Bundle, or null when the download is
	 * empty or the record cannot be parsed.
	 */
	public interface matchDetailsHandler
	{
		public void matchDetailsDownloaded(Bundle details);		
	}


}
