/*
 * Startup screen that loads the league config, sets language and refresh preferences, ensures push
 * registration and then routes the user. When both config league lists are null, SplashAsync
 * checks Play Services and reads the config in the background. Its onPostExecute then applies the
 * first-run defaults or the saved preferences, checks the push registration id, compares the
 * installed versionCode with the stored "VersionCode" and routes. When config is already loaded,
 * onCreate goes straight to the version check and routing. Routing shows the update dialog for a
 * newer version, or passes notification extras to NotificationOnClickHandler, whose result returns
 * through matchDetailsDownloaded, or otherwise calls setNotificationModuleData to open the
 * schedule.
 */
package com.Belvozo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.Belvozo.R;
import com.Belvozo.connectivity.Connectivity;
import com.Belvozo.leaguedetails.schedule.SMCMainScheduleActivity;
import com.Belvozo.matchdetails.SMCMatchDetailsActivity;
import com.Belvozo.notificationmodule.GCMHandler;
import com.Belvozo.notificationmodule.NotificationOnClickHandler;
import com.Belvozo.notificationmodule.NotificationsModuleDataAccess;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Locale;

public class SplashActivity extends Activity implements GCMHandler.onGCMRegistered, NotificationOnClickHandler.matchDetailsHandler{
	
	private static final String LOG_TAG = "SplashActivity";
	/**
	 * Created only on SplashAsync's success path; onTaskCompleted calls it for registration.
	 */
	GCMHandler gcmhandler;
	/**
	 * Request code passed to the Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private String ERR_SERVICE_NOT_AVAILABLE = "No response from Google Play Services. Please check your network connection and try again.\n Or you may" +
												" proceed without PUSH services.";
	Context mContext;
	NotificationsModuleDataAccess dataAccess;
	
	/**
	 * How long onPostExecute pauses before routing.
	 */
	public static final int SPLASH_TIME_IN_MILLISECONDS = 700; // Time in milliseconds to show the splash

	public static final String INTENT_DATA_ISFROMNOTIFICATION = "isFromNotification";
	
	/**
	 * Outcome of SplashAsync; every value except NO_ERROR leads to the no-network dialog.
	 */
	public enum SPLASH_ERROR{
		
		NO_CONNECTION,
		NO_PLAY_SERVICES, 
		CONFIG_ERROR, 
		NO_ERROR
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashactivity_layout);
		mContext = this;
		dataAccess = NotificationsModuleDataAccess.notificationsdataaccessInstance();
		// The config is parsed only when both league lists are null. Otherwise startup goes
		// straight to the version check, then to the notified match or the schedule.
		if (GlobalApplication.getInstance().getConfigLeagueDataEnglish() == null
				&& GlobalApplication.getInstance().getConfigLeagueDataArabic() == null) 
		{
			System.out.println("SplashActivity Excuting SplashAsync");
			
			new SplashAsync().execute(); 
		} 
		else
		{
			System.out.println("SplashActivity Skipping SplashAsync");
			// Stays 0 if the package lookup fails, so any stored version above 0 then shows the
			// update dialog.
			int old_ver_code = 0;
			try {
				old_ver_code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			int latest_ver_code = Integer.parseInt(GlobalApplication.getInstance()
					.getAppPreferences().getString("VersionCode", ""));
			// For example, a stored "12" against an installed 11 shows the update dialog and stops
			// routing.
			if (latest_ver_code > old_ver_code) {
				showUpdateDialog();
			} else 
			{
				if(getIntent().getExtras()!=null)
				{
					// League and game codes default to empty strings when the notification extras
					// lack them.
					if(getIntent().getExtras().getBoolean(INTENT_DATA_ISFROMNOTIFICATION))
					{
					Bundle extras= getIntent().getExtras();
					String mLeagueCode="";
					String mGameCode="";
				
					if(extras.containsKey("league") ){
						mLeagueCode=getIntent().getExtras().getString("league");
					}
					if(extras.containsKey("gameid")){
						mGameCode=getIntent().getExtras().getString("gameid");
					}
					Log.d(LOG_TAG,"Game Code: "+mGameCode+ " LeagueCode: "+mLeagueCode);
					NotificationOnClickHandler notificationHandler = new NotificationOnClickHandler(this);
					// The handler reports back through matchDetailsDownloaded.
					notificationHandler.startConfigAsync(mLeagueCode, mGameCode);
					}
				}
				else
				{
					// A launch from the launcher opens the schedule, as a first start does.
					setNotificationModuleData();
				}
			}
		}
	}
	
	/**
	 * Returns true only for SUCCESS. A recoverable error shows Google's fix dialog and still
	 * returns false; an unrecoverable one only logs.
	 */
	private boolean checkPlayServices()
	{
		Log.d(LOG_TAG,"checkPlayServices");
		boolean isAvailable=false;
		final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) 
		{
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				// SplashAsync calls this in the background, and a dialog needs the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						GooglePlayServicesUtil.getErrorDialog(resultCode, SplashActivity.this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
					}
				});
			} else
			{
				Log.i("Play_Service_Reg_Error", "This device is not supported.");
			}
		} else
		{
			isAvailable=true;
		}
		return isAvailable;
	}

	/**
	 * Pressing Ok closes the splash, and with it the app start.
	 */
	private void showNoNetworkDialog() 
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getString(R.string.no_network_msg));
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog,int which) 
			{
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}
	
	private void showUpdateDialog(){
		try {
			// Showing a dialog on a finishing activity can throw; the guard and the empty catch
			// keep startup from crashing here.
			if (!isFinishing()) 
			{
				// The dialog cannot be cancelled, so the user must either open the store listing,
				// which leaves the splash open, or exit.
				new AlertDialog.Builder(this)
						.setTitle("Version Update")
						.setMessage("Please update to new version.")
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() 
								{
									public void onClick(
											DialogInterface dialog, int id) {
										Intent updateIntent = new Intent(
												Intent.ACTION_VIEW, Uri
														.parse("https://play.google.com/store/apps/details?id=com.Belvozo"));
										startActivity(updateIntent);
									}
								})
						.setNegativeButton("Exit",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										SplashActivity.this.finish();

									}
								}).show();
			}
		} catch (Exception e) {
		}
	}
	
	private class SplashAsync extends AsyncTask<Void, Void, SPLASH_ERROR>
	{

		@Override
		protected SPLASH_ERROR doInBackground(Void... params) 
		{
			// Play Services is checked first, and the config is not read when that check fails.
			SPLASH_ERROR error=SPLASH_ERROR.NO_ERROR;
			if(!checkPlayServices()){
				error=SPLASH_ERROR.NO_PLAY_SERVICES;
				return error;
			}
			if(new SMCConfigReader().readConfigFile(SplashActivity.this)){
				// The parsed flag is set only when the config read succeeds.
				GlobalApplication.getInstance().isConfigParsed=true;
			}else{
				error=SPLASH_ERROR.CONFIG_ERROR;
			}
			return error;
		}
		
		@Override
		protected void onPostExecute(SPLASH_ERROR result) 
		{
			if(result==SPLASH_ERROR.CONFIG_ERROR || result==SPLASH_ERROR.NO_PLAY_SERVICES || result==SPLASH_ERROR.NO_CONNECTION)
			{
				showNoNetworkDialog();
			}
			
			else if(result==SPLASH_ERROR.NO_ERROR)
			{
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				// A missing key defaults to true, so a fresh install counts as a first launch.
				boolean value = pref.getBoolean("isFirstTime", true);
//				First launch: store the default settings
				if(value)
				{
					// First launch stores auto-refresh on, a 30 refresh rate and a language taken
					// from the device locale, then clears the first-time flag.
					pref.edit().putBoolean("isAutoRefreshOn", true).commit();
					pref.edit().putInt("refreshRate", 30).commit();
					pref.edit().putBoolean("isFirstTime", false).commit();
					GlobalApplication.getInstance().setRefreshInterval(30);
					if(isLocaleArabic()){
						GlobalApplication.getInstance().setArabicOn(true);
					}else{
						GlobalApplication.getInstance().setArabicOn(false);
					}
					pref.edit().putBoolean("languagetype", GlobalApplication.getInstance().isArabicOn()).commit();
				}else
				{
					boolean languagetype = pref.getBoolean("languagetype",false);
					// apply the refresh rate saved in the preferences
					int refreshRate = pref.getInt("refreshRate",30);
					GlobalApplication.getInstance().setRefreshInterval(refreshRate);
					if(languagetype){
						GlobalApplication.getInstance().setArabicOn(true);
					}else{
						GlobalApplication.getInstance().setArabicOn(false);
					}
				}
				
				gcmhandler = new GCMHandler(SplashActivity.this);
				GCMHandler.gcmDetails gcmResult = gcmhandler.checkGCMRegID();
				Log.d(LOG_TAG,"RegID: "+gcmResult.regId);
				
				// An empty id means the device is not registered: registration starts if Play
				// Services is usable; otherwise a toast shows and the return skips the version
				// check and routing.
				if (gcmResult.regId.isEmpty()) {

					if (gcmhandler.checkPlayServices()) {
						gcmhandler.regsiterGCM();

					} else {
						Toast.makeText(SplashActivity.this, "Cant install play services", Toast.LENGTH_LONG).show();
						return;
					}
				}else{
					Log.d(LOG_TAG,"device already registered");
				}
//				Code to check for app version update
				int old_ver_code = 0;
				
				try {
					old_ver_code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A missing or non-numeric VersionCode makes parseInt throw; the catch logs and
				// finishes the activity.
				try{
				int latest_ver_code = Integer.parseInt(GlobalApplication.getInstance().getAppPreferences().getString("VersionCode", ""));
				
				if (latest_ver_code > old_ver_code) {
					showUpdateDialog();
				} else {
					// Resets the menu selection to the first league and first sub-item, which the
					// sliding menu adapter uses for highlighting.
					GlobalApplication.getInstance().currentSelectedLeaguePosition = 0;
					GlobalApplication.getInstance().currentSelectedSubLeagueItemPosition = 0;
					// onPostExecute runs on the UI thread, so this pause holds it for 700 ms
					// before routing.
					Thread.sleep(SPLASH_TIME_IN_MILLISECONDS);
					
					// Check if launched by Notification
					if (getIntent().getExtras() != null) {
						if (getIntent().getExtras().getBoolean("isFromNotification")) {
							// Notification launch, load the notified match
							Bundle extras = getIntent().getExtras();
							String mLeagueCode = "";
							String mGameCode = "";

							if (extras.containsKey("league")) {
								mLeagueCode = getIntent().getExtras().getString("league");
							}
							if (extras.containsKey("gameid")) {
								mGameCode = getIntent().getExtras().getString("gameid");
							}
							Log.d(LOG_TAG, "Game Code: " + mGameCode + " LeagueCode: "+ mLeagueCode);
							NotificationOnClickHandler notificationHandler = new NotificationOnClickHandler(SplashActivity.this);
							notificationHandler.startConfigAsync(mLeagueCode,mGameCode);

						} 
						
					} else {
						// Without notification extras, a device that started with no registration
						// id does not navigate from here.
						if (!gcmResult.regId.isEmpty()) {
							setNotificationModuleData();
						}
					}
				}
				}catch(Exception e){
					e.printStackTrace();
					finish();
				}
			}	
			
		}
	}
	
	/**
	 * Compares the default locale's language name, rendered in English, with "Arabic"; an ar
	 * locale yields "Arabic" and returns true.
	 */
	private boolean isLocaleArabic() {
		String currentlocale = Locale.getDefault().getDisplayLanguage(
				Locale.ENGLISH);
		if (currentlocale.equalsIgnoreCase("Arabic")) {
			
			
			return true;
		} else {
			
			return false;
		}
	}
	
	@Override
	public void matchDetailsDownloaded(Bundle b) {
		// A null bundle means no match details were loaded, so startup falls back to the schedule
		// path.
		if(b!= null){
			Intent inMatchDetails = new Intent(this,SMCMatchDetailsActivity.class);
			inMatchDetails.putExtras(b);
			// CLEAR_TOP removes any instance of the match screen above an existing one, so the
			// task holds a single copy.
			inMatchDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inMatchDetails);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else{
			setNotificationModuleData();
		}
		
		
		
	}

	@Override
	public void onTaskCompleted(GCMHandler.gcmDetails gcmdetails) {
		
		// Non-null details trigger registration again; null details continue with the version
		// check and then the schedule.
		if(gcmdetails!=null)
		{
			gcmhandler.regsiterGCM();
		} else {
			int old_ver_code = 0;

			try {
				old_ver_code = mContext.getPackageManager()
						.getPackageInfo(mContext.getPackageName(), 0).versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}

			int latest_ver_code = Integer.parseInt(GlobalApplication
					.getInstance().getAppPreferences()
					.getString("VersionCode", ""));

			if (latest_ver_code > old_ver_code) {
				showUpdateDialog();
			} else {
				setNotificationModuleData();
			}

		}
		
	}
	
	/**
	 * Downloads and parses package details, then opens the schedule whether or not the download or
	 * parse succeeded.
	 */
	private class downloadPackageDetailsTask extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params) {
			
			String result = dataAccess.getPackageDetails();
			
			
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			
			if(result != null)
			{
				if(!dataAccess.parsePackageDetails(result))
				{
					// in case of failure in parse, or no data
					System.out.println("SplashActivity getPackageDetails returns null");
				}
				
			}else
			{
				System.out.println("SplashActivity GetPackageDetails returned null");
			}
			Intent mainActivityIntent = new Intent(SplashActivity.this,SMCMainScheduleActivity.class);
			startActivity(mainActivityIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}
		
	}
	
	private void setNotificationModuleData()
	{
		try {
			// Without a connection nothing is opened, and any exception is only logged.
			if (Connectivity.checkConnection(mContext))
			{
				// When leagues are already stored, the download is skipped and the schedule opens
				// directly.
				if(!dataAccess.checkLeaguesExists()){
					new downloadPackageDetailsTask().execute();
				}
				else
				{
					Intent mainActivityIntent = new Intent(SplashActivity.this,SMCMainScheduleActivity.class);
					startActivity(mainActivityIntent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
