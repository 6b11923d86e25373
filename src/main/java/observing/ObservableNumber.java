package observing;

import androidx.databinding.ObservableInt;

/** An ObservableInt under the member name the app's Java callbacks use: c sets. */
public class ObservableNumber extends ObservableInt {
    public void c(int value) {
        set(value);
    }
}
