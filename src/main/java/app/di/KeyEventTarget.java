package app.di;

import android.view.KeyEvent;
import android.view.View;
import app.view.expand.ViewCallback;

/**
 * Turns the stored view (a section's arrow, kind 1) as its ExpandableConstraintLayout expands.
 */
public final class KeyEventTarget implements ViewCallback {
    public final int kind;
    public final KeyEvent.Callback callback;

    public KeyEventTarget(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onExpansionUpdate(float expansionFraction, int state) {
        ((View) callback).setRotation(expansionFraction * 180f);
    }
}
