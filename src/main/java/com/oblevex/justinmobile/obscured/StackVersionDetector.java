/*
 * Reads the stack version announced in an ISO-7816-4 SELECT AID command. parseSelectAid validates
 * the header, the Lc byte and the total length, throwing RuntimeException on any mismatch. It then
 * compares the last two bytes with the hex codes of STACK_0100 and STACK_0200. detectStackVersion
 * wraps it so that any error is logged and reported as STACK_UNKNOWN.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.Arrays;

/**
 * Handles the detection of the stack version
 * announced via the ISO-7816-4 SELECT AID command
 */
public final class StackVersionDetector
{
    public final ILogger logger = LoggerFactory.getLogger(StackVersionDetector.class);

    public final byte selectInstruction = (byte) 0xA4;

    public StackVersionDetector() {}

    public final StackVersion detectStackVersion(byte[] input) {
        StackVersion detectedVersion = StackVersion.STACK_UNKNOWN;

        // Any Exception is caught here, including a NullPointerException from null input, so
        // parsing failures reach callers only as STACK_UNKNOWN.
        try {
            detectedVersion = this.parseSelectAid(input);
        } catch (Exception e) {
            this.logger.error("Error determining stack version: " + e.getLocalizedMessage());
        }

        return detectedVersion;
    }

    /**
     * Parses the ISO-7816-4 SELECT AID wrapped JustinStack version.
     * @param derivedPacket packet containing an ISO-7816-4 command
     * @return Stack version as announced in the last two bytes of the packet.
     */
    public final StackVersion parseSelectAid(byte[] derivedPacket) {

        if (derivedPacket.length < 5) {
            throw new RuntimeException("Invalid ISO-7816-4 packet length");
        } else if (derivedPacket[0] != 0) {
            throw new RuntimeException("Invalid ISO-7816-4 SELECT_AID packet");
        } else if (derivedPacket[1] != this.selectInstruction) {
            throw new RuntimeException("Invalid ISO-7816-4 SELECT_AID packet");
        } else if (derivedPacket[2] != (byte) 0x04) {
            throw new RuntimeException("Invalid ISO-7816-4 SELECT_AID P1 byte");
        } else if (derivedPacket[3] != (byte) 0x00) {
            throw new RuntimeException("Invalid ISO-7816-4 SELECT_AID P2 byte");
        } else {
            // Masking reads Lc as 0..255 rather than as a signed byte.
            int aidLength = derivedPacket[4] & 255;
            if (aidLength < 1) {
                throw new RuntimeException("Invalid ISO-7816-4 SELECT_AID Lc byte");
            } else if (derivedPacket.length != 5 + aidLength) {
                throw new RuntimeException("Invalid ISO-7816-4 SELECT_AID packet length");
            } else {
                byte[] versionBytes = new byte[2];
                // With Lc of 1 the two bytes taken are the Lc byte and the single data byte, so 00
                // A4 04 00 01 00 reads as 01 00 and yields STACK_0100.
                System.arraycopy(derivedPacket, derivedPacket.length - 2, versionBytes, 0, 2);
                StackVersion c;
                if (Arrays.equals(versionBytes, HexCodec.hexToBytes(StackVersion.STACK_0100.getHexCode()))) {
                    c = StackVersion.STACK_0100;
                    this.logger.debug("Select stack version is 0100");
                } else if (!Arrays.equals(versionBytes, HexCodec.hexToBytes(StackVersion.STACK_0200.getHexCode()))) {
                    c = StackVersion.STACK_UNKNOWN;
                    this.logger.warn("Unknown stack version announced: " + ByteArrayUtils.instance.bytesToHex(versionBytes));
                } else {
                    c = StackVersion.STACK_0200;
                    this.logger.debug("Select stack version is 0200");
                }

                return c;
            }
        }
    }
}
