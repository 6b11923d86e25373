package app.booking;

import android.os.Build;

import net.ellazo.EckeroLineApi;

import com.jallanor.eckeroline.model.RegisterDeviceResponse;
import com.jallanor.eckeroline.model.TokenResponse;
import com.jallanor.eckeroline.model.UserProfileResponse;

import completable.CompletionChain;
import completable.CompletionDone;

import functions.ValueConsumer;
import functions.ValueFunction;

import http.ApiResponse;

import java.util.List;

import reactive.CompletionSource;
import reactive.SingleValue;

import single.SingleTransform;

/**
 * In apply, kind 1 marks the guest device as registered. In accept, kind 0 stores the profile and
 * other kinds store tokens. In registerDevice, kind 0 registers a guest and other kinds use the
 * authenticated path.
 */
public final class DeviceRegistrar implements ValueConsumer, ValueFunction {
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
                UserPrefs userPrefs = (UserPrefs) this.session.userStore;
                // The flag is set once the guest registration response arrives. The returned
                // completed value lets the chain continue.
                userPrefs.preferences.edit().putBoolean("guest_device_registered", true).apply();
                return CompletionDone.INSTANCE;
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
                // The two names are joined with one space. Java concatenation turns a null part
                // into the text "null".
                String fullName = response.getFirstName() + " " + response.getLastName();
                UserPrefs userPrefs = (UserPrefs) sessionContext.userStore;
                userPrefs.preferences.edit().putString("full_name", fullName).apply();
                String email = response.getEmail();
                UserPrefs userPrefs2 = (UserPrefs) sessionContext.userStore;
                userPrefs2.preferences.edit().putString("email", email).apply();
                return;
            }
            default: {
                TokenResponse response2 = (TokenResponse) obj;
                ((TokenStorage) sessionContext.tokenStore).saveToken(response2.getAccessToken(), "access_token");
                ((TokenStorage) sessionContext.tokenStore).saveToken(response2.getRefreshToken(), "refresh_token");
                return;
            }
        }
    }

    public CompletionSource registerDevice(String deviceId) {
        SessionContext sessionContext = this.session;
        switch (this.kind) {
            case 0: {
                EckeroLineApi eckeroLineApi = sessionContext.api;
                String model = Build.MODEL;
                // Build.MODEL is sent as the device model.
                return eckeroLineApi.getGuestDevices(deviceId, model);
            }
            default: {
                // The device list is fetched with the bearer header. DeviceConnectStep kind 0
                // registers this device only when the list lacks it.
                SingleValue<ApiResponse<List<RegisterDeviceResponse>>> devices = sessionContext.api.getDevices(sessionContext.bearerHeader());
                DeviceConnectStep step = new DeviceConnectStep(0, sessionContext, deviceId);
                SingleTransform checked = new SingleTransform(devices, step, 0);
                return new CompletionChain(checked, 2, MappingFunction.DEVICE_LIST_MAPPER);
            }
        }
    }
}
