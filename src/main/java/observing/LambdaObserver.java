package observing;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to its callback; every variant does the same. */
public final class LambdaObserver implements Observer<Object> {
    public final int variant;
    public final Function1 callback;

    public LambdaObserver(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
