package c6;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** Hilt's fragment helpers, under the name some callers use. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static boolean isWrappedContext(android.content.Context context) {
        return y_2.J(context);
    }

    public static ViewModelProvider.Factory createHiltFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return y_2.B(fragment, delegate);
    }
}
