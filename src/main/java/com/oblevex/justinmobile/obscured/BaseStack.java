/*
 * Shared state and lifecycle for a BLE protocol stack: the Android context, the BLE service, the
 * digital key being processed, a FlagHolder of running and connected flags, and the broadcast
 * receiver that feeds the stack its events. The key and receiver are set through the setters after
 * construction. onStop clears both flags and drops the receiver registration.
 */
package com.oblevex.justinmobile.obscured;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

public abstract class BaseStack implements BleStackContract {

    public Context context;
    public DigitalKey digitalKey;
    public JustinBleService service;
    public boolean active = true;
    /**
     * The stack keeps the reference it was given, so whoever passed this FlagHolder sees the
     * running and connected changes made here.
     */
    public FlagHolder processStatus;
    public BroadcastReceiver receiver;

    public BaseStack(Context context, JustinBleService justinBleService, FlagHolder processStatus) {
        this.context = context;
        this.service = justinBleService;
        this.processStatus = processStatus;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final Context getContext() {
        return this.context;
    }

    public final DigitalKey getDigitalKey() {
        return this.digitalKey;
    }

    public final FlagHolder getProcessStatus() {
        return this.processStatus;
    }

    public final BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public final JustinBleService getService() {
        return this.service;
    }

    public void onStop() {
        this.processStatus.setRunning(false);
        this.processStatus.setConnected(false);
        unregisterReceiver();
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setDigitalKey(DigitalKey digitalKey) {
        this.digitalKey = digitalKey;
    }

    public final void setProcessStatus(FlagHolder processStatus) {
        this.processStatus = processStatus;
    }

    public final void setReceiver(BroadcastReceiver broadcastReceiver) {
        this.receiver = broadcastReceiver;
    }

    public final void setService(JustinBleService justinBleService) {
        this.service = justinBleService;
    }

    /**
     * Any exception is swallowed and reported as false, including Android's
     * IllegalArgumentException for a receiver that is not registered. Callers can therefore
     * unregister unconditionally, even before a first registration.
     */
    public final boolean unregisterReceiver() {
        try {
            this.context.unregisterReceiver(this.receiver);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
