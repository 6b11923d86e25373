/*
 * Shows the booking number from a BookingNumberData in the title text view; the label view, found
 * by id, is held by the base class but left untouched. setVariable() sets 0b1, invalidateAll()
 * sets 0b10, and executeBindings() writes the booking number whenever either bit is in its
 * snapshot. Since onFieldChange() always returns false, a changed bookingNumber shows only after
 * setVariable() or invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.bookingview.BookingNumberData;
import com.jallanor.eckeroline.R;

/**
 * Binds a BookingNumberData. Only titleText is written, and the second TextView is never set by
 * executeBindings().
 */
public final class CargoBookingNumberBinding extends TwoTextBindingBase {

    /**
     * Maps the ids of views without binding expressions to their slots in the array from
     * mapBindings().
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so the first executeBindings() applies everything. 0b1 marks a new model and 0b10 marks a
     * full refresh.
     */
    public long dirtyFlags = -1;

    static {
        // booking_number_label is located by id at index 2 and becomes the base's second TextView.
        viewIdMap.put(R.id.booking_number_label, 2);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException unless variable is a BookingNumberData or null.
        this.model = (BookingNumberData) variable;
        synchronized(this) {
            // The OR keeps a pending 0b10; the result, 0b11, still triggers a single pass.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);

        requestRebind();
        return true;
    }

    public CargoBookingNumberBinding(View root) {
        // The count 3 covers indices 0 to 2, the highest being the label at 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdMap));
    }

    // Receives the views of the layout, mapped once.
    private CargoBookingNumberBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1],
                (TextView) bindings[2]);
        // Only titleText and the root get setTag(null); the label, located by id, keeps its tag.
        titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with 0b10 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so bits set during the update wait
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BookingNumberData model = (BookingNumberData) super.model;
        String modelBookingNumber = null;
        // Example: a new model leaves 0b1 in the snapshot; 0b11 & 0b1 is 1, so bookingNumber is
        // read and written.
        if ((0b11 & dirtyFlags) != 0) {
            // A null model writes null into titleText.
            if (model != null) {
                modelBookingNumber = model.bookingNumber;
            }
        }
        if ((dirtyFlags & 0b11) != 0) {
            // Written on every pass that had a flag, even when the number has not changed.
            BindingAdapters.setText(titleText, modelBookingNumber);
        }
    }
}
