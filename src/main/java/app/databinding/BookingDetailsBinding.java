/*
 * Connects the booking details layout to its views: the constructor maps the root and four
 * id-located views once, hands the tab layout, toolbar and view pager to the base class, tags the
 * root with itself and requests a first pass. Because no value is bound, the dirty flags only
 * record that a pass is due: invalidateAll() sets them, hasPendingBindings() reads them and
 * executeBindings() sets them to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jallanor.eckeroline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * All four mapped views are id-only and nothing is bound, so executeBindings() only clears the flags.
 */
public final class BookingDetailsBinding extends BookingDetailsBindingBase {

    /**
     * Slot numbers here are the indices the constructor reads from the mapped array, so changing
     * one means changing the matching cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 1 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public BookingDetailsBinding(View root) {
        // Five slots: the root in 0 and the four ids mapped above in 1 to 4.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private BookingDetailsBinding(View root, Object[] bindings) {
        // Slots 3, 2 and 4 line up with the superclass order: tabLayout, toolbar, viewPager.
        super(null, root, (TabLayout) bindings[3], (MaterialToolbar) bindings[2], (ViewPager2) bindings[4]);
        // the app bar only carries an id and no binding expression
        AppBarLayout appBar = (AppBarLayout) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Storing the binding under R.id.dataBinding lets the data binding library find this
        // instance again from the root view.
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
        // The variable is ignored and not stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
