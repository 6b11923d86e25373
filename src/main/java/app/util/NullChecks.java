/*
 * Forwards to Intrinsics with the two arguments swapped. Each check throws when value is null and
 * otherwise returns, naming the name or expression in the message.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics null checks, with the name before the value as the callers give them. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
