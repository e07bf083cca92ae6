/*
 * Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (the phone's
 * Play services are a host service): only the member the app uses.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
