/*
 * Scales a ConstraintLayout's measured height by an expansion fraction and animates that fraction
 * between 0 and 1. Each animation frame goes through setExpansion, which notifies the listener and
 * requests layout so that onMeasure applies the new height.
 */
package com.jallanor.eckeroline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.expand.ExpansionAnimatorListener;
import app.view.expand.ExpansionUpdateListener;

/**
 * A ConstraintLayout that shows the given fraction of its height. State: 0 collapsed,
 * 1 collapsing, 2 expanding, 3 expanded.
 */
public class ExpandableConstraintLayout extends ConstraintLayout {
    public int state;
    public float expansion;
    public ExpansionUpdateListener listener;
    public ValueAnimator animator;

    public ExpandableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(ExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void setExpansion(float expansion) {
        this.expansion = expansion;
        // Exactly 0 makes the view GONE so it takes no space; any positive fraction shows it.
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
        requestLayout();
    }

    public void toggle() {
        // States 0 and 1 animate toward fully expanded (1); states 2 and 3 animate toward
        // collapsed (0).
        int target = state == 0 || state == 1 ? 1 : 0;
        // Cancelling first keeps two animators from writing expansion at once. The new one starts
        // from the current fraction, so a reversal part-way continues from where the layout stood.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.addListener(new ExpansionAnimatorListener(this, target));
        animator.start();
    }

    /** Animates toward expanded or collapsed unless already there or on the way. */
    public void setExpanded(boolean expanded) {
        if (expanded != (state == 2 || state == 3)) {
            toggle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is kept; a measured height of 200 at expansion 0.25 is set to 50.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
