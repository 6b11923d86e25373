/*
 * Binding for a layout whose only reference is a RecyclerView handed to RecyclerBindingBase. It
 * keeps the usual dirty-flag cycle of invalidate, pending and execute, but it binds no values, so
 * each pass only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallanor.eckeroline.R;

/**
 * No view here has a binding expression. executeBindings() only clears the flags and setVariable(...) ignores its
 * variable.
 */
public final class BookingConfirmationBinding extends RecyclerBindingBase {

    /**
     * Filled once in the static block and shared by all instances, so mapBindings(...) can place
     * the RecyclerView in slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 and is replaced by 1 in the constructor's invalidateAll(); only
     * executeBindings() brings it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public BookingConfirmationBinding(View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the RecyclerView mapped above.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private BookingConfirmationBinding(View root, Object[] bindings) {
        // RecyclerBindingBase receives slot 1, the RecyclerView registered in the static block.
        super(null, root, (RecyclerView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Keeps hasPendingBindings() and the rebind cycle in step with the other bindings, even
        // though the pass does no view work.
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
            // A single bit; hasPendingBindings() stays true until the next executeBindings() clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable, including null, and does not store it.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; without it, hasPendingBindings() would stay
            // true.
            mDirtyFlags = 0;
        }
    }
}
