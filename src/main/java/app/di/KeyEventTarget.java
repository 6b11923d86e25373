package app.di;

import android.view.KeyEvent;
import app.view.expand.ViewCallback;

/**
 * Only stores a key-event callback and a kind; no behaviour here.
 */
public final class KeyEventTarget implements ViewCallback {
    public final int kind;
    public final KeyEvent.Callback callback;

    public KeyEventTarget(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
