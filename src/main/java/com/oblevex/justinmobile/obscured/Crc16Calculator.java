/*
 * Computes a 16-bit table-driven CRC over a byte array and returns it as a two-byte array.
 */
package com.oblevex.justinmobile.obscured;

import java.nio.ByteBuffer;

public final class Crc16Calculator {
    public static final Crc16Calculator INSTANCE = new Crc16Calculator();

    // CRC-16 with reflected polynomial 0x8408, initial value 0xFFFF and final XOR 0xFFFF, low byte first
    public static final byte[] crc16(byte[] buffer) {
        // The 256-entry table is rebuilt on every call; each entry is its index run through eight
        // shift-and-XOR steps.
        int[] table = new int[256];

        for(int ptr = 0; ptr < 256; ++ptr) {
            int value = ptr;

            for(int offset = 0; offset < 8; ++offset) {
                value = (value & 1) == 1 ? (value & '\uffff') >>> 1 ^ 0x8408 : (value & '\uffff') >>> 1;
                value &= '\uffff';
            }

            table[ptr] = value;
        }

        int crc = '\uffff';
        byte[] data = buffer;
        int bufferLen = buffer.length;

        for(int index = 0; index < bufferLen; ++index) {
            byte value = data[index];
            // The byte may be negative, but the final & 255 keeps the table index within 0..255.
            crc = (crc & '\uffff') >>> 8 ^ table[((crc & 255) ^ value) & 255];
            crc &= 65535;
        }

        ByteBuffer buf = ByteBuffer.allocate(2);
        // With empty input crc stays 0xFFFF, the final XOR makes 0x0000, and the result is {0, 0}.
        int finalCrc = crc ^ '\uffff';
        buf.put((byte)(finalCrc & 255));
        buf.put((byte)((finalCrc & '\uffff') >>> 8 & 255));
        byte[] bb = buf.array();
        return bb;
    }
}
