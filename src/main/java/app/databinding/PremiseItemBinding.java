/*
 * Keeps a three-view row in step with a PremiseItem through a dirty-flag cycle. setVariable() and
 * invalidateAll() set bits and call requestRebind(), and executeBindings() then takes and clears
 * those bits under the lock before it writes the texts. The constructor maps the views once,
 * clears their tags, tags the root with this binding and ends with invalidateAll(), so the first
 * pass runs with bit 2 set. onFieldChange() never reports a change, so the views update only
 * through these calls.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.bookingview.PremiseItem;
import com.jallanor.eckeroline.R;

/**
 * Binds a PremiseItem: address goes to titleText and name goes to subtitleText.
 */
public final class PremiseItemBinding extends TwoTextButtonBindingBase {

    /**
     * Starts at -1 so the first executeBindings() applies everything. 0b1 marks a new model and 0b10 marks a
     * full refresh.
     */
    public long dirtyFlags = -1;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException unless variable is a PremiseItem or null.
        this.model = (PremiseItem) variable;
        synchronized(this) {
            // OR keeps a pending bit 2 from invalidateAll(), so a model set before the first pass
            // still triggers a full refresh.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);

        requestRebind();
        return true;
    }

    public PremiseItemBinding(View root) {
        // The count 3 covers indices 0 to 2, which the constructor reads.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    // Receives the views of the layout, mapped once.
    private PremiseItemBinding(View root, Object[] bindings) {
        // bindings[0] is passed as the base's closeButton, which is why it is cast back to
        // ConstraintLayout below.
        super(null, root, (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]);
        // mapBindings() has already found these views, so their layout tags are cleared here.
        titleText.setTag(null);
        ((ConstraintLayout) closeButton).setTag(null);
        subtitleText.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the binding be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment replaces the initial -1 and drops bit 1 as well. Bit 2 alone passes the
            // 0b11 test in executeBindings(), so nothing is lost.
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the -1 held between field initialisation and
            // the constructor's invalidateAll().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model's fields are read directly and no observable is registered, so there is never
        // a field change to report.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock, so bits set while the views update wait
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PremiseItem model = (PremiseItem) super.model;
        String modelName = null;
        String modelAddress = null;
        // Example: setVariable(item) leaves flags 1, and 0b11 & 1 = 1, so hotelName and
        // hotelAddress are read. A pass with flags 0 skips both blocks, and the views keep their
        // text.
        if ((0b11 & dirtyFlags) != 0) {
            // A null model writes null into both text views.
            if (model != null) {
                modelName = model.hotelName;
                modelAddress = model.hotelAddress;
            }
        }
        if ((dirtyFlags & 0b11) != 0) {
            // The write uses the same mask as the read, so both texts always come from the same
            // model snapshot.
            BindingAdapters.setText(titleText, modelAddress);
            BindingAdapters.setText(subtitleText, modelName);
        }
    }
}
