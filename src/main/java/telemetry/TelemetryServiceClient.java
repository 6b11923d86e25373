/*
 * Binder client settings for the Google Play services client-telemetry service. It names the
 * service interface descriptor and the start action. It wraps the binder returned by the service
 * in a_2, and sends the configured api name in a Bundle.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import e3.j_2;

import f3.f_2;
import f3.i_2;
import f3.o_2;

import telemetry.a_2;

import ma.m_2;

public final class TelemetryServiceClient extends i_2 {
    public final o_2 config;

    public TelemetryServiceClient(
            Context context, Looper looper, f_2 settings, o_2 config,
            e3.d_2 callbacks, j_2 listener) {
        super(context, looper, 270, settings, callbacks, listener);
        this.config = config;
    }

    @Override
    public final Bundle n() {
        o_2 options = this.config;
        Bundle bundle = new Bundle();
        // A null name leaves the bundle empty instead of storing a null "api" entry.
        String apiName = options.a;
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface j(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process;
        // otherwise a new a_2 wraps the remote binder.
        IInterface iface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (iface instanceof a_2) {
            return (a_2) iface;
        } else {
            return new a_2(iBinder);
        }
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final int h() {
        return 203400000;
    }

    @Override
    public final c3.d_2[] l() {
        return m_2.g;
    }

    @Override
    public final boolean s() {
        return true;
    }
}
