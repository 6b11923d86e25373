package app.di;

import inject.InstanceProvider;
import viewmodels.RetainedLifecycle;

public final class ActivityRetainedProvider implements InstanceProvider {
    @Override
    public final Object get() {
        // Returns a new RetainedLifecycle on every call; callers must do any caching.
        return new RetainedLifecycle();
    }
}
