/*
 * Turns a device id into the guest key request, adding the device model from Build.MODEL, the
 * booking reference, key type, device name and the passenger's birth date, first name and last
 * name. apply only builds the Single. The request is sent when that Single is subscribed, which
 * GuestKeyResource does through flatMap.
 */
package app.booking;

import android.os.Build;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.PassengerInfo;

import net.ellazo.BookingApi;

public final class KeyRequestFunction implements Function {
    public final BookingRepository repository;
    public final String reference;
    public final GuestKeyResource resource;
    public final String name;
    public final PassengerInfo passenger;
    public final int type;

    public KeyRequestFunction(BookingRepository bookingRepository, String reference, int type, String name, PassengerInfo passengerInfo, GuestKeyResource guestKeyResource) {
        this.repository = bookingRepository;
        this.reference = reference;
        this.type = type;
        this.name = name;
        this.passenger = passengerInfo;
        this.resource = guestKeyResource;
    }

    @Override
    public final Object apply(Object object) {
        // The cast throws ClassCastException if the upstream emits something other than a String.
        String deviceId = (String)object;
        NullChecks.checkNotNullParameter("deviceId", deviceId);
        BookingApi api = this.repository.api;
        String model = Build.MODEL;
        NullChecks.checkNotNullExpressionValue("MODEL", model);
        String reference = this.reference;
        int type = this.type;
        String name = this.name;
        // A null passenger throws NullPointerException on the getDob call below, before any
        // request exists.
        PassengerInfo passengerInfo = this.passenger;
        // Birth date comes before first and last name in this call, which is a different order
        // from the stored fields.
        Single<Response<KeyResponse>> request = api.getGuestLorlaLio(deviceId, model, reference, type, name, passengerInfo.getDob(), passengerInfo.getFirstName(), passengerInfo.getLastName());
        return request;
    }
}
