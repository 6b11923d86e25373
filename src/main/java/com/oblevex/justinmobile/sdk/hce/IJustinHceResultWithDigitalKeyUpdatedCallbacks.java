package com.oblevex.justinmobile.sdk.hce;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

/**
 * Extended base result callback for HCE module - includes digital key updated event
 */
public interface IJustinHceResultWithDigitalKeyUpdatedCallbacks extends IJustinHceResultBaseCallbacks {
    /**
     * When a digital key is modified, this callback is called.
     * @param updatedDigitalKey {@link DigitalKey} updated.
     * @param digitalKeyRetrieveParams {@link DigitalKeyRetrieveParams} that were used to retrieve the key.
     */
    void onDigitalKeyUpdated(DigitalKey updatedDigitalKey, DigitalKeyRetrieveParams digitalKeyRetrieveParams);
}
