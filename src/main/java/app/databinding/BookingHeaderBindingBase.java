/*
 * Declares the six text views and the VesselData model field that BookingHeaderBinding reads in
 * executeBindings(); the text view fields are fixed once the subclass constructor passes the
 * mapped views in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.bookingview.VesselData;

/**
 * Holds six text views and a VesselData model. The model stays null until a subclass assigns it.
 */
public abstract class BookingHeaderBindingBase extends androidx.databinding.ViewDataBinding {
    public BookingHeaderBindingBase(Object bindingComponent, View root_, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText) {
        // Passing 0 registers no observable local fields, so changes inside the model are not
        // observed and need a new setVariable() call.
        super(bindingComponent, root_, 0);
            this.firstText = firstText;
            this.secondText = secondText;
            this.thirdText = thirdText;
            this.fourthText = fourthText;
            this.fifthText = fifthText;
            this.sixthText = sixthText;
    }

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public VesselData model;
}
