package com.oblevex.justinmobile.sdk.ble;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

/**
 * Supplies the SDK with the user's digital keys.
 */
public interface IJustinBleDigitalKeyRetriever {

    /**
     * Retrieves the digital key matching the given parameters.
     *
     * @param params discriminator criteria
     * @return the digital key to use
     */
    DigitalKey retrieve(final DigitalKeyRetrieveParams params);

    /** Calls {@link #retrieve} with default parameters when bit 1 of {@code mask} is set. */
    final class DefaultImpls {
        /**
         * A non-null handler always throws.
         */
        public static DigitalKey retrieve$default(IJustinBleDigitalKeyRetriever retriever, DigitalKeyRetrieveParams params,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retrieve");
            }
            // Only the lowest bit of mask is tested. Masks 1 or 3 discard params and use defaults,
            // while masks 0 or 2 pass params through.
            return retriever.retrieve((mask & 1) != 0 ? new DigitalKeyRetrieveParams(null, null) : params);
        }
    }
}
