/*
 * Fragment-level Hilt component that keeps a reference to its parent activity component. It
 * answers the fragment's view model factory request by delegating to that component, so fragments
 * get the same key set and view model builder as their activity. It declares the app's injector
 * interfaces but adds no members of its own for them.
 */
package app.di;

import app.ui.ActivityInjector;
import app.ui.ContentInjector;
import app.ui.FragmentInjector;
import app.ui.ObjectInjector;
import app.ui.ProviderInjector;
import app.ui.ReceiverInjector;
import app.ui.ServiceInjector;
import app.ui.ViewInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponentImpl implements FragmentInjector, ActivityInjector, ServiceInjector, ReceiverInjector, ViewInjector, ProviderInjector, ObjectInjector, ContentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final ActivityComponentImpl activityComponent;

    /**
     * Holds only the view model component passed in. None of the listed interfaces get methods in
     * this class.
     */
    public FragmentComponentImpl(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory comes back on each call, because the activity component builds one per
        // request instead of caching it.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
