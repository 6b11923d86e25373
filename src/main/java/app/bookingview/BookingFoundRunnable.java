/*
 * Applies a booking that a repeated lookup has just confirmed to the shared MainViewModel, as an
 * RxJava Action that runs when that lookup completes. It records an analytics event, hides the
 * no-booking view and sets the auth state to booking_found. It then fills journeys, booking and
 * items, clears the inputs, and finally ends loading and shows the search. The three fields are
 * set once in the constructor and only read afterwards. kind selects a branch, but both branches
 * run the same steps.
 */
package app.bookingview;

import android.os.Bundle;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import io.reactivex.rxjava3.functions.Action;
import app.util.NullChecks;

/**
 * Both kinds run the same steps. Kind 0 follows the birth-date lookup in MainViewModelCallback and
 * kind 1 follows the name lookup in BookingRemovalCallback. Journeys are populated before
 * updateBooking$default and the items after it.
 */
public final class BookingFoundRunnable implements Action {
    public final int kind;
    public final BookingResponse booking;
    public final MainViewModel viewModel;

    public BookingFoundRunnable(MainViewModel mainViewModel, BookingResponse bookingResponse, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.booking = bookingResponse;
    }

    @Override
    public final void run() {
        BookingResponse bookingResponse = this.booking;
        MainViewModel mainViewModel = this.viewModel;
        // Kind 0 and every other value, kind 1 included, run the same statements, so a change to
        // one branch must be copied to the other.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("this$0", mainViewModel);
                NullChecks.checkNotNullParameter("$booking", bookingResponse);
                // The event is sent with an empty Bundle, so it carries no parameters.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("find_booking", new Bundle());
                // The no-booking view is hidden before any booking data is written, so it is not
                // left showing over the found booking.
                mainViewModel.showNoBooking.set(false);
                mainViewModel.authState.setValue("booking_found");
                // true is the value that MainViewModelCallback kind 10 passes for a booking
                // matched by a saved credential.
                MainViewModel.populateJourneys(mainViewModel, bookingResponse, true);
                MainViewModel.updateBooking$default(mainViewModel, bookingResponse, null, 6);
                // searchPending is cleared between updateBooking$default and populateItems, the
                // same place kind 5 of MainViewModelCallback clears it.
                mainViewModel.searchPending = false;
                MainViewModel.populateItems(mainViewModel, bookingResponse);
                // The inputs are cleared only after the booking has been shown. Loading and search
                // visibility are updated last.
                mainViewModel.clearInputs();
                mainViewModel.loading.set(false);
                mainViewModel.showSearch.set(true);
                return;
            default:
                NullChecks.checkNotNullParameter("this$0", mainViewModel);
                NullChecks.checkNotNullParameter("$booking", bookingResponse);
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("find_booking", new Bundle());
                mainViewModel.showNoBooking.set(false);
                mainViewModel.authState.setValue("booking_found");
                MainViewModel.populateJourneys(mainViewModel, bookingResponse, true);
                MainViewModel.updateBooking$default(mainViewModel, bookingResponse, null, 6);
                mainViewModel.searchPending = false;
                MainViewModel.populateItems(mainViewModel, bookingResponse);
                mainViewModel.clearInputs();
                mainViewModel.loading.set(false);
                mainViewModel.showSearch.set(true);
                return;
        }
    }
}
