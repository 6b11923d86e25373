/*
 * Holds the API client, token store, user preference store, database and device ID subject that
 * the booking callbacks share, plus helpers for the bearer header and for logout. The device ID
 * subject is the RemoteMessageProvider's own instance, so every holder sees the same emitted ID.
 */
package app.booking;

import net.ellazo.EckeroLineApi;

import app.lorlalio.RemoteMessageProvider;

import com.jallanor.eckeroline.db.EckeroDb;

import io.reactivex.rxjava3.subjects.SingleSubject;

public final class SessionContext {
    public final EckeroLineApi api;
    public final TokenStore tokenStore;
    public final PreferenceStore userStore;
    public final EckeroDb database;
    public final SingleSubject<String> deviceRepository;

    public SessionContext(EckeroLineApi api, TokenStore tokenStore, PreferenceStore userStore, EckeroDb database, RemoteMessageProvider remoteMessageProvider) {
        this.api = api;
        this.tokenStore = tokenStore;
        this.userStore = userStore;
        this.database = database;
        this.deviceRepository = remoteMessageProvider.deviceIdSource;
    }

    public final String bearerHeader() {
        // The access token is read on each call. With no token stored, the header becomes "Bearer
        // null".
        return "Bearer " + ((TokenStorage) this.tokenStore).getToken("access_token");
    }

    public final String getBearerHeader() {
        return bearerHeader();
    }

    /**
     * Removes the access and refresh tokens, so the user counts as logged out, and the user's
     * preferences (name, email), as the logout completion (ActionRunner kind 6) does.
     */
    public final void clearTokens() {
        ((TokenStorage) this.tokenStore).prefs.edit().remove("access_token").remove("refresh_token").apply();
        // clear() removes every key in the user store, including guest_device_registered.
        this.userStore.preferences.edit().clear().apply();
    }
}
