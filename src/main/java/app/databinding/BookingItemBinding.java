/*
 * Shows a status row from a StatusData model: the title and subtitle text, plus the subtitle's
 * visibility. setVariable() stores the model and sets 0x1, invalidateAll() sets 0x2, and each
 * requests a rebind. executeBindings() snapshots and clears the flags, reads the three model
 * fields and applies them together. No observable fields are tracked, so only those two calls
 * cause a refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;
import app.bookingview.StatusData;
import com.jallanor.eckeroline.R;

/**
 * Binds StatusData's title, subtitle and visible flag. Bit 0x1 marks a new model, 0x2 is set by
 * invalidateAll(), and either bit refreshes everything.
 */
public final class BookingItemBinding extends TwoTextBindingBase {


    /**
     * The -1 start value is replaced by 0x2 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public BookingItemBinding(View root) {
        // There are no id-only views, so no id map is passed. The three slots are the root, the
        // title and the subtitle.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private BookingItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the tags of the title, the root and the subtitle before the binding attaches
        // itself to the root.
        titleText.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        subtitleText.setTag(null);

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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException for a ListItem that is not StatusData.
        this.model = (StatusData) variable;
        synchronized (this) {
            // The OR keeps any pending refresh bit: 0x2 plus a new model gives 0x3, which still
            // takes one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextViewModelTit = null;
        // These are the defaults used when the model is null: no texts and visible false.
        int caseModelVisibleVISIBLE8 = 0;
        boolean viewModelVisible = false;
        java.lang.String subtitleTextViewModelSu = null;
        StatusData viewModel = (StatusData) model;

        // Example: after setVariable() with visible true, the flags are 0x1, the mask test passes
        // and the subtitle is set to View.VISIBLE; with visible false it gets View.GONE.
        if ((dirtyFlags & 0x3) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    titleTextViewModelTit = viewModel.titleText;
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                    // read viewModel.subtitleText
                    subtitleTextViewModelSu = viewModel.subtitleText;
                }


                // read caseModelVisibleVISIBLE8
                caseModelVisibleVISIBLE8 = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3) != 0) {
                if(viewModelVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The writes use the same 0x3 test as the reads, so the texts and the visibility always
        // change in one pass.
        if ((dirtyFlags & 0x3) != 0) {

            BindingAdapters.setText(this.titleText, titleTextViewModelTit);
            BindingAdapters.setText(this.subtitleText, subtitleTextViewModelSu);
            // Only the subtitle follows visible; the title is always shown. With a null model
            // visible is false, so the subtitle is set to GONE.
            this.subtitleText.setVisibility(caseModelVisibleVISIBLE8);
        }
    }
}
