/*
 * Runs an unfiltered low-latency BLE scan through the platform scanner and hands each
 * advertisement with raw bytes to processScanResult in BleDeviceScanner. Single and batched
 * results take the same path through handleScanResult, and a failed scan is logged and reported
 * through onScanFailure. Starting and stopping both reach the scanner through getBluetoothAdapter
 * and use the one callback held in scanCallback.
 */
package com.oblevex.justinmobile.obscured;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.oblevex.justinmobile.sdk.common.OpenForTesting;
import com.oblevex.justinmobile.sdk.common.TechnologyVersion;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

@OpenForTesting
@SuppressLint("MissingPermission")
public class BleScanner extends BleDeviceScanner {
    public final ILogger logger2 = LoggerFactory.getLogger(BleScanner.class);

    /**
     * Hands each scan result to processScanResult with its RSSI, device and raw advertisement bytes;
     * results without raw bytes never reach it.
     */
    public final class BleScanCallback extends ScanCallback {

        public final void handleScanResult(ScanResult result) {
            int rssi = result.getRssi();
            BluetoothDevice device = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();

            if (
                scanRecord != null
                && scanRecord.getBytes() != null
            ) {
                processScanResult(
                    rssi,
                    device,
                    scanRecord.getBytes()
                );
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            handleScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handleScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The error code is only logged; onScanFailure takes no arguments, so it learns of the
            // failure but not its code.
            super.onScanFailed(errorCode);
            logger2.error("Scan failed with error code: " + errorCode);
            onScanFailure();
        }
    }

    /**
     * One instance is kept for the scanner's life because the platform matches stopScan against
     * the callback passed to startScan; a new callback would leave the running scan active.
     */
    public final BleScanCallback scanCallback = new BleScanCallback();

    public ScanCallback getScanCallback() {
        return this.scanCallback;
    }

    public BleScanner(final Context context, final TechnologyVersion technologyVersion, final BluetoothManager bluetoothManager, final BlePermissionChecker blePermissionChecker) throws JustinException {
        super(context, technologyVersion, bluetoothManager, blePermissionChecker);
    }

    @Override
    public void startPlatformScan() {
        BluetoothLeScanner bluetoothLeScanner = null;
        // Without an adapter, or when it has no LE scanner (as while Bluetooth is off), the method
        // returns without scanning and without reporting an error.
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter != null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // An empty filter list lets every advertisement through; LOW_LATENCY trades power for the
        // fastest reporting.
        List<ScanFilter> filters = new ArrayList<>();
        logger2.debug("Starting post Lollipop scanning...");
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.startScan(filters, scanSettings, getScanCallback());
        }
    }

    @Override
    public void stopPlatformScan() {
        logger2.debug("====== STOPPING Bluetooth Low Energy SCANNING ======");

        // The scanner is fetched again from the adapter rather than kept from startPlatformScan;
        // if either is null no stop call is made.
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter != null) {
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(getScanCallback());
            }
        }
    }
}
