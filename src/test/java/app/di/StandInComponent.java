/*
 * Sets api.base.url to a local server's /v2/ root, then builds the app's Hilt singleton component
 * on the Robolectric application; the tests that call it clear the property afterwards.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import org.robolectric.RuntimeEnvironment;

/** The app's singleton component, its backend client pointed at the stand-in on the given port. */
public final class StandInComponent {
    private StandInComponent() {
    }

    public static SingletonComponentImpl on(int port) {
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/v2/");
        return new SingletonComponentImpl(new ApplicationContextModule(RuntimeEnvironment.getApplication()));
    }
}
