/*
 * A bound Android service that holds one GATT connection at a time and reports every GATT callback
 * as a broadcast. A client binds, calls initialize to get the adapter, then calls connect, which
 * starts service discovery once the link is up. The read, write and notification methods return
 * only whether the request was accepted. The outcome arrives later as one of the ACTION_
 * broadcasts, with any characteristic value carried as hex in EXTRA_DATA.
 */
package com.oblevex.justinmobile.sdk.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.oblevex.justinmobile.obscured.BleUuids;
import com.oblevex.justinmobile.obscured.ByteUtilsKt;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the GATT link to a lock and turns its events into the app-local broadcasts the flows and
 * stacks listen to ({@code EXTRA_DATA} carries a characteristic value as hex).
 */
@SuppressLint("MissingPermission")
public class JustinBleService extends Service {

    public static final String ACTION_GATT_CONNECTED = "com.oblevex.bluetooth.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_WROTE_DESCRIPTOR = "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR";
    public static final String ACTION_DATA_AVAILABLE = "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_WRITE_FINISHED = "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED";
    /**
     * Holds the value as an upper-case hex string, not bytes, so receivers must convert it back.
     */
    public static final String EXTRA_DATA = "com.oblevex.bluetooth.EXTRA_DATA";

    public final ILogger logger = LoggerFactory.getLogger(JustinBleService.class);
    public final IBinder binder = new LocalBinder();
    /**
     * Null until initialize succeeds, and connect refuses to run while it is null.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The single live connection. connect closes any previous one first, and close sets this back
     * to null.
     */
    public BluetoothGatt bluetoothGatt;

    public class LocalBinder extends Binder {
        public JustinBleService getService() {
            return JustinBleService.this;
        }
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Discovery starts only after the connected broadcast is sent, so receivers see
            // CONNECTED before SERVICES_DISCOVERED. Other states, such as connecting, are not
            // broadcast.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(ACTION_GATT_CONNECTED, null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A discovery with any other status sends no broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_GATT_SERVICES_DISCOVERED, null);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Reads follow the same rule: only a successful read broadcasts its value.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_DATA_AVAILABLE, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Pushed values share the read action, so receivers cannot tell a notification from a
            // read.
            broadcast(ACTION_DATA_AVAILABLE, characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Sent whatever the status, and with no data, so it signals that the write completed,
            // not that it succeeded.
            broadcast(ACTION_DATA_WRITE_FINISHED, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Also sent for any status; this is how notification or indication setup reports
            // completion.
            broadcast(ACTION_GATT_WROTE_DESCRIPTOR, null);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Must succeed before connect. Returns false when the system offers no Bluetooth manager or
     * adapter.
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager != null ? manager.getAdapter() : null;
        return bluetoothAdapter != null;
    }

    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        // Closes any earlier connection, so only one GATT object is held at a time.
        close();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // With autoConnect false, the system makes a direct connection attempt rather than waiting
        // in the background for the device to appear.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        return bluetoothGatt != null;
    }

    /**
     * Asks the link to drop but keeps the GATT object. The DISCONNECTED broadcast follows, and
     * close is still needed to release the object.
     */
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /** The lock's primary service, if the connected device offers it. */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Null means there is no connection at all, while an empty list means connected but
        // without the lock's primary service.
        if (bluetoothGatt == null) {
            return null;
        }
        List<BluetoothGattService> services = new ArrayList<>();
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            if (service.getUuid().equals(UUID.fromString(BleUuids.primaryUuid))) {
                services.add(service);
            }
        }
        return services;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Returns whether the request was queued; the value itself arrives later as
        // ACTION_DATA_AVAILABLE.
        return bluetoothGatt != null && characteristic != null && bluetoothGatt.readCharacteristic(characteristic);
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Sends the value already set on the characteristic; completion arrives as
        // ACTION_DATA_WRITE_FINISHED.
        return bluetoothGatt != null && characteristic != null && bluetoothGatt.writeCharacteristic(characteristic);
    }

    public boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        return setCharacteristicUpdates(characteristic, enabled, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public boolean enableCharacteristicIndication(BluetoothGattCharacteristic characteristic, boolean enabled) {
        return setCharacteristicUpdates(characteristic, enabled, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /**
     * Works in two steps: enable or disable delivery locally, then write the configuration
     * descriptor on the device, whose completion comes as ACTION_GATT_WROTE_DESCRIPTOR. Example:
     * enabling notifications writes ENABLE_NOTIFICATION_VALUE, and disabling either kind writes
     * DISABLE_NOTIFICATION_VALUE.
     */
    private boolean setCharacteristicUpdates(BluetoothGattCharacteristic characteristic, boolean enabled, byte[] value) {
        if (bluetoothGatt == null || characteristic == null
                || !bluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(BleUuids.descriptorUuid));
        // Returns false here even though the local setting was already changed.
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enabled ? value : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    private void broadcast(String action, byte[] value) {
        Intent intent = new Intent(action);
        // Limits delivery to this app's own receivers.
        intent.setPackage(getPackageName());
        if (value != null) {
            intent.putExtra(EXTRA_DATA, ByteUtilsKt.bytesToHex(value));
        }
        logger.debug("Broadcast " + action);
        sendBroadcast(intent);
    }
}
