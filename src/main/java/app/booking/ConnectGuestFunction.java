/*
 * Maps a device id to a Completable that links the device to a guest booking, in one of two ways
 * picked by which constructor built the instance. Kind 0 sends a ConnectGuestDeviceRequest with
 * the device id and passenger on the io scheduler. Kind 1 asks for a guest connection with the
 * device model and the passenger's birth date and names, and sets no scheduler. Both insert the
 * connected-booking row through ConnectBookingTask once the request completes.
 */
package app.booking;

import android.os.Build;

import app.util.NullChecks;

import com.jallanor.eckeroline.model.ConnectGuestDeviceRequest;
import com.jallanor.eckeroline.model.PassengerInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.ellazo.BookingApi;

public final class ConnectGuestFunction implements Function {
    public final String bookingCode;
    public final PassengerInfo passenger;
    public final int kind;
    public final BookingRepository repository;

    /**
     * Argument order decides the kind: passenger first gives kind 0, repository first gives kind
     * 1.
     */
    public ConnectGuestFunction(PassengerInfo passengerInfo, BookingRepository bookingRepository, String string) {
        this.kind = 0;
        this.passenger = passengerInfo;
        this.repository = bookingRepository;
        this.bookingCode = string;
    }

    public ConnectGuestFunction(BookingRepository bookingRepository, String string, PassengerInfo passengerInfo) {
        this.kind = 1;
        this.repository = bookingRepository;
        this.bookingCode = string;
        this.passenger = passengerInfo;
    }

    /**
     * Any kind other than 1 takes the default branch, so kind 0 posts the device request.
     */
    public final Completable connectGuest(String deviceId) {
        String bookingCode = this.bookingCode;
        BookingRepository repository = this.repository;
        PassengerInfo passenger = this.passenger;
        switch (this.kind) {
            default: {
                NullChecks.checkNotNullParameter("deviceId", deviceId);
                ConnectGuestDeviceRequest connectGuestDeviceRequest = new ConnectGuestDeviceRequest(deviceId, passenger);
                return repository.api.connectGuestDevice(bookingCode, connectGuestDeviceRequest).subscribeOn(Schedulers.io()).doOnComplete(new ConnectBookingTask(repository, bookingCode, 1));
            }
            case 1: {
                NullChecks.checkNotNullParameter("deviceId", deviceId);
                BookingApi api = repository.api;
                String model = Build.MODEL;
                NullChecks.checkNotNullExpressionValue("MODEL", model);
                // The passenger is dereferenced here, so a null passenger throws
                // NullPointerException in this branch, while kind 0 passes it into the request
                // object untouched.
                return api.getGuestConnection(deviceId, model, bookingCode, passenger.getDob(), passenger.getFirstName(), passenger.getLastName()).doOnComplete(new ConnectBookingTask(repository, bookingCode, 3));
            }
        }
    }

    @Override
    public final Object apply(Object object) {
        // Both branches call connectGuest, so the switch does not change the result. A non-String
        // input throws ClassCastException.
        switch (this.kind) {
            default: {
                return this.connectGuest((String)object);
            }
            case 0: 
        }
        return this.connectGuest((String)object);
    }
}
