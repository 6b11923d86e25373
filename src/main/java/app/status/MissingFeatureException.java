/*
 * Unchecked exception naming the absent Feature; getMessage builds its text from that feature's
 * string form on each call.
 */
package app.status;

import app.features.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature missingFeature;

    public MissingFeatureException(Feature missingFeature) {
        this.missingFeature = missingFeature;
    }

    @Override
    public final String getMessage() {
        return "Missing " + missingFeature;
    }
}
