package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

/**
 * Retrieves digital keys.
 */
public interface InternalKeyRetriever {

  /**
   * Retrieve a digital key.
   *
   * @param params the retrieval parameters
   * @return the retrieved {@link DigitalKey}
   */
  DigitalKey retrieve(DigitalKeyRetrieveParams params);
}
