/*
 * Consumes a loaded BookingResponse from an RxJava stream and applies it to a MainViewModel.
 * accept casts each item and hands it to onBooking, which clears loading, updates the booking with
 * the stored checkout id, sets pricesVisible and then populates the items.
 */
package app.bookingview;

import app.util.NullChecks;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Applies a loaded booking to the view model. Variant 0 also clears priceLoading and hides prices.
 * Any other variant leaves priceLoading unchanged and shows prices.
 */
public final class BookingResponseHandler implements Consumer {
    public final int variant;
    public final MainViewModel viewModel;
    public final int checkoutId;

    /**
     * Callers pass the view model, then the checkout id, then the variant last.
     */
    public BookingResponseHandler(MainViewModel viewModel, int checkoutId, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.checkoutId = checkoutId;
    }

    public final void onBooking(BookingResponse booking) {
        int checkoutId = this.checkoutId;
        MainViewModel viewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                // A null booking fails here, before any view-model state has changed.
                NullChecks.checkNotNullParameter("booking", booking);
                viewModel.loading.set(Boolean.FALSE);
                viewModel.priceLoading.set(Boolean.FALSE);
                // The same checkoutId from construction is used for every booking this handler
                // receives.
                MainViewModel.updateBookingWithDefaults(viewModel, booking, checkoutId, 4);
                viewModel.pricesVisible = false;
                MainViewModel.populateItems(viewModel, booking);
                return;
            default:
                NullChecks.checkNotNullParameter("booking", booking);
                viewModel.loading.set(Boolean.FALSE);
                MainViewModel.updateBookingWithDefaults(viewModel, booking, checkoutId, 4);
                // pricesVisible is set before populateItems is called, so the flag already holds
                // its new value during that call.
                viewModel.pricesVisible = true;
                MainViewModel.populateItems(viewModel, booking);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Both branches are the same; the variant only matters inside onBooking.
        switch (this.variant) {
            case 0:
                onBooking((BookingResponse) obj);
                return;
            default:
                onBooking((BookingResponse) obj);
                return;
        }
    }
}
