/*
 * Answers NFC card-emulation APDUs from a lock, replying with STACK_UNKNOWN's status bytes while
 * the HCE backend state is off. A SELECT replaces any running session with a new Iso7816Layer when
 * StackVersionDetector knows the version and JustinHceBase has an instance. Other APDUs go to that
 * layer's exchange until deactivation or the next SELECT stops it.
 */
package com.oblevex.justinmobile.sdk.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.oblevex.justinmobile.obscured.Backend;
import com.oblevex.justinmobile.obscured.BackendStateHolder;
import com.oblevex.justinmobile.obscured.Iso7816Layer;
import com.oblevex.justinmobile.obscured.StackVersion;
import com.oblevex.justinmobile.obscured.StackVersionDetector;

/**
 * The card side of an NFC lock: a SELECT of the lock AID picks the stack version (its last two
 * bytes) and starts a session; every further APDU goes through the ISO 7816-4 layer.
 */
public class JustinHceService extends HostApduService {

    static final byte SELECT = (byte) 0xA4;

    public Iso7816Layer layer;

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        if (!BackendStateHolder.Companion.getState(Backend.HCE)) {
            return StackVersion.STACK_UNKNOWN.getStatusBytes();
        }
        // apdu[1] is the ISO 7816-4 INS byte; the length check keeps a one-byte APDU from being
        // indexed past its end.
        if (apdu.length > 1 && apdu[1] == SELECT) {
            stopSession();
            StackVersion version = new StackVersionDetector().detectStackVersion(apdu);
            if (version != StackVersion.STACK_UNKNOWN && JustinHceBase.Companion.getInstance() != null) {
                layer = new Iso7816Layer(version);
                layer.start();
            }
            // layer is non-null here only if a session started just now, since stopSession cleared
            // it.
            return layer != null ? version.getStatusBytes() : StackVersion.STACK_UNKNOWN.getStatusBytes();
        }
        return layer != null ? layer.exchange(apdu) : StackVersion.STACK_UNKNOWN.getStatusBytes();
    }

    @Override
    public void onDeactivated(int reason) {
        stopSession();
    }

    void stopSession() {
        if (layer != null) {
            layer.stop();
            layer = null;
        }
    }
}
