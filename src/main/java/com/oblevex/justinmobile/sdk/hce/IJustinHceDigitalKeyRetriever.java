/*
 * Declares a single-method contract that produces a DigitalKey from the given retrieval
 * parameters.
 */
package com.oblevex.justinmobile.sdk.hce;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

public interface IJustinHceDigitalKeyRetriever {
    DigitalKey retrieve(DigitalKeyRetrieveParams params);
}
