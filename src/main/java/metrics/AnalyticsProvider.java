package metrics;

/** Firebase Analytics of the app, as the trip screen reaches it. */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static analytics.AnalyticsProvider get() {
        return analytics.AnalyticsProvider.instance();
    }
}
