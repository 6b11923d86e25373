/*
 * Fetches one booking by code with an authenticated request and stores it in the local booking
 * table, reading it back by the same code. shouldFetch reports the public flag, which starts true.
 * Because the flag is public, only outside code can turn fetching off.
 */
package app.booking;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;


import com.jallanor.eckeroline.model.BookingResponse;

public final class BookingResource
extends NetworkBoundResource {
    public final String bookingCode;
    public final BookingRepository repository;
    /**
     * shouldFetch starts true and nothing in this class clears it, and shouldFetch(Object) returns it unchanged.
     */
    public boolean shouldFetch;

    public BookingResource(BookingRepository bookingRepository, String string) {
        super(1);
        this.repository = bookingRepository;
        this.bookingCode = string;
        this.shouldFetch = true;
    }

    @Override
    public final Single createCall() {
        BookingRepository repository = this.repository;
        // bearerHeader is a static helper that takes the repository, so the header is built on
        // each createCall, not when the resource is made.
        return repository.api.getBooking(BookingRepository.bearerHeader(repository), this.bookingCode);
    }

    @Override
    public final Single loadFromDb() {
        return this.repository.database.bookingDao().getBooking(this.bookingCode);
    }

    @Override
    public final Object processResponse(Response response) {
        NullChecks.checkNotNullParameter("response", response);
        // Retrofit's body() is null for a non-successful response, and that null is returned as
        // is.
        return (BookingResponse)response.body();
    }

    @Override
    public final void saveCallResult(Object object) {
        object = (BookingResponse)object;
        this.repository.database.bookingDao().insertBooking((BookingResponse)object);
    }

    @Override
    public final boolean shouldFetch(Object object) {
        object = (BookingResponse)object;
        return this.shouldFetch;
    }
}
