package logging;

/** Timber's static tree, as the app reaches it. */
public final class Logger {
    public static final LogTree instance = new LogTree();
    public static final LogTree tree = instance;

    private Logger() {
    }
}
