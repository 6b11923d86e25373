package factories;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

/** Hilt's InternalFactoryFactory: the view model keys and the builder of their component. */
public final class ViewModelFactoryParts {
    public final Set<Object> keys;
    public final ViewModelComponentBuilder builder;

    public ViewModelFactoryParts(Set<Object> keys, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.builder = builder;
    }
}
