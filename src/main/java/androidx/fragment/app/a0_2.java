package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import extras.ViewModelExtras;

/**
 * Fragment under the member names the app's fragments use: D onCreateView, P onViewCreated,
 * o getContext, r getViewLifecycleOwner, S requireActivity, T requireContext.
 */
public abstract class a0_2 extends Fragment {

    public View D(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void P(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        P(view);
    }

    public final Context o() {
        return getContext();
    }

    public final k1 r() {
        LifecycleOwner owner = getViewLifecycleOwner();
        return owner::getLifecycle;
    }

    public final Host S() {
        return new Host(requireActivity());
    }

    public final Context T() {
        return requireContext();
    }

    /** The fragment's activity, as S() hands it to the view model lambdas. */
    public static final class Host {
        public final FragmentActivity activity;

        Host(FragmentActivity activity) {
            this.activity = activity;
        }

        /** The activity's default view model creation extras. */
        public ViewModelExtras a() {
            return new ViewModelExtras(activity.getDefaultViewModelCreationExtras());
        }
    }
}
