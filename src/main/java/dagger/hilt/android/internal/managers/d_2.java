package dagger.hilt.android.internal.managers;

/** Hilt's entry point to the builder of the activity retained component, reachable outside this package. */
public interface d_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
