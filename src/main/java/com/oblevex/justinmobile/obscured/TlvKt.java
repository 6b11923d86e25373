/*
 * Top-level helpers that run TlvCodec on a byte array or a Tlv list, using a new codec for each
 * call.
 */
package com.oblevex.justinmobile.obscured;

import java.util.List;
import app.util.NullChecks;

public final class TlvKt {

    /**
     * Here mask bit 1 resets offset to 0 and bit 2 sets maxTlvCount to -1 (no limit), unlike the 2
     * and 4 bits of TlvCodec's version, which takes the codec as an extra argument.
     */
    public static List decode$default(byte[] data, int offset, int maxTlvCount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            offset = 0;
        }

        if ((mask & 2) != 0) {
            maxTlvCount = -1;
        }

        return decode(data, offset, maxTlvCount);
    }

    public static final List<Tlv> decode(byte[] $this$decode, int offset, int maxTlvCount) {
        NullChecks.checkNotNullParameter("<this>", $this$decode);
        return (new TlvCodec()).decode($this$decode, offset, maxTlvCount);
    }

    public static final byte[] encode(List<Tlv> $this$encode) {
        NullChecks.checkNotNullParameter("<this>", $this$encode);
        return (new TlvCodec()).encode($this$encode);
    }
}
