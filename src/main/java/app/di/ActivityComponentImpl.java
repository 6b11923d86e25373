/*
 * Activity-level Hilt component. It holds the singleton and retained components it was built from,
 * hands Hilt the set of view model classes together with a builder for view model components, and
 * creates fragment components that point back to it. Fragments reach the same factory through
 * FragmentComponentImpl, which delegates here.
 */
package app.di;

import app.intent.FragmentCBuilder;
import app.intent.ViewModelCBuilder;

import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ActivityComponentImpl implements MainActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ActivityComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a fresh key set and builder on every call, both tied to this component's singleton
     * and retained components.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Keys are fully qualified view model class names.
        Set<Object> viewModelKeys = ImmutableSet.of("com.jallanor.eckeroline.viewmodel.LorlaLioViewModel", "com.jallanor.eckeroline.viewmodel.LoginViewModel", "com.jallanor.eckeroline.viewmodel.MainViewModel");
        // The names are resolved through classKeys on every call, so a name with no matching class
        // throws IllegalStateException at the moment the factory is requested.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classKeys(viewModelKeys), new ViewModelCBuilder(this.singletonComponent, this.activityRetainedComponent));
    }

    /** The class names as Hilt's key map: each class, not assisted. */
    public static Map<Class<?>, Boolean> classKeys(Set<Object> keys) {
        Map<Class<?>, Boolean> classes = new HashMap<>();
        for (Object key : keys) {
            try {
                // Each key is cast to String, and a non-String key throws ClassCastException,
                // which is not caught. Class.forName also initializes the class.
                classes.put(Class.forName((String) key), false);
            } catch (ClassNotFoundException e) {
                // The ClassNotFoundException is kept as the cause, so the failing class name stays
                // visible in the stack trace.
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call makes a new builder and passes it this component, so every fragment component
        // shares this activity's singleton and retained graph.
        return new FragmentCBuilder(this);
    }
}
