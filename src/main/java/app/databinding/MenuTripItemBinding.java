/*
 * Writes a DetailTextModel's title and subtitle into two text views, with no observables
 * registered. setVariable() stores the model in the base's detail field and sets 0b1, and
 * invalidateAll() sets 0b10. The rebind each of them requests leads to executeBindings(), which
 * writes both strings whenever either bit is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.bookingview.DetailTextModel;
import com.jallanor.eckeroline.R;

/**
 * Binds a DetailTextModel: title goes to titleView and subtitle goes to subtitleView.
 */
public final class MenuTripItemBinding extends DetailTextBindingBase {

    /**
     * Starts at -1 so every bit is set for the first pass. 0b1 marks a new detail and 0b10 marks a
     * full refresh.
     */
    public long dirtyFlags = -1;

    /**
     * variableId is not checked, so any id replaces the detail and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException unless variable is a DetailTextModel or null.
        this.detail = (DetailTextModel) variable;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // The bit is set before notifying and rebinding, so the resulting pass reads the new
        // detail.
        notifyPropertyChanged(4);

        requestRebind();
        return true;
    }

    public MenuTripItemBinding(View root) {
        // The count 3 covers indices 0 to 2, which the constructor reads.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    // Receives the views of the layout, mapped once.
    private MenuTripItemBinding(View root, Object[] bindings) {
        // Slot 1 becomes titleView and slot 2 subtitleView; slot 0 is the root container, whose
        // tag is cleared below.
        super(null, root, (TextView) bindings[1],
                (TextView) bindings[2]);
        titleView.setTag(null);
        subtitleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites -1 with 0b10, which passes the 0b11 mask, so the first pass binds both views.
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
        // Nothing is registered, so there is never a field change; edits to the model show only
        // after setVariable() or invalidateAll().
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
        // Read once so both views come from the same detail.
        final DetailTextModel detail = super.detail;
        String detailTitle = null;
        String detailSubtitle = null;
        if ((0b11 & dirtyFlags) != 0) {
            // With a null detail, both views receive null.
            if (detail != null) {
                detailTitle = detail.title;
                detailSubtitle = detail.subtitle;
            }
        }
        if ((dirtyFlags & 0b11) != 0) {
            BindingAdapters.setText(titleView, detailTitle);
            BindingAdapters.setText(subtitleView, detailSubtitle);
        }
    }
}
