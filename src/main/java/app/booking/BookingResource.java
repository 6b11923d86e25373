package app.booking;

import androidx.fragment.app.k0_2;

import c6.y_2;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.BookingResponse;

/**
 * Loads one booking with the bearer header and stores each response through insertBooking.
 */
public final class BookingResource
extends h.b_2 {
    public final String bookingCode;
    public final BookingRepository repository;
    /**
     * shouldFetch starts true and nothing in this class clears it, and v returns it unchanged.
     */
    public boolean shouldFetch;

    public BookingResource(BookingRepository bookingRepository, String string) {
        super(1);
        this.repository = bookingRepository;
        this.bookingCode = string;
        this.shouldFetch = true;
    }

    @Override
    public final m8.l_2 b() {
        BookingRepository repository = this.repository;
        m8.l_2<u0_2<BookingResponse>> l = repository.api.getBooking(BookingRepository.bearerHeader(repository), this.bookingCode);
        k0_2 k0 = new k0_2(0, this);
        return new y8.d_2(l, k0, 1);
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
    }

    @Override
    public final boolean v(Object object) {
        object = (BookingResponse)object;
        return this.shouldFetch;
    }
}
