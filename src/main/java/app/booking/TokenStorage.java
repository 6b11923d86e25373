/*
 * Stores the access and refresh tokens in a private SharedPreferences file. It republishes that
 * preferences object through a BehaviorSubject each time the access token changes. The subject is
 * seeded with the preferences, so a new subscriber gets the current state at once.
 */
package app.booking;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class TokenStorage implements TokenStore, SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferences prefs;
    public final BehaviorSubject<SharedPreferences> tokenSubject;

    public TokenStorage(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("token_storage", 0);
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            throw new NullPointerException("defaultValue is null");
        }
        this.tokenSubject = BehaviorSubject.createDefault(sharedPreferences);
        this.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public final String getToken(String key) {
        return this.prefs.getString(key, null);
    }

    public final String get(String key) {
        return getToken(key);
    }

    public final void saveToken(String token, String key) {
        this.prefs.edit().putString(key, token).apply();
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only access_token changes emit; a change to refresh_token alone, such as a saveToken for
        // it, does not.
        if (Intrinsics.areEqual(key, "access_token")) {
            this.tokenSubject.onNext(sharedPreferences);
        }
    }
}
