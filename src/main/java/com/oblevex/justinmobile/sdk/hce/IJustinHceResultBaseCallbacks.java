/*
 * An HCE run is reported through one of two calls: onSuccess with the result, or onFailure with a
 * coded exception.
 */
package com.oblevex.justinmobile.sdk.hce;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

/**
 * Base result callback for the HCE module.
 */
public interface IJustinHceResultBaseCallbacks {

    void onSuccess(JustinResult result);

    void onFailure(JustinException exception);
}
