package app.databinding;

import android.view.View;

import androidx.databinding.s_2;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

public abstract class MainBindingBase extends s_2 {
    public final FormBinding includedBinding;
    /**
     * Not final: FindBookingBinding.o() replaces it and marks bit 0x4.
     */
    public MainViewModel viewModel;

    public MainBindingBase(Object dataBindingComponent, View root, FormBinding includedBinding) {
        super(2, root, dataBindingComponent);

        this.includedBinding = includedBinding;
    }
}
