package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.i_2;
import com.google.android.gms.internal.measurement.u_2;

import java.util.concurrent.ConcurrentHashMap;

import app.listeners.ListenerHandle;

import app.checks.FragmentViewModelLazy;

import app.validation.EventValidator;

import app.measurement.MeasurementHost;

import app.intent.FiamListener;

public final class AnalyticsManager implements AnalyticsSink {
    public static volatile AnalyticsManager instance;
    public final MeasurementHost delegate;
    public final ConcurrentHashMap listeners;

    public AnalyticsManager(MeasurementHost measurementHost) {
        FragmentViewModelLazy.checkNotNull(measurementHost);
        this.delegate = measurementHost;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * Invalid origin, name or event is dropped silently.
     */
    public final void logEvent(String str, String str2, Bundle bundle) {
        if (!EventValidator.isValidOrigin(str)) {
            return;
        }
        if (!EventValidator.isValidName(bundle, str2)) {
            return;
        }
        if (!EventValidator.isValidEvent(str, str2, bundle)) {
            return;
        }
        if ("clx".equals(str) && "_ae".equals(str2)) {
            // Mutates the caller's bundle.
            bundle.putLong("_r", 1L);
        }
        i_2 measurement = (i_2) this.delegate.service;
        measurement.getClass();
        measurement.c(new u_2(measurement, str, str2, bundle, true));
    }

    /**
     * Returns null for an invalid origin, an origin that already has a listener, or any origin
     * other than fiam, crash or clx.
     */
    public final ListenerHandle registerListener(String str, a2_2 callback) {
        Object listener;
        boolean z = false;
        if (!EventValidator.isValidOrigin(str)) {
            return null;
        }
        boolean isEmpty = str.isEmpty();
        ConcurrentHashMap concurrentHashMap = this.listeners;
        // An empty origin skips the duplicate check.
        if (!isEmpty && concurrentHashMap.containsKey(str) && concurrentHashMap.get(str) != null) {
            z = true;
        }
        if (z) {
            return null;
        }
        if ("fiam".equals(str)) {
            listener = new FiamListener(this.delegate, callback);
        } else if (!"crash".equals(str) && !"clx".equals(str)) {
            listener = null;
        } else {
            listener = new androidx.activity.result.c_2(this.delegate, callback);
        }
        if (listener != null) {
            // At most one listener per origin; the handle refers back to this origin.
            concurrentHashMap.put(str, listener);
            return new ListenerHandle(this, str, 17);
        }
        return null;
    }
}
