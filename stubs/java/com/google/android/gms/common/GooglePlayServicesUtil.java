/*
 * Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (the
 * phone's Play services are a host service): the services are always available.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** No error of the stand-in can be fixed by the user. */
	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
	}
}
