package app.booking;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;


import com.jallanor.eckeroline.model.BookingResponse;

/**
 * Searches a booking by code and passenger details and stores the result by booking code. The
 * constructor takes last name before first name, and createCall passes them to searchBooking in that order,
 * followed by the birth date.
 */
public final class BookingRefreshResource
extends NetworkBoundResource {
    public final String bookingCode;
    public final String dateOfBirth;
    public final String firstName;
    public final String lastName;
    public final kotlin.jvm.internal.Ref.BooleanRef refreshFlag;
    public final BookingRepository repository;

    public BookingRefreshResource(BookingRepository bookingRepository, kotlin.jvm.internal.Ref.BooleanRef refreshFlag, String bookingCode, String lastName, String firstName, String dateOfBirth) {
        super(1);
        this.repository = bookingRepository;
        this.refreshFlag = refreshFlag;
        this.bookingCode = bookingCode;
        this.lastName = lastName;
        this.firstName = firstName;
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public final Single createCall() {
        return this.repository.api.searchBooking(this.bookingCode, this.lastName, this.firstName, this.dateOfBirth);
    }

    @Override
    public final Single loadFromDb() {
        return this.repository.database.bookingDao().getBooking(this.bookingCode);
    }

    @Override
    public final Object processResponse(Response response) {
        NullChecks.checkNotNullParameter("response", response);
        return (BookingResponse)response.body();
    }

    @Override
    public final void saveCallResult(Object object) {
        object = (BookingResponse)object;
        this.repository.database.bookingDao().insertBooking((BookingResponse)object);
        // The flag object comes from the caller, so clearing it after the save is seen by anything
        // else holding it. shouldFetch then stops asking for a fetch.
        this.refreshFlag.element = false;
    }

    @Override
    public final boolean shouldFetch(Object object) {
        object = (BookingResponse)object;
        return this.refreshFlag.element;
    }
}
