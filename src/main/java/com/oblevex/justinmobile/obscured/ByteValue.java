/*
 * Masks in the constructor, so -1 stores 255 and 300 stores 44.
 */
package com.oblevex.justinmobile.obscured;

/** One unsigned byte (0..255) held as an int. */
public final class ByteValue {
    public final int value;

    public ByteValue(int value) {
        this.value = value & 0xFF;
    }
}
