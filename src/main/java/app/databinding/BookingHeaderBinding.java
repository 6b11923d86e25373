/*
 * Fills six text views of a vessel header from a VesselData model. setVariable() stores the model
 * and sets bit 0x1, invalidateAll() sets 0x2, and both request a rebind. executeBindings() then
 * takes and clears the flags under the lock, copies the six strings out of the model and passes
 * each to BindingAdapters.setText. A change inside the model reaches the views only through a new
 * setVariable() call, since onFieldChange() never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;
import app.bookingview.VesselData;
import com.jallanor.eckeroline.R;

/**
 * Binds VesselData to six text views. Bit 0x1 marks a new model and 0x2 is set by invalidateAll(); either bit
 * refreshes all six views.
 */
public final class BookingHeaderBinding extends BookingHeaderBindingBase {

    /**
     * Only the container is located by id; the six text views fill slots 1 to 6, and the root
     * fills slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The initial -1 is overwritten with 0x2 by the constructor's invalidateAll(), so the first
     * pass still runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 7 is the highest index read, so the bindings array is sized 8.
        sViewsWithIds.put(R.id.vessel_container, 7);
    }

    public BookingHeaderBinding(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private BookingHeaderBinding(View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 becomes fifthText and slot 1 becomes
        // sixthText.
        super(null, root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        // the container only carries an id and no binding expression
        ConstraintLayout vesselContainer = (ConstraintLayout) bindings[7];
        // Clears the tags on each bound view and the root; the container, found only by id, is
        // left as it is.
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        fifthText.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        sixthText.setTag(null);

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
            // Replaces the initial -1 with exactly 0x2, which is inside the 0x3 mask tested in
            // executeBindings().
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
        // Throws ClassCastException for any ListItem that is not VesselData; null passes.
        this.model = (VesselData) variable;
        // The OR keeps a pending 0x2: for example, flags 0x2 become 0x3, and one pass still
        // refreshes all views.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        // Because the snapshot is taken and the field zeroed inside the lock, a setVariable()
        // during the view updates sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondTextViewModelSeco = null;
        java.lang.String fifthTextViewModelFift = null;
        java.lang.String thirdTextViewModelThir = null;
        java.lang.String fourthTextViewModelFour = null;
        java.lang.String firstTextViewModelFirs = null;
        // The local named viewModel holds the model field.
        VesselData viewModel = model;
        java.lang.String sixthTextViewModelSixt = null;

        // Any bit in 0x3 triggers the read: flags 0x1 after a new model or 0x2 after
        // invalidateAll() both give a nonzero result.
        if ((dirtyFlags & 0x3) != 0) {

                // With a null model all six texts are passed as null.
                if (viewModel != null) {
                    // read viewModel.sixthText
                    sixthTextViewModelSixt = viewModel.sixthText;
                    // read viewModel.thirdText
                    thirdTextViewModelThir = viewModel.thirdText;
                    // read viewModel.firstText
                    firstTextViewModelFirs = viewModel.firstText;
                    // read viewModel.fifthText
                    fifthTextViewModelFift = viewModel.fifthText;
                    // read viewModel.fourthText
                    fourthTextViewModelFour = viewModel.fourthText;
                    // read viewModel.secondText
                    secondTextViewModelSeco = viewModel.secondText;
                }
        }
        // The same mask guards the writes, so the six reads and the six writes always happen
        // together.
        if ((dirtyFlags & 0x3) != 0) {

            BindingAdapters.setText(this.firstText, firstTextViewModelFirs);
            BindingAdapters.setText(this.secondText, secondTextViewModelSeco);
            BindingAdapters.setText(this.thirdText, thirdTextViewModelThir);
            BindingAdapters.setText(this.fourthText, fourthTextViewModelFour);
            BindingAdapters.setText(this.fifthText, fifthTextViewModelFift);
            BindingAdapters.setText(this.sixthText, sixthTextViewModelSixt);
        }
    }
}
