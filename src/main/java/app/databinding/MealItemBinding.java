/*
 * Binds a TripItemState to a card of seven views: title, icon, status, price, date, duration and
 * subtitle. setVariable() stores the item and sets 0x1, invalidateAll() sets 0x2, and the
 * requested rebind leads to executeBindings(). That pass snapshots the bits and, when either is
 * set, copies every field of the item to its view in one go. There is no per-field dirty tracking,
 * so any change rewrites all seven views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;
import app.bookingview.TripItemState;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.google.android.material.card.MaterialCardView;

public final class MealItemBinding extends MealItemBindingBase {

    /**
     * Holds only the separator, which has no binding; its slot 8 is filled by mapBindings() but
     * never read.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit 0x1 means the item was replaced by setVariable(), and 0x2 means a full rebind from invalidateAll(). Starting
     * at -1 makes the first executeBindings() bind everything.
     */
    public long dirtyFlags = -1L;

    static {
        // Only the separator is found by id, at slot 8. Slots 0 to 7 are read by index in the
        // constructor.
        viewIdMap.put(R.id.separator, 8);
    }

    /**
     * Constructor for the trip item binding.
     *
     * @param root The root view of the binding.
     */
    public MealItemBinding(final View root) {
        // Nine slots cover indices 0 to 8; slots 0 to 7 are the card and its bound views.
        this(root, mapBindings(null, root, 9, null, viewIdMap));
    }

    private MealItemBinding(final View root, final Object[] bindings) {
        // Slots go in the base constructor's parameter order, not slot order; the trailing
        // comments name each target field.
        super(null, root,
            (TextView) bindings[5], // titleView
            (ImageView) bindings[1], // iconView
            (TextView) bindings[2], // statusView
            (TextView) bindings[6], // priceView
            (TextView) bindings[4], // dateView
            (TextView) bindings[7], // durationView
            (TextView) bindings[3] // subtitleView
        );
        // Clears the tags that mapBindings() used to find these views.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.statusView.setTag(null);
        this.priceView.setTag(null);
        this.dateView.setTag(null);
        this.durationView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites -1 with 0x2, which is inside the 0x3 mask, so the first pass still binds the
        // whole card.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlag;
        // Snapshot and clear under the lock: a setVariable() during the pass leaves 0x1 set for
        // the next one.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int imageResourceId = 0;
        boolean durationGone = false;
        String dateTransitionText = null;
        boolean priceTextGone = false;
        boolean titleGone = false;
        String titleTransitionText = null;
        String statusTransitionText = null;
        String priceText = null;
        String durationText = null;
        // Read once so all seven views come from the same item even if setVariable() runs during
        // the pass.
        final TripItemState item = mItem;
        String subtitleText = null;

        // Mask 0x3 covers both bits, so any pending change rebinds every view from the current
        // item.
        if ((dirtyFlag & 0x3L) != 0) {
            // A null item leaves every text null and the icon at 0 before they are written to the
            // views.
            if (item != null) {
                dateTransitionText = item.date;
                durationText = item.duration;
                subtitleText = item.subtitle;
                priceText = item.price;
                titleTransitionText = item.title;
                statusTransitionText = item.status;
                imageResourceId = item.iconResourceId;
            }
            // Each flag is true exactly when its text is non-null. For example, a null price gives
            // priceTextGone false.
            durationGone = durationText != null;
            priceTextGone = priceText != null;
            titleGone = titleTransitionText != null;
        }
        // Uses the same 0x3 mask as the read block, so only values that were just read are
        // written.
        if ((dirtyFlag & 0x3L) != 0) {
            BindingAdapters.setText(this.titleView, titleTransitionText);
            BindingAdaptersKt.setVisibilityGone(
                this.titleView, titleGone);
            BindingAdaptersKt.setImageResource(this.iconView, imageResourceId);
            BindingAdapters.setText(this.statusView, statusTransitionText);
            BindingAdapters.setText(this.priceView, priceText);
            BindingAdaptersKt.setVisibilityGone(
                this.priceView, priceTextGone);
            BindingAdapters.setText(this.dateView, dateTransitionText);
            BindingAdapters.setText(this.durationView, durationText);
            BindingAdaptersKt.setVisibilityGone(
                this.durationView, durationGone);
            BindingAdapters.setText(this.subtitleView, subtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while 0x1 or 0x2 is set and not yet consumed by executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone passes the 0x3 gate, so a pending 0x1 adds
            // nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId,
                           final Object object,
                           final int fieldId) {
        // No fields are observed, so item changes reach the views only through setVariable().
        return false;
    }

    /**
     * variableId is not checked: any call stores the value as the item, sets 0x1 and returns true.
     */
    @Override
    public final boolean setVariable(int variableId, final Object Variable) {
        // A ListItem of another type fails with ClassCastException. With null, executeBindings() then passes
        // null texts and icon 0.
        this.mItem = (TripItemState) Variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The bit is set before the notify and rebind, so the pass they trigger reads the new
        // item.
        this.notifyPropertyChanged(4);
        this.requestRebind();
        return true;
    }
}
