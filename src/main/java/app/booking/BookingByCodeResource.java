/*
 * Fetches a booking by reference code from the API and caches it, reading the cache under the code
 * held in a shared reference cell. saveCallResult overwrites that cell with the code the server
 * returned, then inserts the booking, so later reads use the server's code. The cell belongs to
 * the caller, so the caller sees the change too.
 */
package app.booking;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;


import com.jallanor.eckeroline.model.BookingResponse;

public final class BookingByCodeResource
extends NetworkBoundResource {
    public final kotlin.jvm.internal.Ref.ObjectRef bookingCodeRef;
    public final BookingRepository repository;
    public final String bookingCode;

    /**
     * The cell and the plain string may hold different codes: createCall sends bookingCode, while
     * loadFromDb reads the cell.
     */
    public BookingByCodeResource(kotlin.jvm.internal.Ref.ObjectRef bookingCodeRef, BookingRepository bookingRepository, String string) {
        super(1);
        this.bookingCodeRef = bookingCodeRef;
        this.repository = bookingRepository;
        this.bookingCode = string;
    }

    @Override
    public final Single createCall() {
        return this.repository.api.getBookingByReference(this.bookingCode);
    }

    @Override
    public final Single loadFromDb() {
        // The cell is read each time this runs, so it picks up any code that saveCallResult
        // stored.
        return this.repository.database.bookingDao().getBooking((String)this.bookingCodeRef.element);
    }

    @Override
    public final Object processResponse(Response response) {
        NullChecks.checkNotNullParameter("response", response);
        return (BookingResponse)response.body();
    }

    @Override
    public final void saveCallResult(Object object) {
        object = (BookingResponse)object;
        this.bookingCodeRef.element = ((BookingResponse)object).getBookingCode();
        this.repository.database.bookingDao().insertBooking((BookingResponse)object);
    }

    @Override
    public final boolean shouldFetch(Object object) {
        object = (BookingResponse)object;
        // The value is only cast and the result is always true, so every check asks for a fetch
        // whatever is cached.
        return true;
    }
}
