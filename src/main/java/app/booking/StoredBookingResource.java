package app.booking;

import app.booking.query.BookingDao;
import app.booking.query.BookingQuery;

import c6.y_2;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.BookingResponse;

import net.ellazo.BookingApi;

/**
 * Loads a booking by code plus a fallback code and shares its refresh flag with the caller. After
 * a save the flag is cleared, so v stops asking for a fetch.
 */
public final class StoredBookingResource
extends h.b_2 {
    public final String bookingCode;
    public final String fallbackCode;
    public final s9.o_2 refreshFlag;
    public final BookingRepository repository;

    public StoredBookingResource(BookingRepository bookingRepository, s9.o_2 refreshFlag, String string, String string2) {
        super(1);
        this.repository = bookingRepository;
        this.refreshFlag = refreshFlag;
        this.bookingCode = string;
        this.fallbackCode = string2;
    }

    @Override
    public final m8.l_2 b() {
        BookingApi bookingApi = this.repository.api;
        String string = this.bookingCode;
        return bookingApi.getBookingByCode(string, this.fallbackCode);
    }

    @Override
    public final y8.b_2 l() {
        BookingDao dao = this.repository.database.bookingDao();
        // The query has one placeholder. A null code takes the query.G branch, so it never reaches
        // query.r.
        j1.x_2 query = j1.x_2.a(1, "SELECT * FROM BookingResponse WHERE bookingCode = ?");
        String string = this.bookingCode;
        if (string == null) {
            query.G(1);
        } else {
            query.r(1, string);
        }
        return ma.m_2.n(new BookingQuery(dao, query, 4));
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
        this.refreshFlag.a = false;
    }

    @Override
    public final boolean v(Object object) {
        object = (BookingResponse)object;
        return this.refreshFlag.a;
    }
}
