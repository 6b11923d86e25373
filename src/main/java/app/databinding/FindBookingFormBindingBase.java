/*
 * Declares the find-booking form's views as final fields, and its three bindable inputs,
 * errorResId, enabled and viewModel, as public fields with abstract setters. The 9 given to
 * ViewDataBinding reserves local field ids 0 to 8, which FindBookingFormBinding uses for the view
 * model's nine observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Subclasses implement the three setters so that each change can mark its own dirty bit. Writing
 * the public fields directly skips that, and the views are not refreshed.
 */
public abstract class FindBookingFormBindingBase extends androidx.databinding.ViewDataBinding {
   /**
    * Boxed so that null is allowed; FindBookingFormBinding treats a null errorResId as resource 0.
    */
   public Integer errorResId;
   /**
    * Boxed like errorResId; a null value is read as false on the next pass.
    */
   public Boolean enabled;
   /**
    * May be null, in which case the form shows null, false or 0 values and watches no observable.
    */
   public MainViewModel viewModel;
   public final TextInputEditText phoneEditText;
   public final TextInputLayout phoneInputLayout;
   public final TextInputLayout emailInputLayout;
   public final TextView textView1;
   public final TextView textView2;
   public final MaterialButton button;
   public final TextInputLayout textInputLayout1;
   public final TextInputLayout textInputLayout2;
   public final TextView textView3;

   public FindBookingFormBindingBase(Object bindingComponent, View view, TextInputEditText phoneEditText, TextInputLayout phoneInputLayout, TextInputLayout emailInputLayout, TextView textView1, TextView textView2, MaterialButton button, TextInputLayout textInputLayout1, TextInputLayout textInputLayout2, TextView textView3) {
      super(bindingComponent, view, 9);
      this.phoneEditText = phoneEditText;
      this.phoneInputLayout = phoneInputLayout;
      this.emailInputLayout = emailInputLayout;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.button = button;
      this.textInputLayout1 = textInputLayout1;
      this.textInputLayout2 = textInputLayout2;
      this.textView3 = textView3;
   }

   /**
    * FindBookingFormBinding's version stores the value, marks its dirty bit and requests a rebind.
    */
   public abstract void setErrorResId(Integer errorResId);

   public abstract void setEnabled(Boolean enabled);

   public abstract void setViewModel(MainViewModel viewModel);
}
