/*
 * Provides device and profile callbacks on one SessionContext, chosen by kind. As a Function, kind
 * 1 marks the guest device as registered in user preferences, kind 0 asks the API for guest
 * devices, and other kinds fetch the user's devices and register this one if it is missing. As a
 * Consumer, kind 0 stores the profile's name and email, and other kinds store the access and
 * refresh tokens.
 */
package app.booking;

import android.os.Build;

import net.ellazo.EckeroLineApi;

import com.jallanor.eckeroline.model.RegisterDeviceResponse;
import com.jallanor.eckeroline.model.TokenResponse;
import com.jallanor.eckeroline.model.UserProfileResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import retrofit2.Response;

public final class DeviceRegistrar implements Consumer, Function {
    public final int kind;
    public final SessionContext session;

    public DeviceRegistrar(SessionContext session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return registerDevice((String) obj);
            case 1:
                PreferenceStore userPrefs = this.session.userStore;
                // The incoming response is ignored; only the flag is written, and the stream
                // completes.
                userPrefs.preferences.edit().putBoolean("guest_device_registered", true).apply();
                return Completable.complete();
            default:
                return registerDevice((String) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        SessionContext sessionContext = this.session;
        switch (this.kind) {
            case 0: {
                UserProfileResponse response = (UserProfileResponse) obj;
                // First and last name are joined with one space, so "A" and "B" give "A B". A null
                // part shows as "null".
                String fullName = response.getFirstName() + " " + response.getLastName();
                PreferenceStore userPrefs = sessionContext.userStore;
                userPrefs.preferences.edit().putString("full_name", fullName).apply();
                String email = response.getEmail();
                PreferenceStore userPrefs2 = sessionContext.userStore;
                userPrefs2.preferences.edit().putString("email", email).apply();
                return;
            }
            default: {
                TokenResponse tokenResponse = (TokenResponse) obj;
                ((TokenStorage) sessionContext.tokenStore).saveToken(tokenResponse.getAccessToken(), "access_token");
                ((TokenStorage) sessionContext.tokenStore).saveToken(tokenResponse.getRefreshToken(), "refresh_token");
                return;
            }
        }
    }

    public Completable registerDevice(String deviceId) {
        SessionContext sessionContext = this.session;
        switch (this.kind) {
            case 0: {
                EckeroLineApi eckeroLineApi = sessionContext.api;
                String model = Build.MODEL;
                return eckeroLineApi.getGuestDevices(deviceId, model);
            }
            default: {
                Single<Response<List<RegisterDeviceResponse>>> devices = sessionContext.api.getDevices(sessionContext.bearerHeader());
                DeviceConnectStep step = new DeviceConnectStep(0, sessionContext, deviceId);
                // DeviceConnectStep kind 0 returns the Response as is when deviceId is already
                // listed, and otherwise returns the registration call.
                Single checked = devices.flatMap(step);
                // MappingFunction.REQUIRE_NON_NULL turns the resulting value into a Completable.
                return checked.flatMapCompletable(MappingFunction.REQUIRE_NON_NULL);
            }
        }
    }
}
