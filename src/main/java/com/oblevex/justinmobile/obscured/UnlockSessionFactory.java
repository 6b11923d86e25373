/*
 * A stateless singleton. create branches only on the device's isConnected flag: it returns a
 * BleConnectionStateMachine when the flag is true and a BleConnectionFlow otherwise, each built
 * with the same context, service and device.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;

/**
 * Picks the connection flow for a found device: one that advertises a status frame takes the flow
 * that writes the app protocol first (BLE_2); a legacy device reads its protocol info at once.
 */
public final class UnlockSessionFactory {
    public static final UnlockSessionFactory INSTANCE = new UnlockSessionFactory();

    public BaseBleFlow create(Context context, JustinBleService service, BluetoothDeviceInfo device) {
        return device.isConnected()
                ? new BleConnectionStateMachine(context, service, device)
                : new BleConnectionFlow(context, service, device);
    }
}
