package entrypoints;

import dagger.hilt.EntryPoints;

/** Hilt's EntryPoints. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T lookup(Class<T> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}
