package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;
import com.jallanor.eckeroline.R;

public final class ProgressBinding extends PlainBindingBase {
   /**
    * Overwritten with 2 by g() at the end of the constructor.
    */
   public long dirtyFlags = -1L;
   public final TextView progressText;

   public ProgressBinding(View view) {
      this(view, androidx.databinding.s_2.i(view, 2, null, null));
   }

   // Views are mapped once before the base binding is constructed.
   private ProgressBinding(View view, Object[] bindings) {
      super(view, null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.progressText = (TextView) bindings[1];
      this.progressText.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.g();
   }

   @Override
   public final void c() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Mask 3 covers bits 1 and 2, and g() sets bit 2, so each full refresh resets progressText
      // to null. c() never writes any other value.
      if ((flags & 3L) != 0L) {
         BindingAdapters.setText(this.progressText, null);
      }
   }

   @Override
   public final boolean f() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void g() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.l();
   }

   @Override
   public final boolean j(int localFieldId, int fieldId, Object object) {
      return false;
   }

   /**
    * Never returns normally. fail() receives the item, and if it returns, throw null raises a
    * NullPointerException.
    */
   @Override
   public final boolean o(ListItem listItem) {
      throw new IllegalStateException("No variable for " + listItem);
   }
}
