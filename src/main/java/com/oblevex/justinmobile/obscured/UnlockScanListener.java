/*
 * Bridges a scan to the connection step. A found device is logged, announced through
 * callOnDeviceFound and then connected with the stored params. A timeout or a scan error ends the
 * run through the unlocker's fail. Both fields are fixed in the constructor.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.common.UnlockingParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

/**
 * Receives the scan outcome and starts the connection to the device found.
 */
public final class UnlockScanListener implements BleSessionManager.Listener {
	public final UnlockingParams params;
	public final BleUnlocker unlocker;

	@Override
	public void onSuccess(BluetoothDeviceInfo bluetoothDeviceInfo) {
		// A null device means the scan timed out without finding one.
		if (bluetoothDeviceInfo != null) {
			this.unlocker.logger.debug(
					String.format(
							"Success called with device: %s - Address: %s - Path Loss: %s",
							bluetoothDeviceInfo.getName(),
							bluetoothDeviceInfo.getAddress(),
							bluetoothDeviceInfo.getRssi()
					)
			);

			// The device is announced before connecting, so the app hears of it even if the
			// connection later fails.
			unlocker.callOnDeviceFound();
			// The key is null, so UnlockCallback fetches one through the retriever.
			unlocker.executeConnectDevice(
					this.unlocker.context, bluetoothDeviceInfo, null, this.params
			);
		} else {
			this.unlocker.logger.debug("Timeout reached with no devices found");
			// 410 is the code JustinException describes as a timeout with no lock found.
			unlocker.fail(new JustinException(410));
		}
	}

	@Override
	public void onError(JustinException justinException) {
		this.unlocker.fail(justinException);
	}

	public UnlockScanListener(BleUnlocker unlocker, UnlockingParams params) {
		this.unlocker = unlocker;
		this.params = params;
	}
}
