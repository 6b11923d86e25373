/*
 * Holds the per-retained-scope component: it keeps its parent SingletonComponentImpl, hands out
 * activity component builders bound to both components, and serves one RetainedLifecycleImpl per
 * instance.
 */
package app.di;

import app.intent.ActivityCBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;
    /**
     * Wrapped in DoubleCheck, so the first get() builds the lifecycle and every later get() on
     * this component returns that same object.
     */
    public Provider provider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.provider = DoubleCheck.provider(new ActivityRetainedProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on every call; each receives the singleton component and this retained
        // component as its parents.
        return new ActivityCBuilder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }
}
