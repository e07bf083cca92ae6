/*
 * Stand-in for Google Analytics for Android v2 (com.google.analytics.tracking.android.EasyTracker),
 * which is not served by Maven Central. This is a stand-in: it keeps the context and hands out one
 * Tracker that only logs; nothing is sent anywhere.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker {

	private static EasyTracker instance;
	private static Tracker tracker = new Tracker();

	private Context context;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance() {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void setContext(Context context) {
		// Only the application context is kept, so no activity is held.
		if (context != null) {
			this.context = context.getApplicationContext();
		}
	}

	/**
	 * Never null.
	 */
	public static Tracker getTracker() {
		return tracker;
	}

}
