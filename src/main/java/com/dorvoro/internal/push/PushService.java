package com.dorvoro.internal.push;

import android.content.Context;
import android.content.Intent;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receiver of push notifications.
 *
 */
public class PushService extends FirebaseMessagingService {

	/**
	 * Constructor.
	 */
	public PushService() {
		super();
	}

	/**
	 * Method called when new push notification arrives.
	 *
	 * @param message remote message details.
	 */
	@Override
	public final void onMessageReceived(final RemoteMessage message) {
		// Receivers must match both the action string and the "message" extra key.
		Intent intent = new Intent("com.dorvoro.push.message");
		intent.putExtra("message", message);

		// Dispatch the intent through the application's shared local broadcast manager.
		Context context = getApplicationContext();
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
