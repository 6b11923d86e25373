package app.booking;

import c6.y_2;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.BookingResponse;

/**
 * The local lookup uses the code held in bookingCodeRef, not the constructor's code. After a save
 * the holder takes the code from the response, so later lookups follow the server's value.
 */
public final class BookingByCodeResource
extends h.b_2 {
    public final s9.q bookingCodeRef;
    public final BookingRepository repository;
    public final String bookingCode;

    public BookingByCodeResource(s9.q bookingCodeRef, BookingRepository bookingRepository, String string) {
        super(1);
        this.bookingCodeRef = bookingCodeRef;
        this.repository = bookingRepository;
        this.bookingCode = string;
    }

    @Override
    public final m8.l_2 b() {
        return this.repository.api.getBookingByReference(this.bookingCode);
    }

    @Override
    public final y8.b_2 l() {
        return this.repository.database.bookingDao().getBooking((String)this.bookingCodeRef.a);
    }

    @Override
    public final Object m(u0_2 response) {
        y_2.j("response", response);
        return (BookingResponse)response.b;
    }

    @Override
    public final void n(Object object) {
        object = (BookingResponse)object;
        this.bookingCodeRef.a = ((BookingResponse)object).getBookingCode();
        this.repository.database.bookingDao().insertBooking((BookingResponse)object);
    }

    @Override
    public final boolean v(Object object) {
        object = (BookingResponse)object;
        // Always true, so every check asks for a fresh fetch.
        return true;
    }
}
