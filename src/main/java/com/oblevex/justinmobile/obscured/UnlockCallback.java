/*
 * Serves as the ProcessCallback for one BaseBleFlow connection, created by
 * BleUnlocker.executeConnectDevice. It supplies the digital key, passes success to callOnSuccess,
 * and on failure either reconnects to the same device or reports the failure through the
 * unlocker's fail.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;

import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever;
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.common.UnlockingParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

public final class UnlockCallback implements ProcessCallback {
	public final Context context;
	public final DigitalKey key;
	public final BluetoothDeviceInfo device;
	public final UnlockingParams params;
	public final BleUnlocker unlocker;

	public UnlockCallback(
		BleUnlocker unlocker,
		Context context,
		BluetoothDeviceInfo device,
		DigitalKey key,
		UnlockingParams params
	) {
		this.key = key;
		this.unlocker = unlocker;
		this.params = params;
		this.context = context;
		this.device = device;
	}

	@Override
	public DigitalKey retrieveDigitalKey(DigitalKeyRetrieveParams digitalKeyRetrieveParams) {
		DigitalKey result;

		// A key given at construction, as on the retry path in onFailure, is reused without asking
		// the retriever.
		if (this.key != null) {
			result = this.key;
			unlocker.logger.debug("Retrying with digital key: " + this.key.buildHexData());
		} else {
			DigitalKey it;
			// A failing retriever is treated as returning no key
			try {
				IJustinBleDigitalKeyRetriever retriever = unlocker.keyRetriever;
				it = retriever != null ? retriever.retrieve(digitalKeyRetrieveParams) : null;
			} catch (Throwable retrieveError) {
				it = null;
			}

			if (it != null && it.isValid()) {
				result = it;
				// A valid key from the retriever is saved under this run's unlocking mode.
				DigitalKeyStore.INSTANCE.save(it, this.params.getUnlockingMode());
			} else {
				unlocker.logger.error("Provided key is not valid");
				// An invalid or missing key ends the run with code 402, and null is returned to
				// the flow.
				unlocker.fail(
						new JustinException(
								402
						)
				);
				result = null;
			}
		}

		return result;
	}

	@Override
	public void onSuccess(AuditTrail opResultReportData) {
		unlocker.logger.debug(
				"Success startUnlocking with numberOfRetries: "
						+ (unlocker.maxRetries - unlocker.retriesLeft)
		);
		unlocker.callOnSuccess(opResultReportData);
	}

	@Override
	public void onFailure(JustinException ex, DigitalKey digitalKey) {
		unlocker.logger.debug("Error startUnlocking onFailure numberOfRetries: " + (unlocker.maxRetries - unlocker.retriesLeft));
		// Without a key there is nothing to retry with, so the failure is final.
		if (digitalKey == null) {
			unlocker.fail(ex);
		} else {
			// With maxRetries 3, the first failure leaves 2 and the second leaves 1, both of which
			// reconnect; the third leaves 0 and fails.
			unlocker.retriesLeft = unlocker.retriesLeft - 1;
			// The retry reconnects to the known device without a new scan.
			unlocker.scanner = null;
			if (unlocker.retriesLeft > 0) {
				unlocker.logger.warn(
						"Retrying connection with previous device..."
				);
				unlocker.executeConnectDevice(
						this.context,
						this.device,
						digitalKey,
						this.params
				);
			} else {
				unlocker.fail(ex);
			}

		}
	}
}
