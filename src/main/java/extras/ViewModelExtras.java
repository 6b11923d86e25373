package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** View model creation extras; reads hand on to the extras it was made from. */
public final class ViewModelExtras extends CreationExtras {
    public final CreationExtras source;

    public ViewModelExtras(CreationExtras source) {
        this.source = source;
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return source.get(key);
    }
}
