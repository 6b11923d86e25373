package app.di;

import generated.GeneratedComponent;
import viewmodels.ViewModelEntryPoint;

public final class ViewModelFactories implements ViewModelEntryPoint, GeneratedComponent {
    public SwitchingProvider lorlaLioViewModelProvider;
    public SwitchingProvider loginViewModelProvider;
    public SwitchingProvider mainViewModelProvider;

    /**
     * Each index must match a case in SwitchingProvider.get: 0 cabin key, 1 login, 2 main.
     */
    public ViewModelFactories(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.lorlaLioViewModelProvider = new SwitchingProvider(singletonComponentImpl, 0);
        this.loginViewModelProvider = new SwitchingProvider(singletonComponentImpl, 1);
        this.mainViewModelProvider = new SwitchingProvider(singletonComponentImpl, 2);
    }
}
