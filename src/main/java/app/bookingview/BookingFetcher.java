/*
 * Turns booking input into a booking request and reports failures of that request, with `variant`
 * choosing the role. As a Function, variant 0 maps BookingCredentials to a login or connect
 * request, and other variants map a BookingListing to a BookingResource load. As a Consumer, every
 * variant forwards the Throwable to onError. The shared Ref.ObjectRef links the two roles: apply
 * and loadBooking write the booking number or code into it before the request starts, and onError
 * later reads it. This lets an error be reported against the booking that caused it.
 */
package app.bookingview;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingListing;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import timber.log.Timber;
import app.booking.BookingRepository;
import app.booking.BookingResource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Ref;
import io.reactivex.rxjava3.core.Observable;

public final class BookingFetcher implements Function, Consumer {
    public final int variant;
    /**
     * Written by apply (variant 0) and loadBooking, read by onError; it stays at whatever the
     * caller set until one of those runs, so onError may see null.
     */
    public final Ref.ObjectRef holder;
    public final MainViewModel viewModel;

    public BookingFetcher(int variant, MainViewModel viewModel, Ref.ObjectRef holder) {
        this.variant = variant;
        this.holder = holder;
        this.viewModel = viewModel;
    }

    /**
     * holder.element is the booking number or code last stored by apply or loadBooking, and it is
     * passed to onBookingNotFound.
     */
    public void onError(Throwable it) {
        MainViewModel viewModel = this.viewModel;
        Ref.ObjectRef holder = this.holder;
        // Variant 0 logs and reports the booking as not found; variant 1 reports not found and
        // then an auth error without logging; any other value logs and reports both, always not
        // found first.
        switch (this.variant) {
            case 0:
                NullChecks.checkNotNullParameter("it", it);
                Timber.e(it);
                MainViewModel.onBookingNotFound(viewModel, it, (String) holder.element);
                return;
            case 1:
                NullChecks.checkNotNullParameter("it", it);
                MainViewModel.onBookingNotFound(viewModel, it, (String) holder.element);
                MainViewModel.onAuthError(viewModel, it);
                return;
            default:
                NullChecks.checkNotNullParameter("it", it);
                Timber.e(it);
                MainViewModel.onBookingNotFound(viewModel, it, (String) holder.element);
                MainViewModel.onAuthError(viewModel, it);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                BookingCredentials credential = (BookingCredentials) obj;
                NullChecks.checkNotNullParameter("credential", credential);
                // Stored before either request is built, so a failure of whichever request runs is
                // reported with this booking number.
                this.holder.element = credential.getBookingNumber();
                String bookingCode = credential.getBookingCode();
                MainViewModel viewModel = this.viewModel;
                Observable request;
                // A non-null booking code selects the security-code login, and the birth date and
                // names are ignored; for example, a number with a null code goes to connectBooking
                // instead.
                if (bookingCode != null) {
                    request = viewModel.bookingRepository.loginWithSecurityCode(credential.getBookingNumber(), credential.getBookingCode());
                } else {
                    BookingRepository bookingRepository = viewModel.bookingRepository;
                    String bookingNumber = credential.getBookingNumber();
                    String birthDate = credential.getBirthDate();
                    // On the connect path the birth date must be present; a null one fails here
                    // instead of being handed to connectBooking.
                    Intrinsics.checkNotNull(birthDate);
                    request = bookingRepository.connectBooking(bookingNumber, birthDate, credential.getFirstName(), credential.getLastName());
                }
                return request;
            }
            // Variants other than 0 expect a BookingListing and share loadBooking, so any other
            // input type fails with a ClassCastException.
            case 1:
                return loadBooking((BookingListing) obj);
            default:
                return loadBooking((BookingListing) obj);
        }
    }

    @Override
    public void accept(Object obj) {
        // Every variant casts to Throwable, and the variant-specific behaviour lives in onError.
        switch (this.variant) {
            case 0:
                onError((Throwable) obj);
                return;
            case 1:
                onError((Throwable) obj);
                return;
            default:
                onError((Throwable) obj);
                return;
        }
    }

    /**
     * Records the listing's booking code in the holder, then returns the Observable from a
     * BookingResource built on the view model's repository. Called directly with variant 0, it
     * takes the default branch.
     */
    public Observable loadBooking(BookingListing booking) {
        MainViewModel viewModel = this.viewModel;
        Ref.ObjectRef holder = this.holder;
        switch (this.variant) {
            case 1: {
                NullChecks.checkNotNullParameter("it", booking);
                // The code is written to the holder before the request is created, so an error
                // emitted by load() is reported under this code.
                holder.element = booking.getBookingCode();
                BookingRepository bookingRepository = viewModel.bookingRepository;
                String bookingCode = booking.getBookingCode();
                NullChecks.checkNotNullParameter("bookingCode", bookingCode);
                return new BookingResource(bookingRepository, bookingCode).load();
            }
            default: {
                NullChecks.checkNotNullParameter("booking", booking);
                holder.element = booking.getBookingCode();
                BookingRepository bookingRepository = viewModel.bookingRepository;
                String bookingCode = booking.getBookingCode();
                NullChecks.checkNotNullParameter("bookingCode", bookingCode);
                return new BookingResource(bookingRepository, bookingCode).load();
            }
        }
    }
}
