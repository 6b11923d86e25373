/*
 * Binds an expandable service category card to a ServiceCategoryViewModel whose fields are
 * observables. Each executeBindings() pass snapshots the flags and reads only the observables
 * whose bits are set. It re-registers each observable under its local id, so a later change calls
 * onFieldChange() and sets that bit again, and then writes only the matching views.
 * setGroupState() swaps the model and sets bit 256, and invalidateAll() sets 512. Bit 512 reaches
 * every view, while bit 256 reaches all views except the header button. The onChange helpers each
 * turn a fieldId 0 change into one bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.view.ExpandableConstraintLayout;
import com.google.android.material.button.MaterialButton;
import items.ServiceCategoryViewModel;
import app.bookingview.ListItem;

/**
 * Dirty bits 1, 2, 8, 16, 32 and 64 follow local ids 0, 1, 3, 4, 5 and 6, and bit 4 follows id 2.
 * Bit 256 is a new group state and 512 is invalidateAll(). Each view is written under its own bit plus 256 and
 * 512.
 */
public final class ServiceBinding extends ExpandableServiceBindingBase {

    /**
     * Slots 8 to 11 hold header, arrow, content and service_items, which are found by view id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Slot 6 is not passed to the base class, so the label view is kept here.
     */
    public final TextView mboundView6;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.service_items, 11);
    }

    public ServiceBinding(View view) {
        // Twelve slots cover indices 0 to 11. The highest is service_items at slot 11.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private ServiceBinding(View view, Object[] boundViews) {
        // Arguments follow the base constructor's order, not slot order. Slots 8 to 11 come from
        // the id map.
        super(null, view, (MaterialButton) boundViews[7], (ConstraintLayout) boundViews[4], (ImageView) boundViews[9], (ImageView) boundViews[5], (ExpandableConstraintLayout) boundViews[10], (TextView) boundViews[3], (ConstraintLayout) boundViews[8], (ConstraintLayout) boundViews[0], (ImageView) boundViews[1], (RecyclerView) boundViews[11], (TextView) boundViews[2]);
        // -1 keeps hasPendingBindings() true until invalidateAll() below replaces it with 512.
        this.mDirtyFlags = -1;
        this.headerButton.setTag(null);
        this.headerLayout.setTag(null);
        this.serviceIconView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView6 = (TextView) boundViews[6];
        this.mboundView6.setTag(null);
        this.footerContainer.setTag(null);
        this.iconView.setTag(null);
        this.headerTextView.setTag(null);
        // Tagging the root under R.id.dataBinding lets this binding be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean headerHidden;
        int serviceIconRes;
        int iconRes;
        int labelTextRes;
        String title;
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // groupState is read once into a local, so one pass never mixes two models. A state set
        // during the pass sets bit 256 and is bound on the next pass.
        ServiceCategoryViewModel bookingViewState = this.groupState;
        // 644 = 4 | 128 | 512. The header button only ever receives 8, View.GONE, from this class.
        long headerButtonDirty = dirty & 644;
        // headerTextRes is preset because its block below has no else branch. The other values get
        // their defaults in each else.
        int headerTextRes = 0;
        int visibilityGone = 0;
        if (headerButtonDirty != 0) {
            // Registering null on local id 2 drops any observable watched under that id.
            updateRegistration(2, (androidx.databinding.Observable) null);
            if (headerButtonDirty != 0) {
                dirty |= 1024;
            }
            visibilityGone = 8;
        }
        // 891 covers every state bit plus 256 and 512. It leaves out only 4 and 128, which no
        // value below reads.
        if ((891 & dirty) != 0) {
            if ((dirty & 769) != 0) {
                // Each field is read under its own mask and registered with the local id that onFieldChange()
                // maps back to that bit. For example, id 0 with bit 1 gives 769 = 1 | 256 | 512,
                // and id 4 with bit 16 gives 784. A null state yields 0, false or null.
                ObservableInt headerTextState = bookingViewState != null ? bookingViewState.headerTextRes : null;
                // Re-registering under the same id replaces the earlier observable, so a swapped
                // model stops feeding changes from the old one.
                updateRegistration(0, headerTextState);
                if (headerTextState != null) {
                    headerTextRes = headerTextState.get();
                }
            }
            if ((dirty & 770) != 0) {
                ObservableInt serviceIconState = bookingViewState != null ? bookingViewState.serviceIconRes : null;
                updateRegistration(1, serviceIconState);
                serviceIconRes = serviceIconState != null ? serviceIconState.get() : 0;
            } else {
                serviceIconRes = 0;
            }
            // Example: a change to iconRes calls onFieldChange(3, …, 0), which sets bit 8. On the
            // next pass 8 & 776 is nonzero, so only iconRes is read and only iconView is written.
            if ((dirty & 776) != 0) {
                ObservableInt iconState = bookingViewState != null ? bookingViewState.iconRes : null;
                updateRegistration(3, iconState);
                iconRes = iconState != null ? iconState.get() : 0;
            } else {
                iconRes = 0;
            }
            if ((dirty & 784) != 0) {
                ObservableBoolean headerHiddenState = bookingViewState != null ? bookingViewState.headerHidden : null;
                updateRegistration(4, headerHiddenState);
                headerHidden = headerHiddenState != null ? headerHiddenState.get() : false;
            } else {
                headerHidden = false;
            }
            if ((dirty & 800) != 0) {
                ObservableInt labelTextState = bookingViewState != null ? bookingViewState.labelTextRes : null;
                updateRegistration(5, labelTextState);
                labelTextRes = labelTextState != null ? labelTextState.get() : 0;
            } else {
                labelTextRes = 0;
            }
            // 832 = 64 | 256 | 512. This ties the title to local id 6 and to
            // onChangeExpandedString().
            if ((dirty & 832) != 0) {
                ObservableField titleState = bookingViewState != null ? bookingViewState.title : null;
                updateRegistration(6, titleState);
                // The held value must be a String or null, or this cast throws ClassCastException.
                title = titleState != null ? (String) titleState.get() : null;
            } else {
                title = null;
            }
        } else {
            // Values stay at their defaults here, but no write below fires, since every write mask
            // except 644 lies inside 891.
            headerHidden = false;
            serviceIconRes = 0;
            title = null;
            labelTextRes = 0;
            headerTextRes = 0;
            iconRes = 0;
        }
        // A default left by a skipped read is never written, since each write uses the same mask
        // as its read.
        if ((dirty & 644) != 0) {
            // visibilityGone is always 8 here, because it was set under the same 644 mask.
            this.headerButton.setVisibility(visibilityGone);
        }
        if ((dirty & 784) != 0) {
            // Written under 784 with the value read under that mask, so a change on local id 4
            // touches only headerLayout.
            BindingAdaptersKt.setVisibilityGoneIf(this.headerLayout, headerHidden);
        }
        if ((dirty & 770) != 0) {
            BindingAdaptersKt.setImageResource(this.serviceIconView, serviceIconRes);
        }
        if ((dirty & 832) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
        if ((dirty & 800) != 0) {
            BindingAdaptersKt.setStringResource(this.mboundView6, labelTextRes);
        }
        if ((dirty & 776) != 0) {
            BindingAdaptersKt.setImageResource(this.iconView, iconRes);
        }
        if ((dirty & 769) != 0) {
            // headerTextView follows local id 0, the only id whose change onFieldChange() handles
            // inline instead of through a helper.
            BindingAdaptersKt.setStringResource(this.headerTextView, headerTextRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the constructor's -1 until a pass clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending state bits, but 512 sits in every mask, so every view,
            // including the header button, is rewritten.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to bits as 0→1, 1→2, 2→4, 3→8, 4→16, 5→32 and 6→64. Only fieldId 0 counts as a
        // change.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeServiceState(fieldId);
            case 2:
                return onChangeHeaderState(fieldId);
            case 3:
                return onChangeIconState(fieldId);
            case 4:
                return onChangeContentState(fieldId);
            case 5:
                return onChangeGroupState(fieldId);
            case 6:
                return onChangeExpandedString(fieldId);
            default:
                // Unknown ids report no change and leave the flags alone.
                return false;
        }
    }

    @Override
    public final void setGroupState(ServiceCategoryViewModel bookingViewState) {
        // The field is stored before the flag is set, so a pass that sees bit 256 reads the new
        // state.
        this.groupState = bookingViewState;
        synchronized (this) {
            // Bit 256 is in every mask except 644, so a new state rewrites all views except the
            // header button.
            this.mDirtyFlags |= 256;
        }
        // Property id 4 is sent to any registered property callbacks before the rebind is
        // requested.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // Any ListItem that is not a ServiceCategoryViewModel throws ClassCastException.
        setGroupState((ServiceCategoryViewModel) (Object) listItem);
        return true;
    }

    /**
     * Reached from local id 5, the labelTextRes observable, and sets bit 32, which rewrites
     * mboundView6. fieldId 0 is the androidx data binding id for a change to the whole observable.
     * Any other id returns false and leaves the flags alone.
     */
    public final boolean onChangeGroupState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Reached from local id 1, the serviceIconRes observable. Bit 2 rewrites only serviceIconView.
     */
    public final boolean onChangeServiceState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Reached from local id 2. Bit 4 falls only in mask 644, so it rewrites just the header
     * button.
     */
    public final boolean onChangeHeaderState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Reached from local id 3, the iconRes observable. Bit 8 rewrites only iconView.
     */
    public final boolean onChangeIconState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Reached from local id 4, the headerHidden observable. Bit 16 rewrites only headerLayout.
     */
    public final boolean onChangeContentState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Reached from local id 6, the title observable. Bit 64 rewrites only titleView.
     */
    public final boolean onChangeExpandedString(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }
}
