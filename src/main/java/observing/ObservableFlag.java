package observing;

import androidx.databinding.ObservableBoolean;

import io.reactivex.rxjava3.functions.Consumer;

/** An ObservableBoolean under the member names the app's Java callbacks use: c sets, b reads. */
public class ObservableFlag extends ObservableBoolean implements Consumer<Boolean> {
    public boolean b;

    public ObservableFlag(boolean value) {
        super(value);
        b = value;
    }

    @Override
    public void set(boolean value) {
        b = value;
        super.set(value);
    }

    public void c(boolean value) {
        set(value);
    }

    @Override
    public void accept(Boolean value) {
        set(value);
    }
}
