/*
 * Extends the two end-of-run callbacks with one that arrives before either of them.
 */
package com.oblevex.justinmobile.sdk.ble;

/**
 * Also told when a lock has been found, before the exchange starts.
 */
public interface IJustinBleResultAndDiscoverCallbacks extends IJustinBleResultBaseCallbacks {

    void onDeviceFound();
}
