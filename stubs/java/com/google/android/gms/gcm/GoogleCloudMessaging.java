/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging (the push
 * service is a host service): register() hands back a locally made registration id, and
 * getMessageType() reads the type the way GCM delivers it, in the intent's "message_type" extra
 * ("gcm" when absent).
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";

	private static GoogleCloudMessaging instance;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/** A new id on every call; the app registers only while it has no stored id. */
	public String register(String... senderIds) throws IOException {
		return "standin-" + UUID.randomUUID().toString();
	}

	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type != null ? type : MESSAGE_TYPE_MESSAGE;
	}
}
