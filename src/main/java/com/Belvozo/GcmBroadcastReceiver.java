package com.Belvozo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands them to GcmIntentService, holding a wake lock until the
 * service calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		// startWakefulService adds its wake-lock id to the extras, so a message with empty extras
		// is handed on as it came; GcmIntentService then sees it empty and posts nothing.
		if (intent.getExtras() != null && intent.getExtras().isEmpty())
			context.startService(intent.setComponent(comp));
		else
			startWakefulService(context, (intent.setComponent(comp)));
		setResultCode(Activity.RESULT_OK);
	}
}
