package viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Hilt's HiltViewModelFactory over the view model class names the component lists. */
public final class KeyedViewModelFactory implements ViewModelProvider.Factory {
    private final HiltViewModelFactory factory;

    public KeyedViewModelFactory(Set<Object> keys, ViewModelProvider.Factory delegate, ViewModelComponentBuilder builder) {
        this.factory = new HiltViewModelFactory(classKeys(keys), delegate, builder);
    }

    /** The class names as Hilt's key map: each class, not assisted. */
    public static Map<Class<?>, Boolean> classKeys(Set<Object> keys) {
        Map<Class<?>, Boolean> classes = new HashMap<>();
        for (Object key : keys) {
            try {
                classes.put(Class.forName((String) key), false);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }
}
