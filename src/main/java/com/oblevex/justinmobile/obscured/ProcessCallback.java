/*
 * Three abstract methods carry a run's outcome back: the key to present, a result, or a failure.
 * retrieve, onResult and report only forward to them, so an implementer overrides the abstract
 * ones. CallbackDispatcher is a static helper that cannot be instantiated; it sends a failure with
 * no key attached.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

/**
 * What a connection and its stack report to the run: the key to present, the lock's result, or
 * a failure (with the key when the attempt may be retried).
 */
public interface ProcessCallback {

    DigitalKey retrieveDigitalKey(DigitalKeyRetrieveParams params);

    void onSuccess(AuditTrail result);

    void onFailure(JustinException exception, DigitalKey digitalKey);

    default DigitalKey retrieve(DigitalKeyRetrieveParams params) {
        return retrieveDigitalKey(params);
    }

    default void onResult(AuditTrail result) {
        onSuccess(result);
    }

    default void report(JustinException exception, DigitalKey digitalKey) {
        onFailure(exception, digitalKey);
    }

    final class CallbackDispatcher {
        private CallbackDispatcher() {
        }

        /** Reports a failure with no key to retry with. */
        public static void onError(ProcessCallback callback, JustinException exception) {
            callback.onFailure(exception, null);
        }
    }
}
