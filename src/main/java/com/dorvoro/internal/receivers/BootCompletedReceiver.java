/*
 * Accepts broadcasts and takes no action on them; onReceive ignores both its context and its
 * intent.
 */
package com.dorvoro.internal.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

	/**
	 * Constructor.
	 */
	public BootCompletedReceiver() {
		// do nothing
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Intentionally empty.
	}
}
