/*
 * EMAIL_REGEX accepts exactly one at-sign and needs a final dot followed by two or more letters.
 */
package app.util;

import kotlin.text.Regex;

/** Input patterns the forms check against. */
public final class Validation {
    public static final Regex EMAIL_REGEX = new Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

    private Validation() {
    }
}
