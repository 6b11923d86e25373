/*
 * Builds the fragment-level Hilt component as a child of one activity component. fragment()
 * discards the fragment and returns this builder, so each build() yields a new
 * FragmentComponentImpl tied only to activityComponent.
 */
package app.intent;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final ActivityComponentImpl activityComponent;

    public FragmentCBuilder(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentComponentImpl(activityComponent);
    }
}
