package app.lorlalio;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.j_2;

import com.jallanor.eckeroline.model.Message;

import app.di.ListenerAdapter;

import compat.LocaleHelper;

import configstore.ParameterHandler;
import configstore.SettingsContainer;

import device.DeviceRepository;

import installations.InstallationApi;
import installations.InstallationService;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;

import jsonparse.JsonTextException;
import jsonparse.JsonTextParser;

import logging.Logger;

import org.json.JSONException;

import platform.AppRegistry;

import remoteconfig.RemoteSettings;
import remoteconfig.RemoteSettingsComponent;
import remoteconfig.SettingsListener;

import runnables.NotifyRunnable;

import support.ArgChecks;

import tasks.PendingTask;

/**
 * Reads a JSON message from remote config by key and returns its text for the device's primary
 * language.
 */
public final class RemoteMessageProvider {

    public final Context context;
    public final DeviceRepository executor;
    public final RemoteSettings remoteConfig;
    public final JsonTextParser messageParser;

    public RemoteMessageProvider(Context ctx) {
        this.context = ctx;
        this.executor = new DeviceRepository();
        RemoteSettings remoteConfig = ((RemoteSettingsComponent) AppRegistry.getInstance().get(RemoteSettingsComponent.class)).getDefault();
        ArgChecks.checkExpression("getInstance(...)", remoteConfig);
        this.remoteConfig = remoteConfig;
        this.messageParser = new JsonTextParser();
        Object lock = InstallationService.lock;
        // The listener is attached during construction, so it is notified whenever the
        // installation id task completes.
        PendingTask task = ((InstallationService) AppRegistry.getInstance().get(InstallationApi.class)).getIdTask();
        j_2 fetch = new j_2(6, this);
        task.addListener(new ListenerAdapter(3, fetch));
    }

    public final String getMessage(String str, boolean variant) {
        Context context = this.context;
        ArgChecks.checkParameter("context", context);
        int sdkInt = Build.VERSION.SDK_INT;
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // getLocales() exists only from API 24; older versions offer just the single locale field.
        if (sdkInt >= 24) {
            locale = LocaleHelper.firstLocale(configuration.getLocales());
        } else {
            locale = configuration.locale;
        }
        ArgChecks.checkNotNull(locale);
        ParameterHandler handler = this.remoteConfig.parameterHandler;
        SettingsContainer activeContainer = ParameterHandler.readContainer(handler.activeCache);
        String string = null;
        // Active values take precedence over defaults. A JSONException while reading a key is
        // treated as having no value.
        if (activeContainer != null) {
            try {
                string = activeContainer.values.getString(str);
            } catch (JSONException ignored) {
            }
        }
        // Listeners are notified only when the value came from the active set, never from
        // defaults. They are iterated under the listeners lock, and each notification is posted to
        // the handler's executor.
        if (string != null) {
            SettingsContainer notifiedContainer = ParameterHandler.readContainer(handler.activeCache);
            if (notifiedContainer != null) {
                synchronized (handler.listeners) {
                    Iterator it = handler.listeners.iterator();
                    while (it.hasNext()) {
                        SettingsListener listener = (SettingsListener) it.next();
                        Executor executor = handler.executor;
                        executor.execute(new NotifyRunnable(listener, str, notifiedContainer, 19));
                    }
                }
            }
        } else {
            SettingsContainer defaultsContainer = ParameterHandler.readContainer(handler.defaultsCache);
            if (defaultsContainer != null) {
                try {
                    string = defaultsContainer.values.getString(str);
                } catch (JSONException ignored) {
                }
            }
            // If the key is missing from both sets, a warning is logged and an empty string is
            // parsed instead.
            if (string == null) {
                Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", str));
                string = "";
            }
        }
        Message message = null;
        try {
            message = (Message) this.messageParser.parse(string);
        } catch (JsonTextException parseError) {
            Logger.tree.exception(parseError);
        }
        // Null is returned when parsing throws or yields no message.
        if (message == null) {
            return null;
        }
        String language = locale.getLanguage();
        ArgChecks.checkExpression("getLanguage(...)", language);
        // Only the language code is used, so a Finnish locale in Finland looks up "fi" and
        // regional variants share one message.
        String localizedMessage = message.getLocalizedMessage(language, variant);
        Logger.tree.debug("Message: " + localizedMessage);
        return localizedMessage;
    }
}
