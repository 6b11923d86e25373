package dagger.hilt.android.internal.managers;

/** Hilt's entry point to the activity retained lifecycle, reachable outside this package. */
public interface f_2 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
