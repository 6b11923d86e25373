package util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the names some callers use. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
