package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.s_2;

import app.bookingview.DatesItem;

public abstract class DetailsBindingBase extends s_2 {
    public final TextView endText;
    public final TextView startText;
    public final TextView endValue;
    public final TextView startValue;
    /**
     * Assigned by CheckDatesBinding.o(); while null, c() binds null texts and hides startValue.
     */
    public DatesItem model;

    public DetailsBindingBase(Object dataBindingComponent, View root, TextView endText, TextView startText, TextView endValue, TextView startValue) {
        super(0, root, dataBindingComponent);

        this.endText = endText;
        this.startText = startText;
        this.endValue = endValue;
        this.startValue = startValue;
    }
}
