package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/**
 * The producers of activityViewModels(): variants 1, 3, 10, 16 and 19 give the activity's view
 * model store, 2, 4, 11, 17 and 20 its default view model factory, 18 the fragment itself.
 */
public final class l1_2 implements Function0<Object> {
    public final int variant;
    public final Fragment fragment;

    public l1_2(int variant, Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 1: case 3: case 10: case 16: case 19:
                return fragment.requireActivity().getViewModelStore();
            case 18:
                return fragment;
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
