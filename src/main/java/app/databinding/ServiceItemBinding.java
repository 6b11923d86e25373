/*
 * Binds a service card to a ServiceItem. The icon resource goes to the indicator image, and
 * category, subtitle and description go to the first, second and third text views. setVariable()
 * sets bit 1 and invalidateAll() sets bit 2, each followed by requestRebind(). executeBindings()
 * takes and clears the flags under the lock, then writes all four views together. onFieldChange()
 * never reports a change, so the views update only through those two calls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.google.android.material.card.MaterialCardView;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;
import app.bookingview.ServiceItem;

public final class ServiceItemBinding extends ImageTextBindingBase {
   /**
    * Overwritten with 2 by invalidateAll() at the end of the constructor.
    */
   public long dirtyFlags = -1L;

   public ServiceItemBinding(View view) {
      // Five slots: the card root at 0 and the four bound views at 1 to 4.
      this(view, mapBindings(null, view, 5, null, null));
   }

   // Views are mapped once before the base binding is constructed.
   private ServiceItemBinding(View view, Object[] bindings) {
      // Slot 0 is the MaterialCardView root. Slots 1 to 4 go to the base class in the order 1, 2,
      // 4, 3.
      super(null, view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
      ((ImageView) this.indicator).setTag(null);
      this.firstText.setTag(null);
      this.secondText.setTag(null);
      ((MaterialCardView) bindings[0]).setTag(null);
      this.thirdText.setTag(null);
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
      // The model is cast once into a local, so all four values in this pass come from the same
      // item.
      ServiceItem item = (ServiceItem) this.model;
      // Bit 1 comes from setVariable() and bit 2 from invalidateAll(); either one rebinds all four views.
      long itemFlags = flags & 3L;
      String title;
      String subtitle;
      String detail;
      int iconResId;
      // With no item, every text becomes null and the icon resource becomes 0.
      if (itemFlags != 0L && item != null) {
         title = item.category;
         subtitle = item.subtitle;
         detail = item.description;
         iconResId = item.iconRes;
      } else {
         title = null;
         iconResId = 0;
         subtitle = null;
         detail = null;
      }
      if (itemFlags != 0L) {
         // All four views are written together, so a new item never leaves an old value in one of
         // them.
         BindingAdaptersKt.setImageResource((ImageView) this.indicator, iconResId);
         BindingAdapters.setText(this.firstText, title);
         BindingAdapters.setText(this.secondText, subtitle);
         BindingAdapters.setText(this.thirdText, detail);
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
         // Assignment drops bit 1 too, but bit 2 alone passes mask 3, so all views are still
         // rebound.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Item fields are read directly with no observable registered, so no change is ever
      // reported.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object listItem) {
      // The cast throws ClassCastException for any ListItem that is not a ServiceItem. Null passes
      // the cast, and the next executeBindings() then clears the views.
      this.model = (ServiceItem) listItem;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      // Property id 4 is sent to any registered property callbacks, then the rebind is scheduled.
      this.notifyPropertyChanged(4);
      this.requestRebind();
      return true;
   }
}
