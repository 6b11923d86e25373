package ui.animation;

import android.view.View;
import android.view.animation.Interpolator;

import i0.k1;
import i0.l1_2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Groups view animators so they start and cancel together. start() gives each animator the set's
 * duration and interpolator, attaches the shared proxy listener when an outer listener exists, and
 * starts each view's animation. The started flag makes a second start() or cancel() do nothing.
 */
public final class AnimationSet {
    public Interpolator interpolator;
    public l1_2 listener;
    public final AnimationListener proxyListener;
    public final ArrayList animators;
    public long duration;
    public boolean started;

    public AnimationSet() {
        // -1 means no duration; start() only applies values of 0 or more.
        duration = -1L;
        AnimationListener listener = new AnimationListener(this);
        proxyListener = listener;
        animators = new ArrayList();
    }

    public final void cancel() {
        if (!started) {
            return;
        }
        Iterator it = animators.iterator();
        while (it.hasNext()) {
            ((k1) it.next()).b();
        }
        started = false;
    }

    public final void start() {
        if (started) {
            return;
        }
        Iterator it = animators.iterator();
        while (it.hasNext()) {
            k1 anim = (k1) it.next();
            long currentDuration = duration;
            if (currentDuration >= 0) {
                anim.c(currentDuration);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // When anim.a yields no view, the interpolator step is skipped for that animator.
                View view = (View) anim.a.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (listener != null) {
                // With no outer listener the proxy is not attached, so only cancel() ever clears
                // started.
                anim.d(proxyListener);
            }
            View view2 = (View) anim.a.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        started = true;
    }
}
