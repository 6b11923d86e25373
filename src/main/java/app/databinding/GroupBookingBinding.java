/*
 * Binds a layout holding a progress bar and an included find-booking form to a MainViewModel. The
 * view model set here is handed down to the form on a new model or a full refresh, and the model's
 * loading flag is observed to show or hide the progress bar. Each pass also runs the form's
 * pending bindings, and invalidateAll() and hasPendingBindings() reach into the form, so the two
 * bindings refresh as one.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import app.bookingview.ListItem;

public final class GroupBookingBinding extends GroupBookingBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final ProgressBar progressBar;
    public long mDirtyFlags;

    static {
        // 3 is the host's slot count; setIncludes(0, ...) hangs the include off slot 0, the root,
        // and puts its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);

        // The included find_booking_form layout fills slot 2, which the constructor casts to
        // FindBookingFormBindingBase.
        sIncludes.setIncludes(0, new String[] { "find_booking_form" }, new int[] { 2 }, new int[] { R.layout.find_booking_form });
    }

    public GroupBookingBinding(View root) {
        // 3 slots: root 0, progressBar 1, included form 2. No id map, since no other view is
        // looked up.
        this(root, mapBindings(null, root, 3, sIncludes, null));
    }

    private GroupBookingBinding(View root, Object[] bindings) {
        super(null, root, (FindBookingFormBindingBase) bindings[2]);

        mDirtyFlags = -1L;

        ViewDataBinding included = includedBinding;
        // Makes this binding the form's container, so the form's rebind requests are handled
        // through this binding; skipped when slot 2 held no binding.
        if(included != null) {
            setContainedBinding(included);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);

        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isLoading = false;

        synchronized(this) {
            // Taking and zeroing the flags under the lock means a bit set during this pass leads
            // to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MainViewModel vm = viewModel;

        // Bits: 0x1 form changed, 0x2 loading changed, 0x4 new view model, 0x8 full refresh. 0xe
        // is 0x2|0x4|0x8, so a form change alone does not reread loading.
        if((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean loading = null;
            if(vm != null) {
                loading = vm.loading;
            }

            // Field 1 matches case 1 in onFieldChange(), which hands change ids to onChangeLoading.
            updateRegistration(1, loading);

            if(loading != null) {
                // With no view model or no loading holder, isLoading stays false and the progress
                // bar is hidden.
                isLoading = loading.get();
            }
        }

        // 0xc is 0x4|0x8: the form gets the view model only on a new model or a full refresh.
        if((dirtyFlags & 0xcL) != 0) {
            // setViewModel() on the form marks its 0x400 bit, so the form's own pass rereads all
            // its fields.
            includedBinding.setViewModel(vm);
        }

        // Example: a loading change alone sets 0x2, which hits 0xe so the bar is updated, but not
        // 0xc, so the form keeps its model.
        if((dirtyFlags & 0xeL) != 0) {
            BindingAdaptersKt.setVisibilityGone(progressBar, isLoading);
        }

        // Called on every pass, whatever bits were set.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L)
                return true;
        }

        // Also dirty when only the included form has pending changes.
        if(includedBinding.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not OR-ed: 0x8 alone hits both 0xe and 0xc, so the full pass rereads
            // loading and resends the model.
            mDirtyFlags = 0x8L;
        }

        // The form is invalidated too, so its next pass is a full one that attaches its text
        // listeners.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the included form binding, field 1 the loading flag.
        switch(i) {
            case 0:
                FindBookingFormBindingBase formBinding = (FindBookingFormBindingBase)obj;
                // Bit 0x1 is in neither mask, so a form change rereads nothing here; the form's
                // own bindings still run through executeBindingsOn.
                if(i2 == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }

                    return true;
                }

                return false;
            case 1:
                ObservableBoolean loading = (ObservableBoolean)obj;
                return onChangeLoading(i2);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object i) {
        // Casting through Object lets any ListItem compile; anything that is not a MainViewModel
        // throws ClassCastException at runtime.
        viewModel = (MainViewModel)(Object)i;

        synchronized(this) {
            // 0x4 makes the next pass read loading from the new model and hand the model to the
            // form.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(4);
        requestRebind();

        return true;
    }

    public boolean onChangeLoading(int i) {
        // Only change id 0 sets bit 0x2; other ids are reported as unhandled.
        if(i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    /** Public: the fragment that hands this binding its view model asks for the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
