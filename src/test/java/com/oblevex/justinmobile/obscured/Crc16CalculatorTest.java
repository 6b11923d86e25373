package com.oblevex.justinmobile.obscured;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Crc16CalculatorTest {
    @Test
    public void checkValueOfTheStandardInputComesLowByteFirst() {
        byte[] crc = Crc16Calculator.crc16("123456789".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(new byte[]{(byte) 0x6E, (byte) 0x90}, crc);
    }

    @Test
    public void negativeBytesAreMaskedBeforeTheTableLookup() {
        assertArrayEquals(new byte[]{(byte) 0x00, (byte) 0xFF}, Crc16Calculator.crc16(new byte[]{(byte) 0xFF}));
    }

    @Test
    public void emptyInputGivesZero() {
        assertArrayEquals(new byte[]{0, 0}, Crc16Calculator.crc16(new byte[0]));
    }
}
