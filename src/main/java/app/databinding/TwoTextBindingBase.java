package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.bookingview.ListItem;

/**
 * model is typed as ListItem so that subclasses can store their own data type, such as StatusData.
 * It is null until set.
 */
public abstract class TwoTextBindingBase extends androidx.databinding.s_2 {

    public final TextView titleText;
    public final TextView subtitleText;

    public ListItem model;

    public TwoTextBindingBase(Object bindingComponent, View root, TextView titleText, TextView subtitleText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
