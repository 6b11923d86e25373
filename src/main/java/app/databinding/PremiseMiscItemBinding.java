/*
 * Binds a row of text views to an ImageTextItem using the same flag cycle as the other item
 * bindings. setVariable() sets bit 1 and invalidateAll() sets bit 2, each followed by
 * requestRebind(). executeBindings() snapshots and clears the flags, copies firstText, thirdText
 * and indicator through BindingAdapters.setState(), and shows or hides the third text. The id map
 * adds label_start at slot 4. It goes to the base as the second text view, and nothing here writes
 * it. The constructor must end with invalidateAll() so the first pass has a flag to act on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.R;

import app.adapters.BindingAdapters;
import app.bookingview.ImageTextItem;
import app.bookingview.ListItem;

public final class PremiseMiscItemBinding extends ImageTextBindingBase {
    /**
     * Maps view ids to slots in the array that mapBindings() fills. Here the only entry is
     * label_start.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a new model and bit 2 a full refresh. Any nonzero value makes
     * hasPendingBindings() true.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        // Slot 4 matches bindings[4], which is passed to the base constructor as the second text
        // view.
        sparseIntArray.put(R.id.label_start, 4);
    }

    public PremiseMiscItemBinding(View root) {
        // Five slots, 0 to 4: the root ConstraintLayout at 0 and label_start at 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private PremiseMiscItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);

        // invalidateAll() at the end of the constructor replaces this with 2.
        mDirtyFlags = -1L;

        firstText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        thirdText.setTag(null);
        ((TextView) indicator).setTag(null);

        // Tagging the root with this binding under R.id.dataBinding lets the binding be found from
        // the view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock, then update views outside it, so a flag set by setVariable()
        // during the update survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean thirdVisible = false;
        int thirdText1 = 0;
        String firstText1 = null;
        String indicator1 = null;
        String thirdText2 = null;
        // The model is cast once into a local, so every field in this pass comes from the same
        // item.
        ImageTextItem item = (ImageTextItem)model;

        // Bit 0x1 comes from setVariable() and bit 0x2 from invalidateAll(); either refreshes all three texts and the
        // visibility.
        if((dirtyFlags & 0x3L) != 0) {
            // A null model leaves every text null and thirdVisible false, so the third text is
            // hidden.
            if(item != null) {
                firstText1 = item.firstText;
                indicator1 = item.indicator;
                thirdText2 = item.thirdText;
                thirdVisible = item.thirdVisible;
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(thirdVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if(!thirdVisible) {
                // 8 is View.GONE; the default 0 is View.VISIBLE.
                thirdText1 = 8;
            }
        }

        // Writes share the 0x3 mask with the reads, so a pass with flags 0 leaves every view as it
        // was instead of blanking it.
        if((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setState(firstText, firstText1);
            BindingAdapters.setState(thirdText, thirdText2);
            // Visibility depends only on thirdVisible, so a null thirdText can still be shown when
            // thirdVisible is true.
            thirdText.setVisibility(thirdText1);
            BindingAdapters.setState((TextView)indicator, indicator1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the constructor's -1 until the first executeBindings() clears the
            // flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment also drops bit 1, which is harmless because bit 2 alone passes the 0x3
            // mask.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Item fields are read directly with no observable registered, so there is never a change
        // to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object i) {
        // Unchecked cast: a ListItem that is not an ImageTextItem throws ClassCastException, while
        // null passes.
        model = (ImageTextItem)i;

        synchronized(this) {
            // OR rather than assign, so a pending 0x2 refresh is not dropped.
            mDirtyFlags |= 1L;
        }

        // Property id 4 is sent to any registered property callbacks. requestRebind() then
        // schedules the next executeBindings().
        notifyPropertyChanged(4);
        requestRebind();

        return true;
    }
}
