/*
 * Binds the main screen's layout to a MainViewModel, whose six observable values drive the text
 * and visibility of the header, progress and user-info views. The public constructor resolves 23
 * view slots through viewIdMap and mapBindings(). It hands most of them to MainActivityBindingBase
 * and calls invalidateAll() to schedule the first pass. A change on a registered observable
 * reaches onFieldChange(), which sets one bit in dirtyFlags. A later executeBindings() takes and
 * clears those bits, re-reads only the observables whose bit is set (or the view-model or
 * full-rebind bit), and writes only the matching views. Every read and write of dirtyFlags happens
 * under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.view.ExpandableConstraintLayout;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding extends MainActivityBindingBase {

    /**
     * Maps layout view ids to slot indexes in the array that mapBindings() builds. The private
     * constructor reads slots by these same indexes, so an entry and the cast that reads it must
     * change together.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bits: 0x1 isLoading, 0x2 userInfoVisible, 0x4 headerVisible, 0x8 userNameVisible, 0x10
     * headerTitle, 0x20 userStateText, 0x40 view model replaced, 0x80 full rebind. Starting at -1
     * makes the first executeBindings() run every branch.
     */
    public long dirtyFlags = -1L;

    /**
     * Takes the same isLoading flag as progressBar, not its inverse.
     */
    public final FrameLayout fragmentContainer;

    public final ProgressBar progressBar;

    /** Slots 16 and 22, which MainActivity reaches. */
    public final TextView myTrips;
    public final View logout;

    static {
        // Indexes start at 10. Slots 0 to 9, which the private constructor also reads, have no
        // entry here.
        viewIdMap.put(R.id.nav_host_fragment, 10);
        viewIdMap.put(R.id.progress_bar_2, 11);
        viewIdMap.put(R.id.navigation, 12);
        viewIdMap.put(R.id.header_image, 13);
        viewIdMap.put(R.id.new_trip, 14);
        viewIdMap.put(R.id.enter_booking_number, 15);
        viewIdMap.put(R.id.my_trips, 16);
        viewIdMap.put(R.id.my_trips_arrow, 17);
        viewIdMap.put(R.id.my_trips_container, 18);
        viewIdMap.put(R.id.bookingsRecyclerView, 19);
        viewIdMap.put(R.id.version_name, 20);
        viewIdMap.put(R.id.accountCircle, 21);
        viewIdMap.put(R.id.logout, 22);
    }

    /**
     * Constructor for the main activity binding.
     *
     * @param root The root view of the binding.
     */
    public MainActivityBinding(final View root) {
        // 23 is the slot count: indexes 0 to 22, the highest being logout's 22 in viewIdMap.
        this(root, mapBindings(null, root, 23, null, viewIdMap));
    }

    private MainActivityBinding(final View root, final Object[] bindings) {
        // The cast order must match the parameter order of MainActivityBindingBase's constructor.
        // A slot holding another view type fails here with ClassCastException.
        super(null, root,(RecyclerView) bindings[19],
            (DrawerLayout) bindings[0],
            (TextView) bindings[9],
            (TextView) bindings[15],
            (ConstraintLayout) bindings[7],
            (TextView) bindings[6],
            (ImageView) bindings[17],
            (ExpandableConstraintLayout) bindings[18],
            (NavigationView) bindings[12],
            (TextView) bindings[14],
            (ImageButton) bindings[3],
            (TextView) bindings[5],
            (ConstraintLayout) bindings[2],
            (TextView) bindings[8],
            (TextView) bindings[20]);
        this.drawerLayout.setTag(null);
        this.headerText.setTag(null);
        this.headerWrapper.setTag(null);
        this.headerSubtitle.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[1];
        this.fragmentContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        // myTrips and logout are stored but never written by executeBindings(), and no tag is
        // cleared on them.
        this.myTrips = (TextView) bindings[16];
        this.logout = (View) bindings[22];
        this.headerButton.setTag(null);
        this.userName.setTag(null);
        this.userNameContainer.setTag(null);
        this.userState.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can get it back.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial flags with 0x80 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        // Flags are taken and cleared under the lock. A change flagged while executeBindings() runs is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // These defaults reach the views only when mViewModel or an observable is null. A skipped
        // block also skips its matching view write.
        boolean headerVisible = false;
        boolean reverseBoolean_centerViewVisibility = false;
        String myTripsArrowTransitionText = null;
        boolean userInfoVisible = false;
        boolean progressVisibility = false;
        boolean reverseBoolean_progressVisibility = false;
        int userNameVisibility = 0;
        String enterTransitionText = null;

        // Read once, so every block in this pass uses the same view model.
        final MainViewModel mainViewModel = this.mViewModel;

        // 0xff covers all eight bits. With none set, both the reads and the view writes below are
        // skipped.
        if ((0xffL & dirtyFlag) != 0) {
            // Each block mask is its own bit plus 0x40 and 0x80. Example: isLoading changing alone
            // gives dirtyFlag 0x1. 0x1 & 0xc1 is non-zero, while 0x1 & 0xc2, 0xc4, 0xc8, 0xd0 and
            // 0xe0 are all zero, so only this block and its write run.
            if ((dirtyFlag & 0xc1L) != 0) {
                    androidx.databinding.ObservableBoolean observablePBar = null;
                    if (mainViewModel != null) {
                        observablePBar = mainViewModel.isLoading;
                    }

                    // Id 0 pairs with case 0 in onFieldChange(), which sets bit 0x1, the bit this block tests.
                    updateRegistration(0, observablePBar);
                    // A null view model or observable leaves progressVisibility false, so its
                    // inverse is true.
                    if (observablePBar != null) {
                        // read mainViewModel.isLoading
                        progressVisibility = observablePBar.get();
                    }

                    // The inverse goes to headerButton, so it takes the opposite flag from
                    // progressBar and fragmentContainer.
                    reverseBoolean_progressVisibility = !progressVisibility;
                }
            if ((dirtyFlag & 0xc2L) != 0) {
                    androidx.databinding.ObservableBoolean observableCardVisibility = null;
                    if (mainViewModel != null) {
                        observableCardVisibility = mainViewModel.userInfoVisible;
                    }

                    // Registering under id 1 on each pass ties the listener to the current view
                    // model's observable. onFieldChange() case 1 then sets 0x2.
                    updateRegistration(1, observableCardVisibility);
                    if (observableCardVisibility != null) {
                        // read mainViewModel.userInfoVisible
                        userInfoVisible = observableCardVisibility.get();
                    }
                }
            if ((dirtyFlag & 0xc4L) != 0) {
                    androidx.databinding.ObservableBoolean observableEnterVisibility = null;
                    if (mainViewModel != null) {
                        observableEnterVisibility = mainViewModel.headerVisible;
                    }

                    updateRegistration(2, observableEnterVisibility);
                    if (observableEnterVisibility != null) {
                        // read mainViewModel.headerVisible
                        headerVisible = observableEnterVisibility.get();
                    }

                    // headerSubtitle gets this inverse, so it and headerWrapper receive opposite
                    // flags.
                    reverseBoolean_centerViewVisibility = !headerVisible;
                }
            if ((dirtyFlag & 0xc8L) != 0) {
                    androidx.databinding.ObservableField observableArrowDirection = null;
                    if (mainViewModel != null) {
                        observableArrowDirection = mainViewModel.userNameVisible;
                    }

                    // Id 3 is routed by onFieldChange() to onChangeViewModelField2, which sets 0x8.
                    updateRegistration(3, observableArrowDirection);

                Boolean arrowDirectionObject = null;
                if (observableArrowDirection != null) {
                    // read mainViewModel.userNameVisible
                    arrowDirectionObject = (Boolean) observableArrowDirection.get();
                }

                // safeUnbox() turns a null Boolean into false, whether it comes from a null view
                // model, observable or value. userName then goes GONE.
                boolean importMyTripsArrowDirection = safeUnbox(arrowDirectionObject);
                if ((dirtyFlag & 0xc8L) != 0) {
                    if (importMyTripsArrowDirection) {
                        dirtyFlag |= 0x200L;
                    } else {
                        dirtyFlag |= 0x100L;
                    }
                }

                // true gives View.VISIBLE; false or null gives View.GONE. Unlike the other views,
                // userName is set directly rather than through an adapter.
                userNameVisibility = importMyTripsArrowDirection ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlag & 0xd0L) != 0) {
                    androidx.databinding.ObservableField observableMyTripsDescription = null;
                    if (mainViewModel != null) {
                        observableMyTripsDescription = mainViewModel.headerTitle;
                    }

                    // The value read under id 4 is written to headerText at the end of the pass.
                    updateRegistration(4, observableMyTripsDescription);
                    if (observableMyTripsDescription != null) {
                        // read mainViewModel.headerTitle
                        myTripsArrowTransitionText = (java.lang.String) observableMyTripsDescription.get();
                    }
            }
            if ((dirtyFlag & 0xe0L) != 0) {
                    androidx.databinding.ObservableField observableSwitchFragmentDescription = null;
                    if (mainViewModel != null) {
                        observableSwitchFragmentDescription = mainViewModel.userStateText;
                    }

                    // The value read under id 5 is written to userState at the end of the pass.
                    updateRegistration(5, observableSwitchFragmentDescription);
                if (observableSwitchFragmentDescription != null) {
                    // read mainViewModel.userStateText
                    enterTransitionText = (java.lang.String) observableSwitchFragmentDescription.get();
                }
            }
        }

        // Writes start only after all reads and reuse the read masks. A view is touched only when
        // its value was recomputed in this pass.
        if ((dirtyFlag & 0xd0L) != 0) {
            BindingAdapters.setText(this.headerText, myTripsArrowTransitionText);
        }
        if ((dirtyFlag & 0xc4L) != 0) {
            BindingAdaptersKt.setVisibilityInvisible(this.headerWrapper, headerVisible);
            BindingAdaptersKt.setVisibilityInvisible(this.headerSubtitle, reverseBoolean_centerViewVisibility);
        }
        if ((dirtyFlag & 0xc1L) != 0) {
            // fragmentContainer and progressBar get the same flag; headerButton, below, gets its
            // inverse.
            BindingAdaptersKt.setVisibilityGone(this.fragmentContainer, progressVisibility);
            BindingAdaptersKt.setVisibilityGone(this.progressBar, progressVisibility);
            BindingAdaptersKt.setVisibilityGone(this.headerButton, reverseBoolean_progressVisibility);
        }
        if ((dirtyFlag & 0xc8L) != 0) {
            this.userName.setVisibility(userNameVisibility);
        }
        // 0x2 drives only userNameContainer.
        if ((dirtyFlag & 0xc2L) != 0) {
            BindingAdaptersKt.setVisibilityGone(this.userNameContainer, userInfoVisible);
        }
        if ((dirtyFlag & 0xe0L) != 0) {
            BindingAdapters.setText(this.userState, enterTransitionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one set by onFieldChange() or setVariable()
            // since the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 0x80 alone is in every block mask of executeBindings(), so it forces a full
            // pass.
            dirtyFlags = 0x80L;
        }
        // Asks for executeBindings() to run with the new flags.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed first to updateRegistration() in executeBindings(). The helper names do not follow the
        // ids: case 2 sets 0x4, and cases 3 to 5 set 0x8, 0x10 and 0x20.
        switch (localFieldId) {
            // Case 0 handles isLoading inline instead of through a helper, but follows the same
            // rule: only fieldId 0 sets the bit.
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelField1(fieldId);
            case 2 :
                return onChangeViewModelAppFragmentsBindingModelField(fieldId);
            case 3 :
                return onChangeViewModelField2(fieldId);
            case 4 :
                return onChangeViewModelField3(fieldId);
            case 5 :
                return onChangeViewModelField4(fieldId);
        }
        // An unknown localFieldId returns false, reporting that nothing changed.
        return false;
    }

    /**
     * Same steps as setVariable(), but takes a typed view model and returns nothing.
     */
    public final void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, final Object Variable) {
        // A ListItem of another type fails with ClassCastException. With null, executeBindings() leaves every
        // bound value at its default.
        this.mViewModel = (MainViewModel) (Object) Variable;
        synchronized (this) {
            // 0x40 is in every block mask of executeBindings(), so a new view model re-reads all six
            // observables.
            dirtyFlags |= 0x40L;
        }
        // Any variableId is accepted, and the method always returns true.
        this.notifyPropertyChanged(4);
        this.requestRebind();
        return true;
    }

    /**
     * fieldId 0 is the id that ObservableField.set() notifies with. Any other id sets nothing and
     * returns false.
     */
    public final boolean onChangeViewModelField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass re-read userNameVisible and reset userName's visibility.
     */
    public final boolean onChangeViewModelField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read userInfoVisible for userNameContainer.
     */
    public final boolean onChangeViewModelField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-read headerVisible for headerWrapper and headerSubtitle.
     */
    public final boolean onChangeViewModelAppFragmentsBindingModelField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass re-read userStateText for userState.
     */
    public final boolean onChangeViewModelField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
