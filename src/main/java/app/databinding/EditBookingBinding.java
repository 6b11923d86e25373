/*
 * Maps the edit-booking layout's root, app bar, toolbar, refresh layout and web view into slots,
 * passes three of them to the base class and tags the root with this binding. No model data
 * reaches any view, so the dirty flag only moves between 1 after invalidateAll() and 0 after a
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallanor.eckeroline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;


public final class EditBookingBinding extends EditBookingBindingBase {
    /**
     * Slot numbers here match the indexes the constructor reads from bindings: appBar 1, toolbar
     * 2, refreshLayout 3, webView 4. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        // mapBindings() places each view whose id is a key here into the slot stored as its value.
        sparseIntArray.put(R.id.appBar, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.refreshLayout, 3);
        sparseIntArray.put(R.id.webView, 4);
    }

    public EditBookingBinding(View root) {
        // 5 matches the slots read below, 0 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private EditBookingBinding(View root, Object[] bindings) {
        super(null, root, (SwipeRefreshLayout) bindings[3], (MaterialToolbar) bindings[2], (WebView) bindings[4]);

        // All bits set; invalidateAll() at the end of the constructor then overwrites this with 1.
        mDirtyFlags = -1L;

        AppBarLayout appBar = (AppBarLayout) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // The library finds this binding again from the root through this tag.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views take model data here, so executeBindings() only clears the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, and after each invalidateAll(), until the next pass.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is ever registered, so no field change arrives and every id gives false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object i) {
        // Accepts any item, including null, and keeps nothing.
        return true;
    }
}
