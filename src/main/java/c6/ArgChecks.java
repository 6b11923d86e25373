package c6;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics, under the name some callers use. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static y_2.Reporter logger() {
        return y_2.y();
    }
}
