package com.oblevex.justinmobile.obscured;

import android.app.Application;

/** The activity lifecycle callbacks the SDK listens to. */
public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
}
