/*
 * Splits a hex parameter string into a two-character prefix, a four-character UID stored with its
 * byte order reversed, and an optional trailing payload decoded into InstallationInfo. The
 * protocol version decides the length check and the frame version passed on.
 */
package com.oblevex.justinmobile.obscured;

public final class BleParameters {
    public final String data;
    public final String prefix;
    public String uidHex = "";
    public final InstallationInfo payload;

    public final InstallationInfo getPayload() {
        return this.payload;
    }

    public final InstallationInfo getInstallationInfo() {
        return this.payload;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getData() {
        return this.data;
    }

    public final String getUidHex() {
        return this.uidHex;
    }

    public BleParameters(String bleParameters, ProtocolVersion bleVersion) {
        this.data = bleParameters;

        // Lengths count characters. VERSION_BLE_1 needs exactly six and VERSION_BLE_2 at least
        // six. Other versions skip the check, so a shorter string then fails in substring.
        if (bleVersion == ProtocolVersion.VERSION_BLE_1 && bleParameters.length() != 6) {
            throw new IllegalArgumentException("Invalid BLE parameters size, expected 6 bytes and got "
                    + bleParameters.length());
        }
        if (bleVersion == ProtocolVersion.VERSION_BLE_2 && bleParameters.length() < 6) {
            throw new IllegalArgumentException("Invalid BLE parameters size, expected 6 or more bytes and got "
                    + bleParameters.length());
        }

        // For "A1B2C3D4" the prefix is "A1", the UID text "B2C3" and the payload text "D4".
        this.prefix = bleParameters.substring(0, 2);
        String uidAux = bleParameters.substring(2, 6);
        String payloadAux = bleParameters.substring(6);

        InstallationInfo payloadInfo = null;
        try {
            byte[] uidBytes = HexStringsKt.hexToBytes(uidAux);

            // Reverse the UID bytes in place
            int endIndex = uidBytes.length - 1;
            // Swaps from both ends toward the middle; for the bytes B2 C3 one swap gives C3 B2, so
            // uidHex becomes "C3B2".
            for (int i = 0; i <= uidBytes.length / 2 - 1; i++) {
                byte swap = uidBytes[i];
                uidBytes[i] = uidBytes[endIndex];
                uidBytes[endIndex] = swap;
                --endIndex;
            }

            this.uidHex = ByteUtilsKt.bytesToHex(uidBytes);

            if (payloadAux.length() > 0) {
                payloadInfo = new InstallationInfo(
                        payloadAux.length() == 0 ? new byte[]{0} : HexStringsKt.hexToBytes(payloadAux),
                        bleVersion == ProtocolVersion.VERSION_BLE_1 ? BleFrameVersion.VERSION_BLE_1 : BleFrameVersion.VERSION_BLE_2);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from decoding passes through unchanged; any other
            // throwable is wrapped in one.
            throw e;
        } catch (Throwable e) {
            throw new IllegalArgumentException(e);
        }
        this.payload = payloadInfo;
    }
}
