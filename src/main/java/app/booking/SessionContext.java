package app.booking;

import net.ellazo.EckeroLineApi;

import app.lorlalio.RemoteMessageProvider;

import com.jallanor.eckeroline.db.EckeroDb;

import subjects.DeviceRepository;

import utils.ViewUtils;

/**
 * Holds the shared dependencies for the device and session steps.
 */
public final class SessionContext {
    public final EckeroLineApi api;
    public final TokenStore tokenStore;
    public final BroadcastRegistrar userStore;
    public final EckeroDb database;
    public final DeviceRepository deviceRepository;

    public SessionContext(EckeroLineApi api, TokenStore tokenStore, BroadcastRegistrar userStore, EckeroDb database, RemoteMessageProvider remoteMessageProvider) {
        this.api = api;
        this.tokenStore = tokenStore;
        this.userStore = userStore;
        this.database = database;
        // Only the provider's device id source is kept.
        this.deviceRepository = remoteMessageProvider.deviceIdSource;
    }

    public final String bearerHeader() {
        // Reads the token on every call, so a newly saved access token is used at once.
        return ViewUtils.withPrefix("Bearer ", ((TokenStorage) this.tokenStore).getToken("access_token"));
    }
}
