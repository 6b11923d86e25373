package com.dorvoro.internal.push;

import android.content.Context;
import android.content.Intent;

import broadcast.MessageDispatcher;

import messages.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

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
	public final void d(final RemoteMessage message) {
		// Receivers must match both the action string and the "message" extra key.
		Intent intent = new Intent("com.dorvoro.push.message");
		intent.putExtra("message", message);

		// Dispatch the intent through the shared dispatcher, creating it on first use.
		Context context = getApplicationContext();
		MessageDispatcher dispatcher;
		// Creation is lazy and under LOCK, so concurrent pushes share one dispatcher. It keeps the
		// application context rather than the service, and dispatch runs outside the lock.
		synchronized (MessageDispatcher.LOCK) {
			if (MessageDispatcher.instance == null) {
				MessageDispatcher.instance = new MessageDispatcher(context.getApplicationContext());
			}
			dispatcher = MessageDispatcher.instance;
		}
		dispatcher.dispatch(intent);
	}
}
