/*
 * Turns broadcast Bluetooth results into events for a BleDigitalKeyProcess state machine. If the
 * process status is not running, every broadcast only reports failure 407. Data broadcasts are
 * read according to the current state. In WRITE_IDD_AND_AT, a 34-character reply with code "03"
 * stores its remaining 32 hex characters as the operation text and advances the machine. In
 * WRITE_SIGNED_RANDOM, a reply with code "05" yields a status byte and optional TLV audit records,
 * which are stored as an AuditTrail before the acknowledgment event. Connection broadcasts update
 * the connected flag, and a disconnect aborts the run.
 */
package com.oblevex.justinmobile.obscured;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import java.util.ArrayList;
import java.util.Iterator;

public final class GattEventReceiver extends BroadcastReceiver {
    public final BleDigitalKeyProcess process;

    public GattEventReceiver(BleDigitalKeyProcess bleDigitalKeyProcess) {
        this.process = bleDigitalKeyProcess;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This check runs before the action is read, so a stale registration reports 407 with a
        // null key once for each broadcast it receives.
        if (!BleDigitalKeyProcess.getProcessStatus(process).isRunning()) {
            BleDigitalKeyProcess.getCallback(process).onFailure(new JustinException(407), null);
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            boolean hasAckLength = false;
            byte[] encodedAudits = null;
            Operation operation = null;
            switch (action) {
                case "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE":
                    String stringExtra = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA");
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_DATA_AVAILABLE: " + stringExtra + " when " + BleDigitalKeyProcess.getAuditOperation(process).getState());
                    OperationState state = BleDigitalKeyProcess.getAuditOperation(process).getState();
                    if (state == BleFlowContract.BleState.WRITE_IDD_AND_AT) {
                        // 34 characters means the two-character reply code plus 32 hex characters.
                        // Those 32 characters later decode to 16 bytes, exactly one AES block for
                        // SignedRandomWriteCallback.
                        if (stringExtra != null && stringExtra.length() == 34) {
                            hasAckLength = true;
                        }
                        if (hasAckLength) {
                            String ackCode = stringExtra.substring(0, 2);
                            if ("03".equals(ackCode)) {
                                AuditTrailOperation auditOperation = BleDigitalKeyProcess.getAuditOperation(process);
                                String ackText = stringExtra.substring(2);
                                // The stored text is what SignedRandomWriteCallback encrypts, and
                                // below it also supplies the nonce for the audit record.
                                auditOperation.setText(ackText);
                                operation = BleDigitalKeyProcess.getAuditOperation(process);
                                operation.handleEvent(BleFlowContract.BleEvent.writeIddAndAtAck);
                                return;
                            }
                        }
                        // Any other length, a null extra, or a code other than "03" ends here.
                        operation = BleDigitalKeyProcess.getAuditOperation(process);
                        operation.handleEvent(BleFlowContract.BleEvent.unexpectedResponse);
                        return;
                    }
                    if (state == BleFlowContract.BleState.WRITE_SIGNED_RANDOM) {
                        // The text is taken and cleared before the reply is validated, so even a
                        // reply that is then ignored uses it up.
                        String text = BleDigitalKeyProcess.getAuditOperation(process).getText();
                        BleDigitalKeyProcess.getAuditOperation(process).setText(null);
                        // Replies shorter than 4 characters are dropped without any event, which
                        // leaves the state unchanged.
                        if (stringExtra == null || stringExtra.length() == 0 || stringExtra.length() < 4) {
                            return;
                        }
                        String replyCode = stringExtra.substring(0, 2);
                        if ("05".equals(replyCode)) {
                            // The status is the second hex pair; for example, a reply starting
                            // "05A1" gives "A1". A non-hex pair makes status null, and the
                            // broadcast is then ignored.
                            String statusHex = stringExtra.substring(2, 4);
                            Byte status = HexStringsKt.isHex(statusHex) ? HexStringsKt.hexToByte(statusHex) : null;
                            if (status != null) {
                                ArrayList<Tlv> auditTlvs = new ArrayList<>();
                                try {
                                    // TLV data is read only when at least one byte (two hex
                                    // characters) follows the status.
                                    if (stringExtra.length() >= 6) {
                                        String tlvHex = stringExtra.substring(4);
                                        Iterator<Tlv> iterator = TlvKt.decode(HexStringsKt.hexToBytes(tlvHex), 0, -1).iterator();
                                        while (iterator.hasNext()) {
                                            Tlv tlvItem = iterator.next();
                                            if (tlvItem.getTag() == 1L) {
                                                int length = text != null ? text.length() : 0;
                                                // Only tag-1 items with a 16-byte value are kept,
                                                // and only while at least 26 text characters are
                                                // available. Those first 26 hex characters become a
                                                // 13-byte value under tag 2, added after the item.
                                                if (length >= 26 && tlvItem.getValueLength() == 16) {
                                                    String nonceHex = text.substring(0, 26);
                                                    byte[] nonce = HexStringsKt.hexToBytes(nonceHex);
                                                    Tlv nonceItem = new Tlv(2L, nonce);
                                                    // The list keeps growing across matching items and is re-encoded each time
                                                    auditTlvs.add(tlvItem);
                                                    auditTlvs.add(nonceItem);
                                                    encodedAudits = new TlvCodec().encode(auditTlvs);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse error does not stop the acknowledgment:
                                    // encodedAudits keeps the last successful encoding, or stays
                                    // null.
                                    BleDigitalKeyProcess.getLogger(process).error("Error parsing audits: " + e.getLocalizedMessage());
                                }
                                AuditTrailOperation auditOperation = BleDigitalKeyProcess.getAuditOperation(process);
                                // The stored trail always starts with the status byte, followed by
                                // the encoded TLVs when any were kept.
                                if (encodedAudits == null) {
                                    encodedAudits = new byte[]{status.byteValue()};
                                } else {
                                    encodedAudits = NibbleUtilsKt.withPrefixByte(status.byteValue(), encodedAudits);
                                }
                                auditOperation.setAuditTrail(new AuditTrail(encodedAudits));
                                operation = BleDigitalKeyProcess.getAuditOperation(process);
                                operation.handleEvent(BleFlowContract.BleEvent.writeRandomSignedAck);
                                return;
                            }
                        }
                    }
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
                    // Only the connected flag changes here; no event is sent.
                    BleDigitalKeyProcess.getProcessStatus(process).setConnected(true);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_GATT_DISCONNECTED received");
                    BleDigitalKeyProcess.getProcessStatus(process).setConnected(false);
                    // Active is cleared before abort, so the 406 report carries no key.
                    BleDigitalKeyProcess.setActive(process, false);
                    BleDigitalKeyProcess.abortProcess(process);
                    return;
                case "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED":
                    // A finished write only clears active; the state advances when the reply
                    // arrives as ACTION_DATA_AVAILABLE.
                    BleDigitalKeyProcess.setActive(process, false);
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_DATA_WRITE_FINISHED");
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR":
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_GATT_WROTE_DESCRIPTOR received");
                    // A completed descriptor write follows enabling indications in
                    // NonceReadCallback, and it moves the machine into the credential write.
                    operation = BleDigitalKeyProcess.getAuditOperation(process);
                    operation.handleEvent(BleFlowContract.BleEvent.writeIddAndAt);
                    return;
                default:
                    return;
            }
        }
    }
}
