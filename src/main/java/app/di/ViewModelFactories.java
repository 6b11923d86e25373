/*
 * View model component that Hilt's factory queries through getHiltViewModelMap. Each view model
 * class maps to a SwitchingProvider with the matching index, and the assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactories implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
    public SwitchingProvider lorlaLioViewModelProvider;
    public SwitchingProvider loginViewModelProvider;
    public SwitchingProvider mainViewModelProvider;

    /**
     * Indexes 0, 1 and 2 match the cases in SwitchingProvider.get().
     */
    public ViewModelFactories(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.lorlaLioViewModelProvider = new SwitchingProvider(singletonComponentImpl, 0);
        this.loginViewModelProvider = new SwitchingProvider(singletonComponentImpl, 1);
        this.mainViewModelProvider = new SwitchingProvider(singletonComponentImpl, 2);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new immutable map on each call over the same three providers. Since SwitchingProvider
        // caches nothing, every lookup through it yields a new view model.
        return ImmutableMap.of(LorlaLioViewModel.class, (Provider) lorlaLioViewModelProvider, LoginViewModel.class, (Provider) loginViewModelProvider, MainViewModel.class, (Provider) mainViewModelProvider);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Always the empty map.
        return ImmutableMap.of();
    }
}
