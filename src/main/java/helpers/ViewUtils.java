package helpers;

import androidx.fragment.app.Fragment;

import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;

/** The app's viewLifecycle(fragment): a value held while the fragment's view lives. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static ViewLifecycleBindingKt$viewLifecycle$1 viewLifecycle(Fragment fragment) {
        return new ViewLifecycleBindingKt$viewLifecycle$1(fragment);
    }
}
