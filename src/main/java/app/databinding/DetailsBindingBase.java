/*
 * Abstract binding base holding the start and end label and value text views of a dates layout
 * plus the DatesItem they show; a generated subclass passes the views in and fills them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bookingview.DatesItem;

public abstract class DetailsBindingBase extends ViewDataBinding {
    public final TextView endText;
    public final TextView startText;
    public final TextView endValue;
    public final TextView startValue;
    /**
     * Assigned by PremiseRoomBinding.setVariable(); while null, executeBindings() binds null texts and hides startValue.
     */
    public DatesItem model;

    public DetailsBindingBase(Object dataBindingComponent, View root, TextView endText, TextView startText, TextView endValue, TextView startValue) {
        // Zero observable-field slots are reserved with the base binding, so nothing inside model
        // is watched.
        super(dataBindingComponent, root, 0);

        this.endText = endText;
        this.startText = startText;
        this.endValue = endValue;
        this.startValue = startValue;
    }
}
