package c6;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics and Hilt's fragment helpers, under the name some callers use. */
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

    public static boolean isWrappedContext(android.content.Context context) {
        return y_2.J(context);
    }

    public static ViewModelProvider.Factory createHiltFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return y_2.B(fragment, delegate);
    }

    public static y_2.Reporter logger() {
        return y_2.y();
    }
}
