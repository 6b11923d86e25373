/*
 * Binds a NotAssignedModel to a card row: setVariable() stores the model and requests a rebind,
 * and executeBindings() later writes the model's text into subtitleText. The view references come
 * from mapBindings() in a three-slot array, with slot 2 found through the not_assigned id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.adapters.BindingAdapters;
import androidx.databinding.ViewDataBinding;
import com.jallanor.eckeroline.R;
import com.google.android.material.card.MaterialCardView;
import app.bookingview.NotAssignedModel;

/**
 * Shows one text from a NotAssignedModel. Dirty bit 1 means setVariable() set a new model and bit 2 comes
 * from invalidateAll(). executeBindings() treats both alike through mask 3.
 */
public final class NotAssignedBinding extends TwoTextBindingBase {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.not_assigned, 2);
    }

    public NotAssignedBinding(View view) {
        // Slot 0 is the root card, and slots 1 and 2 become the two TextViews of
        // TwoTextBindingBase.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private NotAssignedBinding(View view, Object[] boundViews) {
        super(null, view, (TextView) boundViews[1], (TextView) boundViews[2]);
        // -1 sets every bit, so the first executeBindings() pass writes the text.
        this.mDirtyFlags = -1;
        ((MaterialCardView) boundViews[0]).setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This replaces the -1 set above with 2, so the first pass sees only bit 2.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String text;
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotAssignedModel notAssignedModel = (NotAssignedModel) this.model;
        // A null model gives null text rather than skipping the view, so setText() still receives
        // null on that pass.
        if ((dirty & 3) == 0 || notAssignedModel == null) {
            text = null;
        } else {
            text = notAssignedModel.text;
        }
        if ((dirty & 3) != 0) {
            BindingAdapters.setText(this.subtitleText, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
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
        // No observable fields are tracked, so a changed text inside the same model shows only
        // after setVariable() or invalidateAll().
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // variableId is ignored. An argument that is not a NotAssignedModel throws
        // ClassCastException before model or the flags change.
        this.model = (NotAssignedModel) listItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }
}
