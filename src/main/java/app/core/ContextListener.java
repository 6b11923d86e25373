/*
 * Callback that runs when the owning activity's context becomes available. The activity's injected
 * flag guards the body so it runs at most once per activity, even if the callback fires again.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.HiltBaseActivity;
import app.di.MainActivityInjector;

/** Hilt's listener that injects an activity once its context is available. Kind 1: HiltBaseActivity. */
public final class ContextListener implements OnContextAvailableListener {
    public final Object owner;
    public final int kind;

    public ContextListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The owner must be a HiltBaseActivity; any other object throws ClassCastException here.
        HiltBaseActivity activity = (HiltBaseActivity) owner;
        // Nothing is injected into the activity; only the component's type is checked, once.
        if (!activity.injected) {
            activity.injected = true;
            // Throws ClassCastException unless generatedComponent() returns a
            // MainActivityInjector.
            MainActivityInjector injector = (MainActivityInjector) activity.generatedComponent();
        }
    }
}
