package fb;

/** Timber's static tree under the member names the booking callbacks use: a debug, d error, k info. */
public final class d_2 {
    public static final Tree a = new Tree();

    private d_2() {
    }

    public static final class Tree extends logging.LogTree {
        public void a(String message) {
            debug(message);
        }

        public void d(Throwable failure) {
            error(failure);
        }

        public void k(String message) {
            info(message);
        }
    }
}
