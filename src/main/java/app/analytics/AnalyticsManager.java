/*
 * Checks analytics events and forwards them to the measurement service held by a MeasurementHost,
 * and keeps at most one listener per supported origin. logEvent runs three EventValidator checks
 * in turn and drops the event silently if any of them fails. registerListener builds an
 * origin-specific listener and stores it in a concurrent map. It returns a handle, or null when
 * the origin is invalid, already registered or unsupported.
 */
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
    /**
     * Maps an origin string to its listener object; a non-null entry blocks a second registration
     * for that origin.
     */
    public final ConcurrentHashMap listeners;

    public AnalyticsManager(MeasurementHost measurementHost) {
        FragmentViewModelLazy.checkNotNull(measurementHost);
        this.delegate = measurementHost;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        if (!EventValidator.isValidOrigin(origin)) {
            return;
        }
        if (!EventValidator.isValidName(bundle, name)) {
            return;
        }
        if (!EventValidator.isValidEvent(origin, name, bundle)) {
            return;
        }
        // For origin "clx" with event "_ae", the caller's own bundle gets "_r" set to 1 before the
        // event is sent.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }
        // The host's service field must be an i_2; the event is wrapped with origin, name, bundle
        // and true, then passed to its c method.
        i_2 measurement = (i_2) this.delegate.service;
        measurement.getClass();
        measurement.c(new u_2(measurement, origin, name, bundle, true));
    }

    public final ListenerHandle registerListener(String origin, a2_2 callback) {
        Object listener;
        boolean z = false;
        if (!EventValidator.isValidOrigin(origin)) {
            return null;
        }
        boolean isEmpty = origin.isEmpty();
        ConcurrentHashMap concurrentHashMap = this.listeners;
        // An empty origin never counts as a duplicate, but it matches no supported origin below,
        // so it still ends in null.
        if (!isEmpty && concurrentHashMap.containsKey(origin) && concurrentHashMap.get(origin) != null) {
            z = true;
        }
        if (z) {
            return null;
        }
        // Only "fiam", "crash" and "clx" get a listener, and "crash" and "clx" share one listener
        // type; any other valid origin returns null and leaves the map unchanged.
        if ("fiam".equals(origin)) {
            listener = new FiamListener(this.delegate, callback);
        } else if (!"crash".equals(origin) && !"clx".equals(origin)) {
            listener = null;
        } else {
            listener = new androidx.activity.result.c_2(this.delegate, callback);
        }
        if (listener != null) {
            concurrentHashMap.put(origin, listener);
            return new ListenerHandle(this, origin, 17);
        }
        return null;
    }
}
