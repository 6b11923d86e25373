/*
 * build chains two steps. StoredBookingResource looks up the booking for the code. For each
 * booking it emits, saveCredentials stores the booking code and security code, plus the lead
 * traveller's details, before the booking is passed on.
 */
package app.booking;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.Person;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Ref;

/**
 * Finds a booking by its security code (stored once found), then keeps the code so the booking
 * can be looked up again later.
 */
public final class SecurityCodeLoginFlow {
    public final BookingRepository repository;
    public final Ref.BooleanRef refreshFlag;
    public final String bookingCode;
    public final String securityCode;

    public SecurityCodeLoginFlow(BookingRepository repository, Ref.BooleanRef refreshFlag, String bookingCode, String securityCode) {
        this.repository = repository;
        this.refreshFlag = refreshFlag;
        this.bookingCode = bookingCode;
        this.securityCode = securityCode;
    }

    public final Observable<BookingResponse> build() {
        // concatMap keeps the bookings in order and emits each one only after its save completes.
        // A failed save ends the stream with that error instead of the booking. Both casts take
        // every loaded value to be a BookingResponse.
        return new StoredBookingResource(repository, refreshFlag, bookingCode, securityCode).load()
                .concatMap(booking -> saveCredentials((BookingResponse) booking).andThen(Observable.just((BookingResponse) booking)));
    }

    /**
     * The lead traveller's birth date and name are kept with the code: the guest key flow needs
     * them, and the user gave none.
     */
    private Completable saveCredentials(BookingResponse booking) {
        // The first person counts as the lead. With an empty list, the codes are stored with a
        // null birth date and null names.
        Person lead = booking.getPersons().isEmpty() ? null : booking.getPersons().get(0);
        if (lead == null) {
            return repository.saveCredentials(bookingCode, securityCode, null, null, null);
        }
        return repository.saveCredentials(bookingCode, securityCode, lead.getDateOfBirth(), lead.getFirstName(), lead.getLastName());
    }
}
