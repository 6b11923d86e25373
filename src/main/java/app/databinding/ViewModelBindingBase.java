package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

/**
 * Holds two included bindings and the MainViewModel. The 3 matches the local field ids 0 to 2 that
 * BookingLoginBinding.onFieldChange() handles.
 */
public abstract class ViewModelBindingBase extends ViewDataBinding {

    public final FindBookingFormBindingBase toolbarInclude;

    public final CollapsingToolbarBindingBase bookingFormInclude;

    public MainViewModel viewModel;

    public ViewModelBindingBase(Object bindingComponent, View root, FindBookingFormBindingBase toolbarInclude,
            CollapsingToolbarBindingBase bookingFormInclude) {
        super(bindingComponent, root, 3);
        this.toolbarInclude = toolbarInclude;
        this.bookingFormInclude = bookingFormInclude;
    }
}
