/*
 * Example: first tag byte A1 has bits 7-6 equal to 10, which gives code 2, ContextSpecific.
 */
package com.oblevex.justinmobile.obscured;

/** BER identifier class, bits 7-6 of the first tag byte. */
public enum TagClass {
    Universal(0),
    Application(1),
    ContextSpecific(2),
    Private(3);

    public final int code;

    TagClass(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
