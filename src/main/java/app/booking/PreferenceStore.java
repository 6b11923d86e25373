/*
 * Turns the writes to one SharedPreferences file into a stream. The constructor opens the file,
 * seeds userSubject with it and registers this store as the listener, so onSharedPreferenceChanged
 * runs for every later write.
 */
package app.booking;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The user's preferences in the private SharedPreferences file "user_storage": keys full_name,
 * email, guest_device_registered and log_send_requested. userSubject starts with the preferences
 * and publishes them again whenever the user's name or email changes or the preferences are cleared
 * (a null key).
 */
public final class PreferenceStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferences preferences;
    public final BehaviorSubject<SharedPreferences> userSubject;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("user_storage", 0);
        // createDefault means a new subscriber gets the preferences at once, before any change.
        this.userSubject = BehaviorSubject.createDefault(this.preferences);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Writes to the other keys publish nothing: writing email publishes, while writing
        // log_send_requested does not.
        if (key == null || "full_name".equals(key) || "email".equals(key)) {
            this.userSubject.onNext(sharedPreferences);
        }
    }
}
