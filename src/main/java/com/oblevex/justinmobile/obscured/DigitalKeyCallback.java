package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

/**
 * Used for callbacks when updating a digital key
 */
public interface DigitalKeyCallback extends ResultCallback {

  /**
   * Called when a digital key has been updated
   * @param digitalKey the updated digital key
   * @param params the digital key retrieval parameters
   */
  void onDigitalKeyUpdated(DigitalKey digitalKey, DigitalKeyRetrieveParams params);

}
