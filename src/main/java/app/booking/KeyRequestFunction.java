package app.booking;

import android.os.Build;

import app.util.NullChecks;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.PassengerInfo;

import net.ellazo.BookingApi;

/**
 * Turns a device id into a guest cabin key request without a bearer header. passenger must be
 * non-null, since its birth date and names are read here.
 */
public final class KeyRequestFunction implements Function {
    public final BookingRepository repository;
    public final String reference;
    public final GuestKeyResource resource;
    public final String name;
    public final PassengerInfo passenger;
    public final int type;

    public KeyRequestFunction(BookingRepository bookingRepository, String string, int n, String string2, PassengerInfo passengerInfo, GuestKeyResource guestKeyResource) {
        this.repository = bookingRepository;
        this.reference = string;
        this.type = n;
        this.name = string2;
        this.passenger = passengerInfo;
        this.resource = guestKeyResource;
    }

    @Override
    public final Object apply(Object object) {
        String deviceId = (String)object;
        NullChecks.checkNotNullParameter("deviceId", deviceId);
        BookingApi api = this.repository.api;
        String string = Build.MODEL;
        NullChecks.checkNotNullExpressionValue("MODEL", string);
        String string3 = this.reference;
        int n = this.type;
        String string4 = this.name;
        PassengerInfo passengerInfo = this.passenger;
        // Argument order is device id, model, booking reference, key type and name, then birth
        // date, first name and last name.
        Single<Response<KeyResponse>> l = api.getGuestLorlaLio(deviceId, string, string3, n, string4, passengerInfo.getDob(), passengerInfo.getFirstName(), passengerInfo.getLastName());
        return l;
    }
}
