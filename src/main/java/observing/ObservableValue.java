package observing;

import androidx.databinding.ObservableField;

/** An ObservableField under the member name the app's Java callbacks use: c sets. */
public class ObservableValue<T> extends ObservableField<T> {
    public void c(T value) {
        set(value);
    }
}
