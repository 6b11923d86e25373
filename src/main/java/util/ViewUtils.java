package util;

/** String concatenation, as the mapper builds its messages. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String format(String message, Object value) {
        return message + value;
    }
}
