package app.booking;

import app.lorlalio.BookingConnectFunction;

import c6.y_2;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.KeyResponse;

/**
 * Cabin key for a booking. keyType and deviceName only reach the network request. The local copy
 * is read and written by booking code alone, the same lookup GuestKeyResource uses.
 */
public final class KeyResource
extends h.b_2 {
    public final String bookingCode;
    public final String deviceName;
    public final int keyType;
    public final BookingRepository repository;
    public boolean shouldFetch;

    public KeyResource(BookingRepository bookingRepository, String string, int n, String string2) {
        super(1);
        this.repository = bookingRepository;
        this.bookingCode = string;
        this.keyType = n;
        this.deviceName = string2;
        this.shouldFetch = true;
    }

    @Override
    public final m8.l_2 b() {
        BookingRepository repository = this.repository;
        d9.f_2 deviceRepository = repository.deviceRepository;
        // The request is built through deviceRepository with BookingConnectFunction kind 2, which
        // receives this resource.
        BookingConnectFunction bookingConnectFunction = new BookingConnectFunction(repository, this.bookingCode, this.keyType, this.deviceName, this, 2);
        return new y8.g_2(deviceRepository, bookingConnectFunction, 0).i(c9.e_2.b).e(l8.c_2.a());
    }

    @Override
    public final y8.b_2 l() {
        return this.repository.database.bookingDao().getKey(this.bookingCode);
    }

    @Override
    public final Object m(u0_2 response) {
        y_2.j("response", response);
        return (KeyResponse)response.b;
    }

    @Override
    public final void n(Object object) {
        object = (KeyResponse)object;
        this.repository.database.bookingDao().insertKey((KeyResponse)object);
    }

    @Override
    public final boolean v(Object object) {
        object = (KeyResponse)object;
        // shouldFetch starts true and this class never clears it.
        return this.shouldFetch;
    }
}
