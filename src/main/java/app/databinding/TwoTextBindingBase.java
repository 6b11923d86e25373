/*
 * Base binding that exposes a title and a subtitle TextView plus a public ListItem model, and
 * declares no observed local fields to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.bookingview.ListItem;

public abstract class TwoTextBindingBase extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;

    public ListItem model;

    public TwoTextBindingBase(Object bindingComponent, View root, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
