/*
 * Splits bytes into four-bit halves and prepends a byte to an array via ByteArrayUtils.
 */
package com.oblevex.justinmobile.obscured;

public final class NibbleUtilsKt {
    public static final byte highNibble(byte value) {
        // The final & 15 removes any sign-extended bits, so this matches highNibbleUnsigned, e.g.
        // 0xA5 yields 0x0A in both.
        return (byte)(value >> 4 & 15);
    }

    public static final byte highNibbleUnsigned(byte value) {
        return (byte)((value & 255) >> 4 & 15);
    }

    public static final byte lowNibble(byte value) {
        return (byte)(value & 15);
    }

    public static final byte lowNibbleMasked(byte value) {
        return (byte)(value & 255 & 15);
    }

    public static final byte[] withPrefixByte(byte prefix, byte[] data) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        return accessor.prependByte(prefix, data);
    }
}
