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
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_DATA_AVAILABLE: " + stringExtra + " when " + BleDigitalKeyProcess.getError(process).getState());
                    OperationState state = BleDigitalKeyProcess.getError(process).getState();
                    if (state == BleFlowContract.BleState.WRITE_IDD_AND_AT) {
                        if (stringExtra != null && stringExtra.length() == 34) {
                            hasAckLength = true;
                        }
                        if (hasAckLength) {
                            String substring = stringExtra.substring(0, 2);
                            if ("03".equals(substring)) {
                                AuditTrailOperation error = BleDigitalKeyProcess.getError(process);
                                String substring2 = stringExtra.substring(2);
                                error.setText(substring2);
                                operation = BleDigitalKeyProcess.getError(process);
                                operation.handleEvent(BleFlowContract.BleEvent.writeIddAndAtAck);
                                return;
                            }
                        }
                        operation = BleDigitalKeyProcess.getError(process);
                        operation.handleEvent(BleFlowContract.BleEvent.unexpectedResponse);
                        return;
                    }
                    if (state == BleFlowContract.BleState.WRITE_SIGNED_RANDOM) {
                        String text = BleDigitalKeyProcess.getError(process).getText();
                        BleDigitalKeyProcess.getError(process).setText(null);
                        if (stringExtra == null || stringExtra.length() == 0 || stringExtra.length() < 4) {
                            return;
                        }
                        String substring3 = stringExtra.substring(0, 2);
                        if ("05".equals(substring3)) {
                            String substring4 = stringExtra.substring(2, 4);
                            Byte hexToByte = HexStringsKt.isHex(substring4) ? HexStringsKt.hexToByte(substring4) : null;
                            if (hexToByte != null) {
                                ArrayList<Tlv> arrayList = new ArrayList<>();
                                try {
                                    if (stringExtra.length() >= 6) {
                                        String substring5 = stringExtra.substring(4);
                                        Iterator<Tlv> iterator = TlvKt.decode(HexStringsKt.hexToBytes(substring5), 0, -1).iterator();
                                        while (iterator.hasNext()) {
                                            Tlv tlvItem = iterator.next();
                                            if (tlvItem.getTag() == 1L) {
                                                int length = text != null ? text.length() : 0;
                                                if (length >= 26 && tlvItem.getValueLength() == 16) {
                                                    String substring6 = text.substring(0, 26);
                                                    byte[] hexToBytes = HexStringsKt.hexToBytes(substring6);
                                                    Tlv nonceItem = new Tlv(2L, hexToBytes);
                                                    // The list keeps growing across matching items and is re-encoded each time
                                                    arrayList.add(tlvItem);
                                                    arrayList.add(nonceItem);
                                                    encodedAudits = new TlvCodec().encode(arrayList);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    BleDigitalKeyProcess.getLogger(process).error("Error parsing audits: " + e.getLocalizedMessage());
                                }
                                AuditTrailOperation error2 = BleDigitalKeyProcess.getError(process);
                                if (encodedAudits == null) {
                                    encodedAudits = new byte[]{hexToByte.byteValue()};
                                } else {
                                    encodedAudits = NibbleUtilsKt.withPrefixByte(hexToByte.byteValue(), encodedAudits);
                                }
                                error2.setAuditTrail(new AuditTrail(encodedAudits));
                                operation = BleDigitalKeyProcess.getError(process);
                                operation.handleEvent(BleFlowContract.BleEvent.writeRandomSignedAck);
                                return;
                            }
                        }
                    }
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
                    BleDigitalKeyProcess.getProcessStatus(process).setConnected(true);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_GATT_DISCONNECTED received");
                    BleDigitalKeyProcess.getProcessStatus(process).setConnected(false);
                    BleDigitalKeyProcess.setActive(process, false);
                    BleDigitalKeyProcess.abortProcess(process);
                    return;
                case "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED":
                    BleDigitalKeyProcess.setActive(process, false);
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_DATA_WRITE_FINISHED");
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR":
                    BleDigitalKeyProcess.getLogger(process).debug("ACTION_GATT_WROTE_DESCRIPTOR received");
                    operation = BleDigitalKeyProcess.getError(process);
                    operation.handleEvent(BleFlowContract.BleEvent.writeIddAndAt);
                    return;
                default:
                    return;
            }
        }
    }
}
