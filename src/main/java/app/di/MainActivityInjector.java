package app.di;

import dagger.hilt.android.components.ActivityComponent;

/** MainActivity's injector on the activity component; nothing is injected into it. */
public interface MainActivityInjector extends ActivityComponent {
}
