/*
 * Maps expansion progress onto the stored view's rotation: 0 degrees when collapsed and 180 when
 * fully expanded, so a fraction of 0.5 gives 90.
 */
package app.di;

import android.view.KeyEvent;
import android.view.View;
import app.view.expand.ExpansionUpdateListener;

/**
 * Turns the stored view (a section's arrow, kind 1) as its ExpandableConstraintLayout expands.
 */
public final class ArrowRotationListener implements ExpansionUpdateListener {
    public final int kind;
    public final KeyEvent.Callback arrow;

    public ArrowRotationListener(KeyEvent.Callback arrow, int kind) {
        this.kind = kind;
        this.arrow = arrow;
    }

    /**
     * The cast requires arrow to be a View; anything else throws ClassCastException on the first
     * update.
     */
    @Override
    public final void onExpansionUpdate(float expansionFraction, int state) {
        ((View) arrow).setRotation(expansionFraction * 180f);
    }
}
