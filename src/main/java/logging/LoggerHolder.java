package logging;

/** Timber's static tree, as the app reaches it. */
public final class LoggerHolder {
    public static final LogTree logger = Logger.instance;

    private LoggerHolder() {
    }
}
