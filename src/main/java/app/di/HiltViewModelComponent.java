package app.di;

import app.intent.FragmentCBuilder;
import app.intent.ViewModelCBuilder;

import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import factories.ViewModelFactoryParts;
import viewmodels.ActivityEntryPoint;

import java.util.Set;

public final class HiltViewModelComponent implements LorlaLioViewModelFactory, ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final HiltViewModelComponent self = this;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public HiltViewModelComponent(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a fresh key set and builder on every call, both tied to this component's singleton
     * and retained components.
     */
    public final ViewModelFactoryParts createViewModelFactories() {
        // Keys are fully qualified view model class names; the leading 3 equals how many follow.
        Set<Object> viewModelKeys = ImmutableSet.of("com.jallanor.eckeroline.viewmodel.LorlaLioViewModel", "com.jallanor.eckeroline.viewmodel.LoginViewModel", "com.jallanor.eckeroline.viewmodel.MainViewModel");
        return new ViewModelFactoryParts(viewModelKeys, new ViewModelCBuilder(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(this);
    }
}
