/*
 * Holds three TextViews, an indicator view and a ListItem model for one layout binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bookingview.ListItem;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Typed as View so both constructors can fill it: the first takes an ImageView indicator, the
     * second a TextView.
     */
    public final View indicator;

    public final TextView firstText;

    public ListItem model;

    public ImageTextBindingBase(Object bindingComponent, View root, ImageView indicator,
            TextView firstText, TextView secondText, TextView thirdText) {
        // Zero local fields, so this base registers no observables for change tracking.
        super(bindingComponent, root, 0);
        this.indicator = indicator;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public ImageTextBindingBase(Object bindingComponent, View root, TextView firstText,
            TextView secondText, TextView thirdText, TextView indicator) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.indicator = indicator;
    }
}
