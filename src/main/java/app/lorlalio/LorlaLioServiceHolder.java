/*
 * Holds only the ServiceApi it is given; the Application, PreferenceStore and TokenStore arguments
 * are accepted but not kept.
 */
package app.lorlalio;

import android.app.Application;

import app.booking.PreferenceStore;
import app.booking.TokenStore;

import net.ellazo.ServiceApi;

public final class LorlaLioServiceHolder {
    public final ServiceApi service;

    public LorlaLioServiceHolder(Application application, ServiceApi serviceApi, PreferenceStore broadcastRegistrar, TokenStore tokenStore) {
        this.service = serviceApi;
    }
}
