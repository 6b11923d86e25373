package app.lorlalio;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.LorlaLio;
import com.jallanor.eckeroline.model.KeyResponse;

import app.booking.BookingRepository;
import app.booking.PreferenceStore;
import app.booking.MappingFunction;
import app.booking.SessionContext;
import app.booking.TokenStore;

import app.net.call.HttpError;

import app.util.DateUtils;

import chains.ChainedStream;

import java.util.Date;
import java.util.TimeZone;

import observers.CallbackObserver;

import reactive.Completion;
import reactive.Stream;

import schedulers.SchedulerPool;

import singles.MappedSingle;
import singles.ScheduledSingle;

import streams.SingleItemStream;

import support.ArgChecks;

/**
 * Builds cabin keys from booking API responses and drives the connection of this device to a
 * booking.
 */
public final class LorlaLioManager {

    public final BookingRepository api;

    public final SessionContext bookingStore;

    public final TokenStore keyStore;

    public final EckeroDb database;

    public LorlaLioManager(BookingRepository api, SessionContext bookingStore, PreferenceStore broadcastRegistrar, TokenStore keyStore, EckeroDb database) {
        this.api = api;
        this.bookingStore = bookingStore;
        this.keyStore = keyStore;
        this.database = database;
    }

    /**
     * Fails with a NullPointerException when the response has no key data. The key is marked valid
     * only if the current UTC time is strictly before the end of validity. For example, an end
     * equal to now gives false.
     */
    public static final Stream createLorlaLio(LorlaLioManager lorlaLioManager, String str, KeyResponse keyResponse, String cabinNumber, String cabinCategory) {
        String keyData = keyResponse.getKeyData();
        if (keyData == null) {
            return Stream.error(new NullPointerException("Key data was empty"));
        }
        TimeZone timeZone = DateUtils.eetZone;
        Date dateNowUtc = DateUtils.nowUtc();
        Date date = DateUtils.parseUtcDate(keyResponse.getValidTimeEnd());
        return new SingleItemStream(new LorlaLio(str, keyData, cabinNumber, cabinCategory, dateNowUtc.before(date)));
    }

    /**
     * Only an HTTP 404 triggers the call; other errors are ignored. The result is not returned to
     * the caller: success is logged by DeleteLogRunnable and failure by KeyDeleteCallback.
     */
    public static final void handleNotFound(LorlaLioManager lorlaLioManager, Throwable th, String str) {
        if ((th instanceof HttpError) && ((HttpError) th).code == 404) {
            Completion deletion = lorlaLioManager.api.queryBookingDetails(str).subscribeOn(SchedulerPool.background);
            DeleteLogRunnable onDeleted = new DeleteLogRunnable(str, 0);
            KeyDeleteCallback onError = new KeyDeleteCallback(str, 0);
            deletion.subscribe(new CallbackObserver(onDeleted, onError));
        }
    }

    /**
     * Credentials are fetched on the background pool and mapped. The result is then handed to a
     * kind 1 BookingConnectFunction, which expects a PassengerInfo.
     */
    public final ChainedStream connectBooking(String str, String cabinNumber, String cabinCategory, int type) {
        BookingRepository bookingRepository = this.api;
        bookingRepository.getClass();
        ArgChecks.checkParameter("bookingNumber", str);
        ScheduledSingle credentials = bookingRepository.getCredentials(str).subscribeOn(SchedulerPool.background);
        MappingFunction mapping = MappingFunction.instance;
        MappedSingle mapped = new MappedSingle(credentials, mapping, 0);
        return new ChainedStream(mapped, 1, new BookingConnectFunction(type, this, str, cabinNumber, cabinCategory));
    }
}
