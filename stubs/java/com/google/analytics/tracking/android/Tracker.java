/*
 * Stand-in for Google Analytics for Android v2 (com.google.analytics.tracking.android.Tracker),
 * which is not served by Maven Central. This is a stand-in: sendView only writes the screen name
 * to the log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private static final String LOG_TAG = "Tracker";

	Tracker() {
	}

	public void sendView(String appScreen) {
		Log.d(LOG_TAG, "sendView: " + appScreen);
	}

}
