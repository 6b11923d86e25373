/*
 * Provides two things: a device id published once through a SingleSubject, and localized message
 * texts read from Firebase Remote Config. The constructor decides where the id comes from.
 * getMessage parses the config value for a key as JSON into a Message and picks the text for the
 * device's current language.
 */
package app.lorlalio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallanor.eckeroline.model.Message;

import io.reactivex.rxjava3.subjects.SingleSubject;

import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class RemoteMessageProvider {

    public final Context context;
    /**
     * A SingleSubject keeps its one value, so subscribers that arrive after the id is published
     * still receive it, and later onSuccess calls are ignored.
     */
    public final SingleSubject<String> deviceIdSource;
    public final FirebaseRemoteConfig remoteConfig;
    public final Gson messageParser;

    public RemoteMessageProvider(Context ctx) {
        this.context = ctx;
        this.deviceIdSource = SingleSubject.create();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        NullChecks.checkNotNullExpressionValue("getInstance(...)", remoteConfig);
        this.remoteConfig = remoteConfig;
        this.messageParser = new Gson();
        // The listener is attached during construction, so the device id is published once the
        // installation id task succeeds. Without Firebase's installation service the device keeps
        // an id of its own.
        if (FirebaseApp.getApps(ctx).isEmpty() || FirebaseApp.getInstance().get(FirebaseInstallationsApi.class) == null) {
            // The id here is a random UUID stored under the key id and written only if absent, so
            // the same id is reused across launches.
            SharedPreferences prefs = ctx.getSharedPreferences("device_id", 0);
            if (!prefs.contains("id")) {
                prefs.edit().putString("id", UUID.randomUUID().toString()).apply();
            }
            this.deviceIdSource.onSuccess(prefs.getString("id", null));
        } else {
            FirebaseInstallations.getInstance().getId().addOnSuccessListener(this.deviceIdSource::onSuccess);
        }
    }

    public final String getMessage(String key, boolean variant) {
        Context context = this.context;
        NullChecks.checkNotNullParameter("context", context);
        int sdkInt = Build.VERSION.SDK_INT;
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // API level 24 added the locale list; older versions read the single locale field.
        if (sdkInt >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        Intrinsics.checkNotNull(locale);
        String string = this.remoteConfig.getString(key);
        Message message = null;
        // A malformed value is logged and treated as missing, so the method returns null instead
        // of throwing.
        try {
            message = this.messageParser.fromJson(string, Message.class);
        } catch (JsonSyntaxException parseError) {
            Timber.e(parseError);
        }
        if (message == null) {
            return null;
        }
        String language = locale.getLanguage();
        NullChecks.checkNotNullExpressionValue("getLanguage(...)", language);
        // Only the language code, such as en rather than a full locale tag, selects the text,
        // together with the variant flag.
        String localizedMessage = message.getLocalizedMessage(language, variant);
        Timber.d("Message: " + localizedMessage);
        return localizedMessage;
    }
}
