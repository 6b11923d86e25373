package e1;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to its callback; every kind does the same. */
public final class j_2 implements Observer<Object> {
    public final int kind;
    public final Function1 callback;

    public j_2(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
