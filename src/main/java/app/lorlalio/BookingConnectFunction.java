package app.lorlalio;

import android.os.Build;

import androidx.fragment.app.k0_2;

import com.jallanor.eckeroline.model.PassengerInfo;

import app.booking.BookingConnectStep;
import app.booking.BookingRepository;
import app.booking.DeviceConnectStep;
import app.booking.KeyResource;
import app.booking.PassengerCall;
import app.booking.RepositoryCall;

import chains.ChainedStream;

import completion.CompletionStep;
import completion.ScheduledCompletion;

import device.DeviceRepository;

import functions.Mapper;

import mainthread.MainScheduler;

import reactive.Completion;
import reactive.TaskScheduler;

import schedulers.SchedulerPool;

import singles.TransformedSingle;

import streams.DeferredStream;

import support.ArgChecks;

/**
 * The input type depends on kind: kind 0 takes a Boolean, kind 1 a PassengerInfo, and any other
 * kind a device id String. The first constructor always produces kind 1 with a LorlaLioManager
 * target.
 */
public final class BookingConnectFunction implements Mapper {

    public final int kind;

    public final Object target;

    public final Object extra;
    public final String bookingCode;

    public final int cabinType;

    public final String cabinNumber;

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

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        String str = this.bookingCode;
        Object targetObj = this.target;
        Object extraObj = this.extra;
        switch (kind) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                LorlaLioManager lorlaLioManager = (LorlaLioManager) targetObj;
                // A false input falls back to connectBooking, which fetches credentials and
                // continues with a kind 1 instance of this function.
                if (!booleanValue) {
                    return lorlaLioManager.connectBooking(str, this.cabinNumber, (String) extraObj, this.cabinType);
                }
                ArgChecks.checkParameter("bookingCode", str);
                BookingRepository bookingRepository = lorlaLioManager.api;
                // Order matters: repository call 1 runs on the background pool, then call 2, then
                // DeviceConnectStep. Only after all three complete does the chain move on to the
                // key request.
                RepositoryCall firstCall = new RepositoryCall(bookingRepository, str, 1);
                DeviceRepository deviceRepository = bookingRepository.deviceRepository;
                ScheduledCompletion scheduled = new CompletionStep(deviceRepository, 2, firstCall).subscribeOn(SchedulerPool.background);
                RepositoryCall secondCall = new RepositoryCall(bookingRepository, str, 2);
                CompletionStep afterSecond = new CompletionStep(scheduled, 1, secondCall);
                DeviceConnectStep connectStep = new DeviceConnectStep(1, lorlaLioManager, str);
                CompletionStep connected = new CompletionStep(afterSecond, 1, connectStep);
                ConnectDeviceSupplier supplier = new ConnectDeviceSupplier(this.cabinType, lorlaLioManager, this.cabinNumber, this.bookingCode, (String) extraObj);
                // The supplier is wrapped rather than called here, so no key request is built
                // while this chain is assembled.
                DeferredStream deferred = new DeferredStream(supplier, 0);
                return new ChainedStream(connected, 0, deferred);
            }
            case 1: {
                PassengerInfo passengerInfo = (PassengerInfo) obj;
                ArgChecks.checkParameter("passenger", passengerInfo);
                LorlaLioManager lorlaLioManager = (LorlaLioManager) targetObj;
                ArgChecks.checkParameter("bookingCode", str);
                BookingRepository bookingRepository = lorlaLioManager.api;
                PassengerCall passengerCall = new PassengerCall(bookingRepository, str, passengerInfo);
                DeviceRepository deviceRepository = bookingRepository.deviceRepository;
                // Passenger path: register via PassengerCall, then repository call 3, then
                // BookingConnectStep. These steps run in the background and are observed on the
                // main thread before the key is requested.
                Completion registration = new CompletionStep(deviceRepository, 2, passengerCall);
                TaskScheduler background = SchedulerPool.background;
                ScheduledCompletion scheduled = registration.subscribeOn(background);
                RepositoryCall confirmCall = new RepositoryCall(bookingRepository, str, 3);
                CompletionStep afterConfirm = new CompletionStep(scheduled, 1, confirmCall);
                BookingConnectStep connectStep = new BookingConnectStep(lorlaLioManager, str, passengerInfo, 1);
                ScheduledCompletion connected = new CompletionStep(afterConfirm, 1, connectStep).subscribeOn(background);
                TaskScheduler mainScheduler = MainScheduler.get();
                ScheduledCompletion observed = new ScheduledCompletion(connected, mainScheduler, 0);
                PassengerConnectSupplier supplier = new PassengerConnectSupplier(this.cabinNumber, lorlaLioManager, this.bookingCode, this.cabinType, (String) extraObj, passengerInfo);
                DeferredStream deferred = new DeferredStream(supplier, 0);
                return new ChainedStream(observed, 0, deferred);
            }
            default: {
                String deviceId = (String) obj;
                ArgChecks.checkParameter("deviceId", deviceId);
                BookingRepository bookingRepository = (BookingRepository) targetObj;
                // The key request carries the bearer header, the device id, the device model, the
                // booking code, and the cabin type and number.
                return new TransformedSingle(bookingRepository.api.getLorlaLio(BookingRepository.bearerHeader(bookingRepository), deviceId, Build.MODEL, str, this.cabinType, this.cabinNumber), new k0_2(1, (KeyResource) extraObj), 1);
            }
        }
    }
}
