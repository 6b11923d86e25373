/*
 * Keeps one instance per application context, each owning a BleUnlocker built on that context, and
 * passes unlocking requests to it. The two-argument startUnlocking uses the unlocker's default
 * params, and so does the three-argument form when given null.
 */
package com.oblevex.justinmobile.sdk.ble;

import android.content.Context;

import com.oblevex.justinmobile.obscured.BleUnlocker;
import com.oblevex.justinmobile.sdk.common.UnlockingParams;

/**
 * Entry point for opening a lock over Bluetooth LE.
 */
public final class JustinBle {

    private static JustinBle instance;

    public final Context context;
    public final BleUnlocker unlocker;

    private JustinBle(Context context) {
        this.context = context;
        this.unlocker = new BleUnlocker(context);
    }

    /** Throws the permission error when the Bluetooth runtime permissions are missing. */
    public static synchronized JustinBle getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Holding only the application context keeps a caller's activity from being retained here.
        // A different application context replaces the instance and its unlocker.
        if (instance == null || instance.context != appContext) {
            instance = new JustinBle(appContext);
        }
        return instance;
    }

    /** Scans for the nearest lock, presents the key the retriever gives and reports the result. */
    public void startUnlocking(IJustinBleDigitalKeyRetriever retriever, IJustinBleResultBaseCallbacks callbacks) {
        startUnlocking(retriever, callbacks, null);
    }

    public void startUnlocking(IJustinBleDigitalKeyRetriever retriever, IJustinBleResultBaseCallbacks callbacks,
                               UnlockingParams params) {
        unlocker.handleStartUnlocking(retriever, callbacks,
                params != null ? params : unlocker.getDefaultUnlockingParams());
    }
}
