/*
 * Turns incoming Google Cloud Messaging pushes into status-bar notifications that reopen the app
 * at SplashActivity. onHandleIntent runs on the IntentService worker thread and sorts each message
 * by type. For ordinary messages it passes the "alert", "gameid" and "league" extras to
 * sendNotification, which packs them back into the launch intent with an isFromNotification flag.
 */
package com.Belvozo;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.Belvozo.common.SplashActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

public class GcmIntentService extends IntentService {
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;

	private static final String TAG = "GOOGLE PLAY SERVICES";
	private static final String TITLE = "Dubai Sports";
	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		// Deleted-message notices are only logged, and types other than deleted or plain message
		// fall through with no notification.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				System.out.println("Deleted messages on server: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				sendNotification(extras.getString("alert"), extras.getString("gameid"), extras.getString("league"));
				Log.i(TAG, "Received: " + extras.toString());
			}
		} else {
			System.out.println("Send error: " + extras.toString());
		}
		// Reached on every path, so GcmBroadcastReceiver.completeWakefulIntent receives each
		// intent once handling ends.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotification(String msg, String menuId, String title) {
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE.trim());
		Intent notificationIntent = new Intent(this, SplashActivity.class);
		Bundle b = new Bundle();
		b.putString("gameid", menuId);
		b.putString("league", title);
		b.putString("matchalert", msg);
		b.putBoolean("isFromNotification", true);
		notificationIntent.putExtras(b);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A unique action per call keeps each intent distinct under Intent.filterEquals.
		// PendingIntent.getActivity, called with request code 0 and flags 0, then builds a fresh
		// PendingIntent carrying this message's extras instead of matching an earlier one.
		notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
		notificationIntent.addCategory("com.Belvozo");
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,notificationIntent, 0);
		
		int iconid = 0;
		try {
			// getIdentifier returns 0 when the drawable name is not found, and iconid also stays 0
			// if the lookup throws.
			iconid = this.getResources().getIdentifier("app_icn_rounded","drawable", this.getPackageName());

		} catch (Exception e) {
			e.printStackTrace();
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(iconid).setContentTitle(TITLE)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setAutoCancel(true).setContentText(msg);


		// Picks an id from 0 to 9998 for each message, so a new notification replaces an earlier
		// one only when the random ids match.
		int NOTIFICATION_ID = new Random().nextInt(9999);
		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

	}
}
