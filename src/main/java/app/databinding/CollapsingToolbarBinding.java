/*
 * Wraps an included collapsing toolbar layout: the constructor maps four slots, passes the app
 * bar, collapsing layout and toolbar to the base class, tags the root with itself and requests a
 * pass. No values are bound, so the flags only track whether a pass is due, and executeBindings()
 * resets them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jallanor.eckeroline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;


public final class CollapsingToolbarBinding extends CollapsingToolbarBindingBase {
   /**
    * Maps layout ids to slots in the array returned by mapBindings(); slot 0 is taken by the AppBarLayout
    * cast in the constructor.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts with every bit set; the call to invalidateAll() at the end of the constructor replaces it with 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Slots 1 to 3 are filled by id, so the array from mapBindings() needs size 4.
      sViewsWithIds.put(R.id.collapsing_toolbar_layout, 1);
      sViewsWithIds.put(R.id.image, 2);
      sViewsWithIds.put(R.id.toolbar, 3);
   }

   public CollapsingToolbarBinding(View view) {
      this(view, mapBindings(null, view, 4, null, sViewsWithIds));
   }

   // Views are mapped once before the base binding is constructed.
   private CollapsingToolbarBinding(View view, Object[] bindings) {
      super(null, view, (AppBarLayout) bindings[0], (CollapsingToolbarLayout) bindings[1], (Toolbar) bindings[3]);
      // Only the app bar's tag is cleared; the views found by id are left as they are.
      this.appBar.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Reads the flags under the same lock that invalidateAll() and executeBindings() use.
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * This binding has no bound values: executeBindings() clears the flags without reading them, and invalidateAll() only
    * ever sets bit 1.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no change is ever reported.
      return false;
   }

   /**
    * Accepts any item, null included, and reports it as handled without keeping it.
    */
   @Override
   public final boolean setVariable(int variableId, Object listItem) {
      return true;
   }
}
