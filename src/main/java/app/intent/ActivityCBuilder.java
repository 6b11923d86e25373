/*
 * Builds the activity-level Hilt component from the singleton and activity-retained components it
 * was constructed with. activity() ignores its argument and returns this builder for chaining, so
 * the ActivityComponentImpl depends only on those two parents, and each build() call creates a new
 * one.
 */
package app.intent;

import android.app.Activity;

import app.di.ActivityRetainedComponentImpl;
import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityCBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
