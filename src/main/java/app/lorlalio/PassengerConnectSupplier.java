/*
 * Runs as the deferred supplier after the guest connection chain of BookingConnectFunction kind 1,
 * so get is called on the main thread once that Completable completes. It builds a
 * GuestKeyResource request for the passenger, maps the responses through a kind 0
 * KeyResponseMapper and moves the loading work onto io.
 */
package app.lorlalio;

import app.booking.BookingRepository;
import app.booking.DeviceConnectStep;
import app.booking.GuestKeyResource;

import com.jallanor.eckeroline.model.PassengerInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import timber.log.Timber;

import app.util.NullChecks;

/**
 * Passenger variant of ConnectDeviceSupplier. After the connection it loads the guest key for the
 * passenger and delivers the resulting LorlaLio stream on the main thread.
 */
public final class PassengerConnectSupplier implements Supplier {
    public final String bookingCode;
    public final String cabinCategory;
    public final String cabinNumber;
    public final int cabinType;
    public final LorlaLioManager manager;
    public final PassengerInfo passenger;

    /**
     * The parameter order differs from the field order; i is the cabin type.
     */
    public PassengerConnectSupplier(String number, LorlaLioManager lorlaLioManager, String code, int i, String category, PassengerInfo passengerInfo) {
        this.cabinNumber = number;
        this.manager = lorlaLioManager;
        this.bookingCode = code;
        this.cabinType = i;
        this.cabinCategory = category;
        this.passenger = passengerInfo;
    }

    @Override
    public final Object get() {
        int i = this.cabinType;
        LorlaLioManager lorlaLioManager = this.manager;
        NullChecks.checkNotNullParameter("this$0", lorlaLioManager);
        String bookingCode = this.bookingCode;
        NullChecks.checkNotNullParameter("$bookingCode", bookingCode);
        String category = this.cabinCategory;
        NullChecks.checkNotNullParameter("$cabinCategory", category);
        PassengerInfo passengerInfo = this.passenger;
        NullChecks.checkNotNullParameter("$passenger", passengerInfo);
        Timber.d("The device has been connected to the booking successfully");
        String number = this.cabinNumber;
        // A booking without an assigned cabin yields an error stream instead of a request, so no
        // key is loaded.
        if (number == null) {
            return Observable.error(new NullPointerException("Cabin number has not been assigned yet"));
        }
        BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
        bookingRepository.getClass();
        // On a load failure, DeviceConnectStep variant 0 runs as a side effect and the error still
        // continues to the subscriber.
        Observable mapped = new GuestKeyResource(bookingRepository, bookingCode, i, number, passengerInfo).load().doOnError(new DeviceConnectStep(0, lorlaLioManager, bookingCode)).flatMap(new KeyResponseMapper(0, lorlaLioManager, bookingCode, number, category));
        Scheduler background = Schedulers.io();
        mapped.getClass();
        Objects.requireNonNull(background, "scheduler is null");
        // subscribeOn io moves the load off the main thread where get runs, and observeOn hands
        // the results back to the main thread.
        Observable scheduled = mapped.subscribeOn(background);
        return scheduled.observeOn(AndroidSchedulers.mainThread());
    }
}
