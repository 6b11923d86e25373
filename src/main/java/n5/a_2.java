package n5;

import analytics.AnalyticsProvider;

/** Firebase Analytics of the app, as the on-board screen reaches it. */
public final class a_2 {
    private a_2() {
    }

    public static AnalyticsProvider a() {
        return AnalyticsProvider.instance();
    }
}
