/*
 * Abstract holder for the seven views of a trip-item card and the TripItemState that a subclass
 * binds to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bookingview.TripItemState;

/**
 * Holds the seven views of a trip item. MealItemBinding passes them by position, so reordering
 * these parameters means reordering its casts.
 */
public abstract class MealItemBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Assigned by MealItemBinding.setVariable() and null until then; read once per
     * executeBindings() pass.
     */
    public TripItemState mItem;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView statusView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView durationView;
    public final TextView subtitleView;

    public MealItemBindingBase(Object _bindingComponent, View _root
        , TextView titleView
        , ImageView iconView
        , TextView statusView
        , TextView priceView
        , TextView dateView
        , TextView durationView
        , TextView subtitleView
    ) {
        // 0 matches MealItemBinding, which registers no observed field in executeBindings() and whose onFieldChange() always
        // returns false.
        super(_bindingComponent, _root, 0);
        // Each view is stored exactly as given, so a slot mixed up in the subclass puts the wrong
        // view behind the name.
        this.titleView = titleView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.durationView = durationView;
        this.subtitleView = subtitleView;
    }
}
