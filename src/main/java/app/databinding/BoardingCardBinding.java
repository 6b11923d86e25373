/*
 * Connects the boarding card layout to four observable fields of a MainViewModel through a
 * dirty-bit word, mDirtyFlags, that every method shares under the object's lock. setVariable(...)
 * and invalidateAll() mark every view stale; onFieldChange(...) marks one view stale when its
 * observable changes. Each of them then asks for a rebind. executeBindings() takes and clears the
 * bits, reads only the fields whose masks match, re-registers their observables, and pushes values
 * into the title, subtitle, card and button views. The constructor finishes with invalidateAll(),
 * so the first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bookingview.ListItem;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds MainViewModel fields. Bits: 0x1 titleRes, 0x2 subtitleRes, 0x4 actionHidden, 0x8
 * cardHidden, 0x10 new variable, 0x20 from invalidateAll(). A view is refreshed when its own bit or 0x10 or
 * 0x20 is set; for example, the title mask 0x31 is 0x1 | 0x10 | 0x20.
 */
public final class BoardingCardBinding extends BoardingCardBindingBase {

    /**
     * Filled once in the static block and shared by all instances; mapBindings(...) uses it to
     * place views that have an id but no binding expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 with every bit set, but the constructor's invalidateAll() replaces that with
     * 0x20 before construction ends.
     */
    public long mDirtyFlags = -1L;
    /**
     * Taken from slot 1 of the bindings array; its visibility follows the cardHidden value under
     * mask 0x38.
     */
    public final ConstraintLayout boardingCard;

    static {
        // Slots 5 and 6 are id-only; the array in the constructor below therefore needs 7 slots.
        sViewsWithIds.put(R.id.boardingCardRecyclerView, 5);
        sViewsWithIds.put(R.id.boarding_card, 6);
    }

    public BoardingCardBinding(View root) {
        // Delegates to the private constructor with the 7-slot array that mapBindings(...) builds
        // from root.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    /**
     * The super call comes first because the base class assigns titleText, subtitleText,
     * actionButton and cardLayout, which the tag clearing below uses.
     */
    private BoardingCardBinding(View root, Object[] bindings) {
        // Slot 0 is passed as cardLayout, while boardingCard is a different view in slot 1.
        super(null, root, (RecyclerView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (MaterialButton) bindings[4], (ConstraintLayout) bindings[0]);
        // the card view only carries an id and no binding expression
        MaterialCardView boardingCardView = (MaterialCardView) bindings[6];
        // Clears the tags on the bound views only; the id-only views in slots 5 and 6 are left as
        // they are.
        titleText.setTag(null);
        subtitleText.setTag(null);

        this.boardingCard = ((ConstraintLayout) bindings[1]);
        this.boardingCard.setTag(null);
        actionButton.setTag(null);
        cardLayout.setTag(null);

        // Stores the binding on its root view so code holding only the view can retrieve it.
        root.setTag(R.id.dataBinding, this);
        // Must come after every field assignment, since the rebind it requests reads titleText,
        // subtitleText, boardingCard and actionButton.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; the flags become 0 only when executeBindings() takes
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 alone matches every mask in executeBindings() (0x31, 0x32, 0x34, 0x38), so the next update
            // refreshes all four views.
            mDirtyFlags = 0x20L;
        }
        // Called outside the lock, so requesting the rebind does not hold this object's monitor.
        requestRebind();
    }

    // local field ids match the updateRegistration(...) registrations made in executeBindings()
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local ids follow the updateRegistration(...) calls in executeBindings(): 0 titleRes, 1 subtitleRes, 2 actionHidden, 3
        // cardHidden. Only fieldId 0 sets a bit; any other fieldId returns false.
        switch (localFieldId) {
            case 0 : {
                // The cast only names the observable; its value is read later in
                // executeBindings(), not here.
                androidx.databinding.ObservableInt viewModelTitleRes = (androidx.databinding.ObservableInt) object;
                // fieldId 0 is what an Observable type reports when its whole value changes; other
                // ids fall through with changed still false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                androidx.databinding.ObservableInt viewModelSubtitleRes = (androidx.databinding.ObservableInt) object;
                // Delegates to a helper that sets bit 0x2 under the same fieldId rule as case 0.
                return onChangeViewModelSubtitleRes(fieldId);
            }
            case 2 : {
                androidx.databinding.ObservableBoolean viewModelActionHidden = (androidx.databinding.ObservableBoolean) object;
                return onChangeViewModelActionHidden(fieldId);
            }
            case 3 : {
                androidx.databinding.ObservableBoolean viewModelCardHidden = (androidx.databinding.ObservableBoolean) object;
                return onChangeViewModelCardHidden(fieldId);
            }
        }
        return false;
    }

    /**
     * Sets 0x2, which only the subtitle masks 0x32 test, so only the subtitle is refreshed.
     */
    public final boolean onChangeViewModelSubtitleRes(int fieldId) {
        // Any fieldId other than 0 returns false and leaves the flags unchanged, so no rebind
        // follows.
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * Sets 0x4, which only the actionHidden mask 0x34 tests, so only the action button's
     * visibility is reapplied; other fieldIds return false.
     */
    public final boolean onChangeViewModelActionHidden(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * Sets 0x8, which only the card mask 0x38 tests; any fieldId other than 0 returns false.
     */
    public final boolean onChangeViewModelCardHidden(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The cast through Object compiles for any ListItem, but at runtime it throws unless the
        // variable is a MainViewModel or null.
        this.viewModel = (MainViewModel) (Object) variable;
        // The bit is OR-ed in, so bits already pending from field changes are kept.
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings(), so a new view model refreshes all four views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        // Requested after the bit is set, so the pass it schedules sees 0x10.
        requestRebind();
        // Reports the variable as handled whatever variableId is passed.
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A field change that arrives during this
        // pass sets new bits for a later pass instead of being wiped here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null, 0 and false; these are the values the views receive when the
        // view model or an observable is missing.
        androidx.databinding.ObservableInt viewModelTitleRes = null;
        int viewModelTitleResValue = 0;
        androidx.databinding.ObservableBoolean viewModelActionHidden = null;
        // Read once into a local, so the whole pass uses the view model present at its start even
        // if setVariable(...) runs meanwhile.
        MainViewModel viewModel = this.viewModel;
        boolean viewModelActionHiddenValue = false;
        int viewModelSubtitleResValue = 0;
        boolean viewModelCardHiddenValue = false;
        androidx.databinding.ObservableInt viewModelSubtitleRes = null;
        androidx.databinding.ObservableBoolean viewModelCardHidden = null;

        // 0x3f is the union of all six dirty bits.
        if ((dirtyFlags & 0x3f) != 0) {


            // Mask 0x31 is the titleRes bit 0x1 plus 0x10 and 0x20. Example: flags 0x1 from a
            // title change match here, but 0x1 & 0x32 = 0, so the subtitle block is skipped.
            if ((dirtyFlags & 0x31) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleRes
                        viewModelTitleRes = viewModel.titleRes;
                    }
                    // Registered under local id 0, which onFieldChange(...) maps back to bit 0x1.
                    updateRegistration(0, viewModelTitleRes);


                    // If the view model or its titleRes is null, resource id 0 is passed to the
                    // adapter below.
                    if (viewModelTitleRes != null) {
                        // read the value of viewModel.titleRes
                        viewModelTitleResValue = viewModelTitleRes.get();
                    }
            }
            if ((dirtyFlags & 0x32) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleRes
                        viewModelSubtitleRes = viewModel.subtitleRes;
                    }
                    // Local id 1 routes later changes through onFieldChange(...) to
                    // onChangeViewModelSubtitleRes(...); a null view model registers null here.
                    updateRegistration(1, viewModelSubtitleRes);


                    if (viewModelSubtitleRes != null) {
                        // read the value of viewModel.subtitleRes
                        viewModelSubtitleResValue = viewModelSubtitleRes.get();
                    }
            }
            if ((dirtyFlags & 0x34) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionHidden
                        viewModelActionHidden = viewModel.actionHidden;
                    }
                    // Local id 2 links later actionHidden changes back to bit 0x4.
                    updateRegistration(2, viewModelActionHidden);


                    if (viewModelActionHidden != null) {
                        // read the value of viewModel.actionHidden
                        viewModelActionHiddenValue = viewModelActionHidden.get();
                    }
            }
            if ((dirtyFlags & 0x38) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardHidden
                        viewModelCardHidden = viewModel.cardHidden;
                    }
                    // Local id 3 links later cardHidden changes back to bit 0x8; the ids must stay
                    // within the four local fields that the base constructor declares.
                    updateRegistration(3, viewModelCardHidden);


                    if (viewModelCardHidden != null) {
                        // read the value of viewModel.cardHidden
                        viewModelCardHiddenValue = viewModelCardHidden.get();
                    }
            }
        }
        // Each view is updated only under its own mask, so for example a cardHidden change (0x8)
        // leaves the title untouched.
        if ((dirtyFlags & 0x31) != 0) {

            BindingAdaptersKt.setStringResource(this.titleText, viewModelTitleResValue);
        }
        if ((dirtyFlags & 0x32) != 0) {

            BindingAdaptersKt.setStringResource(this.subtitleText, viewModelSubtitleResValue);
        }
        // The card uses the cardHidden mask 0x38 and the button uses the actionHidden mask 0x34.
        // Swapping them would update the wrong view.
        if ((dirtyFlags & 0x38) != 0) {

            BindingAdaptersKt.setVisibilityGone(this.boardingCard, viewModelCardHiddenValue);
        }
        if ((dirtyFlags & 0x34) != 0) {

            BindingAdaptersKt.setVisibilityGone(this.actionButton, viewModelActionHiddenValue);
        }
    }

    /** Public: the fragment that hands this binding its view model asks for the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
