/*
 * Binds a MainViewModel to a scrolling screen that includes three service_holder layouts, each
 * with its own ExpandableServiceBindingBase child. When the view model is replaced or everything
 * is invalidated, the three service states are handed to the children through setGroupState(). The
 * second child's root visibility also follows the second state's visible flag, the only observable
 * this binding registers. The children are registered as contained bindings, and invalidateAll(),
 * hasPendingBindings() and executeBindings() all cascade to them, so one pass of this binding also
 * runs the children's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import items.ServiceCategoryViewModel;
import app.bookingview.ListItem;

/**
 * Dirty bits: 1 is the second state's visible flag (local id 0), 2, 4 and 8 are holders 1 to 3, 16
 * is a new view model from setVariable(), and 32 is invalidateAll().
 */
public final class OnBoardBinding extends OnBoardBindingBase {
    /**
     * Tells mapBindings() that the view in slot 1 contains three includes whose child bindings go
     * into slots 2 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Bits as listed above; starts at -1 in the constructor and is otherwise touched only under
     * the lock.
     */
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = layouts;
        // Slots 2, 3 and 4 listed here are the slots the constructor casts to
        // ExpandableServiceBindingBase. The size 5 matches the size passed in the one-argument
        // constructor.
        layouts.setIncludes(1, new String[]{"service_holder", "service_holder", "service_holder"}, new int[]{2, 3, 4}, new int[]{R.layout.service_holder, R.layout.service_holder, R.layout.service_holder});
    }

    public OnBoardBinding(View view) {
        // Five slots: the scroll view at 0, the container at 1 and the three included bindings at
        // 2 to 4.
        this(view, mapBindings(null, view, 5, includedLayouts, null));
    }

    private OnBoardBinding(View view, Object[] boundViews) {
        // Slots go in as 2, 4, 3, not in ascending order.
        super(null, view, (ExpandableServiceBindingBase) boundViews[2], (ExpandableServiceBindingBase) boundViews[4], (ExpandableServiceBindingBase) boundViews[3]);
        this.mDirtyFlags = -1;
        // setContainedBinding() makes this binding each child's container, so a child's rebind
        // request is routed through this binding.
        if (this.firstMenuItem != null) {
            setContainedBinding(this.firstMenuItem);
        }
        if (this.secondMenuItem != null) {
            setContainedBinding(this.secondMenuItem);
        }
        ((NestedScrollView) boundViews[0]).setTag(null);
        ((ConstraintLayout) boundViews[1]).setTag(null);
        if (this.thirdMenuItem != null) {
            setContainedBinding(this.thirdMenuItem);
        }
        view.setTag(R.id.dataBinding, this);
        // Narrows -1 to 32 and invalidates the children, so the first pass reads the view model
        // and sets all three states.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        ServiceCategoryViewModel secondState;
        ServiceCategoryViewModel thirdState;
        boolean visible = false;
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every part of the pass uses the same view model.
        MainViewModel mainViewModel = this.mViewModel;
        // 49 = 1 | 16 | 32: the visible flag changed, the view model was replaced, or invalidateAll() ran.
        long visibilityDirty = 49 & dirty;
        ServiceCategoryViewModel firstState = null;
        // Example: a visible-flag change alone gives dirty 1, so visibilityDirty is 1 and only the
        // visibility path below runs.
        if (visibilityDirty != 0) {
            if (mainViewModel != null) {
                secondState = mainViewModel.secondServiceState;
            } else {
                secondState = null;
            }
            ObservableBoolean visibleFlag;
            if (secondState != null) {
                visibleFlag = secondState.visible;
            } else {
                visibleFlag = null;
            }
            // Id 0 is the one onFieldChange() turns into bit 1, which lies inside mask 49.
            updateRegistration(0, visibleFlag);
            // With no view model or no second state, visible stays false.
            if (visibleFlag != null) {
                visible = visibleFlag.get();
            }
            // The first and third states are read only for bits 16 or 32. A lone bit 1 leaves them
            // null, and they are then not written either.
            if ((dirty & 48) != 0 && mainViewModel != null) {
                firstState = mainViewModel.firstServiceState;
                thirdState = mainViewModel.thirdServiceState;
            } else {
                thirdState = null;
            }
        } else {
            thirdState = null;
            secondState = null;
        }
        // 48 = 16 | 32, a new view model or invalidateAll(). A null view model here hands null
        // states to all three children.
        if ((dirty & 48) != 0) {
            this.firstMenuItem.setGroupState(firstState);
            this.secondMenuItem.setGroupState(secondState);
            this.thirdMenuItem.setGroupState(thirdState);
        }
        if (visibilityDirty != 0) {
            // Runs for the same bits as the visible read, so it always uses a value read in this
            // pass.
            BindingAdaptersKt.setVisibilityGone(this.secondMenuItem.getRoot(), visible);
        }
        // executeBindingsOn() is called on all three holders on every pass, even with no dirty bits here, in the
        // same first, third, second order that hasPendingBindings() and invalidateAll() use.
        executeBindingsOn(this.firstMenuItem);
        executeBindingsOn(this.thirdMenuItem);
        executeBindingsOn(this.secondMenuItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstMenuItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdMenuItem.hasPendingBindings()) {
            return true;
        }
        return this.secondMenuItem.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 32 passes both masks 49 and 48.
            this.mDirtyFlags = 32L;
        }
        this.firstMenuItem.invalidateAll();
        this.thirdMenuItem.invalidateAll();
        this.secondMenuItem.invalidateAll();
        // One request for this binding; the children's passes run from its executeBindings().
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered here. Ids 1 to 3 set bits 2, 4 and 8, which lie outside masks 49
        // and 48, so their pass only runs the children's bindings.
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
                return onChangeHolder1(fieldId);
            case 2:
                return onChangeHolder2(fieldId);
            case 3:
                return onChangeHolder3(fieldId);
            default:
                return false;
        }
    }

    /**
     * variableId is not checked: any call stores the value as the view model, sets 16 and returns
     * true.
     */
    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // Any ListItem that is not a MainViewModel throws ClassCastException here.
        this.mViewModel = (MainViewModel) (Object) listItem;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // The bit is set first, so the pass this requests reads the new view model.
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    public final boolean onChangeHolder1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeHolder2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeHolder3(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /** Public: the fragment that hands this binding its view model asks for the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
