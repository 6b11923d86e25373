/*
 * Declares one method per activity lifecycle event. Implementations must provide all seven, or
 * they can extend ActivityLifecycleAdapter and override only the events they need.
 */
package com.oblevex.justinmobile.obscured;

import android.app.Activity;
import android.os.Bundle;

/** The activity lifecycle events the SDK listens to, as in Application.ActivityLifecycleCallbacks. */
public interface ActivityCallbacks {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
