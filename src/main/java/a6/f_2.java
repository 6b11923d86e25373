package a6;

import androidx.fragment.app.Fragment;

import com.jallanor.eckeroline.util.ViewLifecycleBindingKt$viewLifecycle$1;

/** The app's viewLifecycle(fragment): z gives a value held while the fragment's view lives. */
public final class f_2 {
    private f_2() {
    }

    public static ViewLifecycleBindingKt$viewLifecycle$1 z(Fragment fragment) {
        return new ViewLifecycleBindingKt$viewLifecycle$1(fragment);
    }
}
