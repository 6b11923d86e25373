/*
 * Runs on entering ENABLE_INDICATION and turns on indications for one characteristic of the single
 * GATT service. Any failure sends disconnect. Success sends no event: the machine advances only
 * when GattEventReceiver gets the descriptor-write broadcast.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;

import java.util.List;
import java.util.UUID;

// Enable indication
public final class NonceReadCallback implements Callback<AuditTrailOperation> {
    public final BleDigitalKeyProcess process;

    @Override
    public void handle(AuditTrailOperation auditTrailOperation) {
        ILogger logger = BleDigitalKeyProcess.getLogger(process);
        logger.debug(String.format("CALLBACK RANDOM NONCE READ: %s", auditTrailOperation != null ? auditTrailOperation.getText() : null));
        List<BluetoothGattService> supportedGattServices = BleDigitalKeyProcess.getService(process).getSupportedGattServices();
        // Exactly one service is required, because the characteristic is looked up on index 0.
        // Zero or several services end the run.
        if (supportedGattServices == null || supportedGattServices.size() != 1) {
            BleDigitalKeyProcess.getLogger(process).debug("GATT services not found, disconnecting...");
            // With no operation there is nothing to send the event to, so the state is left as it
            // is.
            if (auditTrailOperation != null) {
                auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
                return;
            }
            return;
        }
        BluetoothGattCharacteristic characteristic = supportedGattServices.get(0).getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"));
        boolean enableCharacteristicIndication = BleDigitalKeyProcess.getService(process).enableCharacteristicIndication(characteristic, true);
        // A refused request ends the run with disconnect instead of waiting for a descriptor-write
        // broadcast that would not come.
        if (!enableCharacteristicIndication) {
            BleDigitalKeyProcess.getLogger(process).debug("Impossible to enable indications, disconnecting...");
            if (auditTrailOperation != null) {
                auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
                return;
            }
            return;
        }
        BleDigitalKeyProcess.getLogger(process).debug("INDICATION SUCCESSFULLY ENABLED");
    }

    public NonceReadCallback(BleDigitalKeyProcess bleDigitalKeyProcess) {
        this.process = bleDigitalKeyProcess;
    }
}
