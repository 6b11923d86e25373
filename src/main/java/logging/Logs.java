package logging;

/** Timber's static tree, as the app reaches it. */
public final class Logs {
    public static final LogTree DEFAULT = Logger.instance;

    private Logs() {
    }
}
