package com.dorvoro.internal.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * onBind always yields null, so clients cannot bind to this service.
 */
public class IDService extends Service {

	/**
	 * Overrides {@link Service#onBind(Intent)}
	 *
	 * @param intent the intent.
	 * @return binder instance.
	 */
	@Override
	public final IBinder onBind(final Intent intent) {
		return createBinder(intent);
	}

	public final IBinder createBinder(final Intent intent) {
		return null;
	}
}
