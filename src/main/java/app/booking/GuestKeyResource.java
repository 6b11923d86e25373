package app.booking;

import c6.y_2;

import app.net.call.u0_2;

import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.PassengerInfo;

/**
 * Guest counterpart of KeyResource. It uses the same local key lookup by booking code, but its
 * request carries passenger details and no bearer header.
 */
public final class GuestKeyResource
extends h.b_2 {
    public final String bookingCode;
    public final String deviceName;
    public final PassengerInfo passenger;
    public final int keyType;
    public final BookingRepository repository;
    public boolean shouldFetch;

    public GuestKeyResource(BookingRepository bookingRepository, String string, int n, String string2, PassengerInfo passengerInfo) {
        super(1);
        this.repository = bookingRepository;
        this.bookingCode = string;
        this.keyType = n;
        this.deviceName = string2;
        this.passenger = passengerInfo;
        this.shouldFetch = true;
    }

    @Override
    public final m8.l_2 b() {
        BookingRepository repository = this.repository;
        d9.f_2 deviceRepository = repository.deviceRepository;
        // The passenger is read only when KeyRequestFunction runs, so a null passenger fails then
        // rather than at construction.
        KeyRequestFunction keyRequestFunction = new KeyRequestFunction(repository, this.bookingCode, this.keyType, this.deviceName, this.passenger, this);
        return new y8.g_2(deviceRepository, keyRequestFunction, 0).i(c9.e_2.b).e(l8.c_2.a());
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
