/*
 * Binds a row showing a title, a booking number label and a close button to a BookingNumberData
 * model. setVariable stores the model and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings does its work when either bit is set: it takes a copy of the flags and clears
 * them under the lock, then copies the model's title text and closeGone flag to the views through
 * the binding adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;
import app.bookingview.BookingNumberData;
import app.bookingview.ListItem;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;

public final class BookingNumberBinding extends TwoTextButtonBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.booking_number_label, 3);
    }

    public BookingNumberBinding(View root) {
        // Four slots: the root in 0, the title in 1, the close button in 2, and the label, looked
        // up by id, in 3.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private BookingNumberBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[3], (ImageButton) bindings[2]);
        titleText.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        closeButton.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted, and the value is cast to BookingNumberData, so a value of
        // another type throws ClassCastException.
        this.model = (BookingNumberData) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing under the lock lets a change made while binding runs set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextViewModelTit = null;
        boolean viewModelCloseGone = false;
        BookingNumberData viewModel = (BookingNumberData) model;

        if ((dirtyFlags & 0x3) != 0) {

                // With no model, the title becomes null and closeGone stays false.
                if (viewModel != null) {
                    // read viewModel.titleText
                    titleTextViewModelTit = viewModel.titleText;
                    // read viewModel.closeGone
                    viewModelCloseGone = viewModel.closeGone;
                }
        }
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so both
        // views are written.
        if ((dirtyFlags & 0x3) != 0) {

            BindingAdapters.setText(this.titleText, titleTextViewModelTit);
            BindingAdaptersKt.setVisibilityGone((ImageButton) this.closeButton, viewModelCloseGone);
        }
    }
}
