/*
 * Follows an expansion animation on an ExpandableConstraintLayout and sets the layout's state at
 * its start and end. At start the state becomes 1 when animating to expansion 0 and 2 otherwise.
 * At end, unless the animation was canceled, the state becomes 0 or 3 in the same way and the
 * target expansion is applied.
 */
package app.view.expand;

import android.animation.Animator;

import app.util.NullChecks;

import com.jallanor.eckeroline.view.ExpandableConstraintLayout;

public final class ExpansionAnimatorListener implements Animator.AnimatorListener {
    public final int listenerExpansion;
    public final ExpandableConstraintLayout listenerLayout;
    /**
     * Set by a cancel; a canceled animator still calls onAnimationEnd, and this flag stops that
     * call from applying the target expansion or final state.
     */
    public boolean wasCanceled;

    public ExpansionAnimatorListener(ExpandableConstraintLayout expandableConstraintLayout, int expansion) {
        this.listenerLayout = expandableConstraintLayout;
        this.listenerExpansion = expansion;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
        this.wasCanceled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
        if (!this.wasCanceled) {
            int expansion = this.listenerExpansion;
            int state = 3;
            if (expansion == 0) {
                state = 0;
            }
            ExpandableConstraintLayout expandableConstraintLayout = this.listenerLayout;
            expandableConstraintLayout.state = state;
            expandableConstraintLayout.setExpansion(expansion);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // A repeat needs no state change; only the parameter check runs.
        NullChecks.checkNotNullParameter("animation", animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
        int expansion = this.listenerExpansion;
        int state = 2;
        if (expansion == 0) {
            state = 1;
        }
        this.listenerLayout.state = state;
    }
}
