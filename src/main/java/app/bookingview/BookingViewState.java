/*
 * Holds the booking screen's observable counts, extras and return flags and trip list, so bound
 * views refresh when values change. The fields are final; only their contents change. updateCounts
 * is the one method that changes them, and it replaces every value except hasExtras in a single
 * call.
 */
package app.bookingview;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Data-binding state for the booking screen; counts start at 0, hasExtras at false and isReturn at
 * true.
 */
public final class BookingViewState {
    public final ObservableInt adultCount;
    public final ObservableInt childCount;
    public final ObservableInt infantCount;
    public final ObservableInt petCount;
    public final ObservableField<String> totalCount;
    public final ObservableBoolean hasExtras;
    public final ObservableBoolean isReturn;
    /**
     * The trip list is LiveData rather than an observable field, so it holds null until the first
     * updateCounts call.
     */
    public final MutableLiveData tripList;

    public BookingViewState() {
        ObservableInt adultCount = new ObservableInt();
        ObservableInt childCount = new ObservableInt();
        ObservableInt infantCount = new ObservableInt();
        ObservableInt petCount = new ObservableInt();
        ObservableField<String> totalCount = new ObservableField<>();
        ObservableBoolean hasExtras = new ObservableBoolean(false);
        ObservableBoolean isReturn = new ObservableBoolean(true);
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
        this.petCount = petCount;
        this.totalCount = totalCount;
        this.hasExtras = hasExtras;
        this.isReturn = isReturn;
        this.tripList = new MutableLiveData();
    }

    /**
     * Overwrites every count in one call; totalCount is stored as decimal text, so 5 becomes "5".
     */
    public void updateCounts(int adultCount, int childCount,
                             int infantCount, int petCount, int totalCount,
                             ArrayList tripList, boolean isReturn) {
        this.adultCount.set(adultCount);
        this.childCount.set(childCount);
        this.infantCount.set(infantCount);
        this.petCount.set(petCount);
        // The total is taken from the caller and is not added up from the four counts here, so it
        // can disagree with them if the caller passes a different number.
        this.totalCount.set(String.valueOf(totalCount));
        // LiveData.setValue must run on the main thread, so updateCounts must be called from the
        // main thread.
        this.tripList.setValue(tripList);
        this.isReturn.set(isReturn);
    }

}
