/*
 * Finds the best ready BLE device for one scan session and reports it to a
 * BleSessionManager.Listener. The constructor checks the adapter, location services and
 * permissions up front and throws a coded JustinException when one fails. startScan starts the
 * subclass's platform scan and a 500 ms ticker on the main looper. processScanResult turns each
 * advertisement into a path loss, filters it and lists ready devices. Each tick, or one very
 * strong result, accepts the best listed device, keeps waiting, or gives up at the timeout, and
 * haltScan ends the session.
 */
package com.oblevex.justinmobile.obscured;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblevex.justinmobile.sdk.common.TechnologyVersion;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BleDeviceScanner {
    /**
     * Used as the TX power when the advertisement has no TX power record; path loss is txPower
     * minus rssi.
     */
    private final int defaultTxPower = -8;
    /**
     * Set in the constructor to 50 for TechnologyVersion.V1 and 60 otherwise; it is the acceptance
     * limit before connectTickLimit, and near-only devices above it are dropped.
     */
    private final float pathLossThreshold;
    /**
     * A result with path loss below this runs the ticker at once instead of waiting for the next
     * tick.
     */
    private final float strongPathLoss = 45f;
    private final float tickIntervalMs = 500f;
    private final ILogger logger = LoggerFactory.getLogger(BleDeviceScanner.class);
    /**
     * Checked by processScanResult and the ticker; haltScan clears it first, so ticks and results
     * arriving later do nothing.
     */
    @NonNull
    private final AtomicBoolean scanning;
    // After this many ticks the best device found so far is accepted whatever its path loss
    private final float connectTickLimit = 10f;
    /**
     * timeout divided by tickIntervalMs; for example, 5000 ms gives 10 ticks. A timeout below 500
     * ms gives less than 1, so the first tick already gives up if nothing qualifies.
     */
    private float maxTicks;
    @Nullable
    private BleSessionManager.Listener callback;
    private int tickCount;
    @Nullable
    private DeviceListAdapter deviceList;
    private BluetoothAdapter bluetoothAdapter;
    @Nullable
    private Handler handler;
    @NonNull
    private final Runnable ticker;

    public BleDeviceScanner(
            @NonNull Context context,
            @NonNull TechnologyVersion technologyVersion,
            @Nullable BluetoothManager bluetoothManager,
            @NonNull BlePermissionChecker blePermissionChecker
    ) throws JustinException {
        super();
        pathLossThreshold = (technologyVersion == TechnologyVersion.V1) ? 50f : 60f;
        this.scanning = new AtomicBoolean();
        this.ticker = new Runnable() {
            // The list count is read before haltScan clears the list, and bestDevice was fetched
            // earlier, so it is still delivered; an empty list reports success with null.
            private final void finish(BluetoothDeviceInfo bestDevice) {
                logger.debug("Finished Scanning and calling success");
                if (callback != null) {
                    if (deviceList == null || deviceList.getCount() <= 0) {
                        haltScan();
                        callback.onSuccess(null);
                    } else {
                        haltScan();
                        callback.onSuccess(bestDevice);
                    }
                } else {
                    haltScan();
                }
            }

            @Override
            public void run() {
                if (!scanning.get()) return;
                logger.debug("Ticker: " + tickCount);
                // A direct call from processScanResult also counts as a tick.
                tickCount = tickCount + 1;
                BluetoothDeviceInfo bestDevice = deviceList != null ? deviceList.getLowestDevice() : null;
                // && binds tighter than ||, so the ticker keeps waiting while no device is listed,
                // or while the best one's value is at or above the threshold and fewer than
                // connectTickLimit ticks have passed; from the tenth tick any listed device is
                // accepted.
                if (bestDevice == null || bestDevice.getRssi() >= pathLossThreshold && tickCount < connectTickLimit) {
                    if (tickCount >= maxTicks) {
                        logger.debug("Global timeout reached, no devices found below any path loss");
                        // After clearing, finish finds an empty list and reports null.
                        deviceList.clearDevices();
                    } else {
                        Handler currentHandler = handler;
                        if (currentHandler != null) {
                            // Reposts itself; the chain ends when a run reaches finish or haltScan
                            // removes pending callbacks.
                            currentHandler.postDelayed(this, (long) tickIntervalMs);
                        }
                        return;
                    }
                } else {
                    logger.debug("We found some devices so we’re connecting to the one which has better path loss: " + bestDevice.getRssi());
                }
                finish(bestDevice);
            }
        };
        this.bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        // The checks run in this order, so with Bluetooth off the code is 405 even if permissions
        // are also missing.
        if (this.bluetoothAdapter == null) {
            throw new JustinException(403);
        } else if (!this.bluetoothAdapter.isEnabled()) {
            throw new JustinException(405);
        } else  {
            // Applies only when location permission is required and isGpsEnabled reports false;
            // Android 10 (Q) and later get a different code.
            if ((blePermissionChecker.requiresLocationPermission()) && !DeviceChecks.INSTANCE.isGpsEnabled(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    throw new JustinException(505);
                } else {
                    throw new JustinException(502);
                }
            }

            // checkPermissions returns the problem instead of throwing it, and it is rethrown
            // here; permissions are checked only when BLE is reported supported.
            if (blePermissionChecker.isBleSupported()) {
                JustinException exception = blePermissionChecker.checkPermissions();
                if(exception != null){
                    throw exception;
                }
            }
            // The field has no initialiser, so construction always creates a new list here.
            if (deviceList == null) {
                this.deviceList = new DeviceListAdapter();
            } else {
                deviceList.clearDevices();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void processScanResult(int rssi, @NonNull BluetoothDevice device, @NonNull byte[] scanRecord) {
        // Results outside a scan are ignored, and an RSSI of 0 or above is rejected.
        if (scanning.get() && rssi < 0) {
            logger.debug(String.format(Locale.US, "New Device: %s @ %d %s", device.getName(), rssi, device.getAddress()));
            HashMap<Integer, AdRecord> scanResult = AdRecord.companion.parseScanRecord(scanRecord);
            int txPower = scanResult.get(AdRecord.TYPE_TX_POWER) != null ? AdRecord.companion.getTxPower(scanResult.get(AdRecord.TYPE_TX_POWER)) : defaultTxPower;
            // For example, txPower -8 and rssi -60 give a path loss of 52, above the V1 threshold
            // of 50 and below the 60 of other versions.
            int pathLoss = txPower - rssi;

            String logScanData = scanResult.isEmpty()
                    ? "Scan Record Empty"
                    : "Scan Record: " +
                    "MAC=" + device.getAddress() +
                    " PathLoss=" + pathLoss + "dBm" +
                    " TxPower=" + (scanResult.get(AdRecord.TYPE_TX_POWER) == null ? "null" : AdRecord.companion.getTxPower(scanResult.get(AdRecord.TYPE_TX_POWER))) + "dBm" +
                    " Rssi=" + rssi + "dBm " + scanResult;
            logger.debug(logScanData);

            // A legacy device carries the primary UUID as its complete 128-bit UUID, stored in
            // reversed byte order in the record, so the data is reversed before comparing.
            boolean isLegacyDevice = scanResult.containsKey(AdRecord.TYPE_UUID128_COMPLETE) && Arrays.equals(BleUuids.instance.getPrimaryUuidBytes(), AdRecord.companion.getReversedData(scanResult.get(AdRecord.TYPE_UUID128_COMPLETE)));
            if (isLegacyDevice) {
                logger.debug("Found legacy device");
            }
            boolean isReadyToUse = false;
            boolean isNearOnly = false;
            boolean shouldAddDevice = isLegacyDevice;
            Frame frame = null;
            if (scanResult.containsKey(AdRecord.TYPE_MANUFACTURER_DATA)) {
                frame = AdRecord.companion.parseManufacturerData(scanResult.get(AdRecord.TYPE_MANUFACTURER_DATA));
                // Only a frame with a valid header makes a non-legacy device eligible; its
                // readiness and near-only flag feed the filter below.
                if (frame != null && frame.isValidHeader()) {
                    BluetoothDeviceInfo bdi = new BluetoothDeviceInfo(device, pathLoss, frame);
                    String deviceMac = device.getAddress();
                    String deviceName = device.getName();
                    isReadyToUse = bdi.isReady();
                    isNearOnly = frame.isNear();
                    logger.debug("New device found: mac=" + deviceMac + ", name=" + deviceName + ", rssi=" + rssi + ", path_loss=" + pathLoss + ", tx_power=" + txPower +", isDigitalKeyReady: "+isReadyToUse+", isNearOnly: " + isNearOnly);
                    shouldAddDevice = true;
                }
            }
            if (!isLegacyDevice) {
                // Near-only devices farther than the threshold are dropped; legacy devices skip
                // this filter.
                if (isNearOnly && pathLoss > pathLossThreshold) {
                    logger.debug("Near only device detected, ignoring device with path loss " + pathLoss + " dBm");
                    shouldAddDevice = false;
                }
            }
            // scanning is checked again so that a result arriving after haltScan is not listed.
            if (shouldAddDevice && scanning.get()) {
                BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo(device, pathLoss, frame);
                // Legacy devices too are listed only when the device info reports ready.
                if (scanning.get() && deviceInfo.isReady()) {
                    DeviceListAdapter deviceList = this.deviceList;
                    deviceList.addOrUpdateDevice(deviceInfo);
                    BaseAdapter listAdapter = this.deviceList;
                    listAdapter.notifyDataSetChanged();
                    // For example, a path loss of 40 runs the ticker on this thread, which can
                    // finish the scan before the next scheduled tick.
                    if (pathLoss < strongPathLoss) {
                        logger.debug("\u04ff Found a device with a strong path loss (" + pathLoss + " dBm), connect directly");
                        ticker.run();
                    }
                }
            }
        }
    }

    public abstract void startPlatformScan();

    public abstract void stopPlatformScan();

    public final BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public final void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    /**
     * timeout is in milliseconds; the first tick runs 500 ms later on the main looper, and
     * scanning is set before startPlatformScan so early results are not dropped.
     */
    public final void startScan(int timeout, @NonNull BleSessionManager.Listener callback) {
        logger.debug("Starting a " + timeout + " ms scanning with a threshold of " + pathLossThreshold + " dBm");
        this.callback = callback;
        DeviceListAdapter deviceList = this.deviceList;
        if (deviceList != null) {
            deviceList.clearDevices();
        }

        this.tickCount = 0;
        this.maxTicks = (float) timeout / this.tickIntervalMs;
        Handler scanHandler = new Handler(Looper.getMainLooper());
        scanHandler.postDelayed(this.ticker, (long) this.tickIntervalMs);
        this.handler = scanHandler;
        this.scanning.set(true);
        this.startPlatformScan();
    }

    /**
     * Clears the flag, stops the platform scan, empties the list and removes any pending tick;
     * anything that needs the list must read it before calling.
     */
    public final void haltScan() {
        this.scanning.set(false);
        this.stopPlatformScan();
        if (this.deviceList != null) {
            this.deviceList.clearDevices();
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.ticker);
        }
    }

    public final void cancel() {
        this.haltScan();
    }

    /**
     * Replaces the list instead of clearing it, so a reference to the old adapter keeps its
     * entries.
     */
    public final void resetDeviceList() {
        this.deviceList = new DeviceListAdapter();
    }

    /**
     * Halts first, so no later tick can call onSuccess after onError; without a callback the
     * failure is only logged.
     */
    public void onScanFailure() {
        this.haltScan();
        this.logger.debug("Finished Scanning and calling failure");
        if (this.callback != null) {
            this.callback.onError(new JustinException(0x1A0));
        }

    }
}
