/*
 * Holds a header row whose only bound view is progressText, which executeBindings() clears to null
 * whenever a refresh is pending. setVariable() always throws and onFieldChange() never reports a
 * change, so only invalidateAll() schedules a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;
import com.jallanor.eckeroline.R;

public final class ServiceItemHeaderBinding extends PlainBindingBase {
   /**
    * Overwritten with 2 by invalidateAll() at the end of the constructor.
    */
   public long dirtyFlags = -1L;
   /**
    * Taken from slot 1. The base constructor does not receive it, so this class keeps the
    * reference.
    */
   public final TextView progressText;

   public ServiceItemHeaderBinding(View view) {
      // Two slots: the root ConstraintLayout at 0 and progressText at 1.
      this(view, mapBindings(null, view, 2, null, null));
   }

   // Views are mapped once before the base binding is constructed.
   private ServiceItemHeaderBinding(View view, Object[] bindings) {
      super(view, null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.progressText = (TextView) bindings[1];
      this.progressText.setTag(null);
      // Tagging the root under R.id.dataBinding lets this binding be found again from the view.
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Mask 3 covers bits 1 and 2, and invalidateAll() sets bit 2, so each full refresh resets progressText
      // to null. executeBindings() never writes any other value.
      if ((flags & 3L) != 0L) {
         BindingAdapters.setText(this.progressText, null);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // True from the constructor's -1 until the first executeBindings() clears the flags.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is registered as an observable, so no change is reported.
      return false;
   }

   /**
    * Never returns normally. fail() receives the item, and if it returns, throw null raises a
    * NullPointerException.
    */
   @Override
   public final boolean setVariable(int variableId, Object listItem) {
      // Every call throws with the item in the message, so this binding never accepts a variable.
      throw new IllegalStateException("No variable for " + listItem);
   }
}
