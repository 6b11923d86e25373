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
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import completable.CompletionChain;
import completable.CompletionOnScheduler;

import functions.ValueFunction;

import http.ApiException;

import logging.Logs;

import mainthread.MainScheduler;

import reactive.Completion;
import reactive.SingleValue;

import refs.BooleanHolder;

import schedulers.BackgroundSchedulers;

import subjects.DeviceRepository;

/**
 * The kind fixes the target's type: SessionContext for 0, LorlaLioManager for 1, MainViewModel
 * otherwise. A mismatched pairing throws ClassCastException.
 */
public final class BookingConnectStep implements ValueFunction {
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
        int i = this.kind;
        String str = this.code;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        switch (i) {
            case 0: {
                String deviceId = (String) obj;
                SessionContext sessionContext = (SessionContext) obj3;
                EckeroLineApi eckeroLineApi = sessionContext.api;
                String model = Build.MODEL;
                PassengerInfo info = (PassengerInfo) obj2;
                // The request carries device id, model, booking code and passenger info.
                // DeviceRegistrar kind 1 then sets the guest flag.
                SingleValue<RegisterDeviceResponse> registration = eckeroLineApi.registerGuestDevice(new RegisterGuestDeviceRequest(deviceId, model, str, info));
                DeviceRegistrar registrar = new DeviceRegistrar(sessionContext, 1);
                return new CompletionChain(registration, 2, registrar);
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Logs.DEFAULT.logThrowable(error);
                Completion result;
                // A 403 is passed on as an error without retrying. Any other error, including
                // other HTTP codes, leads to re-registering the device and then connecting the
                // guest.
                if (error instanceof ApiException && ((ApiException) error).code == 403) {
                    result = Completion.error(error);
                } else {
                    // The same holder goes to both the check callback and the response mapper.
                    BooleanHolder holder = new BooleanHolder();
                    LorlaLioManager lorlaLioManager = (LorlaLioManager) obj3;
                    SessionContext sessionContext = lorlaLioManager.sessionContext;
                    DeviceRegistrar registrar = new DeviceRegistrar(sessionContext, 0);
                    DeviceRepository deviceRepository = sessionContext.deviceRepository;
                    CompletionOnScheduler subscribed = new CompletionChain(deviceRepository, 2, registrar).subscribeOn(BackgroundSchedulers.IO);
                    CompletionOnScheduler observed = new CompletionOnScheduler(subscribed, MainScheduler.mainThread(), 0);
                    RegistrationCheckCallback check = new RegistrationCheckCallback(holder);
                    CompletionChain checked = new CompletionChain(observed, 0, check);
                    PassengerInfo info = (PassengerInfo) obj2;
                    BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
                    ConnectGuestFunction connectGuest = new ConnectGuestFunction(info, bookingRepository, str);
                    DeviceRepository bookingDevices = bookingRepository.deviceRepository;
                    CompletionChain connected = new CompletionChain(bookingDevices, 2, connectGuest);
                    // Guest registration completes before the guest connect step starts.
                    CompletionChain combined = new CompletionChain(checked, 0, connected);
                    KeyResponseMapper mapper = new KeyResponseMapper(holder, lorlaLioManager, str, info);
                    result = new CompletionChain(combined, 1, mapper);
                }
                return result;
            }
            default:
                // Only the booking number and the payload (stored as phone number) are saved.
                // Access type, email and surname stay null.
                return ((MainViewModel) obj3).bookingRepository.saveCredentials(this.code, (String) obj2, null, null, null);
        }
    }
}
