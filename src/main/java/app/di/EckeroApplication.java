/*
 * Application entry point that owns the Hilt singleton component. On start it initializes Firebase
 * and installs a file logging tree for Timber.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application: it builds the singleton component once, on first use, and serves it to the
 * activity and fragment component managers.
 */
public class EckeroApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The lambda captures this when the field is created, but it runs only when the component is
     * first requested.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Nothing is injected into the application; only the component's type is checked.
        ApplicationInjector injector = (ApplicationInjector) generatedComponent();
        // The component is fetched above, before super.onCreate, so when nothing has asked for it
        // earlier the first call there builds it.
        super.onCreate();
        // Firebase starts from its configuration resources, as its own start does in a full build.
        com.google.firebase.FirebaseApp.initializeApp(this);
        // Timber drops logs while no tree is planted, so log calls made before this line are not
        // written to the file.
        timber.log.Timber.plant(new logging.FileLoggingTree(this));
    }
}
