package androidx.lifecycle;

import kotlin.Lazy;

/** A fragment's view model lazy (ViewModelLazy), as FragmentViewModelLazy makes it. */
public final class v0_2<VM extends ViewModel> implements Lazy<VM> {
    public final Lazy<VM> lazy;

    public v0_2(Lazy<VM> lazy) {
        this.lazy = lazy;
    }

    @Override
    public VM getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
