/*
 * Builds the reactive chain that connects this device to a booking and yields its cabin key, with
 * one branch per kind chosen in apply. LorlaLioManager.requestLorlaLio applies kind 0 to a
 * signed-in flag. The guest path of kind 0 goes through connectBooking, which maps the booking's
 * credentials to a PassengerInfo and feeds it to a kind 1 instance. Kinds 0 and 1 first run a
 * Completable connection chain on the io scheduler. Only after it completes does Observable.defer
 * build the key request in ConnectDeviceSupplier or PassengerConnectSupplier.
 */
package app.lorlalio;

import android.os.Build;

import com.jallanor.eckeroline.model.PassengerInfo;

import app.booking.BookingConnectStep;
import app.booking.BookingRepository;
import app.booking.DeviceConnectStep;
import app.booking.KeyResource;
import app.booking.ConnectGuestFunction;
import app.booking.RegisterDeviceFunction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import app.util.NullChecks;

/**
 * The input type depends on kind: kind 0 takes a Boolean, kind 1 a PassengerInfo, and any other
 * kind a device id String. The first constructor always produces kind 1 with a LorlaLioManager
 * target.
 */
public final class BookingConnectFunction implements Function {

    /**
     * Selects the branch in apply and with it the runtime type apply expects; an argument of
     * another type fails with ClassCastException at the cast.
     */
    public final int kind;

    /**
     * A LorlaLioManager for kinds 0 and 1 and a BookingRepository for any other kind; apply casts
     * it without checking.
     */
    public final Object target;

    /**
     * The cabin category String for kinds 0 and 1, passed on to connectBooking or to the
     * suppliers.
     */
    public final Object extra;
    public final String bookingCode;

    /**
     * Passed on unchanged as the int type to connectBooking, to the suppliers and, for other
     * kinds, to getLorlaLio.
     */
    public final int cabinType;

    /**
     * May be null; the suppliers then emit a NullPointerException error instead of requesting a
     * key.
     */
    public final String cabinNumber;

    /**
     * The argument order differs from the field order: category goes into extra and type into
     * cabinType.
     */
    public BookingConnectFunction(int type, LorlaLioManager lorlaLioManager, String code, String number, String category) {
        this.kind = 1;
        this.target = lorlaLioManager;
        this.bookingCode = code;
        this.cabinNumber = number;
        this.cabinType = type;
        this.extra = category;
    }

    /**
     * For kinds 0 and 1 the target must be a LorlaLioManager and extra the cabin category. For
     * other kinds the target is a BookingRepository and extra a KeyResource.
     */
    public BookingConnectFunction(Object targetObj, String code, int type, String number, Object extraObj, int kind) {
        this.kind = kind;
        this.target = targetObj;
        this.bookingCode = code;
        this.cabinType = type;
        this.cabinNumber = number;
        this.extra = extraObj;
    }

    /**
     * Reads every field into a local once, then dispatches on kind; nothing is subscribed here, so
     * the returned stream runs only when its caller subscribes.
     */
    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        String bookingCode = this.bookingCode;
        Object targetObj = this.target;
        Object extraObj = this.extra;
        switch (kind) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                LorlaLioManager lorlaLioManager = (LorlaLioManager) targetObj;
                // Without a sign-in, the guest path via connectBooking is used, which comes back
                // into this class as kind 1 carrying the booking's PassengerInfo.
                if (!booleanValue) {
                    return lorlaLioManager.connectBooking(bookingCode, this.cabinNumber, (String) extraObj, this.cabinType);
                }
                NullChecks.checkNotNullParameter("bookingCode", bookingCode);
                BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
                RegisterDeviceFunction firstCall = new RegisterDeviceFunction(bookingRepository, bookingCode, 1);
                SingleSubject<String> deviceRepository = bookingRepository.deviceRepository;
                // flatMapCompletable waits for the repository's device id subject to emit, so
                // nothing below proceeds before a device id exists.
                Completable scheduled = deviceRepository.flatMapCompletable(firstCall).subscribeOn(Schedulers.io());
                RegisterDeviceFunction secondCall = new RegisterDeviceFunction(bookingRepository, bookingCode, 2);
                // Each onErrorResumeNext receives the failure of the step before it: if the
                // variant 1 registration fails, variant 2 runs, and if that fails,
                // DeviceConnectStep runs; a step that completes skips the later ones.
                Completable afterSecond = scheduled.onErrorResumeNext(secondCall);
                DeviceConnectStep connectStep = new DeviceConnectStep(1, lorlaLioManager, bookingCode);
                Completable connected = afterSecond.onErrorResumeNext(connectStep);
                ConnectDeviceSupplier supplier = new ConnectDeviceSupplier(this.cabinType, lorlaLioManager, this.cabinNumber, this.bookingCode, (String) extraObj);
                // defer holds off building the key request until andThen subscribes to it, which
                // happens only after the connection Completable completes; an error there skips
                // the supplier entirely.
                Observable deferred = Observable.defer(supplier);
                return connected.andThen(deferred);
            }
            case 1: {
                PassengerInfo passengerInfo = (PassengerInfo) obj;
                NullChecks.checkNotNullParameter("passenger", passengerInfo);
                LorlaLioManager lorlaLioManager = (LorlaLioManager) targetObj;
                NullChecks.checkNotNullParameter("bookingCode", bookingCode);
                BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
                ConnectGuestFunction passengerCall = new ConnectGuestFunction(bookingRepository, bookingCode, passengerInfo);
                SingleSubject<String> deviceRepository = bookingRepository.deviceRepository;
                Completable registration = deviceRepository.flatMapCompletable(passengerCall);
                Scheduler background = Schedulers.io();
                Completable scheduled = registration.subscribeOn(background);
                RegisterDeviceFunction confirmCall = new RegisterDeviceFunction(bookingRepository, bookingCode, 3);
                Completable afterConfirm = scheduled.onErrorResumeNext(confirmCall);
                BookingConnectStep connectStep = new BookingConnectStep(lorlaLioManager, bookingCode, passengerInfo, 1);
                // Subscribing on io again also covers the resume steps; observeOn then moves the
                // completion, and with it the subscription to the deferred supplier, onto the
                // Android main thread.
                Completable connected = afterConfirm.onErrorResumeNext(connectStep).subscribeOn(background);
                Completable observed = connected.observeOn(AndroidSchedulers.mainThread());
                PassengerConnectSupplier supplier = new PassengerConnectSupplier(this.cabinNumber, lorlaLioManager, this.bookingCode, this.cabinType, (String) extraObj, passengerInfo);
                Observable deferred = Observable.defer(supplier);
                return observed.andThen(deferred);
            }
            default: {
                String deviceId = (String) obj;
                NullChecks.checkNotNullParameter("deviceId", deviceId);
                BookingRepository bookingRepository = (BookingRepository) targetObj;
                // Build.MODEL sends the phone's model name with the request, and
                // BookingRepository.bearerHeader builds the authorization header from the
                // repository.
                return bookingRepository.api.getLorlaLio(BookingRepository.bearerHeader(bookingRepository), deviceId, Build.MODEL, bookingCode, this.cabinType, this.cabinNumber);
            }
        }
    }
}
