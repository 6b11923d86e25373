package app.di;

import generated.GeneratedComponent;
import inject.InstanceProvider;
import retained.RetainedComponent;
import scoping.ScopedProviders;

public final class ActivityRetainedComponentImpl implements RetainedComponent, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, GeneratedComponent {
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;
    public InstanceProvider provider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        // Each retained component wraps its own provider, so RetainedLifecycle instances are not
        // shared between components.
        this.provider = ScopedProviders.cached(new ActivityRetainedProvider());
    }
}
