/*
 * Abstract base for a group-booking binding that holds the included find-booking form's binding
 * and a MainViewModel for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

public abstract class GroupBookingBindingBase extends ViewDataBinding {
    public final FindBookingFormBindingBase includedBinding;
    /**
     * Not final: GroupBookingBinding.setVariable() replaces it and marks bit 0x4.
     */
    public MainViewModel viewModel;

    public GroupBookingBindingBase(Object dataBindingComponent, View root, FindBookingFormBindingBase includedBinding) {
        // Reserves two local observable slots for updateRegistration() calls.
        super(dataBindingComponent, root, 2);

        this.includedBinding = includedBinding;
    }
}
