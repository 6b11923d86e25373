package app.booking2;

import android.os.Bundle;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

/**
 * Both kinds run the same steps. Kind 0 follows the birth-date lookup in MainViewModelCallback and
 * kind 1 follows the name lookup in BookingRemovalCallback. Journeys are populated before
 * updateBooking$default and the items after it.
 */
public final class BookingFoundRunnable implements p8.a_2 {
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
        switch (this.kind) {
            case 0:
                c6.y_2.j("this$0", mainViewModel);
                c6.y_2.j("$booking", bookingResponse);
                n5.a_2.a().a(new Bundle(), "find_booking");
                mainViewModel.showNoBooking.c(false);
                mainViewModel.authState.i("booking_found");
                MainViewModel.populateJourneys(mainViewModel, bookingResponse, true);
                MainViewModel.updateBooking$default(mainViewModel, bookingResponse, null, 6);
                mainViewModel.searchPending = false;
                MainViewModel.populateItems(mainViewModel, bookingResponse);
                // The inputs are cleared only after the booking has been shown. Loading and search
                // visibility are updated last.
                mainViewModel.clearInputs();
                mainViewModel.loading.c(false);
                mainViewModel.showSearch.c(true);
                return;
            default:
                c6.y_2.j("this$0", mainViewModel);
                c6.y_2.j("$booking", bookingResponse);
                n5.a_2.a().a(new Bundle(), "find_booking");
                mainViewModel.showNoBooking.c(false);
                mainViewModel.authState.i("booking_found");
                MainViewModel.populateJourneys(mainViewModel, bookingResponse, true);
                MainViewModel.updateBooking$default(mainViewModel, bookingResponse, null, 6);
                mainViewModel.searchPending = false;
                MainViewModel.populateItems(mainViewModel, bookingResponse);
                mainViewModel.clearInputs();
                mainViewModel.loading.c(false);
                mainViewModel.showSearch.c(true);
                return;
        }
    }
}
