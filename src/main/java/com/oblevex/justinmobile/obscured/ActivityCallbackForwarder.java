/*
 * Adapts the platform's Application.ActivityLifecycleCallbacks to an ActivityCallbacks object.
 * Each of the seven lifecycle methods passes its arguments unchanged to the method of the same
 * name on the wrapped callback. The adapter keeps no state and does no filtering, so it can be
 * registered with an Application wherever that platform interface is required.
 */
package com.oblevex.justinmobile.obscured;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCallbackForwarder
    implements
    Application.ActivityLifecycleCallbacks {

  //-------------------------------------------------------------------------------------
  // Properties
  //-------------------------------------------------------------------------------------
  public final ActivityCallbacks callback;

  //-------------------------------------------------------------------------------------
  // Constructors
  //-------------------------------------------------------------------------------------
  public ActivityCallbackForwarder(ActivityCallbacks callback) {
    // The callback is stored as given and is not null-checked, so a null callback fails only when
    // the first lifecycle event is forwarded.
    this.callback = callback;
  }

  //-------------------------------------------------------------------------------------
  // Activity Lifecycle Methods
  //-------------------------------------------------------------------------------------

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    callback.onActivityCreated(activity, savedInstanceState);
  }

  @Override
  public void onActivityStarted(Activity activity) {

    callback.onActivityStarted(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {

    callback.onActivityResumed(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {

    callback.onActivityPaused(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {

    callback.onActivityStopped(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    callback.onActivitySaveInstanceState(activity, outState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {

    callback.onActivityDestroyed(activity);
  }
}
