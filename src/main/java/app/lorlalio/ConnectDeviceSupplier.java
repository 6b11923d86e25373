/*
 * Supplier handed to Observable.defer in the signed-in branch of BookingConnectFunction, so get
 * runs only once the device connection Completable has completed. It loads the cabin key through
 * KeyResource and passes each response to a kind 1 KeyResponseMapper.
 */
package app.lorlalio;

import app.booking.BookingRepository;
import app.booking.DeviceConnectStep;
import app.booking.KeyResource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;

import timber.log.Timber;

import app.util.NullChecks;

/**
 * Producer used after the device has been connected to the booking. It requests the key for the
 * assigned cabin and maps the response into a LorlaLio stream.
 */
public final class ConnectDeviceSupplier implements Supplier {

    public final int cabinType;
    /**
     * Null while no cabin has been assigned; get then returns an error stream.
     */
    public final String cabinNumber;

    public final LorlaLioManager manager;

    public final String bookingCode;

    public final String cabinCategory;

    public ConnectDeviceSupplier(int type, LorlaLioManager lorlaLioManager, String number, String code, String category) {
        this.cabinType = type;
        this.cabinNumber = number;
        this.manager = lorlaLioManager;
        this.bookingCode = code;
        this.cabinCategory = category;
    }

    @Override
    public final Object get() {
        LorlaLioManager lorlaLioManager = this.manager;
        NullChecks.checkNotNullParameter("this$0", lorlaLioManager);
        String bookingCode = this.bookingCode;
        NullChecks.checkNotNullParameter("$bookingCode", bookingCode);
        String category = this.cabinCategory;
        NullChecks.checkNotNullParameter("$cabinCategory", category);
        Timber.d("The device has been connected to the booking successfully");
        String number = this.cabinNumber;
        if (number != null) {
            BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
            bookingRepository.getClass();
            // On a load failure, doOnError runs DeviceConnectStep variant 1 as a side effect but
            // still passes the error downstream. The mapper receives cabinNumber and
            // cabinCategory, so the resulting LorlaLio carries both.
            return new KeyResource(bookingRepository, bookingCode, this.cabinType, number).load().doOnError(new DeviceConnectStep(1, this.manager, bookingCode)).flatMap(new KeyResponseMapper(1, this.manager, bookingCode, this.cabinNumber, this.cabinCategory));
        }
        return Observable.error(new NullPointerException("Cabin number has not been assigned yet"));
    }
}
