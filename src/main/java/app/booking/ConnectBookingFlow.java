/*
 * build loads the booking through BookingRefreshResource with the given code, date and names. It
 * then stores those same values as the booking's credentials, with a null security code, before
 * passing the booking on.
 */
package app.booking;

import com.jallanor.eckeroline.model.BookingResponse;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Ref;

/**
 * Finds a booking by birth date and name (stored once found), then keeps those credentials so the
 * booking can be looked up again later.
 */
public final class ConnectBookingFlow {
    public final BookingRepository repository;
    public final Ref.BooleanRef refreshFlag;
    public final String bookingCode;
    public final String birthDate;
    public final String firstName;
    public final String lastName;

    public ConnectBookingFlow(BookingRepository repository, Ref.BooleanRef refreshFlag, String bookingCode, String birthDate, String firstName, String lastName) {
        this.repository = repository;
        this.refreshFlag = refreshFlag;
        this.bookingCode = bookingCode;
        this.birthDate = birthDate;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final Observable<BookingResponse> build() {
        // The save runs only after a booking arrives, once per booking and in order. If the save
        // fails, its error is emitted instead of the booking. The cast takes every value load
        // emits to be a BookingResponse.
        return new BookingRefreshResource(repository, refreshFlag, bookingCode, birthDate, firstName, lastName).load()
                .concatMap(booking -> repository.saveCredentials(bookingCode, null, birthDate, firstName, lastName).andThen(Observable.just((BookingResponse) booking)));
    }
}
