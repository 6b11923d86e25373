package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import app.bookingview.CabinItem;

/**
 * Views of one cabin row plus the CabinItem bound to them. The TextView parameters are matched by
 * position only, so swapping two arguments in a subclass still compiles but puts text into the
 * wrong view. The 0 passed up matches an onFieldChange() with no observed fields.
 */
public abstract class CabinItemBindingBase extends androidx.databinding.ViewDataBinding {

    public final MaterialButton actionButton;
    public final TextView cabinNumberView;
    public final TextView descriptionView;
    public final TextView detailView;
    public final TextView hintView;
    public final ImageView iconView;
    public final TextView noteView;
    public final MaterialButton loginKeyButton;
    public CabinItem itemState;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;

    public CabinItemBindingBase(Object obj, View view, TextView titleView, ImageView iconView, MaterialButton actionButton, TextView subtitleView, TextView cabinNumberView, MaterialButton loginKeyButton, TextView descriptionView, TextView detailView, TextView statusView, TextView noteView, TextView hintView) {
        super(obj, view, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.cabinNumberView = cabinNumberView;
        this.loginKeyButton = loginKeyButton;
        this.descriptionView = descriptionView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.noteView = noteView;
        this.hintView = hintView;
    }
}
