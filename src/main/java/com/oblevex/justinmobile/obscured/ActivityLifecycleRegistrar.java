/*
 * Forwards an application's activity lifecycle events to an ActivityCallbacks listener. Each call
 * to register or unregister wraps the listener in a new ActivityCallbackForwarder before passing
 * it to the Application.
 */
package com.oblevex.justinmobile.obscured;

import android.app.Application;

public final class ActivityLifecycleRegistrar {


    /**
     * Singleton instance; it holds no state, and both methods are static.
     */
    public static final ActivityLifecycleRegistrar INSTANCE = new ActivityLifecycleRegistrar();

    public static void register(Application application, ActivityCallbacks activityLifecycleListener) {
        application.registerActivityLifecycleCallbacks(
                new ActivityCallbackForwarder(activityLifecycleListener)
        );
    }

    public static void unregister(Application application, ActivityCallbacks activityLifecycleListener) {
        application.unregisterActivityLifecycleCallbacks(
                new ActivityCallbackForwarder(activityLifecycleListener)
        );
    }
}
