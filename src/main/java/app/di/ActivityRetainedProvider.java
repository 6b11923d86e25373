/*
 * Makes a new RetainedLifecycleImpl on each get(); ActivityRetainedComponentImpl wraps it in
 * DoubleCheck to keep one.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ActivityRetainedProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
