/*
 * Binds a booking history screen made of a root CoordinatorLayout, an included collapsing toolbar
 * and a RecyclerView, which mapBindings finds in three slots. The constructor passes the slots to
 * HistoryBindingBase, registers the toolbar as a contained binding and marks everything dirty.
 * Dirty state lives in mDirtyFlags under the binding's own lock. Changes reported by the toolbar
 * set a bit there, and executeBindings clears the flags and only forwards to the toolbar's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bookingview.ListItem;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import androidx.databinding.ViewDataBinding;

public final class BookingHistoryBinding extends HistoryBindingBase {


    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the collapsing_toolbar layout, and the binding for that
        // layout goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0
            , new String[] {"collapsing_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.collapsing_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and stored in slot 2.
        sViewsWithIds.put(R.id.bookingHistoryRecyclerView, 2);
    }

    /**
     * Starts with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll replaces the value.
     */
    public long mDirtyFlags = -1L;

    public BookingHistoryBinding(View root) {
        this(root, mapBindings(null, root, 3, sIncludes, sViewsWithIds));
    }

    private BookingHistoryBinding(View root, Object[] bindings) {
        // Slot 1 holds a CollapsingToolbarBindingBase and not a View, so it is cast to the header's binding type.
        super(null, root, (RecyclerView) bindings[2], (CollapsingToolbarBindingBase) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // the included toolbar binding is contained in this one
        if (header != null) {
            setContainedBinding(header);
        }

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
        // Pending work in the toolbar also counts, so a caller sees pending work even when only
        // the header is dirty.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 comes from invalidateAll(); bit 0x1 is set by onFieldChange(...) when the header reports fieldId 0.
            mDirtyFlags = 4;
        }
        // The header is handed invalidateAll() as well, so both bindings start dirty together.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0 : {
                CollapsingToolbarBindingBase changedHeader = (CollapsingToolbarBindingBase) object;
                // Only fieldId 0 from the header marks this binding dirty and returns true; any
                // other fieldId leaves the flags untouched and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        MainViewModel viewModel = (MainViewModel) (Object) variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}
