package com.oblevex.justinmobile.obscured;

import android.content.Context;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;

/**
 * Picks the connection flow for a found device: the flow that reads the protocol info at once.
 */
public final class UnlockSessionFactory {
    public static final UnlockSessionFactory INSTANCE = new UnlockSessionFactory();

    public BaseBleFlow create(Context context, JustinBleService service, BluetoothDeviceInfo device) {
        return new BleConnectionFlow(context, service, device);
    }
}
