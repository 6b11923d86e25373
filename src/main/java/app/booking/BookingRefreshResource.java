package app.booking;

import c6.y_2;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.BookingResponse;

import net.ellazo.BookingApi;

/**
 * Searches a booking by code and passenger details and stores the result by booking code. The
 * constructor takes last name before first name, and b passes them to searchBooking in that order,
 * followed by the birth date.
 */
public final class BookingRefreshResource
extends h.b_2 {
    public final String bookingCode;
    public final String dateOfBirth;
    public final String firstName;
    public final String lastName;
    public final s9.o_2 refreshFlag;
    public final BookingRepository repository;

    public BookingRefreshResource(BookingRepository bookingRepository, s9.o_2 refreshFlag, String string, String string2, String string3, String string4) {
        super(1);
        this.repository = bookingRepository;
        this.refreshFlag = refreshFlag;
        this.bookingCode = string;
        this.lastName = string2;
        this.firstName = string3;
        this.dateOfBirth = string4;
    }

    @Override
    public final m8.l_2 b() {
        BookingApi bookingApi = this.repository.api;
        String string = this.firstName;
        String string2 = this.dateOfBirth;
        return bookingApi.searchBooking(this.bookingCode, this.lastName, string, string2);
    }

    @Override
    public final y8.b_2 l() {
        return this.repository.database.bookingDao().getBooking(this.bookingCode);
    }

    @Override
    public final Object m(u0_2 response) {
        y_2.j("response", response);
        return (BookingResponse)response.b;
    }

    @Override
    public final void n(Object object) {
        object = (BookingResponse)object;
        this.repository.database.bookingDao().insertBooking((BookingResponse)object);
        // The flag object comes from the caller, so clearing it after the save is seen by anything
        // else holding it. v then stops asking for a fetch.
        this.refreshFlag.a = false;
    }

    @Override
    public final boolean v(Object object) {
        object = (BookingResponse)object;
        return this.refreshFlag.a;
    }
}
