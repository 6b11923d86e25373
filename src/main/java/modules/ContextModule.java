package modules;

import android.app.Application;
import android.content.Context;

/** Hilt's ApplicationContextModule: the application context the singleton component is built on. */
public final class ContextModule {
    private final Context applicationContext;

    public ContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideContext() {
        return applicationContext;
    }

    public Application provideApplication() {
        return (Application) applicationContext.getApplicationContext();
    }
}
