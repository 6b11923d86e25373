package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import inject.InstanceProvider;

public final class ActivityRetainedProvider implements InstanceProvider {
    @Override
    public final Object get() {
        // Returns a new RetainedLifecycle on every call; callers must do any caching.
        return new RetainedLifecycleImpl();
    }
}
