/*
 * Holds the title and subtitle text views of a two-text row, fixed at construction, and a public
 * DetailTextModel in detail that starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bookingview.DetailTextModel;

/**
 * Base for two-text rows fed by a DetailTextModel. It passes 0 up, and its subclasses' onFieldChange() always
 * returns false.
 */
public abstract class DetailTextBindingBase extends ViewDataBinding {

    /**
     * There is no setter here, so assigning this field marks nothing dirty.
     */
    public DetailTextModel detail;

    public final TextView titleView;

    public final TextView subtitleView;

    public DetailTextBindingBase(Object bindingComponent, View root, TextView titleView,
            TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
