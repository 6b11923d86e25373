package androidx.fragment.app;

import androidx.lifecycle.LifecycleOwner;

/** The lifecycle owner of a fragment's view, as a0_2.r() gives it. */
public interface k1 extends LifecycleOwner {
}
