/*
 * Gets a guest key for a booking. createCall waits for the device id from the repository's
 * SingleSubject, then KeyRequestFunction builds the key request with the booking code, key type,
 * device name and passenger details. The work runs on the io scheduler and the result is delivered
 * on the Android main thread. The returned KeyResponse is stored in the key table and read back by
 * booking code, and shouldFetch reports a public flag that starts true.
 */
package app.booking;

import app.util.NullChecks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import retrofit2.Response;


import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.PassengerInfo;

public final class GuestKeyResource
extends NetworkBoundResource {
    public final String bookingCode;
    public final String deviceName;
    public final PassengerInfo passenger;
    public final int keyType;
    public final BookingRepository repository;
    public boolean shouldFetch;

    public GuestKeyResource(BookingRepository bookingRepository, String bookingCode, int keyType, String deviceName, PassengerInfo passengerInfo) {
        super(1);
        this.repository = bookingRepository;
        this.bookingCode = bookingCode;
        this.keyType = keyType;
        this.deviceName = deviceName;
        this.passenger = passengerInfo;
        this.shouldFetch = true;
    }

    @Override
    public final Single createCall() {
        BookingRepository repository = this.repository;
        SingleSubject<String> deviceRepository = repository.deviceRepository;
        KeyRequestFunction keyRequestFunction = new KeyRequestFunction(repository, this.bookingCode, this.keyType, this.deviceName, this.passenger, this);
        // A SingleSubject replays its single value to later subscribers, so once the device id is
        // known each call gets it at once. Before that, the request waits until the subject
        // succeeds.
        return deviceRepository.flatMap(keyRequestFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final Single loadFromDb() {
        // Reads the same key lookup as KeyResource for the same booking code, so a save by either
        // resource is seen by the other.
        return this.repository.database.bookingDao().getKey(this.bookingCode);
    }

    @Override
    public final Object processResponse(Response response) {
        NullChecks.checkNotNullParameter("response", response);
        return (KeyResponse)response.body();
    }

    @Override
    public final void saveCallResult(Object object) {
        object = (KeyResponse)object;
        this.repository.database.bookingDao().insertKey((KeyResponse)object);
    }

    @Override
    public final boolean shouldFetch(Object object) {
        object = (KeyResponse)object;
        // The cached key is only cast, so the fetch decision rests on the flag alone.
        return this.shouldFetch;
    }
}
