package fb;

/** Timber's static tree, as the app reaches it. */
public class Logger extends logging.LogTree {
    public void i(String message) {
        info(message);
    }
}
