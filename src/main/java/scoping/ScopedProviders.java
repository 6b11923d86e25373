package scoping;

import dagger.internal.DoubleCheck;
import inject.InstanceProvider;

/** Dagger's DoubleCheck: a provider that builds its object once. */
public final class ScopedProviders {
    private ScopedProviders() {
    }

    public static InstanceProvider cached(dagger.internal.Provider<Object> provider) {
        return DoubleCheck.provider(provider)::get;
    }
}
