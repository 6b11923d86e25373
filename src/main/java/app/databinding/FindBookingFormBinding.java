/*
 * Keeps the find-booking form's views in step with a MainViewModel and two loose inputs through a
 * bit mask of what changed. The setters for viewModel, errorResId and enabled, and the change
 * callbacks from the view model's nine observable fields, each OR one bit into dirtyFlags under
 * the binding's lock. executeBindings() takes and clears the mask in one step, rereads only the
 * values whose masks it hits, re-registers the observables it read, and writes only the views tied
 * to those bits. The four FieldListener instances are attached to the edit texts on a full
 * refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;

/**
 * Dirty bits: 1 submitEnabled, 2 email, 4 password, 8 phone, 0x10 name, 0x20 messageResId, 0x40
 * phoneErrorResId, 0x80 extraFieldsGone, 0x100 emailErrorResId, 0x200 errorResId, 0x400 viewModel,
 * 0x800 enabled, and 0x1000 the full refresh from invalidateAll().
 */
public final class FindBookingFormBinding extends FindBookingFormBindingBase {
   /**
    * Ids 0 to 3 select the edit text and the view-model field in FieldListener.onChange() and must stay
    * in step with its switch.
    */
   public final FieldListener phoneListener = new FieldListener(this, 0);
   public final FieldListener passwordListener = new FieldListener(this, 1);
   public final FieldListener emailListener = new FieldListener(this, 2);
   public final FieldListener nameListener = new FieldListener(this, 3);
   /**
    * Overwritten with 0x1000 by invalidateAll() at the end of the constructor.
    */
   public long dirtyFlags = -1L;
   /**
    * Set from slots 10, 4 and 8 in the constructor; the base class holds only the phone edit text.
    */
   public final TextInputEditText passwordEditText;
   public final TextInputEditText emailEditText;
   public final TextInputEditText nameEditText;

   public FindBookingFormBinding(View view) {
      // 13 is the number of slots, 0 to 12; no id map is passed, so every slot is filled from the
      // tag its view carries in the layout.
      this(view, mapBindings(null, view, 13, null, null));
   }

   // Views are mapped once before the base binding is constructed.
   private FindBookingFormBinding(View view, Object[] bindings) {
      // Slots of the 13 views: 0 root, 1 textView3, 2 textView1, 3 emailInputLayout, 4
      // emailEditText, 5 phoneInputLayout, 6 phoneEditText, 7 textInputLayout1, 8 nameEditText, 9
      // textInputLayout2, 10 passwordEditText, 11 textView2, 12 button.
      super(null, view, (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (TextInputLayout) bindings[3], (TextView) bindings[2],
            (TextView) bindings[11], (MaterialButton) bindings[12], (TextInputLayout) bindings[7], (TextInputLayout) bindings[9],
            (TextView) bindings[1]);
      // Tags are cleared once each view is captured; only the root gets a tag again, the binding
      // itself, at the end.
      this.phoneEditText.setTag(null);
      this.phoneInputLayout.setTag(null);
      this.emailInputLayout.setTag(null);
      this.textView1.setTag(null);
      this.textView2.setTag(null);
      // The button is only touched by setEnabled() in this binding, driven by submitEnabled.
      this.button.setTag(null);
      this.textInputLayout1.setTag(null);
      this.textInputLayout2.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.passwordEditText = (TextInputEditText) bindings[10];
      this.passwordEditText.setTag(null);
      this.emailEditText = (TextInputEditText) bindings[4];
      this.emailEditText.setTag(null);
      this.nameEditText = (TextInputEditText) bindings[8];
      this.nameEditText.setTag(null);
      this.textView3.setTag(null);
      // Tagging the root with this binding lets the library return it when asked for the binding
      // of this view.
      view.setTag(R.id.dataBinding, this);
      // Sets the full-refresh bit, so the first pass writes every view and attaches the text
      // listeners.
      this.invalidateAll();
   }

   /**
    * Like every onChange method here, only fieldId 0 marks the field dirty. Any other id returns
    * false and leaves the flags unchanged.
    */
   public final boolean onChangeEmailField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 2 makes the next pass reread email and rewrite emailEditText.
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangePasswordField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 4 makes the next pass reread password and rewrite passwordEditText.
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeExtraFieldsGone(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0x80 shows or hides textInputLayout1 and textInputLayout2 together on the next
            // pass.
            this.dirtyFlags |= 0x80L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // Reading and zeroing under one lock means a bit set after this point is kept for the
         // next pass instead of being lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The setter-backed fields are copied into locals once, so the rest of the pass works from
      // one snapshot of them.
      Integer errorResId = this.errorResId;
      MainViewModel model = this.viewModel;
      Boolean enabled = this.enabled;
      // Each mask is the value's own bit, plus the bit of the setter it depends on, plus 0x1000.
      // For errorResId that gives 0x200 | 0x1000 = 0x1200.
      long errorResIdFlags = 0x1200L & flags;
      // Example: setErrorResId(null) marks 0x200, so errorResIdFlags is 0x200, the null check
      // fails and textView3 gets 0.
      int errorResIdValue;
      // The null check guards the unboxing, which would throw a NullPointerException on a null
      // Integer.
      if (errorResIdFlags != 0L && errorResId != null) {
         errorResIdValue = errorResId;
      } else {
         errorResIdValue = 0;
      }
      boolean submitEnabled;
      String email;
      String password;
      String phone;
      String name;
      int messageResId;
      int phoneErrorResId;
      boolean extraFieldsGone;
      int emailErrorResId;
      // 0x15ff is the model bits 0x1ff plus 0x400 and 0x1000. Setting the view model raises 0x400,
      // which hits every per-field mask such as 0x1402, so all nine fields are read again. A
      // change to email alone raises only bit 2, so only email is reread.
      if ((0x15ffL & flags) != 0L) {
         // Example: a submitEnabled change alone gives flags 0x1, and 0x1401 & 0x1 is nonzero, so
         // only this block reads; the other eight fields keep their defaults, which no view
         // receives because each view write below uses the same mask as its read.
         if ((flags & 0x1401L) != 0L) {
            androidx.databinding.ObservableBoolean submitEnabledField;
            // A null view model gives false, null or 0 for every field.
            if (model != null) {
               submitEnabledField = model.submitEnabled;
            } else {
               submitEnabledField = null;
            }
            // The index given to updateRegistration() equals the case in onFieldChange() that marks this field's bit. Keep the
            // two in step when adding a field.
            this.updateRegistration(0, submitEnabledField);
            // A model whose submitEnabled holder is null is handled like a missing model.
            if (submitEnabledField != null) {
               submitEnabled = submitEnabledField.get();
            } else {
               submitEnabled = false;
            }
         } else {
            submitEnabled = false;
         }
         if ((flags & 0x1402L) != 0L) {
            androidx.databinding.ObservableField emailField;
            if (model != null) {
               emailField = model.email;
            } else {
               emailField = null;
            }
            // Index 1 matches case 1 in onFieldChange(); registering a different field drops the
            // listener on the previous one, so an old view model's changes stop arriving.
            this.updateRegistration(1, emailField);
            if (emailField != null) {
               // The value is cast to String; a null value is passed on to setText() unchanged.
               email = (String) emailField.get();
            } else {
               email = null;
            }
         } else {
            email = null;
         }
         if ((flags & 0x1404L) != 0L) {
            androidx.databinding.ObservableField passwordField;
            if (model != null) {
               passwordField = model.password;
            } else {
               passwordField = null;
            }
            this.updateRegistration(2, passwordField);
            if (passwordField != null) {
               password = (String) passwordField.get();
            } else {
               password = null;
            }
         } else {
            password = null;
         }
         if ((flags & 0x1408L) != 0L) {
            androidx.databinding.ObservableField phoneField;
            if (model != null) {
               phoneField = model.phone;
            } else {
               phoneField = null;
            }
            this.updateRegistration(3, phoneField);
            if (phoneField != null) {
               phone = (String) phoneField.get();
            } else {
               phone = null;
            }
         } else {
            phone = null;
         }
         if ((flags & 0x1410L) != 0L) {
            androidx.databinding.ObservableField nameField;
            if (model != null) {
               nameField = model.name;
            } else {
               nameField = null;
            }
            this.updateRegistration(4, nameField);
            if (nameField != null) {
               name = (String) nameField.get();
            } else {
               name = null;
            }
         } else {
            name = null;
         }
         if ((flags & 0x1420L) != 0L) {
            androidx.databinding.ObservableInt messageResIdField;
            if (model != null) {
               messageResIdField = model.messageResId;
            } else {
               messageResIdField = null;
            }
            // Indexes 5 to 8 lead through onFieldChange() to onChangeMessageField,
            // onChangePhoneErrorField, onChangeExtraFieldsGone and onChangeEmailErrorField.
            this.updateRegistration(5, messageResIdField);
            if (messageResIdField != null) {
               messageResId = messageResIdField.get();
            } else {
               messageResId = 0;
            }
         } else {
            messageResId = 0;
         }
         if ((flags & 0x1440L) != 0L) {
            androidx.databinding.ObservableInt phoneErrorField;
            if (model != null) {
               phoneErrorField = model.phoneErrorResId;
            } else {
               phoneErrorField = null;
            }
            this.updateRegistration(6, phoneErrorField);
            if (phoneErrorField != null) {
               phoneErrorResId = phoneErrorField.get();
            } else {
               phoneErrorResId = 0;
            }
         } else {
            phoneErrorResId = 0;
         }
         if ((flags & 0x1480L) != 0L) {
            androidx.databinding.ObservableBoolean extraFieldsGoneField;
            if (model != null) {
               extraFieldsGoneField = model.extraFieldsGone;
            } else {
               extraFieldsGoneField = null;
            }
            this.updateRegistration(7, extraFieldsGoneField);
            if (extraFieldsGoneField != null) {
               extraFieldsGone = extraFieldsGoneField.get();
            } else {
               extraFieldsGone = false;
            }
         } else {
            extraFieldsGone = false;
         }
         if ((flags & 0x1500L) != 0L) {
            androidx.databinding.ObservableInt emailErrorField;
            if (model != null) {
               emailErrorField = model.emailErrorResId;
            } else {
               emailErrorField = null;
            }
            this.updateRegistration(8, emailErrorField);
            if (emailErrorField != null) {
               emailErrorResId = emailErrorField.get();
            } else {
               emailErrorResId = 0;
            }
         } else {
            emailErrorResId = 0;
         }
      } else {
         // No model bit is set, so these defaults are never written: every view write below uses a
         // mask that lies inside 0x15ff.
         email = null;
         password = null;
         phone = null;
         name = null;
         phoneErrorResId = 0;
         extraFieldsGone = false;
         emailErrorResId = 0;
         submitEnabled = false;
         messageResId = 0;
      }
      // The view-model bit 0x400 is not in this mask, so setting a view model never touches
      // textView1.
      long enabledFlags = 0x1800L & flags;
      // Stays false when neither 0x800 nor 0x1000 is set; textView1 is only touched when one of
      // them is.
      boolean enabledValue = enabledFlags != 0L ? safeUnbox(enabled) : false;
      // Each view write repeats the mask of its read, so a view is only written in a pass that
      // also reread its value.
      if ((flags & 0x1408L) != 0L) {
         BindingAdapters.setText(this.phoneEditText, phone);
      }
      // Listeners are attached only on a full refresh, not when the view model changes. They read
      // binding.viewModel on every call, so they follow later view models.
      if ((flags & 0x1000L) != 0L) {
         BindingAdapters.setTextChangedListener(this.phoneEditText, this.phoneListener);
         BindingAdapters.setTextChangedListener(this.passwordEditText, this.passwordListener);
         BindingAdapters.setTextChangedListener(this.emailEditText, this.emailListener);
         // The four listener objects are fixed at construction, so a later full refresh attaches
         // the same instances again.
         BindingAdapters.setTextChangedListener(this.nameEditText, this.nameListener);
      }
      if ((flags & 0x1440L) != 0L) {
         // With no model or no field, the layout receives resource id 0.
         BindingAdaptersKt.setErrorResourceId(this.phoneInputLayout, phoneErrorResId);
      }
      if ((flags & 0x1500L) != 0L) {
         BindingAdaptersKt.setErrorResourceId(this.emailInputLayout, emailErrorResId);
      }
      if (enabledFlags != 0L) {
         // The enabled input drives textView1's visibility, not the button, which follows
         // submitEnabled below.
         BindingAdaptersKt.setVisibilityGone(this.textView1, enabledValue);
      }
      if ((0x1420L & flags) != 0L) {
         BindingAdaptersKt.setStringResource(this.textView2, messageResId);
      }
      if ((flags & 0x1401L) != 0L) {
         // This is View.setEnabled on the button, not the binding's setEnabled(Boolean).
         this.button.setEnabled(submitEnabled);
      }
      if ((0x1480L & flags) != 0L) {
         BindingAdaptersKt.setVisibilityGone(this.textInputLayout1, extraFieldsGone);
         BindingAdaptersKt.setVisibilityGone(this.textInputLayout2, extraFieldsGone);
      }
      if ((flags & 0x1404L) != 0L) {
         BindingAdapters.setText(this.passwordEditText, password);
      }
      if ((flags & 0x1402L) != 0L) {
         BindingAdapters.setText(this.emailEditText, email);
      }
      if ((flags & 0x1410L) != 0L) {
         BindingAdapters.setText(this.nameEditText, name);
      }
      if (errorResIdFlags != 0L) {
         // textView3 is written only after a setErrorResId() call or a full refresh.
         BindingAdaptersKt.setStringResource(this.textView3, errorResIdValue);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Bits marked by field callbacks count here as well as those from setters and
         // invalidateAll().
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 4096 is 0x1000; assigning rather than OR-ing drops any pending bits, which is enough
         // because 0x1000 is in every read and write mask.
         this.dirtyFlags = 4096L;
      }
      // requestRebind() schedules executeBindings() instead of running it at once, so several
      // changes made together are applied in one pass.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the index the field was given to updateRegistration() in executeBindings(). Ids outside 0 to 8 are
      // ignored.
      boolean changed = false;
      switch (localFieldId) {
         case 0:
            {
               androidx.databinding.ObservableBoolean field = (androidx.databinding.ObservableBoolean) object;
               // Id 0 is the change to the whole observable value; any other id leaves the flags
               // as they are.
               if (fieldId == 0) {
                  synchronized (this) {
                     // Case 0 marks bit 1 inline, where the other cases call an onChange method.
                     this.dirtyFlags |= 1L;
                     changed = true;
                  }
               }
               return changed;
            }
         case 1:
            {
               androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
               return this.onChangeEmailField(fieldId);
            }
         case 2:
            {
               androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
               return this.onChangePasswordField(fieldId);
            }
         case 3:
            {
               androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
               return this.onChangePhoneField(fieldId);
            }
         case 4:
            {
               androidx.databinding.ObservableField field = (androidx.databinding.ObservableField) object;
               return this.onChangeNameField(fieldId);
            }
         case 5:
            {
               androidx.databinding.ObservableInt field = (androidx.databinding.ObservableInt) object;
               return this.onChangeMessageField(fieldId);
            }
         case 6:
            {
               androidx.databinding.ObservableInt field = (androidx.databinding.ObservableInt) object;
               return this.onChangePhoneErrorField(fieldId);
            }
         case 7:
            {
               androidx.databinding.ObservableBoolean field = (androidx.databinding.ObservableBoolean) object;
               return this.onChangeExtraFieldsGone(fieldId);
            }
         case 8:
            {
               androidx.databinding.ObservableInt field = (androidx.databinding.ObservableInt) object;
               return this.onChangeEmailErrorField(fieldId);
            }
         // Ids past 8 fall here; the base registers 9 fields, 0 to 8.
         default:
            return false;
      }
   }

   /**
    * The cast through Object compiles for any ListItem but throws ClassCastException unless the
    * object is a MainViewModel. Null is passed on to setViewModel().
    */
   @Override
   public final boolean setVariable(int variableId, Object listItem) {
      this.setViewModel((MainViewModel) (Object) listItem);
      return true;
   }

   /**
    * Each setter stores the value before marking its bit, so the next executeBindings() reads the new value.
    */
   @Override
   public final void setErrorResId(Integer errorResId) {
      this.errorResId = errorResId;
      synchronized (this) {
         this.dirtyFlags |= 0x200L;
      }
      // Property ids 1, 3 and 4 used by the three setters are separate numbers from the dirty bits
      // 0x200, 0x800 and 0x400.
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public final void setEnabled(Boolean enabled) {
      // A null enabled is allowed; the next pass reads it as false.
      this.enabled = enabled;
      synchronized (this) {
         this.dirtyFlags |= 0x800L;
      }
      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(MainViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // 0x400 is in every per-field mask, so the next pass rereads all nine fields from the new
         // model and re-registers them; with a null model every registration is cleared and the
         // views get null, false or 0.
         this.dirtyFlags |= 0x400L;
      }
      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   public final boolean onChangePhoneField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 8 makes the next pass reread phone and rewrite phoneEditText.
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangePhoneErrorField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0x40 refreshes the error shown on phoneInputLayout.
            this.dirtyFlags |= 0x40L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeEmailErrorField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0x100 refreshes the error shown on emailInputLayout.
            this.dirtyFlags |= 0x100L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeMessageField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0x20 refreshes the message string in textView2.
            this.dirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeNameField(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0x10 makes the next pass reread name and rewrite nameEditText.
            this.dirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }
}
