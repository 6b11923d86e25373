/*
 * Binds a two-date row to a DatesItem. Four text views take endText, startText, endValue and
 * startValue, and startValue is hidden unless startVisible is true. setVariable() sets bit 1 and
 * invalidateAll() sets bit 2, each followed by requestRebind(). executeBindings() snapshots and
 * clears the flags under the lock, then writes all four views and the visibility together. The
 * label views label_check_in and label_check_out are found by id and read in the constructor but
 * never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.R;

import app.adapters.BindingAdapters;
import app.bookingview.DatesItem;
import app.bookingview.ListItem;

public final class PremiseRoomBinding extends DetailsBindingBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a new model and bit 2 a full refresh. Any nonzero value means a pass is pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        // Labels take slots 5 and 6; the constructor reads them but clears no tag on them.
        sparseIntArray.put(R.id.label_check_in, 5);
        sparseIntArray.put(R.id.label_check_out, 6);
    }

    public PremiseRoomBinding(View root) {
        // 7 slots: root 0, four value and text views 1 to 4, labels 5 and 6.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private PremiseRoomBinding(View root, Object[] bindings) {
        // Order is bindings[3] endText, [4] startText, [1] endValue, [2] startValue; keep it in
        // step with the base constructor parameters.
        super(null, root, (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[2]);

        // -1 marks everything dirty until invalidateAll() below narrows it to 2, and
        // hasPendingBindings() reports true in between.
        mDirtyFlags = -1L;

        // The labels are kept only as locals, so nothing after the constructor refers to them.
        TextView checkInLabel = (TextView)bindings[5];
        TextView checkOutLabel = (TextView)bindings[6];

        endText.setTag(null);
        startText.setTag(null);
        endValue.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        startValue.setTag(null);

        // Tagging the root under R.id.dataBinding lets this binding be found again from the view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock so a flag set during the update is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean startVisible = false;
        String endText1 = null;
        String startText1 = null;
        String endValue1 = null;
        String startValue1 = null;
        int startValueVisibility = 0;
        // No cast is needed here, because the base's model field already has a type assignable to
        // DatesItem.
        DatesItem item = model;

        // Bit 0x1 comes from setVariable() and bit 0x2 from invalidateAll(); either rebinds all four texts.
        if((dirtyFlags & 0x3L) != 0) {
            // A null model leaves every text null and startVisible false, so startValue is hidden.
            if(item != null) {
                endText1 = item.endText;
                startText1 = item.startText;
                endValue1 = item.endValue;
                startValue1 = item.startValue;
                startVisible = item.startVisible;
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(startVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if(!startVisible) {
               // 8 is View.GONE; the default 0 is View.VISIBLE.
               startValueVisibility = 8;
            }
        }

        // The write mask repeats 0x3. Example: setVariable(item) with startVisible true gives
        // flags 1, so all four texts are set and startValue gets visibility 0. A pass with flags 0
        // touches nothing.
        if((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setState(endText, endText1);
            BindingAdapters.setState(startText, startText1);
            BindingAdapters.setState(endValue, endValue1);
            BindingAdapters.setState(startValue, startValue1);
            // Visibility depends only on startVisible, so startValue can be shown even when its
            // text is null.
            startValue.setVisibility(startValueVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the constructor until the first executeBindings() clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops bit 1 too, but bit 2 alone passes the 0x3 mask, so all four views
            // are still rebound.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // DatesItem fields are read directly with no observable registered, so no field change is
        // ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object i) {
        // Unchecked cast: a ListItem that is not a DatesItem throws ClassCastException, while null
        // passes.
        model = (DatesItem)i;

        synchronized(this) {
            // OR rather than assign, so a pending 0x2 refresh is kept.
            mDirtyFlags |= 0x1L;
        }

        // Property id 4 is sent to any registered property callbacks. requestRebind() then
        // schedules executeBindings().
        notifyPropertyChanged(4);
        requestRebind();

        return true;
    }
}
