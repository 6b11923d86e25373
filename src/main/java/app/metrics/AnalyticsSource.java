/*
 * Looks up Firebase Analytics through the default FirebaseApp's context on every call, so
 * FirebaseApp must already be initialized.
 */
package app.metrics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Firebase Analytics of the app, as sign-out reaches it. */
public final class AnalyticsSource {
    private AnalyticsSource() {
    }

    public static FirebaseAnalytics getInstance() {
        return FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }
}
