/*
 * Static text helper: treats null, empty and whitespace-only strings as blank.
 */
package app.strings;

import java.util.regex.Pattern;

public abstract class StringUtils {

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
