/*
 * Reports an outcome: a JustinException on failure or a JustinResult on success.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

public interface ResultCallback {

  void onFailure(JustinException justinException);

  void onSuccess(JustinResult justinResult);
}
