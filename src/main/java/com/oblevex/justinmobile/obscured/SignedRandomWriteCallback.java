/*
 * Runs on entering WRITE_SIGNED_RANDOM. It encrypts the 16 bytes of hex text from the lock's "03"
 * reply with the key's door tag, using AES-CBC without padding. It then writes the result,
 * prefixed by byte 4, to the characteristic. A missing service, text or door tag sends disconnect
 * instead.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

// Write signed random
public final class SignedRandomWriteCallback implements Callback<AuditTrailOperation> {
    public final BleDigitalKeyProcess process;

    @Override
    public void handle(AuditTrailOperation auditTrailOperation) {
        BleDigitalKeyProcess.getLogger(process).debug("NOTIFICATION WROTE CALLBACK RECEIVED");
        List<BluetoothGattService> supportedGattServices = BleDigitalKeyProcess.getService(process).getSupportedGattServices();
        // The text is set only by the receiver's "03" reply, so reaching this state without one
        // ends the run.
        if (supportedGattServices == null || supportedGattServices.size() != 1 || (auditTrailOperation != null ? auditTrailOperation.getText() : null) == null) {
            if (auditTrailOperation != null) {
                auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
                return;
            }
            return;
        }
        BluetoothGattCharacteristic characteristic = supportedGattServices.get(0).getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"));
        ByteArrayValue keyTagRequest = new ByteArrayValue(CommandCodes.instance.getDoorKeyTagId());
        TagContainer keyStorage = BleDigitalKeyProcess.getDigitalKey(process);
        // With no digital key stored, keyTag stays null and the else branch disconnects.
        KeyTag keyTag = keyStorage != null ? keyStorage.getKeyTag(keyTagRequest) : null;
        if (keyTag != null) {
            byte[] bytes = keyTag.getBytes();
            AesRsaCrypto.Companion companion = AesRsaCrypto.companion;
            String text = auditTrailOperation.getText();
            byte[] hexToBytes = HexStringsKt.hexToBytes(text);
            AesRsaCrypto.Companion companion2 = AesRsaCrypto.companion;
            // Without padding, the input must be a whole number of 16-byte blocks; the 32 hex
            // characters accepted by the receiver give exactly one block.
            byte[] encryptAes = companion.encryptAes(hexToBytes, bytes, companion2.getIv(), AesRsaCrypto.CipherMode.CBC, AesRsaCrypto.CipherPadding.NoPadding);
            // Byte.parseByte reads "04" as decimal, so the prefix byte is 4.
            characteristic.setValue(NibbleUtilsKt.withPrefixByte(Byte.parseByte("04"), encryptAes));
            boolean writeCharacteristic = BleDigitalKeyProcess.getService(process).writeCharacteristic(characteristic);
            if (!writeCharacteristic) {
                // A refused write sends disconnect, but the success message below is still logged.
                auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
            }
            BleDigitalKeyProcess.getLogger(process).debug("ENCRYPTED RANDOM WROTE");
        } else {
            auditTrailOperation.sendEvent(BleFlowContract.BleEvent.disconnect);
        }
    }

    public SignedRandomWriteCallback(BleDigitalKeyProcess bleDigitalKeyProcess) {
        this.process = bleDigitalKeyProcess;
    }
}
