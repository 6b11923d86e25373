/*
 * Parses installation and unit identifiers from a byte payload whose layout depends on the frame
 * version, storing each as a hex string or null. For NFC version 1, the payload is the 8-byte
 * installation id itself. The NFC version 2 and BLE version 2 payloads are TLV lists that differ
 * only in which tags carry the two ids. BLE version 1 yields two nulls. Every failure surfaces as
 * IllegalArgumentException.
 */
package com.oblevex.justinmobile.obscured;

import java.util.Iterator;

public final class InstallationInfo {
    public final String installationId;
    public final String unitId;

    /**
     * Fields are assigned only after the switch finishes, so a bad payload throws before either is
     * set. A null version makes the enum switch throw NullPointerException, which is wrapped
     * below.
     */
    public InstallationInfo(byte[] data, BleFrameVersion version) {
        String installationId = null;
        String unitId = null;
        try {
            switch (version) {
                case VERSION_NFC_1:
                    // Null or any length other than 8 fails: a 7-byte array reports "got 7 bytes",
                    // and null reports "got null bytes".
                    if (data == null || data.length != 8) {
                        throw new IllegalArgumentException("Invalid installationId size, got " + (data != null ? Integer.valueOf(data.length) : null) + " bytes");
                    }
                    installationId = ByteUtilsKt.bytesToHex(data);
                    break;
                case VERSION_NFC_2: {
                    // TLV payload: tag 1 holds the installation id, tag 2 the unit id
                    Iterable<Tlv> list = data != null ? TlvKt.decode(data, 0, -1) : null;
                    if (list != null) {
                        Tlv specificTlv = null;
                        Iterator<Tlv> it = list.iterator();
                        // The first TLV with the tag wins and later duplicates are ignored. The
                        // list is walked again for the unit id, so decode's result must support
                        // more than one iteration.
                        while (it.hasNext()) {
                            Tlv item = it.next();
                            if (item.getTag() == 1) {
                                specificTlv = item;
                                break;
                            }
                        }
                        byte[] installationIdBytes = specificTlv != null ? specificTlv.getValue() : null;
                        // A missing tag is allowed and yields null, but a present one must hold
                        // exactly 8 bytes; a 6-byte value throws "got 6 bytes".
                        if (installationIdBytes != null && installationIdBytes.length != 8) {
                            throw new IllegalArgumentException("Invalid installationId size, got " + installationIdBytes.length + " bytes");
                        }
                        installationId = installationIdBytes != null ? ByteUtilsKt.bytesToHex(installationIdBytes) : null;

                        Tlv specificTlv2 = null;
                        Iterator<Tlv> it2 = list.iterator();
                        while (it2.hasNext()) {
                            Tlv item = it2.next();
                            if (item.getTag() == 2) {
                                specificTlv2 = item;
                                break;
                            }
                        }
                        byte[] unitIdBytes = specificTlv2 != null ? specificTlv2.getValue() : null;
                        // When present, the unit id must be exactly 4 bytes. A missing unit id
                        // leaves unitId null even when the installation id was found.
                        if (unitIdBytes != null && unitIdBytes.length != 4) {
                            throw new IllegalArgumentException("Invalid unitId size, got " + unitIdBytes.length + " bytes");
                        }
                        unitId = unitIdBytes != null ? ByteUtilsKt.bytesToHex(unitIdBytes) : null;
                    }
                    break;
                }
                case VERSION_BLE_1:
                    // The payload is not read, so both ids stay null whatever data holds.
                    break;
                case VERSION_BLE_2: {
                    // TLV payload: tag 0 holds the installation id, tag 1 the unit id
                    Iterable<Tlv> list = data != null ? TlvKt.decode(data, 0, -1) : null;
                    if (list != null) {
                        Tlv specificTlv = null;
                        Iterator<Tlv> it = list.iterator();
                        while (it.hasNext()) {
                            Tlv item = it.next();
                            if (item.getTag() == 0) {
                                specificTlv = item;
                                break;
                            }
                        }
                        byte[] installationIdBytes = specificTlv != null ? specificTlv.getValue() : null;
                        if (installationIdBytes != null && installationIdBytes.length != 8) {
                            throw new IllegalArgumentException("Invalid installationId size, got " + installationIdBytes.length + " bytes");
                        }
                        installationId = installationIdBytes != null ? ByteUtilsKt.bytesToHex(installationIdBytes) : null;

                        Tlv specificTlv2 = null;
                        Iterator<Tlv> it2 = list.iterator();
                        while (it2.hasNext()) {
                            Tlv item = it2.next();
                            if (item.getTag() == 1) {
                                specificTlv2 = item;
                                break;
                            }
                        }
                        byte[] unitIdBytes = specificTlv2 != null ? specificTlv2.getValue() : null;
                        if (unitIdBytes != null && unitIdBytes.length != 4) {
                            throw new IllegalArgumentException("Invalid unitId size, got " + unitIdBytes.length + " bytes");
                        }
                        unitId = unitIdBytes != null ? ByteUtilsKt.bytesToHex(unitIdBytes) : null;
                    }
                    break;
                }
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } catch (Throwable th) {
            if (th instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) th;
            }
            throw new IllegalArgumentException(th);
        }
        this.installationId = installationId;
        this.unitId = unitId;
    }

    public final String getInstallationId() {
        return this.installationId;
    }

    public final String getUnitId() {
        return this.unitId;
    }
}
