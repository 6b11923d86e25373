/*
 * Wraps a web screen layout so its views can be reached as fields, with no values bound. The id
 * map places appBar, toolbar, refreshLayout and webView at slots 1 to 4. The base stores the
 * refresh layout, toolbar and web view, while the app bar is only cast. The dirty-flag methods
 * keep the usual binding contract without writing to any view.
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

/**
 * No view here has a binding expression: executeBindings() only clears the flags, setVariable() ignores its item, and onFieldChange()
 * never reports a change. Bit 1 from invalidateAll() only keeps hasPendingBindings() true until the next executeBindings().
 */
public final class TicketBookingBinding extends TicketBookingBindingBase {

    /**
     * Besides the root at slot 0, these are the only slots the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public TicketBookingBinding(View view) {
        // Size 5 covers slots 0 to 4: the root, then appBar, toolbar, refreshLayout and webView
        // from the id map.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private TicketBookingBinding(View view, Object[] boundViews) {
        // Arguments follow the base order: the refresh layout from slot 3, the toolbar from slot 2
        // and the web view from slot 4.
        super(null, view, (SwipeRefreshLayout) boundViews[3], (MaterialToolbar) boundViews[2], (WebView) boundViews[4]);
        // The cast throws ClassCastException if slot 1 is not an AppBarLayout. The reference is
        // not kept after the constructor.
        AppBarLayout appBarLayout = (AppBarLayout) boundViews[1];
        // -1 keeps the binding pending until invalidateAll() below replaces it with 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // Tagging the root under R.id.dataBinding lets this binding be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag value this class ever sets.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // Returns true for every variableId without touching the flags, so no rebind is requested.
        return true;
    }
}
