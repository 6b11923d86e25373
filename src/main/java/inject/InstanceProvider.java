package inject;

/** Dagger's provider, as the components hold their bindings. */
public interface InstanceProvider<T> extends dagger.internal.Provider<T> {
}
