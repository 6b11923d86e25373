package c6;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Static helpers the app calls under one name: Hilt's. */
public class y_2 {
    protected y_2() {
    }

    public static ViewModelProvider.Factory B(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static boolean J(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
