package app.di;

/**
 * DEFAULT and NONE are always 0.
 */
public abstract class Constants {
    public static final int DEFAULT;
    public static final int NONE = 0;

    static {
        DEFAULT = 0;
    }
}
