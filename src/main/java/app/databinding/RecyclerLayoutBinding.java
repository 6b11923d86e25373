package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bookingview.ListItem;
import com.jallanor.eckeroline.R;

/**
 * No view here has a binding expression. c() only clears the flags and o(...) ignores its
 * variable.
 */
public final class RecyclerLayoutBinding extends RecyclerBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public RecyclerLayoutBinding(View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the RecyclerView mapped above.
        this(root, androidx.databinding.s_2.i(root, 2, null, sViewsWithIds));
    }

    private RecyclerLayoutBinding(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            // A single bit; f() stays true until the next c() clears it.
            mDirtyFlags = 1;
        }
        l();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean o(ListItem variable) {
        // Accepts any variable, including null, and does not store it.
        return true;
    }

    @Override
    public final void c() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
