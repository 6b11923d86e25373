/*
 * Function used by the key-loading chains. ConnectDeviceSupplier flatMaps KeyResource responses
 * through kind 1 and PassengerConnectSupplier through kind 0, and both paths end in
 * LorlaLioManager.createLorlaLio. Kind 3 acts as an error handler that reads a mutable
 * Ref.BooleanRef flag at the moment the error arrives, not at construction. It then either
 * attempts a device registration or re-emits the error.
 */
package app.lorlalio;

import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.PassengerInfo;

import app.booking.BookingConnectStep;
import app.booking.SessionContext;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import kotlin.jvm.internal.Ref;

import java.io.Serializable;

import timber.log.Timber;

import app.util.NullChecks;

/**
 * Mapper with two roles chosen by kind. Kinds 0 to 2 turn a KeyResponse into a LorlaLio stream.
 * Kind 3 is built only by the second constructor and turns a failure into a device registration
 * step or passes the error on.
 */
public final class KeyResponseMapper implements Function {

    /**
     * Kinds 0 to 2 map responses; kind 3 or any higher value takes the error branch in apply.
     */
    public final int kind;
    public final LorlaLioManager manager;
    public final String bookingCode;

    /* Cabin number, or the registration flag for kind 3 */
    public final Serializable extra;

    /* Cabin category, or the passenger for kind 3 */
    public final Object detail;

    /**
     * Stores the cabin number and cabin category in extra and detail, the fields that kind 3 uses
     * for other types.
     */
    public KeyResponseMapper(int kind, LorlaLioManager lorlaLioManager, String bookingCode, String cabinNumber, String cabinCategory) {
        this.kind = kind;
        this.manager = lorlaLioManager;
        this.bookingCode = bookingCode;
        this.extra = cabinNumber;
        this.detail = cabinCategory;
    }

    /**
     * Always kind 3; the flag is kept by reference, so apply sees any later change to its element.
     */
    public KeyResponseMapper(Ref.BooleanRef isRegistered, LorlaLioManager lorlaLioManager, String bookingCode, PassengerInfo passengerInfo) {
        this.kind = 3;
        this.extra = isRegistered;
        this.manager = lorlaLioManager;
        this.bookingCode = bookingCode;
        this.detail = passengerInfo;
    }

    /**
     * All branches are identical. The casts of extra and detail to String hold only for instances
     * built by the first constructor, so on a kind 3 instance this method throws
     * ClassCastException.
     */
    public final Observable mapKeyResponse(KeyResponse keyResponse) {
        String bookingCode = this.bookingCode;
        LorlaLioManager lorlaLioManager = this.manager;
        Object category = this.detail;
        Object number = this.extra;
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("keyResponse", keyResponse);
                return LorlaLioManager.createLorlaLio(lorlaLioManager, bookingCode, keyResponse, (String) number, (String) category);
            case 1:
                NullChecks.checkNotNullParameter("keyResponse", keyResponse);
                return LorlaLioManager.createLorlaLio(lorlaLioManager, bookingCode, keyResponse, (String) number, (String) category);
            default:
                NullChecks.checkNotNullParameter("keyResponse", keyResponse);
                return LorlaLioManager.createLorlaLio(lorlaLioManager, bookingCode, keyResponse, (String) number, (String) category);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 0 to 2 expect a KeyResponse, and every other kind expects a Throwable.
        int kind = this.kind;
        Object passengerObj = this.detail;
        Object registeredFlag = this.extra;
        String bookingCode = this.bookingCode;
        LorlaLioManager lorlaLioManager = this.manager;
        switch (kind) {
            case 0:
                return mapKeyResponse((KeyResponse) obj);
            case 1:
                return mapKeyResponse((KeyResponse) obj);
            case 2:
                return mapKeyResponse((KeyResponse) obj);
            default:
                Throwable error = (Throwable) obj;
                NullChecks.checkNotNullParameter("it", error);
                // Registration is tried only while the flag is still false. For example, if
                // element has already been set to true, the original error is re-emitted unchanged
                // through Completable.error.
                if (!((Ref.BooleanRef) registeredFlag).element) {
                    Timber.d("The device isn't registered. Try to register the device");
                    SessionContext sessionContext = lorlaLioManager.sessionContext;
                    PassengerInfo passengerInfo = (PassengerInfo) passengerObj;
                    sessionContext.getClass();
                    NullChecks.checkNotNullParameter("bookingCode", bookingCode);
                    NullChecks.checkNotNullParameter("passenger", passengerInfo);
                    BookingConnectStep connectStep = new BookingConnectStep(sessionContext, bookingCode, passengerInfo, 0);
                    SingleSubject<String> deviceRepository = sessionContext.deviceRepository;
                    // The registration waits for the session's device id subject, runs on io and
                    // reports completion on the main thread. The original error is then dropped,
                    // so the caller sees completion if registration succeeds.
                    Completable registration = deviceRepository.flatMapCompletable(connectStep).subscribeOn(Schedulers.io());
                    return registration.observeOn(AndroidSchedulers.mainThread());
                }
                return Completable.error(error);
        }
    }
}
