/*
 * Sends telemetry data by posting a message to a shared manager's handler. sendTelemetryData wraps
 * the data in a call together with one feature, makes a completion source, and posts message code
 * 4 with an rpc that holds both. It returns the source's task to the caller. When the call id is
 * nonzero and manager.a() returns true, a timing event is added to the task, with a listener that
 * runs on that handler.
 */
package telemetry;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.db_2;

import app.status.e_2;

import e3.c0_2;
import e3.k_2;
import e3.o_2;
import e3.x_2;
import e3.z_2;

import f3.l_2;
import f3.n_2;

import telemetry.b_2;

import ma.m_2;

import u2.f_2;

import x3.j_2;
import x3.u_2;

public final class TelemetryClient extends e_2 {
    /**
     * Built once in the static block from a b_2 made with argument 0 and a u4.e_2, and shared by
     * every instance through the superclass constructor.
     */
    public static final androidx.activity.result.c_2 API;

    static {
        u4.e_2 contract = new u4.e_2();
        b_2 builder = new b_2(0);
        API = new androidx.activity.result.c_2(builder, contract);
    }

    public TelemetryClient(Context context) {
        super(context, API, d3.d_2.b);
    }

    public final u_2 sendTelemetryData(n_2 data) {
        k_2 callBuilder = new k_2();
        c3.d_2[] features = {m_2.f};
        callBuilder.b = features;
        callBuilder.c = false;
        callBuilder.e = new f_2(6, data);
        k_2 call = new k_2(callBuilder, features, false, callBuilder.d);

        j_2 completionSource = new j_2();
        e3.e_2 manager = this.h;
        int callId = call.d;
        db_2 handler = manager.m;
        u_2 task = completionSource.a;
        // An id of 0 skips the timing event, so the task gets no listener.
        if (callId != 0) {
            e3.a_2 apiKey = this.e;
            x_2 event;
            if (!manager.a()) {
                event = null;
            } else {
                l_2.x();
                // Records both System.currentTimeMillis() and SystemClock.elapsedRealtime() at the
                // moment of sending.
                x_2 event2 = new x_2(manager, callId, apiKey, System.currentTimeMillis(), SystemClock.elapsedRealtime());
                event = event2;
            }

            if (event != null) {
                o_2 listener = new o_2(handler);
                x_2 evt = event;
                task.r(listener, evt);
            }
        }

        c0_2 rpc = new c0_2(call, completionSource, this.g);
        // The message carries the rpc, the value just read from manager.i, and this client.
        Message msg = handler.obtainMessage(4, new z_2(rpc, manager.i.get(), this));
        handler.sendMessage(msg);

        // This is the task of the same completionSource that was handed to the rpc.
        return task;
    }
}
