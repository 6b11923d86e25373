/*
 * An unlocking run ends in one of two calls: onSuccess with the lock's result, or onFailure with a
 * coded exception.
 */
package com.oblevex.justinmobile.sdk.ble;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

/**
 * Receives the end of an unlocking run.
 */
public interface IJustinBleResultBaseCallbacks {

    void onSuccess(JustinResult result);

    void onFailure(JustinException exception);
}
