package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

public abstract class MainBindingBase extends ViewDataBinding {
    public final FormBinding includedBinding;
    /**
     * Not final: GroupBookingBinding.setVariable() replaces it and marks bit 0x4.
     */
    public MainViewModel viewModel;

    public MainBindingBase(Object dataBindingComponent, View root, FormBinding includedBinding) {
        super(dataBindingComponent, root, 2);

        this.includedBinding = includedBinding;
    }
}
