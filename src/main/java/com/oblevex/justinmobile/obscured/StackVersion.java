package com.oblevex.justinmobile.obscured;

/**
 * Stack versions that can be announced through an ISO-7816-4 SELECT AID command.
 */
public enum StackVersion {
    /*** Unknown stack. */
    STACK_UNKNOWN("FFFF"),
    /*** Stack Version 0100. */
    STACK_0100("0100"),
    /*** Stack Version 0200. */
    STACK_0200("0200");

    public final String hexCode;

    StackVersion(String hexCode) {
        this.hexCode = hexCode;
    }

    public final String getHexCode() {
        return this.hexCode;
    }

    /**
     * Known stacks answer with the ISO 7816 success status 90 00; every other constant, including
     * any that is added later, gets 6F 00.
     */
    public final byte[] getStatusBytes() {
        switch(this) {
            case STACK_0100:
            case STACK_0200: return new byte[]{(byte) 0x90, 0};
            default: return new byte[]{0x6F, 0};
        }
    }
}
