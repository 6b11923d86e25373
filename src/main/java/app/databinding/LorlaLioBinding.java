/*
 * Binds LorlaLioViewModel's observables to the screen's views through a bitmask of pending work.
 * setVariable() and invalidateAll() set the high bits. Observable callbacks arrive through
 * onFieldChange() and its per-field helpers, each of which sets one low bit. requestRebind() later
 * runs executeBindings(), which takes and clears the mask, re-registers each observable whose bit
 * or a high bit is set, reads its value with defaults for null, and pushes it to the matching view
 * through the binding adapters. Every method here changes or reads the mask inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Cabin key screen. Seven observables from LorlaLioViewModel feed the title, subtitle, label, two
 * images, an animation and the action button.
 */
public final class LorlaLioBinding extends LorlaLioBindingBase {

    /**
     * Maps four layout ids to slots 7 to 10 of the array that mapBindings() returns; the
     * constructor reads slots 0 to 6 for the other views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Second image view, kept here rather than in the base; only the secondaryIcon observable
     * writes to it.
     */
    public final AppCompatImageView secondaryImage;

    /**
     * Bits 0 to 6 follow local fields 0 to 6 in onFieldChange(): halo, animation, secondary icon, label,
     * action visibility, title, subtitle. 0b10000000 marks a new view model and 0b100000000 a full
     * refresh. -1 sets all nine for the first pass.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.app_bar, 7);
        viewIdMap.put(R.id.toolbar, 8);
        viewIdMap.put(R.id.tutorial_video, 9);
        viewIdMap.put(R.id.label_cabin_number, 10);
    }

    /**
     * Stores the model and sets bit 7. Every mask in executeBindings() includes bit 7, so the next
     * pass re-reads and re-registers all seven observables from the new model.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Throws ClassCastException unless variable is a LorlaLioViewModel or null.
        this.viewModel = (LorlaLioViewModel) (Object) variable;
        synchronized(this) {
            dirtyFlags |= 0b10000000;
        }
        notifyPropertyChanged(4);

        // Only schedules executeBindings(); the views change on that later pass, not here.
        requestRebind();
        return true;
    }

    public LorlaLioBinding(View root) {
        // Asks mapBindings() for an 11-slot array of the views under root, using viewIdMap to
        // place the id-mapped views in slots 7 to 10.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdMap));
    }

    // Receives the views of the layout, mapped once.
    private LorlaLioBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (MaterialToolbar) bindings[8]
                , (MaterialButton) bindings[6]
                , (VideoView) bindings[9]);
        final AppBarLayout appBar = (AppBarLayout) bindings[7];
        final TextView cabinNumberLabel = (TextView) bindings[10];
        // Each view found through its layout tag has that tag cleared once it is mapped.
        titleView.setTag(null);
        subtitleView.setTag(null);
        labelView.setTag(null);
        imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryImage = (AppCompatImageView) bindings[4];
        this.secondaryImage.setTag(null);
        actionButton.setTag(null);
        // Lets the binding be looked up from its root view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 from the field initializer with bit 8, so the first pass still fills
        // every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 8 alone is in every mask of executeBindings().
            // For example, a pending 0b1000 becomes 0b100000000, and the label is still updated.
            dirtyFlags = 0b100000000;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including a bit set by an observable callback
            // since the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets only bit localFieldId, and only when fieldId is 0. Any other fieldId, or
        // a slot above 6, returns false and leaves the mask unchanged.
        switch(localFieldId) {
            case 0: {
                final ObservableField haloResource = (ObservableField) object;
                boolean changed = false;
                // Observable fields report a change of their value with field id 0, the
                // whole-object id in androidx data binding.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0b1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final ObservableInt animation = (ObservableInt) object;
                return onAnimationChanged(fieldId);
            }
            case 2: {
                final ObservableField secondaryIcon = (ObservableField) object;
                return onSecondaryIconChanged(fieldId);
            }
            case 3: {
                final ObservableInt labelResource = (ObservableInt) object;
                return onLabelResourceChanged(fieldId);
            }
            case 4: {
                final ObservableField visibility = (ObservableField) object;
                return onVisibilityChanged(fieldId);
            }
            case 5: {
                final ObservableField title = (ObservableField) object;
                return onTitleChanged(fieldId);
            }
            case 6: {
                final ObservableField subtitle = (ObservableField) object;
                return onSubtitleChanged(fieldId);
            }
            default: return false;
        }
    }
    /**
     * Receives fieldId from onFieldChange(), despite the parameter name.
     */
    public final boolean onSubtitleChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b1000000;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as the other helpers: it sets bit 5, so apart from bits 7 and 8 the next pass
     * re-reads only the title.
     */
    public final boolean onTitleChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b100000;
                return true;
            }
        }
        return false;
    }

    public final boolean onVisibilityChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b10000;
                return true;
            }
        }
        return false;
    }

    public final boolean onLabelResourceChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b1000;
                return true;
            }
        }
        return false;
    }

    public final boolean onSecondaryIconChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b100;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 drives only the playAnimation() call on imageView.
     */
    public final boolean onAnimationChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0b10;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the mask in one locked step. A callback arriving during this pass then
        // sets a fresh bit that is kept for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setVariable() replaces
        // it meanwhile.
        final LorlaLioViewModel viewModel = super.viewModel;
        // Defaults used when the model or an observable is null: 0 for resources and the
        // animation, null for text, false for the button's visibility.
        int viewModelLabelResource = 0;
        String viewModelSubtitle = null;
        int viewModelSecondaryIcon = 0;
        boolean viewModelVisibleActionVisibility = false;
        int viewModelHaloResource = 0;
        String viewModelTitle = null;
        int viewModelAnimation = 0;
        // If none of the low nine bits is set, nothing is re-read, and every view check below is
        // skipped too.
        if ((0b111111111 & dirtyFlags) != 0) {
            // Matches bit 0 for the halo, or bit 7 or 8. For example, a new model (0b10000000)
            // matches here and in every block below, while a lone halo change (0b1) matches only
            // this one.
            if ((0b110000001 & dirtyFlags) != 0) {
                ObservableField haloResource = null;
                if (viewModel != null) {
                    haloResource = viewModel.haloResource;
                }
                // Ties slot 0 to this observable, replacing any earlier one, so its later changes
                // come back through onFieldChange() with id 0. A null argument only drops the old
                // listener.
                updateRegistration(0, haloResource);
                Integer haloResourceValue = null;
                if (haloResource != null) {
                    haloResourceValue = (Integer) haloResource.get();
                }
                // A null value keeps the default 0 instead of failing on unboxing.
                if (haloResourceValue != null) {
                    viewModelHaloResource = haloResourceValue;
                }
            }
            if ((0b110000010 & dirtyFlags) != 0) {
                ObservableInt animation = null;
                if (viewModel != null) {
                    animation = viewModel.animation;
                }
                updateRegistration(1, animation);
                // ObservableInt holds a primitive, so only a null observable leaves the default 0.
                if (animation != null) {
                    viewModelAnimation = animation.get();
                }
            }
            if ((0b110000100 & dirtyFlags) != 0) {
                ObservableField secondaryIcon = null;
                if (viewModel != null) {
                    secondaryIcon = viewModel.secondaryIcon;
                }
                updateRegistration(2, secondaryIcon);
                Integer secondaryIconValue = null;
                if (secondaryIcon != null) {
                    secondaryIconValue = (Integer) secondaryIcon.get();
                }
                if (secondaryIconValue != null) {
                    viewModelSecondaryIcon = secondaryIconValue;
                }
            }
            if ((0b110001000 & dirtyFlags) != 0) {
                ObservableInt labelResource = null;
                if (viewModel != null) {
                    labelResource = viewModel.labelResource;
                }
                updateRegistration(3, labelResource);
                if (labelResource != null) {
                    viewModelLabelResource = labelResource.get();
                }
            }
            if ((0b110010000 & dirtyFlags) != 0) {
                ObservableField actionVisibility = null;
                if (viewModel != null) {
                    actionVisibility = viewModel.actionVisibility;
                }
                // Slot 4 follows the action visibility observable, matching bit 4 set by
                // onVisibilityChanged().
                updateRegistration(4, actionVisibility);
                // A null observable passes null to safeUnbox.
                viewModelVisibleActionVisibility = safeUnbox(actionVisibility != null ? (Boolean) actionVisibility.get() : null);
            }
            if ((0b110100000 & dirtyFlags) != 0) {
                ObservableField title = null;
                if (viewModel != null) {
                    title = viewModel.title;
                }
                updateRegistration(5, title);
                if (title != null) {
                    viewModelTitle = (String) title.get();
                }
            }
            if ((0b111000000 & dirtyFlags) != 0) {
                ObservableField subtitle = null;
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                }
                updateRegistration(6, subtitle);
                if (subtitle != null) {
                    viewModelSubtitle = (String) subtitle.get();
                }
            }
        }
        // Each write below tests the same mask as its read above, so a view is written only when
        // its value was just read. Otherwise a default would overwrite the view's current content.
        if ((dirtyFlags & 0b111000000) != 0) {
            BindingAdapters.setText(subtitleView, viewModelSubtitle);
            subtitleView.setText(viewModelSubtitle);
        }
        if ((0b110100000 & dirtyFlags) != 0) {
            BindingAdapters.setText(titleView, viewModelTitle);
        }
        if ((0b110001000 & dirtyFlags) != 0) {
            // The label takes an int resource from labelResource, unlike the title and subtitle,
            // which take strings.
            BindingAdaptersKt.setStringResource(labelView, viewModelLabelResource);
        }
        if ((0b110000001 & dirtyFlags) != 0) {
            BindingAdaptersKt.setImageResource(imageView, viewModelHaloResource);
        }
        // imageView takes both the halo image (bit 0) and the animation (bit 1). On a full pass
        // the image is set first and playAnimation() runs after it.
        if ((0b110000010 & dirtyFlags) != 0) {
            BindingAdaptersKt.playAnimation(imageView, viewModelAnimation);
        }
        if ((0b110000100 & dirtyFlags) != 0) {
            BindingAdaptersKt.setImageResource(secondaryImage, viewModelSecondaryIcon);
        }
        if ((0b110010000 & dirtyFlags) != 0) {
            // The Boolean, unboxed to false when absent, is passed to setVisibilityGone() for the
            // action button.
            BindingAdaptersKt.setVisibilityGone(actionButton, viewModelVisibleActionVisibility);
        }
    }
}
