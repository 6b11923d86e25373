/*
 * Maps each unlocking mode to a single type byte, and fromInt turns a byte back into its mode by
 * scanning values().
 */
package com.oblevex.justinmobile.sdk.common;

import java.util.NoSuchElementException;

/**
 * Unlocking mode, identified by its type byte.
 */
public enum UnlockingMode {
    STANDARD_MODE((byte) 0x00),
    OFFICE_MODE((byte) 0x01);

    public final byte type;

    public static final UnlockingMode.Companion Companion = new UnlockingMode.Companion();

    UnlockingMode(byte type) {
        this.type = type;
    }

    public final byte getType() {
        return type;
    }

    public static final class Companion {
        public final UnlockingMode fromInt(byte type) {
            for (UnlockingMode mode : UnlockingMode.values()) {
                if (mode.getType() == type) return mode;
            }
            // Bytes other than 0x00 and 0x01 throw NoSuchElementException. For example, 0x01
            // returns OFFICE_MODE.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
