/*
 * Example: first tag byte A1 has bit 5 set, which gives code 1, Constructed.
 */
package com.oblevex.justinmobile.obscured;

/** BER identifier form, bit 5 of the first tag byte. */
public enum TagForm {
    Primitive(0),
    Constructed(1);

    public final int code;

    TagForm(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
