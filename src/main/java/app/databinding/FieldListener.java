package app.databinding;

import com.jallanor.eckeroline.viewmodel.MainViewModel;

import app.adapters.BindingAdapters;

/**
 * Copies the text of one FindBookingFormBinding edit text into the matching view-model field; fieldId
 * picks which one.
 */
public final class FieldListener implements androidx.databinding.InverseBindingListener {
   /**
    * Chosen once in the constructor and never changed, so each instance always writes the same
    * view-model field.
    */
   public final int fieldId;
   /**
    * Read again on every change, so onChange uses whatever view model the binding holds at that
    * moment, not the one it held at construction.
    */
   public final FindBookingFormBinding binding;

   public FieldListener(FindBookingFormBinding binding, int fieldId) {
      this.fieldId = fieldId;
      this.binding = binding;
   }

   /**
    * Reads the edit text, then stores the text in the matching observable field. If the binding
    * has no view model, or that field is null, the text is dropped and nothing is kept for later.
    */
   @Override
   public final void onChange() {
      // 0 is phone, 1 password and 2 email. Any other id, negative ones included, is treated as
      // name. FindBookingFormBinding creates one listener for each id from 0 to 3.
      int fieldId = this.fieldId;
      FindBookingFormBinding binding = this.binding;
      switch (fieldId) {
         case 0:
            {
               // The text is read before the null checks, so the view is read even when nothing
               // will be stored.
               String text = BindingAdapters.getTextString(binding.phoneEditText);
               MainViewModel model = binding.viewModel;
               if (model != null) {
                  androidx.databinding.ObservableField field = model.phone;
                  if (field != null) {
                     // Setting an ObservableField notifies its registered observers, which may
                     // then update views bound to it.
                     field.set(text);
                  }
               }
               // Returning here stops the switch from falling through into the later branches and
               // overwriting another field.
               return;
            }
         case 1:
            {
               String text = BindingAdapters.getTextString(binding.passwordEditText);
               MainViewModel model = binding.viewModel;
               if (model != null) {
                  androidx.databinding.ObservableField field = model.password;
                  if (field != null) {
                     field.set(text);
                  }
               }
               return;
            }
         case 2:
            {
               String text = BindingAdapters.getTextString(binding.emailEditText);
               MainViewModel model = binding.viewModel;
               if (model != null) {
                  androidx.databinding.ObservableField field = model.email;
                  if (field != null) {
                     field.set(text);
                  }
               }
               return;
            }
         default:
            {
               String text = BindingAdapters.getTextString(binding.nameEditText);
               MainViewModel model = binding.viewModel;
               if (model != null) {
                  androidx.databinding.ObservableField field = model.name;
                  if (field != null) {
                     field.set(text);
                  }
               }
               return;
            }
      }
   }
}
