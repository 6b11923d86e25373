package fb;

/** Timber's static tree, as the app reaches it. */
public final class Logs {
    public static final Logger root = new Logger();

    private Logs() {
    }
}
