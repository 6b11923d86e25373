/*
 * Holds eighteen integer packet codes, PACKET_CODE_A through PACKET_CODE_R, as static constants,
 * plus a singleton INSTANCE that carries no state.
 */
package com.oblevex.justinmobile.obscured;

/**
 * Codes are not in numeric order.
 */
public final class PacketConstants {

    public static final PacketConstants INSTANCE = new PacketConstants();

    public static final int PACKET_CODE_A = 0x00;
    public static final int PACKET_CODE_B = 0x01;
    public static final int PACKET_CODE_C = 0x05;
    /**
     * D through K run from 0x02 to 0x1E in steps of 4.
     */
    public static final int PACKET_CODE_D = 0x02;
    public static final int PACKET_CODE_E = 0x06;
    public static final int PACKET_CODE_F = 0x0A;
    public static final int PACKET_CODE_G = 0x0E;
    public static final int PACKET_CODE_H = 0x12;
    public static final int PACKET_CODE_I = 0x16;
    public static final int PACKET_CODE_J = 0x1A;
    public static final int PACKET_CODE_K = 0x1E;
    /**
     * L through R run from 0x03 to 0x1B in steps of 4.
     */
    public static final int PACKET_CODE_L = 0x03;
    public static final int PACKET_CODE_M = 0x07;
    public static final int PACKET_CODE_N = 0x0B;
    public static final int PACKET_CODE_O = 0x0F;
    public static final int PACKET_CODE_P = 0x13;
    public static final int PACKET_CODE_Q = 0x17;
    public static final int PACKET_CODE_R = 0x1B;
}
