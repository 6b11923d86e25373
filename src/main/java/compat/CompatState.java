package compat;

/** ContextCompat's lock object. */
public final class CompatState {
    public static final Object lock = new Object();

    private CompatState() {
    }
}
