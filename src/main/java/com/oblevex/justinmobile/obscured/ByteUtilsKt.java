/*
 * Static helpers that forward byte-array work to the shared ByteArrayUtils.instance, adding
 * uppercase conversion to the two hex formatters and otherwise returning the delegate's result as
 * is.
 */
package com.oblevex.justinmobile.obscured;

import java.util.Locale;

public final class ByteUtilsKt {
    // Converts a byte to an uppercase hex string
    public static final String byteToHex(byte value) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        String hex = accessor.byteToHex(value);
        // Locale.ROOT keeps the case mapping the same whatever the device locale.
        return hex.toUpperCase(Locale.ROOT);
    }

    // Converts a byte array to an uppercase hex string
    public static final String bytesToHex(byte[] bytes) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        String hex = accessor.bytesToHex(bytes);
        return hex.toUpperCase(Locale.ROOT);
    }

    public static final byte[] toRawBytes(byte[] bytes) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        return accessor.stripLeadingZeros(bytes);
    }

    public static final byte[] appendByte(byte[] bytes, byte element) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        return accessor.appendByte(bytes, element);
    }

    // Append data
    public static final byte[] concatBytes(byte[] bytes, byte[] data) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        return accessor.concatBytes(bytes, data);
    }

    public static final long bytesToLong(byte[] bytes) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        // This reader calls bytesToLongBigEndian while bytesToUnsignedLong calls
        // bytesToLongLittleEndian, so the two are not interchangeable.
        return accessor.bytesToLongBigEndian(bytes);
    }

    public static final long bytesToUnsignedLong(byte[] bytes) {
        ByteArrayUtils accessor = ByteArrayUtils.instance;
        return accessor.bytesToLongLittleEndian(bytes);
    }
}
