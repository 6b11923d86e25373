/*
 * Entry point that turns a booking into a LorlaLio cabin key. requestLorlaLio chooses the
 * signed-in or guest path from the stored access token and hands it to a kind 0
 * BookingConnectFunction, whose guest path comes back through connectBooking. createLorlaLio is
 * the final step shared by the mapping kinds of KeyResponseMapper and by the stored-key fallback.
 * onConnectFailed reacts only to a 404 from the backend.
 */
package app.lorlalio;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.LorlaLio;
import com.jallanor.eckeroline.model.KeyResponse;

import app.booking.BookingRepository;
import app.booking.LorlaLioStore;
import app.booking.PreferenceStore;
import app.booking.MappingFunction;
import app.booking.SessionContext;
import app.booking.TokenStorage;
import app.booking.TokenStore;

import retrofit2.HttpException;

import app.util.DateUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.util.NullChecks;

public final class LorlaLioManager {

    public final BookingRepository bookingRepository;

    public final SessionContext sessionContext;

    public final TokenStore keyStore;

    public final EckeroDb database;

    /** The cabin keys stored on the phone. */
    public final LorlaLioStore store;

    /**
     * Only the repository, session, token store and database are kept; the PreferenceStore
     * argument is not stored, and store wraps the same database.
     */
    public LorlaLioManager(BookingRepository api, SessionContext bookingStore, PreferenceStore broadcastRegistrar, TokenStore keyStore, EckeroDb database) {
        this.bookingRepository = api;
        this.sessionContext = bookingStore;
        this.keyStore = keyStore;
        this.database = database;
        this.store = new LorlaLioStore(database);
    }

    /**
     * A null keyData gives an error stream instead of a LorlaLio. The last constructor argument is
     * true while the current UTC time lies before the response's validTimeEnd: an end one hour
     * ahead gives true, and an end already passed gives false.
     */
    public static final Observable createLorlaLio(LorlaLioManager lorlaLioManager, String bookingNumber, KeyResponse keyResponse, String cabinNumber, String cabinCategory) {
        String keyData = keyResponse.getKeyData();
        if (keyData == null) {
            return Observable.error(new NullPointerException("Key data was empty"));
        }
        TimeZone timeZone = DateUtils.eetZone;
        Date dateNowUtc = DateUtils.nowUtc();
        Date date = DateUtils.parseUtcDate(keyResponse.getValidTimeEnd());
        return Observable.just(new LorlaLio(bookingNumber, keyData, cabinNumber, cabinCategory, dateNowUtc.before(date)));
    }

    /**
     * Acts only on an HttpException with status 404 and ignores every other error. The Completable
     * is subscribed on io and left to run on its own, reporting success through DeleteLogRunnable
     * kind 0 and failure through KeyDeleteCallback kind 0.
     */
    public static final void onConnectFailed(LorlaLioManager lorlaLioManager, Throwable error, String bookingCode) {
        if ((error instanceof HttpException) && ((HttpException) error).code() == 404) {
            Completable deletion = lorlaLioManager.bookingRepository.queryBookingDetails(bookingCode).subscribeOn(Schedulers.io());
            DeleteLogRunnable onDeleted = new DeleteLogRunnable(bookingCode, 0);
            KeyDeleteCallback onError = new KeyDeleteCallback(bookingCode, 0);
            deletion.subscribe(onDeleted, onError);
        }
    }

    public final Observable connectBooking(String bookingNumber, String cabinNumber, String cabinCategory, int type) {
        BookingRepository bookingRepository = this.bookingRepository;
        bookingRepository.getClass();
        NullChecks.checkNotNullParameter("bookingNumber", bookingNumber);
        // Loads the booking's stored credentials on io and maps them with CREDENTIALS_TO_PASSENGER
        // into the PassengerInfo that a kind 1 BookingConnectFunction needs; that function's
        // Observable becomes the result.
        Single credentials = bookingRepository.getCredentials(bookingNumber).subscribeOn(Schedulers.io());
        MappingFunction mapping = MappingFunction.CREDENTIALS_TO_PASSENGER;
        Single mapped = credentials.flatMap(mapping);
        return mapped.flatMapObservable(new BookingConnectFunction(type, this, bookingNumber, cabinNumber, cabinCategory));
    }

    /**
     * Fetches the cabin key of the journey: through the signed-in user's device connection when an
     * access token is held, otherwise through the booking's stored guest credentials. While the
     * backend can't be reached, the stored key (if any) stands in.
     */
    @SuppressWarnings("unchecked")
    public final Observable<LorlaLio> requestLorlaLio(List<KeyResponse> stored, String bookingNumber, String cabinNumber, String cabinCategory, int journeyNumber) {
        // The sign-in state is read once per call, so a token added later affects only later
        // calls.
        boolean signedIn = ((TokenStorage) keyStore).getToken("access_token") != null;
        Observable<LorlaLio> fetched = (Observable<LorlaLio>) new BookingConnectFunction(this, bookingNumber, journeyNumber, cabinNumber, cabinCategory, 0).apply(signedIn);
        if (stored.isEmpty()) {
            return fetched;
        }
        // Only an IOException falls back to the first stored key. The key is rebuilt through
        // createLorlaLio, so its validity is checked again against the current time. An HTTP
        // error, for example, still reaches the subscriber.
        return fetched.onErrorResumeNext(error -> error instanceof IOException
                ? createLorlaLio(this, bookingNumber, stored.get(0), cabinNumber, cabinCategory) : Observable.error((Throwable) error));
    }

    /** Fetches the journey's cabin key from the backend, with no stored key to fall back on. */
    public final Observable<LorlaLio> fetchLorlaLio(String bookingNumber, String cabinNumber, String cabinCategory, int journeyNumber) {
        return requestLorlaLio(Collections.emptyList(), bookingNumber, cabinNumber, cabinCategory, journeyNumber);
    }
}
