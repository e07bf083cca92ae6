package com.Belvozo.notificationmodule;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.Belvozo.common.GlobalApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device for push messages and keeps the registration id as the device token
 * (pref "gcm_regid"). The result goes back to the activity through onGCMRegistered.
 */
public class GCMHandler
{
	private static final String LOG_TAG = "GCMHandler";
	/**
	 * Request code given to the Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Sender id of the push project.
	 */
	private static final String SENDER_ID = "000000000000";
	
	Activity mActivity;
	onGCMRegistered mListener;
	
	public interface onGCMRegistered
	{
		/**
		 * Called on the UI thread. Null means the registration is done; otherwise it failed.
		 */
		void onTaskCompleted(gcmDetails gcmdetails);
	}
	
	public static class gcmDetails
	{
		public String regId = "";
	}
	
	/**
	 * The activity must also implement onGCMRegistered, or the cast throws ClassCastException.
	 */
	public GCMHandler(Activity activity)
	{
		mActivity = activity;
		mListener = (onGCMRegistered) activity;
	}
	
	/**
	 * The stored registration id; an empty regId means the device is not registered yet.
	 */
	public gcmDetails checkGCMRegID()
	{
		gcmDetails details = new gcmDetails();
		details.regId = GlobalApplication.getInstance().getDeviceToken();
		return details;
	}
	
	/**
	 * Returns true only on SUCCESS. A user-recoverable problem also shows the Play Services
	 * dialog.
	 */
	public boolean checkPlayServices()
	{
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
		if (resultCode != ConnectionResult.SUCCESS) 
		{
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				GooglePlayServicesUtil.getErrorDialog(resultCode, mActivity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else
			{
				Log.i(LOG_TAG, "This device is not supported.");
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Registers in the background and stores the id as the device token.
	 */
	public void regsiterGCM()
	{
		new registerGCMTask().execute();
	}
	
	private class registerGCMTask extends AsyncTask<Void, Void, gcmDetails>
	{
		@Override
		protected gcmDetails doInBackground(Void... params) {
			try {
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mActivity);
				String regId = gcm.register(SENDER_ID);
				Log.d(LOG_TAG, "Registered, RegID: " + regId);
				GlobalApplication.getInstance().setDeviceToken(regId);
				return null;
			} catch (IOException e) {
				Log.e(LOG_TAG, "regsiterGCM: " + e.getMessage());
				// A non-null result tells the activity the registration failed.
				return new gcmDetails();
			}
		}
		
		@Override
		protected void onPostExecute(gcmDetails result) {
			mListener.onTaskCompleted(result);
		}
	}
}
