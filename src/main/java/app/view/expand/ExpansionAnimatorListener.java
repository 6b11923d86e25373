package app.view.expand;

import android.animation.Animator;

import app.util.NullChecks;

import com.jallanor.eckeroline.view.ExpandableConstraintLayout;

/**
 * Each listener serves one animation toward listenerExpansion; once canceled, it never applies a
 * final state.
 */
public final class ExpansionAnimatorListener implements Animator.AnimatorListener {
    public final int listenerExpansion;
    public final ExpandableConstraintLayout listenerLayout;
    public boolean wasCanceled;

    public ExpansionAnimatorListener(ExpandableConstraintLayout expandableConstraintLayout, int i) {
        this.listenerLayout = expandableConstraintLayout;
        this.listenerExpansion = i;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
        // Android still calls onAnimationEnd after a cancel; this flag keeps that call from
        // overwriting the state set by whatever replaced the animation.
        this.wasCanceled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
        if (!this.wasCanceled) {
            int i = this.listenerExpansion;
            int i3 = 3;
            // Final state is 0 when the animation ended at expansion 0, otherwise 3.
            if (i == 0) {
                i3 = 0;
            }
            ExpandableConstraintLayout expandableConstraintLayout = this.listenerLayout;
            expandableConstraintLayout.state = i3;
            expandableConstraintLayout.setExpansion(i);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        NullChecks.checkNotNullParameter("animation", animator);
        int i = this.listenerExpansion;
        int i3 = 2;
        // While running, state is 1 when heading to expansion 0, otherwise 2.
        if (i == 0) {
            i3 = 1;
        }
        this.listenerLayout.state = i3;
    }
}
