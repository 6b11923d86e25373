/*
 * Binds one CabinItem to the views of a cabin card. setVariable() stores the item and sets bit 1,
 * and invalidateAll() sets bit 2; both then ask for a rebind. executeBindings() later takes and
 * clears the flags, reads each field of the item once, picks the subtitle text and writes every
 * view. The view references come from mapBindings() in the constructor and are kept in the final
 * fields of CabinItemBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.BindingAdapters;
import androidx.databinding.ViewDataBinding;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.bookingview.CabinItem;
import app.bookingview.ListItem;

/**
 * Dirty bits: 1 is a new item from setVariable() and 2 is invalidateAll(). Bits 4 and 8 are a local subtitle choice made
 * in executeBindings(). Apart from the initial -1, this class only stores bits 1 and 2.
 */
public final class CabinItemBinding extends CabinItemBindingBase {

    /**
     * Layout ids with no binding expression, put at fixed slots 11 to 13 of the 14-slot array that
     * the constructor fills.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cabin_number_container, 11);
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.login_key_button, 13);
    }

    public CabinItemBinding(View view) {
        // The constructor reads slots 0 to 10 and 13; slots 11 and 12 are filled but not passed
        // on.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private CabinItemBinding(View view, Object[] boundViews) {
        super(null, view, (TextView) boundViews[3], (ImageView) boundViews[2], (MaterialButton) boundViews[10], (TextView) boundViews[4], (TextView) boundViews[1], (MaterialButton) boundViews[13], (TextView) boundViews[5], (TextView) boundViews[7], (TextView) boundViews[8], (TextView) boundViews[9], (TextView) boundViews[6]);
        // invalidateAll() below replaces this with 2, so the first pass sees only bit 2 and still
        // writes every view.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.cabinNumberView.setTag(null);
        ((MaterialCardView) boundViews[0]).setTag(null);
        this.descriptionView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        this.noteView.setTag(null);
        this.hintView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean emphasized;
        boolean actionVisible;
        String title;
        String detail;
        String description;
        String status;
        int iconRes;
        boolean hasCabinNumberText;
        boolean hasDetail;
        boolean hasNote;
        String cabinNumberText;
        boolean hasDescription;
        String note;
        boolean hasStatus;
        long dirty;
        // Reading and clearing the flags in one locked step means a setVariable() that runs during
        // binding leaves its bit set for the next pass.
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CabinItem cabinItem = this.itemState;
        long itemDirty = dirty & 3;
        if (itemDirty != 0) {
            // A null item binds like an empty one: null texts, icon 0 and false flags, and the
            // subtitle falls back to the built label with cabin number 0.
            if (cabinItem != null) {
                emphasized = cabinItem.emphasized;
                actionVisible = cabinItem.actionVisible;
                title = cabinItem.title;
                detail = cabinItem.detail;
                description = cabinItem.description;
                note = cabinItem.note;
                status = cabinItem.status;
                cabinNumberText = cabinItem.cabinNumberText;
                iconRes = cabinItem.iconRes;
            } else {
                cabinNumberText = null;
                iconRes = 0;
                note = null;
                status = null;
                detail = null;
                description = null;
                emphasized = false;
                actionVisible = false;
                title = null;
            }
            // These checks only test for null, so an empty string still passes true to
            // setVisibilityGone().
            hasDetail = detail != null;
            hasDescription = description != null;
            hasNote = note != null;
            hasStatus = status != null;
            hasCabinNumberText = cabinNumberText != null;
            // bit 8: the item's own cabin text is used, bit 4: the text is built from the cabin number
            if (itemDirty != 0) {
                if (hasCabinNumberText) {
                    dirty |= 8;
                } else {
                    dirty |= 4;
                }
            }
        } else {
            // Reached only when neither bit 1 nor bit 2 is set; the early return below then skips
            // all view writes, so these defaults are never bound.
            hasDescription = false;
            iconRes = 0;
            hasStatus = false;
            status = null;
            hasDetail = false;
            detail = null;
            description = null;
            emphasized = false;
            actionVisible = false;
            title = null;
            hasCabinNumberText = false;
            cabinNumberText = null;
            note = null;
            hasNote = false;
        }
        String cabinText;
        // Example: an item with cabinNumberText null and cabinNumber 12 sets bit 4, so the text is
        // the label_cabin string, a space and 12. If cabinNumberText is set, bit 8 is set instead
        // and that text is used as it is.
        if ((dirty & 4) != 0) {
            int cabinNumber = cabinItem != null ? cabinItem.cabinNumber : 0;
            cabinText = this.subtitleView.getResources().getString(R.string.label_cabin) + " " + cabinNumber;
        } else {
            cabinText = null;
        }
        long bindDirty = dirty & 3;
        // Bits 4 and 8 are set only inside the bit 1 or 2 branch, so this test alone decides
        // whether any view is written.
        if (bindDirty != 0) {
            if (hasCabinNumberText) {
                cabinText = cabinNumberText;
            }
        } else {
            cabinText = null;
        }
        if (bindDirty == 0) {
            return;
        }
        BindingAdapters.setText(this.titleView, title);
        BindingAdaptersKt.setImageResource(this.iconView, iconRes);
        BindingAdaptersKt.setVisibilityGone(this.actionButton, actionVisible);
        BindingAdapters.setText(this.subtitleView, cabinText);
        // emphasized drives three views: the cabin number's visibility, the description's text
        // style and the hint's visibility.
        BindingAdaptersKt.setVisibilityGone(this.cabinNumberView, emphasized);
        BindingAdapters.setText(this.descriptionView, description);
        BindingAdaptersKt.setTextStyle(this.descriptionView, emphasized);
        BindingAdaptersKt.setVisibilityGone(this.descriptionView, hasDescription);
        BindingAdapters.setText(this.detailView, detail);
        BindingAdaptersKt.setVisibilityGone(this.detailView, hasDetail);
        BindingAdapters.setText(this.statusView, status);
        BindingAdaptersKt.setVisibilityGone(this.statusView, hasStatus);
        BindingAdapters.setText(this.noteView, note);
        BindingAdaptersKt.setVisibilityGone(this.noteView, hasNote);
        BindingAdaptersKt.setVisibilityGone(this.hintView, emphasized);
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the same CabinItem shows only
        // after setVariable() or invalidateAll().
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // variableId is ignored. The cast runs first, so an argument that is not a CabinItem
        // throws ClassCastException and leaves both itemState and the flags unchanged.
        this.itemState = (CabinItem) listItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }
}
