package ui.animation;

import android.view.View;

import androidx.appcompat.widget.b4_2;

import i0.l1_2;
import i0.m1_2;

/**
 * One listener type with two behaviours chosen by kind. For kind 0, all animators of an
 * AnimationSet share it: a() counts calls and tells the set's listener only when the count equals
 * the animator count. It then clears the count, the cancel flag and the set's started flag. For
 * kind 1, b() marks the animation cancelled, c() makes the view visible, and a() applies the
 * stored visibility unless it was cancelled.
 */
public final class AnimationListener extends m1_2 {
    // 0: counts finished animators of an AnimationSet; 1: sets a view's visibility when its animation ends
    public final int kind;
    public final Object owner;
    /**
     * Kind 0: how many a() calls have come in this run; kind 1: the visibility to apply at the
     * end.
     */
    public int value;
    public boolean cancelled;

    public AnimationListener(AnimationSet owner) {
        kind = 0;
        cancelled = false;
        this.owner = owner;
        value = 0;
    }

    public AnimationListener(b4_2 owner, int visibilityOnEnd) {
        kind = 1;
        cancelled = false;
        this.owner = owner;
        value = visibilityOnEnd;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0: {
                AnimationSet set = (AnimationSet) owner;
                int animatorCount = set.animators.size();
                // Example: with 3 animators, the first two calls stop here at 1 and 2, and the
                // third reaches 3 and notifies the listener.
                value = value + 1;
                if (value != animatorCount) {
                    return;
                }
                l1_2 listener = set.listener;
                if (listener != null) {
                    listener.a();
                }
                // Resetting lets the next run of the set count again from zero.
                value = 0;
                cancelled = false;
                set.started = false;
                return;
            }
            default: {
                b4_2 holder = (b4_2) owner;
                // After b() has run, the end visibility is skipped, so the view keeps its current
                // state.
                if (!cancelled) {
                    holder.a.setVisibility(value);
                }
                return;
            }
        }
    }

    @Override
    public final void b(View view) {
        switch (kind) {
            case 0: {
                return;
            }
            default:
                cancelled = true;
                return;
        }
    }

    @Override
    public final void c() {
        switch (kind) {
            case 0: {
                AnimationSet set = (AnimationSet) owner;
                // Each animator calls c(), so this flag lets the set's listener hear it only once
                // per run.
                if (cancelled) {
                    return;
                }
                cancelled = true;
                l1_2 listener = set.listener;
                if (listener != null) {
                    listener.c();
                }
                return;
            }
            default: {
                b4_2 holder = (b4_2) owner;
                // 0 is View.VISIBLE.
                holder.a.setVisibility(0);
                return;
            }
        }
    }
}
