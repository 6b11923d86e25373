/*
 * Runs on entering WRITE_IDD_AND_AT and writes the key's credential tag bytes, prefixed by byte 2,
 * to the same characteristic that later receives the encrypted random. It needs exactly one GATT
 * service and a credential tag; without either it sends disconnect. The lock's reply to this write
 * reaches GattEventReceiver as ACTION_DATA_AVAILABLE.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;


import java.util.List;
import java.util.UUID;

// Write IDD and AT
public final class WriteIddCallback implements Callback<AuditTrailOperation> {
    public final BleDigitalKeyProcess process;

    @Override
    public void handle(AuditTrailOperation auditTrailOperation) {
        List<BluetoothGattService> supportedGattServices = BleDigitalKeyProcess.getService(process).getSupportedGattServices();
        ByteArrayValue keyTagRequest = new ByteArrayValue(CommandCodes.instance.getCredentialTagId());
        TagContainer keyStorage = BleDigitalKeyProcess.getDigitalKey(process);
        String stateName = null;
        KeyTag keyTag = keyStorage != null ? keyStorage.getKeyTag(keyTagRequest) : null;
        // A null digital key leaves keyTag null, which leads to disconnect below.
        if (supportedGattServices != null && supportedGattServices.size() == 1 && keyTag != null) {
            BluetoothGattCharacteristic characteristic = supportedGattServices.get(0).getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"));
            // Parsed as decimal, so the prefix byte is 2.
            byte parseByte = Byte.parseByte("02");
            byte[] bytes = keyTag.getBytes();
            characteristic.setValue(NibbleUtilsKt.withPrefixByte(parseByte, bytes));
            boolean writeCharacteristic = BleDigitalKeyProcess.getService(process).writeCharacteristic(characteristic);
            // A refused write sends disconnect but still falls through to the log and returns.
            if (!writeCharacteristic && auditTrailOperation != null) {
                auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
            }
            ILogger logger = BleDigitalKeyProcess.getLogger(process);
            if (auditTrailOperation != null) {
                // stateName stays null when there is no operation or no state, and the log then
                // shows "null".
                OperationState state = auditTrailOperation.getState();
                if (state != null) {
                    stateName = state.getName();
                }
            }
            logger.debug("WROTE IDD AND AT: " + stateName);
            return;
        }
        if (auditTrailOperation != null) {
            auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
        }
    }

    public WriteIddCallback(BleDigitalKeyProcess bleDigitalKeyProcess) {
        this.process = bleDigitalKeyProcess;
    }
}
