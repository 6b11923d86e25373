package delegates;

import androidx.fragment.app.Fragment;

import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;

/** The app's viewLifecycle(fragment), as the group-booking dialog calls it. */
public final class LifecycleDelegates {
    private LifecycleDelegates() {
    }

    public static ViewLifecycleBindingKt$viewLifecycle$1 viewLifecycle(Fragment fragment) {
        return helpers.ViewUtils.viewLifecycle(fragment);
    }
}
