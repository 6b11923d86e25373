package com.oblevex.justinmobile.sdk.model.helpers;

import app.util.NullChecks;

import com.oblevex.justinmobile.obscured.Base62;
import com.oblevex.justinmobile.obscured.ByteUtilsKt;
import com.oblevex.justinmobile.obscured.Crc16Calculator;
import com.oblevex.justinmobile.obscured.HexStringsKt;

/**
 * <code>InstallationIdUtils</code> provides utilities methods in
 * order to convert a Justin Installation ID to a Base62 encoded string.
 */
public final class InstallationIdUtils {
    /**
     * Shared <code>INSTANCE</code> of {@link InstallationIdUtils}.
     */
    public static final InstallationIdUtils INSTANCE = new InstallationIdUtils();

    /**
     * Returns the base62 string representation of the given 8 bytes InstallationID in Hexa format.
     *
     * @param hexaInstallationId A <code>String</code> containing the installation ID as hex data.
     * @return <code>String</code> representing the requested value in Base62.
     */
    public final String hexToBase62(String hexaInstallationId) {
        // Null is rejected before the hex check runs.
        NullChecks.checkNotNullParameter("data", hexaInstallationId);

        if (!HexStringsKt.isHex(hexaInstallationId)) {
            throw new IllegalArgumentException("Invalid InstallationId input, hex data expected");
        }

        byte[] hexaInstallationIdBytes = HexStringsKt.hexToBytes(hexaInstallationId);
        // 8 bytes means 16 hex digits. For example, "0011223344556677" passes, while 14 or 18
        // digits throw.
        if (!(hexaInstallationIdBytes.length == 8)) {
            throw new IllegalArgumentException(
                    "invalid InstallationId size, got " + hexaInstallationIdBytes.length + " and expected 8"
            );
        }

        // The checksum of the id bytes is appended before encoding
        byte[] crc = Crc16Calculator.crc16(hexaInstallationIdBytes);
        // The checksum goes after the id bytes, so the encoded value is the 8 id bytes followed by
        // the CRC bytes.
        byte[] idInstallation = ByteUtilsKt.concatBytes(hexaInstallationIdBytes, crc);
        if (idInstallation == null) {
            throw new IllegalArgumentException();
        }

        // The Base62 text covers both the id and its checksum, not the id alone.
        return Base62.INSTANCE.encode(idInstallation);
    }
}
