/*
 * Keeps the views of a boarding pass screen in step with a MainViewModel through Android data
 * binding. The constructor maps the inflated view tree into a 45-slot array, casts the slots into
 * fields, links the included toolbar binding and ends with invalidateAll(). Each observable read
 * in executeBindings() is registered under a local id, and a later change calls onFieldChange,
 * which sets that id's bit in dirtyFlags and asks for a rebind. executeBindings() copies and
 * clears the flags, rereads only the dirty inputs, derives show and hide flags from them, and
 * writes results to views before running the toolbar binding. setViewModel and invalidateAll set
 * bits 26 and 27, which force every input to be reread.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapters.BindingAdapters;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.lifecycle.ViewModel;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a MainViewModel to a 45-view boarding pass layout that includes a collapsing toolbar at
 * index 32. Each observable the model exposes has a local field id from 0 to 25, and executeBindings() rebinds
 * only views whose bits are dirty.
 */
public final class TripBinding extends TripBindingBase  {

    /**
     * Static and shared by every instance; it is read only while mapBindings runs in the public
     * constructor. Because slot 32 is declared as an include, mapBindings stores a binding object
     * there rather than a View, which is why the private constructor can cast that slot to
     * CollapsingToolbarBindingBase.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps layout resource ids to slots in the views array. Like INCLUDES it is static and
     * consulted only during construction. A view whose id the layout lacks leaves its slot null in
     * the array that mapBindings returns.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        // This 45, the 45 passed at construction and the highest view index plus one (44 + 1) must
        // all agree.
        INCLUDES = new ViewDataBinding.IncludedLayouts(45);
        // Root index 0 holds the "collapsing_toolbar" include at index 32. The constructor casts
        // that slot to CollapsingToolbarBindingBase.
        INCLUDES.setIncludes(0,
                new String[]{"collapsing_toolbar"},
                new int[]{32},
                new int[]{R.layout.collapsing_toolbar});
        // Views looked up by resource id occupy indices 33 to 44. The constructor casts slots 37
        // and 44, so those layout types must stay ImageView and MaterialButton.
        VIEW_IDS = new SparseIntArray();
        // Of this range only slots 37 and 44 are cast by the constructor. Slots 33 to 36 and 38 to
        // 43 are located but never stored in a field or written in executeBindings(), so changing
        // those views' types in the layout does not affect this class.
        VIEW_IDS.put(R.id.trip_container, 33);
        VIEW_IDS.put(R.id.boarding_pass, 34);
        VIEW_IDS.put(R.id.description, 35);
        VIEW_IDS.put(R.id.dash_boarded, 36);
        VIEW_IDS.put(R.id.navigation, 37);
        VIEW_IDS.put(R.id.departure_label, 38);
        VIEW_IDS.put(R.id.departure_time_label, 39);
        VIEW_IDS.put(R.id.booking_number_label, 40);
        VIEW_IDS.put(R.id.terminal_label, 41);
        VIEW_IDS.put(R.id.separator, 42);
        VIEW_IDS.put(R.id.no_journeys, 43);
        VIEW_IDS.put(R.id.book_trip_button, 44);
    }

    /**
     * Every pending bit starts set, so the first executeBindings() rebinds everything. Bits 0 to 25 are set by
     * onChangeField0 to onChangeField25, one per local field id. Bit 26 (0x4000000) is set by
     * setViewModel and bit 27 (0x8000000) by invalidateAll(). Every field mask in executeBindings() includes 0xc000000, so
     * either of those two bits rebinds every field. Bits 28 to 37 are only ever ORed into the
     * local copy inside executeBindings() and are never stored here.
     */
    public long dirtyFlags = -1L;
    /**
     * These four are declared here rather than in TripBindingBase and are assigned in the
     * constructor from slots 16, 22, 19 and 25. Each one gets its text and visibility only inside
     * the matching journey block at the end of executeBindings().
     */
    public final TextView journeyCountOne;
    public final TextView journeyCountThree;
    public final TextView journeyCountTwo;
    public final TextView journeyCountFour;
    /**
     * Cast from slot 28 as a ProgressBar. Only its visibility is ever set, from hideProgress, and
     * only when mask 0xc110100 matches the dirty bits.
     */
    public final ProgressBar loadingBar;
    /**
     * Slot 3. Its text comes from model.terminal under bit 21, while its visibility comes from
     * hideTerminal under bits 11 and 18, so the two can change in different passes.
     */
    public final TextView terminalValue;
    /**
     * Slot 5. It receives the statusMessage int through setStringResource in the same bit 4 block
     * that sets statusCard's visibility.
     */
    public final TextView statusText;

    /**
     * mapBindings walks rootView once and returns a 45-element array laid out as INCLUDES and
     * VIEW_IDS describe, and the private constructor does all the casting. A slot the layout does
     * not supply stays null, and the setTag(null) calls on this class's own fields would then
     * throw NullPointerException.
     */
    public TripBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 45, INCLUDES, VIEW_IDS));
    }

    /**
     * Each index must match the view type in the layout. A mismatch throws ClassCastException
     * here, at construction.
     */
    private TripBinding(View rootView, Object[] views) {
        // Views go to TripBindingBase by position. Arguments of the same type, such as the many
        // TextViews, could be swapped without a compile error, so this order must track the base
        // constructor's parameter order exactly. Slot 32 holds the toolbar binding object.
        super(null, rootView,
                (TextView) views[10],
                (MaterialButton) views[44],
                (MaterialButton) views[27],
                (TextView) views[2],
                (TextView) views[13],
                (ConstraintLayout) views[31],
                (TextView) views[6],
                (TextView) views[11],
                (TextView) views[8],
                (TextView) views[12],
                (MaterialCardView) views[4],
                (TextView) views[7],
                (ImageView) views[24],
                (ImageView) views[18],
                (ImageView) views[15],
                (ImageView) views[21],
                (TextView) views[26],
                (TextView) views[20],
                (TextView) views[17],
                (TextView) views[23],
                (ImageView) views[37],
                (MaterialButton) views[29],
                (LinearProgressIndicator) views[1],
                (MaterialButton) views[30],
                (TextView) views[14],
                (TextView) views[9],
                (CollapsingToolbarBindingBase) views[32]);
        // These fields were assigned by the super constructor from the slots above. Each view's
        // plain tag is set to null once mapBindings has located the views, so getTag() holds
        // nothing left over from the layout.
        bookingNumberText.setTag(null);
        lorlaLioButton.setTag(null);
        titleText.setTag(null);
        cabinText.setTag(null);
        actionsLayout.setTag(null);
        routeText.setTag(null);
        arrivalText.setTag(null);
        departureText.setTag(null);
        vehicleText.setTag(null);
        statusCard.setTag(null);
        shipText.setTag(null);
        journeyIconFour.setTag(null);
        journeyIconThree.setTag(null);
        journeyIconOne.setTag(null);
        journeyIconTwo.setTag(null);
        journeyLabelFour.setTag(null);
        journeyLabelThree.setTag(null);
        journeyLabelOne.setTag(null);
        journeyLabelTwo.setTag(null);
        ((CoordinatorLayout) views[0]).setTag(null);
        // Final fields of this class must be assigned in the constructor. Each is cleared of its
        // tag right after assignment, in the same way as the base fields.
        journeyCountOne = (TextView) views[16];
        journeyCountOne.setTag(null);
        journeyCountThree = (TextView) views[19];
        journeyCountThree.setTag(null);
        journeyCountTwo = (TextView) views[22];
        journeyCountTwo.setTag(null);
        journeyCountFour = (TextView) views[25];
        journeyCountFour.setTag(null);
        loadingBar = (ProgressBar) views[28];
        loadingBar.setTag(null);
        terminalValue = (TextView) views[3];
        terminalValue.setTag(null);
        statusText = (TextView) views[5];
        statusText.setTag(null);
        cabinInfoButton.setTag(null);
        loadingIndicator.setTag(null);
        lorlaLioActionButton.setTag(null);
        passengerText.setTag(null);
        departureTimeText.setTag(null);
        // The included toolbar binding gets this binding as its containing binding (setContainedBinding) before invalidateAll() runs at the end
        // of construction.
        androidx.databinding.ViewDataBinding included = toolbar;
        // toolbar was filled from slot 32 by the super constructor and is null only if that slot
        // was empty. Linking it makes the toolbar binding's own rebind requests go through this
        // binding.
        if (included != null) {
            setContainedBinding(included);
        }
        // invalidateAll() comes last because it touches toolbar and the final fields assigned above.
        rootView.setTag(R.id.dataBinding, this);
        // At this point dirtyFlags becomes exactly 0x8000000, replacing its initial -1L. Views are
        // filled on the pass that requestRebind schedules, not inside the constructor.
        invalidateAll();
    }

    // Each low bit marks an observed view model field that changed; higher bits select derived branches.
    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // set adds fresh bits for the next pass instead of being lost.
        long dirty;
        // The same monitor guards every write to dirtyFlags, in setViewModel, invalidateAll and
        // the onChangeFieldN handlers, so no bit can be ORed in between the read and the reset.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once. A null model leaves every field null, so strings become null,
        // flags false and counts 0.
        MainViewModel model = viewModel;
        // Every local below is assigned on every path, including the outer else branch, because
        // Java's definite-assignment rule requires it before the setters at the end can read them.
        int journeyCountTwoValue;
        boolean terminalHiddenValue;
        String passengersValue;
        int statusMessageValue;
        String journeyCountOneText;
        boolean statusVisible;
        String journeyCountTwoText;
        String arrivalValue;
        String journeyCountThreeText;
        boolean loadingValue;
        String bookingNumberValue;
        String titleValue;
        String shipValue;
        boolean titleVisibleValue;
        String journeyCountFourText;
        boolean lorlaLioAvailableValue;
        boolean actionsVisibleValue;
        String routeValue;
        String cabinValue;
        String terminalTextValue;
        String departureTimeValue;
        String lorlaLioLabel;
        boolean cabinNotEmpty;
        String vehicleValue;
        // Declared at method scope, unlike the other field references, because the bit 28 block
        // after the field reads reuses it. If bit 11 was clean it is null there and is fetched
        // from the model again.
        androidx.databinding.ObservableInt journeyCountTwoField;
        String departureValue;
        // Kept at method scope for the same reason: the bit 34 block reuses both this field and
        // lorlaLioVisibleValue, keeping the earlier value when its own fetch yields null.
        androidx.databinding.ObservableBoolean lorlaLioVisibleField;
        boolean lorlaLioVisibleValue;
        boolean hasJourneyFour;
        boolean hasJourneyThree;
        boolean hasJourneyOne;
        boolean hasJourneyTwo;
        // This mask is bits 0 to 27 minus bit 23 (0x800000). A change flagged only on id 23 starts
        // none of the field reads. When nothing matches, every value keeps the default set in the
        // else branch.
        if ((0xf7fffffL & dirty) != 0L) {
            // Every field block has this shape: its own bit ORed with 0xc000000, one read of a
            // model field, updateRegistration under the local id that onFieldChange later reports,
            // then get() with a default for null. Passing null to updateRegistration drops the
            // listener held under that id, so switching to a null model stops updates from the old
            // model's fields.
            if ((dirty & 0xc000001L) != 0L) {
                androidx.databinding.ObservableBoolean loadingField;
                if (model != null) {
                    loadingField = model.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(0, loadingField);
                if (loadingField != null) {
                    loadingValue = loadingField.get();
                } else {
                    loadingValue = false;
                }
            } else {
                loadingValue = false;
            }
            if ((dirty & 0xc000002L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.ship;
                } else {
                    field = null;
                }
                updateRegistration(1, field);
                if (field != null) {
                    // The field is a raw ObservableField, so the String cast happens here. A value
                    // of another type throws ClassCastException during the pass, while null stays
                    // null and is passed on to setText.
                    shipValue = (String) field.get();
                } else {
                    shipValue = null;
                }
            } else {
                shipValue = null;
            }
            if ((dirty & 0xc000004L) != 0L) {
                androidx.databinding.ObservableBoolean flag;
                if (model != null) {
                    flag = model.titleVisible;
                } else {
                    flag = null;
                }
                updateRegistration(2, flag);
                if (flag != null) {
                    titleVisibleValue = flag.get();
                } else {
                    titleVisibleValue = false;
                }
            } else {
                titleVisibleValue = false;
            }
            if ((dirty & 0xc000008L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.bookingNumber;
                } else {
                    field = null;
                }
                updateRegistration(3, field);
                if (field != null) {
                    bookingNumberValue = (String) field.get();
                } else {
                    bookingNumberValue = null;
                }
            } else {
                bookingNumberValue = null;
            }
            if ((dirty & 0xc000010L) != 0L) {
                androidx.databinding.ObservableInt statusMessageField;
                if (model != null) {
                    statusMessageField = model.statusMessage;
                } else {
                    statusMessageField = null;
                }
                updateRegistration(4, statusMessageField);
                if (statusMessageField != null) {
                    statusMessageValue = statusMessageField.get();
                } else {
                    statusMessageValue = 0;
                }
                // A status message of 0 means none. Any other value is passed at the bottom as a
                // string resource id, and it also makes the card visible.
                if (statusMessageValue != 0) {
                    statusVisible = true;
                } else {
                    statusVisible = false;
                }
            } else {
                statusMessageValue = 0;
                statusVisible = false;
            }
            if ((dirty & 0xc000020L) != 0L) {
                androidx.databinding.ObservableInt countField;
                if (model != null) {
                    countField = model.journeyCountOne;
                } else {
                    countField = null;
                }
                updateRegistration(5, countField);
                int count;
                if (countField != null) {
                    count = countField.get();
                } else {
                    count = 0;
                }
                // Only positive counts show the row. The text is still String.valueOf(count), so
                // 0, or a null field, yields "0" and -2 yields "-2".
                if (count > 0) {
                    hasJourneyOne = true;
                } else {
                    hasJourneyOne = false;
                }
                journeyCountOneText = String.valueOf(count);
            } else {
                journeyCountOneText = null;
                hasJourneyOne = false;
            }
            if ((dirty & 0xc000040L) != 0L) {
                androidx.databinding.ObservableField titleField;
                if (model != null) {
                    titleField = model.title;
                } else {
                    titleField = null;
                }
                updateRegistration(6, titleField);
                if (titleField != null) {
                    titleValue = (String) titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // Same rule as journey one, keyed to bit 7. For example, a count of 4 gives the text
            // "4" and hasJourneyFour true, while a count of 0 gives "0" and false.
            if ((dirty & 0xc000080L) != 0L) {
                androidx.databinding.ObservableInt countField;
                if (model != null) {
                    countField = model.journeyCountFour;
                } else {
                    countField = null;
                }
                updateRegistration(7, countField);
                int count;
                if (countField != null) {
                    count = countField.get();
                } else {
                    count = 0;
                }
                if (count > 0) {
                    hasJourneyFour = true;
                } else {
                    hasJourneyFour = false;
                }
                journeyCountFourText = String.valueOf(count);
            } else {
                journeyCountFourText = null;
                hasJourneyFour = false;
            }
            // lorlaLioAvailable feeds the action button, the loading bar and the enabled state. It
            // is reread when bits 8, 16, 17 or 20 are dirty, not only its own bit 8.
            if ((dirty & 0xc130100L) != 0L) {
                androidx.lifecycle.MutableLiveData lorlaLioAvailableData;
                if (model != null) {
                    lorlaLioAvailableData = model.lorlaLioAvailable;
                } else {
                    lorlaLioAvailableData = null;
                }
                // Registered under id 8 through updateLiveDataRegistration, so its changes reach
                // onChangeField8. LiveData listeners observe only while a lifecycle owner is set,
                // which setLifecycleOwner at the end of the class supplies.
                updateLiveDataRegistration(8, lorlaLioAvailableData);
                // safeUnbox turns a null LiveData, or one holding no value yet, into false. An
                // unset key therefore behaves exactly like an unavailable one.
                lorlaLioAvailableValue = safeUnbox(lorlaLioAvailableData != null ? (Boolean) lorlaLioAvailableData.getValue() : null);
                // Bits 8 and 17 drive the action button. Only the not-available branch needs
                // lorlaLioActionAvailable read.
                if ((dirty & 0xc020100L) != 0L) {
                    // Example: with bit 17 dirty alone and the key available, bit 33 is set and
                    // bit 32 stays clear. lorlaLioActionAvailable is then not read, and
                    // hideActionButton becomes true from availability alone.
                    if (lorlaLioAvailableValue) {
                        dirty |= 0x200000000L;
                    } else {
                        dirty |= 0x100000000L;
                    }
                }
                // Bits 8, 16 and 20 drive the loading bar. When the key is not available,
                // lorlaLioVisible must be consulted.
                if ((dirty & 0xc110100L) != 0L) {
                    // Bit 34 makes the later block read lorlaLioVisible. When the key is available
                    // that read is skipped, because availability alone already hides the loading
                    // bar.
                    if (lorlaLioAvailableValue) {
                        dirty |= 0x800000000L;
                    } else {
                        dirty |= 0x400000000L;
                    }
                }
            } else {
                lorlaLioAvailableValue = false;
            }
            if ((dirty & 0xc000200L) != 0L) {
                androidx.databinding.ObservableBoolean flag;
                if (model != null) {
                    flag = model.actionsVisible;
                } else {
                    flag = null;
                }
                updateRegistration(9, flag);
                if (flag != null) {
                    actionsVisibleValue = flag.get();
                } else {
                    actionsVisibleValue = false;
                }
            } else {
                actionsVisibleValue = false;
            }
            if ((dirty & 0xc000400L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.departure;
                } else {
                    field = null;
                }
                updateRegistration(10, field);
                if (field != null) {
                    departureValue = (String) field.get();
                } else {
                    departureValue = null;
                }
            } else {
                departureValue = null;
            }
            // Unlike the other blocks, this one assigns the method-scope field and keeps the raw
            // count in journeyCountTwoValue. Both are needed again by the terminal logic after the
            // field reads.
            if ((dirty & 0xc000800L) != 0L) {
                if (model != null) {
                    journeyCountTwoField = model.journeyCountTwo;
                } else {
                    journeyCountTwoField = null;
                }
                updateRegistration(11, journeyCountTwoField);
                if (journeyCountTwoField != null) {
                    journeyCountTwoValue = journeyCountTwoField.get();
                } else {
                    journeyCountTwoValue = 0;
                }
                if (journeyCountTwoValue > 0) {
                    hasJourneyTwo = true;
                } else {
                    hasJourneyTwo = false;
                }
                journeyCountTwoText = String.valueOf(journeyCountTwoValue);
            } else {
                journeyCountTwoField = null;
                journeyCountTwoText = null;
                journeyCountTwoValue = 0;
                hasJourneyTwo = false;
            }
            if ((dirty & 0xc001000L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.arrival;
                } else {
                    field = null;
                }
                updateRegistration(12, field);
                if (field != null) {
                    arrivalValue = (String) field.get();
                } else {
                    arrivalValue = null;
                }
            } else {
                arrivalValue = null;
            }
            if ((dirty & 0xc002000L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.route;
                } else {
                    field = null;
                }
                updateRegistration(13, field);
                if (field != null) {
                    routeValue = (String) field.get();
                } else {
                    routeValue = null;
                }
            } else {
                routeValue = null;
            }
            if ((dirty & 0xc004000L) != 0L) {
                androidx.databinding.ObservableField cabinField;
                if (model != null) {
                    cabinField = model.cabin;
                } else {
                    cabinField = null;
                }
                updateRegistration(14, cabinField);
                if (cabinField != null) {
                    cabinValue = (String) cabinField.get();
                } else {
                    cabinValue = null;
                }
                // A null cabin counts as not empty: null gives true, "" gives false and "B12"
                // gives true.
                cabinNotEmpty = !(cabinValue != null ? cabinValue.isEmpty() : false);
            } else {
                cabinValue = null;
                cabinNotEmpty = false;
            }
            if ((dirty & 0xc008000L) != 0L) {
                androidx.databinding.ObservableInt countField;
                if (model != null) {
                    countField = model.journeyCountThree;
                } else {
                    countField = null;
                }
                updateRegistration(15, countField);
                int count;
                if (countField != null) {
                    count = countField.get();
                } else {
                    count = 0;
                }
                // The text is built before the flag here, the reverse of the other journey blocks.
                // Both come from the same count, so the order has no effect on the result.
                journeyCountThreeText = String.valueOf(count);
                if (count > 0) {
                    hasJourneyThree = true;
                } else {
                    hasJourneyThree = false;
                }
            } else {
                journeyCountThreeText = null;
                hasJourneyThree = false;
            }
            // Bits 11 (journeyCountTwo) and 18 (terminalHidden) both decide whether the terminal
            // value is hidden.
            long terminalFlags = dirty & 0xc040800L;
            if (terminalFlags != 0L) {
                androidx.databinding.ObservableBoolean terminalHiddenField;
                if (model != null) {
                    terminalHiddenField = model.terminalHidden;
                } else {
                    terminalHiddenField = null;
                }
                // terminalHidden is reread whenever bit 11 or bit 18 is dirty, since hideTerminal
                // depends on both. A change to journeyCountTwo alone therefore also refreshes this
                // registration.
                updateRegistration(18, terminalHiddenField);
                if (terminalHiddenField != null) {
                    terminalHiddenValue = terminalHiddenField.get();
                } else {
                    terminalHiddenValue = false;
                }
                if (terminalFlags != 0L) {
                    // Bit 29 or bit 28 records which branch was taken. Only bit 28, the not-hidden
                    // case, triggers the second read of journeyCountTwo below.
                    if (terminalHiddenValue) {
                        dirty |= 0x20000000L;
                    } else {
                        dirty |= 0x10000000L;
                    }
                }
            } else {
                terminalHiddenValue = false;
            }
            if ((dirty & 0xc080000L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.vehicle;
                } else {
                    field = null;
                }
                updateRegistration(19, field);
                if (field != null) {
                    vehicleValue = (String) field.get();
                } else {
                    vehicleValue = null;
                }
            } else {
                vehicleValue = null;
            }
            // lorlaLioVisible drives lorlaLioButton's visibility directly, and the loading bar
            // indirectly through the bit 34 block. This block serves the first use and is keyed to
            // bit 20.
            if ((dirty & 0xc100000L) != 0L) {
                if (model != null) {
                    lorlaLioVisibleField = model.lorlaLioVisible;
                } else {
                    lorlaLioVisibleField = null;
                }
                updateRegistration(20, lorlaLioVisibleField);
                if (lorlaLioVisibleField != null) {
                    lorlaLioVisibleValue = lorlaLioVisibleField.get();
                } else {
                    lorlaLioVisibleValue = false;
                }
            } else {
                lorlaLioVisibleField = null;
                lorlaLioVisibleValue = false;
            }
            if ((dirty & 0xc200000L) != 0L) {
                androidx.databinding.ObservableField terminalField;
                if (model != null) {
                    terminalField = model.terminal;
                } else {
                    terminalField = null;
                }
                updateRegistration(21, terminalField);
                if (terminalField != null) {
                    terminalTextValue = (String) terminalField.get();
                } else {
                    terminalTextValue = null;
                }
            } else {
                terminalTextValue = null;
            }
            // The same lorlaLioAvailable observable is also registered under local id 22 (bit
            // 0x400000). Its label therefore refreshes on either id 8 or id 22.
            long lorlaLioLabelFlags = dirty & 0xc400000L;
            if (lorlaLioLabelFlags != 0L) {
                androidx.lifecycle.MutableLiveData lorlaLioAvailableData;
                if (model != null) {
                    lorlaLioAvailableData = model.lorlaLioAvailable;
                } else {
                    lorlaLioAvailableData = null;
                }
                // The same LiveData gets a second registration under id 22, with its own listener.
                // The label setter keys on bit 22 while setEnabled keys on bit 8, so each path
                // refreshes independently.
                updateLiveDataRegistration(22, lorlaLioAvailableData);
                boolean available = safeUnbox(lorlaLioAvailableData != null ? (Boolean) lorlaLioAvailableData.getValue() : null);
                if (lorlaLioLabelFlags != 0L) {
                    // These constants are 0x80000000 and 0x40000000, the branch bits for the two
                    // label strings.
                    dirty |= available ? 2147483648L : 1073741824L;
                }
                // Both branches take Resources from lorlaLioButton, so the label resolves against
                // that view's context. The chosen string is written with setText under mask
                // 0xc400000.
                Resources resources;
                int resourceId;
                if (available) {
                    resources = this.lorlaLioButton.getResources();
                    resourceId = R.string.cabin_key;
                } else {
                    resources = this.lorlaLioButton.getResources();
                    resourceId = R.string.cabin_not_available;
                }
                lorlaLioLabel = resources.getString(resourceId);
            } else {
                lorlaLioLabel = null;
            }
            // This mask is bit 24 (passengers) plus bits 26 and 27. Each field block uses its own
            // bit combined with 0xc000000 in the same way.
            if ((dirty & 0xd000000L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.passengers;
                } else {
                    field = null;
                }
                updateRegistration(24, field);
                if (field != null) {
                    passengersValue = (String) field.get();
                } else {
                    passengersValue = null;
                }
            } else {
                passengersValue = null;
            }
            if ((dirty & 0xe000000L) != 0L) {
                androidx.databinding.ObservableField field;
                if (model != null) {
                    field = model.departureTime;
                } else {
                    field = null;
                }
                // Bit 25 (0x2000000) combined with 0xc000000 gives the 0xe000000 mask used here
                // and by the departureTimeText setter.
                updateRegistration(25, field);
                if (field != null) {
                    departureTimeValue = (String) field.get();
                } else {
                    departureTimeValue = null;
                }
            } else {
                departureTimeValue = null;
            }
        } else {
            // With no relevant bit dirty, all inputs take their defaults. The setters below are
            // also skipped because their masks miss.
            departureValue = null;
            vehicleValue = null;
            lorlaLioLabel = null;
            cabinValue = null;
            routeValue = null;
            arrivalValue = null;
            titleValue = null;
            bookingNumberValue = null;
            departureTimeValue = null;
            terminalTextValue = null;
            journeyCountFourText = null;
            journeyCountTwoField = null;
            shipValue = null;
            lorlaLioVisibleField = null;
            journeyCountThreeText = null;
            passengersValue = null;
            journeyCountOneText = null;
            journeyCountTwoText = null;
            cabinNotEmpty = false;
            lorlaLioAvailableValue = false;
            actionsVisibleValue = false;
            titleVisibleValue = false;
            hasJourneyThree = false;
            hasJourneyFour = false;
            journeyCountTwoValue = 0;
            terminalHiddenValue = false;
            lorlaLioVisibleValue = false;
            loadingValue = false;
            statusMessageValue = 0;
            hasJourneyOne = false;
            statusVisible = false;
            hasJourneyTwo = false;
        }
        // Meaningful only when terminalHidden is false. In the other case it stays false, and
        // hideTerminal is already true from terminalHidden.
        boolean noJourneyTwo;
        // Bit 0x10000000 is set only when terminalHidden is false. In that case journeyCountTwo
        // decides whether the terminal value is hidden, so it is read again even if its own bit
        // was clean.
        if ((dirty & 0x10000000L) != 0L) {
            if (model != null) {
                journeyCountTwoField = model.journeyCountTwo;
            }
            // Re-registering id 11 with the same field keeps its listener in place. With a null
            // model the field keeps its earlier value, which here is null unless the bit 11 block
            // fetched it.
            updateRegistration(11, journeyCountTwoField);
            // A null field falls back to journeyCountTwoValue, which is 0 when not computed. A
            // missing count therefore counts as "no journeys" and hides the terminal.
            if ((journeyCountTwoField != null ? journeyCountTwoField.get() : journeyCountTwoValue) <= 0) {
                noJourneyTwo = true;
            } else {
                noJourneyTwo = false;
            }
        } else {
            noJourneyTwo = false;
        }
        // True only when the key is not available and lorlaLioActionAvailable is false or unset.
        // On every other path it stays false.
        boolean lorlaLioActionUnavailable;
        if ((dirty & 0x100000000L) != 0L) {
            androidx.lifecycle.MutableLiveData lorlaLioActionData;
            if (model != null) {
                lorlaLioActionData = model.lorlaLioActionAvailable;
            } else {
                lorlaLioActionData = null;
            }
            // Registered under id 17 only on this branch. While the key is available this call is
            // skipped, so a listener attached in an earlier pass stays in place and can still set
            // bit 17.
            updateLiveDataRegistration(17, lorlaLioActionData);
            lorlaLioActionUnavailable = !safeUnbox(lorlaLioActionData != null ? (Boolean) lorlaLioActionData.getValue() : null);
        } else {
            lorlaLioActionUnavailable = false;
        }
        // Starts as !lorlaLioVisible on the not-available branch and is widened in the progress
        // block to include availability, ending as available || !visible.
        boolean lorlaLioAvailableOrHidden;
        // This runs only when lorlaLioAvailable is false. If the field block above already read
        // lorlaLioVisible, that value is kept whenever the field comes back null here.
        if ((dirty & 0x400000000L) != 0L) {
            if (model != null) {
                lorlaLioVisibleField = model.lorlaLioVisible;
            }
            updateRegistration(20, lorlaLioVisibleField);
            if (lorlaLioVisibleField != null) {
                lorlaLioVisibleValue = lorlaLioVisibleField.get();
            }
            // Example: a null model gives a null field, lorlaLioVisibleValue stays false, and this
            // becomes true, which later hides the loading bar.
            lorlaLioAvailableOrHidden = !lorlaLioVisibleValue;
        } else {
            lorlaLioAvailableOrHidden = false;
        }
        // Computed under the same 0xc040800 mask as terminalFlags and the terminal visibility
        // setter. A pass that does not touch the terminal leaves it false, and it is then never
        // written.
        boolean hideTerminal;
        if ((dirty & 0xc040800L) != 0L) {
            // hideTerminal = terminalHidden || journeyCountTwo <= 0. For example, terminalHidden
            // false with a count of 0 still hides it, and with a count of 3 it shows.
            hideTerminal = terminalHiddenValue ? true : noJourneyTwo;
        } else {
            hideTerminal = false;
        }
        // hideActionButton = lorlaLioAvailable || !lorlaLioActionAvailable. The second value is
        // read only on the not-available branch (bit 0x100000000), so it stays false otherwise.
        boolean hideActionButton = (dirty & 0xc020100L) != 0L ? lorlaLioAvailableValue ? true : lorlaLioActionUnavailable : false;
        // lorlaLioLoading is read only when the key is neither available nor hidden. The branch
        // bit 0x1000000000 records that case for the block below.
        long progressFlags = dirty & 0xc110100L;
        // When the key is available the flag is forced true here, even though bit 34 was not set
        // and lorlaLioVisible was not read in this pass.
        if (progressFlags != 0L) {
            if (lorlaLioAvailableValue) {
                lorlaLioAvailableOrHidden = true;
            }
            if (progressFlags != 0L) {
                if (lorlaLioAvailableOrHidden) {
                    dirty |= 0x2000000000L;
                } else {
                    dirty |= 0x1000000000L;
                }
            }
        } else {
            lorlaLioAvailableOrHidden = false;
        }
        // Starts as !lorlaLioLoading, read only under bit 36, and is forced true below when the
        // key is available or hidden.
        boolean hideProgress;
        if ((dirty & 0x1000000000L) != 0L) {
            androidx.databinding.ObservableBoolean lorlaLioLoadingField;
            if (model != null) {
                lorlaLioLoadingField = model.lorlaLioLoading;
            } else {
                lorlaLioLoadingField = null;
            }
            // lorlaLioLoading is registered under id 16 only on this branch. Its listener is first
            // attached on a pass where the key is neither available nor hidden.
            updateRegistration(16, lorlaLioLoadingField);
            hideProgress = !(lorlaLioLoadingField != null ? lorlaLioLoadingField.get() : false);
        } else {
            hideProgress = false;
        }
        // hideProgress works out to lorlaLioAvailable || !lorlaLioVisible || !lorlaLioLoading. For
        // example, a key that is not available, visible and loading gives false, so the bar shows.
        // If any one of the three is flipped, the bar is hidden.
        long loadingBarFlags = dirty & 0xc110100L;
        if (loadingBarFlags != 0L) {
            if (lorlaLioAvailableOrHidden) {
                hideProgress = true;
            }
        } else {
            hideProgress = false;
        }
        // From here on views are written. Each setter tests the same mask as the block that
        // computed its value, so a default left by a skipped block never reaches a view. A setter
        // with a wider mask than its input would write null or false.
        if ((dirty & 0xc000008L) != 0L) {
            BindingAdapters.setText(bookingNumberText, bookingNumberValue);
        }
        // The enabled state follows bit 8 only. A change seen only under id 22 refreshes the label
        // below but leaves this untouched.
        if ((dirty & 0xc000100L) != 0L) {
            this.lorlaLioButton.setEnabled(lorlaLioAvailableValue);
        }
        // Example: an available value of true writes the cabin_key string, while false or an unset
        // value writes cabin_not_available.
        if ((dirty & 0xc400000L) != 0L) {
            BindingAdapters.setText(this.lorlaLioButton, lorlaLioLabel);
        }
        // Visibility here follows lorlaLioVisible alone, while the enabled state and the label
        // follow lorlaLioAvailable. The three can change in separate passes.
        if ((dirty & 0xc100000L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(this.lorlaLioButton, lorlaLioVisibleValue);
        }
        if ((dirty & 0xc000040L) != 0L) {
            BindingAdapters.setText(titleText, titleValue);
        }
        if ((dirty & 0xc000004L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(titleText, titleVisibleValue);
        }
        // Example: cabin "" writes empty text and passes false to setVisibilityInvisible. Cabin
        // null writes null text but passes true, and "B12" writes "B12" and passes true.
        if ((dirty & 0xc004000L) != 0L) {
            BindingAdapters.setText(cabinText, cabinValue);
            // cabinInfoButton's visibility follows cabinNotEmpty. It therefore changes only
            // together with the cabin text.
            BindingAdaptersKt.setVisibilityInvisible(cabinInfoButton, cabinNotEmpty);
        }
        if ((dirty & 0xc000200L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(actionsLayout, actionsVisibleValue);
        }
        if ((dirty & 0xc002000L) != 0L) {
            BindingAdapters.setText(routeText, routeValue);
        }
        if ((dirty & 0xc001000L) != 0L) {
            BindingAdapters.setText(arrivalText, arrivalValue);
        }
        if ((dirty & 0xc000400L) != 0L) {
            BindingAdapters.setText(departureText, departureValue);
        }
        if ((0xc080000L & dirty) != 0L) {
            BindingAdapters.setText(vehicleText, vehicleValue);
        }
        // Both status calls share bit 4, so statusCard and statusText always change in the same
        // pass.
        if ((dirty & 0xc000010L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(statusCard, statusVisible);
            // statusMessageValue is used here as a string resource id. Zero reaches this call only
            // alongside statusVisible false.
            BindingAdaptersKt.setStringResource(statusText, statusMessageValue);
        }
        if ((dirty & 0xc000002L) != 0L) {
            BindingAdapters.setText(shipText, shipValue);
        }
        // Icon, label and count change together on bit 7. Example: a count of 2 writes "2" and
        // passes true to all three visibility calls, and a count of 0 writes "0" and passes false.
        if ((dirty & 0xc000080L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(journeyIconFour, hasJourneyFour);
            BindingAdaptersKt.setVisibilityGone(journeyLabelFour, hasJourneyFour);
            BindingAdapters.setText(journeyCountFour, journeyCountFourText);
            BindingAdaptersKt.setVisibilityGone(journeyCountFour, hasJourneyFour);
        }
        if ((0xc008000L & dirty) != 0L) {
            BindingAdaptersKt.setVisibilityGone(journeyIconThree, hasJourneyThree);
            BindingAdaptersKt.setVisibilityGone(journeyLabelThree, hasJourneyThree);
            BindingAdapters.setText(journeyCountThree, journeyCountThreeText);
            BindingAdaptersKt.setVisibilityGone(journeyCountThree, hasJourneyThree);
        }
        if ((dirty & 0xc000020L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(journeyIconOne, hasJourneyOne);
            BindingAdaptersKt.setVisibilityGone(journeyLabelOne, hasJourneyOne);
            BindingAdapters.setText(journeyCountOne, journeyCountOneText);
            BindingAdaptersKt.setVisibilityGone(journeyCountOne, hasJourneyOne);
        }
        // Journey two's views key on bit 11 only. The second read of journeyCountTwo for the
        // terminal does not write them.
        if ((dirty & 0xc000800L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(journeyIconTwo, hasJourneyTwo);
            BindingAdaptersKt.setVisibilityGone(journeyLabelTwo, hasJourneyTwo);
            BindingAdapters.setText(journeyCountTwo, journeyCountTwoText);
            BindingAdaptersKt.setVisibilityGone(journeyCountTwo, hasJourneyTwo);
        }
        // loadingBarFlags uses the same 0xc110100 mask that decided hideProgress, so the bar is
        // touched only when one of its inputs changed.
        if (loadingBarFlags != 0L) {
            // Example: key not available, visible and loading gives hideProgress false. A null
            // model gives true because lorlaLioVisible is read as false.
            BindingAdaptersKt.setVisibilityGoneIf(loadingBar, hideProgress);
        }
        if ((0xc200000L & dirty) != 0L) {
            BindingAdapters.setText(terminalValue, terminalTextValue);
        }
        // Example: terminalHidden false with journeyCountTwo 3 passes false. A count of 0,
        // terminalHidden true or a null model passes true.
        if ((dirty & 0xc040800L) != 0L) {
            BindingAdaptersKt.setVisibilityGoneIf(terminalValue, hideTerminal);
        }
        // loadingIndicator is the LinearProgressIndicator from slot 1 and follows model.loading
        // under bit 0. loadingBar, from slot 28, follows the lorlaLio inputs instead.
        if ((dirty & 0xc000001L) != 0L) {
            BindingAdaptersKt.setVisibilityGone(loadingIndicator, loadingValue);
        }
        // Example: key not available and lorlaLioActionAvailable true gives false. A key that is
        // available, or an action value of false or null, gives true.
        if ((dirty & 0xc020100L) != 0L) {
            BindingAdaptersKt.setVisibilityGoneIf(lorlaLioActionButton, hideActionButton);
        }
        if ((0xd000000L & dirty) != 0L) {
            BindingAdapters.setText(passengerText, passengersValue);
        }
        if ((dirty & 0xe000000L) != 0L) {
            BindingAdapters.setText(departureTimeText, departureTimeValue);
        }
        // This call is made on every pass, including when none of this binding's own bits were
        // dirty.
        executeBindingsOn(toolbar);
    }

    /**
     * True when this binding or the toolbar has work, which lets a pending pass proceed. Any bit
     * set by onFieldChange, setViewModel or invalidateAll counts.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock. The toolbar is asked only when this binding has
        // nothing pending.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked only after this binding's lock has been released.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called at the end of the constructor and by outside code to force a full pass of this
     * binding and its toolbar.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Pending bits are replaced by bit 27, which every field
            // mask in executeBindings() includes, so nothing is missed.
            dirtyFlags = 0x8000000L;
        }
        // The toolbar is invalidated as well, so its views rebind in the pass that reaches
        // executeBindingsOn.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Every variable id is routed to setViewModel regardless of variableId, and the result is
     * always true. An object that is not a ViewModel throws ClassCastException at this cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return setViewModel((ViewModel) (Object) variable);
    }

    /**
     * The new reference is stored before the flag is set. executeBindings() reads viewModel once
     * per pass, so a pass already running keeps the model it started with.
     */
    public final boolean setViewModel(ViewModel model) {
        // A view model that is not a MainViewModel throws ClassCastException here, before any flag
        // is set.
        this.viewModel = (MainViewModel) (Object) model;
        synchronized(this) {
            // Bit 26 sits in every field mask, so a new model rebinds every view.
            dirtyFlags |= 0x4000000L;
        }
        // Property-change callbacks for id 4 fire before the rebind is requested.
        notifyPropertyChanged(4);
        requestRebind();
        // This always reports the variable as handled.
        return true;
    }

    /**
     * Called through the listeners that updateRegistration and updateLiveDataRegistration attach.
     * A true result makes the caller request a rebind, while false leaves the binding unchanged.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        // The localFieldId must match the id given to updateRegistration or updateLiveDataRegistration for that observable in executeBindings(). The item
        // cast only checks its type.
        switch (localFieldId) {
            // Case 0 handles model.loading inline with the same logic as the onChangeFieldN
            // handlers. fieldId 0 is the id an observable reports for a whole-value change.
            case 0: {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) item;
                boolean changed = false;
                // Only fieldId 0 marks a change. Any other id returns false and leaves the flags
                // untouched.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField1(fieldId);
            }
            case 2: {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) item;
                return onChangeField2(fieldId);
            }
            case 3: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField3(fieldId);
            }
            case 4: {
                androidx.databinding.ObservableInt observable = (androidx.databinding.ObservableInt) item;
                return onChangeField4(fieldId);
            }
            case 5: {
                androidx.databinding.ObservableInt observable = (androidx.databinding.ObservableInt) item;
                return onChangeField5(fieldId);
            }
            case 6: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField6(fieldId);
            }
            case 7: {
                androidx.databinding.ObservableInt observable = (androidx.databinding.ObservableInt) item;
                return onChangeField7(fieldId);
            }
            // Ids 8, 17 and 22 hold MutableLiveData, 23 holds the toolbar binding, and the rest
            // hold ObservableField, ObservableInt or ObservableBoolean. If a registered type
            // changes, the cast here must change too or it throws ClassCastException.
            case 8: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) item;
                return onChangeField8(fieldId);
            }
            case 9: {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) item;
                return onChangeField9(fieldId);
            }
            case 10: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField10(fieldId);
            }
            case 11: {
                androidx.databinding.ObservableInt observable = (androidx.databinding.ObservableInt) item;
                return onChangeField11(fieldId);
            }
            case 12: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField12(fieldId);
            }
            case 13: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField13(fieldId);
            }
            case 14: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField14(fieldId);
            }
            case 15: {
                androidx.databinding.ObservableInt observable = (androidx.databinding.ObservableInt) item;
                return onChangeField15(fieldId);
            }
            case 16: {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) item;
                return onChangeField16(fieldId);
            }
            case 17: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) item;
                return onChangeField17(fieldId);
            }
            case 18: {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) item;
                return onChangeField18(fieldId);
            }
            case 19: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField19(fieldId);
            }
            case 20: {
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) item;
                return onChangeField20(fieldId);
            }
            case 21: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField21(fieldId);
            }
            case 22: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) item;
                return onChangeField22(fieldId);
            }
            // Id 23 is the toolbar binding itself. Its change sets bit 23, which makes
            // hasPendingBindings report true.
            case 23: {
                CollapsingToolbarBindingBase observable = (CollapsingToolbarBindingBase) item;
                return onChangeField23(fieldId);
            }
            case 24: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField24(fieldId);
            }
            case 25: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) item;
                return onChangeField25(fieldId);
            }
        }
        // Ids outside 0 to 25 are ignored.
        return false;
    }

    /**
     * Each handler sets bit 1 << localFieldId. For example, id 11 gives 0x800 and id 25 gives
     * 0x2000000.
     */
    public final boolean onChangeField1(int fieldId) {
        // Every handler shares this shape: only fieldId 0 counts, the bit is ORed under the lock,
        // and the return value tells the caller whether to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Written with an early return but equal in effect to the other handlers. It serves the
     * lorlaLioAvailable LiveData registered under id 8.
     */
    public final boolean onChangeField8(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }
    public final boolean onChangeField9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField10(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField11(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField12(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField13(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField14(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField15(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (lorlaLioLoading) is part of mask 0xc110100, so it reruns the whole loading bar
     * chain, including the lorlaLioAvailable read.
     */
    public final boolean onChangeField16(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 lies in both 0xc130100 and 0xc020100. lorlaLioAvailable is reread and the action
     * button recomputed.
     */
    public final boolean onChangeField17(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        return true;
    }
    /**
     * Bit 18 lies in terminalFlags. It reruns hideTerminal and may read journeyCountTwo again.
     */
    public final boolean onChangeField18(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField19(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 feeds the lorlaLioButton visibility and, through mask 0xc110100, the loading bar.
     */
    public final boolean onChangeField20(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField21(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 refreshes only the lorlaLioButton label text.
     */
    public final boolean onChangeField22(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x400000L;
        }
        return true;
    }
    /**
     * This sets 0x800000, which the mask at the start of executeBindings() leaves out.
     */
    public final boolean onChangeField23(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 reaches passengerText through mask 0xd000000.
     */
    public final boolean onChangeField24(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 reaches departureTimeText through mask 0xe000000.
     */
    public final boolean onChangeField25(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Without a lifecycle owner the LiveData registrations under ids 8, 17 and 22 do not observe,
     * so those inputs change only on full passes.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycle) {
        // The lifecycle is forwarded to the included toolbar as well, so both bindings share it.
        super.setLifecycleOwner(lifecycle);
        // Forwarded after the super call, so this binding's own LiveData listeners receive the
        // owner first.
        toolbar.setLifecycleOwner(lifecycle);
    }
}
