package app.strings;

import java.util.regex.Pattern;

public abstract class StringUtils {

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isNullOrBlank(String str) {
        // Whitespace-only strings count as blank, since trim drops them.
        return str == null || str.trim().isEmpty();
    }
}
