/*
 * Binds the main booking entry screen, which wraps an included collapsing toolbar, an included
 * booking form, a progress bar and several id-only views. A MainViewModel arrives through
 * setVariable(). executeBindings() then reads its loading observable, registers it on local field
 * 2, drives the progress bar from it and hands the view model on to the form binding. Changes to
 * loading come back through onFieldChange() and onFormInfoChanged() as bit 0b100, which re-reads
 * loading without passing the view model again. Each pass ends by running both included bindings,
 * so their work is driven from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

/**
 * Main screen binding. It has two included layouts and a progress bar driven by viewModel.loading.
 */
public final class BookingLoginBinding extends ViewModelBindingBase {

    /**
     * Describes which included layout lands in which slot; mapBindings() creates the included
     * bindings there.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    /**
     * Assigned from slot 1 in the constructor; executeBindings() sets its visibility from the
     * loading value.
     */
    public final ProgressBar progressBar;

    /**
     * Bits: 0b1 marks a change on local field 0, 0b10 on field 1, and 0b100 on loading (field 2).
     * 0b1000 marks a new view model and 0b10000 a full refresh. -1 sets all of them for the first
     * pass.
     */
    public long dirtyFlags = -1;

    static {
        // 9 is the total slot count, matching the size passed to mapBindings().
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // Slot 3 is collapsing_toolbar and slot 4 is find_booking_form. The constructor casts
        // bindings[3] and bindings[4] to match, so these indices must stay in step.
        includedLayouts.setIncludes(0, new String[]{"collapsing_toolbar"}, new int[]{3}, new int[]{R.layout.collapsing_toolbar});
        includedLayouts.setIncludes(2, new String[]{"find_booking_form"}, new int[]{4}, new int[]{R.layout.find_booking_form});
        viewIdMap = new SparseIntArray();
        // Views located by id take indices 5 to 8.
        viewIdMap.put(R.id.nested_scroll, 5);
        viewIdMap.put(R.id.welcome_title, 6);
        viewIdMap.put(R.id.general_description, 7);
        viewIdMap.put(R.id.separator, 8);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException unless variable is a MainViewModel or null.
        this.viewModel = (MainViewModel) (Object) variable;
        synchronized(this) {
            // The OR keeps bits already pending: after a full refresh, 0b10000 becomes 0b11000,
            // and both masks in executeBindings() match.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);

        requestRebind();
        return true;
    }

    public BookingLoginBinding(View root) {
        // The count 9 covers indices 0 to 8, the highest being separator at 8.
        this(root, mapBindings(null, root, 9, includedLayouts, viewIdMap));
    }

    // Receives the views of the layout, mapped once.
    private BookingLoginBinding(View root, Object[] bindings) {
        // toolbarInclude gets the find_booking_form slot (4), and bookingFormInclude gets the
        // collapsing_toolbar slot (3).
        super(null, root, (FindBookingFormBindingBase) bindings[4]
                , (CollapsingToolbarBindingBase) bindings[3]);
        final TextView generalDescription = (TextView) bindings[7];
        final NestedScrollView nestedScroll = (NestedScrollView) bindings[5];
        final View separator = (View) bindings[8];
        final TextView welcomeTitle = (TextView) bindings[6];
        final ViewDataBinding toolbarInclude = this.toolbarInclude;
        if (toolbarInclude != null) {
            // Linking the included binding as contained means its own rebind requests go through
            // this parent binding.
            setContainedBinding(toolbarInclude);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // The progress bar is kept as a field because executeBindings() writes to it; the other
        // id-only views stay local.
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        final ViewDataBinding bookingFormInclude = this.bookingFormInclude;
        if (bookingFormInclude != null) {
            setContainedBinding(bookingFormInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A full refresh here also calls invalidateAll() on both included bindings.
            dirtyFlags = 0b10000;
        }
        // Both included bindings are invalidated before this binding asks for a rebind, so the
        // next pass redraws them too.
        this.bookingFormInclude.invalidateAll();
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending whenever this binding or either included binding has pending bits.
        if (this.bookingFormInclude.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel is read once, after the flags are taken under the lock, so one pass works on a
        // single view model.
        final MainViewModel viewModel = super.viewModel;
        ObservableBoolean viewModelActionVisibility = null;
        boolean viewModelVisibleActionVisibility = false;
        // Loading is re-read on a new view model, a loading change or a full refresh. If viewModel
        // or loading is null, the progress bar receives false.
        if ((0b11100 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelActionVisibility = viewModel.loading;
            }
            // Registers loading as local field 2, so its change notifications reach
            // onFieldChange() case 2; with null, the field is unregistered.
            updateRegistration(2, viewModelActionVisibility);
            if (viewModelActionVisibility != null) {
                viewModelVisibleActionVisibility = viewModelActionVisibility.get();
            }
        }
        // Only a new view model or a full refresh passes viewModel to the find_booking_form
        // binding.
        if ((0b11000 & dirtyFlags) != 0) {
            this.toolbarInclude.setViewModel(viewModel);
        }
        // Example: a loading change sets 0b100. Since 0b11100 & 0b100 is nonzero, loading is
        // re-read and the bar updated; since 0b11000 & 0b100 is 0, setViewModel() is skipped.
        if ((0b11100 & dirtyFlags) != 0) {
            BindingAdaptersKt.setVisibilityGone(this.progressBar, viewModelVisibleActionVisibility);
        }
        // Both included bindings run on every pass, even when this binding had no bits set.
        executeBindingsOn(this.bookingFormInclude);
        executeBindingsOn(this.toolbarInclude);
    }

    /**
     * Adds 0b10 and returns true only for id 0; any other id is ignored and reported as unchanged.
     */
    public final boolean onFindBookingFormChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b10;
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern for the loading observable: id 0 sets 0b100, which the 0b11100 mask
     * in executeBindings() picks up.
     */
    public final boolean onFormInfoChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b100;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits 0b1 and 0b10 match no mask in executeBindings(); they only make hasPendingBindings() report pending work.
        switch(localFieldId) {
            // Only fieldId 0 marks the toolbar change; other ids return false.
            case 0: {
                final CollapsingToolbarBindingBase toolbar = (CollapsingToolbarBindingBase) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0b1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final FindBookingFormBindingBase bookingForm = (FindBookingFormBindingBase) object;
                // fieldId, not localFieldId, is passed on, so only fieldId 0 marks anything.
                return onFindBookingFormChanged(fieldId);
            }
            // Case 2 is the slot used by updateRegistration(2, ...) in executeBindings().
            case 2: {
                final ObservableBoolean loading = (ObservableBoolean) object;
                return onFormInfoChanged(fieldId);
            }
            default: return false;
        }
    }

    /** Public: the fragment that hands this binding its view model asks for the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
