/*
 * Wraps a scanned Bluetooth device with its signal strength and an optional connection Frame, and
 * derives the connected and ready states from that frame.
 */
package com.oblevex.justinmobile.obscured;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.oblevex.justinmobile.sdk.common.OpenForTesting;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

@OpenForTesting
public class BluetoothDeviceInfo {
    public final BluetoothDevice device;
    public final int rssi;
    public final Frame connection;

    public BluetoothDeviceInfo(BluetoothDevice device, int rssi, Frame connection) {
        NullChecks.checkNotNullParameter("device", device);
        this.device = device;
        this.rssi = rssi;
        this.connection = connection;
    }

    public int getRssi() {
        return this.rssi;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        // The platform can report a null name or address, and both getters turn that into an empty
        // string.
        String name = this.device.getName();
        return name != null ? name : "";
    }

    public String getAddress() {
        String address = this.device.getAddress();
        return address != null ? address : "";
    }

    /**
     * A device without a valid connection frame counts as ready; a connected one is ready only
     * when the frame's status byte is 1 or 2 and its proximity flag is set.
     */
    public boolean isReady() {
        boolean ready = true;
        if (this.isConnected()) {
            Frame connectionLocal = this.connection;
            Intrinsics.checkNotNull(connectionLocal);
            if ((connectionLocal.getStatusByte() != 1 && connectionLocal.getStatusByte() != 2)
                    || !connectionLocal.getProximity().isFlagSet()) {
                ready = false;
            }
        }

        return ready;
    }

    public boolean isConnected() {
        Frame frame = this.connection;
        return frame != null && frame.isValidHeader();
    }
}
