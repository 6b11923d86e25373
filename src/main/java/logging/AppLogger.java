package logging;

/** Timber's static tree, as the app reaches it. */
public final class AppLogger {
    public static final LogTree instance = Logger.instance;

    private AppLogger() {
    }

    public static void debug(String message) {
        instance.debug(message);
    }

    public static void error(Throwable failure) {
        instance.error(failure);
    }
}
