package n5;

import analytics.AnalyticsProvider;

/** Firebase Analytics of the app, as the key fetch reaches it. */
public final class Analytics {
    private Analytics() {
    }

    public static AnalyticsProvider getInstance() {
        return AnalyticsProvider.instance();
    }
}
