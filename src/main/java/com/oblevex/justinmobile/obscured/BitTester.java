/*
 * Reports whether bit index of a byte, counted from the lowest bit, is 1.
 */
package com.oblevex.justinmobile.obscured;

public final class BitTester {
    public static final BitTester INSTANCE = new BitTester();

    public final boolean isBitSet(byte value, int index) {
        return 1 == ((value >> index) & 1);
    }
}
