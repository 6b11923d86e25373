package app.di;

import values.IntPair;

/**
 * DEFAULT is always 0. Loading the class also runs the IntPair constructor once.
 */
public abstract class Constants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Built only for its side effects; the instance is not kept
        new IntPair(7, 0);
    }
}
