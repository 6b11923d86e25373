/*
 * Shows a StringResourceModel as a string resource in one text view and a plain string in another.
 * setVariable() sets bit 0b1 and invalidateAll() sets 0b10, and each requests a rebind.
 * executeBindings() copies textRes and title out of the model and applies both when either bit is
 * set. onFieldChange() reports nothing, so only these two calls refresh the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.bookingview.StringResourceModel;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;

/**
 * Binds a StringResourceModel to two text views: textRes goes to titleText and title goes to
 * subtitleText.
 */
public final class BookingPriceBinding extends TwoTextBindingBase {

    /**
     * Starts at -1 so every bit is set and the first executeBindings() applies all values. Bit 0b1 marks a new
     * model and 0b10 marks a full refresh from invalidateAll().
     */
    public long dirtyFlags = -1;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException unless variable is a StringResourceModel or null.
        this.model = (StringResourceModel) variable;
        synchronized(this) {
            // The OR keeps a pending refresh: 0b10 becomes 0b11.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);

        requestRebind();
        return true;
    }

    public BookingPriceBinding(View root) {
        // The count 3 covers indices 0 to 2, which the constructor reads.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    // Receives the views of the layout, mapped once.
    private BookingPriceBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1],
                (TextView) bindings[2]);
        // Clears the tags on the two text views and the root before the root is tagged with this
        // binding.
        titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with 0b10 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0b1 is dropped. Nothing is lost, because
            // executeBindings() tests both bits together.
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
            // Flags are read and cleared under the lock, so bits set while the views update wait
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once per pass, after the flags are taken.
        final StringResourceModel model = (StringResourceModel) super.model;
        String modelTitle = null;
        int modelTextRes = 0;
        // Example: after setVariable() the snapshot is 0b1, and 0b11 & 0b1 = 1, so both values are
        // read.
        if ((0b11 & dirtyFlags) != 0) {
            // With a null model, titleText receives resource 0 and subtitleText receives null.
            if (model != null) {
                modelTextRes = model.textRes;
                modelTitle = model.title;
            }
        }
        // Both views are always written together, from the same snapshot.
        if ((dirtyFlags & 0b11) != 0) {
            BindingAdaptersKt.setStringResource(titleText, modelTextRes);
            BindingAdapters.setText(subtitleText, modelTitle);
        }
    }
}
