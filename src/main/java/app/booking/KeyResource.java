/*
 * Gets a key for an authenticated booking. createCall waits for the device id from the
 * repository's SingleSubject, then flatMaps it through BookingConnectFunction, whose Single
 * becomes the call. Work runs on io and results arrive on the Android main thread. The KeyResponse
 * is stored in the key table and read back by booking code, and shouldFetch reports a public flag
 * that starts true.
 */
package app.booking;

import app.lorlalio.BookingConnectFunction;

import app.util.NullChecks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import retrofit2.Response;


import com.jallanor.eckeroline.model.KeyResponse;

public final class KeyResource
extends NetworkBoundResource {
    public final String bookingCode;
    public final String deviceName;
    public final int keyType;
    public final BookingRepository repository;
    public boolean shouldFetch;

    public KeyResource(BookingRepository bookingRepository, String bookingCode, int keyType, String deviceName) {
        super(1);
        this.repository = bookingRepository;
        this.bookingCode = bookingCode;
        this.keyType = keyType;
        this.deviceName = deviceName;
        this.shouldFetch = true;
    }

    @Override
    public final Single createCall() {
        BookingRepository repository = this.repository;
        SingleSubject<String> deviceRepository = repository.deviceRepository;
        BookingConnectFunction bookingConnectFunction = new BookingConnectFunction(repository, this.bookingCode, this.keyType, this.deviceName, this, 2);
        // subscribeOn covers subscribing to the subject and the mapped call, while observeOn moves
        // only the delivered result to the main thread.
        return deviceRepository.flatMap(bookingConnectFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final Single loadFromDb() {
        // Uses the same getKey lookup as GuestKeyResource, so either resource's saved key is
        // returned here for the same booking code.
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
        // The cached key is cast and ignored, so only the flag decides whether to fetch.
        return this.shouldFetch;
    }
}
