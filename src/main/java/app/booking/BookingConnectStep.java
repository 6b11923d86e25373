/*
 * Works as an RxJava Function whose branch is picked by kind. Kind 0 registers a guest device for
 * an incoming device ID. Kind 1 recovers from a failed connection by re-registering the device and
 * connecting the guest again. Any other kind saves a security code as booking credentials. Kinds 0
 * and 1 pass their follow-up work to DeviceRegistrar, built on the same SessionContext.
 */
package app.booking;

import android.os.Build;

import net.ellazo.EckeroLineApi;

import app.lorlalio.LorlaLioManager;
import app.lorlalio.KeyResponseMapper;
import app.lorlalio.RegistrationCheckCallback;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.PassengerInfo;
import com.jallanor.eckeroline.model.RegisterDeviceResponse;
import com.jallanor.eckeroline.model.RegisterGuestDeviceRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import kotlin.jvm.internal.Ref;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * The kind fixes the target's type: SessionContext for 0, LorlaLioManager for 1, BookingRepository
 * otherwise. A mismatched pairing throws ClassCastException.
 */
public final class BookingConnectStep implements Function {
    /**
     * Also decides how payload is cast: a PassengerInfo for kinds 0 and 1, and a String security
     * code otherwise.
     */
    public final int kind;
    public final Object target;
    public final String code;
    public final Object payload;

    public BookingConnectStep(Object target, String code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object obj) {
        String code = this.code;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                String deviceId = (String) obj;
                SessionContext sessionContext = (SessionContext) target;
                EckeroLineApi eckeroLineApi = sessionContext.api;
                String model = Build.MODEL;
                PassengerInfo info = (PassengerInfo) payload;
                // The request carries the device ID, the handset model from Build.MODEL, the
                // booking code and the passenger.
                Single<RegisterDeviceResponse> registration = eckeroLineApi.registerGuestDevice(new RegisterGuestDeviceRequest(deviceId, model, code, info));
                DeviceRegistrar registrar = new DeviceRegistrar(sessionContext, 1);
                // DeviceRegistrar kind 1 ignores the response, sets the guest_device_registered
                // preference and completes.
                return registration.flatMapCompletable(registrar);
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Timber.e(error);
                Completable result;
                // A 403 is returned as the error with no retry. Every other failure, non-HTTP
                // errors included, takes the re-registration path.
                if (error instanceof HttpException && ((HttpException) error).code() == 403) {
                    result = Completable.error(error);
                } else {
                    // The same holder is given to RegistrationCheckCallback and KeyResponseMapper,
                    // so the check step and the error mapper share one flag.
                    Ref.BooleanRef holder = new Ref.BooleanRef();
                    LorlaLioManager lorlaLioManager = (LorlaLioManager) target;
                    SessionContext sessionContext = lorlaLioManager.sessionContext;
                    DeviceRegistrar registrar = new DeviceRegistrar(sessionContext, 0);
                    SingleSubject<String> deviceRepository = sessionContext.deviceRepository;
                    // Registers through DeviceRegistrar kind 0, using the ID from the session's
                    // device ID subject, on IO; results arrive on the main thread.
                    Completable subscribed = deviceRepository.flatMapCompletable(registrar).subscribeOn(Schedulers.io());
                    Completable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    RegistrationCheckCallback check = new RegistrationCheckCallback(holder);
                    Completable checked = observed.andThen(Completable.create(check));
                    PassengerInfo info = (PassengerInfo) payload;
                    BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
                    ConnectGuestFunction connectGuest = new ConnectGuestFunction(info, bookingRepository, code);
                    SingleSubject<String> bookingDevices = bookingRepository.deviceRepository;
                    Completable connected = bookingDevices.flatMapCompletable(connectGuest);
                    // The order is registration, then the check, then ConnectGuestFunction; an
                    // error at any stage goes to KeyResponseMapper.
                    Completable combined = checked.andThen(connected);
                    KeyResponseMapper mapper = new KeyResponseMapper(holder, lorlaLioManager, code, info);
                    result = combined.onErrorResumeNext(mapper);
                }
                return result;
            }
            default:
                // Only the booking code and the security code are stored; birth date and names
                // stay null.
                return ((BookingRepository) target).saveCredentials(this.code, (String) payload, null, null, null);
        }
    }
}
