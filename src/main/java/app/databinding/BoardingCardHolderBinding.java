/*
 * Fills one boarding card list holder from a SummaryItem. setVariable(...) stores the item and
 * marks the whole card stale, and executeBindings() later copies all eleven values into the views
 * in one pass. The item's fields are final and unobserved, so onFieldChange(...) never marks
 * anything; new content means handing over a new item. mDirtyFlags is shared by these methods
 * under the object's lock. The constructor ends with invalidateAll(), so a first pass runs even
 * before any item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;
import app.bookingview.SummaryItem;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a SummaryItem to ten text views and a QR image. Dirty bit 0x1 marks a new variable from
 * setVariable(...), and 0x2 is set by invalidateAll(). executeBindings() refreshes every view when either bit is set, so there is no
 * per-field update.
 */
public final class BoardingCardHolderBinding extends BoardingCardHolderBindingBase {

    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array, here
     * slots 12 to 17.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Slot 11 of the bindings array and the only bound view that is not a TextView; it receives
     * qrCode through setQrCode.
     */
    public final ImageView qrCodeImage;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears the flags.
     */
    public long mDirtyFlags = -1L;

    static {
        // The id-only views take slots 12 to 17, after the bound slots 0 to 11, so the two kinds
        // never share a slot.
        sViewsWithIds.put(R.id.share_button, 12);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.departure_time_label, 14);
        sViewsWithIds.put(R.id.arrival_time_label, 15);
        sViewsWithIds.put(R.id.booking_number_label, 16);
        sViewsWithIds.put(R.id.cruise_label, 17);
    }

    public BoardingCardHolderBinding(View root) {
        // The array must hold 18 slots because the highest slot read in the private constructor is
        // 17.
        this(root, mapBindings(null, root, 18, null, sViewsWithIds));
    }

    /**
     * The super call runs first, so the ten text fields exist before their tags are cleared below.
     */
    private BoardingCardHolderBinding(View root, Object[] bindings) {
        // Slot order does not follow argument order; for example, slot 6 goes first and slot 1
        // goes ninth. Reordering these casts changes which view each field refers to.
        super(null, root, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        // views that only carry an id and no binding expression
        TextView arrivalTimeLabel = (TextView) bindings[15];
        TextView bookingNumberLabel = (TextView) bindings[16];
        TextView cruiseLabel = (TextView) bindings[17];
        TextView departureTimeLabel = (TextView) bindings[14];
        View separator = (View) bindings[13];
        AppCompatImageButton shareButton = (AppCompatImageButton) bindings[12];
        // Only bound views have their tag cleared; the id-only views above are left as they are.
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        fifthText.setTag(null);
        sixthText.setTag(null);
        seventhText.setTag(null);
        eighthText.setTag(null);

        ((MaterialCardView) bindings[0]).setTag(null);
        // The one bound view this class holds itself; the base constructor takes only the ten text
        // views.
        this.qrCodeImage = ((ImageView) bindings[11]);
        this.qrCodeImage.setTag(null);
        ninthText.setTag(null);
        tenthText.setTag(null);

        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Runs last so that every field above is assigned first.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), and again after any
            // setVariable(...) or invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them, so after construction the initial
            // -1 becomes exactly 0x2.
            mDirtyFlags = 2;
        }
        // Asks for the rebind after the lock is released; the flags already hold 0x2 when the pass
        // runs.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the base declares 0 local fields and no observable is ever
        // registered to report a change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for any ListItem that is not a SummaryItem. A null
        // variable passes and later leaves every value null.
        this.viewModel = (SummaryItem) variable;
        synchronized (this) {
            // OR-ed in, so a pending 0x2 from invalidateAll() is kept alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        // Returns true for every variableId; the id is not checked before the cast.
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during the update
        // marks the binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstTextValue = null;
        java.lang.String secondTextValue = null;
        java.lang.String thirdTextValue = null;
        // Read once into a local, so all eleven values in a pass come from the same item even if
        // setVariable(...) runs meanwhile.
        SummaryItem viewModel = this.viewModel;
        java.lang.String fourthTextValue = null;
        java.lang.String fifthTextValue = null;
        java.lang.String sixthTextValue = null;
        java.lang.String seventhTextValue = null;
        java.lang.String eighthTextValue = null;
        java.lang.String qrCodeValue = null;
        java.lang.String ninthTextValue = null;
        java.lang.String tenthTextValue = null;

        // 0x3 is bit 0x1 (new variable) plus bit 0x2 (from invalidateAll()).
        if ((dirtyFlags & 0x3) != 0) {

                // With a null viewModel every value stays null, and the adapters below are still
                // called with null.
                if (viewModel != null) {
                    // read viewModel.firstText
                    firstTextValue = viewModel.firstText;
                    // read viewModel.secondText
                    secondTextValue = viewModel.secondText;
                    // read viewModel.thirdText
                    thirdTextValue = viewModel.thirdText;
                    // read viewModel.fourthText
                    fourthTextValue = viewModel.fourthText;
                    // read viewModel.fifthText
                    fifthTextValue = viewModel.fifthText;
                    // read viewModel.sixthText
                    sixthTextValue = viewModel.sixthText;
                    // read viewModel.seventhText
                    seventhTextValue = viewModel.seventhText;
                    // read viewModel.eighthText
                    eighthTextValue = viewModel.eighthText;
                    // read viewModel.qrCode
                    qrCodeValue = viewModel.qrCode;
                    // read viewModel.ninthText
                    ninthTextValue = viewModel.ninthText;
                    // read viewModel.tenthText
                    tenthTextValue = viewModel.tenthText;
                }
        }
        // Same mask as the read block above. Example: flags 0x1 after setVariable(...) give 0x1 &
        // 0x3 = 1, so both the reads and the writes run. Flags 0 skip both, and the views keep
        // their current content.
        if ((dirtyFlags & 0x3) != 0) {

            // Every view is written on each pass, even when only one value differs from before.
            BindingAdapters.setText(this.firstText, firstTextValue);
            BindingAdapters.setText(this.secondText, secondTextValue);
            BindingAdapters.setText(this.thirdText, thirdTextValue);
            BindingAdapters.setText(this.fourthText, fourthTextValue);
            BindingAdapters.setText(this.fifthText, fifthTextValue);
            BindingAdapters.setText(this.sixthText, sixthTextValue);
            BindingAdapters.setText(this.seventhText, seventhTextValue);
            BindingAdapters.setText(this.eighthText, eighthTextValue);
            // The QR content goes through the Kotlin adapter in BindingAdaptersKt, and the texts
            // go through BindingAdapters.
            BindingAdaptersKt.setQrCode(this.qrCodeImage, qrCodeValue);
            BindingAdapters.setText(this.ninthText, ninthTextValue);
            BindingAdapters.setText(this.tenthText, tenthTextValue);
        }
    }
}
