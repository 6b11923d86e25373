/*
 * Abstract data-binding base for a layout with a title, a subtitle and a dismiss control. Two
 * constructors serve two layout shapes and fill the same three fields, and the ListItem shown is
 * set afterwards through model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bookingview.ListItem;

public abstract class TwoTextButtonBindingBase extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Typed as View so that both constructors can fill it: one passes an ImageButton, the other a
     * ConstraintLayout back button.
     */
    public final View closeButton;

    /**
     * Neither constructor sets it, so it stays null until a caller assigns it.
     */
    public ListItem model;

    public TwoTextButtonBindingBase(Object bindingComponent, View root, TextView titleText, TextView subtitleText, ImageButton closeButton) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
    }

    /**
     * Here the subtitle is the last argument, while in the constructor above it comes second;
     * callers must match this order.
     */
    public TwoTextButtonBindingBase(Object bindingComponent, View root, TextView titleText, ConstraintLayout backButton, TextView subtitleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        // A ConstraintLayout ends up in closeButton here, so code may cast that field to
        // ImageButton only when the first constructor built the binding.
        this.closeButton = backButton;
        this.subtitleText = subtitleText;
    }
}
