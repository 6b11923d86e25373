/*
 * Gathers several RxJava callbacks for registering the device, chosen by kind. As a Function, kind
 * 0 looks for the given device ID in the server's device list and registers the device only when
 * it is not there. Other kinds recover from a failed booking connection: they re-register, wait
 * one second and retry through RegisterDeviceFunction. As a Consumer, kinds 0 and 1 report errors
 * to LorlaLioManager.onConnectFailed, and other kinds store an email and the tokens from a
 * TokenResponse.
 */
package app.booking;

import android.os.Build;

import net.ellazo.EckeroLineApi;

import app.lorlalio.LorlaLioManager;

import kotlin.jvm.internal.Intrinsics;

import com.jallanor.eckeroline.model.RegisterDeviceRequest;
import com.jallanor.eckeroline.model.RegisterDeviceResponse;
import com.jallanor.eckeroline.model.TokenResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.SingleSubject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import retrofit2.Response;

public final class DeviceConnectStep implements Function, Consumer {
    public final int kind;
    public final Object target;
    /**
     * Its role depends on kind: the device ID to look for in apply kind 0, or the email to store
     * in accept's default branch.
     */
    public final String argument;

    public DeviceConnectStep(int kind, Object target, String argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Both kinds report the same way: the error and argument go to
     * LorlaLioManager.onConnectFailed.
     */
    public void handleError(Throwable error) {
        switch (this.kind) {
            case 0:
                LorlaLioManager.onConnectFailed((LorlaLioManager) this.target, error, this.argument);
                return;
            default:
                LorlaLioManager.onConnectFailed((LorlaLioManager) this.target, error, this.argument);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        Object target = this.target;
        String argument = this.argument;
        switch (this.kind) {
            case 0: {
                Response response = (Response) obj;
                List list = (List) response.body();
                // A null body counts as not registered and goes on to a new registration.
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    boolean found = false;
                    // An empty collection skips the scan and leaves found false, so the device
                    // gets registered.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            // Intrinsics.areEqual handles null, so an entry with a null device ID
                            // does not match. For IDs [a, b] and argument b, the loop stops at the
                            // second entry.
                            if (Intrinsics.areEqual(((RegisterDeviceResponse) it.next()).getDeviceId(), argument)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        // When the device is already listed, the original Response is passed on
                        // and no second registration happens.
                        return Single.just(response);
                    }
                }
                SessionContext sessionContext = (SessionContext) target;
                EckeroLineApi eckeroLineApi = sessionContext.api;
                String bearerHeader = sessionContext.bearerHeader();
                String model = Build.MODEL;
                // Registration sends the current bearer header and the handset model.
                return eckeroLineApi.registerDevice(bearerHeader, new RegisterDeviceRequest(argument, model));
            }
            default: {
                Throwable error = (Throwable) obj;
                Timber.Forest logTree = Timber.Forest;
                logTree.e(error);
                logTree.d("Booking wasn't connected. Try to connect the device");
                LorlaLioManager lorlaLioManager = (LorlaLioManager) target;
                SessionContext sessionContext = lorlaLioManager.sessionContext;
                SingleSubject<String> deviceRepository = sessionContext.deviceRepository;
                DeviceRegistrar registrar = new DeviceRegistrar(sessionContext, 2);
                // Re-registers the device with DeviceRegistrar kind 2, using the session's device
                // ID subject; it runs on IO and is observed on main.
                Completable subscribed = deviceRepository.flatMapCompletable(registrar).subscribeOn(Schedulers.io());
                Completable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler scheduler = Schedulers.computation();
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Waits one second on the computation scheduler after registration completes.
                Completable delayed = observed.delay(1, unit, scheduler);
                BookingRepository bookingRepository = lorlaLioManager.bookingRepository;
                RegisterDeviceFunction register = new RegisterDeviceFunction(bookingRepository, argument, 0);
                SingleSubject<String> bookingDevices = bookingRepository.deviceRepository;
                Completable registration = bookingDevices.flatMapCompletable(register);
                // RegisterDeviceFunction kind 0 runs after the delay with the device ID from the
                // booking repository's subject. If registration fails, it never runs.
                return delayed.andThen(registration);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                handleError((Throwable) obj);
                return;
            case 1:
                handleError((Throwable) obj);
                return;
            default: {
                TokenResponse response = (TokenResponse) obj;
                SessionContext sessionContext = (SessionContext) this.target;
                PreferenceStore userPrefs = sessionContext.userStore;
                String email = this.argument;
                // The email is written first and the tokens after it; each apply() writes
                // asynchronously.
                userPrefs.preferences.edit().putString("email", email).apply();
                String accessToken = response.getAccessToken();
                TokenStorage tokenStorage = (TokenStorage) sessionContext.tokenStore;
                // saveToken takes the token first and the key second.
                tokenStorage.saveToken(accessToken, "access_token");
                tokenStorage.saveToken(response.getRefreshToken(), "refresh_token");
                return;
            }
        }
    }
}
