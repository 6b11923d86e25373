package app.booking;

import android.os.Build;

import c6.y_2;

import com.jallanor.eckeroline.model.RegisterDeviceRequest;

import net.ellazo.BookingApi;

/**
 * Kinds 0 and 1 map a device id to a booking connection call. Kind 2 and any other kind handle an
 * error from such a call instead.
 */
public final class RegisterDeviceFunction implements p8.d_2 {
    public final String bookingCode;
    public final int kind;
    public final BookingRepository repository;

    public RegisterDeviceFunction(BookingRepository bookingRepository, String string, int n) {
        this.kind = n;
        this.repository = bookingRepository;
        this.bookingCode = string;
    }

    /**
     * Kind 0 posts a RegisterDeviceRequest with the device model, and kind 1 sends the same data
     * as separate arguments to getBookingConnection. Both send the bearer header and attach a
     * ConnectBookingTask for the same booking code.
     */
    public final m8.c_2 registerDevice(String deviceId) {
        BookingRepository repository = this.repository;
        String bookingCode = this.bookingCode;
        switch (this.kind) {
            default: {
                y_2.j("deviceId", deviceId);
                String model = Build.MODEL;
                y_2.i("MODEL", model);
                RegisterDeviceRequest request = new RegisterDeviceRequest(deviceId, model);
                return repository.api.connectBooking(BookingRepository.bearerHeader(repository), bookingCode, request).g(c9.e_2.b).b(new ConnectBookingTask(repository, bookingCode, 0));
            }
            case 1: {
                y_2.j("deviceId", deviceId);
                BookingApi api = repository.api;
                String header = BookingRepository.bearerHeader(repository);
                String model = Build.MODEL;
                y_2.i("MODEL", model);
                return api.getBookingConnection(header, deviceId, model, bookingCode).b(new ConnectBookingTask(repository, bookingCode, 2));
            }
        }
    }

    @Override
    public final Object b(Object object) {
        switch (this.kind) {
            default: {
                return this.handleRegisterError((Throwable)object);
            }
            case 2: {
                return this.handleRegisterError((Throwable)object);
            }
            case 1: {
                return this.registerDevice((String)object);
            }
            case 0: 
        }
        return this.registerDevice((String)object);
    }

    public final m8.c_2 handleRegisterError(Throwable throwable) {
        BookingRepository repository = this.repository;
        String bookingCode = this.bookingCode;
        switch (this.kind) {
            default: {
                y_2.j("error", throwable);
                fb.d_2.a.d(throwable);
                // Any error other than a cb.r_2 whose a is 403 or 404 breaks out to the
                // countConnectedBookings fallback at the end.
                if (!(throwable instanceof cb.r_2)) break;
                int n = ((cb.r_2)throwable).a;
                if (n != 403 && n != 404) break;
                // For 403 or 404 the passengers are queried again, yet the original error is still
                // returned.
                repository.queryBookingPassengers(bookingCode);
                return m8.a_2.e(throwable);
            }
            case 2: {
                y_2.j("error", throwable);
                fb.d_2.a.d(throwable);
                // Kind 2 reacts this way only to 404, so a 403 goes to the count fallback like any
                // other error.
                if (!(throwable instanceof cb.r_2) || ((cb.r_2)throwable).a != 404) return BookingRepository.countConnectedBookings(repository, bookingCode);
                repository.queryBookingPassengers(bookingCode);
                return m8.a_2.e(throwable);
            }
        }
        return BookingRepository.countConnectedBookings(repository, bookingCode);
    }
}
