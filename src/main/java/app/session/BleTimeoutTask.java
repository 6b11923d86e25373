/*
 * Runnable that runs one of two actions on a BleUnlocker, chosen by kind. Kind 0 logs the scan
 * timeout and fails the unlocker with a JustinException carrying code 410. Any other kind logs the
 * stopwatch's elapsed seconds and tells the result callbacks that a device was found. The task
 * keeps no state beyond the unlocker and kind, so running it only reads and acts on that unlocker.
 */
package app.session;

import com.oblevex.justinmobile.obscured.BleUnlocker;
import com.oblevex.justinmobile.obscured.Stopwatch;
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks;
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultBaseCallbacks;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import app.util.NullChecks;

public final class BleTimeoutTask implements Runnable {
    // Selects which of the bundled tasks this instance runs.
    public final int kind;
    public final BleUnlocker client;

    public BleTimeoutTask(BleUnlocker client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        BleUnlocker unlocker = this.client;
        String message;
        // Only 0 selects the timeout path; every other value, negative ones included, falls
        // through to the device-found path.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("this$0", unlocker);
                message = "Fired timeout of " + unlocker.scanTimeoutMs;
                unlocker.logger.debug(message);
                // The timeout is not thrown here; it is handed to the unlocker's fail method as an
                // exception object.
                unlocker.fail(new JustinException(410));
                return;
            default:
                NullChecks.checkNotNullParameter("this$0", unlocker);
                message = "\u04ff Device Found: " + Stopwatch.INSTANCE.getElapsedSeconds() + " sec";
                unlocker.logger.info(message);
                IJustinBleResultBaseCallbacks baseCallbacks = unlocker.resultCallbacks;

                IJustinBleResultAndDiscoverCallbacks discoverCallbacks;
                // The device-found notice is optional: callbacks that only implement the base
                // interface, or a null reference, fail this instanceof test and get no
                // onDeviceFound call.
                if (baseCallbacks instanceof IJustinBleResultAndDiscoverCallbacks) {
                    discoverCallbacks = (IJustinBleResultAndDiscoverCallbacks) baseCallbacks;
                } else {
                    discoverCallbacks = null;
                }

                if (discoverCallbacks != null) {
                    discoverCallbacks.onDeviceFound();
                }
        }
    }

}
