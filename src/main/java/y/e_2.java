package y;

/** ContextCompat's lock object, read before a drawable is loaded. */
public final class e_2 {
    public static final Object a = new Object();

    private e_2() {
    }
}
